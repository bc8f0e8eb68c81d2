// Stand-in for QMUI's empty view (com.qmuiteam.qmui.widget.QMUIEmptyView), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Placeholder shown over an empty or loading screen: a progress bar, a title, a detail line and
 * a button, each shown only when asked for.
 */
public class QMUIEmptyView extends LinearLayout {
    private final ProgressBar loadingView;
    private final TextView titleView;
    private final TextView detailView;
    private final Button button;

    public QMUIEmptyView(Context context) {
        this(context, null);
    }

    public QMUIEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = dp(24);
        setPadding(pad, pad, pad, pad);

        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(dp(40), dp(40)));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.DKGRAY);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp(12), 0, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        detailView = new TextView(context);
        detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        detailView.setTextColor(Color.GRAY);
        detailView.setGravity(Gravity.CENTER);
        detailView.setPadding(0, dp(8), 0, 0);
        addView(detailView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        button = new Button(context);
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = dp(16);
        addView(button, buttonParams);

        loadingView.setVisibility(GONE);
        titleView.setVisibility(GONE);
        detailView.setVisibility(GONE);
        button.setVisibility(GONE);
    }

    /**
     * Shows this view: the progress bar when loading, and the title, detail and button for each
     * non-empty text. The button runs listener when clicked.
     */
    public void show(boolean loading, String title, String detail, String buttonText,
                     View.OnClickListener listener) {
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        setText(titleView, title);
        setText(detailView, detail);
        setText(button, buttonText);
        button.setOnClickListener(listener);
        setVisibility(VISIBLE);
    }

    /** Hides this view. */
    public void hide() {
        setVisibility(GONE);
    }

    private static void setText(TextView view, String text) {
        boolean shown = text != null && !text.isEmpty();
        view.setText(shown ? text : null);
        view.setVisibility(shown ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
