/*
 * Finds the splash_container FrameLayout in the given view and assigns it to LauncherActivity's
 * mSplashContainer. findRequiredViewAsType throws if that view is missing or of another type.
 */
package phone.each.detail.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mobilemoving.professional.edition.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);

    }

    @Override
    public void unbind() {
        // Nothing is held by this binding.
    }

}
