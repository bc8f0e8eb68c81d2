// Stand-in for Kotlin's `to` (TuplesKt) under its obfuscated name (f.r), handing on to kotlin-stdlib; not the library's code.
package f;

import kotlin.TuplesKt;

public final class r {
    private r() {
    }

    public static <A, B> m<A, B> a(A first, B second) {
        return new m<>(TuplesKt.to(first, second));
    }
}
