// Stand-in for Kotlin's Unit under its obfuscated name (f.v), handing on to kotlin.Unit; not the library's code.
package f;

import kotlin.Unit;

public final class v {
    public static final Unit a = Unit.INSTANCE;

    private v() {
    }
}
