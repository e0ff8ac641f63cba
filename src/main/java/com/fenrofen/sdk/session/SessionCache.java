/*
 * Keeps in-memory copies of the user, MQTT and MQTT IoT records in front of a SessionStore. Each
 * getter loads its record from the store on first use, and each save replaces the memory copy and
 * writes it through to the store. The constructor loads the user and MQTT records at once, while
 * the IoT record waits for its first read.
 */
package com.fenrofen.sdk.session;

import android.content.Context;
import android.text.TextUtils;

import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;

public class SessionCache {
  private UserInfo userInfo;
  private MqttInfo mqttInfo;
  private MqttIotInfo mqttIotInfo;
  private SessionStore store;

  public SessionCache(Context context, SessionStore store) {
    this.store = store;
    this.getUserInfo();
    this.getMqttInfo();
  }

  public UserInfo getUserInfo() {
    // A null result from the store is not remembered, so this getter and the other two ask the
    // store again on every call until it returns a record.
    if (this.userInfo == null) {
      this.userInfo = store.getUserInfo();
    }

    return this.userInfo;
  }

  public MqttInfo getMqttInfo() {
    if (this.mqttInfo == null) {
      this.mqttInfo = store.getMqttInfo();
    }

    return this.mqttInfo;
  }

  public MqttIotInfo getMqttIotInfo() {
    if (this.mqttIotInfo == null) {
      this.mqttIotInfo = store.getMqttIotInfo();
    }

    return this.mqttIotInfo;
  }

  public boolean saveUserInfo(UserInfo info) {
    if (info == null) {
      return false;
    }

    // The cache and the store receive a copy, so later setter calls on the caller's object do not
    // change the saved session. The copy replaces the memory record even when the store then
    // returns false.
    UserInfo clone = (UserInfo) info.clone();
    this.userInfo = clone;
    return this.store.saveUserInfo(clone);
  }

  public boolean saveMqttInfo(MqttInfo info) {
    MqttInfo clone = (MqttInfo) info.clone();
    this.mqttInfo = clone;
    return this.store.saveMqttInfo(clone);
  }

  public boolean saveMqttIotInfo(MqttIotInfo info) {
    MqttIotInfo clone = (MqttIotInfo) info.clone();
    this.mqttIotInfo = clone;
    return this.store.saveMqttIotInfo(clone);
  }

  public boolean clearUserInfo() {
    // Only the user record is dropped; the MQTT and IoT records stay cached and stored.
    this.userInfo = null;
    return this.store.clearUserInfo();
  }

  /**
   * Every branch requires a non-empty account, a nonzero user id, a non-empty API server, and a
   * country code that is neither empty nor "0". For example, account "a", id 5, a server set and
   * country code "0" give false.
   */
  public boolean isLoggedIn() {
    this.getUserInfo();
    // Login type 2 additionally requires MQTT IoT info to be present
    if (FenrofenSdk.getInstance().getLoginType() == 2) {
      return this.userInfo != null
          && !TextUtils.isEmpty(this.userInfo.getUserAccount())
          && this.userInfo.getUserID() != 0
          && !TextUtils.isEmpty(this.userInfo.getApiServer())
          && !TextUtils.isEmpty(this.userInfo.getCountryCode())
          && !this.userInfo.getCountryCode().equals("0")
          && FenrofenUser.getInstance().getMqttIotInfo()!=null;
    } else if (FenrofenSdk.getInstance().getLoginType() == 1) {
      return this.userInfo != null
          && !TextUtils.isEmpty(this.userInfo.getUserAccount())
          && this.userInfo.getUserID() != 0
          && !TextUtils.isEmpty(this.userInfo.getApiServer())
          && !TextUtils.isEmpty(this.userInfo.getCountryCode())
          && !this.userInfo.getCountryCode().equals("0");
    } else {
      return this.userInfo != null
          && !TextUtils.isEmpty(this.userInfo.getUserAccount())
          && this.userInfo.getUserID() != 0
          && !TextUtils.isEmpty(this.userInfo.getApiServer())
          && !TextUtils.isEmpty(this.userInfo.getCountryCode())
          && !this.userInfo.getCountryCode().equals("0");
    }
  }
}
