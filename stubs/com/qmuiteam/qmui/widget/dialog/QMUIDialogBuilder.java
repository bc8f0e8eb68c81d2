// Stand-in for QMUI's generic dialog builder (com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a QMUIDialog: an optional title, the content a subclass supplies, and a row of action
 * buttons in the order they were added.
 */
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder<T>> {
    private final Context context;
    private CharSequence title;
    private final List<QMUIDialogAction> actions = new ArrayList<>();
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;

    public QMUIDialogBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    /** Sets the title shown above the content. */
    public T setTitle(CharSequence title) {
        this.title = title;
        return self();
    }

    /** Adds an action button with this text. */
    public T addAction(CharSequence text, QMUIDialogAction.ActionListener listener) {
        return addAction(0, text, 0, listener);
    }

    /**
     * Adds an action button with an icon (0 for none) and this text. prop is the action's kind;
     * every kind is drawn the same here.
     */
    public T addAction(int iconRes, CharSequence text, int prop, QMUIDialogAction.ActionListener listener) {
        actions.add(new QMUIDialogAction(iconRes, text, listener));
        return self();
    }

    /** Whether a touch outside the dialog cancels it. */
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return self();
    }

    /** Whether back (or an outside touch, see setCanceledOnTouchOutside) may cancel the dialog. */
    public T setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return self();
    }

    /** The view between title and actions, or null for none. */
    protected abstract View onCreateContent(QMUIDialog dialog, Context context);

    /** Creates the dialog without showing it. */
    public QMUIDialog create() {
        QMUIDialog dialog = new QMUIDialog(context);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, dp(8));
        root.setMinimumWidth(dp(280));
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setPadding(0, 0, 0, dp(12));
            root.addView(titleView);
        }
        View content = onCreateContent(dialog, context);
        if (content != null) {
            root.addView(content);
        }
        if (!actions.isEmpty()) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.END);
            row.setPadding(0, dp(12), 0, 0);
            for (int i = 0; i < actions.size(); i++) {
                row.addView(actions.get(i).buildButton(context, dialog, i));
            }
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog.setContentView(root);
        // setCanceledOnTouchOutside(true) also turns cancelable on, so cancelable is set last.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** Creates the dialog and shows it. */
    public QMUIDialog show() {
        QMUIDialog dialog = create();
        dialog.show();
        return dialog;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}
