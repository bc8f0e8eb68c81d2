// Stand-in for QMUI's tab segment (com.qmuiteam.qmui.widget.tab.QMUITabSegment), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.widget.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs, each an icon over a text. The selected tab shows its selected icon,
 * typeface and text size. Tied to a ViewPager, a tab click selects the page and a page change
 * selects the tab.
 */
public class QMUITabSegment extends LinearLayout {
    private static final int NORMAL_COLOR = 0xFF999999;
    private static final int SELECTED_COLOR = 0xFF333333;

    private final List<QMUITab> tabs = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private int selectedIndex = -1;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab builder. */
    public QMUITabBuilder tabBuilder() {
        return new QMUITabBuilder();
    }

    /** Adds a tab at the end; it shows after notifyDataChanged(). */
    public QMUITabSegment addTab(QMUITab tab) {
        tabs.add(tab);
        return this;
    }

    /** (Re)builds the tab views from the tabs added and selects the current one. */
    public void notifyDataChanged() {
        removeAllViews();
        tabViews.clear();
        for (int i = 0; i < tabs.size(); i++) {
            View tabView = createTabView(tabs.get(i));
            final int index = i;
            tabView.setOnClickListener(v -> onTabClick(index));
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(tabView);
        }
        int current = viewPager != null ? viewPager.getCurrentItem() : Math.max(selectedIndex, 0);
        selectedIndex = -1;
        select(current);
    }

    /**
     * Ties the tabs to viewPager both ways. With useAdapterTitles, the tabs take the adapter's
     * page titles as their texts.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitles) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitles && adapter != null) {
            for (int i = 0; i < tabs.size() && i < adapter.getCount(); i++) {
                tabs.get(i).text = adapter.getPageTitle(i);
            }
        }
        notifyDataChanged();
    }

    private void onTabClick(int index) {
        if (viewPager != null) {
            // The page listener then selects the tab.
            viewPager.setCurrentItem(index, false);
        }
        select(index);
    }

    private void select(int index) {
        if (index < 0 || index >= tabViews.size() || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < tabViews.size(); i++) {
            bind(tabs.get(i), tabViews.get(i), i == index);
        }
    }

    private View createTabView(QMUITab tab) {
        LinearLayout tabView = new LinearLayout(getContext());
        tabView.setOrientation(VERTICAL);
        tabView.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        tabView.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        tabView.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bind(tab, tabView, false);
        return tabView;
    }

    private void bind(QMUITab tab, View tabView, boolean selected) {
        LinearLayout group = (LinearLayout) tabView;
        ImageView icon = (ImageView) group.getChildAt(0);
        TextView text = (TextView) group.getChildAt(1);
        int color = selected ? SELECTED_COLOR : NORMAL_COLOR;

        Drawable drawable = selected && tab.selectedIcon != null ? tab.selectedIcon : tab.normalIcon;
        if (drawable != null && tab.tintIcons) {
            drawable = drawable.mutate();
            drawable.setTint(color);
        }
        icon.setImageDrawable(drawable);
        icon.setVisibility(drawable != null ? VISIBLE : GONE);
        float scale = selected ? tab.selectedIconScale : 1f;
        icon.setScaleX(scale);
        icon.setScaleY(scale);

        text.setText(tab.text);
        text.setVisibility(tab.text != null && tab.text.length() > 0 ? VISIBLE : GONE);
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? tab.selectedTextSize : tab.normalTextSize);
        Typeface typeface = selected ? tab.selectedTypeface : tab.normalTypeface;
        text.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);
        tabView.setSelected(selected);
    }
}
