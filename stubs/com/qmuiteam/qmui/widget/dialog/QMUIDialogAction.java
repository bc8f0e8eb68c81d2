// Stand-in for QMUI's dialog action (com.qmuiteam.qmui.widget.dialog.QMUIDialogAction), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;

/**
 * One button of a QMUIDialog: its text, optional icon and listener. The builder QMUIDialogBuilder
 * keeps these in the order they were added; that order is the index passed to the listener.
 */
public final class QMUIDialogAction {

    /**
     * Runs when the action's button is clicked, with the dialog and the action's index. The
     * dialog stays open unless the listener dismisses it.
     */
    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    private final int iconRes;
    private final CharSequence text;
    private final ActionListener listener;

    QMUIDialogAction(int iconRes, CharSequence text, ActionListener listener) {
        this.iconRes = iconRes;
        this.text = text;
        this.listener = listener;
    }

    /** Builds the button for this action; a click hands the dialog and index to the listener. */
    Button buildButton(Context context, QMUIDialog dialog, int index) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        if (iconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        }
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, index);
            }
        });
        return button;
    }
}
