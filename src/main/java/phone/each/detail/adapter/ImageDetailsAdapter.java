/*
 * Shows MediaModel images one per item, each in a zoomable PhotoView, on top of the sliding
 * adapter base. Callers fill it through setItems, which copies the given list and redraws every
 * item. Item clicks arrive through onItemClick, which records the clicked media as currentMedia
 * and passes its path to the OnPathSelectListener if one is set.
 */
package phone.each.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.entity.MediaModel;
import phone.each.detail.view.wallpaper.BaseSlidingAdapter;

public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {
    private final Context context;
    private final List<MediaModel> mediaList;
    /**
     * This listener is optional: when it is null, a click still updates currentMedia but no one is
     * notified.
     */
    private OnPathSelectListener listener;
    private MediaModel currentMedia;


    public void setOnPathSelectListener(OnPathSelectListener listener) {
        this.listener = listener;
    }

    public ImageDetailsAdapter(Context context) {
        this.context = context;
        this.mediaList = new ArrayList<>();
    }

    @Override
    public void onItemClick(int position, View v) {
        currentMedia = mediaList.get(position);
        if (listener != null) listener.onPathSelected(currentMedia.getPath());
    }

    @NonNull
    @Override
    public ImageDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageDetailsAdapter.ViewHolder holder, int position) {
        // RESOURCE stores only the decoded, transformed image in the disk cache, not the source
        // data, so returning to a page reuses the finished image.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(mediaList.get(position).getPath())
                .apply(options)
                .into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }


    /**
     * The items are copied into the adapter's own list instead of keeping the caller's list, so
     * later changes to items do not reach the adapter. An empty list leaves nothing to show.
     */
    public void setItems(List<MediaModel> items) {
        this.mediaList.clear();
        this.mediaList.addAll(items);
        notifyDataSetChanged();

    }

    public interface OnPathSelectListener {
        void onPathSelected(String path);
    }

}
