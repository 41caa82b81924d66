/*
 * Subclasses implement responseOnNext and may override responseOnError. A server answer with a
 * failure code and an error in the stream both end in responseOnError, which logs and can also
 * toast.
 */
package com.cytelix.module.http.http;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import rx.Subscriber;

/**
 * Unwraps the server's response: success goes to responseOnNext(data), a failed answer or a
 * transport error goes to responseOnError(message).
 */
public abstract class BaseResponseSubscriber<T> extends Subscriber<BaseResponse<T>> {
    /** The application context, for the error toast. */
    public static Context appContext;
    /**
     * Fixed per subscriber; the no-argument constructor leaves it false, so errors are only
     * logged.
     */
    private final boolean showErrorToast;

    public BaseResponseSubscriber() {
        this(false);
    }

    public BaseResponseSubscriber(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    public abstract void responseOnNext(T t);

    public void responseOnError(String message) {
        Log.e("http", "response error: " + message);
        // appContext stays null until App.onCreate sets it, and before then no toast shows even
        // when one is asked for.
        if (showErrorToast && appContext != null) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Only code 0 counts as success; data may still be null then, and it is passed on as it
        // is.
        if (response.code == 0) {
            responseOnNext(response.data);
        } else {
            responseOnError(response.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        responseOnError(e.getMessage());
    }

    /**
     * Completion carries no data, so nothing is forwarded.
     */
    @Override
    public void onCompleted() {
    }
}
