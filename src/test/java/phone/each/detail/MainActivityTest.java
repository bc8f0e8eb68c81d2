/*
 * Launches MainActivity under Robolectric to check tab switching, the send button's path past a
 * full-screen ad, and how often the banner ad is stamped. The ad state lives in static fields of
 * AdConfig and AdActivity that outlast each launch. adsOn therefore resets them before every test,
 * and the throttle test reads and rewrites lastAdTime between launches.
 */
package phone.each.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import androidx.viewpager.widget.ViewPager;
import host.Host;
import java.util.List;
import mobilemoving.professional.edition.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import phone.each.detail.activity.SendMiddleActivity;
import phone.each.detail.ad.AdActivity;
import phone.each.detail.ad.AdConfig;
import phone.each.detail.ad.AdPreference;
import phone.each.detail.device.FileTransfer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void adsOn() throws Exception {
        Host.setUp();
        AdConfig.adsPaused = false;
        AdConfig.adMode = 1;
        // A zero last-shown time with a 60000 ms interval lets the first launch in a test show an
        // ad.
        AdActivity.lastAdTime = 0;
        AdActivity.adIntervalMillis = 60000;
    }

    private static MainActivity main() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idle(200);
        return main;
    }

    @Test
    public void tabTapSwitchesPage() throws Exception {
        MainActivity main = main();
        ViewGroup tabs = main.findViewById(R.id.tabs);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(List.of("首页", "资讯", "工具", "我的"), Host.texts(tabs));
        // Tabs are tapped out of order so each index is reached from a different page.
        for (int tab : new int[]{3, 1, 2, 0}) {
            tabs.getChildAt(tab).performClick();
            Host.idle(100);
            assertEquals(tab, pager.getCurrentItem());
        }
    }

    @Test
    public void unfilledFullScreenAdStillGoesOn() throws Exception {
        AdPreference.init(new com.bytedance.sdk.openadsdk.TTAdSdk.Callback() {
            public void success() {
            }

            public void fail(int code, String msg) {
            }
        });
        // Sets no remote host and a zero transfer status before send is tapped.
        FileTransfer.remoteHost = null;
        FileTransfer.transferStatus = 0;
        // A non-null marker that must read null after the tap shows the ad step ran, while the
        // send screen must still be the next activity started.
        AdActivity.lastAdActivityName = "none";
        MainActivity main = main();
        Host.find(main, "qib_send").performClick();
        Host.idle(300);
        assertNull(AdActivity.lastAdActivityName);
        assertEquals(SendMiddleActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerThrottledByIntervalAndPause() throws Exception {
        main();
        long shown = AdActivity.lastAdTime;
        // The first launch stamps a positive show time.
        assertTrue(shown > 0);
        main();
        // A second launch inside the interval must leave the stamp unchanged.
        assertEquals(shown, AdActivity.lastAdTime);
        // Moving the stamp back 60001 ms puts it just past the 60000 ms interval, so the next
        // launch shows again and stamps a time no earlier than before.
        AdActivity.lastAdTime = shown - 60001;
        main();
        assertTrue(AdActivity.lastAdTime >= shown);
        // With ads paused, nothing is stamped even though a zero stamp is far past the interval.
        AdConfig.adsPaused = true;
        AdActivity.lastAdTime = 0;
        main();
        assertEquals(0, AdActivity.lastAdTime);
    }
}
