/*
 * Displays video either from a SurfaceTexture that a hardware decoder writes into (hard mode) or
 * from Y, U and V planes uploaded by software decoding (soft mode). Construction builds the inner
 * renderer and, right away, the SurfaceTexture and the Surface around it, so `surface` is ready
 * before any decoder is created. On the GL thread, onDrawFrame picks its path from decode_mode.
 * The renderer's synchronized methods (draw, mode switch, plane update, photo request, zoom, move)
 * share one lock, so other threads cannot change planes or mode in the middle of a draw. Video
 * size flows from the setters into the renderer, and screen size flows back from onSurfaceChanged
 * into both the view and the hard-mode program.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PPSGLSurfaceView extends GLSurfaceView {

    /**
     * Set in init and cleared by stopRendering; every method except clearblack uses it without a
     * null check.
     */
    PPSRenderer renderer;
    /**
     * Wraps texture and is the output target passed to the stream decoder; getSurfaceTexture
     * creates both once.
     */
    public Surface surface;
    public SurfaceTexture texture;
    public int videoWidth;
    public int videoHeight;
    public int screenHeight;
    public int screenWidth;
    boolean playing;

    @Deprecated
    public PPSGLSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    @Deprecated
    public PPSGLSurfaceView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Seeds the screen size into the view and the hard-mode program until onSurfaceChanged reports
     * the real surface size.
     */
    public PPSGLSurfaceView(Context context,int width,int height)
    {
        super(context);
        init(context);
        this.screenWidth = width;
        this.screenHeight = height;
        this.renderer.program.screenHeight = height;
        this.renderer.program.screenWidth = width;
        this.playing = false;
    }

    /**
     * GLSurfaceView requires the client version to be set before setRenderer. The texture is
     * created here so `surface` is non-null once construction returns.
     */
    private void init(Context context) {
        setEGLContextClientVersion(2);
        renderer = new PPSRenderer();
        setRenderer(renderer);
        playing = false;
        getSurfaceTexture();
    }

    /**
     * Only the first call creates the texture and surface; later calls return the same texture.
     */
    public SurfaceTexture getSurfaceTexture() {
        if(texture == null)
        {
            texture = renderer.program.createSurfaceTexture();
            surface = new Surface(texture);
        }
        return texture;
    }

    void stopRendering() {
        renderer.release();
        renderer = null;
    }

    /**
     * The renderer copy is the one the soft path reads when it builds its program and sizes its
     * planes.
     */
    void setVideoWidth(int videoWidth)
    {
        this.videoWidth = videoWidth;
        renderer.videoWidth = videoWidth;
    }

    void setVideoHeight(int videoHeight)
    {
        this.videoHeight = videoHeight;
        renderer.videoHeight = videoHeight;
    }

    void takephoto(String filePath,CameraPlayerListener cameraPlayerListener)
    {
        renderer.takephoto(filePath, cameraPlayerListener);
    }

    public PPSRenderer getGLFrameRenderer()
    {
        return this.renderer;
    }

    public void clearblack(){
        if (renderer != null)
            renderer.clearblack();
    }

    class PPSRenderer implements GLSurfaceView.Renderer
    {
        private static final String TAG = "PPSRenderer";

        private PPSProgram program;
        private GLProgram softProgram;
        public ByteBuffer y;
        public ByteBuffer u;
        public ByteBuffer v;
        public int videoWidth;
        public int videoHeight;
        public int HARD_DECODE_MODE = 0;
        public int SOFT_DECODE_MODE = 1;
        /**
         * Starts in hard mode; switchmode is what changes it.
         */
        public int decode_mode = HARD_DECODE_MODE;
        /**
         * Set by takephoto on a caller's thread and consumed by snapshot on the GL thread.
         */
        boolean isTakePicture = false;
        public String filepath = null;
        private CameraPlayerListener cameraPlayerListener;
        private int changeVideo = 0;

        public PPSRenderer()
        {
            program = new PPSProgram();
            softProgram = new GLProgram();
        }

        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {

        }

        @Override
        public void onSurfaceChanged(GL10 gl10, int width, int height) {
            Log.e("ppsdk", "onSurfaceChanged "+width + " "+height);
            // Screen size is mirrored into the program and the view because hard-mode drawing and
            // snapshot's read-back use it.
            GLES20.glViewport(0, 0, width, height);
            program.screenWidth = width;
            program.screenHeight = height;
            PPSGLSurfaceView.this.screenHeight = height;
            PPSGLSurfaceView.this.screenWidth= width;
        }

        @Override
        public synchronized void onDrawFrame(GL10 gl10) {

            if (decode_mode == HARD_DECODE_MODE) {
                // A program handle at or below zero counts as not built, so any old handle is
                // deleted and the texture program is rebuilt before drawing.
                if (program.program <= 0) {
                    program.glDeleteProgram();
                    program.initTexture();
                }
                program.draw();
                // Runs after draw so the read-back captures the frame just drawn.
                snapshot(gl10);
            }
            else if (decode_mode == SOFT_DECODE_MODE) {
                // The soft program is built lazily once both video dimensions are known. The
                // planes are then seeded with a black frame: Y 0 and U, V 0x80, with chroma at a
                // quarter size. For 640x480 that gives a Y of 307200 bytes and U, V of 76800 bytes
                // each.
                if (!softProgram.isProgramBuilt() && (videoWidth != 0) && (videoHeight != 0)) {
                    softProgram.buildProgram();
                    Log.e("ppsdk", "buildProgram "+videoWidth + " "+videoHeight);
                    int YUVLEN = videoWidth * videoHeight;
                    int UVLEN = YUVLEN / 4;
                    byte[] Ytemp = new byte[YUVLEN];
                    byte[] Utemp = new byte[UVLEN];
                    byte[] Vtemp = new byte[UVLEN];
                    for (int i = 0; i < UVLEN; i++) {
                        Utemp[i] = (byte) 0x80;
                        Vtemp[i] = (byte) 0x80;
                    }
                    for (int i = 0; i < YUVLEN; i++) {
                        Ytemp[i] = 0;
                    }
                    update(Ytemp, Utemp, Vtemp);
                }
                // Stays null until update(width, height) allocates the plane buffers.
                if (y != null) {
                    try {
                        // update's put() leaves each position at the end, so all three are rewound
                        // before upload.
                        y.position(0);
                        u.position(0);
                        v.position(0);
                        if((y.array().length == 0) || (u.array().length == 0) || (v.array().length == 0))
                            return;
                        softProgram.buildTextures(y, u, v, videoWidth, videoHeight);
                        // The viewport is reapplied from the stored screen size on every soft
                        // draw.
                        gl10.glViewport(0, 0, screenWidth, screenHeight);
                        softProgram.drawFrame();
                    }catch (IndexOutOfBoundsException e)
                    {
                        return;
                    }
                }
            }
        }

        /**
         * Sets the clear color to black. If the video size is known, it also overwrites the planes
         * with a black frame (Y 0, U and V 0x80). In hard mode update ignores the planes, so only
         * the clear color changes.
         */
        public void clearblack(){

            GLES20.glClearColor(0, 0, 0, 1);

            if (videoHeight > 0 && videoWidth > 0 ) {
                int YUVLEN = videoWidth * videoHeight;
                int UVLEN = YUVLEN / 4;
                synchronized (this)
                {
                    byte[] Ytemp = new byte[YUVLEN];
                    byte[] Utemp = new byte[UVLEN];
                    byte[] Vtemp = new byte[UVLEN];
                    for (int i = 0; i < UVLEN; i++) {
                        Utemp[i] = (byte) 0x80;
                        Vtemp[i] = (byte) 0x80;
                    }
                    for (int i = 0; i < YUVLEN; i++) {
                        Ytemp[i] = 0;
                    }
                    update(Ytemp, Utemp, Vtemp);
                }
            }
        }

        /**
         * Runs on the GL thread after a hard-mode draw. The flag is cleared once the picture is
         * taken or has failed.
         */
        void snapshot(GL10 gl){
            if (isTakePicture){
                if (decode_mode == HARD_DECODE_MODE)
                {
                    // Reads the whole screen area, from the origin, at the size last stored by
                    // onSurfaceChanged.
                    Bitmap bitmap = program.createBitmapFromGLSurface(0, 0, screenWidth, screenHeight, gl);
                    File file = new File(filepath);
                    try {
                        FileOutputStream outputStream = new FileOutputStream(file);
                        // JPEG at quality 100. On success the stream is flushed and closed before
                        // the listener gets the path. Every failure branch reports a message and
                        // clears the flag.
                        if(bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream)) {
                            outputStream.flush();
                            outputStream.close();
                            cameraPlayerListener.PPSuccessHandler(filepath);
                            isTakePicture = false;
                        }else {
                            outputStream.close();
                            cameraPlayerListener.PPFailureError("snapshot failed");
                            isTakePicture = false;
                        }
                    } catch (FileNotFoundException e) {
                        cameraPlayerListener.PPFailureError(e.toString());isTakePicture = false;
                    } catch (IOException e) {
                        cameraPlayerListener.PPFailureError(e.toString());isTakePicture = false;
                    }
                }
            }
        }

        /**
         * Acts only when the mode actually changes, and any other value is ignored. Entering hard
         * mode deletes both programs and reinitializes the hard texture program at once. Entering
         * soft mode deletes both, and onDrawFrame rebuilds the soft program once the video size is
         * known.
         */
        public synchronized void switchmode(int mode){
            if (mode != decode_mode) {
                if (mode == HARD_DECODE_MODE)
                {
                    decode_mode = HARD_DECODE_MODE;
                    softProgram.glDeleteProgram();
                    program.glDeleteProgram();
                    program.initTexture();
                }
                else if (mode == SOFT_DECODE_MODE)
                {
                    decode_mode = SOFT_DECODE_MODE;
                    program.glDeleteProgram();
                    softProgram.glDeleteProgram();
                }
            }
        }

        /**
         * Only records the request. The picture is taken after the next hard-mode draw, and in
         * soft mode the request stays pending because snapshot is only called on the hard path.
         */
        synchronized void takephoto(String filePath,CameraPlayerListener cameraPlayerListener) {
            this.filepath = filePath;
            isTakePicture = true;
            this.cameraPlayerListener = cameraPlayerListener;
        }

        void release() {
            program.release();
            softProgram.glDeleteProgram();
        }

        /**
         * Both zoom3 and move3 delegate to whichever program matches the current mode and return
         * that program's result.
         */
        public synchronized int zoom3(float s,float w,float h) {
            if (decode_mode == HARD_DECODE_MODE)
                return program.zoom3(s, w, h);
            else
                return softProgram.zoom2(s,w,h);
        }

        public synchronized int move3(float x,float y,float w,float h) {
            if (decode_mode == HARD_DECODE_MODE)
                return program.move3(x, y, w, h);
            else
                return softProgram.move2(x,y,w,h);
        }

        /**
         * Non-positive sizes are ignored, and buffers are reallocated only when the size changes.
         * For example, 1280x720 gives a Y buffer of 921600 bytes and U, V buffers of 230400 bytes
         * each. Direct buffers start zeroed, and the black fill is written only in soft mode. An
         * OutOfMemoryError is caught and ignored.
         */
        public synchronized void update(int width,int height){
            if (width <= 0 || height <= 0) return;

            try {
                if (width != videoWidth || height != videoHeight) {

                    this.videoWidth = width;
                    this.videoHeight = height;
                    int YUVLEN = videoWidth * videoHeight;
                    int UVLEN = YUVLEN / 4;
                    y = null;u = null;v = null;

                    y = ByteBuffer.allocateDirect(YUVLEN);
                    u = ByteBuffer.allocateDirect(UVLEN);
                    v = ByteBuffer.allocateDirect(UVLEN);

                    byte[] Ytemp = new byte[YUVLEN];
                    byte[] Utemp = new byte[UVLEN];
                    byte[] Vtemp = new byte[UVLEN];
                    for (int i = 0; i < UVLEN; i++) {
                        Utemp[i] = (byte) 0x80;
                        Vtemp[i] = (byte) 0x80;
                    }
                    for (int i = 0; i < YUVLEN; i++) {
                        Ytemp[i] = 0;
                    }
                    update(Ytemp, Utemp, Vtemp);
                }
            }catch (OutOfMemoryError ignored){}

        }

        /**
         * Only soft mode stores planes. clear() resets position to 0 and limit to capacity, then
         * each whole array is copied, so each array must fit the capacity set by update(width,
         * height).
         */
        public void update(byte[] pixelsy,byte[] pixelsu,byte[] pixelsv){
            if (decode_mode == SOFT_DECODE_MODE) {
                synchronized (this)
                {
                    y.clear();u.clear();v.clear();
                    y.put(pixelsy, 0, pixelsy.length);
                    u.put(pixelsu, 0, pixelsu.length);
                    v.put(pixelsv, 0, pixelsv.length);
                }
            }
        }
    }
}
