package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import h.f.i.r;

/**
 * Stand-in for the call of the HTTP library that ImageRecognizer calls: g(scope) ties it to an
 * owner, a(observer) sends the request off the main thread and delivers the body (d, then
 * onComplete) or the failure (onError) on the main thread, unless the owner is destroyed by then.
 */
public class f_2 {
    private final r request;
    private LifecycleOwner owner;

    public f_2(r request) {
        this.request = request;
    }

    public f_2 g(h_2 scope) {
        owner = scope.owner;
        return this;
    }

    public void a(e.a.a.g.a<String> observer) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = request.execute();
                main.post(() -> {
                    if (alive()) {
                        observer.d(body);
                        observer.onComplete();
                    }
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (alive()) observer.onError(e);
                });
            }
        }).start();
    }

    private boolean alive() {
        return owner == null || owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
