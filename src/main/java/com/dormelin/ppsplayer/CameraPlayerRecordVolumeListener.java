/*
 * Callbacks that report recording volume levels or an error message.
 */
package com.dormelin.ppsplayer;

public interface CameraPlayerRecordVolumeListener {
	public void onCameraPlayerRecordvolume(int volume);

	public void error(String msg);
}
