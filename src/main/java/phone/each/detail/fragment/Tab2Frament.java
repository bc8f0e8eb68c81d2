/*
 * Device-information screen. initView fills the brand, OS version, model, core count, storage,
 * local IP, screen size and battery labels at once. It then asks for storage-management and camera
 * permissions, and only when both are granted does it start counting photos and videos and read
 * the camera pixel counts. The photo and video tiles store a target in pendingTarget and show a
 * full-screen ad. onAdClosed then opens DetailssActivity for that target and resets it.
 */
package phone.each.detail.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import mobilemoving.professional.edition.R;

import phone.each.detail.device.CameraUtils;
import phone.each.detail.device.DeviceInfo;
import phone.each.detail.device.DisplayUtils;
import phone.each.detail.device.MediaUtils;
import phone.each.detail.device.NetworkInfo;
import phone.each.detail.activity.DetailssActivity;
import phone.each.detail.ad.AdFragment;
import phone.each.detail.entity.MediaModel;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_zp)
    ImageView ivZp;
    @BindView(R.id.iv_sp)
    ImageView ivSp;
    @BindView(R.id.ivjbxx)
    ImageView ivjbxx;
    @BindView(R.id.iv_jbxx)
    ImageView ivJbxx;
    @BindView(R.id.iv_line)
    ImageView ivLine;
    @BindView(R.id.sbxx)
    TextView sbxx;
    @BindView(R.id.tv_sbxx)
    TextView tvSbxx;
    @BindView(R.id.tvxtbb)
    TextView tvxtbb;
    @BindView(R.id.tv_xtbb)
    TextView tvXtbb;
    @BindView(R.id.tvsbzjm)
    TextView tvsbzjm;
    @BindView(R.id.ivcpu)
    ImageView ivcpu;
    @BindView(R.id.iv_cup)
    ImageView ivCup;
    @BindView(R.id.tv_ysy)
    TextView tvYsy;
    @BindView(R.id.tv_cpunum)
    TextView tvCpunum;
    @BindView(R.id.ivccbg)
    ImageView ivccbg;
    @BindView(R.id.ivcc)
    ImageView ivcc;
    @BindView(R.id.tv_ccysy)
    TextView tvCcysy;
    @BindView(R.id.tv_ccwy)
    TextView tvCcwy;
    @BindView(R.id.ivwlbg)
    ImageView ivwlbg;
    @BindView(R.id.ivwl)
    ImageView ivwl;
    @BindView(R.id.tv_wlysy)
    TextView tvWlysy;
    @BindView(R.id.ivpmbg)
    ImageView ivpmbg;
    @BindView(R.id.ivpm)
    ImageView ivpm;
    @BindView(R.id.tv_pmcc)
    TextView tvPmcc;
    @BindView(R.id.ivdcbg)
    ImageView ivdcbg;
    @BindView(R.id.ivdc)
    ImageView ivdc;
    @BindView(R.id.tv_dccc)
    TextView tvDccc;
    @BindView(R.id.ivsxtbg)
    ImageView ivsxtbg;
    @BindView(R.id.ivsxt)
    ImageView ivsxt;
    @BindView(R.id.tv_sxtcc)
    TextView tvSxtcc;
    @BindView(R.id.tv_sxtnum)
    TextView tvSxtnum;
    @BindView(R.id.tv_sbzj)
    TextView tv_sbzj;
    @BindView(R.id.tvsp_num)
    TextView tvsp_num;
    @BindView(R.id.tvzp_num)
    TextView tvzp_num;

    /**
     * Target for DetailssActivity after the ad: 1 for photos, 2 for videos, -1 when nothing is
     * waiting.
     */
    private int pendingTarget = -1;

    private void loadPhotoCount() {
        // The count arrives in a callback. The label is updated only for a non-null, non-empty
        // list, so zero photos leaves the earlier text; for 12 images it reads 12张.
        MediaUtils.loadImages(getActivity(), new MediaUtils.MediaCallback() {
            @Override
            public void onLoaded(ArrayList<MediaModel> media) {
                if (media != null && media.size() != 0) {
                    tvzp_num.setText(media.size() + "张");
                }
                // Each loader calls hideLoading once, so the single showLoading in onGranted is
                // followed by two hide calls, the first coming from whichever result arrives
                // first.
                hideLoading();
            }
        });
    }

    private void loadVideoCount() {
        MediaUtils.loadVideos(getActivity(), new MediaUtils.MediaCallback() {
            @Override
            public void onLoaded(ArrayList<MediaModel> media) {
                // Unlike the photo count, this label is written even when the list is empty.
                tvsp_num.setText(media.size() + "张");
                hideLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("设备信息");
        tvSbxx.setText(DeviceInfo.getBrand(getContext()));
        // The version string is appended right after the prefix with no separator.
        tvXtbb.setText("android" + DeviceInfo.getOsVersion(getContext()));
        tv_sbzj.setText(DeviceInfo.getModel(getContext()));
        tvCpunum.setText(DeviceInfo.getCoreCount());
        // Storage values are shown as returned, each followed by its own suffix.
        tvCcysy.setText(DeviceInfo.getTotalStorage() + "(全部)");
        tvCcwy.setText(DeviceInfo.getAvailableStorage() + "(可用)");
        InetAddress localIp = NetworkInfo.getLocalInetAddress();
        // When no local address is found, the network label keeps its layout text.
        if (localIp != null) {
            tvWlysy.setText(localIp.getHostAddress());
        }
        tvPmcc.setText(DisplayUtils.getScreenInches() + "寸");
        tvDccc.setText(DeviceInfo.getBatteryCapacity(getContext()) + "%");

        XXPermissions request = XXPermissions.with(this);
        // Both permissions go in one request; onGranted's allGranted flag is true only when every
        // requested permission is held.
        request.permission("android.permission.MANAGE_EXTERNAL_STORAGE");
        request.permission("android.permission.CAMERA");
        request.request(new OnPermissionCallback() {
            @Override
            public void onDenied(List<String> list, boolean allGranted) {

            }

            @Override
            public void onGranted(List<String> list, boolean allGranted) {
                // Counts and camera details load only when allGranted is true; otherwise the labels stay as
                // they are.
                if (allGranted) {
                    // Shown before the two asynchronous loads start.
                    showLoading("加载中");
                    loadPhotoCount();
                    loadVideoCount();
                    // Camera ids come from CameraUtils, and their pixel counts go into the front
                    // and rear labels.
                    tvSxtcc.setText("前:" + CameraUtils.getCameraPixels(CameraUtils.getFrontCameraId()));
                    tvSxtnum.setText("后:" + CameraUtils.getCameraPixels(CameraUtils.getBackCameraId()));
                }
            }
        });
        ivSp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video tile sets target 2 and the photo tile 1, each opening its DetailssActivity grid.
                pendingTarget = 2;
                showFullScreenAd();
            }
        });
        ivZp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingTarget = 1;
                // Stored before the ad is shown because onAdClosed reads it afterwards.
                showFullScreenAd();
            }
        });
    }

    @Override
    protected void onAdClosed() {
        // Posted so the activity starts after the ad-close callback returns. pendingTarget is then
        // reset, so a later ad close opens nothing.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (pendingTarget != -1) {
                    DetailssActivity.start(getActivity(), pendingTarget);
                }
                pendingTarget = -1;
            }
        });
    }
}
