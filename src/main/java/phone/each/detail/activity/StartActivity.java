/*
 * Entry screen that shows the privacy dialog when PrivacyDialog reports it shown, opening
 * LauncherActivity after agreement and just closing on refusal; otherwise it forwards to
 * LauncherActivity at once.
 */
package phone.each.detail.activity;

import android.content.Intent;

import mobilemoving.professional.edition.R;

import phone.each.detail.base.BaseActivity;
import phone.each.detail.view.PrivacyDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_ui;
    }

    @Override
    protected void initViews() {
        boolean shown = PrivacyDialog.showIfFirstTime(this, new PrivacyDialog.PrivacyCallback() {
            @Override
            public void onAgree() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                // Finishing after the start keeps this screen out of the back stack.
                finish();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        });
        // When no dialog was shown, there is no choice to wait for, so the screen forwards
        // directly.
        if (!shown){
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
        }
    }
}
