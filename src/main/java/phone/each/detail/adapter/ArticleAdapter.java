/*
 * Binds each ArticleModel into an item_article row by loading its img through Glide into the img
 * view and setting its title text.
 */
package phone.each.detail.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.entity.ArticleModel;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

    public ArticleAdapter(List<ArticleModel> data) {
        super(R.layout.item_article, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ArticleModel articleModel) {
        // The ic_empty placeholder fills the view while the image loads, so a recycled row shows
        // it instead of the previous article's picture.
        Glide.with(getContext()).load(articleModel.img).placeholder(R.mipmap.ic_empty).into((ImageView) baseViewHolder.getView(R.id.img));
        baseViewHolder.setText(R.id.title, articleModel.title);
    }
}
