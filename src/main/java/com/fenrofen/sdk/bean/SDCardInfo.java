/*
 * Plain, non-Serializable holder of a card status and two capacities.
 */
package com.fenrofen.sdk.bean;

public class SDCardInfo {
	private int sdStatus;
	/**
	 * Capacities are Strings here but ints in SettingInfo, and nothing checks that the remaining
	 * capacity is at most the total.
	 */
	private String sdCapacity;
	private String sdRemainingCapacity;

	public int getSdStatus() {
		return sdStatus;
	}

	public void setSdStatus(int sdStatus) {
		this.sdStatus = sdStatus;
	}

	public String getSdCapacity() {
		return sdCapacity;
	}

	public void setSdCapacity(String sdCapacity) {
		this.sdCapacity = sdCapacity;
	}

	public String getSdRemainingCapacity() {
		return sdRemainingCapacity;
	}

	public void setSdRemainingCapacity(String sdRemainingCapacity) {
		this.sdRemainingCapacity = sdRemainingCapacity;
	}

}
