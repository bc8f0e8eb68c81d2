/*
 * Shows the transfer progress of each file in FileTransfer.pendingFiles, which the constructor
 * uses directly as the adapter's data. For each row, convert looks up the transfer status by the
 * item's position in FileTransfer.transmissionStatuses and sets the status text, progress bar and
 * transferred amount from it. A row with no status shows the transmission1 text with zero
 * progress.
 */
package phone.each.detail.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import mobilemoving.professional.edition.R;

import phone.each.detail.device.FileTransfer;
import phone.each.detail.device.FileUtils;
import phone.each.detail.entity.MediaModel;
import phone.each.detail.entity.TransmissionStatusModel;

public class TransmissionMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    
    public TransmissionMediaAdapter() {
        super(R.layout.item_transmission_media, FileTransfer.pendingFiles);
    }
    
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaModel data) {
        QMUIRadiusImageView2 imageView = holder.getView(R.id.qiv2_item);
        Glide.with(getContext())
                .load(data.getPath())
                .into(imageView);
        ProgressBar pb = holder.getView(R.id.pb_item);
        // The bar's maximum is the raw size from getSizeV, so the status progress values below are
        // read in that same unit, and formatFileSize turns them into readable sizes.
        pb.setMax((int) data.getSizeV());
        TextView tv = holder.getView(R.id.tv_item2);
        TextView textView = holder.getView(R.id.tv_item1);
        // The status is found by the row's current index, so statuses stay matched to their files
        // only while pendingFiles keeps the same order as the recorded statuses.
        TransmissionStatusModel statusModel = FileTransfer.transmissionStatuses.get(getItemPosition(data));
        if (statusModel != null) {
            switch (statusModel.getType()) {
                case SENDING:
                case PROGRESS:
                    textView.setText(R.string.transmission2);
                    pb.setProgress(statusModel.getProgress());
                    tv.setText(FileUtils.formatFileSize(statusModel.getProgress()));
                    break;
                case SUCCESS:
                    textView.setText(R.string.transmission3);
                    // Success fills the bar to its maximum, whatever progress was last reported,
                    // and shows the full size text.
                    pb.setProgress(pb.getMax());
                    tv.setText(data.getSize());
                    break;
                // Any other status type shows transmission4 and keeps the last reported progress
                // on the bar.
                default:
                    textView.setText(R.string.transmission4);
                    pb.setProgress(statusModel.getProgress());
                    tv.setText(FileUtils.formatFileSize(statusModel.getProgress()));
                    break;
            }
        } else {
            textView.setText(R.string.transmission1);
            pb.setProgress(0);
            tv.setText(R.string._0kb);
        }
        TextView tv3 = holder.getView(R.id.tv_item3);
        tv3.setText(data.getSize());
        TextView tv4 = holder.getView(R.id.tv_item4);
        if (data.getFlag() == 2) {
            tv4.setVisibility(View.VISIBLE);
            tv4.setText(data.getDuration());
        } else {
            tv4.setVisibility(View.GONE);
        }
    }
}
