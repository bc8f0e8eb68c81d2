// Stand-in for QMUI's display helper (com.qmuiteam.qmui), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.g;

import android.content.Context;
import android.util.TypedValue;

/** Unit conversions with the context's display metrics. */
public final class e_2 {
    private e_2() {
    }

    /** dp to pixels, rounded. */
    public static int k(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** sp to pixels, rounded. */
    public static int a(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
