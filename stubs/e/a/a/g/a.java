// Stand-in for RxJava's observer (e.a.a.g.a), written from this app's calls; not the library's code.
package e.a.a.g;

/**
 * Hears one call: e(value) with the answer then a() on completion, or onError(t).
 */
public interface a<T> {
    void e(T value);

    void onError(Throwable t);

    void a();
}
