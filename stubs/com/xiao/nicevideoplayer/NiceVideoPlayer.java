// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer), written from this app's calls; not the library's code.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

/**
 * A video view: start() plays the url set with l(...) through android.media.MediaPlayer into a
 * TextureView's surface, with the controller shown on top. Full screen moves the picture over the
 * activity's whole content area.
 */
public class NiceVideoPlayer extends FrameLayout {
    /** The player type of android.media.MediaPlayer, the only engine here. */
    public static final int TYPE_NATIVE = 222;

    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_PAUSED = 3;
    static final int STATE_COMPLETED = 4;

    private final FrameLayout container;
    private TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private TxVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int state = STATE_IDLE;
    private int videoWidth;
    private int videoHeight;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        container.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> fitVideo());
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only 222, android.media.MediaPlayer, is available. */
    public void setPlayerType(int playerType) {
        if (playerType != TYPE_NATIVE) {
            throw new IllegalArgumentException("Only player type " + TYPE_NATIVE + " (MediaPlayer) is available");
        }
    }

    /** Sets what to play: a file path or a url, with request headers for a url (may be null). */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /** Shows controller over the picture. */
    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        controller.bind(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller.onStateChanged();
    }

    /**
     * Prepares the media and plays it once ready; any other player is released first. A source
     * that cannot be opened leaves the player in its error state, shown by the controller.
     */
    public void start() {
        if (state != STATE_IDLE) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrent(this);
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(surfaceListener);
        container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            setState(STATE_PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            fitVideo();
        });
        if (surface != null) {
            mediaPlayer.setSurface(surface);
        }
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            setState(STATE_ERROR);
        }
    }

    /** Whether the player is in full screen. */
    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Leaves full screen; false when it was not in full screen. */
    public boolean exitFullScreen() {
        if (!fullScreen) {
            return false;
        }
        ((ViewGroup) container.getParent()).removeView(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = false;
        notifyController();
        return true;
    }

    /** Moves the picture and controller over the activity's whole content area. */
    void enterFullScreen() {
        Activity activity = activityOf(getContext());
        if (fullScreen || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        removeView(container);
        content.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        fullScreen = true;
        notifyController();
    }

    int getState() {
        return state;
    }

    /** Play or pause; after the end it plays again from the start, after an error it retries. */
    void togglePlay() {
        switch (state) {
            case STATE_PLAYING:
                mediaPlayer.pause();
                setState(STATE_PAUSED);
                break;
            case STATE_PAUSED:
                mediaPlayer.start();
                setState(STATE_PLAYING);
                break;
            case STATE_COMPLETED:
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                setState(STATE_PLAYING);
                break;
            case STATE_ERROR:
                releasePlayer();
                setState(STATE_IDLE);
                start();
                break;
            case STATE_IDLE:
                start();
                break;
            default:
                break;
        }
    }

    /** Position in milliseconds, 0 while nothing is prepared. */
    int currentPosition() {
        return hasMedia() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Duration in milliseconds, 0 while nothing is prepared. */
    int duration() {
        return hasMedia() ? mediaPlayer.getDuration() : 0;
    }

    /** Stops playback and frees the MediaPlayer and surface; start() can play again. */
    void release() {
        exitFullScreen();
        releasePlayer();
        setState(STATE_IDLE);
    }

    private boolean hasMedia() {
        return mediaPlayer != null
                && (state == STATE_PLAYING || state == STATE_PAUSED || state == STATE_COMPLETED);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            container.removeView(textureView);
            textureView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        videoWidth = 0;
        videoHeight = 0;
    }

    private void setState(int state) {
        this.state = state;
        notifyController();
    }

    private void notifyController() {
        if (controller != null) {
            controller.onStateChanged();
        }
    }

    /** Sizes the picture to fit the container with the video's aspect ratio. */
    private void fitVideo() {
        int width = container.getWidth();
        int height = container.getHeight();
        if (textureView == null || videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(width / (float) videoWidth, height / (float) videoHeight);
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        int fitWidth = Math.round(videoWidth * scale);
        int fitHeight = Math.round(videoHeight * scale);
        if (params.width != fitWidth || params.height != fitHeight) {
            params.width = fitWidth;
            params.height = fitHeight;
            textureView.setLayoutParams(params);
        }
    }

    /** Hands the TextureView's surface to the MediaPlayer whenever the surface (re)appears. */
    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            surface = new Surface(surfaceTexture);
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(null);
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
