/*
 * Collects feedback text. initViews titles the top bar in black and puts a close button on its
 * right, and the submit click, routed here through the generated binding, checks etContent.
 */
package phone.each.detail.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

import phone.each.detail.ad.AdActivity;

public class AdviceActivity extends AdActivity {
  @BindView(R.id.topBar)
  QMUITopBarLayout topBar;
  @BindView(R.id.etContent)
  EditText etContent;
  @BindView(R.id.etContent1)
  EditText etContent1;
  @BindView(R.id.etContent2)
  EditText etContent2;

  private void onBackClicked(View v) {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_advice;
  }

  @Override
  protected void initViews() {
    topBar.setTitle("意见反馈")
        .setTextColor(Color.BLACK);
    topBar.addRightImageButton(R.mipmap.icon_black_back, R.id.topbar_right_btn)
        .setOnClickListener(this::onBackClicked);
  }

  @OnClick({
      R.id.btnSubmit
  })
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.btnSubmit:
        // Trimming first makes whitespace-only input count as empty and show the empty-input
        // toast. Any other text shows the success toast and closes the screen; etContent1 and
        // etContent2 are not read.
        if (etContent.getText().toString().trim().isEmpty()) {
          Toast.makeText(context, "未输入内容", Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
          finish();
        }
        break;
    }
  }
}
