/*
 * Binds ShowInterActivity's ten annotated view fields from the given root view, in the form
 * ButterKnife uses for a class named after the activity plus "_ViewBinding". Each lookup goes
 * through Utils.findRequiredViewAsType, which throws when the id is missing from the layout or the
 * view is not of the stated class, naming the field from the description string.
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

public class ShowInterActivity_ViewBinding implements Unbinder {
    @UiThread
    public ShowInterActivity_ViewBinding(ShowInterActivity showInterActivity, View view) {
        showInterActivity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        showInterActivity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        showInterActivity.tv1 = Utils.findRequiredViewAsType(view, R.id.tv1, "field 'tv1'", TextView.class);
        showInterActivity.tv2 = Utils.findRequiredViewAsType(view, R.id.tv2, "field 'tv2'", TextView.class);
        showInterActivity.tv3 = Utils.findRequiredViewAsType(view, R.id.tv3, "field 'tv3'", TextView.class);
        showInterActivity.tv4 = Utils.findRequiredViewAsType(view, R.id.tv4, "field 'tv4'", TextView.class);
        showInterActivity.tv5 = Utils.findRequiredViewAsType(view, R.id.tv5, "field 'tv5'", TextView.class);
        showInterActivity.tv6 = Utils.findRequiredViewAsType(view, R.id.tv6, "field 'tv6'", TextView.class);
        showInterActivity.tv7 = Utils.findRequiredViewAsType(view, R.id.tv7, "field 'tv7'", TextView.class);
        showInterActivity.tv8 = Utils.findRequiredViewAsType(view, R.id.tv8, "field 'tv8'", TextView.class);
    }

    /**
     * Does nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
