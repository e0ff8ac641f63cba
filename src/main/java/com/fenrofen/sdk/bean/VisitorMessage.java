/*
 * Holds one visitor message for a device: its type, a voice clip URL and length, a creation time,
 * and two display flags, all set through the constructor or setters.
 */
package com.fenrofen.sdk.bean;

public class VisitorMessage {
  private long msgID;
  private long deviceID;
  private String msgType;
  private String voiceUrl;
  private long voiceDuration;
  /**
   * Unlike UserInfo, this class holds the creation date as a long, not a String.
   */
  private long createDate;
  /**
   * These display flags record whether a timestamp is shown with this message and whether its
   * animation is playing; both start as false.
   */
  private boolean isShowTime;
  private boolean isPlayAnimation;

  public VisitorMessage() {
  }

  /**
   * Sets every field except isPlayAnimation, which keeps its default of false until
   * setPlayAnimation is called.
   */
  public VisitorMessage(long msgID, long deviceID, String msgType, String voiceUrl,
      long voiceDuration, long createDate, boolean isShowTime) {
    this.msgID = msgID;
    this.deviceID = deviceID;
    this.msgType = msgType;
    this.voiceUrl = voiceUrl;
    this.voiceDuration = voiceDuration;
    this.createDate = createDate;
    this.isShowTime = isShowTime;
  }

  public long getMsgID() {
    return msgID;
  }

  public void setMsgID(long msgID) {
    this.msgID = msgID;
  }

  public long getDeviceID() {
    return deviceID;
  }

  public void setDeviceID(long deviceID) {
    this.deviceID = deviceID;
  }

  public String getMsgType() {
    return msgType;
  }

  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  public String getVoiceUrl() {
    return voiceUrl;
  }

  public void setVoiceUrl(String voiceUrl) {
    this.voiceUrl = voiceUrl;
  }

  public long getVoiceDuration() {
    return voiceDuration;
  }

  public void setVoiceDuration(long voiceDuration) {
    this.voiceDuration = voiceDuration;
  }

  public long getCreateDate() {
    return createDate;
  }

  public void setCreateDate(long createDate) {
    this.createDate = createDate;
  }

  public boolean isShowTime() {
    return isShowTime;
  }

  public void setShowTime(boolean showTime) {
    isShowTime = showTime;
  }

  public boolean isPlayAnimation() {
    return isPlayAnimation;
  }

  public void setPlayAnimation(boolean playAnimation) {
    isPlayAnimation = playAnimation;
  }
}
