// Stand-in for Kotlin's lambda base class under its obfuscated name (f.d0.d.m), handing on to kotlin-stdlib; not the library's code.
package f.d0.d;

import kotlin.jvm.internal.Lambda;

public abstract class m<R> extends Lambda<R> {
    public m(int arity) {
        super(arity);
    }
}
