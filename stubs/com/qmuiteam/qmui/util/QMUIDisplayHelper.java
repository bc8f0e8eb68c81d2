// Stand-in for QMUI's display helper (com.qmuiteam.qmui.util.QMUIDisplayHelper), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.util.TypedValue;

/** Unit conversions with the context's display metrics. */
public final class QMUIDisplayHelper {
    private QMUIDisplayHelper() {
    }

    /** dp to pixels, rounded. */
    public static int dp2px(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** sp to pixels, rounded. */
    public static int sp2px(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }
}
