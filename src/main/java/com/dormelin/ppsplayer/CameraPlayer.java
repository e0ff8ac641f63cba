/*
 * All calls share the session lHandle and the stream ids that the constructor gets for the camera.
 * startPreview feeds each decoded frame to the view's renderer. changePreview hands a
 * PreviewStartListener to stopPreview, so the new stream starts only after the old one stops. The
 * two snapshot entry points each check their own flag and run their task on a new thread. snapShot
 * turns a YUV frame into a Bitmap for the listener of its mode, and saveBitmapToJPGE writes the
 * file and reports on it.
 */
package com.dormelin.ppsplayer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.fenrofen.p2p.P2pLink;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.utils.FenrofenDeviceUtil;
import com.fenrofen.sdk.utils.SdkUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Plays one camera over its P2P session: live preview on a PPSGLSurfaceView (soft decode, the
 * stream's YUV420P planes go to PPSRenderer), the HD/SD switch, mute, and live and playback
 * snapshots saved as JPEG. Preview results arrive on the stream's thread (a failure to stop or
 * start on the caller's), snapshot results on a worker thread.
 */
public class CameraPlayer {

    /** The P2P session; negative when the connect failed, and every call then reports that code. */
    volatile long lHandle;
    /**
     * These are the busy flags for the two snapshot kinds and for the HD/SD switch; a call that
     * finds its flag set returns false.
     */
    volatile boolean isPlaySnapshoting;
    volatile boolean isPlaybackSnapshoting;
    volatile boolean ischangePreviewing;
    /**
     * snapShot hands mode 0 bitmaps to snapShotPlayListener and every other mode's bitmaps to
     * snapShotPlaybackListener, so the matching listener must be set before the call.
     */
    volatile CameraPlayerSnapShotListener snapShotPlayListener;
    volatile CameraPlayerSnapShotListener snapShotPlaybackListener;
    /** Plays the camera's sound while unmuted; made by the first enableMute. */
    AudioTrackPlayer audioTrack;
    /**
     * The camera's stream ids, with HD first and SD last as startPreview picks them; when there is
     * only one id, both choices give the same stream.
     */
    private final ArrayList<Integer> streamIds;

    public CameraPlayer(CameraInfo cameraInfo) {
        lHandle = P2pLink.connect(SdkUtils.getConnectString(cameraInfo));
        streamIds = FenrofenDeviceUtil.getVideoStreamId(cameraInfo);
    }

    /**
     * Starts the camera's first stream (isHighPix 1, HD) or last stream (SD) and draws it on view.
     * listener hears the size "WxH" with the first frame, or the error; stopListener hears when
     * the stream ends.
     */
    public void startPreview(PPSGLSurfaceView view, int isHighPix, CameraPlayerListener listener,
            CameraPlayerVideoStopListener stopListener) {
        PPSGLSurfaceView.PPSRenderer renderer = view.getGLFrameRenderer();
        renderer.switchmode(renderer.SOFT_DECODE_MODE);
        // This is a one-element array so that the lambda can clear it; the size is reported and
        // stored on the view only for the first frame of this stream.
        boolean[] first = {true};
        // isHighPix 1 takes index 0 and any other value takes the last index; on an empty list,
        // get throws before any stream starts.
        int ret = P2pLink.startStream(lHandle, streamIds.get(isHighPix == 1 ? 0 : streamIds.size() - 1),
                (w, h, y, u, v) -> {
                    renderer.update(w, h);
                    renderer.update(y, u, v);
                    if (first[0]) {
                        first[0] = false;
                        view.setVideoWidth(w);
                        view.setVideoHeight(h);
                        listener.PPSuccessHandler(w + "x" + h);
                    }
                }, () -> stopListener.onVideoStop());
        // A negative ret is reported with code -1; for ret -3 the text is
        // {"code":-1,"msg":"startPreview failed,error code:-3"}.
        if (ret < 0) {
            listener.PPFailureError(CameraMsg.createMsg("startPreview failed,error code:" + ret, -1));
        }
    }

    /** First step of the HD/SD switch: ends the running stream. */
    private void stopPreview(CameraPlayerListener listener) {
        int ret = P2pLink.stopStream(lHandle);
        // The only caller is changePreview, so this result always goes to its PreviewStartListener
        // and never directly to the app's listener.
        if (ret < 0) {
            listener.PPFailureError(CameraMsg.createMsg("stopPreview failed,error code:" + ret, -2));
        } else {
            listener.PPSuccessHandler("");
        }
    }

    /**
     * Switches the running preview to HD (isHighPix 1) or SD: stops it, starts the other stream on
     * view, then applies mute; listener hears the new size or the error. Refused (false) while a
     * switch runs.
     */
    public boolean changePreview(PPSGLSurfaceView view, int isHighPix, boolean mute,
            CameraPlayerListener listener, CameraPlayerVideoStopListener stopListener) {
        // The flag is set before stopPreview runs, so a second switch is refused until the flag is
        // cleared; nothing in this method clears it.
        if (ischangePreviewing) return false;
        ischangePreviewing = true;
        stopPreview(new PreviewStartListener(this, view, isHighPix, mute, listener, stopListener));
        return true;
    }

    /** Saves the live picture as a JPEG at path on a worker; refused (false) while one runs. */
    public boolean playSnapshot(String path, CameraPlayerListener listener) {
        // The flag is set on the caller's thread before the worker starts, so a second call made
        // right after this one is refused.
        if (isPlaySnapshoting) return false;
        isPlaySnapshoting = true;
        new Thread(new SnapShotTask(this, path, listener)).start();
        return true;
    }

    /** Saves the playback picture as a JPEG at path on a worker; refused (false) while one runs. */
    public boolean playbackSnapshot(String path, CameraPlayerListener listener) {
        if (isPlaybackSnapshoting) return false;
        isPlaybackSnapshoting = true;
        new Thread(new PlaybackSnapShotTask(this, path, listener)).start();
        return true;
    }

    /**
     * Asks the camera for its live (mode 0) or playback (1) picture. The Bitmap reaches that mode's
     * snapshot listener before this returns. Negative means an error.
     */
    public int snapShot(long handle, int mode) {
        return P2pLink.snapshot(handle, mode, (w, h, y, u, v) -> {
            int[] argb = new int[w * h];
            for (int i = 0; i < argb.length; i++) {
                // The chroma index is (row / 2) * (w / 2) + column / 2. With w 4, pixel 10 (row 2,
                // column 2) reads chroma 3, and pixels 0, 1, 4 and 5 all share chroma 0.
                int c = i / w / 2 * (w / 2) + i % w / 2;
                int Y = y[i] & 0xff, U = (u[c] & 0xff) - 128, V = (v[c] & 0xff) - 128;
                // Each channel is rounded and clamped. Y 200 with V 60 gives red 200 + 84.12,
                // which clamp turns into 255.
                argb[i] = Color.rgb(clamp(Y + 1.402f * V), clamp(Y - 0.344f * U - 0.714f * V), clamp(Y + 1.772f * U));
            }
            Bitmap bmp = Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
            (mode == 0 ? snapShotPlayListener : snapShotPlaybackListener).onCameraPlayerSnapShotSuccessed(bmp);
        });
    }

    /**
     * Rounds to the nearest integer and limits the result to 0..255: -3.2 gives 0, 127.6 gives 128
     * and 300 gives 255.
     */
    private static int clamp(float x) {
        return Math.max(0, Math.min(255, Math.round(x)));
    }

    /** Writes bmp as a JPEG at path before returning; listener hears path, or the error. */
    public void saveBitmapToJPGE(Bitmap bmp, String path, CameraPlayerListener listener) {
        String error = null;
        // Try-with-resources closes the file before the listener is told, so the file at path is
        // complete when PPSuccessHandler runs. A failed open or close also ends up in the catch.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality is 100. When compress returns false the result is
            // {"code":-5,"msg":"saveBitmapToJPGE failed,compress failed"} rather than an
            // exception.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) error = "compress failed";
        } catch (IOException e) {
            error = e.toString();
        }
        if (error == null) {
            listener.PPSuccessHandler(path);
        } else {
            listener.PPFailureError(CameraMsg.createMsg("saveBitmapToJPGE failed," + error, -5));
        }
    }

    /** Stops the sound's track when mute, plays it otherwise. flag (0 from the switch) is unused. */
    public void enableMute(boolean mute, int flag) {
        // The track is made lazily, as 8000 Hz mono 16-bit PCM in stream mode with the smallest
        // buffer AudioTrack allows, and is kept for later calls.
        if (audioTrack == null) {
            int size = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioTrack = new AudioTrackPlayer(AudioManager.STREAM_MUSIC, 8000, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
        }
        if (mute) {
            audioTrack.stop();
        } else {
            audioTrack.play();
        }
    }
}
