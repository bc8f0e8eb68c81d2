// Stand-in for ButterKnife's view-finding helpers (butterknife.internal.Utils) under the name the app's bindings call; written from this app's calls, hands on to the served butterknife-runtime.
package butterknife.b;

import android.view.View;

import butterknife.internal.Utils;

/**
 * Static view look-ups used by the generated *_ViewBinding classes. Each one hands on to
 * ButterKnife's runtime, which throws with the description when the view is missing or of the
 * wrong type.
 */
public final class c {
    private c() {
    }

    /** Finds the required view with this id and casts it to cls. */
    public static <T> T c(View source, int id, String description, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, description, cls);
    }

    /** Finds the required view with this id. */
    public static View b(View source, int id, String description) {
        return Utils.findRequiredView(source, id, description);
    }

    /** Casts an already found view to cls. */
    public static <T> T a(View view, int id, String description, Class<T> cls) {
        return Utils.castView(view, id, description, cls);
    }
}
