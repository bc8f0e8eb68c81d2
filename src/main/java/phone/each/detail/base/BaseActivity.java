package phone.each.detail.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout from getLayoutId(), binds ButterKnife, then runs the
 * initView / initViews / initData hooks; onPageResume runs on every resume.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Activity activity;
    protected Context activityContext;

    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        activityContext = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initViews();
        initData();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageResume();
    }

    /**
     * Runs at the end of every onResume, the first one included.
     */
    protected void onPageResume() {
    }

    /**
     * Shows a modal progress dialog with the text; one dialog per screen, reused.
     */
    protected void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(text);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Short tip shown just below the given view.
     */
    protected void showTip(View anchor, String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, location[1] + anchor.getHeight());
        toast.show();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * What the back key does; by default the normal back (finish).
     */
    protected void handleBackPressed() {
        super.onBackPressed();
    }

    protected boolean isAdEnabled() {
        return true;
    }
}
