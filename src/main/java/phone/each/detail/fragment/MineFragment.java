/*
 * Settings-style screen with links to advice, privacy, user-terms and provider screens, plus a
 * switch for personalized ads. initView sets the title, shows the switch icon for the saved
 * AdPreference value and loads a banner ad into flFeed. Every click goes through viewClick, which
 * dispatches on the view id.
 */
package phone.each.detail.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

import phone.each.detail.activity.AdviceActivity;
import phone.each.detail.activity.PrivacyActivity;
import phone.each.detail.activity.ProviderActivity;
import phone.each.detail.ad.AdFragment;
import phone.each.detail.ad.AdPreference;

public class MineFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // The title size is 20sp converted to pixels through mContext.
        topBar.setTitle("个人中心").setTextSize(QMUIDisplayHelper.sp2px(mContext, 20));
        // The icon matches the stored setting, so the first toggle flips from the right state.
        if (AdPreference.isPersonalizedAdEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        showBannerAd(flFeed);
    }

    @OnClick({R.id.qib_advice, R.id.qib_private, R.id.qib_user, R.id.qib_user_notice, R.id.tv_provider})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                startActivity(new Intent(mActivity, AdviceActivity.class));
                break;
            case R.id.qib_private:
                // The same screen opens with 0 for qib_private and with 1 for qib_user.
                PrivacyActivity.start(mActivity, 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(mActivity, 1);
                break;
            case R.id.tv_provider:
                // Passes the app name as the provider extra.
                startActivity(new Intent(mActivity, ProviderActivity.class).putExtra("provider", getString(R.string.app_name)));
                break;
            case R.id.qib_user_notice:
                // Reads the stored value, then writes its opposite along with the matching icon
                // and toast, so the icon and the setting stay in step.
                if (AdPreference.isPersonalizedAdEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdPreference.setPersonalizedAdEnabled(false);
                    Toast.makeText(mActivity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdPreference.setPersonalizedAdEnabled(true);
                    Toast.makeText(mActivity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            // Only ids listed in @OnClick are routed here, so this branch does nothing.
            default:
        }
    }

}
