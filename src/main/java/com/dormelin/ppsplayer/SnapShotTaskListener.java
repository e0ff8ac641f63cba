/*
 * Receives the bitmap from a live-play snapshot and saves it as a JPEG at the task's path through
 * the task's listener.
 */
package com.dormelin.ppsplayer;

import android.graphics.Bitmap;

class SnapShotTaskListener implements CameraPlayerSnapShotListener {

	final SnapShotTask task;

	SnapShotTaskListener(SnapShotTask snapShotTask) {
		task = snapShotTask;
	}

	@Override
	public void onCameraPlayerSnapShotSuccessed(Bitmap bitmap) {
		task.cameraPlayer.saveBitmapToJPGE(bitmap, task.path, task.listener);

		// Recycled after the save, so the bitmap cannot be used after this method returns.
		bitmap.recycle();
	}
}
