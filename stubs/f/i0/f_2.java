// Stand-in for Kotlin's Regex under its obfuscated name (f.i0.f_2), handing on to kotlin.text.Regex; not the library's code.
package f.i0;

import kotlin.text.Regex;

public final class f_2 {
    private final Regex regex;

    public f_2(String pattern) {
        this.regex = new Regex(pattern);
    }

    /**
     * Whether the whole text matches.
     */
    public boolean a(CharSequence input) {
        return regex.matches(input);
    }
}
