/*
 * These calls are used in order. createSurfaceTexture provides the surface, initTexture on the GL
 * thread builds the program and attaches it, and draw latches and renders each frame using the
 * SurfaceTexture's transform and the view zoom. glDeleteProgram detaches when the context goes
 * away, and release frees the SurfaceTexture. Zoom and move use GLProgram's helpers on a separate
 * view array, and createBitmapFromGLSurface reads back whatever the frame buffer holds.
 */
package com.dormelin.ppsplayer;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws MediaCodec output from a SurfaceTexture as an external (OES) texture. The SurfaceTexture is
 * made detached, with no GL context, and attached to a texture by initTexture on the GL thread.
 */
class PPSProgram {
	/**
	 * Unlike GLProgram's coordinates, these are not flipped; orientation comes from the
	 * SurfaceTexture's transform matrix, which the vertex shader applies.
	 */
	private static final FloatBuffer TEX = GLProgram.floats(0, 0, 1, 0, 0, 1, 1, 1);
	private static final String VERTEX = "attribute vec4 aPos; attribute vec2 aTex; uniform vec3 uView;"
			+ " uniform mat4 uTexM; varying vec2 vTex;\n"
			+ "void main() { gl_Position = vec4(aPos.xy * uView.x + uView.yz, 0.0, 1.0);"
			+ " vTex = (uTexM * vec4(aTex, 0.0, 1.0)).xy; }";
	private static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n"
			+ "precision mediump float; varying vec2 vTex; uniform samplerExternalOES tex;\n"
			+ "void main() { gl_FragColor = texture2D(tex, vTex); }";

	int screenWidth, screenHeight;
	/** GL program id; 0 or below when none is built. */
	int program;
	private SurfaceTexture surfaceTexture;
	private boolean attached;
	private final int[] texture = new int[1];
	private final float[] texMatrix = new float[16];
	private final float[] view = {1, 0, 0};

	SurfaceTexture createSurfaceTexture() {
		surfaceTexture = new SurfaceTexture(false);
		return surfaceTexture;
	}

	/** Builds the program and attaches the SurfaceTexture to a new external texture. */
	void initTexture() {
		program = GLProgram.link(VERTEX, FRAGMENT);
		GLES20.glGenTextures(1, texture, 0);
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		surfaceTexture.attachToGLContext(texture[0]);
		attached = true;
	}

	/** Latches the newest decoded frame and draws it over the screen. */
	void draw() {
		// updateTexImage needs the GL thread with the context that initTexture attached. The
		// matrix is read after it because the matrix belongs to the frame just latched.
		surfaceTexture.updateTexImage();
		surfaceTexture.getTransformMatrix(texMatrix);
		// The viewport uses screenWidth and screenHeight as last set; while both are 0, nothing is
		// visible.
		GLES20.glViewport(0, 0, screenWidth, screenHeight);
		GLES20.glClearColor(0, 0, 0, 1);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glUseProgram(program);
		GLProgram.bindQuad(program, TEX, view);
		GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexM"), 1, false, texMatrix, 0);
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex"), 0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** Deletes the program and detaches the SurfaceTexture, which deletes its texture. */
	void glDeleteProgram() {
		if (program > 0) {
			GLES20.glDeleteProgram(program);
		}
		program = 0;
		// The flag makes a second call skip the detach, and it stops release's reset from leading
		// to a detach later.
		if (attached) {
			surfaceTexture.detachFromGLContext();
			attached = false;
		}
	}

	/** Frees the SurfaceTexture; the GL objects go with the GL context. */
	void release() {
		// The fields are reset so that a later glDeleteProgram makes no GL call on a context that
		// is gone.
		surfaceTexture.release();
		program = 0;
		attached = false;
	}

	/** Reads a w x h area of the current frame buffer into a bitmap, first row at the top. */
	Bitmap createBitmapFromGLSurface(int x, int y, int w, int h, GL10 gl) {
		int[] rgba = new int[w * h];
		int[] argb = new int[w * h];
		// glReadPixels fills rows from the bottom up, with four bytes R, G, B, A per pixel.
		gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, IntBuffer.wrap(rgba));
		for (int i = 0; i < h; i++) {
			for (int j = 0; j < w; j++) {
				int p = rgba[i * w + j];
				// Rows are flipped and R and B are swapped: bytes 11 22 33 ff, read as the
				// little-endian int 0xff332211, become 0xff112233, the ARGB value of that colour.
				argb[(h - 1 - i) * w + j] = (p & 0xff00ff00) | ((p << 16) & 0xff0000) | ((p >> 16) & 0xff);
			}
		}
		return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
	}

	/** Scales by the factor s about the centre of a w x h view. */
	int zoom3(float s, float w, float h) {
		// This multiplies the scale about the view centre, so 1.5 times 2 gives 3.
		return GLProgram.zoomAt(view, view[0] * s, 0, 0);
	}

	/** Moves by (x, y) pixels of a w x h view (y down). */
	int move3(float x, float y, float w, float h) {
		// A drag of 100 pixels down a view 2000 pixels high gives -0.1 in y.
		return GLProgram.moveBy(view, 2 * x / w, -2 * y / h);
	}
}
