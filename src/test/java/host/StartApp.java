package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the app under Robolectric as a phone would, from its
 * launcher activity, or from the screen named by -Dstart.screen (an activity, or a fragment hosted
 * in a plain activity; -Dstart.extras=key=value,... string extras). It taps the view ids listed in
 * -Dstart.taps in order, follows the activities started, and prints each screen with its texts,
 * dialog and toasts, saving a PNG of it under target/screens/. -Dmedia.dir lists a folder's
 * images and videos as the device's media store. Not named like a test: the suite does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int shot;

    @Test
    public void start() throws Exception {
        Host.setUp();
        String media = System.getProperty("media.dir");
        MediaStoreStandIn.register(media == null ? null : new File(media));
        Deque<Activity> stack = new ArrayDeque<>();
        stack.push(open(System.getProperty("start.screen", "phone.each.detail.activity.StartActivity")));
        Host.idle(1500);
        show(stack);
        String taps = System.getProperty("start.taps", "");
        for (String tap : taps.split(",")) {
            if (tap.isBlank()) {
                continue;
            }
            View view = Host.find(stack.peek(), tap.trim());
            System.out.println("== tap " + tap.trim() + (view == null ? ": no such view on this screen" : ""));
            if (view != null) {
                view.performClick();
                Host.idle(1500);
                show(stack);
            }
        }
    }

    private Activity open(String screen) throws Exception {
        Class<?> type = Class.forName(screen);
        if (Fragment.class.isAssignableFrom(type)) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) type.getDeclaredConstructor().newInstance()).commitNow();
            return host;
        }
        Intent intent = new Intent().setClassName("mobilemoving.professional.edition", screen);
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
    }

    /** Follows the activities started and finished, then prints and saves each screen reached. */
    private void show(Deque<Activity> stack) throws Exception {
        Activity printed = null;
        for (Activity next = Host.next(); next != null; next = Host.next()) {
            stack.push(next);
            Host.idle(1500);
            print(next);
            printed = next;
        }
        while (stack.size() > 1 && stack.peek().isFinishing()) {
            Host.returnResult(stack.pop(), stack.peek());
            Host.idle(1500);
        }
        if (stack.peek() != printed) {
            print(stack.peek());
        }
    }

    private void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen " + (++shot) + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.println("   texts: " + Host.texts(root));
        Dialog dialog = Host.dialog();
        if (dialog != null) {
            System.out.println("   dialog: " + Host.texts(dialog.getWindow().getDecorView()));
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        File file = new File("target/screens/" + shot + "-" + activity.getClass().getSimpleName() + ".png");
        Host.png(dialog != null ? dialog.getWindow().getDecorView() : root, file);
        System.out.println("   saved " + file);
    }
}
