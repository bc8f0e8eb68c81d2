// Stand-in for QMUI's swipe-back activity manager (com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager), written from this app's calls; not the library's code.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of live activities (oldest first), the record a swipe-back gesture needs to
 * show the activity underneath.
 */
public final class QMUISwipeBackActivityManager {
    private static final List<Activity> stack = new ArrayList<>();
    private static Application registeredApp;

    private QMUISwipeBackActivityManager() {
    }

    /** Starts following the application's activities; a second call for the same app does nothing. */
    public static void init(Application application) {
        if (registeredApp == application) {
            return;
        }
        registeredApp = application;
        stack.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                stack.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                stack.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}
