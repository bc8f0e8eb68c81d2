/*
 * Runs the app's sender and receiver against a real socket on port 9999 of the loopback address
 * inside Robolectric. setUp clears FileTransfer's static queue, statuses, remote host and status,
 * and stops any receiver left from an earlier test, because a live receive loop keeps the port
 * bound. tearDown does the same and also clears "camera.frame". The helpers build inputs: PNG
 * images registered through MediaStoreStandIn, a QR image whose path goes into "camera.frame", and
 * raw socket writes in the receiver's two-connection protocol. waitFor polls with Host.idle so
 * that worker threads and main-thread posts can finish.
 */
package phone.each.detail.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.ContactsContract;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver.InsertStatement;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import host.MediaStoreStandIn;
import mobilemoving.professional.edition.R;
import phone.each.detail.ad.AdConfig;
import phone.each.detail.device.FileTransfer;
import phone.each.detail.entity.MediaModel;
import phone.each.detail.fragment.HomeFrament;

/** Sending and receiving over port 9999 of this machine, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferTest {
    /**
     * Gives each test fresh files that are deleted afterwards; file() and frame() are instance
     * methods because they need it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        FileTransfer.pendingFiles.clear();
        FileTransfer.transmissionStatuses.clear();
        FileTransfer.remoteHost = "";
        FileTransfer.transferStatus = 0;
        stopReceiver();
        AdConfig.adsPaused = true;
    }

    @After
    public void tearDown() throws Exception {
        AdConfig.adsPaused = false;
        System.clearProperty("camera.frame");
        stopReceiver();
    }

    @Test
    public void sendsPickedImagesToTheScannedReceiver() throws Exception {
        File media = tmp.newFolder();
        image(new File(media, "a.png"), Color.RED);
        image(new File(media, "b.png"), Color.BLUE);
        MediaStoreStandIn.register(media);
        frame("127.0.0.1");
        startReceiver();
        SendMiddleActivity send = Robolectric.buildActivity(SendMiddleActivity.class).setup().get();
        send.findViewById(R.id.ivSendImage).performClick();
        Activity picker = Host.next();
        // The idle lets the grid bind its items, since tap needs view holders at positions 0 and
        // 1.
        Host.idle(300);
        tap(picker, 0);
        tap(picker, 1);
        Host.find(picker, "topbar_right_btn").performClick();
        // Handing the picker's result back makes the send screen start the scan screen, which is
        // the next activity taken.
        Host.returnResult(picker, send);
        Activity scan = Host.next();
        // Gives the scanner time to decode the frame before its result is returned.
        Host.idle(500);
        Host.returnResult(scan, send);
        assertTrue(send.isFinishing());
        assertEquals("发送完成~", transmit(shadowOf(send).getNextStartedActivity()));
        for (String name : new String[]{"a.png", "b.png"}) {
            // Each received file in the download folder must match its source byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(media, name).toPath()), Files.readAllBytes(new File(download(), name).toPath()));
        }
    }

    @Test
    public void waitingScreenShowsItsAddressAndLogsAReceivedFile() throws Exception {
        WaitingConnectionActivity waiting = Robolectric.buildActivity(WaitingConnectionActivity.class).setup().get();
        ImageView qr = waiting.findViewById(phone.each.detail.R.id.iv_qr_code);
        assertEquals("127.0.0.1", decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        // set up at its start and again at its first resume, it listens for connectivity once
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction("android.net.conn.CONNECTIVITY_CHANGE")).count());
        // The screen opens its server socket in the background; sending earlier would have its
        // connection refused.
        waitFor(() -> FileTransfer.serverSocket != null);
        FileTransfer.pendingFiles.add(file("note.txt", "hello"));
        FileTransfer.remoteHost = "127.0.0.1";
        // sendFiles blocks on sockets, so it runs on its own thread while this thread polls the
        // log text.
        new Thread(FileTransfer::sendFiles).start();
        TextView log = waiting.findViewById(phone.each.detail.R.id.tv_waiting_connection);
        waitFor(() -> log.getText().toString().contains("接收完成~"));
        assertTrue(log.getText().toString().contains("接收成功：note.txt"));
        assertEquals("hello", new String(Files.readAllBytes(new File(download(), "note.txt").toPath())));
    }

    @Test
    public void receiverStoresContactsAndKeepsFileNamesInsideTheDownloadFolder() throws Exception {
        startReceiver();
        // A contacts message is only the first line: "联系人", then JSON mapping a name to entries
        // with "content". No data connection follows it.
        send("联系人\n{\"Ann\":[{\"content\":\"123\"}]}\n", null);
        send("../x.txt", "one");
        send("a/b.txt", "two");
        // b.txt is the last file sent, and its 3 bytes ("two") mark the end of the run.
        waitFor(() -> new File(download(), "b.txt").length() == 3);
        assertEquals("one", new String(Files.readAllBytes(new File(download(), "x.txt").toPath())));
        // A name with "../" or a folder part is cut to its last component, so nothing lands beside
        // the download folder and no subfolder "a" appears.
        assertFalse(new File(download().getParentFile(), "x.txt").exists());
        assertFalse(new File(download(), "a").exists());
        List<InsertStatement> inserts = shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        // One contact gives three inserts in order: a raw contact, then its given name, then its
        // phone number.
        assertEquals(3, inserts.size());
        assertEquals(ContactsContract.RawContacts.CONTENT_URI, inserts.get(0).getUri());
        assertEquals("Ann", inserts.get(1).getContentValues().getAsString(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
        assertEquals("123", inserts.get(2).getContentValues().getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
    }

    @Test
    public void failedConnectionResetsTheSendState() throws Exception {
        ArrayList<MediaModel> list = new ArrayList<>();
        list.add(file("a.png", "x"));
        assertEquals("发送失败！", transmit(new Intent().putExtra("type", 1)
                .putParcelableArrayListExtra("mediaList", list).putExtra("ip", "127.0.0.1")));
        assertTrue(FileTransfer.pendingFiles.isEmpty());
        assertTrue(FileTransfer.transmissionStatuses.isEmpty());
    }

    @Test
    public void scanRefusesAnythingButADottedIPv4Address() throws Exception {
        // Each text fails as an address: one is not numeric, one has an octet above 255, one has
        // three parts and one has a port.
        for (String text : new String[]{"hello", "256.1.1.1", "1.2.3", "1.2.3.4:9999"}) {
            frame(text);
            ShadowToast.reset();
            ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
            waitFor(() -> ShadowToast.getLatestToast() != null);
            // The extra idle leaves time for any second scanner to show a second toast, which
            // makes the count of 1 meaningful.
            Host.idle(200);
            // one scanner per screen, though both its start and its first resume may start one
            assertEquals(text, 1, ShadowToast.shownToastCount());
            assertEquals(text, "未识别的设备！", ShadowToast.getTextOfLatestToast());
            assertFalse(text, scan.isFinishing());
        }
    }

    @Test
    public void pickerRefusesBelowItsMinimumAndStopsAtItsMaximum() throws Exception {
        File media = tmp.newFolder();
        for (int i = 0; i < 3; i++) image(new File(media, i + ".png"), Color.GREEN);
        MediaStoreStandIn.register(media);
        // Three images with a min and max of 2: confirming with no pick gives "请选择图片", with one
        // pick gives "最少2张图片", and a third pick shows a dialog instead of being added.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerMediaActivity.class)
                .putExtra("type", 1).putExtra("min", 2).putExtra("max", 2);
        Activity picker = Robolectric.buildActivity(PickerMediaActivity.class, intent).setup().get();
        Host.idle(300);
        Host.find(picker, "topbar_right_btn").performClick();
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        tap(picker, 0);
        Host.find(picker, "topbar_right_btn").performClick();
        assertEquals("最少2张图片", ShadowToast.getTextOfLatestToast());
        tap(picker, 1);
        tap(picker, 2);
        Host.idle(50);
        assertTrue(Host.texts(Host.dialog(picker).getWindow().getDecorView()).contains("最多2张图片！"));
        Host.dialog(picker).dismiss();
        Host.find(picker, "topbar_right_btn").performClick();
        // Confirming with two picks finishes the picker with both models under "pickerMedia".
        assertTrue(picker.isFinishing());
        assertEquals(2, shadowOf(picker).getResultIntent().getParcelableArrayListExtra("pickerMedia").size());
    }

    @Test
    public void homeRefusesToReceiveWhileSendingAndToSendWhileReceiving() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A bare FragmentActivity hosts HomeFrament alone, so only the fragment's click rules are
        // tested.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFrament()).commitNow();
        // A queued file with a remote host counts as sending. Status 1 counts as receiving. Status
        // 2 with an empty queue lets send open SendMiddleActivity.
        FileTransfer.pendingFiles.add(new MediaModel());
        FileTransfer.remoteHost = "127.0.0.1";
        assertNull(click(host, phone.each.detail.R.id.qib_receive));
        assertEquals("正在发送中，请稍后...", ShadowToast.getTextOfLatestToast());
        FileTransfer.pendingFiles.clear();
        FileTransfer.transferStatus = 1;
        assertNull(click(host, phone.each.detail.R.id.qib_send));
        assertEquals("正在接收中，请稍后...", ShadowToast.getTextOfLatestToast());
        FileTransfer.transferStatus = 2;
        assertEquals(SendMiddleActivity.class.getName(), click(host, phone.each.detail.R.id.qib_send).getComponent().getClassName());
    }

    /** Taps a view and returns the activity intent started, if any. */
    private static Intent click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Host.idle(50);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens TransmissionActivity as the app shows it and waits for the send to end, returning the tip shown. */
    private static String transmit(Intent intent) throws Exception {
        Robolectric.buildActivity(TransmissionActivity.class, intent).setup();
        // The send has ended only when remoteHost has been emptied and a tip has been shown.
        waitFor(() -> FileTransfer.remoteHost.isEmpty() && ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static File download() {
        // Received files go into a folder named after app_name inside the public Downloads
        // directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /** Ends the app's receive loop, which has no exit of its own, and frees port 9999. */
    private static void stopReceiver() throws Exception {
        // Ending the receive loop takes three steps. First, a replacement socket is put in the
        // field; its accept releases the latch and throws ThreadDeath, an Error that a catch of
        // Exception lets through. Second, the real socket is closed, so the blocked accept fails.
        // Third, when the loop calls accept again, it reaches the replacement, and its thread
        // ends. The wait is at most 5 seconds.
        ServerSocket open = FileTransfer.serverSocket;
        if (open != null) {
            CountDownLatch stopped = new CountDownLatch(1);
            FileTransfer.serverSocket = new ServerSocket() {
                @Override public Socket accept() {
                    stopped.countDown();
                    throw new ThreadDeath();
                }
            };
            open.close();
            stopped.await(5, TimeUnit.SECONDS);
            // The replacement was never bound. Closing it and nulling the field lets the next
            // startReceiver bind 9999 again.
            FileTransfer.serverSocket.close();
            FileTransfer.serverSocket = null;
        }
        FileTransfer.receiving = false;
    }

    private static void startReceiver() throws Exception {
        // The port is bound on the test thread, so it is listening before the poller thread runs
        // and before any send.
        FileTransfer.serverSocket = new ServerSocket(9999);
        FileTransfer.receiving = true;
        new Thread(ConnectionPoller.instance).start();
    }

    /** FileTransfer's protocol: a first line on one connection, then the data (if any) on another. */
    private static void send(String line, String data) throws Exception {
        // With data null, a single connection carries only the line. Otherwise a second connection
        // carries the data. Closing each socket ends that part for the reader.
        for (String part : data == null ? new String[]{line} : new String[]{line, data}) {
            try (Socket socket = new Socket("127.0.0.1", 9999); OutputStream out = socket.getOutputStream()) {
                out.write(part.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private MediaModel file(String name, String text) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes());
        MediaModel model = new MediaModel();
        model.setPath(file.getPath());
        model.setName(name);
        return model;
    }

    private void frame(String text) throws Exception {
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 400-pixel black QR code of the text as PNG, and the system property points
            // at the file.
            com.king.zxing.util.CodeUtils.createQRCode(text, 400, Color.BLACK).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("camera.frame", file.getPath());
    }

    private static void image(File file, int color) throws Exception {
        // An 8×8 single-colour PNG is enough to stand as a picked image.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void tap(Activity picker, int position) {
        RecyclerView grid = picker.findViewById(phone.each.detail.R.id.recycler_picker_media);
        // findViewHolderForAdapterPosition returns null for an unbound position, so callers idle
        // first.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The ARGB pixels become luminance, are binarised and are decoded as QR; decode throws if
        // no code is found.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Polls up to 100 times at 50 ms, about 5 seconds. The final assert checks again, so a
        // timeout fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Host.idle(50);
        assertTrue(condition.getAsBoolean());
    }
}
