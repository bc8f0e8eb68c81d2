package phone.each.detail.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

import phone.each.detail.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class
    );
    target.webView = c.c(source, R.id.webView, "field 'webView'", ProgressWebView.class
    );
    target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class
    );
  }

    @Override
    public void unbind() {
    }
}
