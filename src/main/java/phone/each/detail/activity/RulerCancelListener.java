package phone.each.detail.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.b;

/**
 * Stateless, shared cancel action for the camera dialog. It only dismisses.
 */
final class RulerCancelListener implements b.b_2 {

    public static final RulerCancelListener INSTANCE = new RulerCancelListener();

    @Override
    public final void a(QMUIDialog dialog, int index) {
        dialog.dismiss();
    }
}
