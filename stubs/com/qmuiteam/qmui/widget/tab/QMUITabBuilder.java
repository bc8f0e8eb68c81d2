// Stand-in for QMUI's tab builder (com.qmuiteam.qmui.widget.tab.QMUITabBuilder), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Builds tabs for a QMUITabSegment. Settings stay in the builder, so one builder can make several
 * tabs that share them.
 */
public class QMUITabBuilder {
    private Typeface normalTypeface;
    private Typeface selectedTypeface;
    private float selectedIconScale = 1f;
    private int normalTextSize = -1;
    private int selectedTextSize = -1;
    private boolean dynamicIconColor;
    private boolean tintWithSkinColor;
    private Drawable normalIcon;
    private Drawable selectedIcon;
    private CharSequence text;

    QMUITabBuilder() {
    }

    /** Typefaces of the text when not selected and when selected (null: the default). */
    public QMUITabBuilder setTypeface(Typeface normal, Typeface selected) {
        this.normalTypeface = normal;
        this.selectedTypeface = selected;
        return this;
    }

    /** Scale of the icon while the tab is selected (1: same size). */
    public QMUITabBuilder setSelectedIconScale(float selectedIconScale) {
        this.selectedIconScale = selectedIconScale;
        return this;
    }

    /** Text sizes in pixels when not selected and when selected. */
    public QMUITabBuilder setTextSize(int normalPx, int selectedPx) {
        this.normalTextSize = normalPx;
        this.selectedTextSize = selectedPx;
        return this;
    }

    /** When true, icons are tinted with the text colour of the tab's state. */
    public QMUITabBuilder setDynamicChangeIconColor(boolean dynamicIconColor) {
        this.dynamicIconColor = dynamicIconColor;
        return this;
    }

    /**
     * When true, icons are tinted with the tab's colours; without skins that is the same tint as
     * setDynamicChangeIconColor(true). With both false, icons keep their own colours.
     */
    public QMUITabBuilder skinChangeWithTintColor(boolean tintWithSkinColor) {
        this.tintWithSkinColor = tintWithSkinColor;
        return this;
    }

    /** Icon while not selected. */
    public QMUITabBuilder setNormalDrawable(Drawable normalIcon) {
        this.normalIcon = normalIcon;
        return this;
    }

    /** Icon while selected (null: the normal icon). */
    public QMUITabBuilder setSelectedDrawable(Drawable selectedIcon) {
        this.selectedIcon = selectedIcon;
        return this;
    }

    /** Text of the tab. */
    public QMUITabBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Builds a tab from the current settings; text sizes not set default to 12sp. */
    public QMUITab build(Context context) {
        int defaultSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        return new QMUITab(text, normalIcon, selectedIcon, normalTypeface, selectedTypeface,
                normalTextSize > 0 ? normalTextSize : defaultSize,
                selectedTextSize > 0 ? selectedTextSize : defaultSize,
                selectedIconScale, dynamicIconColor || tintWithSkinColor);
    }
}
