/*
 * Lists tool buttons; a tap records the button's id and shows a full-screen ad, and the chosen
 * screen opens only when onAdClosed runs. The three info buttons open ShowPhoneActivity with type
 * 0, 1 or 2, and the others open the network, photo and video screens. For example, tapping qib3
 * stores its id, and closing the ad then opens ShowPhoneActivity with type 2, the storage report.
 */
package phone.each.detail.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobilemoving.professional.edition.R;

import phone.each.detail.ad.AdActivity;

public class ToolActivity extends AdActivity {
    /**
     * Id of the last tapped button, or -1 when no choice is pending.
     */
    private int selectedId = 1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tool;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("更多工具");
        topBar.addLeftBackImageButton().setOnClickListener(this::closeOnClick);
    }

    @Override
    protected void onAdClosed() {
        super.onAdClosed();
        // Posting runs the navigation on the UI thread after the ad-closed callback has returned.
        topBar.post(()->{
            dispatchSelection();
        });
    }

    /**
     * Opens the screen for selectedId and then clears it, so a later ad close with no new tap
     * opens nothing.
     */
    private void dispatchSelection(){
        if (selectedId != -1){
            Intent intent;
            switch(selectedId){
                case R.id.qib1:
                    ShowPhoneActivity.start(activity, 0);
                    break;
                case R.id.qib2:
                    ShowPhoneActivity.start(activity, 1);
                    break;
                case R.id.qib3:
                    ShowPhoneActivity.start(activity, 2);
                    break;
                case R.id.qib4:
                    intent = new Intent(activity, ShowInterActivity.class);
                    startActivity(intent);
                    break;
                case R.id.qib_image:
                    intent = new Intent(activity, LocalPhotoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.qib_video:
                    intent = new Intent(activity, LocalVideoActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
        selectedId = -1;
    }

    @OnClick({R.id.qib_video, R.id.qib_image, R.id.qib1, R.id.qib2, R.id.qib3, R.id.qib4})
    public void onClick(View v) {
        // Stored before the ad shows, because the id is read only after the ad closes.
        selectedId = v.getId();
        showFullScreenAd();
    }

    private void closeOnClick(View view) {
        finish();
    }
}
