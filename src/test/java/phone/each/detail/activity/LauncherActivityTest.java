package phone.each.detail.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import host.Host;
import java.net.ServerSocket;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import phone.each.detail.MainActivity;
import phone.each.detail.ad.AdActivity;
import phone.each.detail.ad.AdConfig;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    @After
    public void restoreServer() throws Exception {
        ApiServer.stop();
        Host.setUp();
    }

    /** Runs the launcher with these slot ids from a blank config; returns "adMode interval allowed paused". */
    private static String launch(String nativeSlot, String channelSlot) throws Exception {
        AdConfig.setSlotIdNative(nativeSlot);
        AdConfig.setSlotIdHuawei(channelSlot);
        AdConfig.adMode = 0;
        AdConfig.adsAllowed = false;
        AdActivity.adIntervalMillis = 5;
        Robolectric.buildActivity(LauncherActivity.class).setup();
        for (int i = 0; i < 200; i++) {
            Host.idle(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                return AdConfig.adMode + " " + AdActivity.adIntervalMillis + " " + AdConfig.adsAllowed + " " + AdConfig.adsPaused;
            }
        }
        throw new AssertionError("MainActivity not reached");
    }

    private static String launch(String nativeSlot, boolean pausedBefore) throws Exception {
        AdConfig.adsPaused = pausedBefore;
        return launch(nativeSlot, "h");
    }

    @Test
    public void endsInMainWithServerConfig() throws Exception {
        Host.setUp();
        assertEquals("1 3600000 true false", launch("YOUR_SLOT_ID_NATIVE", false));
    }

    @Test
    public void configRules() throws Exception {
        ApiServer.stop();
        String data = getClass().getResource("/launcher-config.json").getPath();
        System.setProperty("api.host", "127.0.0.1:" + ApiServer.start(data));
        // adMode "3" taken, minutes to ms; non-Huawei channel allows ads despite zol and mode 3
        assertEquals("3 120000 true false", launch("m3", false));
        // other adMode: vacation; bad adDelay ignored
        assertEquals("7 5 true false", launch("m9", false));
        // status "0" and this channel's entry "5.3" pause; either alone does not; closeAd pauses
        assertTrue(launch("pause", false).endsWith("true"));
        assertTrue(launch("status1", false).endsWith("false"));
        assertTrue(launch("other", false).endsWith("false"));
        assertTrue(launch("close", false).endsWith("true"));
        // no config for the key: the pause follows closeAd (0), clearing an earlier one
        assertEquals("0 5 false false", launch("unknown", true));
        // slot id "1", or no slot id for the channel: the slot ids come by package key
        for (String[] slots : new String[][]{{"1", "h"}, {"m3", ""}}) {
            AdConfig.adsPaused = false;
            assertEquals("4 60000 true false", launch(slots[0], slots[1]));
            assertEquals("n2 h2 i2 s2 b2 r2", String.join(" ", AdConfig.getSlotIdNative(), AdConfig.getSlotIdForChannel(),
                    AdConfig.getSlotIdInterstitial(), AdConfig.getSlotIdSplash(), AdConfig.getSlotIdBanner(), AdConfig.getSlotIdReward()));
        }
    }

    @Test
    public void serverDownRetriesTwiceThenGoesOn() throws Exception {
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("api.host", "127.0.0.1:" + port);
        assertEquals("0 5 false false", launch("YOUR_SLOT_ID_NATIVE", false));
        assertEquals(3, ShadowLog.getLogsForTag("RxHttp").stream().filter(l -> l.msg.contains("failed")).count());
    }
}
