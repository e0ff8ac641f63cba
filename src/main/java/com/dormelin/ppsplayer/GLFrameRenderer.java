/*
 * Draws planar YUV video frames with a GLProgram on a GLSurfaceView. update(w, h) sizes three
 * direct buffers, with Y at full size and U and V at a quarter each, and fills them with black;
 * update with byte arrays copies a frame in; onDrawFrame, on the GL thread, rewinds the buffers,
 * uploads them as textures and draws. Every buffer access is synchronized on the renderer, so a
 * frame is never drawn while half copied. Zoom and move calls go straight to the program, and the
 * *2 variants also pass the current viewport size.
 */
package com.dormelin.ppsplayer;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLFrameRenderer implements GLSurfaceView.Renderer {

	private GLProgram program;
	/**
	 * Null until update receives a positive width and height; onDrawFrame skips drawing while it
	 * is null.
	 */
	public ByteBuffer y;
	public ByteBuffer u;
	public ByteBuffer v;

	private GLSurfaceView mTargetSurface;

	/**
	 * -1 means no size yet, so the first update with positive sizes always allocates.
	 */
	public int mVideoWidth = -1, mVideoHeight = -1;

	/**
	 * Viewport used by the next draw: the full surface after onSurfaceChanged, or the region last
	 * given to updataGLViewport.
	 */
	private int portX, portY, portW, portH;
	
	public GLFrameRenderer(GLSurfaceView surface, int videoW, int videoH) {
		mTargetSurface = surface;
		program = new GLProgram();
		update(videoW, videoH);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Built only once; when the surface is created again, the existing program is reused.
		if (!program.isProgramBuilt()) {
			program.buildProgram();
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		portX = 0;
		portY = 0;
		portW = width;
		portH = height;
		GLES20.glViewport(0, 0, width, height);
	}
	
	
	public void updataGLViewport(int x,int y,int w,int h){
		
		 // Only records the region; glViewport applies it in the next onDrawFrame, which runs on
		 // the GL thread.
		 portX = x;
		 portY = y;
		 portW = w;
		 portH = h;
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		synchronized (this) {
			if (y == null) {
				return;
			}
			try {
				// put in the byte-array update moves each position to the end, so the buffers are
				// rewound so buildTextures reads from the first byte.
				y.position(0);
				u.position(0);
				v.position(0);
				program.buildTextures(y, u, v, mVideoWidth, mVideoHeight);
				// Set on every frame so that a viewport change made between frames takes effect.
				GLES20.glViewport(portX, portY, portW, portH);
				GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
				program.drawFrame();
			} catch (OutOfMemoryError e) {

			} catch (Exception e) {

			}
		}
	}

	public void update(int w, int h) {
		// Non-positive or unchanged sizes are ignored, so the existing buffers and their contents
		// remain.
		if (w > 0 && h > 0) {
			if (w != mVideoWidth || h != mVideoHeight) {
				int yarraySize = w * h;
				// Quarter-size chroma planes: 640x480 gives 307200 Y bytes and 76800 bytes each
				// for U and V.
				int uvarraySize = yarraySize / 4;

				synchronized (this) {
					this.mVideoWidth = w;
					this.mVideoHeight = h;
					y = ByteBuffer.allocateDirect(yarraySize);
					u = ByteBuffer.allocateDirect(uvarraySize);
					v = ByteBuffer.allocateDirect(uvarraySize);
					
					// black frame: Y = 0, U/V = 0x80
					byte[] bytesy = new byte[yarraySize];
					byte[] bytesu = new byte[uvarraySize];
					byte[] bytesv = new byte[uvarraySize];
					for (int i = 0; i < uvarraySize; i++) {
						bytesu[i] = (byte) 0x80;
					}
					for (int i = 0; i < uvarraySize; i++) {
						bytesv[i] = (byte) 0x80;
					}
					for (int i = 0; i < yarraySize; i++) {
						bytesy[i] = 0;
					}

					// Calls the byte-array overload while already holding this lock, which is
					// allowed because Java monitors are reentrant.
					update(bytesy, bytesu, bytesv);
				}
			}
		}
	}

	public void clearblack() {
		// Uses the last allocated size; before any valid update both values are -1 and nothing
		// happens.
		int w = mVideoWidth;
		int h = mVideoHeight;

		if (w > 0 && h > 0) {
			int yarraySize = w * h;
			int uvarraySize = yarraySize / 4;

			synchronized (this) {
				byte[] bytesy = new byte[yarraySize];
				byte[] bytesu = new byte[uvarraySize];
				byte[] bytesv = new byte[uvarraySize];
				for (int i = 0; i < uvarraySize; i++) {
					bytesu[i] = (byte) 0x80;
				}
				for (int i = 0; i < uvarraySize; i++) {
					bytesv[i] = (byte) 0x80;
				}
				for (int i = 0; i < yarraySize; i++) {
					bytesy[i] = 0;
				}

				update(bytesy, bytesu, bytesv);
			}
		}
	}

	/**
	 * Copies each array from index 0; a longer array than its buffer's capacity throws
	 * BufferOverflowException, and a shorter one leaves the previous frame's bytes after it.
	 */
	public void update(byte[] bufy, byte[] bufu, byte[] bufv) {
		synchronized (this) {
			y.clear();
			u.clear();
			v.clear();

			y.put(bufy, 0, bufy.length);
			u.put(bufu, 0, bufu.length);
			v.put(bufv, 0, bufv.length);
		}
	}

	public int zoom(float scalW,float cx,float cy){
		return program.zoom(scalW, cx, cy);
	}
	
	public int move(float xS,float yS){
		return program.move(xS, yS);
	}
	
	public int zoom2(float sx) {
		// Passes the viewport width and height so the program can scale the gesture to the area
		// drawn.
		return program.zoom2(sx, portW, portH);
	}
	
	public int move2(float mx, float my) {
		return program.move2(mx, my, portW, portH);
	}
}
