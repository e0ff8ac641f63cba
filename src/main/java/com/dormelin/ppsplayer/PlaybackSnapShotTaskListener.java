/*
 * Receives the bitmap from a playback snapshot and saves it as a JPEG at the task's path,
 * reporting the result through the task's listener.
 */
package com.dormelin.ppsplayer;

import android.graphics.Bitmap;

class PlaybackSnapShotTaskListener implements CameraPlayerSnapShotListener {

	final PlaybackSnapShotTask task;

	PlaybackSnapShotTaskListener(PlaybackSnapShotTask playbackSnapShotTask) {
		task = playbackSnapShotTask;
	}

	@Override
	public void onCameraPlayerSnapShotSuccessed(Bitmap bitmap) {
		task.cameraPlayer.saveBitmapToJPGE(bitmap, task.path, task.listener);

		// Recycled after the save, so no other code may use this bitmap once this method returns.
		bitmap.recycle();
	}
}
