package phone.each.detail.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * Stateless shared instance, used for the cancel action of the permission dialog.
 */
final class DismissDialogListener implements QMUIDialogAction.ActionListener {
    public  static final  DismissDialogListener INSTANCE =new DismissDialogListener();


    /**
     * The listener which calls when the builder item is clicked.
     */
    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
