// Stand-in for Anko's internal activity starter (org.jetbrains.anko.internals.AnkoInternals), written from this app's calls; not the library's code.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {
    private AnkoInternals() {
    }

    /**
     * Starts the activity with each pair as an extra (key -> value).
     */
    public static void internalStartActivity(Context context, Class<? extends Activity> activityClass, Pair[] extras) {
        Intent intent = new Intent(context, activityClass);
        for (Pair extra : extras) {
            String key = (String) extra.getFirst();
            Object value = extra.getSecond();
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else if (value instanceof Serializable) {
                intent.putExtra(key, (Serializable) value);
            } else {
                // A null value throws here, whereas Anko stores it as a null extra. For
                // unsupported types Anko throws its own AnkoException, not
                // IllegalArgumentException.
                throw new IllegalArgumentException("Intent extra " + key + " has wrong type " + (value == null ? null : value.getClass().getName()));
            }
        }
        context.startActivity(intent);
    }
}
