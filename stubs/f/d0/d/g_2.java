// Stand-in for Kotlin's DefaultConstructorMarker under its obfuscated name (f.d0.d.g_2); not the library's code.
package f.d0.d;

/**
 * Only tells synthetic constructors apart; never instantiated.
 */
public final class g_2 {
    private g_2() {
    }
}
