// Stand-in for Kotlin's Pair under its obfuscated name (f.m), handing on to kotlin.Pair; not the library's code.
package f;

import kotlin.Pair;

public final class m<A, B> {
    private final Pair<A, B> pair;

    public m(A first, B second) {
        this(new Pair<>(first, second));
    }

    m(Pair<A, B> pair) {
        this.pair = pair;
    }

    public A getFirst() {
        return pair.getFirst();
    }

    public B getSecond() {
        return pair.getSecond();
    }

    @Override
    public String toString() {
        return pair.toString();
    }
}
