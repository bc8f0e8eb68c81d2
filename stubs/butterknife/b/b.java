// Stand-in for ButterKnife's click listener under the name the app's bindings call; written from this app's calls, hands on to the served butterknife-runtime's DebouncingOnClickListener.
package butterknife.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A debounced click listener: the runtime drops clicks that arrive in the same frame as an
 * earlier one, and every other click reaches a(View).
 */
public abstract class b extends DebouncingOnClickListener {

    @Override
    public final void doClick(View v) {
        a(v);
    }

    /** Runs for each click that passes the debounce. */
    public abstract void a(View v);
}
