/*
 * Takes one live-play snapshot on whatever thread runs it. It registers a listener that saves the
 * resulting bitmap to path, asks the player for the snapshot with mode 0, reports a negative
 * result as a failure with code -5, and then clears isPlaySnapshoting.
 */
package com.dormelin.ppsplayer;

class SnapShotTask implements Runnable {

	final CameraPlayer cameraPlayer;
	final String path;
	final CameraPlayerListener listener;

	SnapShotTask(CameraPlayer player, String path, CameraPlayerListener callback) {
		this.cameraPlayer = player;
		this.path = path;
		listener = callback;
	}

	@Override
	public void run() {
		// Registered before snapShot is called, so a success callback can reach this task's path
		// and listener.
		cameraPlayer.snapShotPlayListener = new SnapShotTaskListener(this);
		int nRet = cameraPlayer.snapShot(cameraPlayer.lHandle, 0);
		if (nRet < 0) {
			listener.PPFailureError(CameraMsg.createMsg("snapShot failed,error code:" + nRet, -5));
		}
		// Cleared after snapShot returns, whether it succeeded or failed.
		cameraPlayer.isPlaySnapshoting = false;
	}
}
