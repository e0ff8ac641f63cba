/*
 * Extends ICallBack with download progress updates and the finished File on success.
 */
package com.fenrofen.sdk.callback;

import java.io.File;

public interface IDownloadFileCallback extends ICallBack {
    void downloadProgress(long progress, long count, float percent, long speed);
    void onSuccess(File file);
}
