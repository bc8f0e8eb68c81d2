// Stand-in for RxHttp's parameter request type (rxhttp.wrapper.param.RxHttpNoBodyParam), written from this app's calls; not the library's code.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.IOException;

import com.rxjava.rxlife.ObservableLife;

/**
 * What RxHttp.get(url) makes. asClass(cls) is the call whose answer, JSON, Gson turns into cls; it
 * runs once bound to an owner (to) and given an observer (subscribe).
 */
public class RxHttpNoBodyParam extends RxHttp {
    RxHttpNoBodyParam(String url) {
        super(url);
    }

    public <T> ObservableLife<T> asClass(Class<T> cls) {
        return new ObservableLife<>(() -> {
            T value = new Gson().fromJson(fetch(), cls);
            if (value == null) {
                throw new IOException("empty answer");
            }
            return value;
        });
    }
}
