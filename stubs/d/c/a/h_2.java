// Stand-in for XXPermissions' result callback (d.c.a.h_2), written from this app's calls; not the library's code.
package d.c.a;

import java.util.List;

/**
 * Answer to a j0 request.
 */
public interface h_2 {
    /**
     * The granted ones among the asked permissions; all is true when every one is granted.
     */
    void b(List<String> permissions, boolean all);

    /**
     * The denied ones; never is true when the platform will not ask again for one of them.
     */
    void a(List<String> permissions, boolean never);
}
