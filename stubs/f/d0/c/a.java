// Stand-in for Kotlin's Function0 under its obfuscated name (f.d0.c.a), handing on to kotlin-stdlib; not the library's code.
package f.d0.c;

import kotlin.jvm.functions.Function0;

/**
 * A function with no arguments, called through invoke().
 */
public interface a<R> extends Function0<R> {
}
