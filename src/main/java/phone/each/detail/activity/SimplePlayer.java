/*
 * Plays one video described by the "title" and "rawId" extras that start puts in the intent, using
 * NiceVideoPlayer with its native player and a TxVideoPlayerController that shows the same title.
 * Playback starts as soon as initViews runs, and a banner ad is shown as well. The back key first
 * leaves full screen, and onDestroy releases the player tracked by NiceVideoPlayerManager.
 */
package phone.each.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import mobilemoving.professional.edition.R;

import phone.each.detail.ad.AdActivity;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;
    /**
     * Either extra may be absent, in which case null reaches setTitle and setUp.
     */
    private void initPlayer(){
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");

        topBar.setTitle(title);
        // A right-side image button closes the screen, alongside the back key.
        topBar.addRightImageButton(R.mipmap.back_white_icon,R.id.topbar_right_btn)
                .setOnClickListener(this::closeOnClick);
        videoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
        // rawId is passed as the video address, with no request headers.
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        // Playback begins right away, without waiting for a tap.
        videoPlayer.start();

        showBannerAdWithFallback(bannerView, findViewById(R.id.bannerView2));

    }

    private void closeOnClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        // Releases the manager's current player before the base onDestroy runs.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void handleBackPressed() {
        // In full screen, back leaves full screen and the screen stays open.
        // Otherwise normal back handling runs.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.handleBackPressed();
    }

    /**
     * id is stored under "rawId", the key initPlayer reads.
     */
    public static void start(Context context,String title, String id){
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", id);
        context.startActivity(intent);
    }
}
