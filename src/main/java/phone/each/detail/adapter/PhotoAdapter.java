/*
 * Shows each Picture in an item_img cell by loading the file at its path into iv as a
 * centre-cropped image with rounded corners.
 */
package phone.each.detail.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.entity.Picture;

public class PhotoAdapter extends BaseQuickAdapter<Picture, BaseViewHolder> {
    
    public PhotoAdapter(List<Picture> datas) {
        super(R.layout.item_img, datas);
    }
    
    @Override
    protected void convert(BaseViewHolder holder, Picture data) {
        // The transformations run in the order given: the image is first cropped to fill the view,
        // then its corners are rounded with a 20 pixel radius, so the rounding follows the cropped
        // edges.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(20));
        Glide.with(getContext())
                .load(new File(data.getPath()))
                .apply(options)
                .into((ImageView) holder.getView(R.id.iv));
    }
}
