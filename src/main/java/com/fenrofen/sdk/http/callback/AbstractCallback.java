/*
 * Base of the callbacks that BaseRequest.execute drives. It calls convertSuccess first, then posts
 * either onSuccess with the converted value or onError. The request's id is passed along as
 * sequence.
 */
package com.fenrofen.sdk.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * <p>描述：请求回调</p>
 * convertSuccess runs on the okhttp thread; onSuccess, onError and downloadProgress run on the
 * main looper. sequence is the request's id.
 */
public abstract class AbstractCallback<T> {

    /**
     * BaseRequest catches any exception thrown here and delivers it to onError together with the
     * response.
     */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response, int sequence);

    /**
     * response is null when no HTTP reply came (connection failure, cancel). Does nothing here.
     */
    public void onError(Call call, Response response, Exception e, int sequence) {
    }

    /**
     * progress runs from 0 to 1; networkSpeed is in bytes per second. Does nothing here.
     */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
