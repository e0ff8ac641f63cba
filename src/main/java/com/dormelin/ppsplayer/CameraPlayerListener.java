/*
 * Callback pair through which player operations report success or failure as message strings.
 */
package com.dormelin.ppsplayer;

public interface CameraPlayerListener {
	public void PPSuccessHandler(String msg);

	public void PPFailureError(String msg);
}
