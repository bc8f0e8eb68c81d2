/*
 * A tools screen: tapping one of the tool buttons stores that button's view id and shows a
 * full-screen ad. When the ad closes, openSelectedTool starts the matching activity on the UI
 * thread and clears the stored id. A banner ad is placed in the frame layout when the views are
 * set up.
 */
package phone.each.detail.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

import phone.each.detail.activity.CompassActivity;
import phone.each.detail.activity.GradienterActivity;
import phone.each.detail.activity.RulerActivity;
import phone.each.detail.activity.ToolActivity;
import phone.each.detail.ad.AdFragment;

public class ToolFrament extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Holds the id of the last tapped tool button until the ad closes; -1 means nothing is
     * pending.
     */
    private int selectedToolId = 1;

    private void openSelectedTool() {
        // A second ad close with no new tap in between finds -1 and starts nothing.
        if (selectedToolId == -1) {
            return;
        }
        // Branches on the tapped view's resource id; an id with no case here starts nothing but is
        // still cleared below.
        switch (selectedToolId) {
            case R.id.qib_more:
                startActivity(new Intent(getContext(), ToolActivity.class));
                break;
            case R.id.qib5:
                startActivity(new Intent(getContext(), CompassActivity.class));
                break;
            case R.id.qib6:
                startActivity(new Intent(getContext(), GradienterActivity.class));
                break;
            case R.id.qib7:
                startActivity(new Intent(getContext(), RulerActivity.class));
                break;
        }
        // Clearing after every attempt keeps a tool from opening twice for one tap.
        selectedToolId = -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("工具");
        showBannerAd(fl);
    }

    @OnClick
    public void onClick(View v) {
        selectedToolId = v.getId();
        showFullScreenAd();
    }

    @Override
    protected void onAdClosed() {
        // Posted so the activity starts on the UI thread after the ad callback has returned.
        topBar.post(this::openSelectedTool);
    }
}
