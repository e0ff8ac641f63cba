/*
 * Download callback that copies a response body into a file in 8 KB chunks on the okhttp thread
 * and returns the file. BaseRequest then hands that file to onSuccess. Subclasses implement
 * onSuccess and may override downloadProgress.
 */
package com.fenrofen.sdk.http.download;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.callback.AbstractCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * <p>描述：下载文件到 destDir/fileName</p>
 * The folder is created when missing; progress is posted to the main looper as bytes arrive.
 */
public abstract class FileDownloadCallback extends AbstractCallback<File> {

    private final String fileName;
    private final String destDir;

    public FileDownloadCallback(String fileName, String destDir) {
        this.fileName = fileName;
        this.destDir = destDir;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destDir);
        // The result is not checked. If the folder cannot be made, the FileOutputStream below
        // throws and the request ends in onError.
        dir.mkdirs();
        File file = new File(dir, fileName);
        // contentLength is -1 when the server sends no length, and progress then stays 0.
        long total = response.body().contentLength();
        long current = 0;
        long start = System.nanoTime();
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                // These copies exist because the lambda needs effectively final values.
                final long size = current;
                // This is the average speed since start: bytes times 1000 over elapsed
                // milliseconds, and max(1, …) covers the first millisecond. For example, 16384
                // bytes after 8 ms gives 2048000 B/s.
                final long speed = size * 1000 / Math.max(1, (System.nanoTime() - start) / 1000000);
                // There is one post per chunk, so the main looper gets a progress call for every
                // 8192 bytes read.
                HttpManager.getInstance().getHandler().post(() ->
                        downloadProgress(size, total, total > 0 ? (float) size / total : 0, speed));
            }
        }
        return file;
    }
}
