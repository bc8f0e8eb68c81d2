/*
 * Stateless QMUI dialog action shared through one static instance; clicking it only dismisses the
 * dialog it belongs to, so it suits cancel buttons.
 */
package phone.each.detail.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class CancelDialogListener implements QMUIDialogAction.ActionListener {
    public static final CancelDialogListener instance;

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }

    static {
        CancelDialogListener listener = new CancelDialogListener();
        instance = listener;
    }
}
