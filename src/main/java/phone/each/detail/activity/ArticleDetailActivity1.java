/*
 * Shows one ArticleModel1 passed as the "model" extra: its name titles the top bar, its url field
 * becomes the body text, and Glide loads its img into the image view, while the right top-bar
 * button closes the screen. The extra must be present, or reading model.name throws.
 */
package phone.each.detail.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

import phone.each.detail.ad.AdActivity;
import phone.each.detail.entity.ArticleModel1;

public class ArticleDetailActivity1 extends AdActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topbar;
  @BindView(R.id.img)
  ImageView img;
  @BindView(R.id.content)
  TextView content;
  @BindView(R.id.bannerView)
  ViewGroup bannerView;


  private void onBackClicked(View v) {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_tab2_ui;
  }

  @Override
  protected void initViews() {
    ArticleModel1 model = (ArticleModel1) getIntent().getSerializableExtra("model");
    topbar.setTitle(model.name);
    content.setText(model.url);
    Glide.with(this).load(model.img).into(img);
    topbar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
        .setOnClickListener(this::onBackClicked);
  }

}
