/*
 * Typed result callback: success delivers a T, failure an error code and message.
 */
package com.fenrofen.sdk.callback;

public interface IBaseModelCallback<T> {
    void onSuccess(T t);
    void onFailed(int errorCode, String errorMsg);
}
