/*
 * Persists the beans that SessionStore asks for in one private SharedPreferences file, one JSON
 * string per key. Reads parse the string back into the bean, and writes replace the stored string.
 */
package com.fenrofen.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.session.SessionStore;
import com.fenrofen.sdk.utils.GsonUtil;

/**
 * SessionStore in the app's SharedPreferences: each bean is kept as its JSON (Gson), so a login
 * survives a restart. Saves are written synchronously (commit) and report its result.
 */
public class ContextStorage implements SessionStore {
    /**
     * The file name and keys define the stored format; renaming them loses sessions saved under
     * the old names.
     */
    private static final String PREFS_NAME = "fenrofen_sdk_session";
    private static final String KEY_USER = "user_info";
    private static final String KEY_MQTT = "mqtt_info";
    private static final String KEY_MQTT_IOT = "mqtt_iot_info";

    private final SharedPreferences prefs;

    public ContextStorage(Context context) {
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public UserInfo getUserInfo() {
        return read(KEY_USER, UserInfo.class);
    }

    @Override
    public MqttInfo getMqttInfo() {
        return read(KEY_MQTT, MqttInfo.class);
    }

    @Override
    public MqttIotInfo getMqttIotInfo() {
        return read(KEY_MQTT_IOT, MqttIotInfo.class);
    }

    @Override
    public boolean saveUserInfo(UserInfo userInfo) {
        return write(KEY_USER, userInfo);
    }

    @Override
    public boolean saveMqttInfo(MqttInfo mqttInfo) {
        return write(KEY_MQTT, mqttInfo);
    }

    @Override
    public boolean saveMqttIotInfo(MqttIotInfo mqttIotInfo) {
        return write(KEY_MQTT_IOT, mqttIotInfo);
    }

    /** Removes the stored user only; the MQTT entries stay until they are overwritten. */
    @Override
    public boolean clearUserInfo() {
        // commit blocks until the change is written and returns false when the write fails.
        return prefs.edit().remove(KEY_USER).commit();
    }

    /** Null when nothing is stored under key. */
    private <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        // A stored string that Gson cannot parse into type throws JsonSyntaxException instead of
        // returning null.
        return json == null ? null : GsonUtil.fromJson(json, type);
    }

    private boolean write(String key, Object bean) {
        // Uses commit, not apply, so the data is on disk before this returns and the caller gets
        // the result. It blocks the calling thread while writing.
        return prefs.edit().putString(key, GsonUtil.toJson(bean)).commit();
    }
}
