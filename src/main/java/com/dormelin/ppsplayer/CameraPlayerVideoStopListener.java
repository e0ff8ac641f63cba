/*
 * Called through startPreview's stream-end callback; it carries no data.
 */
package com.dormelin.ppsplayer;

/**
 * Tells the app that the video of a preview stopped.
 */
public interface CameraPlayerVideoStopListener {
	void onVideoStop();
}
