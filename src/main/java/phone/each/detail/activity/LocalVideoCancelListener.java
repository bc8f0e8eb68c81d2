package phone.each.detail.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Stateless, shared cancel action for the storage dialog. It only dismisses.
 */
final class LocalVideoCancelListener implements b.b_2 {

    public static final LocalVideoCancelListener INSTANCE = new LocalVideoCancelListener();

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
