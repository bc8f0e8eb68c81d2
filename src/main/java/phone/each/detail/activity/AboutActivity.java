/*
 * Shows a static about screen. The base class inflates the layout named by getLayoutId, then
 * initViews titles the top bar, makes a right-side image button close the screen, and sets a fixed
 * version label.
 */
package phone.each.detail.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

import phone.each.detail.base.BaseActivity;

public class AboutActivity extends BaseActivity {

  @BindView(R.id.topbar)
  QMUITopBarLayout topBar;
  @BindView(R.id.version)
  TextView version;

  private void onBackClicked(View v) {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.about_ui;
  }

  @Override
  protected void initViews() {
    topBar.setTitle("关于我们");
    topBar.addRightImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
        .setOnClickListener(this::onBackClicked);
    version.setText("V5.3");
  }
}
