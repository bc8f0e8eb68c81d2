/*
 * Binds SimplePlayer's top bar, video player and banner container from the root view;
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another class.
 */
package phone.each.detail.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import mobilemoving.professional.edition.R;

public class SimplePlayer_ViewBinding implements Unbinder {
    @UiThread
    public SimplePlayer_ViewBinding(SimplePlayer simplePlayer, View view) {
        simplePlayer.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        simplePlayer.videoPlayer = Utils.findRequiredViewAsType(view, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        // The banner is bound as a plain ViewGroup, so any container type in the layout fits.
        simplePlayer.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    /**
     * Leaves the fields set when unbinding.
     */
    @Override
    public void unbind() {
    }
}
