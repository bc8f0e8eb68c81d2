// Stand-in for RxLife's lifecycle-bound observable (com.rxjava.rxlife.ObservableLife), written from this app's calls; not the library's code.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Callable;

import io.reactivex.rxjava3.observers.DefaultObserver;

/**
 * A call that subscribe(observer) runs on a worker thread; the observer hears onNext(value) then
 * onComplete(), or onError(t), on the main thread, and nothing once the owner bound by to is
 * destroyed.
 */
public class ObservableLife<T> {
    private final Callable<T> call;
    private LifecycleOwner owner;

    public ObservableLife(Callable<T> call) {
        this.call = call;
    }

    public ObservableLife<T> to(RxLife binding) {
        owner = binding.owner;
        return this;
    }

    public void subscribe(DefaultObserver<T> observer) {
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
                    observer.onNext(result);
                    observer.onComplete();
                }
            });
        }, "http-call");
        worker.setDaemon(true);
        worker.start();
    }
}
