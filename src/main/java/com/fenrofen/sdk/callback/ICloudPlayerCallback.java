/*
 * Receives playback state changes, a long progress value, and file paths when a recording or
 * screenshot is saved.
 */
package com.fenrofen.sdk.callback;

public interface ICloudPlayerCallback {
    void mediaPlayingCallback();

    void mediaPauseCallback();

    void upDateProgress(long progress);

    void mediaPlayFailedCallback();

    void playNext();

    void stopRecordVideo();

    void showStopRecordVideoView(String pathOK);
    void screenshotSuccess(String pathOK);
}
