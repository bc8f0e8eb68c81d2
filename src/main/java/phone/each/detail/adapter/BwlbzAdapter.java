/*
 * Shows each Bwlmodel as an item_bwl row, putting its title into tv_tlie and its content into
 * tv_conter, with the list given to the constructor as the adapter's data.
 */
package phone.each.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.entity.Bwlmodel;

public class BwlbzAdapter extends BaseQuickAdapter<Bwlmodel, BaseViewHolder> {
    public BwlbzAdapter(List<Bwlmodel> datas) {
        super(R.layout.item_bwl, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, Bwlmodel articleModel) {
        holder.setText(R.id.tv_tlie, articleModel.getTitle());
        holder.setText(R.id.tv_conter, articleModel.getContent());
    }
}
