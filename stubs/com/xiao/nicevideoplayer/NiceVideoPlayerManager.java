// Stand-in for NiceVideoPlayer's player manager (com.xiao.nicevideoplayer.NiceVideoPlayerManager), written from this app's calls; not the library's code.
package com.xiao.nicevideoplayer;

/** Keeps the one player that is playing; starting another releases it. */
public final class NiceVideoPlayerManager {
    private static NiceVideoPlayerManager instance;
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        if (instance == null) {
            instance = new NiceVideoPlayerManager();
        }
        return instance;
    }

    /** Releases the current player (its MediaPlayer and surface), if there is one. */
    public void releaseNiceVideoPlayer() {
        NiceVideoPlayer player = current;
        current = null;
        if (player != null) {
            player.release();
        }
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != player) {
            releaseNiceVideoPlayer();
            current = player;
        }
    }
}
