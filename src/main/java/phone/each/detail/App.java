/*
 * Keeps the one Application object in a static field so other code can reach it through
 * getInstance, which returns null until onCreate has run. onCreate then starts the local database,
 * the swipe-back activity manager, the shared HTTP client (HttpInitializer) and analytics
 * pre-initialisation, in that order.
 */
package phone.each.detail;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;
import org.litepal.R;

import phone.each.detail.ad.AdConfig;
import phone.each.detail.device.FileUtils;
import phone.each.detail.device.HttpInitializer;

public class App extends Application {
    private static App instance;

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex must be installed here, before onCreate, so classes from secondary dex files
        // can load during startup.
        MultiDex.install(this);
    }

    public static App getInstance() {
        return App.instance;
    }


    /**
     * Builds the public Downloads folder path plus the app_name string, creates it if needed and
     * returns the path whether or not creation succeeded.
     */
    public String getDownloadDirectory() {
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + "/" + getText(R.string.app_name);
        // Prints the result of createDirectory, which is false when the folder already existed, so
        // false here does not always mean failure.
        System.out.println(FileUtils.createDirectory(filePath));
        return filePath;

    }

    public void showToast(final String text) {
        // A Handler on the main looper lets showToast be called from any thread, because the toast
        // is always shown on the UI thread.
        Handler handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(@NonNull final Message message) {
                super.handleMessage(message);
                Toast.makeText(getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        };
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        App.instance = this;
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        HttpInitializer.initNetwork(this);
        UMConfigure.preInit(this, AdConfig.appKey, getString(mobilemoving.professional.edition.R.string.channel));

    }


}
