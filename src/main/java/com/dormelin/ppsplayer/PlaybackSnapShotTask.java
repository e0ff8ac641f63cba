/*
 * Takes one playback snapshot on whatever thread runs it. It registers a listener that will save
 * the resulting bitmap to path, asks the player for the snapshot with mode 1, reports a negative
 * result as a failure with code -5, and then clears the player's playback-snapshot flag.
 */
package com.dormelin.ppsplayer;

class PlaybackSnapShotTask implements Runnable {

	final CameraPlayer cameraPlayer;
	final String path;
	final CameraPlayerListener listener;

	PlaybackSnapShotTask(CameraPlayer cameraPlayer, String path,
			CameraPlayerListener listener) {
		this.cameraPlayer = cameraPlayer;
		this.path = path;
		this.listener = listener;
	}

	@Override
	public void run() {
		// Registered before snapShot is called, so a success callback can reach this task's path
		// and listener.
		cameraPlayer.snapShotPlaybackListener = new PlaybackSnapShotTaskListener(this);
		int nRet = cameraPlayer.snapShot(cameraPlayer.lHandle, 1);
		if (nRet < 0) {
			listener.PPFailureError(CameraMsg.createMsg("snapShot failed,error code:" + nRet, -5));
		}
		// Cleared after snapShot returns, whether it succeeded or failed.
		cameraPlayer.isPlaybackSnapshoting = false;
	}
}
