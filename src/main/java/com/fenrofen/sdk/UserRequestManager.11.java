package com.fenrofen.sdk;

import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

/**
 * Sends device property changes for one camera, picked by its serial number. Every method posts a
 * JSON object keyed by numeric property ids to the same iot model/set endpoint. Result code 1001
 * goes to onSuccess with the raw body, and any other code goes to onError with the server's code
 * and message. The callback is invoked with no null check, so callers must pass one.
 */
public class UserRequestManager {
    /**
     * The duration type is not sent raw: JsonUtil.sdRecordDurationToIot converts it first. Every
     * other setter here puts its argument unchanged.
     */
    void setSdRecordDuration(String sn, int type, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("105",JsonUtil.sdRecordDurationToIot(type));//SD卡录像时长
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setSdRecordDuration: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setSdRecordDuration: "+body.getBody());
                    // 1001 is the only code treated as success. The same check is repeated in
                    // every method, so changing the success rule means editing each one.
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * The mode value goes under key 113 exactly as given; nothing here checks its range.
     */
    void setDayNightMode(String sn, int type, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("113",type);//日夜模式
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setDayNightMode: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setDayNightMode: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * enable is sent as the int passed in and is not coerced to 0 or 1.
     */
    void setH265Enable(String sn, int enable, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("124",enable);//H265开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setH265Enable: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setH265Enable: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Sends the ONVIF switch and password in one request, so both change from a single call.
     * setOnvifEnable and setOnvifPwd send each key alone.
     */
    void setOnvif(String sn, int enable, String password, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("121",enable);//ONVIF开关
        // The password is passed through BaseUtils.getEncodedString before sending. setOnvifPwd
        // encodes it the same way, and the two must stay consistent.
        jsonParams.put("122", BaseUtils.getEncodedString(password));//ONVIF密码
        params.putParam("", jsonParams.toString());
        // The payload is left out of this log line so the encoded password is not written to the
        // log. Only the response body is logged below.
        Logger.i("tag","--->setOnvif");
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setOnvif: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Sends only key 121, so the ONVIF password is not part of this request.
     */
    void setOnvifEnable(String sn, int enable, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("121",enable);//ONVIF开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setOnvifEnable: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setOnvifEnable: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Sends only key 122, so the ONVIF switch is not part of this request.
     */
    void setOnvifPwd(String sn, String password, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("122", BaseUtils.getEncodedString(password));//ONVIF密码
        params.putParam("", jsonParams.toString());
        // As in setOnvif, the payload is kept out of the log because it carries the encoded
        // password.
        Logger.i("tag","--->setOnvifPwd");
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setOnvifPwd: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Tracking uses key 112, which is separate from the detection switch at key 108 in
     * setHumanDetEnable.
     */
    void setHumanTrackEnable(String sn, int enable, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("112",enable);//人体追踪开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanTrackEnable: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setHumanTrackEnable: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Key 108 is the general human detection switch. Day and night detection have their own keys,
     * 174 and 173.
     */
    void setHumanDetEnable(String sn, int enable, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("108",enable);//人体检测开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanDetEnable: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setHumanDetEnable: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Day detection uses the higher key, 174, and night uses 173. Keep them paired with the right
     * method when editing.
     */
    void setHumanDetDay(String sn, int enable, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("174",enable);//白天人体检测
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanDetDay: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setHumanDetDay: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    void setHumanDetNight(String sn, int enable, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("173",enable);//夜间人体检测
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanDetNight: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setHumanDetNight: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Key 117 toggles the detection frame and is sent independently of the detection switch at key
     * 108.
     */
    void setHumanFrameEnable(String sn, int enable, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("117",enable);//人体检测框开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanFrameEnable: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setHumanFrameEnable: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Crying detection is its own key, 111, and does not depend on the human detection keys.
     */
    void setCryDetEnable(String sn, int enable, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("111",enable);//哭声检测
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setCryDetEnable: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setCryDetEnable: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Key 118 is only the sleep mode switch. The sleep periods go under key 119 through
     * setSleepTimeList.
     */
    void setSleepMode(String sn, int enable, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("118",enable);//休眠模式
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setSleepMode: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setSleepMode: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * timeList is put in as a string value and is not parsed or checked here. The caller must pass
     * it in the format the device expects.
     */
    void setSleepTimeList(String sn, String timeList, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("119",timeList);//休眠时间段
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setSleepTimeList: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setSleepTimeList: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Like the sleep periods, the alarm plan under key 125 is forwarded as the caller's string
     * with no validation.
     */
    void setAlarmPlanList(String sn, String timeList, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("125",timeList);
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setAlarmPlanList: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setAlarmPlanList: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * The chime plan under key 137 is forwarded as the caller's string, the same way as the alarm
     * plan.
     */
    void setChimePlanList(String sn, String timeList, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("137",timeList);
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setChimePlanList: "+jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->setChimePlanList: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    /**
     * Takes no value besides the serial number. The value sent under key 806 is built from the
     * JSON object itself.
     */
    void formatSdcard(String sn, Object object, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        // toString is evaluated before put, so the value is the text of the still-empty object,
        // not one that already holds key 806.
        jsonParams.put("806",jsonParams.toString());
        // Unlike the other setters, this one does not log the request. Only the response is
        // logged.
        params.putParam("", jsonParams.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))).params(params.getParams(), new boolean[0])).tag(object))
                .execute(new StringCallback((body, error) -> {
                    Logger.i("tag","--->SDCardFormat--"+"IOT: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
}
