/*
 * Binds ToolFrament's topBar and fl fields by id and attaches a click listener to each of the four
 * tool buttons: qib_more, qib5, qib6 and qib7. Every listener forwards the clicked view to
 * onClick, which stores its id, so the id cases in openSelectedTool must match these buttons.
 * unbind releases nothing.
 */
package phone.each.detail.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

public class ToolFrament_ViewBinding implements Unbinder {

    @UiThread
    public ToolFrament_ViewBinding(final ToolFrament toolFrament, View view) {
        toolFrament.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        toolFrament.fl= Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable
        // callback posted on the first click has run, so a fast double tap produces a single
        // onClick and one ad request.
        Utils.findRequiredView(view, R.id.qib_more, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                toolFrament.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib5, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                toolFrament.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib6, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                toolFrament.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib7, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                toolFrament.onClick(view2);
            }
        });

    }

    @Override
    public void unbind() {
    }
}
