/*
 * Shared stateless "取消" action for the local-video permission dialog; pressing it only dismisses
 * the dialog and requests nothing.
 */
package phone.each.detail.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class LocalVideoCancelListener implements QMUIDialogAction.ActionListener {

    public static final LocalVideoCancelListener INSTANCE = new LocalVideoCancelListener();

    @Override
    public final void onClick(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
