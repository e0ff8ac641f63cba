/*
 * Receives the ResponseData built by StringCallback, together with the sequence number it was
 * given unchanged.
 */
package com.fenrofen.sdk.http;

public interface ResponseCallback {
	public void callback(ResponseData responseData, int sequence);
}
