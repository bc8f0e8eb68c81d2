/*
 * Fills Tab3Frament's list and topbar fields by looking up their ids in the inflated root view;
 * findRequiredViewAsType throws if a view is missing or has another type. unbind does nothing.
 */
package phone.each.detail.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

public class Tab3Frament_ViewBinding implements Unbinder {

    @UiThread
    public Tab3Frament_ViewBinding(Tab3Frament tab3Frament, View view) {
        tab3Frament.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        tab3Frament.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
