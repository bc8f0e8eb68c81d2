// Stand-in for QMUI's dialog action listener type (com.qmuiteam.qmui), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.widget.dialog;

/**
 * Holds the listener type the Kotlin callers implement. An ActionListener is a b.b_2, so the
 * builder's c(...) and b(...) take either kind.
 */
public final class QMUIDialogAction {
    private QMUIDialogAction() {
    }

    /** Click listener of a dialog action, called with the dialog and the action's index. */
    public interface ActionListener extends b.b_2 {
        void onClick(QMUIDialog dialog, int index);

        @Override
        default void a(QMUIDialog dialog, int index) {
            onClick(dialog, index);
        }
    }
}
