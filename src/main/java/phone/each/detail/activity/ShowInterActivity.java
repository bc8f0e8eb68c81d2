/*
 * Shows details of the current Wi-Fi connection in eight text views, with a banner ad above them.
 * initViews sets the title and back button, starts the banner and then fills the texts once
 * through showNetworkInfo; nothing refreshes them afterwards.
 */
package phone.each.detail.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import d.e.a.a;

import java.net.InetAddress;

import mobilemoving.professional.edition.R;

import phone.each.detail.device.DeviceInfoHelper;
import phone.each.detail.ad.AdActivity;

public class ShowInterActivity extends AdActivity {
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;

    /**
     * Set by showNetworkInfo, which is the only method that uses it.
     */
    private WifiManager wifiManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_inter;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("网络信息");
        topBar.addLeftBackImageButton().setOnClickListener(this::closeOnClick);
        showBannerAdWithFallback(bannerView, findViewById(R.id.bannerView2));
        showNetworkInfo();

    }

    /**
     * Reads the connection from the application context's WifiManager, first asking it to turn
     * Wi-Fi on if it is off, then writes each field to its own text view.
     */
    private void showNetworkInfo() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String macAddress = wifiInfo.getMacAddress();
        // Its host address fills tv4.
        InetAddress inetAddress = a.a();

        tv1.setText(wifiInfo.getSSID());
        tv2.setText(DeviceInfoHelper.getDeviceInfo(activity) + "");
        tv3.setText(wifiInfo.getBSSID());
        tv4.setText(inetAddress.getHostAddress());
        // Link speed is shown with its unit, for example "72Mbps".
        tv5.setText(wifiInfo.getLinkSpeed() + "Mbps");
        // Appending "" turns the RSSI int into text; setText with a bare int would treat it as a
        // string resource id.
        tv6.setText(wifiInfo.getRssi() + "");
        tv7.setText(wifiInfo.getSupplicantState() + "");
        tv8.setText(wifiInfo.getHiddenSSID() + "");
    }

    private void closeOnClick(View view) {
        finish();
    }
}
