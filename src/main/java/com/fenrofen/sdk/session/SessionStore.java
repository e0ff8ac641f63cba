/*
 * Declares the persistence behind SessionCache: reads for the user, MQTT and IoT records, saves
 * that report success as a boolean, and a clear that applies only to the user record.
 */
package com.fenrofen.sdk.session;

import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;

public interface SessionStore {
  UserInfo getUserInfo();

  MqttInfo getMqttInfo();

  MqttIotInfo getMqttIotInfo();

  boolean saveUserInfo(UserInfo userInfo);

  boolean saveMqttInfo(MqttInfo mqttInfo);

  boolean saveMqttIotInfo(MqttIotInfo mqttIotInfo);

  boolean clearUserInfo();
}
