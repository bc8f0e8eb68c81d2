/*
 * Lists the Bwlmodel records stored through LitePal in a RecyclerView. Tapping a row opens
 * AddBwlActivity with that record's id. The top bar's add button first shows a full-screen ad, and
 * onAdClosed then opens AddBwlActivity with no id. onResume re-queries the table newest first and
 * gives the new list to the adapter, so the list is current whenever the fragment comes back to
 * the front.
 */
package phone.each.detail.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;

import mobilemoving.professional.edition.R;

import org.litepal.LitePal;

import phone.each.detail.activity.AddBwlActivity;
import phone.each.detail.ad.AdFragment;
import phone.each.detail.adapter.BwlbzAdapter;
import phone.each.detail.entity.Bwlmodel;

public class Tab3Frament extends AdFragment {

    /**
     * onResume assigns this field and the adapter the same list, so a tapped position indexes the
     * record shown in that row.
     */
    private ArrayList<Bwlmodel> bwlModels = new ArrayList<>();
    private BwlbzAdapter adapter = new BwlbzAdapter(bwlModels);
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("备忘录");
        // The button only asks for an ad; the editor itself is opened later from onAdClosed.
        topbar.addRightTextButton("添加", R.id.topbar_right_btn).setOnClickListener(view -> showFullScreenAd());
        // The empty layout is shown while the adapter's list has no items, for example before any
        // record is saved.
        adapter.setEmptyView(R.layout.empty_ui);
        bwlModels = (ArrayList<Bwlmodel>) LitePal.findAll(Bwlmodel.class);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),AddBwlActivity.class);
                // The id extra identifies the tapped record; the add path in onAdClosed starts the
                // same activity without this extra.
                intent.putExtra("id",bwlModels.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, ordering by descending id so the most recently inserted record is
        // first, and picks up table changes made while another screen was in front.
        bwlModels = (ArrayList<Bwlmodel>) LitePal.order("id desc").find(Bwlmodel.class);
        adapter.setNewInstance(bwlModels);
    }

    @Override
    protected void onAdClosed() {
        // Posting to the top bar's message queue makes the start run on the UI thread after the ad
        // callback has returned.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddBwlActivity.class);
                startActivity(intent);
            }
        });
    }
}
