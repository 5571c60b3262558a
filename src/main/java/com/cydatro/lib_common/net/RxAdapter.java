package com.cydatro.lib_common.net;

import com.cydatro.lib_common.net.exception.ExceptionConverter;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers that network calls compose.
 */
public class RxAdapter {

    /**
     * Any error becomes the exception ExceptionConverter makes of it.
     */
    public static <T> ObservableTransformer<T, T> exceptionTransformer() {
        // Only errors are mapped; values and completion pass through unchanged.
        return upstream -> upstream.onErrorResumeNext((Throwable e) -> Observable.error(ExceptionConverter.convert(e)));
    }

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        // Upstream of this subscribes on io; operators composed after it run on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
