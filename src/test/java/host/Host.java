package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.server.ApiServer;

/** The host's part, as a phone and its user would do it: shared by the start command and the tests. */
public final class Host {
    private Host() {
    }

    /**
     * Keeps api.host as given on the command line, else starts the stand-in server and points
     * api.host at it; grants every permission the app asks for; gives the phone what Robolectric's
     * default device lacks: a battery charged to -Dbattery.level percent (76 when not given), Wi-Fi
     * at 127.0.0.1 connected to an access point, an orientation sensor, an accelerometer and a
     * magnetic-field sensor, the storage figures of this machine's disk, a back and a front camera.
     * Clears what outlives a test in the JVM: screens of earlier tests still on the event bus, and
     * ButterKnife's click debounce left shut when its re-enabling message went with the last looper.
     */
    public static void setUp() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((List<?>) subscribers.get(EventBus.getDefault())).clear();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // The command line's value is recorded once a JVM: tests point api.host elsewhere for a while.
        String given = System.getProperty("host.given.api.host", System.getProperty("api.host", ""));
        System.setProperty("host.given.api.host", given);
        System.setProperty("api.host", given.isEmpty() ? "127.0.0.1:" + ApiServer.start() : given);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY,
                Integer.getInteger("battery.level", 76));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(wifi).setBSSID("a4:50:46:3c:7e:21");
        shadowOf(wifi).setLinkSpeed(144);
        shadowOf(wifi).setRssi(-52);
        shadowOf(wifi).setSupplicantState(SupplicantState.COMPLETED);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        for (int type : SENSORS.values()) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        File disk = new File("/");
        for (File path : new File[]{Environment.getDataDirectory(), Environment.getExternalStorageDirectory()}) {
            ShadowStatFs.registerStats(path, (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                    (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        }
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
    }

    /** The sensors of the phone, by the names a reading gives them. */
    static final Map<String, Integer> SENSORS = Map.of("orientation", Sensor.TYPE_ORIENTATION,
            "accelerometer", Sensor.TYPE_ACCELEROMETER, "magnetic", Sensor.TYPE_MAGNETIC_FIELD);

    /** Delivers a reading of one of the phone's sensors to the app's listeners. */
    public static void sense(Context context, int type, float... values) {
        SensorManager sensors = context.getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).build());
    }

    /** Runs the main looper and lets the app's worker threads go on for about {@code millis}. */
    public static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 25) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the activity that the app last started, or returns null when it started none. */
    public static Activity next() {
        ActivityController<? extends Activity> next = started();
        return next == null ? null : next.setup().get();
    }

    /** The activity that the app last started, built but not yet created; null when it started none. */
    public static ActivityController<? extends Activity> started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Opens a plain activity that hosts the fragment, as the app has no screen of its own for it. */
    public static ActivityController<FragmentActivity> host(Fragment fragment) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The n-th child of a view (0-based): a list's or grid's row at that position, scrolled to. */
    public static View child(View view, int n) throws InterruptedException {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).scrollToPosition(n);
            idle(100);
            RecyclerView.ViewHolder row = ((RecyclerView) view).findViewHolderForAdapterPosition(n);
            return row == null ? null : row.itemView;
        }
        return view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(n) : null;
    }

    /**
     * Touches the view's text in the middle of {@code text}, as a finger on that spot would (its
     * movement method gets the touch); false when it is not there. Where the text stands more than
     * once, the place a link covers is the one touched (a user aims at the link), else the first.
     */
    public static boolean touch(TextView view, String text) {
        String whole = view.getText().toString();
        int start = whole.indexOf(text);
        for (int at = start; at >= 0 && view.getText() instanceof Spanned; at = whole.indexOf(text, at + 1)) {
            if (((Spanned) view.getText()).getSpans(at, at + text.length(), ClickableSpan.class).length > 0) {
                start = at;
                break;
            }
        }
        Layout layout = view.getLayout();
        if (start < 0 || layout == null) {
            return false;
        }
        int middle = start + text.length() / 2;
        int line = layout.getLineForOffset(middle);
        float x = view.getTotalPaddingLeft() - view.getScrollX() + layout.getPrimaryHorizontal(middle);
        float y = view.getTotalPaddingTop() - view.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(touch);
            touch.recycle();
        }
        return true;
    }

    /** Hands the result of a finished activity to the one that started it for a result, if it did. */
    public static void returnResult(Activity finished, Activity parent) {
        try {
            shadowOf(parent).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // Started without asking for a result.
        }
    }

    /** The activity's open dialog shown last, if any. */
    public static Dialog dialog(Activity activity) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && owner != activity) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (owner == activity && shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Finds the view with this id name in the activity's open dialog, else in the activity. */
    public static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = dialog(activity);
        View view = dialog == null ? null : dialog.findViewById(id);
        return view != null ? view : activity.findViewById(id);
    }

    /** The texts of the visible text views under {@code view}, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Draws {@code view} as it is at this moment, animations included: Robolectric draws no frames,
     * which would set the drawing time that animations read.
     */
    public static void draw(View view, Canvas canvas) {
        Object attached = ReflectionHelpers.getField(view, "mAttachInfo");
        if (attached != null) {
            ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
        }
        view.draw(canvas);
    }

    /** Draws {@code view} as it is laid out and saves it as a PNG file. */
    public static void png(View view, File file) throws IOException {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(view, new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
