/*
 * Each frame is drawn with the same sequence: buildProgram runs once, guarded by isProgramBuilt,
 * then buildTextures uploads the planes, then drawFrame binds the three textures to units 0 to 2
 * and draws the quad scaled and shifted by view. The static helpers floats, link, bindQuad, zoomAt
 * and moveBy are reused by PPSProgram, which keeps its own view array. Every GL call needs the GL
 * thread with a current context, and glDeleteProgram zeroes the ids so the next frame rebuilds
 * everything.
 */
package com.dormelin.ppsplayer;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws YUV420P (I420) frames: three luminance textures, chroma at half width and height, turned
 * into RGB by the fragment shader (BT.601). Also holds the GL helpers and the zoom and move of a
 * view that PPSProgram shares. The zoom is kept as {scale, x offset, y offset} in GL view units
 * (-1..1, y up); the picture always covers the view, so offsets stay within scale - 1.
 */
class GLProgram {
	private static final String TAG = "GLProgram";

	static final FloatBuffer QUAD = floats(-1, -1, 1, -1, -1, 1, 1, 1);
	/** Texture coordinates with the first row of the frame at the top. */
	private static final FloatBuffer TEX = floats(0, 1, 1, 1, 0, 0, 1, 0);

	/**
	 * Each corner is scaled by uView.x and shifted by uView.yz, which is how the zoom state in the
	 * view array reaches the screen.
	 */
	private static final String VERTEX = "attribute vec4 aPos; attribute vec2 aTex; uniform vec3 uView;"
			+ " varying vec2 vTex;\n"
			+ "void main() { gl_Position = vec4(aPos.xy * uView.x + uView.yz, 0.0, 1.0); vTex = aTex; }";
	/**
	 * Luma is offset and scaled before the chroma terms are added. The half-size chroma textures
	 * are sampled at the same coordinate as luma, so linear filtering stretches them over the
	 * whole picture.
	 */
	private static final String FRAGMENT = "precision mediump float; varying vec2 vTex;"
			+ " uniform sampler2D texY, texU, texV;\n"
			+ "void main() { float y = 1.164 * (texture2D(texY, vTex).r - 0.0625);"
			+ " float u = texture2D(texU, vTex).r - 0.5; float v = texture2D(texV, vTex).r - 0.5;\n"
			+ " gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0); }";

	private int program;
	private final int[] textures = new int[3];
	private final float[] view = {1, 0, 0};

	static FloatBuffer floats(float... f) {
		// The buffer is direct and in native order because GL reads vertex data from native
		// memory; its position is reset to 0 so reading starts at the first value.
		FloatBuffer b = ByteBuffer.allocateDirect(f.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(f).position(0);
		return b;
	}

	/** Compiles and links a program; the shaders go with it. */
	static int link(String vertex, String fragment) {
		int p = GLES20.glCreateProgram();
		int vs = shader(GLES20.GL_VERTEX_SHADER, vertex);
		int fs = shader(GLES20.GL_FRAGMENT_SHADER, fragment);
		GLES20.glAttachShader(p, vs);
		GLES20.glAttachShader(p, fs);
		GLES20.glLinkProgram(p);
		GLES20.glDeleteShader(vs);
		GLES20.glDeleteShader(fs);
		int[] ok = new int[1];
		GLES20.glGetProgramiv(p, GLES20.GL_LINK_STATUS, ok, 0);
		// A failed link is only logged; the id is still returned and used.
		if (ok[0] == 0) {
			Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(p));
		}
		return p;
	}

	private static int shader(int type, String source) {
		int s = GLES20.glCreateShader(type);
		GLES20.glShaderSource(s, source);
		GLES20.glCompileShader(s);
		return s;
	}

	/** Binds the quad and its texture coordinates to aPos and aTex, and the view to uView. */
	static void bindQuad(int p, FloatBuffer tex, float[] view) {
		int pos = GLES20.glGetAttribLocation(p, "aPos");
		int tc = GLES20.glGetAttribLocation(p, "aTex");
		GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, QUAD);
		GLES20.glEnableVertexAttribArray(pos);
		GLES20.glVertexAttribPointer(tc, 2, GLES20.GL_FLOAT, false, 0, tex);
		GLES20.glEnableVertexAttribArray(tc);
		GLES20.glUniform3f(GLES20.glGetUniformLocation(p, "uView"), view[0], view[1], view[2]);
	}

	/** Sets the scale to s (at least 1) keeping view point (cx, cy) in place. */
	static int zoomAt(float[] view, float s, float cx, float cy) {
		s = Math.max(1f, s);
		// This keeps the picture point under (cx, cy) fixed. From {1, 0, 0}, zooming to 2 at cx
		// 0.5 gives an x offset of 0.5 - 0.5 * 2 / 1 = -0.5, and 0.5 * 2 - 0.5 is 0.5 again.
		view[1] = cx - (cx - view[1]) * s / view[0];
		view[2] = cy - (cy - view[2]) * s / view[0];
		view[0] = s;
		// The move by zero re-clamps the offsets to the new scale, so zooming back to 1 forces
		// both offsets to 0.
		return moveBy(view, 0, 0);
	}

	/** Moves by (dx, dy) view units, kept so the picture still covers the view. */
	static int moveBy(float[] view, float dx, float dy) {
		// Offsets stay within ±(scale - 1). At scale 1.5, an x offset of 0.8 is cut to 0.5, so the
		// picture's left edge at -1.5 + 0.5 = -1 still meets the view's edge.
		float m = view[0] - 1;
		view[1] = Math.max(-m, Math.min(m, view[1] + dx));
		view[2] = Math.max(-m, Math.min(m, view[2] + dy));
		return 0;
	}

	boolean isProgramBuilt() {
		return program != 0;
	}

	void buildProgram() {
		program = link(VERTEX, FRAGMENT);
	}

	/** Uploads the three planes of a w x h frame, making the textures on first use. */
	void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int w, int h) {
		// Textures are made on the first upload and again after glDeleteProgram, which zeroes
		// their ids.
		if (textures[0] == 0) {
			GLES20.glGenTextures(3, textures, 0);
			for (int t : textures) {
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
				GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
			}
		}
		// Rows are tightly packed. With the default alignment of 4, a chroma row of 321 bytes (w
		// 642) would be read as padded.
		GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
		ByteBuffer[] planes = {y, u, v};
		for (int i = 0; i < 3; i++) {
			// Luma is w x h and each chroma plane is w/2 x h/2, so a 1280 x 720 frame uploads 1280
			// x 720, 640 x 360 and 640 x 360.
			int pw = i == 0 ? w : w / 2, ph = i == 0 ? h : h / 2;
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
			GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, pw, ph, 0, GLES20.GL_LUMINANCE,
					GLES20.GL_UNSIGNED_BYTE, planes[i]);
		}
	}

	void drawFrame() {
		GLES20.glUseProgram(program);
		bindQuad(program, TEX, view);
		String[] names = {"texY", "texU", "texV"};
		for (int i = 0; i < 3; i++) {
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
			GLES20.glUniform1i(GLES20.glGetUniformLocation(program, names[i]), i);
		}
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	/** Deletes the program and textures; buildProgram makes them again. */
	void glDeleteProgram() {
		if (program != 0) {
			GLES20.glDeleteProgram(program);
			GLES20.glDeleteTextures(3, textures, 0);
		}
		// The ids are zeroed even when nothing was built, so isProgramBuilt returns false and
		// buildTextures makes new textures.
		program = 0;
		textures[0] = textures[1] = textures[2] = 0;
	}

	/** Sets the scale to scale keeping view point (cx, cy), in -1..1, in place. */
	int zoom(float scale, float cx, float cy) {
		return zoomAt(view, scale, cx, cy);
	}

	/** Moves by (xS, yS) view units. */
	int move(float xS, float yS) {
		return moveBy(view, xS, yS);
	}

	/** Scales by the factor s about the centre of a w x h view. */
	int zoom2(float s, float w, float h) {
		// This multiplies the current scale: at scale 2, s 1.5 gives 3, and any result below 1
		// becomes 1.
		return zoomAt(view, view[0] * s, 0, 0);
	}

	/** Moves by (x, y) pixels of a w x h view (y down). */
	int move2(float x, float y, float w, float h) {
		// Pixels become view units as 2 * x / w, and y is negated because pixels grow downward; on
		// a view 1080 pixels wide, 540 pixels to the right is 1 unit.
		return moveBy(view, 2 * x / w, -2 * y / h);
	}
}
