// Stand-in for NiceVideoPlayer's player manager (com.xiao.nicevideoplayer), written from this app's calls; not the library's code.
package com.xiao.nicevideoplayer;

/** Keeps the one player that is playing; starting another releases it. */
public final class f_2 {
    private static f_2 instance;
    private NiceVideoPlayer current;

    private f_2() {
    }

    public static synchronized f_2 a() {
        if (instance == null) {
            instance = new f_2();
        }
        return instance;
    }

    /** Releases the current player (its MediaPlayer and surface), if there is one. */
    public void b() {
        NiceVideoPlayer player = current;
        current = null;
        if (player != null) {
            player.release();
        }
    }

    void setCurrent(NiceVideoPlayer player) {
        if (current != player) {
            b();
            current = player;
        }
    }
}
