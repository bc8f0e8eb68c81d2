// Stand-in for RxHttp's request builder (rxhttp.wrapper.param.RxHttp), written from this app's calls; not the library's code.
package rxhttp.wrapper.param;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import phone.each.detail.entity.ApiConfig;
import rxhttp.RxHttpPlugins;

/**
 * One GET request: get(url) starts it (a relative url resolves against ApiConfig.baseUrl),
 * add(key, value) adds a query parameter. With the system property api.host (host:port) set, the
 * request goes to http://api.host with the same path and query.
 */
public class RxHttp {
    private static OkHttpClient client;
    private static boolean debug;

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    RxHttp(String url) {
        this.url = url;
    }

    public static RxHttpNoBodyParam get(String url) {
        return new RxHttpNoBodyParam(url);
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs each request and its answer when debug is set; long answers are not split. */
    public static void setDebug(boolean debug, boolean segmentPrint) {
        RxHttp.debug = debug;
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Runs the request on the calling thread and returns the answer's body. */
    String fetch() throws IOException {
        HttpUrl resolved = HttpUrl.get(ApiConfig.baseUrl).resolve(url);
        if (resolved == null) {
            throw new IOException("bad url: " + url);
        }
        HttpUrl.Builder builder = resolved.newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        String apiHost = System.getProperty("api.host");
        if (apiHost != null && !apiHost.isEmpty()) {
            HttpUrl host = HttpUrl.get("http://" + apiHost);
            builder.scheme("http").host(host.host()).port(host.port());
        }
        HttpUrl target = builder.build();
        OkHttpClient http = client != null ? client : (client = new OkHttpClient());
        try (Response response = http.newCall(new Request.Builder().url(target).get().build()).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            if (debug) {
                Log.d("RxHttp", target + " -> " + response.code() + " " + body);
            }
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " from " + target);
            }
            RxHttpPlugins.write(target, body);
            return body;
        } catch (IOException e) {
            if (debug) {
                Log.d("RxHttp", target + " failed: " + e);
            }
            String cached = RxHttpPlugins.read(target);
            if (cached != null) {
                return cached;
            }
            throw e;
        }
    }
}
