/*
 * Shows articles from ArticleModel.getData() in two places: a looping banner of the first six and
 * a two-column grid of the rest. A tap on either stores the chosen article in selectedArticle and
 * shows a full-screen ad. When the ad closes, onAdClosed posts openSelectedArticle to the top bar,
 * which opens the detail screen and then clears the selection.
 */
package phone.each.detail.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import mobilemoving.professional.edition.R;

import phone.each.detail.activity.ArticleDetailActivity;
import phone.each.detail.ad.AdFragment;
import phone.each.detail.adapter.ArticleAdapter;
import phone.each.detail.adapter.ImageTitleAdapter;
import phone.each.detail.decoration.GridSpaceItemDecoration;
import phone.each.detail.entity.ArticleModel;

public class ArticleFragment extends AdFragment {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    /**
     * Set by a tap, then read and cleared after the ad closes; null means there is nothing to
     * open.
     */
    private ArticleModel selectedArticle;
    private ArticleAdapter adapter;

    private void openSelectedArticle() {
        if (selectedArticle != null) {
            ArticleDetailActivity.start2(getContext(), selectedArticle);
        }
        // Cleared even when it was already null, so a later ad close cannot open a stale article.
        selectedArticle = null;
    }

    private void onArticleItemClick(BaseQuickAdapter adapter, View view, int i) {
        selectedArticle = this.adapter.getItem(i);
        showFullScreenAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initView() {
        topBar.setTitle("资讯");

        // Needs at least six articles or subList throws. Items 0-5 go to the banner and items 6
        // onward go to the grid, so no article appears twice.
        banner.setAdapter(new ImageTitleAdapter(ArticleModel.getData().subList(0, 6)));
        banner.setLoopTime(3000);
        banner.setBannerGalleryEffect(40, 12);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                selectedArticle = (ArticleModel) data;
                showFullScreenAd();
            }
        });

        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns, with spacing set from 14sp and 10sp converted to pixels for the current
        // display.
        list.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.sp2px(getContext(), 14), QMUIDisplayHelper.sp2px(getContext(), 10)));
        adapter = new ArticleAdapter(ArticleModel.getData().subList(6, ArticleModel.getData().size()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, i) -> onArticleItemClick(adapter, view, i));
    }

    @Override
    protected void onAdClosed() {
        // Posting makes the article open only after the ad-close callback has returned.
        topBar.post(() -> openSelectedArticle());
    }
}
