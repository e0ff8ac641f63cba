/*
 * Holds one account's profile, credentials and server settings as plain fields with getters and
 * setters, and can be passed between Android components as a Parcelable, written with Java
 * serialization, or copied with clone. writeToParcel and CREATOR.createFromParcel must handle the
 * same values in the same order, because a Parcel carries no field names. SessionCache clones an
 * instance before caching and saving it. The copy is shallow, but every field is a primitive or an
 * immutable String, so a setter called on one copy never changes the other.
 */
package com.fenrofen.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserInfo implements Parcelable, Cloneable, Serializable {

  private long userID;
  private String nickName;
  private String userAccount;
  private String createDate;
  private String password;
  /**
   * The deprecated status, desc and clientID fields are still written to and read from the Parcel,
   * so removing one of them means removing both its write and its read.
   */
  @Deprecated
  private String status;
  @Deprecated
  private String desc;
  private String userToken;
  private String jpushAlias;
  private String imageUrl;
  private String soundFlag;
  @Deprecated
  private String clientID;
  private String updateDate;
  private String loginTime;
  /**
   * Unlike the other settings, the login type is an int and is parceled with writeInt and readInt.
   */
  private int loginType;
  private String countryCode;
  private String phoneCode;
  private String partnerId;
  private String apiServer;
  private String logServer;
  private String audioServer;
  private String ringDuration;

  public long getUserID() {
    return userID;
  }

  public void setUserID(long userID) {
    this.userID = userID;
  }

  public String getNickName() {
    return nickName;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getUserAccount() {
    return userAccount;
  }

  public void setUserAccount(String userAccount) {
    this.userAccount = userAccount;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public String getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(String updateDate) {
    this.updateDate = updateDate;
  }

  /**
   * getPassWord/setPassWord and getPassword/setPassword both read and write the single password
   * field, so either pair may be used.
   */
  public String getPassWord() {
    return password;
  }

  public void setPassWord(String passWord) {
    this.password = passWord;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getUserToken() {
    return userToken;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public String getJpushAlias() {
    return jpushAlias;
  }

  public void setJpushAlias(String jpushAlias) {
    this.jpushAlias = jpushAlias;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public String getSoundFlag() {
    return soundFlag;
  }

  public void setSoundFlag(String soundFlag) {
    this.soundFlag = soundFlag;
  }

  public String getClientID() {
    return clientID;
  }

  public void setClientID(String clientID) {
    this.clientID = clientID;
  }

  /**
   * Zero means the parceled form holds no file descriptors.
   */
  public int describeContents() {
    return 0;
  }

  /**
   * Writes 23 values for 22 fields, because nickName is written twice, in the fourth and seventh
   * slots. createFromParcel reads both slots into nickName, so the second value is the one kept. A
   * new field must be added at the same position here and in createFromParcel, or every later read
   * will take the wrong value.
   */
  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeString(this.jpushAlias);
    parcel.writeLong(this.userID);
    parcel.writeString(this.clientID);
    parcel.writeString(this.nickName);
    parcel.writeString(this.userAccount);
    parcel.writeString(this.password);
    parcel.writeString(this.nickName);
    parcel.writeString(this.createDate);
    parcel.writeString(this.updateDate);
    parcel.writeString(this.status);
    parcel.writeString(this.desc);
    parcel.writeString(this.userToken);
    parcel.writeString(this.imageUrl);
    parcel.writeString(this.soundFlag);
    parcel.writeString(this.countryCode);
    parcel.writeString(this.phoneCode);
    parcel.writeString(this.apiServer);
    parcel.writeString(this.logServer);
    parcel.writeString(this.audioServer);
    parcel.writeString(this.partnerId);
    parcel.writeInt(this.loginType);
    parcel.writeString(this.loginTime);
    parcel.writeString(ringDuration);
  }

  public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
    // Builds an empty UserInfo and fills each field by reading the Parcel in the exact order that
    // writeToParcel used.
    public UserInfo createFromParcel(Parcel parcel) {
      UserInfo userInfo = new UserInfo();
      userInfo.jpushAlias = parcel.readString();
      userInfo.userID = parcel.readLong();
      userInfo.clientID = parcel.readString();
      userInfo.nickName = parcel.readString();
      userInfo.userAccount = parcel.readString();
      userInfo.password = parcel.readString();
      userInfo.nickName = parcel.readString();
      userInfo.createDate = parcel.readString();
      userInfo.updateDate = parcel.readString();
      userInfo.status = parcel.readString();
      userInfo.desc = parcel.readString();
      userInfo.userToken = parcel.readString();
      userInfo.imageUrl = parcel.readString();
      userInfo.soundFlag = parcel.readString();
      userInfo.countryCode = parcel.readString();
      userInfo.phoneCode = parcel.readString();
      userInfo.apiServer = parcel.readString();
      userInfo.logServer = parcel.readString();
      userInfo.audioServer = parcel.readString();
      userInfo.partnerId = parcel.readString();
      userInfo.loginType = parcel.readInt();
      userInfo.loginTime = parcel.readString();
      userInfo.ringDuration = parcel.readString();
      return userInfo;
    }

    // Clamps the size to at least zero, so newArray(-1) returns an empty array instead of throwing
    // NegativeArraySizeException.
    public UserInfo[] newArray(int size) {
      return new UserInfo[Math.max(size, 0)];
    }
  };

  /**
   * Returns a field-by-field copy made by Object.clone. Because the class implements Cloneable,
   * that call does not throw, so the catch branch and its null result are not reached.
   */
  public Object clone() {
    UserInfo o = null;
    try {
      o = (UserInfo) super.clone();
    } catch (CloneNotSupportedException e) {
      e.printStackTrace();
    }
    return o;
  }

  public String getLoginTime() {
    return loginTime;
  }

  public void setLoginTime(String loginTime) {
    this.loginTime = loginTime;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public String getPhoneCode() {
    return phoneCode;
  }

  public void setPhoneCode(String phoneCode) {
    this.phoneCode = phoneCode;
  }

  public String getPartnerId() {
    return partnerId;
  }

  public void setPartnerId(String partnerId) {
    this.partnerId = partnerId;
  }

  public String getApiServer() {
    return apiServer;
  }

  public void setApiServer(String apiServer) {
    this.apiServer = apiServer;
  }

  public String getLogServer() {
    return logServer;
  }

  public void setLogServer(String logServer) {
    this.logServer = logServer;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getAudioServer() {
    return audioServer;
  }

  public void setAudioServer(String audioServer) {
    this.audioServer = audioServer;
  }

  public int getLoginType() {
    return loginType;
  }

  public void setLoginType(int loginType) {
    this.loginType = loginType;
  }

  public String getRingDuration() {
    return ringDuration;
  }

  public void setRingDuration(String ringDuration) {
    this.ringDuration = ringDuration;
  }
}
