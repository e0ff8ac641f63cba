package com.fenrofen.sdk;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.session.SessionCache;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IGetMusicListCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IRemoveBindDeviceCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.IVisitorMessageCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import java.util.List;

public class UserRequestManager {

    public static String apiUrl = "https://apis.sdk-vendor.example";
    private String TAG = UserRequestManager.class.getSimpleName();
    private SessionCache mUserModel;

    void getBindDeviceList(String nvrID, final IGetBindDeviceList iGetBindDeviceList, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("nvrID", nvrID);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getNVRDeviceList.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getNVRDeviceList.action"))
                .addParams(params.getParams())
                .setMethod(0)
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    if (response.getResultCode() == 1001) {
                        iGetBindDeviceList.onSuccess(
                                JsonUtil.getNvrCameraInfos(response.toJsonObject().optBaseJSONArray("bindingDevList")),
                                JsonUtil.getNvrCameraInfos(response.toJsonObject().optBaseJSONArray("unbindingDevList")));
                    } else iGetBindDeviceList.onError(response.getResultCode(), response.getMessage());
                }));
    }

    void bindDevice(String nvrID, String deviceID, final IBindDeviceCallback iBindDeviceCallback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("nvrID", nvrID);
        requestParams.putParam("deviceID", deviceID);

        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"))
                .addParams(requestParams.getParams())
                .setMethod(1)
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    if (response.getResultCode() == 1001) {
                        String mDeviceId = response.toJsonObject().optString("deviceID", "");
                        iBindDeviceCallback.onSuccess(mDeviceId);
                    } else
                        iBindDeviceCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    void unBindDevice(String nvrID, List<String> deviceID, final IRemoveBindDeviceCallback iRemoveBindDeviceCallback, Object tag) {
        RequestParams requestParams = new RequestParams();
        String deviceLists = "";
        if (deviceID != null) {
            boolean isFirst = true;
            for (int i = 0; i < deviceID.size(); i++) {
                if (isFirst) {
                    deviceLists += deviceID.get(i);
                    isFirst = false;
                } else {
                    deviceLists += "-" + deviceID.get(i);
                }
            }
        }
        requestParams.putParam("deviceIDList", deviceLists);
        requestParams.putParam("nvrID", nvrID);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"))
                .addParams(requestParams.getParams())
                .setMethod(1)
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    if (response.getResultCode() == 1001) {
                        String deviceIDs = response.toJsonObject().optString("deviceIDList");
                        iRemoveBindDeviceCallback.onSuccess(deviceIDs.split("-"));
                    } else
                        iRemoveBindDeviceCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    void getMusicList(final IGetMusicListCallback iGetMusicListCallback, Object tag) {
        RequestParams requestParams = new RequestParams();
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/musicPlayList")
                .addParams(requestParams.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/musicPlayList"))
                .setMethod(0)
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    Logger.i(TAG, "--->getMusicList: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        iGetMusicListCallback.onSuccess(JsonUtil.getSongList(response.toJsonObject().optBaseJSONArray("result")));
                    } else
                        iGetMusicListCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    void checkDeviceOnline(String deviceID, final ICheckDeviceOnlineCallback iCheckDeviceOnlineCallback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceID);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getDeviceOnLine.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getDeviceOnLine.action"))
                .addParams(params.getParams())
                .setMethod(1)
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    if (response.getResultCode() == 1001) {
                        String mDeviceId = response.toJsonObject().optString("deviceID", "");
                        int status = response.toJsonObject().optInt("status", 0);
                        boolean isOnline = status != 0;
                        iCheckDeviceOnlineCallback.onSuccess(mDeviceId, isOnline);
                    } else
                        iCheckDeviceOnlineCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    void loginWithUid(String countryCode, String countryName, String userAccount, final ILoginCallback iLoginCallback, Object tag) {
        String url = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, userAccount);
        if (url == null || url.isEmpty()) {
            // No server known for this account yet: ask the redirect service for it first
            RequestParams params = new RequestParams();
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.putParam("t", String.valueOf(t));
            params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.putParam("userAccount", String.valueOf(userAccount));
            params.putParam("nonce", nonce);
            params.putParam("countryCode", countryCode);
            params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);
            params.putParam("phoneCode", countryName);
            String signature = "api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s";
            String sign = String.format(signature, "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
            String result = "";
            try {
                byte[] singResult = HmacshaUtil.HmacSHA1Encrypt(sign, FenrofenSmartSdk.mAppSecret);
                result = BaseUtils.encode(singResult);
            } catch (Exception e) {
                Logger.e(UserRequestManager.class.getName(), e.getMessage());
            }
            params.putParam("sign", result);
            Logger.i("tag", "--->loginWithUid-redirect: " + UserRequestManager.apiUrl + "/ppstrongs/app/sdk/redirect");
            HttpManager.getRequest(UserRequestManager.apiUrl + "/ppstrongs/app/sdk/redirect")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/sdk/redirect"))
                    .addParams(params.getParams())
                    .setMethod(1).tag(tag)
                    .enqueue(new StringCallback((response, id) -> {
                        Logger.i("tag", "--->loginWithUid-redirect: " + response.getBody());
                        if (response.getResultCode() == 1001) {
                            BaseJSONObject data = response.toJsonObject();
                            if (data.has("result")) {
                                BaseJSONObject result2 = data.optBaseJSONObject("result");
                                String apiServer = result2.optString("apiServer");
                                String countryCode2 = result2.optString("countryCode");
                                if (result2.has("partnerId")) {
                                    FenrofenSmartSdk.partnerId = result2.optString("partnerId", "1");
                                }
                                FenrofenSmartSdk.apiServer = apiServer;
                                FenrofenSmartSdk.addUserServerUrl(countryCode2, userAccount, apiServer);
                                postLoginWithUid(countryCode2, countryName, userAccount, iLoginCallback, tag);
                            } else {
                                iLoginCallback.onError(response.getResultCode(), response.getBody());
                            }
                        } else {
                            iLoginCallback.onError(response.getResultCode(), response.getBody());
                        }
                    }));
        } else {
            FenrofenSmartSdk.apiServer = url;
            postLoginWithUid(countryCode, countryName, userAccount, iLoginCallback, tag);
        }
    }

    void postLoginWithUid(String countryCode, String countryName, String userAccount, final ILoginCallback iLoginCallback, Object tag) {
        RequestParams params = new RequestParams();
        long t = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        params.putParam("t", String.valueOf(t));
        params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        params.putParam("nonce", nonce);
        String signature = "api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s";
        String sign = String.format(signature, "/ppstrongs/login3.action", FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
        String result = "";
        try {
            byte[] singResult = HmacshaUtil.HmacSHA1Encrypt(sign, FenrofenSmartSdk.mAppSecret);
            result = BaseUtils.encode(singResult);
        } catch (Exception e) {
            Logger.e(UserRequestManager.class.getName(), e.getMessage());
        }
        params.putParam("sign", result);
        params.putParam("countryCode", countryCode);
        params.putParam("userAccount", userAccount);
        params.putParam("phoneCode", countryName);
        Logger.i("tag", "--->loginWithUid: " + FenrofenSmartSdk.apiServer + "/ppstrongs/login3.action");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/login3.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/login3.action"))
                .addParams(params.getParams())
                .setMethod(1).tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    Logger.i("tag", "--->loginWithUid: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        BaseJSONObject data = response.toJsonObject();
                        if (data.has("result")) {
                            BaseJSONObject result2 = data.optBaseJSONObject("result");
                            UserInfo userInfo = JsonUtil.getUserInfo(result2);
                            userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                            userInfo.setPartnerId(FenrofenSmartSdk.partnerId);

                            MqttInfo mqttInfo = new MqttInfo();
                            if (result2.has("mqtt"))
                                mqttInfo = JsonUtil.getMqttInfo(result2.optBaseJSONObject("mqtt"));
                            mUserModel.saveUserInfo(userInfo);
                            mUserModel.saveMqttInfo(mqttInfo);
                            iLoginCallback.onSuccess(userInfo);
                        }
                    } else {
                        iLoginCallback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void loginWithUid2(String countryCode, String countryName, String userAccount, ILoginCallback iLoginCallback, Object tag) {
        String url = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, userAccount);
        if (url == null || url.isEmpty()) {
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            RequestParams params = new RequestParams();
            params.putParam("t", String.valueOf(t));
            params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.putParam("userAccount", String.valueOf(userAccount));
            params.putParam("nonce", nonce);
            params.putParam("countryCode", countryCode);
            params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);
            params.putParam("phoneCode", countryName);
            String signature = "api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s";
            String sign = String.format(signature, "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
            String result = "";
            try {
                byte[] singResult = HmacshaUtil.HmacSHA1Encrypt(sign, FenrofenSmartSdk.mAppSecret);
                result = BaseUtils.encode(singResult);
            } catch (Exception e) {
                Logger.e(UserRequestManager.class.getName(), e.getMessage());
            }
            params.putParam("sign", result);
            Logger.i("tag", "--->loginWithUid2-redirect: " + UserRequestManager.apiUrl + "/ppstrongs/app/sdk/redirect");
            HttpManager.getRequest(UserRequestManager.apiUrl + "/ppstrongs/app/sdk/redirect")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/sdk/redirect"))
                    .addParams(params.getParams())
                    .setMethod(1).tag(tag)
                    .enqueue(new StringCallback((response, id) -> {
                        Logger.i("tag", "--->loginWithUid2-redirect: " + response.getBody());
                        if (response.getResultCode() == 1001) {
                            BaseJSONObject data = response.toJsonObject();
                            if (data.has("result")) {
                                BaseJSONObject result2 = data.optBaseJSONObject("result");
                                String apiServer = result2.optString("apiServer");
                                String logServer = result2.optString("pointUrl");
                                String audioServer = result2.optString("audioUrl");
                                String countryCode2 = result2.optString("countryCode");
                                if (result2.has("partnerId")) {
                                    FenrofenSmartSdk.partnerId = result2.optString("partnerId", "1");
                                }
                                FenrofenSmartSdk.apiServer = apiServer;
                                FenrofenSmartSdk.logServer = logServer;
                                FenrofenSmartSdk.audioServer = audioServer;

                                FenrofenSmartSdk.addUserServerUrl(countryCode2, userAccount, apiServer);
                                postLoginWithUid2(countryCode2, countryName, userAccount, iLoginCallback, tag);
                            } else {
                                iLoginCallback.onError(response.getResultCode(), response.getBody());
                            }
                        } else {
                            iLoginCallback.onError(response.getResultCode(), response.getBody());
                        }
                    }));
        } else {
            FenrofenSmartSdk.apiServer = url;
            postLoginWithUid2(countryCode, countryName, userAccount, iLoginCallback, tag);
        }
    }

    void postHangUpBell(String deviceId, final IResultCallback iResultCallback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/doorbell/close")
                .addParams(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/doorbell/close"))
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    if (response.getResultCode() == 1001) {
                        iResultCallback.onSuccess();
                    } else {
                        iResultCallback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    public void postSendBellHeartBeat(String deviceId, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/doorbell/keepalive")
                .addParams(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/doorbell/keepalive"))
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> Logger.i(TAG, "--->sendBellHeartBeat:" + response.getBody())));
    }

    void postAnswerBell(String deviceId, String msgId, final IStringResultCallback iStringCallback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        params.putParam("msgID", msgId);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/doorbell/callback")
                .addParams(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/doorbell/callback"))
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    Logger.i("tag", "--->postAnswerBell：" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        iStringCallback.onSuccess(response.getBody());
                    } else {
                        iStringCallback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    public void getDeviceShadow(String deviceId, String productKey, final IStringResultCallback iStringResultCallback, Object tag) {
        MqttInfo mqttInfo = getMqttInfo();
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + String.format("/iothub/device/shadow/%s/%s", deviceId, productKey))
                .headers(SdkUtils.getIothubHeads(mqttInfo.getProductKey(), mqttInfo.getDeviceName(), mqttInfo.getIotSecret()))
                .setMethod(6).tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    if (response.getResultCode() == 1001) {
                        iStringResultCallback.onSuccess(response.getBody());
                    } else {
                        iStringResultCallback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void requestVisitorMessage(String deviceID, int page, final IVisitorMessageCallback iVisitorMessageCallback, Object tag) {
        String url = String.format("/doorbell/voice/msg/list/%s/%s", deviceID, page);
        RequestParams requestParams = new RequestParams(2);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeaderParams(requestParams.getParams(), getUserInfo().getUserToken()))
                .setMethod(0)
                .tag(tag)
                .enqueue(new StringCallback(new ResponseCallback() {
                    @Override
                    public void callback(ResponseData response, int requestId) {
                        Logger.i(TAG, "--->getVisitorMessages: " + response.getBody());
                        if (response.getResultCode() == 1001) {
                            BaseJSONObject visitorData = response.toJsonObject();
                            ArrayList messages = JsonUtil.getMessages(visitorData);
                            iVisitorMessageCallback.onSuccess(messages);
                        } else {
                            iVisitorMessageCallback.onError(response.getResultCode(), response.getMessage());
                        }
                    }
                }));
    }

    public void deleteVisitorMessage(String deviceId, final IResultCallback iResultCallback, Object tag) {
        String url = String.format("/doorbell/voice/msg/remove/%s", deviceId);
        RequestParams requestParams = new RequestParams(2);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeaderParams(requestParams.getParams(), getUserInfo().getUserToken()))
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    if (response.getResultCode() == 1001) {
                        iResultCallback.onSuccess();
                    } else {
                        iResultCallback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void getOssToken(String deviceId, final IStringResultCallback iStringResultCallback, Object tag) {
        String url = String.format("/cloud/app/voice/token/get?deviceID=%s", deviceId);
        RequestParams requestParams = new RequestParams(2);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeaderParams(requestParams.getParams(), getUserInfo().getUserToken()))
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    if (response.getResultCode() == 1001) {
                        iStringResultCallback.onSuccess(response.getBody());
                    } else {
                        iStringResultCallback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    void getOssImageToken(String deviceId, final IStringResultCallback iStringResultCallback, Object tag) {
        if (getUserInfo() == null) {
            iStringResultCallback.onError(104, "UserInfo is null");
            return;
        }
        String url = String.format("/cloud/app/alert-img/oss-down-token?deviceID=%s", deviceId);
        RequestParams requestParams = new RequestParams(2);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + url)
                .headers(SdkUtils.getOKHttpHeaderParams(requestParams.getParams(), getUserInfo().getUserToken()))
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    Logger.i("tag", "--->getOssImageToken:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        iStringResultCallback.onSuccess(response.getBody());
                    } else {
                        iStringResultCallback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }
}
