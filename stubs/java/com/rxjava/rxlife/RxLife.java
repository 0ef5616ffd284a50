package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Stand-in for RxLife, which no registry here serves; only the member that ImageRecognizer calls:
 * toMain(owner) turns an Observable into one that delivers on the main thread while that owner
 * lives.
 */
public class RxLife {
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(
                upstream.observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post)), owner);
    }
}
