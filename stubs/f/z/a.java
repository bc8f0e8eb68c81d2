// Stand-in for Kotlin's kotlin.concurrent.thread under its obfuscated name (f.z.a), handing on to ThreadsKt; not the library's code.
package f.z;

import kotlin.concurrent.ThreadsKt;

public final class a {
    private a() {
    }

    /**
     * thread(...)$default: bits 1, 2, 4, 8, 16 of mask give start, isDaemon, contextClassLoader,
     * name and priority their defaults (true, false, null, null, -1); the rest is thread(...).
     */
    @SuppressWarnings("unchecked")
    public static Thread b(boolean start, boolean isDaemon, ClassLoader contextClassLoader, String name, int priority,
                           f.d0.c.a block, int mask, Object marker) {
        if ((mask & 1) != 0) {
            start = true;
        }
        if ((mask & 2) != 0) {
            isDaemon = false;
        }
        if ((mask & 4) != 0) {
            contextClassLoader = null;
        }
        if ((mask & 8) != 0) {
            name = null;
        }
        if ((mask & 16) != 0) {
            priority = -1;
        }
        return ThreadsKt.thread(start, isDaemon, contextClassLoader, name, priority, block);
    }
}
