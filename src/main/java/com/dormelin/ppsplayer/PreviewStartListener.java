/*
 * First step of a preview restart. It holds the surface, the resolution flag, the mute setting and
 * both listeners until the previous step reports. On success it starts the preview and chains a
 * PreviewStartCallback to finish the job; on failure it reports to the caller and clears
 * ischangePreviewing.
 */
package com.dormelin.ppsplayer;

class PreviewStartListener implements CameraPlayerListener {

	final CameraPlayer cameraPlayer;
	final PPSGLSurfaceView surfaceView;
	final int isHighPix;
	final boolean mute;
	final CameraPlayerListener listener;
	final CameraPlayerVideoStopListener stopListener;

	PreviewStartListener(CameraPlayer player, PPSGLSurfaceView view, int isHigh,
			boolean isMute, CameraPlayerListener callback,
			CameraPlayerVideoStopListener stopListener) {
		this.cameraPlayer = player;
		this.surfaceView = view;
		this.isHighPix = isHigh;
		this.mute = isMute;
		this.listener = callback;
		this.stopListener = stopListener;
	}

	@Override
	public void PPSuccessHandler(String msg) {
		// Passing this object into the callback lets the next step read mute, listener and
		// cameraPlayer.
		cameraPlayer.startPreview(surfaceView, isHighPix, new PreviewStartCallback(this), stopListener);
	}

	@Override
	public void PPFailureError(String error) {
		listener.PPFailureError(error);
		// Cleared on failure so that another preview change can begin.
		cameraPlayer.ischangePreviewing = false;

	}
}
