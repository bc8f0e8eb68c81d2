// Stand-in for the network utility d.e.a.a (this device's Wi-Fi IPv4 address), written from this app's calls; not the library's code.
package d.e.a;

import android.app.ActivityThread;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class a {
    private a() {
    }

    /**
     * The Wi-Fi IPv4 address from WifiManager's connection info; 0.0.0.0 without one.
     */
    public static InetAddress a() {
        Context context = ActivityThread.currentApplication();
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The address is stored with its first octet in the lowest byte.
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        byte[] bytes = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            // Only thrown for a wrong length, which four bytes is not.
            throw new IllegalStateException(e);
        }
    }
}
