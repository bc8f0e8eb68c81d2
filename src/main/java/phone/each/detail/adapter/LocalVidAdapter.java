/*
 * Lists LocalVideoInfo entries in item_local_vid rows, showing the name, a readable file size, a
 * formatted duration and an image loaded from the entry's url.
 */
package phone.each.detail.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import mobilemoving.professional.edition.R;

import phone.each.detail.device.FileUtils;
import phone.each.detail.entity.LocalVideoInfo;

public class LocalVidAdapter extends BaseQuickAdapter<LocalVideoInfo, BaseViewHolder> {
    
    /**
     * No initial list is passed here, so the rows come from data handed to the base class later.
     */
    public LocalVidAdapter() {
        super(R.layout.item_local_vid);
    }
    
    @Override
    protected void convert(BaseViewHolder holder, LocalVideoInfo data) {
        holder.setText(R.id.title, data.getName());
        holder.setText(R.id.size, FileUtils.formatFileSize(data.getSize()));
        holder.setText(R.id.time, FileUtils.formatDuration(data.getDuration()));
        Glide.with(getContext()).load(data.getUrl()).into((ImageView) holder.getView(R.id.iv));
    }
}
