/*
 * Binds ToolActivity's top bar and wires six buttons, video, image and qib1 to qib4, to its
 * onClick. Each listener passes the tapped view, so onClick tells the buttons apart by id. The
 * listeners are ButterKnife DebouncingOnClickListener instances, which ignore further clicks on
 * any of them until a re-enable posted after the accepted click runs, so a fast double tap reaches
 * onClick once.
 */
package phone.each.detail.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

public class ToolActivity_ViewBinding implements Unbinder {
    @UiThread
    public ToolActivity_ViewBinding(final ToolActivity toolActivity, View view) {
        toolActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // findRequiredView throws if the id is missing, naming the onClick method in its message.
        View videoButton = Utils.findRequiredView(view, R.id.qib_video, "method 'onClick'");
        videoButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                toolActivity.onClick(view);
            }
        });
        View imageButton = Utils.findRequiredView(view, R.id.qib_image, "method 'onClick'");
        imageButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                toolActivity.onClick(view);
            }
        });
        View button1 = Utils.findRequiredView(view, R.id.qib1, "method 'onClick'");
        button1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                toolActivity.onClick(view);
            }
        });
        View button2 = Utils.findRequiredView(view, R.id.qib2, "method 'onClick'");
        button2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                toolActivity.onClick(view);
            }
        });
        View button3 = Utils.findRequiredView(view, R.id.qib3, "method 'onClick'");
        button3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                toolActivity.onClick(view);
            }
        });
        View button4 = Utils.findRequiredView(view, R.id.qib4, "method 'onClick'");
        button4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                toolActivity.onClick(view);
            }
        });
    }

    /**
     * Leaves the top bar field and the click listeners in place.
     */
    @Override
    public void unbind() {
    }
}
