// Stand-in for RxLife's lifecycle-bound observable (com.rxjava.rxlife.f_2), written from this app's calls; not the library's code.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Callable;

import e.a.a.g.a;

/**
 * A call that a(observer) runs on a worker thread; the observer hears e(value) then a(), or
 * onError(t), on the main thread, and nothing once the owner bound by g is destroyed.
 */
public class f_2<T> {
    private final Callable<T> call;
    private LifecycleOwner owner;

    public f_2(Callable<T> call) {
        this.call = call;
    }

    public f_2<T> g(h_2 binding) {
        owner = binding.owner;
        return this;
    }

    public void a(a<T> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(() -> {
            T value = null;
            Throwable error = null;
            try {
                value = call.call();
            } catch (Throwable t) {
                error = t;
            }
            T result = value;
            Throwable failure = error;
            main.post(() -> {
                if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    return;
                }
                if (failure != null) {
                    observer.onError(failure);
                } else {
                    observer.e(result);
                    observer.a();
                }
            });
        }, "http-call");
        worker.setDaemon(true);
        worker.start();
    }
}
