// Stand-in for QMUI's tab (com.qmuiteam.qmui.widget.tab.QMUITab), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.widget.tab;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/** One tab of a QMUITabSegment, as built by QMUITabBuilder: text, icons and how each state is drawn. */
public class QMUITab {
    CharSequence text;
    final Drawable normalIcon;
    final Drawable selectedIcon;
    final Typeface normalTypeface;
    final Typeface selectedTypeface;
    final int normalTextSize;
    final int selectedTextSize;
    final float selectedIconScale;
    final boolean tintIcons;

    QMUITab(CharSequence text, Drawable normalIcon, Drawable selectedIcon, Typeface normalTypeface,
      Typeface selectedTypeface, int normalTextSize, int selectedTextSize, float selectedIconScale,
      boolean tintIcons) {
        this.text = text;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        this.normalTypeface = normalTypeface;
        this.selectedTypeface = selectedTypeface;
        this.normalTextSize = normalTextSize;
        this.selectedTextSize = selectedTextSize;
        this.selectedIconScale = selectedIconScale;
        this.tintIcons = tintIcons;
    }
}
