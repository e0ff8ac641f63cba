package com.fenrofen.sdk;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.session.SessionCache;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;

import java.io.File;
import java.util.List;

public class UserRequestManager {

    private String TAG = UserRequestManager.class.getSimpleName();

    private SessionCache mUserModel;

    public static String apiUrl = "https://apis.service.example";

    // 设置推送铃声
    void setPushSound(int flag, Object tag, final IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("soundFlag", String.valueOf(flag));
        HttpManager.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateSoundFlag.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateSoundFlag.action"))
                .params(requestParams.getParams(), new boolean[0]).tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        String soundFlag = data.toJsonObject().optString("soundFlag");
                        UserInfo userInfo = getUserInfo();
                        userInfo.setSoundFlag(soundFlag);
                        saveUser(userInfo);
                        callback.onSuccess(soundFlag);
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));
    }

    void getAddDeviceVideoUrl(Object tag, final IStringResultCallback callback) {
        HttpManager.get(FenrofenSmartSdk.apiServer + "/fenrofen/distribute/network").tag(tag).execute(new StringCallback((data, statusCode) -> {
            if (data.getResultCode() == 1001) {
                callback.onSuccess(data.getBody());
            } else {
                callback.onError(data.getResultCode(), data.getMessage());
            }
        }));
    }

    void getIotToken(Object tag, final IStringResultCallback callback) {
        if (null == getUserInfo()) {
            return;
        }

        RequestParams requestParams = new RequestParams(2);
        HttpManager.get(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/token")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(requestParams.getParams(), new boolean[0]).tag(tag)
                .execute(new StringCallback((data, statusCode) -> {
                    Logger.i("tag", "--->getIotToken:" + data.getBody());
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(data.getBody());
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

    void getOnlineHelpUrl( String sns, Object tag, final IStringResultCallback callback) {

        RequestParams requestParams = new RequestParams(2);
        requestParams.putParam("sns", sns);
        Logger.i("tag","--->getOnlineHelpUrl:" + FenrofenSmartSdk.apiServer + "/fenrofen/service/customer");
        HttpManager.post(FenrofenSmartSdk.apiServer + "/fenrofen/service/customer")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken()))
                .params(requestParams.getParams(), new boolean[0])
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    Logger.i("tag","--->getOnlineHelpUrl:" + data.getBody());
                    if (data.getResultCode() == 1001) {
                        String url = data.toJsonObject().optBaseJSONObject("result").optString("url", "");
                        callback.onSuccess(url);
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));
    }

    void migrateData(String userID, String countryCode, Object tag, final IStringResultCallback callback) {

        HttpManager.post(FenrofenSmartSdk.apiServer + "/migrate")
                .param("userID", userID, new boolean[0])
                .param("countryCode", countryCode, new boolean[0])
                .headers(SdkUtils.getOKHttpHeader("/migrate"))
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(data.getBody());
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

    void uploadFeedback(String sn, String contactInfo, String type, String content, String lightStatus, String mark, List<File> files, Object tag,
                        final IStringResultCallback callback) {

        RequestParams requestParams = new RequestParams();
        requestParams.putParam("type", type);
        requestParams.putParam("sn", sn);
        requestParams.putParam("content", content);
        requestParams.putParam("contactInfo", contactInfo);
        requestParams.putParam("lightStatus", lightStatus);
        requestParams.putParam("mark", mark);

        HttpManager.post(FenrofenSmartSdk.apiServer + "/ppstrongs/feedBack.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/feedBack.action"))
                .addFileParams("files", files)
                .params(requestParams.getParams(), new boolean[0]).tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(data.getBody());
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

    void checkAppVersion(String lngType, Object tag, final ICheckAppVersionCallback callback){
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("lngType", lngType);
        HttpManager.post(FenrofenSmartSdk.apiServer + "/ppstrongs/versionLatest.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/versionLatest.action"))
                .params(requestParams.getParams(), new boolean[0]).tag(tag).execute(new StringCallback((data, statusCode) -> {
                    Logger.i(TAG,"--->checkAppVersion: " + data.getBody());
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getVersionInfo(data.toJsonObject()));
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));
    }

    void getWeChartToken(String url, Object tag, final IStringResultCallback callback) {
        HttpManager.get(url).tag(tag).execute(new StringCallback(new ResponseCallback() {
            @Override
            public void callback(ResponseData data, int statusCode) {
                Logger.i(TAG, "--->getWeChartToken:" + data.getBody());
                callback.onSuccess(data.getBody());
            }
        }));
    }

    void getWeChartUserInfo(String url, Object tag, final IStringResultCallback callback) {
        HttpManager.get(url).tag(tag).execute(new StringCallback(new ResponseCallback() {
            @Override
            public void callback(ResponseData data, int statusCode) {
                Logger.i(TAG, "--->getWeChartUserInfo:" + data.getBody());
                callback.onSuccess(data.getBody());
            }
        }));
    }

    void postPushToken(int pushType, String token, IResultCallback callback, Object tag) {

        if (getUserInfo() == null) {
            callback.onError(-1, "user info is null");
            return;
        }
        HttpManager.put(FenrofenSmartSdk.apiServer + String.format("/push/token/%s/%s/%s", String.valueOf(pushType), getUserInfo().getUserID(), token))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

    void getIntercomOssToken(String deviceID, final IStringResultCallback callback, Object tag) {
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        HttpManager.get(FenrofenSmartSdk.apiServer + String.format("/pps/oss/token/voice-intercom?deviceID=%s&userID=%s&userToken=%s&phoneType=%s", deviceID, userInfo.getUserID(), userInfo.getUserToken(), "a"))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    Logger.i("tag", "--->getIntercomOssToken:" + data.getBody());
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(data.getBody());
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));
    }

    public void deleteAllVisitorMsg(String day, final IResultCallback callback, Object tag) {

        HttpManager.get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/remove/batch/%s", day))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

    public void updateMsgStatus(String msgId, final IResultCallback callback, Object tag) {

        HttpManager.get(FenrofenSmartSdk.apiServer + String.format("/doorbell/voice/msg/status/update/%s", msgId))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

    public void registerAccountOld(String countryCode, String phoneCode, String userAccount, String password,
                                   String nickName,String verificationCode, IRegisterCallback callback, Object tag) {

        String serverUrl = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, userAccount);
        if (null == serverUrl || serverUrl.isEmpty()){
            long t = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            String sign;
            RequestParams requestParams = new RequestParams();
            requestParams.putParam("t", String.valueOf(t));
            String redirectStr = "";
            // 根据初始化方式生成签名
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                requestParams.putParam("partnerId", FenrofenSmartSdk.partnerId);
                redirectStr = "/ppstrongs/redirect";
                String key = String.format("%s|%s|%s|%s", "GET", redirectStr, String.valueOf(t), "apis.service.example");
                sign = Md5.getInstance().md5_32(key);

            } else {
                redirectStr = "/ppstrongs/app/sdk/redirect";
                sign = "";
                requestParams.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                requestParams.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);

                String tmpSign = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", redirectStr, FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(tmpSign, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(UserRequestManager.class.getName(), e.getMessage());
                }
            }
            requestParams.putParam("sign", sign);
            requestParams.putParam("userAccount", String.valueOf(userAccount));
            requestParams.putParam("nonce", nonce);
            requestParams.putParam("countryCode", countryCode);
            requestParams.putParam("phoneCode", phoneCode);

            HttpManager.get(apiUrl + redirectStr)
                    .headers(SdkUtils.getOKHttpHeader(redirectStr))
                    .params(requestParams.getParams(), new boolean[0])
                    .tag(tag).execute(new StringCallback((data, statusCode) -> {
                        if (data.getResultCode() == 1001) {
                            if (data.toJsonObject().has("result")) {
                                BaseJSONObject jsonObject = data.toJsonObject().optBaseJSONObject("result");
                                String apiServer = jsonObject.optString("apiServer");
                                String countryCodeTmp = jsonObject.optString("countryCode");
                                if (jsonObject.has("partnerId")) {
                                    FenrofenSmartSdk.partnerId = jsonObject.optString("partnerId", "1");
                                }
                                FenrofenSmartSdk.apiServer = apiServer;
                                FenrofenSmartSdk.addUserServerUrl(countryCodeTmp, userAccount, apiServer);
                                register(countryCode, phoneCode, userAccount, password, nickName, verificationCode, callback, tag);
                            } else {
                                callback.onError(data.getResultCode(), data.getBody());
                            }
                        } else {
                            callback.onError(data.getResultCode(), data.getBody());
                        }

                    }));

        } else {
            FenrofenSmartSdk.apiServer = serverUrl;
            registerOld(countryCode, phoneCode, userAccount, password, nickName, verificationCode,callback, tag);
        }
    }

    void registerOld(String countryCode, String phoneCode, String userAccount, String password, String nickName, String verificationCode,
                     IRegisterCallback callback, Object tag) {

        RequestParams requestParams = new RequestParams();
        requestParams.putParam("userAccount", userAccount);
        requestParams.putParam("nickName", nickName);
        requestParams.putParam("verificationCode", verificationCode);
        requestParams.putParam("countryCode", countryCode);
        requestParams.putParam("phoneCode", phoneCode);
        try {
            requestParams.putParam("password", DesUtils.encode(password));
        } catch (Exception e) {
            Logger.e(UserRequestManager.class.getName(), e.getMessage());
        }
        HttpManager.post(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/register2")
                .params(requestParams.getParams(), new boolean[0])
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/register2"))
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        BaseJSONObject result = data.toJsonObject();
                        UserInfo userInfo = JsonUtil.getUserInfo(result);
                        userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                        userInfo.setPartnerId(FenrofenSmartSdk.partnerId);
                        MqttInfo mqttInfo = new MqttInfo();
                        if (result.has("mqtt")) {
                            mqttInfo = JsonUtil.getMqttInfo(result.optBaseJSONObject("mqtt"));
                        }
                        mUserModel.saveUserInfo(userInfo);
                        mUserModel.saveMqttInfo(mqttInfo);
                        callback.onSuccess(userInfo);
                    } else {
                        callback.onError(data.getResultCode(), data.getBody());
                    }
                }));
    }

    // 保存用户信息
    public void saveUser(UserInfo userInfo) {
        mUserModel.saveUserInfo(userInfo);
    }

    // 保存MqttIot信息
    public void saveMqttIotInfo(MqttIotInfo iotInfo) {
        mUserModel.saveMqttIotInfo(iotInfo);
    }

    /**
     * 获取云存储信息
     *
     * @param deviceID
     * @param callback
     */
    public void getCloudServiceInfo(String deviceID, final ICloudServiceCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("deviceID", deviceID);
        HttpManager.post(FenrofenSmartSdk.apiServer + "/ppstrongs/selectCloudInfoNew.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectCloudInfoNew.action"))
                .params(requestParams.getParams(), new boolean[0])
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getCloudServiceInfo(data.toJsonObject()));
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));
    }

    /**
     * 赠送免费云存储
     *
     * @param deviceID
     * @param callback
     */
    public void freeTrialCloudService(String deviceID, final IResultCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("deviceID", deviceID);
        HttpManager.post(FenrofenSmartSdk.apiServer + "/ppstrongs/cloudStorageTrials.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cloudStorageTrials.action"))
                .params(requestParams.getParams(), new boolean[0])
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

    /**
     * 获取云存储订单信息
     *
     * @param deviceID
     * @param callback
     */
    public void getOrderInfo(String deviceID, final IOrderInfoCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("deviceID", deviceID);
        HttpManager.post(FenrofenSmartSdk.apiServer + "/ppstrongs/getOrderListInfos.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getOrderListInfos.action"))
                .params(requestParams.getParams(), new boolean[0])
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getOrderInfos(data.toJsonObject()));
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

    /**
     * 创建订单
     *
     * @param deviceID
     * @param payMoney
     * @param serverTime
     * @param mealType
     * @param storageTime
     * @param storageType
     * @param payType
     * @param paymentMethodNonce
     * @param callback
     */
    public void postPayOrder(String deviceID,
                             String payMoney,
                             String serverTime,
                             String mealType,
                             String storageTime,
                             String storageType,
                             String payType,
                             String paymentMethodNonce,
                             final IPayCallback callback,
                             Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("deviceID", deviceID);
        requestParams.putParam("payMoney", payMoney);
        requestParams.putParam("serverTime", serverTime);
        requestParams.putParam("mealType", mealType);
        requestParams.putParam("storageTime", storageTime);
        requestParams.putParam("storageType", storageType);
        requestParams.putParam("payType", payType);
        requestParams.putParam("paymentMethodNonce", paymentMethodNonce);
        requestParams.putParam("callback", "11");
        HttpManager.get(FenrofenSmartSdk.apiServer + "/ppstrongs/createPayOrderNew.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/createPayOrderNew.action"))
                .params(requestParams.getParams(), new boolean[0])
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getOrderInfo(data.toJsonObject()));
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

    /**
     * 获取PayPal用token
     *
     * @param callback
     */
    public void getPayPalToken(final IStringResultCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        HttpManager.get(FenrofenSmartSdk.apiServer + "/ppstrongs/getPaypalClientToken.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getPaypalClientToken.action"))
                .params(requestParams.getParams(), new boolean[0])
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        BaseJSONObject jsonObject = data.toJsonObject();
                        if (null != jsonObject)
                            callback.onSuccess(jsonObject.optString("accessToken"));
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));
    }

    public void setDeviceShadowDesired(String productKey, String deviceName, BaseJSONObject desired, final IStringResultCallback callback, Object tag) {
        HttpManager.post(FenrofenSmartSdk.apiServer + String.format("/iothub/device/shadow/desired/%s/%s",productKey,deviceName))
                .headers(SdkUtils.getIothubHeads(getMqttInfo().getProductKey(), getMqttInfo().getDeviceName(), getMqttInfo().getIotSecret()))
                .upJson(desired)
                .tag(tag).execute(new StringCallback((data, statusCode) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(data.getBody());
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

}
