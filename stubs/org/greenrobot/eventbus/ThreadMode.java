// Stand-in for greenrobot EventBus's ThreadMode (org.greenrobot.eventbus), written from this app's calls; not the library's code.
package org.greenrobot.eventbus;

/**
 * Where a subscriber method runs. The app only uses MAIN: the main thread.
 */
public enum ThreadMode {
    MAIN
}
