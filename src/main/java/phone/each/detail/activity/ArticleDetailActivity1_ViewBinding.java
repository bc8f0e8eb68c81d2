/*
 * Fills ArticleDetailActivity1's four view fields from a source view by id, and each lookup must
 * find a view of the declared type; the banner is bound only as a ViewGroup. unbind is empty, so
 * the fields keep their references afterwards.
 */
package phone.each.detail.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

public class ArticleDetailActivity1_ViewBinding implements Unbinder {
  @UiThread
  public ArticleDetailActivity1_ViewBinding(ArticleDetailActivity1 target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class
    );
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class
    );
  }

    @Override
    public void unbind() {
    }
}
