package com.fenrofen.sdk;

import android.os.AsyncTask;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.TimeInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import com.dormelin.ppsplayer.BaseDeviceInfo;
import com.dormelin.ppsplayer.VideoTimeRecord;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Each method sends one request to FenrofenSmartSdk.apiServer plus a fixed path and reports through
 * its callback. Result code 1001 means success, and any other code goes to the error method with
 * the server's message.
 */
public class UserRequestManager {

    private String TAG = "UserRequestManager";
    /**
     * 删除设备的历史分享联系人
     *
     * @param accountArray 被分享方账号
     * @param deviceID     设备ID
     */
    public void deleteHistoricalContact(Object tag, String accountArray, String deviceID, IResultCallback callback) {
        final String api = "/pps/share/contact/cancel";
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("deviceID", deviceID);
        requestParams.putParam("shareAccountArray", accountArray);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag).execute(new StringCallback((response, isFromCache) -> {
            // tag must not be null. Its class name is used as the log tag inside the response
            // handler, so a null tag throws there and the callback is never called.
            Logger.i(tag.getClass().getSimpleName(), "--->deleteHistoricalContact:" + response.getBody());
            if (response.getResultCode() == 1001) {
                callback.onSuccess();
            } else {
                callback.onError(response.getResultCode(), response.getMessage());
            }
        }));
    }

    /**
     * 取消对某个用户的设备分享
     */
    public void cancelShare(Object tag, String shareAccount, String deviceID, IResultCallback callback) {
        final String api = "/pps/share/cancel";
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("deviceID", deviceID);
        requestParams.putParam("shareAccount", shareAccount);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->cancelShare:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 通过shareAccount查询要分享设备的用户信息
     */
    public void searchShareContactInfo(Object tag, String shareAccount, String deviceID, ISearchUserCallback callback) {
        final String api = "/pps/share/user";
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("shareAccount", shareAccount);
        requestParams.putParam("deviceID", deviceID);
        // Here the log runs before the request is built, so a null tag throws before anything is
        // sent.
        Logger.i(tag.getClass().getSimpleName(), "--->searchShareContactInfo: deviceID: " + deviceID + "; account: " + shareAccount);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->searchShareContactInfo:" + response.getBody());

                    if (response.getResultCode() == 1001) {
                        // On success the callback gets the parsed "result" object, not the raw
                        // body.
                        callback.onSuccess(JsonUtil.getShareContactInfo(response.toJsonObject().optBaseJSONObject("result")));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 分享设备
     */
    public void shareDevice(Object tag, String shareAccount, String deviceID, IResultCallback callback) {
        final String api = "/pps/share/auth";
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("shareAccount", shareAccount);
        requestParams.putParam("deviceID", deviceID);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->shareDevice:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 主动删除分享接收设备（支持批量删除）
     *
     * @param msgIDArray 消息id列表
     */
    void deleteShareAccept(Object tag, List<String> msgIDArray, IResultCallback callback) {
        final String api = "/pps/share/accept/remove";
        BaseJSONArray jsonArray = new BaseJSONArray();
        // The IDs go out as one JSON array string under msgIDArray, in list order. An empty list
        // sends "[]".
        for (int i = 0; i < msgIDArray.size(); i++) {
            jsonArray.put(msgIDArray.get(i));
        }
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("msgIDArray", jsonArray.toString());

        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->deleteShareAccept:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 处理分享消息
     *
     * @param msgID 消息id
     */
    public void dealShareMessage(Object tag, long msgID, int dealFlag, IResultCallback callback) {
        final String api = "/pps/share/message/deal";
        RequestParams requestParams = new RequestParams();
        // msgID and dealFlag are sent as decimal strings.
        requestParams.putParam("msgID", String.valueOf(msgID));
        requestParams.putParam("dealFlag", String.valueOf(dealFlag));
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->dealShareMessage:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 处理分享删除信息
     */
    void dealSharePassive(Object tag, BaseDeviceInfo cameraInfo, IResultCallback callback) {
        final String api = "/pps/share/passive";
        RequestParams requestParams = new RequestParams();
        // The share account comes from the device info, not from a separate parameter.
        requestParams.putParam("deviceID", cameraInfo.getDeviceID());
        requestParams.putParam("shareAccount", cameraInfo.getUserAccount());
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->dealSharePassive:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 查询是否有消息
     */
    void getMessageHas(Object tag, IStringResultCallback callback) {
        final String api = "/pps/message/has";
        RequestParams requestParams = new RequestParams();
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->getMessageHas:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        // The raw body is passed on and the caller parses it. The other
                        // IStringResultCallback methods in this class do the same.
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }
    /**
     * 获取门铃可添加的子设备
     */
    void getChimeAdditableSubDevices(Object tag, IStringResultCallback callback) {
        final String api = "/pps/relay/device/list/can";
        RequestParams requestParams = new RequestParams();
        GetRequest request = HttpManager.getRequest(FenrofenSmartSdk.apiServer + api);
        ((GetRequest) ((GetRequest) ((GetRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->getChimeAdditableSubDevices:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 获取子设备
     */
    void getChimeAddedSubDevices(Object tag, String relayDeviceID, IBaseModelCallback<List<CameraInfo>> callback) {
        final String api = "/pps/relay/device/list";
        RequestParams requestParams = new RequestParams();
        // relayDeviceID selects which relay's bound sub-devices are listed.
        requestParams.putParam("relayDeviceID", relayDeviceID);
        GetRequest request = HttpManager.getRequest(FenrofenSmartSdk.apiServer + api);
        ((GetRequest) ((GetRequest) ((GetRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->getChimeAddedSubDevices:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        // Here "result" is an array of camera entries, and errors go to onFailed
                        // rather than onError.
                        callback.onSuccess(JsonUtil.getCameraInfos(response.toJsonObject().optBaseJSONArray("result")));
                    } else {
                        callback.onFailed(response.getResultCode(), response.getMessage());
                    }
                }));
    }


    /**
     * 绑定门铃的子设备
     */
    void bindChimeSubDevices(Object tag, IStringResultCallback callback) {
        final String api = "/pps/relay/device/binding/app";
        RequestParams requestParams = new RequestParams();
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->bindChimeSubDevices:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 解绑门铃子设备
     */
    void unbindChimeSubDevices(Object tag, String relayDeviceID, String sn, IStringResultCallback callback) {
        final String api = "/pps/relay/device/unbinding";
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("relayDeviceID", relayDeviceID);
        // The caller's sn is sent under the deviceID key.
        requestParams.putParam("deviceID", sn);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->unbindChimeSubDevices:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 获取门铃的铃声
     */
    void getChimeRings(Object tag, String deviceID, IStringResultCallback callback) {
        final String api = "/pps/relay/ring/list";
        RequestParams requestParams = new RequestParams();
        // deviceID is sent under the relayDeviceID key.
        requestParams.putParam("relayDeviceID", deviceID);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->getChimeRings:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 获取门铃状态
     */
    void getChimeStatus(Object tag, String sn, IStringResultCallback callback) {
        final String api = "/fenrofen/app/iot/device/online";
        RequestParams requestParams = new RequestParams();
        // The device is identified by sn here rather than by deviceID.
        requestParams.putParam("sn", sn);
        GetRequest request = HttpManager.getRequest(FenrofenSmartSdk.apiServer + api);
        ((GetRequest) ((GetRequest) ((GetRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->API_CHIME_STATUS:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 解绑门铃
     */
    void removeChime(Object tag, String relayDeviceID, IStringResultCallback callback) {
        final String api = "/pps/relay/remove";
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("relayDeviceID", relayDeviceID);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->getChimeRings:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 绑定门铃
     */
    void addChimePro(Object tag, String token, String deviceVersion, String protocolVersion, String deviceType, String licenseID, String sn, String mac, String capability, IStringResultCallback callback) {
        final String api = "/v12/devices/relay/binding";
        RequestParams requestParams = new RequestParams();

        BaseJSONObject jsonObject = new BaseJSONObject();
        jsonObject.put("token", token);
        jsonObject.put("deviceVersion", deviceVersion);
        jsonObject.put("protocolVersion", protocolVersion);
        jsonObject.put("deviceType", deviceType);
        jsonObject.put("licenseID", licenseID);
        jsonObject.put("sn", sn);
        jsonObject.put("mac", mac);
        jsonObject.put("capability", capability);

        // The binding fields are packed into one JSON object and sent as a single parameter,
        // unlike the separate form fields of the other requests.
        requestParams.putParam("", jsonObject.toString());
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + api);
        ((PostRequest) ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeader(api))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(tag.getClass().getSimpleName(), "--->addChime:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 设置设备的iot属性
     */
    void setIotProperty(String sn, String dpName, Object value, Object tag, IStringResultCallback callback) {
        // Headers are built from getUserInfo().getUserToken() while the request is assembled, so
        // user info must be available when this is called.
        RequestParams requestParams = new RequestParams(2);
        BaseJSONObject jsonObject = new BaseJSONObject();
        // Only one property is set per call, and dpName is its only key.
        jsonObject.put(dpName, value);
        requestParams.putParam("", jsonObject.toString());
        // sn goes in the query string, while the body carries only the property JSON.
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn));
        ((PostRequest) ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i("tag", "--->setIotProperty:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        Logger.i("tag", "--->errormessage:" +response.getMessage());
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }


    /**
     * 获取门铃的token
     */
    void getChimeToken(IGetTokenCallback callback, boolean needExpireTime, Object tag) {
        String api = "/app/token-relay/get";
        // getRawOffset ignores daylight saving, so the timezone string for a zone is the same all
        // year; region carries the zone ID alongside it.
        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getRawOffset();
        String region = tz.getID();
        // offset is in milliseconds: hours and minutes of the UTC offset
        String timezone = String.format(Locale.CHINA, "UTC%d:%d", (offset / 1000) / 3600, Math.abs((offset / 1000) % 3600 / 60));
        // Worked example: a raw offset of 19800000 ms gives 19800 s, so 5 hours and 30 minutes and
        // the string "UTC5:30". 28800000 ms gives "UTC8:0", because minutes are not zero-padded.
        // For -12600000 ms, integer division truncates toward zero to -3 hours and -30 minutes,
        // and Math.abs turns that into "UTC-3:30".
        RequestParams requestParams = new RequestParams(2);
        requestParams.putParam("region", region);
        requestParams.putParam("timezone", timezone);
        // type is 2 when the caller wants the expiry time, otherwise 1.
        requestParams.putParam("type", String.valueOf(needExpireTime ? 2 : 1));
        requestParams.putParam("userID", String.valueOf(getUserInfo().getUserID()));
        // This is the only request in this class that sets retry(6). Its headers are built from
        // the user token rather than from the api path.
        GetRequest request = HttpManager.getRequest(FenrofenSmartSdk.apiServer + api);
        ((GetRequest) ((GetRequest) ((GetRequest) request.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).retry(6)).params(requestParams.getParams())).tag(tag).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(TAG, "--->getToken2: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        // The token, expiry and smart_switch are read from the top level of the
                        // response, not from "result". A missing token becomes an empty string and
                        // a missing smart_switch becomes 0, so onSuccess never receives a null
                        // token.
                        callback.onSuccess(response.toJsonObject().optString("token", ""), JsonUtil.getTimeExpire(response.toJsonObject()),response.toJsonObject().optInt("smart_switch",0));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 批量设置设备的iot属性
     */
    void setCamerasIots(List<CameraIotsInfo> camerasIotsInfo, Object tag, IStringResultCallback callback) {
        // Each sn maps to its dp set params, and the whole map is serialized with Gson into a
        // single parameter.
        RequestParams requestParams = new RequestParams(0);
        Map<String, Object> betchParam = new HashMap<>();
        for (CameraIotsInfo cameraIotsInfo : camerasIotsInfo) {
            // Entries are keyed by sn, so a later entry with the same sn replaces an earlier one.
            // An empty list still posts "{}".
            betchParam.put(cameraIotsInfo.getSn(), cameraIotsInfo.getDpSetParas());
        }
        requestParams.putParam("", GsonUtil.toJson(betchParam));

        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/set/batch");
        ((PostRequest) ((PostRequest) ((PostRequest) request.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).params(requestParams.getParams())).tag(tag)).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(TAG, "--->setCamerasIots: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 批量获取设备的iot属性
     */
    void getCamerasIots(List<CameraIotsInfo> camerasIotsInfo, Object tag, IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams();
        // Values are the per-device strings from toGetParasString, collected into one map before
        // the URL is built.
        Map<String, String> betchParam = new HashMap<>();
        for (int i = 0; i < camerasIotsInfo.size(); i++) {
            CameraIotsInfo cameraIotsInfo = camerasIotsInfo.get(i);
            // Entries are keyed by sn as in setCamerasIots, so a duplicate sn keeps only the last
            // entry. The map's JSON is appended right after snIdentifier= in the URL and
            // requestParams stays empty, so all input travels in the query string. HashMap gives
            // no fixed order of devices in that JSON.
            betchParam.put(cameraIotsInfo.getSn(), cameraIotsInfo.toGetParasString());
        }
        String url = FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/get/batch?snIdentifier=";
        url += GsonUtil.toJson(betchParam);

        GetRequest request = HttpManager.getRequest(url);
        ((GetRequest) ((GetRequest) request.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).params(requestParams.getParams())).tag(tag).
                execute(new StringCallback((response, isFromCache) -> {
                    Logger.i(TAG, "--->getCamerasIots: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }


    /**
     * 后台解析某一天的云回放录像时间段
     */
    private class GetVideoCloudDataTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Parsing runs in doInBackground. The fields below are filled there and read only in
         * onPostExecute.
         */
        private BaseJSONObject jsonObject;
        private ICloudVideoTimeRecordCallback mCallback;
        String yearMonthDay;
        ArrayList<VideoTimeRecord> mList;

        public GetVideoCloudDataTask(BaseJSONObject jsonObject, ICloudVideoTimeRecordCallback mCallback) {
            this.jsonObject = jsonObject;
            this.mCallback = mCallback;
            Logger.i("tag", "--->getCloudVideoTimeRecordInDay: GetVideoCloudDataTask 创建");
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            Logger.i("tag", "--->getCloudVideoTimeRecordInDay: GetVideoCloudDataTask 开始处理数据");
            TimeInfo firstTimeInfo = CloudPlaybackUtil.getFirstTime(jsonObject);
            TimeInfo currentDay = CloudPlaybackUtil.getCurrentDay(jsonObject);
            // The "day" string is passed to the callback unchanged.
            yearMonthDay = jsonObject.optString("day");
            // The response key is spelled vedioMins, and the code reads it under that spelling.
            BaseJSONObject vedioMins = jsonObject.optBaseJSONObject("vedioMins");
            String videoMins = vedioMins.optString("v", "");
            // An empty or missing "v" yields an empty list, and the callback still reports success
            // for that day.
            if (videoMins.isEmpty()) {
                mList = new ArrayList<>();
            } else {
                // "v" is Base64 text. The decoded bytes are turned into time records relative to
                // the first time and current day read above, so both must be computed before this
                // step.
                byte[] videoMinInfo = CloudPlaybackUtil.getFromBASE64(videoMins);
                mList = CloudPlaybackUtil.getVideoMin(videoMinInfo, firstTimeInfo, currentDay);
            }
            Logger.i("tag", "--->getCloudVideoTimeRecordInDay: GetVideoCloudDataTask 数据处理完成");
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            // onPostExecute runs on the main thread after doInBackground has set yearMonthDay and
            // mList, so the callback may update UI. It is not reached if doInBackground throws.
            mCallback.onSuccess(yearMonthDay, mList);
        }
    }
}
