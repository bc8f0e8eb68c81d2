// Stand-in for RxHttp's parameter request type (h.f.i.r), written from this app's calls; not the library's code.
package h.f.i;

import com.google.gson.Gson;

import java.io.IOException;

import com.rxjava.rxlife.f_2;

/**
 * What p.n(url) makes. b(cls) is the call whose answer, JSON, Gson turns into cls; it runs once
 * bound to an owner (g) and given an observer (a).
 */
public class r extends p {
    r(String url) {
        super(url);
    }

    public <T> f_2<T> b(Class<T> cls) {
        return new f_2<>(() -> {
            T value = new Gson().fromJson(fetch(), cls);
            if (value == null) {
                throw new IOException("empty answer");
            }
            return value;
        });
    }
}
