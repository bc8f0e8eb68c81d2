/*
 * Drives StartActivity's first-start consent flow under Robolectric through three launches that
 * share one application and its preferences, so they must run in this order. The first launch
 * shows a PrivacyDialog. Its two message links each open PrivacyActivity, with type 1 and 0, and
 * refusing finishes the screen without starting anything. The second launch agrees, which starts
 * LauncherActivity and writes false under "first" in "LuckyPrivacy". The third launch then shows
 * no dialog and goes straight to LauncherActivity.
 */
package phone.each.detail.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import host.Host;
import java.util.ArrayList;
import java.util.List;
import mobilemoving.professional.edition.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import phone.each.detail.view.PrivacyDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call takes one start off the application shadow's queue, so null means nothing has been
     * started since the last read.
     */
    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void consentOnFirstStartOnly() {
        StartActivity refused = Robolectric.buildActivity(StartActivity.class).setup().get();
        Dialog dialog = Host.dialog(refused);
        assertTrue(dialog instanceof PrivacyDialog);
        TextView message = dialog.findViewById(R.id.message);
        List<String> links = new ArrayList<>();
        for (String link : List.of("用户协议", "隐私政策")) {
            // Each link's intent is read right after its touch, so the two starts are checked one
            // at a time and in order.
            assertTrue(Host.touch(message, link));
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), opened.getComponent().getClassName());
            links.add(link + "=" + opened.getIntExtra("type", -1));
        }
        assertEquals(List.of("用户协议=1", "隐私政策=0"), links);
        dialog.findViewById(R.id.no).performClick();
        assertTrue(refused.isFinishing());
        assertNull(started());

        StartActivity agreed = Robolectric.buildActivity(StartActivity.class).setup().get();
        Host.dialog(agreed).findViewById(R.id.yes).performClick();
        assertTrue(agreed.isFinishing());
        assertEquals(LauncherActivity.class.getName(), started());
        // The default passed here is true, so reading false proves the key was written.
        assertFalse(app.getSharedPreferences("LuckyPrivacy", 0).getBoolean("first", true));

        StartActivity later = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(Host.dialog(later));
        assertTrue(later.isFinishing());
        assertEquals(LauncherActivity.class.getName(), started());
    }
}
