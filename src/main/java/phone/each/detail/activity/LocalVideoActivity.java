/*
 * Lists the video files found on the device below a banner ad, and opens the tapped one in
 * SimplePlayer. On setup it checks storage access: holding either all-files access or the legacy
 * write-storage permission starts a scan right away. When neither is held, the empty view offers a
 * button that opens an explanation dialog and then requests only all-files access. loadVideos
 * scans on a background thread and posts the result back to the list, so the scan never blocks the
 * UI thread. Views are fetched through a per-activity id-to-view cache.
 */
package phone.each.detail.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.hjq.permissions.XXPermissions;

import java.util.HashMap;
import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.ad.AdActivity;
import phone.each.detail.adapter.LocalVidAdapter;
import phone.each.detail.device.FileUtils;
import phone.each.detail.device.PermissionUtils;
import phone.each.detail.entity.LocalVideoInfo;

/**
 * 本地视频列表
 */
public final class LocalVideoActivity extends AdActivity {

    /**
     * Created in initView; read later by the item click handler and by the runnable that
     * loadVideos posts, so initView must run before either.
     */
    private LocalVidAdapter adapter;
    /**
     * Created on the first call to findViewCached and filled by it; holds one entry per id looked
     * up.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).setTitle("本地视频");
        ((QMUITopBarLayout) findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                finish();
            }
        });
        showBannerAdWithFallback((FrameLayout) findViewCached(R.id.ad_container1), (FrameLayout) findViewCached(R.id.ad_container2));
        LocalVidAdapter listAdapter = new LocalVidAdapter();
        this.adapter = listAdapter;
        RecyclerView listView = (RecyclerView) findViewCached(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(activity));
        // This fetch hits the cache and returns the same RecyclerView that was just given its
        // layout manager.
        listView = (RecyclerView) findViewCached(R.id.list);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // The position comes from the adapter's own click dispatch, so it indexes the
                // current data list.
                LocalVideoInfo item = adapter.getItem(position);
                SimplePlayer.start(activity, item.getName(), item.getUrl());
            }
        });
        // The prompt appears only when both permissions are missing; either one alone is enough to
        // scan immediately.
        if (!XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE") && !XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ((QMUIEmptyView) findViewCached(R.id.empty_view)).show(false, "未授予访问存储权限，无法访问本地" + this.getTitle() + '！', "", "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(LocalVideoActivity.this);
                    builder.setTitle("授权提醒：使用该功能需要以下权限：");
                    builder.setMessage("存储权限/照片权限说明:用于在访问本地图片场景中读取和写入相册和文件内容");
                    builder.addAction("取消", LocalVideoCancelListener.INSTANCE);
                    builder.addAction(0, "授权", 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog dialog, int index) {
                            // Only all-files access is requested, so the callback fires only once
                            // that is granted; onGranted then shows the loading state and starts a
                            // scan.
                            PermissionUtils.requestPermissions(LocalVideoActivity.this, new PermissionUtils.GrantCallback() {
                                @Override
                                public final void onGranted() {
                                    ((QMUIEmptyView) findViewCached(R.id.empty_view)).show(true, "正在加载...", null, null, null);
                                    loadVideos();
                                }
                            }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                            // The dialog closes as soon as the request is issued, without waiting
                            // for the grant result.
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        } else {
            this.loadVideos();
        }

    }

    // Scans local videos off the main thread, then fills the list on the UI thread.
    private void loadVideos() {
        ((QMUIEmptyView) findViewCached(R.id.empty_view)).hide();
        (new Thread(new Runnable() {
            @Override
            public final void run() {
                // Runs off the main thread; the list is handed over raw and only touched again
                // inside the posted runnable.
                List videos = FileUtils.getLocalVideos();
                ((RecyclerView) findViewCached(R.id.list)).post(new Runnable() {
                    @Override
                    public final void run() {
                        // setNewInstance replaces the whole data set, so each scan overwrites the
                        // previous results rather than appending.
                        adapter.setNewInstance(videos);
                        // Set after the data, so the adapter's empty layout appears when the scan
                        // found no videos.
                        adapter.setEmptyView(R.layout.empty_view);
                    }
                });
            }
        })).start();
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // Only all-files access is checked here, so a device holding just write-storage permission
        // scans only from initView.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ((QMUIEmptyView) findViewCached(R.id.empty_view)).show(true, "正在加载...", null, null, null);
            loadVideos();
        }

    }

    /**
     * Returns the cached view for id, calling findViewById only on a miss. Example: the first call
     * with R.id.list stores the found view, and the second returns it from the map. A null result
     * is stored too, but the get then misses again and repeats the lookup.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View found;
        View view;
        if ((view = this.viewCache.get(id)) == null) {
            found = findViewById(id);
            this.viewCache.put(id, found);
            view = found;
        }

        return view;
    }
}
