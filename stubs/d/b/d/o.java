// Stand-in for zxing's Result under its obfuscated name (d.b.d.o), handing on to com.google.zxing.Result; not the library's code.
package d.b.d;

import com.google.zxing.Result;

public final class o {
    private final Result result;

    public o(Result result) {
        this.result = result;
    }

    /**
     * The decoded text.
     */
    public String f() {
        return result.getText();
    }
}
