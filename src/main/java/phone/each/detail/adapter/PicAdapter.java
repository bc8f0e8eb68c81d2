/*
 * Displays MediaModel thumbnails in the same item_picker_media layout that the picker uses, but
 * only for viewing. The selection radio button is always hidden, and the duration label appears
 * only for items whose flag is not 0.
 */
package phone.each.detail.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.entity.MediaModel;

public class PicAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    
    public PicAdapter(List<MediaModel> datas) {
        super(R.layout.item_picker_media, datas);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaModel data) {
        QMUIRadiusImageView2 imageView = holder.getView(R.id.qiv2_item);
        Glide.with(getContext())
                .load(data.getPath())
                .into(imageView);
        RadioButton checkBox = holder.getView(R.id.rb_item);
        checkBox.setVisibility(View.GONE);
        TextView duration = holder.getView(R.id.tv_item);
        // Flag 0 is treated as an item with no length to show, so the label is hidden. Every other
        // flag shows the getDuration text as it is.
        if (data.getFlag() == 0) {
            duration.setVisibility(View.GONE);
        } else {
            duration.setVisibility(View.VISIBLE);
            duration.setText(data.getDuration());
        }
    }
}
