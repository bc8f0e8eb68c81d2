package phone.each.detail.device;

import android.app.Application;

import h.e_2;
import h.f.b.b;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpInitializer {

    static {
        new OkHttpClient.Builder().build();
    }

    public static void initNetwork(Application application) {
        // getExternalCacheDir can return null, and then this resolves as a relative "RxHttpCookie"
        // path.
        File cookieDir = new File(application.getExternalCacheDir(), "RxHttpCookie");
        // Connect, read and write each time out after 10 seconds.
        OkHttpClient client = (new OkHttpClient.Builder()).cookieJar(new h.f.e.a(cookieDir))
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
        h.f.i.p.m(client);
        h.f.i.p.p(true, true);
        // The cache sits beside the cookie folder under the external cache directory.
        File dir = new File(application.getExternalCacheDir(), "RxHttpCache");
        e_2.h(dir, 100000L, b.REQUEST_NETWORK_FAILED_READ_CACHE);
        e_2.j("time");
    }


}
