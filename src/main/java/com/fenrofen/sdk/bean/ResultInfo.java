/*
 * Plain, non-Serializable holder of a result code and a description plus three long values, with
 * no logic.
 */
package com.fenrofen.sdk.bean;

public class ResultInfo {
	private String resultCode;
	private String description;
	private long leastTime;
	/**
	 * deviceID and msgID are longs here, while NvrDeviceStatusInfo and ShareMessage keep those ids
	 * as Strings, so moving values between these classes needs conversion.
	 */
	private long deviceID;
	private long msgID;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getLeastTime() {
		return leastTime;
	}

	public void setLeastTime(long leastTime) {
		this.leastTime = leastTime;
	}

	public long getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(long deviceID) {
		this.deviceID = deviceID;
	}

	public long getMsgID() {
		return msgID;
	}

	public void setMsgID(long msgID) {
		this.msgID = msgID;
	}

}
