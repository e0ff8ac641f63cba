/*
 * The callback that snapShot uses to hand over the Bitmap it built from the camera's frame.
 */
package com.dormelin.ppsplayer;

import android.graphics.Bitmap;

/**
 * Receives the frame a snapshot asked for. The bitmap may be recycled as soon as this returns.
 */
public interface CameraPlayerSnapShotListener {
	void onCameraPlayerSnapShotSuccessed(Bitmap bitmap);
}
