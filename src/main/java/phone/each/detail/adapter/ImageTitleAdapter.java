/*
 * Feeds a Banner with ArticleModel entries, where each page is inflated from banner_image_title
 * and shows the article's img picture with its title text. The banner library calls onCreateHolder
 * to build a TitleViewHolder, then calls onBindView for each page it shows.
 */
package phone.each.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.entity.ArticleModel;

public class ImageTitleAdapter extends BannerAdapter<ArticleModel,ImageTitleAdapter.TitleViewHolder> {
    public ImageTitleAdapter(List<ArticleModel> mDatas) {
        super(mDatas);
    }


    @Override
    public void onBindView(TitleViewHolder holder, ArticleModel data, int position, int size) {
        // Memory and disk caching are both switched off, so every bind fetches img again from its
        // source.
        Glide.with(holder.itemView).load(data.img)
                //当不需要内存缓存时，可以使用skipMemoryCache方法
                .skipMemoryCache(true)
                //当不需要本地缓存时，可以使用diskCacheStrategy方法
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);
        holder.titleView.setText(data.title);
    }

    @Override
    public TitleViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_image_title, parent, false));
    }

    /**
     * Finds the img and title views once, when the page is created, so each bind only has to fill
     * them.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView titleView;
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            titleView = itemView.findViewById(R.id.title);
        }
    }

}
