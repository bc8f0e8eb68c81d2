/*
 * Builds the main screen: a four-tab bottom bar joined to a four-page pager, plus a banner ad.
 * initData runs initTabs, then initFragments, then initBanner. The tabs must exist before
 * setupWithViewPager links the two views. Tab i and pageFragments[i] are matched only by the order
 * in which each list is filled, so adding, removing or reordering a page means changing both
 * methods the same way.
 */
package phone.each.detail;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.ad.AdActivity;
import phone.each.detail.ad.AdConfig;
import phone.each.detail.ad.AdManager;
import phone.each.detail.base.BaseFragment;
import phone.each.detail.fragment.ArticleFragment;
import phone.each.detail.fragment.HomeFrament;
import phone.each.detail.fragment.MineFragment;
import phone.each.detail.fragment.ToolFrament;

public class MainActivity extends AdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    //UI components
    private ArrayList<BaseFragment> pageFragments;


    /**
     * The activity layout must contain the ids pager, tabs and bannerView, which
     * MainActivity_ViewBinding looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initBanner();
    }


    private void initFragments() {
        this.pageFragments = new ArrayList<>();
        this.pageFragments.add(new HomeFrament());
        this.pageFragments.add(new ArticleFragment());
        this.pageFragments.add(new ToolFrament());
        this.pageFragments.add(new MineFragment());
        // The adapter keeps this same list, so the pager shows these exact fragment instances.
        PagerAdapter pagerAdapter = new MainActivity.PagerAdapter(this.getSupportFragmentManager(), this.pageFragments);
        this.viewPager.setAdapter(pagerAdapter);
        // With swiping off, the page changes only when a tab is tapped.
        this.viewPager.setSwipeable(false);
        // Passing false keeps the tabs already added in initTabs instead of building tabs from
        // adapter titles.
        this.tabSegment.setupWithViewPager(this.viewPager, false);
    }

    private void initTabs() {
        // One builder is reused for all four tabs. Typeface, icon scale and text size set once
        // here carry over to every tab, while icons and text are set again before each build.
        QMUITabBuilder tabBuilder = this.tabSegment.tabBuilder();
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD);
        tabBuilder.setSelectedIconScale(1.0F);
        // Selected and normal text both use 10dp converted to pixels, so the label size does not
        // change on selection.
        tabBuilder.setTextSize(QMUIDisplayHelper.dp2px(this, 10), QMUIDisplayHelper.dp2px(this, 10));
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        tabBuilder.setText("首页");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab1 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        tabBuilder.setText("资讯");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab2 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        tabBuilder.setText("工具");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab3 = tabBuilder.build(this);

        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor));
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel));
        tabBuilder.setText("我的");
        tabBuilder.setDynamicChangeIconColor(false);
        tabBuilder.skinChangeWithTintColor(false);
        QMUITab tab4 = tabBuilder.build(this);

        this.tabSegment.addTab(tab1);
        this.tabSegment.addTab(tab2);
        this.tabSegment.addTab(tab3);
        this.tabSegment.addTab(tab4);
        // notifyDataChanged applies the four added tabs to the segment.
        this.tabSegment.notifyDataChanged();
    }

    private void initBanner() {
        // While ads are paused, no ad manager is set up and no banner is shown.
        if (AdConfig.adsPaused) {
            return;
        }
        // Only ad mode 2 needs AdManager initialised and loaded here. Every other unpaused mode
        // goes straight to the timed banner.
        if (AdConfig.adMode == 2)
        {
            AdManager adManager=AdManager.getInstance();
            adManager.init(this);
            adManager.load(false);
        }
        showTimedBannerAd(bannerView);
    }

    /**
     * Serves the prebuilt fragment list. getItem returns the stored instance at that position
     * instead of creating a new fragment.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public PagerAdapter(@NonNull FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }
    }
}
