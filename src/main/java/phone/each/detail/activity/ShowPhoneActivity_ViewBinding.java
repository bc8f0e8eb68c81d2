/*
 * Binds ShowPhoneActivity's banner, title and top bar fields from the root view; each
 * Utils.findRequiredViewAsType call throws if its id is absent or the view has another class.
 */
package phone.each.detail.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

public class ShowPhoneActivity_ViewBinding implements Unbinder {
    @UiThread
    public ShowPhoneActivity_ViewBinding(ShowPhoneActivity showPhoneActivity, View view) {
        showPhoneActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // The title id is taken from androidx.media's R class, not the app's.
        showPhoneActivity.title = Utils.findRequiredViewAsType(view, androidx.media.R.id.title, "field 'title'", TextView.class);
        showPhoneActivity.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    /**
     * Leaves the three fields set.
     */
    @Override
    public void unbind() {
    }
}
