package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import org.jsoup.Jsoup;

import mobilemoving.professional.edition.R;
import phone.each.detail.App;

/**
 * The start command (README): starts the app under Robolectric as a phone would, from its
 * launcher activity, or from the screen named by -Dstart.screen (an activity, or a fragment hosted
 * in a plain activity; -Dstart.extras=key=value,... string extras). It takes the user's steps listed
 * in -Dstart.taps in order (a view id to tap, id#n to tap its n-th row or child, id=text to type
 * into a field, id@text to touch that text inside the view's text, back, wait:millis, or a sensor
 * reading such as orientation:90 or accelerometer:2:3:6), follows the activities started and
 * finished through their lifecycle, and prints each screen with its texts, web pages, dialog and
 * toasts, saving a PNG of it under target/screens/.
 * -Dmedia.dir lists a folder's images and videos as the device's media store. Not named like a
 * test: the suite does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot;
    private int toastsPrinted;

    @Test
    public void start() throws Exception {
        Host.setUp();
        String media = System.getProperty("media.dir");
        MediaStoreStandIn.register(media == null ? null : new File(media));
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(open(System.getProperty("start.screen", "phone.each.detail.activity.StartActivity")));
        Host.idle(1500);
        show(stack);
        for (String step : System.getProperty("start.taps", "").split(",")) {
            if (!step.isBlank()) {
                System.out.println("== " + step.trim() + take(stack.peek().get(), step.trim()));
                Host.idle(1500);
                show(stack);
            }
        }
        String[] saved = new File(App.getInstance().getDownloadDirectory()).list();
        if (saved != null && saved.length > 0) {
            System.out.println("== saved under Download/" + App.getInstance().getText(R.string.app_name) + ": " + Arrays.toString(saved));
        }
    }

    /** Takes one step of the user's on the top screen; returns what went wrong, or "". */
    private static String take(Activity top, String step) throws Exception {
        String[] reading = step.split(":");
        if (step.equals("back")) {
            top.onBackPressed();
        } else if (reading[0].equals("wait")) {
            Host.idle(Long.parseLong(reading[1]));
        } else if (Host.SENSORS.containsKey(reading[0])) {
            float[] values = new float[3];
            for (int i = 1; i < reading.length && i <= values.length; i++) {
                values[i - 1] = Float.parseFloat(reading[i]);
            }
            Host.sense(top, Host.SENSORS.get(reading[0]), values);
        } else {
            String[] parts = step.split("[#=@]", 2);
            char how = parts.length > 1 ? step.charAt(parts[0].length()) : ' ';
            View view = Host.find(top, parts[0]);
            if (view != null && how == '#') {
                view = Host.child(view, Integer.parseInt(parts[1]));
            }
            if (view == null) {
                return ": no such view on this screen";
            }
            // As a user would, scrolls to the view first.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            if (how == '=') {
                ((TextView) view).setText(parts[1]);
            } else if (how == '@') {
                return Host.touch((TextView) view, parts[1]) ? "" : ": no such text in this view";
            } else {
                view.performClick();
            }
        }
        return "";
    }

    private ActivityController<? extends Activity> open(String screen) throws Exception {
        Class<?> type = Class.forName(screen);
        if (Fragment.class.isAssignableFrom(type)) {
            return Host.host((Fragment) type.getDeclaredConstructor().newInstance());
        }
        Intent intent = new Intent().setClassName("mobilemoving.professional.edition", screen);
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
    }

    /**
     * Follows the activities started (the covered screen is paused and stopped) and finished (the
     * one below gets the result and resumes; finished screens are destroyed), then prints and saves
     * each screen reached.
     */
    private void show(Deque<ActivityController<? extends Activity>> stack) throws Exception {
        Activity printed = null;
        for (boolean moved = true; moved; ) {
            moved = false;
            for (ActivityController<? extends Activity> next = Host.started(); next != null; next = Host.started()) {
                ActivityController<? extends Activity> covered = stack.peek();
                covered.pause();
                stack.push(next.setup());
                covered.stop();
                Host.idle(1500);
                print(next.get());
                printed = next.get();
            }
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> finished = stack.pop();
                Host.returnResult(finished.get(), stack.peek().get());
                finished.pause();
                if (!stack.peek().get().isFinishing()) {
                    stack.peek().restart().resume();
                }
                finished.stop().destroy();
                Host.idle(1500);
                moved = true;
            }
            for (ActivityController<? extends Activity> below : new ArrayList<>(stack)) {
                if (below != stack.peek() && below.get().isFinishing()) {
                    stack.remove(below);
                    below.destroy();
                }
            }
        }
        if (stack.peek().get() != printed) {
            print(stack.peek().get());
        }
    }

    /** Prints what each WebView under {@code view} was given: the URL it loads, or its HTML's text. */
    private static void printPages(View view) {
        if (view instanceof WebView) {
            ShadowWebView page = shadowOf((WebView) view);
            if (page.getLastLoadedUrl() != null) {
                System.out.println("   web page: " + page.getLastLoadedUrl());
            }
            String html = page.getLastLoadDataWithBaseURL() != null ? page.getLastLoadDataWithBaseURL().data
                    : page.getLastLoadData() != null ? page.getLastLoadData().data : null;
            if (html != null) {
                String text = Jsoup.parse(html).text();
                System.out.println("   web page text: " + (text.length() > 300 ? text.substring(0, 300) + "…" : text));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printPages(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + (++shot) + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + Host.texts(root));
        printPages(root);
        Dialog dialog = Host.dialog(activity);
        if (dialog != null) {
            System.out.println("   dialog: " + Host.texts(dialog.getWindow().getDecorView()));
        }
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            System.out.println("   toast: " + ReflectionHelpers.getField(shadowOf(toasts.get(toastsPrinted)), "text"));
        }
        File file = new File("target/screens/" + shot + "-" + activity.getClass().getSimpleName() + ".png");
        Host.png(dialog != null ? dialog.getWindow().getDecorView() : root, file);
        System.out.println("   saved " + file);
    }
}
