// Stand-in for RxJava's observer (io.reactivex.rxjava3.observers.DefaultObserver), written from this app's calls; not the library's code.
package io.reactivex.rxjava3.observers;

/**
 * Hears one call: onNext(value) with the answer then onComplete() on completion, or onError(t).
 */
public interface DefaultObserver<T> {
    void onNext(T value);

    void onError(Throwable t);

    void onComplete();
}
