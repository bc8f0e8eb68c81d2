/*
 * Checks two fragments, each attached to a bare host activity. The device-info tab is compared
 * with build values, a media folder filled by ToolsTest.registerMedia and a single shadow back
 * camera, then followed through its image grid into the image viewer. The memo tab is driven
 * through its editor's fields and save button, and its list and the LitePal table are read back.
 * Both tests start from the shared ads-on baseline in TabsTest.hostWithAds. The memo list is read
 * only after the host has been paused and resumed.
 */
package phone.each.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static phone.each.detail.ToolsTest.tap;
import static phone.each.detail.ToolsTest.text;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import host.Host;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import phone.each.detail.activity.AddBwlActivity;
import phone.each.detail.activity.DetailssActivity;
import phone.each.detail.activity.ImageDetailsActivity;
import phone.each.detail.device.CameraUtils;
import phone.each.detail.entity.Bwlmodel;
import phone.each.detail.fragment.Tab2Frament;
import phone.each.detail.fragment.Tab3Frament;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoMemoTest {
    /**
     * Gives each test a fresh directory that registerMedia fills with the media files, so counts
     * never include files from another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TabsTest.hostWithAds();
    }

    /**
     * Idles 300 ms after attaching so the fragment's asynchronous loading has finished before any
     * view is read.
     */
    private static ActivityController<FragmentActivity> host(Fragment fragment) throws Exception {
        ActivityController<FragmentActivity> host = Host.host(fragment);
        Host.idle(300);
        return host;
    }

    @Test
    public void deviceInfoCountsMediaAndOpensTheImageViewerAtTheTappedImage() throws Exception {
        // Writes two PNGs and two videos of 2 s and 999 ms; the picture and video counts asserted
        // below come from these four files.
        ToolsTest.registerMedia(tmp.getRoot());
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Clearing first leaves camera 0, facing back, as the only camera, so the front-camera
        // line must report none.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
        Activity screen = host(new Tab2Frament()).get();
        assertEquals(Build.BRAND, text(screen, "tv_sbxx"));
        assertEquals("android" + Build.VERSION.RELEASE, text(screen, "tv_xtbb"));
        // The expected core count is taken from the running JVM, so the assertion holds on any
        // machine.
        assertEquals(Runtime.getRuntime().availableProcessors() + "核", text(screen, "tv_cpunum"));
        assertEquals("2张", text(screen, "tvzp_num"));
        // the 999 ms video shows as 00:00 and is not counted
        assertEquals("1张", text(screen, "tvsp_num"));
        // the default picture sizes of Robolectric's camera end at 800 x 600; there is no front camera
        assertEquals("后:48 万", text(screen, "tv_sxtnum"));
        assertEquals("前:无", text(screen, "tv_sxtcc"));
        // The back camera's id is the 0 given to addCameraInfo above.
        assertEquals(0, CameraUtils.getBackCameraId());

        Activity grid = tap(Host.find(screen, "iv_zp"));
        assertTrue(grid instanceof DetailssActivity);
        RecyclerView images = (RecyclerView) Host.find(grid, "recycler_picker_media");
        // The grid lists only the two PNGs and not the videos.
        assertEquals(2, images.getAdapter().getItemCount());
        // Tapping the second cell must pass its index as the "position" extra and open the viewer
        // scrolled to that same page, item 1 of 2.
        Activity viewer = tap(images.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(viewer instanceof ImageDetailsActivity);
        assertEquals(1, viewer.getIntent().getIntExtra("position", -1));
        RecyclerView pages = (RecyclerView) Host.find(viewer, "recycler_view");
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void memoRefusesAnEmptyTitleAddsEditsAndListsNewestFirst() throws Exception {
        // The controller is kept so that rows can pause and resume the host later.
        ActivityController<FragmentActivity> host = host(new Tab3Frament());
        Activity screen = host.get();
        AddBwlActivity editor = (AddBwlActivity) tap(Host.find(screen, "topbar_right_btn"));
        ((EditText) Host.find(editor, "ed_content")).setText("two bottles");
        // Content without a title must be refused with a toast, leave the editor open and store no
        // record.
        Host.find(editor, "tv_save").performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertTrue(LitePal.findAll(Bwlmodel.class).isEmpty());
        // Only the title is set here; "two bottles" stays in the content field from the refused
        // attempt and is saved with it.
        save(editor, "Milk", null);
        save((AddBwlActivity) tap(Host.find(screen, "topbar_right_btn")), "Bread", "one loaf");
        RecyclerView list = (RecyclerView) Host.find(screen, "list");
        // Each row gives its title and then its content, and the newer Bread record is listed
        // above Milk.
        assertEquals(List.of("Bread", "one loaf", "Milk", "two bottles"), rows(host, list));

        // Position 1 is the Milk row; tapping it must open the editor prefilled with that record.
        AddBwlActivity edit = (AddBwlActivity) tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("Milk", text(edit, "ed_to_text"));
        save(edit, "Milk 1L", null);
        assertEquals(List.of("Bread", "one loaf", "Milk 1L", "two bottles"), rows(host, list));
        // Editing changes the existing record rather than adding one, so the table still holds
        // two.
        assertEquals(2, LitePal.findAll(Bwlmodel.class).size());
    }

    /**
     * A null content leaves whatever the content field already holds; every save through here must
     * close the editor.
     */
    private static void save(AddBwlActivity editor, String title, String content) {
        ((EditText) Host.find(editor, "ed_to_text")).setText(title);
        if (content != null) {
            ((EditText) Host.find(editor, "ed_content")).setText(content);
        }
        Host.find(editor, "tv_save").performClick();
        assertTrue(editor.isFinishing());
    }

    /** Returns to the memo list and reads its rows' texts. */
    private static List<String> rows(ActivityController<FragmentActivity> host, RecyclerView list) throws Exception {
        // The test relies on the list refreshing when the host is paused and resumed; the idle
        // lets the new rows bind.
        host.pause().resume();
        Host.idle(300);
        List<String> texts = new ArrayList<>();
        // Only attached children are read, so every row must fit on screen to be counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.addAll(Host.texts(list.getChildAt(i)));
        }
        return texts;
    }
}
