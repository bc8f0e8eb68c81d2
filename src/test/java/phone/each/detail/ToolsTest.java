/*
 * Tests the tool screens, namely compass, spirit level, ruler, the phone and network info screens,
 * local photos and videos and the player, and the size and duration formatters. Sensor readings
 * are pushed with Host.sense. Drawing is checked by replaying a view onto Recorder, a Canvas that
 * keeps the texts, circles and rotations it receives. registerMedia, text and tap are static so
 * that DeviceInfoMemoTest shares them. registerMedia fills a temporary folder with known files so
 * the media screens have fixed content.
 */
package phone.each.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import host.Host;
import host.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import phone.each.detail.activity.CompassActivity;
import phone.each.detail.activity.GradienterActivity;
import phone.each.detail.activity.LocalPhotoActivity;
import phone.each.detail.activity.LocalVideoActivity;
import phone.each.detail.activity.RulerActivity;
import phone.each.detail.activity.ShowInterActivity;
import phone.each.detail.activity.ShowPhoneActivity;
import phone.each.detail.activity.SimplePlayer;
import phone.each.detail.activity.ToolActivity;
import phone.each.detail.device.AlbumUtils;
import phone.each.detail.device.FileUtils;
import phone.each.detail.device.MediaUtils;
import phone.each.detail.view.GradienterView;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TabsTest.hostWithAds();
    }

    /**
     * Two PNGs and two videos (2 s and 999 ms, each an MP4 movie header alone, 1000 units a second),
     * newest first: a.png, b.png, clip.mp4, blink.mp4; no cached albums.
     */
    static void registerMedia(File dir) throws Exception {
        // The private static album cache is cleared through reflection so albums from an earlier
        // test cannot appear.
        Field albums = AlbumUtils.class.getDeclaredField("albums");
        albums.setAccessible(true);
        ((List<?>) albums.get(null)).clear();
        // Names are written oldest first, so a.png, written last, is the newest.
        String[] names = {"blink.mp4", "clip.mp4", "b.png", "a.png"};
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The first two files, blink.mp4 and clip.mp4, are videos; the rest are PNGs.
                if (i < 2) {
                    // A 36-byte moov box holding only a 28-byte mvhd: version and flags, creation
                    // and modification times as zeros, timescale 1000, then a duration of 999 or
                    // 2000 units.
                    out.write(ByteBuffer.allocate(36).putInt(36).put("moov".getBytes()).putInt(28).put("mvhd".getBytes())
                            .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(i == 0 ? 999 : 2000).array());
                } else {
                    // A 4 x 4 ARGB bitmap written as PNG gives each image file real, decodable
                    // content.
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            // Each file is one minute newer than the one before it, starting from a fixed base
            // timestamp, which fixes the newest-first order.
            file.setLastModified(1_600_000_000_000L + i * 60_000L);
        }
        MediaStoreStandIn.register(dir);
    }

    static String text(Activity activity, String id) {
        return ((TextView) Host.find(activity, id)).getText().toString();
    }

    /**
     * Idles both before and after fetching the started activity so that its own startup work
     * settles too.
     */
    static Activity tap(View view) throws Exception {
        view.performClick();
        Host.idle(300);
        Activity next = Host.next();
        Host.idle(300);
        return next;
    }

    /** Records the texts and circles a view draws. */
    private static final class Recorder extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<float[]> circles = new ArrayList<>();
        final List<Double> rotations = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }

        @Override
        public void drawCircle(float x, float y, float radius, Paint paint) {
            circles.add(new float[]{x, y, radius});
        }

        @Override
        public void concat(Matrix matrix) {
            float[] values = new float[9];
            matrix.getValues(values);
            // Only matrices with a non-zero skew-y term are counted as rotations; atan2 of sine
            // and cosine gives degrees in (-180, 180], so a -200° turn reads as 160°.
            if (values[Matrix.MSKEW_Y] != 0) {
                rotations.add(Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])));
            }
            // Passing the matrix on keeps the canvas transform correct for whatever is drawn after
            // it.
            super.concat(matrix);
        }

        static Recorder of(View view) {
            Recorder canvas = new Recorder();
            Host.draw(view, canvas);
            return canvas;
        }
    }

    @Test
    public void toolsShowTheirReadingsAndOpenTheirScreens() throws Exception {
        Activity compass = Robolectric.setupActivity(CompassActivity.class);
        // Only the latest azimuth, 200, must be shown, as whole degrees plus the direction name.
        Host.sense(compass, Sensor.TYPE_ORIENTATION, 90, 0, 0);
        Host.sense(compass, Sensor.TYPE_ORIENTATION, 200, 0, 0);
        assertEquals("200°南", text(compass, "tv_compass"));
        // Idling 300 ms lets the dial's turn animation finish before it is drawn.
        Host.idle(300);
        // once its animation has ended, the dial stays turned by -200° (160°)
        assertEquals(List.of(160.0), Recorder.of(Host.find(compass, "iv_compass").getRootView()).rotations.stream()
                .map(angle -> (double) Math.round(angle)).collect(Collectors.toList()));

        Activity level = Robolectric.setupActivity(GradienterActivity.class);
        Host.sense(level, Sensor.TYPE_ACCELEROMETER, 2, 3, 6);
        Host.sense(level, Sensor.TYPE_MAGNETIC_FIELD, 0, 20, -40);
        // gravity (2,3,6)/7: pitch asin(3/7) = 25.4°, roll atan2(2,6) = 18.4°
        assertEquals("25°", text(level, "tv_gradienter1"));
        assertEquals("18°", text(level, "tv_gradienter2"));
        View dial = Host.find(level, "gradienterView");
        // Every drawn circle must lie wholly inside the view, that is centre minus radius at least
        // 0 and centre plus radius at most the width or height.
        for (float[] circle : Recorder.of(dial).circles) {
            // the ring and the bubble inside the view
            assertTrue(circle[0] >= circle[2] && circle[0] + circle[2] <= dial.getWidth()
                    && circle[1] >= circle[2] && circle[1] + circle[2] <= dial.getHeight());
        }

        Activity ruler = Robolectric.setupActivity(RulerActivity.class);
        View rulerView = Host.find(ruler, "ruler_view");
        RadioGroup units = (RadioGroup) Host.find(ruler, "rg_ruler");
        // The first text the ruler draws is its unit label, which follows the checked radio
        // button.
        assertEquals("cm", Recorder.of(rulerView).texts.get(0));
        units.getChildAt(1).performClick();
        assertEquals("in", Recorder.of(rulerView).texts.get(0));
        units.getChildAt(0).performClick();
        assertEquals("cm", Recorder.of(rulerView).texts.get(0));

        registerMedia(tmp.getRoot());
        // The network screen must show this SSID and the 72 link speed as 72Mbps.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(wifi).setLinkSpeed(72);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        Activity tools = Robolectric.setupActivity(ToolActivity.class);
        // Each row gives the button id, the expected screen class, its first text and a text it
        // must contain; an empty string matches any screen.
        Object[][] screens = {
                {"qib1", ShowPhoneActivity.class, "手机信息", "品牌：" + Build.BRAND},
                {"qib2", ShowPhoneActivity.class, "CPU信息", "核心数：" + Runtime.getRuntime().availableProcessors()},
                {"qib3", ShowPhoneActivity.class, "存储信息", "内部存储总量："},
                {"qib4", ShowInterActivity.class, "网络信息", "HomeNet"},
                {"qib_image", LocalPhotoActivity.class, "本地图片", ""},
                {"qib_video", LocalVideoActivity.class, "本地视频", "00:02"},
        };
        // After the loop this holds the last screen opened, the video list.
        Activity screen = null;
        for (Object[] row : screens) {
            screen = tap(Host.find(tools, (String) row[0]));
            assertEquals(row[1], screen.getClass());
            String texts = Host.texts(screen.getWindow().getDecorView()).toString();
            // The text list's string starts with "[" and the screen's first text, so that text
            // must be the title.
            assertTrue(texts, texts.startsWith("[" + row[2]) && texts.contains((String) row[3]));
            if (row[1] == ShowInterActivity.class) {
                assertEquals("72Mbps", text(screen, "tv5"));
            } else if (row[1] == LocalPhotoActivity.class) {
                assertEquals(2, ((RecyclerView) Host.find(screen, "list")).getAdapter().getItemCount());
            }
        }
        RecyclerView videos = (RecyclerView) Host.find(screen, "list");
        // Both videos are listed here, including the 999 ms one.
        assertEquals(2, videos.getAdapter().getItemCount());
        // Position 0 is clip, the newer of the two videos; its row shows the name without
        // extension, the file size and 00:02.
        View clip = videos.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("[clip, " + FileUtils.formatFileSize(new File(tmp.getRoot(), "clip.mp4").length()) + ", 00:02]",
                Host.texts(clip).toString());
        Activity player = tap(clip);
        assertEquals(SimplePlayer.class, player.getClass());
        // The player gets the video's absolute path in the "rawId" extra.
        assertEquals(new File(tmp.getRoot(), "clip.mp4").getAbsolutePath(), player.getIntent().getStringExtra("rawId"));
        assertTrue(Host.texts(player.getWindow().getDecorView()).contains("clip"));
        // Idling 2.5 s, longer than the 2 s clip, lets playback end so the end-of-play text
        // appears.
        Host.idle(2500);
        assertTrue(Host.texts(player.getWindow().getDecorView()).contains("播放结束"));
    }

    @Test
    public void compassDirectionBoundaries() {
        Activity compass = Robolectric.setupActivity(CompassActivity.class);
        // Each boundary is tested on both sides: 30 is still north and 30.5 northeast, and the int
        // cast shows 30.5 as 30°.
        float[] azimuths = {0, 30, 30.5f, 59.5f, 60, 120, 120.5f, 149.5f, 150, 210, 210.5f, 239.5f, 240, 300, 300.5f, 329.5f, 330, 359.5f};
        String[] names = {"北", "北", "东北", "东北", "东", "东", "东南", "东南", "南", "南", "西南", "西南", "西", "西", "西北", "西北", "北", "北"};
        for (int i = 0; i < azimuths.length; i++) {
            Host.sense(compass, Sensor.TYPE_ORIENTATION, azimuths[i], 0, 0);
            assertEquals((int) azimuths[i] + "°" + names[i], text(compass, "tv_compass"));
        }
    }

    @Test
    public void levelBubbleIsClampedInsideTheRing() {
        GradienterView level = new GradienterView(RuntimeEnvironment.getApplication());
        int size = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY);
        level.measure(size, size);
        level.setAngles(0.5, 0);
        // 400 px a quarter turn, so 0.5 rad is 127.3 px right of the centre (400, 400)
        float[] bubble = Recorder.of(level).circles.get(2);
        assertEquals(527.32f, bubble[0], 0.01f);
        assertEquals(400f, bubble[1], 0.01f);
        level.setAngles(-Math.PI, Math.PI);
        // pulled back to 400 - 50 = 350 px from the centre, in the same direction (down-left)
        bubble = Recorder.of(level).circles.get(2);
        // 350 / √2 ≈ 247.5 px on each axis, giving about (152.5, 647.5).
        assertEquals(400 - 350 / Math.sqrt(2), bubble[0], 0.01);
        assertEquals(400 + 350 / Math.sqrt(2), bubble[1], 0.01);
    }

    @Test
    public void sizesAndDurationsAtTheirBoundaries() {
        // Units change at each power of 1024, so 1536 bytes is 1.50KB, while zero alone prints
        // without decimals.
        long[] sizes = {0, 1023, 1024, 1536, 1 << 20, 1L << 30, 5L << 30};
        String[] shown = {"0B", "1023.00B", "1.00KB", "1.50KB", "1.00MB", "1.00GB", "5.00GB"};
        for (int i = 0; i < sizes.length; i++) {
            assertEquals(shown[i], FileUtils.formatFileSize(sizes[i]));
        }
        // A zero duration gives null rather than 00:00.
        assertNull(FileUtils.formatDuration(0));
        // Seconds are truncated, so 999 ms shows 00:00 and 59999 ms shows 00:59. From 3600000 ms
        // formatDuration adds an hour field, while formatVideoDuration keeps counting minutes:
        // 3725000 ms is 01:02:05 or 62:05.
        long[] millis = {999, 1000, 59_999, 60_000, 3_599_999, 3_600_000, 3_725_000};
        String[] clock = {"00:00", "00:01", "00:59", "01:00", "59:59", "01:00:00", "01:02:05"};
        String[] minutes = {"00:00", "00:01", "00:59", "01:00", "59:59", "60:00", "62:05"};
        for (int i = 0; i < millis.length; i++) {
            assertEquals(clock[i], FileUtils.formatDuration(millis[i]));
            assertEquals(minutes[i], MediaUtils.formatVideoDuration(millis[i]));
        }
    }
}
