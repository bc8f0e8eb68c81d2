/*
 * Shows one text report about the device, picked by the int "type" extra that start puts in the
 * intent: 0 for phone details, 1 for CPU, 2 for storage. Each report is a single string from
 * PhoneInfoHelper placed in the title text view, under a matching top bar title and above a banner
 * ad.
 */
package phone.each.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

import phone.each.detail.device.PhoneInfoHelper;
import phone.each.detail.ad.AdActivity;

public class ShowPhoneActivity extends AdActivity {
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;


    /**
     * For example, start(context, 1) opens the screen with the CPU report.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ShowPhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show;
    }

    @Override
    protected void initViews() {
        // The phone report is set before the switch, so an unknown type still shows it, with no
        // top bar title set.
        title.setText(PhoneInfoHelper.getPhoneInfo(activity));
        showBannerAdWithFallback(bannerView, findViewById(R.id.bannerView2));
        topbar.addLeftBackImageButton().setOnClickListener(this::closeOnClick);

        // A missing extra reads as 0, the phone report.
        int type = getIntent().getIntExtra("type", 0);
        switch (type){
            case 0:
                topbar.setTitle("手机信息");
                title.setText(PhoneInfoHelper.getPhoneInfo(activity));
                break;
            case 1:
                topbar.setTitle("CPU信息");
                title.setText(PhoneInfoHelper.getCpuInfo());
                break;
            case 2:
                topbar.setTitle("存储信息");
                title.setText(PhoneInfoHelper.getStorageInfo(activity));
                break;
            default:
                break;
        }
    }

    private void closeOnClick(View view) {
        finish();
    }
}
