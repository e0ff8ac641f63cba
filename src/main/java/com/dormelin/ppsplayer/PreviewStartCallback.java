/*
 * Final step of a preview restart: on success it reapplies the saved mute setting, forwards the
 * message to the caller's listener and clears ischangePreviewing; on failure it forwards the error
 * and clears the flag.
 */
package com.dormelin.ppsplayer;

class PreviewStartCallback implements CameraPlayerListener {

	final PreviewStartListener previewStart;

	PreviewStartCallback(PreviewStartListener start) {
		previewStart = start;
	}

	@Override
	public void PPSuccessHandler(String msg) {
		// An empty message is ignored and ischangePreviewing stays set, so only a non-empty
		// success ends the restart.
		if (msg.length() == 0) {
			return;
		}
		// Mute is applied before the caller is told, so the caller sees the requested mute state
		// once notified.
		previewStart.cameraPlayer.enableMute(previewStart.mute, 0);
		previewStart.listener.PPSuccessHandler(msg);
		previewStart.cameraPlayer.ischangePreviewing = false;
	}

	@Override
	public void PPFailureError(String error) {
		previewStart.listener.PPFailureError(error);
		previewStart.cameraPlayer.ischangePreviewing = false;
	}
}
