/*
 * Receiving screen: once storage permission is present, it shows this phone's Wi‑Fi IPv4 address
 * as a QR code, starts the process-wide file receive loop, and swaps the waiting layout for a
 * scrolling transfer log as files arrive. Setup can run from initView, from the permission grant
 * callback and on every onPageResume, so the server start and receiver registration are guarded
 * against repeats while the QR code and views are simply refreshed. Connectivity broadcasts redraw
 * the QR code, and ReceiveFileEvent posts from EventBus append to the log; AdActivity registers
 * the screen with EventBus. FileTransfer's static flags are shared with the transfer code.
 */
package phone.each.detail.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.king.zxing.util.CodeUtils;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import com.hjq.permissions.XXPermissions;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import phone.each.detail.R;
import phone.each.detail.ad.AdActivity;
import phone.each.detail.device.FileTransfer;
import phone.each.detail.device.PermissionUtils;
import phone.each.detail.entity.event.ReceiveFileEvent;

public final class WaitingConnectionActivity extends AdActivity {
    /**
     * Set in setupWaitingView; showIpQrCode returns early while it is null, so no QR code is drawn
     * before setup.
     */
    private WifiManager wifiManager;
    private boolean dialogShown;
    /**
     * Non-null exactly while registered, which lets registerConnectivityReceiver skip repeat
     * registration and lets onDestroy unregister it.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * Lazily created map from view id to the View found for it, filled by findViewCached.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return mobilemoving.professional.edition.R.layout.activity_waiting_connection;
    }

    /**
     * Sets the title and back button, turns off FileTransfer's receive toasts, requests ads, then
     * runs setup at once or shows a permission prompt first.
     */
    @RequiresApi(api = 23)
    @Override
    protected void initView() {
        ((QMUITopBarLayout)findViewCached(R.id.top_bar)).setTitle("新机接收");
        // Static flag read by FileTransfer; it stays false until onDestroy sets it back to true.
        FileTransfer.receiveToastEnabled = false;

        ((QMUITopBarLayout)findViewCached(R.id.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WaitingConnectionActivity.this.finish();
            }
        });
        // Nothing is shown here unless AdActivity's shared interval has passed since the last ad
        // on any screen.
        showBannerAdWithFallback((FrameLayout)findViewCached(R.id.fl_primary_ad), (FrameLayout)findViewCached(R.id.fl_fallback_ad));

        // Setup needs either storage permission; with neither, the empty view offers a button that
        // explains the need in a dialog before asking.
        if (!XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE") && !XXPermissions.isGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            ((QMUIEmptyView)findViewCached(R.id.empty_view)).show(false, "未授予访问存储权限，无法访问本地" + this.getTitle() + '！', "", "去授权", new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(WaitingConnectionActivity.this);
                    builder.setTitle("授权提醒：使用该功能需要以下权限：");
                    builder.setMessage("存储权限/照片权限说明:用于在传输文件场景中读取和写入相册和文件内容");
                    builder.addAction("取消", CancelDialogListener.instance);
                    builder.addAction(0, "授权", 2, new QMUIDialogAction.ActionListener() {
                        @Override
                        public final void onClick(QMUIDialog dialog, int index) {
                            // Only MANAGE_EXTERNAL_STORAGE is requested; on grant the empty view
                            // shows a loading state and setup runs.
                            PermissionUtils.requestPermissions(WaitingConnectionActivity.this, new PermissionUtils.GrantCallback() {
                                @Override
                                public final void onGranted() {
                                    ((QMUIEmptyView)WaitingConnectionActivity.this.findViewCached(R.id.empty_view)).show(true, "正在加载...", null, null, null);
                                    // onPageResume also calls setupWaitingView, so setup can
                                    // run more than once per screen.
                                    WaitingConnectionActivity.onPermissionGranted(WaitingConnectionActivity.this);
                                }
                            }, "android.permission.MANAGE_EXTERNAL_STORAGE");
                            // Dismissed right after the request is launched; the result arrives
                            // later through the callback.
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        } else {
            // A permission is already present, so setup runs immediately.
            this.setupWaitingView();
        }
    }

    /**
     * Only MANAGE_EXTERNAL_STORAGE is checked here, whereas initView also accepts
     * WRITE_EXTERNAL_STORAGE; when granted, every resume re-runs setup.
     */
    @RequiresApi(api = 23)
    @Override
    protected void onPageResume() {
        super.onPageResume();
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            this.setupWaitingView();
        }
    }

    /**
     * Order matters: wifiManager must be set before showIpQrCode, which does nothing without it.
     * The server start and receiver registration are no-ops after their first call, so a repeat
     * only refreshes the tip, QR code and log view.
     */
    @RequiresApi(api = 23)
    private final void setupWaitingView() {
        TextView tipView = (TextView)this.findViewCached(R.id.tv_tip);
        Intrinsics.checkNotNullExpressionValue(tipView, "tv_tip");
        tipView.setVisibility(View.VISIBLE);
        ((QMUIEmptyView)this.findViewCached(R.id.empty_view)).hide();
        this.wifiManager = this.getSystemService(WifiManager.class);
        this.showIpQrCode();
        this.startReceiveServer();
        LinearLayout waitingLayout;
        ScrollView logScrollView;
        // A transfer is already running: show its log instead of the waiting screen
        if (FileTransfer.transferStatus == 1) {
            logScrollView = (ScrollView)this.findViewCached(R.id.sl_waiting_connection);
            Intrinsics.checkNotNullExpressionValue(logScrollView, "sl_waiting_connection");
            // 0 is View.VISIBLE; the switch happens only while the log is hidden, so a repeated
            // setup does not overwrite text already appended by doReceiveFileEvent.
            if (logScrollView.getVisibility() != 0) {
                waitingLayout = (LinearLayout)this.findViewCached(R.id.ll_waiting_connection);
                Intrinsics.checkNotNullExpressionValue(waitingLayout, "ll_waiting_connection");
                waitingLayout.setVisibility(View.GONE);
                logScrollView = (ScrollView)this.findViewCached(R.id.sl_waiting_connection);
                Intrinsics.checkNotNullExpressionValue(logScrollView, "sl_waiting_connection");
                logScrollView.setVisibility(View.VISIBLE);
                TextView logView = (TextView)this.findViewCached(R.id.tv_waiting_connection);
                Intrinsics.checkNotNullExpressionValue(logView, "tv_waiting_connection");
                // Fills the view with everything FileTransfer has logged so far, including lines
                // produced before this screen existed.
                logView.setText((CharSequence)FileTransfer.log);
                ((TextView)this.findViewCached(R.id.tv_waiting_connection)).post(new Runnable() {
                    // Posted so the scroll runs after the new text is laid out; 130 is
                    // View.FOCUS_DOWN, which scrolls to the bottom.
                    @Override
                    public final void run() {
                        ((ScrollView)WaitingConnectionActivity.this.findViewCached(R.id.sl_waiting_connection)).fullScroll(130);
                    }
                });
            }
        }
        // The receiver refreshes the address and QR code whenever connectivity changes. It is
        // registered once per screen, however often setup runs; onDestroy unregisters it.
        this.registerConnectivityReceiver();
    }

    /**
     * Static bridge to the private setupWaitingView, called from the grant callback.
     */
    public static final void onPermissionGranted(WaitingConnectionActivity activity) {
        activity.setupWaitingView();
    }

    /**
     * FileTransfer.receiving is process-wide, so only the first setup in the process starts a
     * thread running ConnectionPoller, which calls FileTransfer.receiveFiles in an endless loop;
     * later screens reuse it. This class never clears the flag.
     */
    private final void startReceiveServer() {
        if (FileTransfer.receiving) {
            return;
        } else {
            FileTransfer.receiving = true;
            (new Thread(ConnectionPoller.instance)).start();
        }
    }

    /**
     * Each CONNECTIVITY_CHANGE broadcast re-reads the Wi‑Fi address and redraws the QR code
     * through refreshIpAddress, so the code follows network switches while the screen lives.
     */
    private final void registerConnectivityReceiver() {
        if (this.connectivityReceiver != null) {
            return;
        }
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                if (Intrinsics.areEqual(intent.getAction(), "android.net.conn.CONNECTIVITY_CHANGE")) {
                    WaitingConnectionActivity.refreshIpAddress(WaitingConnectionActivity.this);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(this.connectivityReceiver, filter);
    }

    /**
     * Static bridge to the private showIpQrCode, called from the anonymous receiver.
     */
    public static final void refreshIpAddress(WaitingConnectionActivity activity) {
        activity.showIpQrCode();
    }

    /**
     * Encodes the dotted address as an 800-pixel QR code in the primary color and warns when no
     * address is available.
     */
    private final void showIpQrCode() {
        if (this.wifiManager == null) {
            return;
        } else {
            WifiManager manager = this.wifiManager;
            Intrinsics.checkNotNull(manager);
            WifiInfo connectionInfo = manager.getConnectionInfo();
            Intrinsics.checkNotNullExpressionValue(connectionInfo, "wifiManager!!.connectionInfo");
            int ipAddress = connectionInfo.getIpAddress();
            // The IPv4 address is stored with its first octet in the lowest byte
            String ip = (ipAddress & 255) + "." + (ipAddress >> 8 & 255) + "." + (ipAddress >> 16 & 255) + "." + (ipAddress >> 24 & 255);
            String logLine = "WaitingConnection: " + ip;
            System.out.println(logLine);
            Bitmap qrCode = CodeUtils.createQRCode(ip, 800, ContextCompat.getColor(this, mobilemoving.professional.edition.R.color.colorPrimary));
            ((ImageView)this.findViewCached(R.id.iv_qr_code)).setImageBitmap(qrCode);
            if (Intrinsics.areEqual(ip, "0.0.0.0")) {
                if (this.dialogShown) {
                    return;
                }
                this.dialogShown = true;
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);
                builder.setMessage("请连接发送设备热点或在同一无线网络下，否则无法传输！");
                // Back and outside touches cannot close it, so its button is the only way out and
                // the only path that clears dialogShown.
                builder.setCancelable(false);
                builder.setCanceledOnTouchOutside(false);
                builder.addAction("知道了", new QMUIDialogAction.ActionListener() {
                    @Override
                    public final void onClick(QMUIDialog dialog, int index) {
                        WaitingConnectionActivity.setDialogShown(WaitingConnectionActivity.this, false);
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Static bridge used by the warning dialog's button to reset the private flag.
     */
    public static final void setDialogShown(WaitingConnectionActivity activity, boolean shown) {
        activity.dialogShown = shown;
    }

    /**
     * Looks each id up once and then reuses the View; a missing id stores null, which reads as a
     * miss and is looked up again next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Turns receive toasts back on for other screens, and super unregisters from EventBus; the
     * receive thread keeps running after this screen is gone.
     */
    @Override
    protected void onDestroy() {
        FileTransfer.receiveToastEnabled = true;
        super.onDestroy();
        BroadcastReceiver receiver = this.connectivityReceiver;
        if (receiver != null) {
            this.unregisterReceiver(receiver);
            this.connectivityReceiver = null;
        }
    }

    /**
     * Runs on the main thread for each ReceiveFileEvent while the screen is registered, appending
     * the event's text and then scrolling to the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doReceiveFileEvent(ReceiveFileEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ScrollView logScrollView = (ScrollView)this.findViewCached(R.id.sl_waiting_connection);
        Intrinsics.checkNotNullExpressionValue(logScrollView, "sl_waiting_connection");
        // On the first event while the waiting layout shows, it switches to the log and clears it,
        // so the view starts with this event and not with FileTransfer.log.
        if (logScrollView.getVisibility() != 0) {
            logScrollView = (ScrollView)this.findViewCached(R.id.sl_waiting_connection);
            Intrinsics.checkNotNullExpressionValue(logScrollView, "sl_waiting_connection");
            logScrollView.setVisibility(View.VISIBLE);
            LinearLayout waitingLayout = (LinearLayout)this.findViewCached(R.id.ll_waiting_connection);
            Intrinsics.checkNotNullExpressionValue(waitingLayout, "ll_waiting_connection");
            waitingLayout.setVisibility(View.GONE);
            TextView logView = (TextView)this.findViewCached(R.id.tv_waiting_connection);
            Intrinsics.checkNotNullExpressionValue(logView, "tv_waiting_connection");
            logView.setText((CharSequence)"");
        }

        ((TextView)this.findViewCached(R.id.tv_waiting_connection)).append((CharSequence)event.getInfo());
        ((TextView)this.findViewCached(R.id.tv_waiting_connection)).post(new Runnable() {
            @Override
            public final void run() {
                ((ScrollView)WaitingConnectionActivity.this.findViewCached(R.id.sl_waiting_connection)).fullScroll(130);
            }
        });
    }
}
