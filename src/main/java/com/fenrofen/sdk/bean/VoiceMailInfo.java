/*
 * Describes one voice mail entry by its URL, id and name, and is Serializable for storage or
 * transfer.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class VoiceMailInfo implements Serializable {

  private String voiceUrl;
  private String voiceId;
  private String voiceName;

  /**
   * Quotes each value, so a missing name prints as voiceName='null'.
   */
  @Override
  public String toString() {
    return "VoiceMailInfo{" +
        "voiceUrl='" + voiceUrl + '\'' +
        ", voiceId='" + voiceId + '\'' +
        ", voiceName='" + voiceName + '\'' +
        '}';
  }

  public String getVoiceName() {
    return voiceName;
  }

  public void setVoiceName(String voiceName) {
    this.voiceName = voiceName;
  }

  public String getVoiceUrl() {
    return voiceUrl;
  }

  public void setVoiceUrl(String voiceUrl) {
    this.voiceUrl = voiceUrl;
  }

  public String getVoiceId() {
    return voiceId;
  }

  public void setVoiceId(String voiceId) {
    this.voiceId = voiceId;
  }
}
