package phone.each.detail.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Stateless shared instance, used for the cancel action of the permission dialog.
 */
final class DismissDialogListener implements b.b_2 {
    public  static final  DismissDialogListener INSTANCE =new DismissDialogListener();


    /**
     * The listener which calls when the builder item is clicked.
     */
    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
