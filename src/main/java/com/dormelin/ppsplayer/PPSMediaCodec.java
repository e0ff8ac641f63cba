/*
 * Drives hardware stream decoding into a PPSGLSurfaceView. It records format and video size,
 * passing the size on to the view, and startStream2 replaces any current PPSStreamDecoderCore with
 * a new one bound to the view's surface. update hands the shared direct buffer to that decoder
 * only while a stream is flagged as playing, and zoom3 and move3 go straight to the view's
 * renderer. setGLsurfaceView must come before setwidth and setheight, which use the view, and all
 * three must come before startStream2, which otherwise returns silently.
 */
package com.dormelin.ppsplayer;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Log;

import java.nio.ByteBuffer;

public class PPSMediaCodec {

    private  static final String TAG = "PPSMediacodec";
    private PPSGLSurfaceView glSurfaceView = null;
    PPSStreamDecoderCore streamdecoder = null;
    boolean fileplayingFlag = false;
    boolean streamplayingFlag = false;
    private String filePath = null;
    private boolean mpause;
    private int mformat;
    private int mwidth;
    private int mheight;
    /**
     * Passed unchanged to the decoder by update; nothing in this class writes into it.
     */
    public ByteBuffer buffer = ByteBuffer.allocateDirect(1024);

    /**
     * Returns 1 for the first codec that is not an encoder and whose name contains "avc" (a
     * case-sensitive match), and 0 if none does.
     */
    public static int IsSupportH264() {
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if(info.getName().indexOf("avc") == -1) continue; //find the h264 decoder
            if (info.isEncoder()) continue;
            Log.i(TAG, "codecName:" + info.getName() + "\tisEncoder:" + info.isEncoder());
            return 1;
        }
        return 0;
    }

    /**
     * Same scan as IsSupportH264, matching "hevc" instead.
     */
    public static int IsSupportHEVC() {
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
            if(info.getName().indexOf("hevc") == -1) continue; //find the hevc decoder
            if (info.isEncoder()) continue;
            Log.i(TAG, "codecName:" + info.getName() + "\tisEncoder:" + info.isEncoder());
            return 1;
        }
        return 0;
    }

    public void setwidth(int width){
        mwidth =width;
        glSurfaceView.setVideoWidth(width);
    }

    public void setheight(int height){
        mheight=height;
        glSurfaceView.setVideoHeight(height);
    }

    public void setFormat(int format){
        this.mformat = format;
    }

    public void setGLsurfaceView(PPSGLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    /**
     * Any existing decoder is stopped first, so only one is held. Exceptions are swallowed, so
     * streamplayingFlag becomes true only if createCodec2 returns normally.
     */
    public synchronized void startStream2() {

        try {
            if(glSurfaceView == null) return;
            if((mwidth<=0)||(mheight<=0)) return;

            if(streamdecoder != null) {
                streamdecoder.stop2();
                streamdecoder = null;
            }
            PPSStreamDecoderCore stream = new PPSStreamDecoderCore(glSurfaceView.surface);
            streamdecoder = stream;
            stream.setheight(mheight);stream.setwidth(mwidth);
            stream.createCodec2(mformat);
            streamplayingFlag = true;
            streamdecoder.isPlaying = true;
        }catch (IllegalArgumentException illegalArgumentException){

        } catch(Exception e) {

        }
    }

    /**
     * Only stops when a stream is flagged. The decoder object stays referenced until the next
     * startStream2 replaces it.
     */
    public synchronized void stopstream2(){
        if (streamplayingFlag) {
            streamdecoder.stop2();
            streamplayingFlag = false;
        }
    }

    /**
     * Ignored unless a stream is flagged as playing; skiptype is passed through unchanged.
     */
    public synchronized void update(int skiptype) {
        if (streamplayingFlag) {
            streamdecoder.update(buffer, skiptype);
        }
    }

    public int zoom3(float s, float x, float y) {
        return glSurfaceView.renderer.zoom3(s, x, y);
    }

    public int move3(float x,float y,float w,float h) {
        return glSurfaceView.renderer.move3(x, y, w, h);
    }

}
