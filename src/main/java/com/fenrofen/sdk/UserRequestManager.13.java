package com.fenrofen.sdk;

import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * Sends this SDK's HTTP calls: device model writes, voice playback, activation codes and share
 * lists. Every response handler treats result code 1001 as the only success. Any other code goes
 * to onError with the server's code and message, so a handler calls just one of the two per
 * response.
 */
public class UserRequestManager {
    private String TAG = "UserRequestManager";

    /**
     * Writes a fixed value of 1 under key "813". The caller supplies no value, so every call sends
     * the body {"813":1}.
     */
    void unlockBattery(String sn, Object tag, IStringResultCallback callBack) {
        // The body is the JSON text of a one-entry object, stored as a single request parameter.
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("813", 1);
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->unlockBattery: snNum-" + sn);
        // The header helper receives a fresh RequestParams(2) and the user token, not rp, so the
        // headers are computed without the body. All model writes in this class share this URL and
        // header shape; only the key and value differ.
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->unlockBattery: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    // On success the raw body goes to onSuccess unparsed, so callers read the
                    // result themselves.
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));

    }

    /**
     * The volume is sent exactly as given, with no range check here. For example, volume 30
     * produces the body {"179":30}.
     */
    void setMusicVolume(String sn, int volume, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("179", volume);
        rp.putParam("", data.toString());
        // Unlike the other handlers, this one logs inputs before the request is sent, so a failed
        // call still leaves the values in the log.
        Logger.i(TAG, "--->setMusicVolume--IOT: snNum: " + sn + "; volume: " + volume);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setMusicVolume: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * musicId and command go into an inner object with keys "id" and "cmd", and neither is checked
     * for null or empty here.
     */
    void playMusicControl(String sn, String musicId, String command, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        BaseJSONObject controllBean = new BaseJSONObject();
        controllBean.put("id", musicId);
        controllBean.put("cmd", command);
        // The inner object is stored as a JSON string, not as a nested object, so the body is
        // double-encoded. For example, id "7" and cmd "c" become
        // {"821":"{\"id\":\"7\",\"cmd\":\"c\"}"}. A receiver must parse the value a second time.
        data.put("821", controllBean.toString());
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->playMusicControl--IOT: " + controllBean.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->playMusicControl: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }


    /**
     * This follows the same shape as setMusicVolume, with mode sent unchecked under key "162".
     */
    void setMusicPlayMode(String sn, int mode, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("162", mode);
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->setMusicPlayMode--IOT: snNum: " + sn + "; mode: " + mode);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setMusicPlayMode: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * This follows the same shape as setMusicVolume, with status sent unchecked under key "167".
     */
    void setFlightLightStatus(String sn, int status, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("167", status);
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->setFlightLightStatus--IOT: snNum: " + sn + "; status: " + status);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setFlightLightStatus: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * The enable flag is an int and is sent as given under key "823". Nothing here limits it to 0
     * or 1.
     */
    void setFlightSirenEnable(String sn, int enable, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("823", enable);
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->setFlightSirenEnable--IOT: snNum: " + sn + "; enable: " + enable);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setFlightSirenEnable: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * The enable flag is sent unchecked under key "180", with the same int handling as
     * setFlightSirenEnable.
     */
    void setFlightPirEnable(String sn, int enable, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("180", enable);
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->setFlightPirEnable--IOT: snNum: " + sn + "; enable: " + enable);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setFlightPirEnable: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * duration is sent unchecked under key "171". Its unit is whatever the receiver expects;
     * nothing here converts it.
     */
    void setFlightPirDuration(String sn, int duration, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("171", duration);
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->setFlightPirDuration--IOT: snNum: " + sn + "; duration: " + duration);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setFlightPirDuration: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * The three schedule fields travel together, so this call always sets enable, from and to at
     * once. A partial update is not possible through this method.
     */
    void setFlightSchedule(String sn, int enable, String startTime, String endTime, Object tag, IStringResultCallback callBack) {
        BaseJSONObject scheduleJson = new BaseJSONObject();
        scheduleJson.put("enable", enable);
        // startTime and endTime are passed through as strings. Nothing here checks their format or
        // that start comes before end.
        scheduleJson.put("from", startTime);
        scheduleJson.put("to", endTime);
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        // As in playMusicControl, the schedule object is stored as a string under key "169", so
        // the body is double-encoded.
        data.put("169", scheduleJson.toString());
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->setFlightSchedule--IOT: snNum: " + sn + "; scheduleJson: " + scheduleJson.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setFlightSchedule: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * brightness is sent unchecked under key "168".
     */
    void setFlightBrightness(String sn, int brightness, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("168", brightness);
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->setFlightBrightness--IOT: snNum: " + sn + "; brightness: " + brightness);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setFlightBrightness: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * The enable flag is sent unchecked under key "182".
     */
    void setFlightSoundLightAlarmEnable(String sn, int enable, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("182", enable);
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->setFlightSoundLightAlarmEnable--IOT: snNum: " + sn + "; enable: " + enable);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setFlightSoundLightAlarmEnable: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));

    }

    /**
     * alarmType is sent unchecked under key "183". Allowed values are not checked here.
     */
    void setFlightSoundLightAlarmType(String sn, int alarmType, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("183", alarmType);
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->setFlightSoundLightAlarmType--IOT: snNum: " + sn + "; alarmType: " + alarmType);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setFlightSoundLightAlarmType: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));

    }

    /**
     * delay is sent unchecked under key "163".
     */
    void setBellSleepDelay(String sn, int delay, Object tag, IStringResultCallback callBack) {
        RequestParams rp = new RequestParams(2);
        BaseJSONObject data = new BaseJSONObject();
        data.put("163", delay);
        rp.putParam("", data.toString());
        // This logs the whole body rather than the serial number, so sn does not appear in this
        // log line.
        Logger.i(TAG, "--->setBellSleepDelay--IOT: " + data.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(TAG, "--->setBellSleepDelay: " + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(requestUrl.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * The callback comes before the tag here, the reverse of the other methods. Callers must keep
     * the argument order in mind.
     */
    void requestActive(String vn, String deviceId, IResultCallback callBack, Object object) {
        // A plain RequestParams() is used, not RequestParams(2) as in the model writes. The two
        // parameters go into a GET request.
        RequestParams rp = new RequestParams();
        rp.putParam("actCode", vn);
        rp.putParam("deviceID", deviceId);
        // The same path appears in the URL and in the header helper. Change both together when the
        // endpoint changes.
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + "/pps/cloud/code/deal")
                .params(rp.getParams())
                .headers(SdkUtils.getOKHttpHeader("/pps/cloud/code/deal"))
                .mode(4)
                .tag(object)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        // Success carries no data; only the result code matters.
                        callBack.onSuccess();
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * Like requestActive, this call has no payload on success and uses the same path in both URL
     * and header helper.
     */
    void sendVoiceMail(String deviceId, String voiceId, Object object, IResultCallback callBack) {
        RequestParams rp = new RequestParams();
        rp.putParam("deviceID", deviceId);
        rp.putParam("voiceId", voiceId);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/play")
                .params(rp.getParams())
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/play"))
                .tag(object)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess();
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));

    }


    /**
     * object serves as the request tag and, through getClass(), as the log tag inside the handler.
     * A null object would throw when the response arrives rather than at the call.
     */
    public void getShareDeviceList(Object object, IShareDeviceListCallback callBack) {
        // No parameters are added, so the request has an empty parameter set. The server
        // identifies the user from the headers alone.
        RequestParams rp = new RequestParams();
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/share/device/user")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/device/user"))
                .params(rp.getParams())
                .tag(object)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(object.getClass().getSimpleName(), "--->getShareDeviceList:" + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        // The "result" array is read with an opt lookup, and turning it into share
                        // entries is left to JsonUtil.
                        callBack.onSuccess(JsonUtil.getShareDeviceInfos(requestUrl.toJsonObject().optBaseJSONArray("result")));
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * This has the same shape as getShareDeviceList and needs a non-null object for the same
     * reason.
     */
    public void getShareAcceptList(Object object, IShareMessageCallback callBack) {
        RequestParams rp = new RequestParams();
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/share/accept/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/accept/list"))
                .params(rp.getParams())
                .tag(object)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(object.getClass().getSimpleName(), "--->getShareAcceptList:" + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(JsonUtil.getShareAcceptInfos(requestUrl.toJsonObject().optBaseJSONArray("result")));
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * This has the same shape as getShareDeviceList, but is scoped to one device through the
     * deviceID parameter.
     */
    public void getShareContactList(Object object, String deviceID, IShareUserListCallback callBack) {
        RequestParams rp = new RequestParams();
        rp.putParam("deviceID", deviceID);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/share/contact/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/contact/list"))
                .params(rp.getParams())
                .tag(object)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(object.getClass().getSimpleName(), "--->getShareContactList:" + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(JsonUtil.getShareContactInfos(requestUrl.toJsonObject().optBaseJSONArray("result")));
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * This uses the same converter as getShareContactList, so both deliver the same element type
     * to IShareUserListCallback. Only the endpoint differs.
     */
    public void getShareList(Object object, String deviceID, IShareUserListCallback callBack) {
        RequestParams rp = new RequestParams();
        rp.putParam("deviceID", deviceID);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/share/list")
                .headers(SdkUtils.getOKHttpHeader("/pps/share/list"))
                .params(rp.getParams())
                .tag(object)
                .execute(new StringCallback((requestUrl, isFromCache) -> {
                    Logger.i(object.getClass().getSimpleName(), "--->getShareList:" + requestUrl.getBody());
                    int code = requestUrl.getResultCode();
                    String resultDesc = requestUrl.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(JsonUtil.getShareContactInfos(requestUrl.toJsonObject().optBaseJSONArray("result")));
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));

    }

}
