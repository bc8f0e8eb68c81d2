// Stand-in for RxHttp's global settings (rxhttp.RxHttpPlugins), written from this app's calls; not the library's code.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import okhttp3.HttpUrl;
import okio.ByteString;
import rxhttp.wrapper.cahce.CacheMode;

/**
 * The answer cache of the HTTP stub (rxhttp.wrapper.param.RxHttp): setCache(dir, maxBytes, mode)
 * turns it on, setExcludeCacheKeys(name) leaves a query parameter out of the cache key. Answers are
 * files in dir named by their key's MD5.
 */
public class RxHttpPlugins {
    private static File dir;
    private static long maxBytes;
    private static CacheMode mode;
    private static final Set<String> excluded = new HashSet<>();

    public static synchronized void setCache(File cacheDir, long maxSize, CacheMode cacheMode) {
        dir = cacheDir;
        maxBytes = maxSize;
        mode = cacheMode;
    }

    public static synchronized void setExcludeCacheKeys(String name) {
        excluded.add(name);
    }

    /** Used by the HTTP stub: the cached answer for this url, or null. */
    public static synchronized String read(HttpUrl url) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return null;
        }
        File file = new File(dir, key(url));
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Used by the HTTP stub: keeps an answer; the oldest files go when the folder passes maxBytes. */
    public static synchronized void write(HttpUrl url, String body) {
        if (mode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE) {
            return;
        }
        try {
            dir.mkdirs();
            Files.write(new File(dir, key(url)).toPath(), body.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    private static String key(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (String name : excluded) {
            builder.removeAllQueryParameters(name);
        }
        return ByteString.encodeUtf8(builder.build().toString()).md5().hex();
    }
}
