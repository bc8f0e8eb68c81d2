// Stand-in for NiceVideoPlayer's controller (com.xiao.nicevideoplayer), written from this app's calls; not the library's code.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * The controls over a NiceVideoPlayer: the title at the top, a play/pause button and a status
 * line in the middle, the time and a full-screen switch at the bottom.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView titleView;
    private final ImageView playButton;
    private final TextView statusView;
    private final TextView timeView;
    private final TextView fullScreenButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            updateTime();
            if (player != null && player.getState() == NiceVideoPlayer.STATE_PLAYING) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = dp(12);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setSingleLine(true);
        titleView.setBackgroundColor(0x66000000);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout centre = new LinearLayout(context);
        centre.setOrientation(LinearLayout.VERTICAL);
        centre.setGravity(Gravity.CENTER_HORIZONTAL);
        playButton = new ImageView(context);
        playButton.setOnClickListener(v -> {
            if (player != null) {
                player.togglePlay();
            }
        });
        centre.addView(playButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        statusView = new TextView(context);
        statusView.setTextColor(Color.WHITE);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        centre.addView(statusView);
        addView(centre, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The time is plain text. This stub has no seek bar and no swipe gestures, so the position
        // cannot be changed from the controls. The library's controller has both.
        bottom.addView(timeView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        fullScreenButton = new TextView(context);
        fullScreenButton.setTextColor(Color.WHITE);
        fullScreenButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        fullScreenButton.setPadding(pad, pad / 2, 0, pad / 2);
        fullScreenButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }
        });
        bottom.addView(fullScreenButton);
        // In this stub the top and bottom bars are always shown. The library's controller hides
        // them after some seconds without a touch.
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    void bind(NiceVideoPlayer player) {
        this.player = player;
    }

    /** Redraws the controls for the player's state. */
    void onStateChanged() {
        int state = player.getState();
        boolean playing = state == NiceVideoPlayer.STATE_PLAYING;
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        playButton.setContentDescription(playing ? "暂停" : "播放");
        String status;
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                status = "正在准备...";
                break;
            case NiceVideoPlayer.STATE_ERROR:
                status = "播放出错，点击重试";
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                status = "播放结束";
                break;
            default:
                status = null;
                break;
        }
        statusView.setText(status);
        statusView.setVisibility(status != null ? VISIBLE : GONE);
        fullScreenButton.setText(player.isFullScreen() ? "退出全屏" : "全屏");
        handler.removeCallbacks(progressUpdate);
        progressUpdate.run();
    }

    private void updateTime() {
        timeView.setText(format(player.currentPosition()) + " / " + format(player.duration()));
    }

    private static String format(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
