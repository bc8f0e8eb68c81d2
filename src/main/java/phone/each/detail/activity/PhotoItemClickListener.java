/*
 * Provides a stateless shared instance that LocalPhotoActivity sets as the photo grid's item-click
 * listener. Its onItemClick body is empty.
 */
package phone.each.detail.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

final class PhotoItemClickListener implements OnItemClickListener {
    public  static final  PhotoItemClickListener INSTANCE =new PhotoItemClickListener();

    /**
     * Clicks on photo items are ignored.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }
}
