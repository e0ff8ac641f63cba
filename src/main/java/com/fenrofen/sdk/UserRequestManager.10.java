package com.fenrofen.sdk;
import android.text.TextUtils;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IOnlineHelpCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import java.io.File;
import java.util.List;

/**
 * Each method sends one request and reports back only through its callback. Result code 1001 goes
 * to onSuccess, and any other code goes to the error method with the server's code and message.
 */
public class UserRequestManager {
    /**
     * Several methods log under the literal "tag" rather than TAG, so filtering the log by this
     * value shows only part of the traffic.
     */
    private String TAG = "UserRequestManager";

    // 获取在线帮助链接
    void getOnlineHelpUrl(String pushToken, Object tag, IOnlineHelpCallback callback) {
        // Sends the push token as sns and answers with the url and type found under result. The
        // header map is built from a fresh RequestParams(2), not from requestParams, so values
        // added to requestParams never reach the headers.
        RequestParams requestParams = new RequestParams(2);
        requestParams.putParam("sns",pushToken);
        Logger.i("tag", "--->getOnlineHelpUrl:" + FenrofenSmartSdk.apiServer + "/fenrofen/service/customer");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/fenrofen/service/customer")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->getOnlineHelpUrl:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        BaseJSONObject jsonObject = response.toJsonObject().optBaseJSONObject("result");
                        // An absent url or type arrives as an empty string because of the ""
                        // defaults.
                        callback.onSuccess(jsonObject.optString("url", ""), jsonObject.optString("type", ""));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void uploadStat(String logUrl,List<File> files,Object tag,IStringResultCallback callback) {

        // A null or empty logUrl falls back to FenrofenSmartSdk.logServer, so callers may pass either
        // to use the default log host.
        if (logUrl == null || TextUtils.isEmpty(logUrl)) {
            logUrl = FenrofenSmartSdk.logServer;
        }

        RequestParams requestParams = new RequestParams();
        requestParams.putParam("equipmentNo","");

        Logger.i(TAG, "--->uploadStat: " + requestParams.getParams().toString());

        // All files go under the one multipart field "logFile". The path given to getOKHttpHeader
        // repeats the request path, so change both together.
        HttpManager.postRequest(logUrl + "/log/putAppLog").addFileParams("logFile",files)
                .params(requestParams.getParams())
                .headers(SdkUtils.getOKHttpHeader("/log/putAppLog"))
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i(TAG, "--->uploadStat: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void bindGeofenceWifi(String sn,String ssid,Object tag,IStringResultCallback callback) {
        BaseJSONObject json = new BaseJSONObject();
        json.put("ssid",ssid);
        json.put("bssid",ssid);
        // The description is a JSON object with ssid and bssid both set to ssid. It is turned into
        // bytes and passed through BaseUtils.encode before it is sent as wifidesc. getBytes() uses
        // the platform default charset, which is UTF-8 on Android, so a non-ASCII SSID is sent as
        // its UTF-8 bytes.
        String param = BaseUtils.encode(json.toString().getBytes());

        RequestParams requestParams = new RequestParams();
        requestParams.putParam("deviceID",sn);
        requestParams.putParam("wifidesc",param);

        Logger.i(TAG, "--->bindGeofenceWifi: " + requestParams.getParams().toString());

        // This request sets retryCount(0), so HttpManager makes no automatic retry. The other
        // requests here never call retryCount and keep its default.
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/app/wifi/info")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/wifi/info"))
                .params(requestParams.getParams())
                .retryCount(0)
                .tag(this)
                .execute(new StringCallback((response, index) -> {
                    Logger.i(TAG, "--->bindGeofenceWifi: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void setGeofence(String sn,String geofence,Object tag,IStringResultCallback callback) {

        RequestParams requestParams = new RequestParams();
        requestParams.putParam("deviceList",sn);
        requestParams.putParam("mode",geofence);

        Logger.i(TAG, "--->setGeofence: " + requestParams.getParams().toString());

        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/sleepMode.action").headers(SdkUtils.getOKHttpHeader("/ppstrongs/sleepMode.action"))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i(TAG, "--->setGeofence: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void loginTuYa(Object tag,IStringResultCallback callback) {

        // The body carries an empty parameter map; the request differs from others only by its
        // path and headers.
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/tyLogin.action")
                .params(new RequestParams().getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/tyLogin.action"))
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i(TAG, "--->loginTuYa: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        // sid is read from the top level of the response body, not from a result
                        // object as in the IoT calls.
                        callback.onSuccess(response.toJsonObject().optString("sid"));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * Note the parameter order: callback comes before tag here, the reverse of every other method
     * in this class.
     */
    void check1023(IStringResultCallback callback, Object tag) {

        // Without a user no request is made, and the callback gets error 104 at once on the
        // calling thread. This guard also keeps getUserInfo().getUserToken() below from being
        // reached with no user.
        if(getUserInfo() == null){
            callback.onError(104, "UserInfo is null");
            return;
        }

        RequestParams requestParams = new RequestParams();
        Logger.i(TAG, "--->check1023--start: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/1023");
        // A GET with an empty parameter map; the only per-user value is the token passed into the
        // headers.
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + "/fenrofen/app/1023").params(requestParams.getParams())
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i(TAG, "--->check1023: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * Two overloads share this endpoint and differ only in the callback type, which picks the
     * parser: JsonUtil.getPropertyInfo here, JsonUtil.getDeviceParamsIot below. A bare null
     * callback is ambiguous between them and will not compile without a cast.
     */
    void getIotProperty(String sn, Object tag, IPropertyCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        requestParams.putParam("sn",sn);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/get")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->getIotProperty: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getPropertyInfo(response.toJsonObject().optBaseJSONObject("result")));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void getIotProperty(String sn, Object tag, IGetDeviceParamsCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        requestParams.putParam("sn",sn);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/get")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i(TAG, "--->getDeviceParams--IOT: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getDeviceParamsIot(response.toJsonObject().optBaseJSONObject("result")));
                    } else {
                        // This callback type reports failure through onFailed, not onError.
                        callback.onFailed(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void setCloudUploadEnable(String sn, int cloudEnable, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        // IoT model properties are keyed by numeric id and sent as one JSON string under an empty key
        BaseJSONObject jsonObject = new BaseJSONObject();
        // cloudEnable is written as given under property 53; nothing here checks its range.
        jsonObject.put("53",cloudEnable);

        requestParams.putParam("",jsonObject.toString());
        Logger.i("tag", "--->setCloudUploadEnable: " + jsonObject.toString());
        // sn is formatted into the query string as given, so it must contain no characters that
        // need URL escaping. Every property setter below builds its URL the same way.
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setCloudUploadEnable: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void setLedEnable(String sn, int ledEnable, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("103",ledEnable);

        requestParams.putParam("",jsonObject.toString());
        Logger.i("tag", "--->setLedEnable: " + jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setLedEnable: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void setRotateEnable(String sn, int rotateEnable, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("102",rotateEnable);

        requestParams.putParam("",jsonObject.toString());
        Logger.i("tag", "--->setRotateEnable: " + jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setRotateEnable: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * Both 106 and 107 go in one request, so enable and sensitivity change together.
     * setMotionDetEnable and setMotionDetSensitivity write the same ids one at a time, so a change
     * of id must be made in all three.
     */
    void setMotionDetection(String sn, int motionEnable, int motionSensitivity, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("106",motionEnable);
        jsonObject.put("107",motionSensitivity);

        requestParams.putParam("",jsonObject.toString());
        Logger.i("tag", "--->setMotionDetection: " + jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setMotionDetection: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void setMotionDetEnable(String sn, int motionEnable, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("106",motionEnable);

        requestParams.putParam("",jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setMotionDetEnable: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void setMotionDetSensitivity(String sn, int motionSensitivity, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("107",motionSensitivity);

        requestParams.putParam("",jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setMotionDetSensitivity: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * Same pattern for sound: 109 and 110 are written together here, and again singly in
     * setSoundDetEnable and setSoundDetSensitivity.
     */
    void setSoundDetection(String sn, int soundEnable, int soundSensitivity, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("109",soundEnable);
        jsonObject.put("110",soundSensitivity);

        requestParams.putParam("",jsonObject.toString());
        Logger.i("tag", "--->setSoundDetection: " + jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setSoundDetection: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void setSoundDetEnable(String sn, int soundEnable, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("109",soundEnable);

        requestParams.putParam("",jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setSoundDetEnable: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void setSoundDetSensitivity(String sn, int soundSensitivity, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("110",soundSensitivity);

        requestParams.putParam("",jsonObject.toString());
        Logger.i("tag", "--->setSoundDetSensitivity: " + jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setSoundDetSensitivity: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void setPlaybackRecordVideo(String sn, int sdRecordType, int sdRecordDuration, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("104",sdRecordType);
        // Only the duration is converted, through JsonUtil.sdRecordDurationToIot; sdRecordType
        // goes out as given. setSdRecordType writes 104 with the same raw value.
        jsonObject.put("105",JsonUtil.sdRecordDurationToIot(sdRecordDuration));

        requestParams.putParam("",jsonObject.toString());
        Logger.i("tag", "--->setPlaybackRecordVideo: " + jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setPlaybackRecordVideo: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * Writes property 104 only; no 105 duration value is sent with it.
     */
    void setSdRecordType(String sn, int sdRecordType, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("104",sdRecordType);

        requestParams.putParam("",jsonObject.toString());
        Logger.i("tag", "--->setSdRecordType: " + jsonObject.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, index) -> {
                    Logger.i("tag", "--->setSdRecordType: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }
}
