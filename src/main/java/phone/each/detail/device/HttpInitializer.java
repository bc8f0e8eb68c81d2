/*
 * Sets up RxHttp's shared OkHttp client once, from App.onCreate. Cookies are stored under the
 * external cache directory, connect, read and write timeouts are 10 seconds each, and a response
 * cache is read only when the network request fails.
 */
package phone.each.detail.device;

import android.app.Application;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.cahce.CacheMode;
import rxhttp.wrapper.cookie.CookieStore;
import rxhttp.wrapper.param.RxHttp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        OkHttpClient client = (new OkHttpClient.Builder()).cookieJar(new CookieStore(cookieDir))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
        RxHttp.init(client);
        // Turns on RxHttp's debug request logging.
        RxHttp.setDebug(true, true);
        File dir = new File(application.getExternalCacheDir(), "RxHttpCache");
        RxHttpPlugins.setCache(dir, 100000L, CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // A parameter named time is left out of cache keys, so requests that differ only in it
        // share one cached response.
        RxHttpPlugins.setExcludeCacheKeys("time");
    }


}
