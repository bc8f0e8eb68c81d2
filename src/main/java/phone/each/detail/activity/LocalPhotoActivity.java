/*
 * Shows the pictures that AlbumUtils finds in a three-column grid, gated on storage permission,
 * and places a banner ad. initData sets up the top bar and the list, then either loads at once or
 * shows an empty view whose button opens a permission dialog. Granting the permission there loads
 * the pictures. loadAlbums fetches albums in a callback and posts the flattened picture list to
 * the adapter. findViewCached memoises every view lookup these steps make.
 */
package phone.each.detail.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.HashMap;

import mobilemoving.professional.edition.R;

import phone.each.detail.ad.AdActivity;
import phone.each.detail.adapter.PhotoAdapter;
import phone.each.detail.device.AlbumUtils;
import phone.each.detail.device.PermissionUtils;
import phone.each.detail.entity.Album;

/**
 * 本地照片查看界面
 */

public final class LocalPhotoActivity extends AdActivity {
    /**
     * Starts with an empty list, which loadAlbums replaces through setNewInstance.
     */
    private PhotoAdapter photoAdapter = new PhotoAdapter(new ArrayList<>());

    /**
     * Hides the permission or loading message first, then fills the adapter when the album
     * callback arrives.
     */
    private final void loadAlbums() {
        ((QMUIEmptyView) findViewCached(R.id.empty_view)).hide();
        AlbumUtils.getAlbums(context, new AlbumUtils.AlbumCallback() {
            @Override
            public final void onAlbumsLoaded(ArrayList<Album> dataList) {
                // A null album list leaves this empty, so the grid ends up showing the empty_view
                // layout.
                ArrayList collected = new ArrayList();
                if (dataList != null) {
                    collected.addAll(AlbumUtils.collectPictures(dataList));
                }

                ((RecyclerView) LocalPhotoActivity.this.findViewCached(R.id.list)).post(new Runnable() {
                    @Override
                    public final void run() {
                        // post runs this on the list's UI thread. Setting the empty view after the
                        // data means an empty result shows the empty_view layout.
                        photoAdapter.setNewInstance(collected);
                        photoAdapter.setEmptyView(R.layout.empty_view);
                    }
                });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local;
    }

    @Override
    protected void initData() {
        ((QMUITopBarLayout) this.findViewCached(R.id.topbar)).setTitle("本地图片");
        ((QMUITopBarLayout) this.findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LocalPhotoActivity.this.finish();
            }
        });
        // The grid lays out three pictures per row.
        RecyclerView listView = (RecyclerView) this.findViewCached(R.id.list);
        listView.setLayoutManager(new GridLayoutManager(context, 3));
        listView = (RecyclerView) this.findViewCached(R.id.list);
        listView.setAdapter(this.photoAdapter);
        // Item taps go to the shared PhotoItemClickListener instance.
        this.photoAdapter.setOnItemClickListener(PhotoItemClickListener.INSTANCE);
        // Pictures load directly if either permission is granted. With neither, the empty view
        // shows a prompt and an authorise button instead of the grid.
        if (!XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE") && !XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ((QMUIEmptyView) this.findViewCached(R.id.empty_view)).show(false, "未授予访问存储权限，无法访问本地" + this.getTitle() + '！', "", "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The dialog explains why storage is needed. Cancel only dismisses it through
                    // the shared DismissDialogListener, and the second action asks for the
                    // permission.
                    QMUIDialogBuilder<QMUIDialog.MessageDialogBuilder> builder = new QMUIDialog.MessageDialogBuilder(LocalPhotoActivity.this);
                    builder.setTitle("授权提醒：使用该功能需要以下权限：");
                    QMUIDialog.MessageDialogBuilder dialogBuilder = (QMUIDialog.MessageDialogBuilder) builder;
                    dialogBuilder.setMessage("存储权限/照片权限说明:用于在访问本地图片场景中读取和写入相册和文件内容");
                    dialogBuilder.addAction("取消", DismissDialogListener.INSTANCE);
                    QMUIDialogBuilder confirmBuilder = (QMUIDialog.MessageDialogBuilder) dialogBuilder;
                    confirmBuilder.addAction(0, ("授权"), 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog dialog, int index) {
                            // Only MANAGE_EXTERNAL_STORAGE is requested. On grant, the loading
                            // message shows and the pictures load. The dialog is dismissed as soon
                            // as the request starts, not when it resolves.
                            PermissionUtils.requestPermissions(LocalPhotoActivity.this, new PermissionUtils.GrantCallback() {
                                @Override
                                public final void onGranted() {
                                    ((QMUIEmptyView) LocalPhotoActivity.this.findViewCached(R.id.empty_view)).show(true, "正在加载...", null, null, null);
                                    LocalPhotoActivity.this.loadAlbums();
                                }
                            }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                            dialog.dismiss();
                        }
                    });
                    ((QMUIDialog.MessageDialogBuilder) confirmBuilder).show();
                }
            });
        } else {
            this.loadAlbums();
        }

        // Runs whatever the permission state is, so the banner is placed even while the grid is
        // empty. It passes two containers to AdActivity's banner helper.
        showBannerAdWithFallback((FrameLayout) this.findViewCached(R.id.ad_container1), (FrameLayout) this.findViewCached(R.id.ad_container2));
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // Reloads on each resume while MANAGE_EXTERNAL_STORAGE is held, which picks up a grant
        // made while the page was away. WRITE_EXTERNAL_STORAGE alone does not trigger the reload.
        boolean hasAll = XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE");
        if (hasAll) {
            ((QMUIEmptyView) findViewCached(R.id.empty_view)).show(true, "正在加载...", null, null, null);
            loadAlbums();
        }
    }

    /**
     * Maps view ids to found views. It is created on first use by findViewCached.
     */
    private HashMap viewCache;

    /**
     * A null lookup result is stored too. Because get then returns null again, a missing view is
     * searched for anew on every call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View target = (View) this.viewCache.get(id);
        if (target == null) {
            target = this.findViewById(id);
            this.viewCache.put(id, target);
        }
        return target;
    }
}
