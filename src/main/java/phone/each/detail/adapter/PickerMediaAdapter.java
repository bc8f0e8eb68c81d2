/*
 * Lets the user pick up to maxSelect MediaModel items from a list of thumbnails. The adapter
 * registers itself as its own item click listener. Each tap toggles the item in selectedItems and
 * rebinds only that row, and convert then ticks the radio button of every item in the selection.
 * getSelectedItems returns the live selection list itself.
 */
package phone.each.detail.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.entity.MediaModel;

public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    
    /**
     * Membership is decided by MediaModel's equals, so two equal models count as one selection.
     */
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();
    private final int maxSelect;
    
    public PickerMediaAdapter(List<MediaModel> datas, int maxSelect) {
        super(R.layout.item_picker_media, datas);
        setOnItemClickListener(this);
        this.maxSelect = maxSelect;
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaModel data) {
        QMUIRadiusImageView2 imageView = holder.getView(R.id.qiv2_item);
        Glide.with(getContext())
                .load(data.getPath())
                .into(imageView);
        RadioButton checkBox = holder.getView(R.id.rb_item);
        checkBox.clearFocus();
        // The checked state is set from selectedItems on every bind, because a recycled row would
        // otherwise keep the previous item's tick.
        checkBox.setChecked(selectedItems.contains(data));
        TextView duration = holder.getView(R.id.tv_item);
        if (data.getFlag() == 0) {
            duration.setVisibility(View.GONE);
        } else {
            duration.setVisibility(View.VISIBLE);
            duration.setText(data.getDuration());
        }
        
    }
    
    public ArrayList<MediaModel> getSelectedItems() {
        return selectedItems;
    }
    
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
        MediaModel item = getItem(i);
        // The deselect case is checked first, so a selected item can still be removed when the
        // limit is reached. For example, with maxSelect 3 and three items chosen, tapping a fourth
        // picture (flag 0) shows a dialog saying at most 3 pictures. Nothing is added, and the
        // method returns before any redraw. Any other flag uses the video unit in the message.
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            if (selectedItems.size() >= maxSelect) {
                String flag = item.getFlag() == 0 ? "张图片" : "个视频";
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getContext());
                builder.setMessage("最多" + maxSelect + flag + "！");
                builder.addAction("确定", (dialog, index) -> dialog.dismiss());
                builder.show();
                return;
            } else {
                selectedItems.add(item);
            }
        }
        notifyItemChanged(i);
    }
}
