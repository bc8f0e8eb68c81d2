/*
 * Moves files and contacts between two devices over plain TCP sockets, one short connection per
 * message. For each pending file the sender opens a connection carrying the file name, then a
 * second one carrying the raw bytes, and it ends with a completion marker. Each receiveFiles call
 * accepts one header connection and, for a file, the following data connection, so the receiver
 * must call it once per message. Progress and results go out as EventBus events and are appended
 * to the shared log, while the static fields hold state shared between the UI and the transfer
 * threads. Contacts arrive as a header line followed by one JSON line and are written to the
 * contacts provider.
 */
package phone.each.detail.device;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import phone.each.detail.App;
import phone.each.detail.entity.ContactsModel;
import phone.each.detail.entity.MediaModel;
import phone.each.detail.entity.TransmissionStatusModel;
import phone.each.detail.entity.event.ReceiveFileEvent;
import phone.each.detail.entity.event.SendFileEvent;
import phone.each.detail.entity.event.TransmissionType;

/**
 * 网络传输
 */
public class FileTransfer {
    public static int sendMode = 1;
    public static String remoteHost;//接收地址
    /**
     * Files to send, in list order; their indexes are the keys of transmissionStatuses and the
     * positions carried by SendFileEvent.
     */
    public static ArrayList<MediaModel> pendingFiles = new ArrayList<>();//待发送
    /**
     * Holds the latest status per pending-file index, replaced on each chunk sent and cleared
     * together with pendingFiles once sending ends.
     */
    public static Map<Integer, TransmissionStatusModel> transmissionStatuses = new HashMap<>();//发送状态
    public static boolean sendToastEnabled = false;//发送消息提示
    public static boolean receiving;
    /**
     * Created by the first receiveFiles call and reused by every later call, so the listening port
     * stays the same.
     */
    public static ServerSocket serverSocket;
    /**
     * hh is the 12-hour clock, so 15:04:05 is logged as 03:04:05.
     */
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss", Locale.CHINA);
    /**
     * 接收状态
     * 1：正在接收
     * 2：接收完成
     * 3：接收失败
     */
    public static int transferStatus = 0;
    public static StringBuffer log = new StringBuffer();//传输消息
    public static boolean receiveToastEnabled = false;//接收消息提示


    /**
     * 接收文件
     */
    public static void receiveFiles() {
        // Tries ports from 9999 downward and keeps the first that binds; 9001 is the lowest tried.
        // If none binds, serverSocket stays null and accept below fails into the catch block,
        // which reports a receive failure.
        if (serverSocket == null) {
            for (int p = 9999; p > 9000; p--) {
                try {
                    serverSocket = new ServerSocket(p);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            Socket socket = serverSocket.accept();
            InputStream inputStream = socket.getInputStream();
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            // The first line decides the message type: the completion marker, the contacts header,
            // or otherwise a file name. A connection closed without data gives null here, which
            // fails into the catch block.
            String s = bufferedReader.readLine();
            String info = "";
            if (s.equals("联系人")) {
                // Marks the position, peeks one character to see whether a JSON line follows, and
                // resets so readLine still gets that character. mark(1) allows exactly this
                // one-character lookahead.
                bufferedReader.mark(1);
                if (bufferedReader.read() != -1) {
                    bufferedReader.reset();
                    info = bufferedReader.readLine();
                }
            }
            // The header connection is closed before any work, since a file's bytes come on a
            // separate connection.
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
            socket.close();
            if (s.equals("发送完成~")) {
                //列表将会由此结束
                transferStatus = 2;
                String str = "[" + timeFormat.format(new Date()) + "] 接收完成~";
                log.append(str);
                EventBus.getDefault().post(new ReceiveFileEvent(str));
                if (receiveToastEnabled) {
                    App.getInstance().showToast("接收完成~");
                }
            } else if (s.equals("联系人") && !TextUtils.isEmpty(info)) {
                transferStatus = 1;
                System.out.println("接收到联系人：" + info);
                String str = "[" + timeFormat.format(new Date()) + "] " + "正在接收联系人\n";
                log.append(str);
                EventBus.getDefault().post(new ReceiveFileEvent(str));
                // The JSON maps each contact name to its list of numbers. Names with an empty or
                // missing list are skipped, and every other name becomes one new contact.
                Map<String, ArrayList<ContactsModel>> contacts = new Gson().fromJson(info, new TypeToken<HashMap<String, ArrayList<ContactsModel>>>() {
                }.getType());
                for (String s1 : contacts.keySet()) {
                    ArrayList<ContactsModel> contactsModels = contacts.get(s1);
                    if (contactsModels != null && contactsModels.size() > 0) {
                        String str2 = "[" + timeFormat.format(new Date()) + "] " + "正在存储联系人：" + s1 + "\n";
                        log.append(str2);
                        EventBus.getDefault().post(new ReceiveFileEvent(str2));
                        insertContacts(s1, contactsModels);
                    }
                }
                //接收完成后
                transferStatus = 2;
                String str2 = "[" + timeFormat.format(new Date()) + "] 接收完成~";
                log.append(str2);
                EventBus.getDefault().post(new ReceiveFileEvent(str2));
                if (receiveToastEnabled) {
                    App.getInstance().showToast("接收完成~");
                }
            } else {
                transferStatus = 1;
                String str = "[" + timeFormat.format(new Date()) + "] " + "正在接收：" + s + "\n";
                log.append(str);
                EventBus.getDefault().post(new ReceiveFileEvent(str));
                // Blocks for the sender's second connection and copies its bytes until the sender
                // closes it, which is how the end of the file is detected.
                Socket socket2 = serverSocket.accept();
                InputStream inputStream2 = socket2.getInputStream();
                //只取文件名，防止写出下载目录
                String path = App.getInstance().getDownloadDirectory() + "/" + new File(s).getName();
                // Opens without append, so an existing file of the same name is overwritten.
                FileOutputStream fileOutputStream = new FileOutputStream(path, false);
                byte[] b = new byte[1024];
                int count;
                while ((count = inputStream2.read(b)) != -1) {
                    fileOutputStream.write(b, 0, count);
                }
                fileOutputStream.close();
                inputStream2.close();
                socket2.close();
                String str2 = "[" + timeFormat.format(new Date()) + "] " + "接收成功：" + s + "\n";
                log.append(str2);
                EventBus.getDefault().post(new ReceiveFileEvent(str2));
                MediaUtils.scanFile(App.getInstance(),path);
            }
        } catch (Exception e) {
            // Any failure in either connection, or while parsing or storing contacts, ends this
            // call with status 3 and a failure event.
            e.printStackTrace();
            transferStatus = 3;
            String str2 = "[" + timeFormat.format(new Date()) + "] " + "接收失败！";
            log.append(str2);
            EventBus.getDefault().post(new ReceiveFileEvent(str2));
            System.out.println("FAIL");
            if (receiveToastEnabled) {
                App.getInstance().showToast("接收失败！");
            }
        }
    }

    public static void sendFiles() {
        try {
            // Sends each pending file in turn. A missing file is marked FAIL and skipped, while an
            // exception aborts the rest of the list.
            for (int i = 0; i < pendingFiles.size(); i++) {
                MediaModel s = pendingFiles.get(i);
                File file = new File(s.getPath());
                if (file.exists()) {
                    EventBus.getDefault().post(new SendFileEvent(i));
                    // Always connects to port 9999 on remoteHost, the top of the receiver's port
                    // range.
                    Socket socket = new Socket(remoteHost, 9999);
                    OutputStream outputStream = socket.getOutputStream();
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
                    BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
                    // The name is written without a line break. The receiver's readLine still
                    // returns it, because closing the socket ends the stream and with it the line.
                    bufferedWriter.write(s.getName() + "");
                    bufferedWriter.close();
                    outputStreamWriter.close();
                    outputStream.close();
                    socket.close();//传输第一次结束，发送文件名

                    Socket socket2 = new Socket(remoteHost, 9999);
                    OutputStream outputStream2 = socket2.getOutputStream();
                    FileInputStream fileInputStream = new FileInputStream(s.getPath());
                    int byteSum = 0;
                    int byteRead = 0;
                    byte[] b = new byte[1024];
                    // Copies in chunks of up to 1024 bytes, storing the running total and posting
                    // an event after each chunk. A 10 KB file read in full chunks therefore
                    // produces 10 progress events.
                    while ((byteRead = fileInputStream.read(b, 0, b.length)) != -1) {
                        outputStream2.write(b, 0, byteRead);
                        byteSum += byteRead;//传输进度
                        transmissionStatuses.put(i, new TransmissionStatusModel(i, TransmissionType.PROGRESS, byteSum));
                        EventBus.getDefault().post(new SendFileEvent(i));//发送信息
                    }

                    outputStream2.close();
                    fileInputStream.close();
                    socket2.close();

                    // Replaces the progress entry with SUCCESS once all bytes are written and the
                    // data connection is closed.
                    transmissionStatuses.put(i, new TransmissionStatusModel(i, TransmissionType.SUCCESS));
                    EventBus.getDefault().post(new SendFileEvent(i, TransmissionType.SUCCESS));//发送信息
                    System.out.println("SUCCESS");
                    SystemClock.sleep(500);
                } else {
                    transmissionStatuses.put(i, new TransmissionStatusModel(i, TransmissionType.FAIL));//发送信息
                    EventBus.getDefault().post(new SendFileEvent(i, TransmissionType.FAIL));//发送信息
                }
            }

            // Sends the completion marker after the loop even when some files were marked FAIL,
            // which moves the receiver to status 2.
            Socket s1 = new Socket(remoteHost, 9999);
            OutputStream outputStream = s1.getOutputStream();
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter);
            bufferedWriter.write("发送完成~");
            bufferedWriter.close();
            outputStreamWriter.close();
            outputStream.close();
            s1.close();

            resetSend();
            EventBus.getDefault().post(new SendFileEvent(TransmissionType.SUCCESS));//发送信息
            if (sendToastEnabled) {
                App.getInstance().showToast("发送完成~");
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetSend();
            EventBus.getDefault().post(new SendFileEvent(TransmissionType.FAIL));//发送信息
            if (sendToastEnabled) {
                App.getInstance().showToast("发送失败！");
            }
        }
    }

    /**
     * 发送结束后清空发送状态：在主线程上进行，传输列表正是在那里按 pendingFiles 布局的；
     * 先于结束事件投递，列表收到结束事件时已清空
     */
    private static void resetSend() {
        // Runs the clearing later on the main thread, not on the transfer thread. remoteHost
        // becomes empty, so a new send needs a fresh address.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                pendingFiles.clear();
                transmissionStatuses.clear();
                remoteHost = "";
            }
        });
    }

    /**
     * 读取asset目录下的文件，转化为string输出
     */
    public static String readAssetFile(String fileName) {
        // Joins lines with their line breaks dropped. On a read failure it returns the text read
        // so far, which may be empty.
        StringBuffer lines = new StringBuffer();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(App.getInstance().getAssets().open(fileName)))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                lines.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lines.toString();
    }

    /**
     * 存储联系人
     */
    private static void insertContacts(String name, ArrayList<ContactsModel> contactsModelList) {
        ContentValues values = new ContentValues();
        // Inserting empty values creates a bare raw contact, and its id comes from the returned
        // URI. The data rows below reference that id, so this insert must come first.
        Uri rawContactUri = App.getInstance().getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
        long rawContactId = ContentUris.parseId(rawContactUri);

        values.clear();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        // The whole received name is stored as the given name.
        values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        App.getInstance().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

        values.clear();
        // Inserts one phone row per model, each with the number from getContent. values is cleared
        // after every insert so no keys carry over to the next row.
        for (ContactsModel contactsModel : contactsModelList) {
            values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
            values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contactsModel.getContent());
            App.getInstance().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
            values.clear();
        }
    }
}
