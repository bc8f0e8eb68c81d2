/*
 * Shared stateless "取消" action for the ruler's camera permission dialog; pressing it only
 * dismisses the dialog.
 */
package phone.each.detail.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class RulerCancelListener implements QMUIDialogAction.ActionListener {

    public static final RulerCancelListener INSTANCE = new RulerCancelListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
