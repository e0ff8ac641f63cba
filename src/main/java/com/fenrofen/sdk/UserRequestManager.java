package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.session.SessionCache;
import com.fenrofen.sdk.storage.ContextStorage;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;

public class UserRequestManager {
    private static UserRequestManager mUserRequestManager;

    private String TAG = "UserRequestManager";
    public static boolean useArentiServer = false;
    public static String apiUrl = "https://api.example";
    static String apiUrlRetry = apiUrl;
    private SessionCache mUserModel;

    public static UserRequestManager getInstance() {
        if (mUserRequestManager == null) {
            synchronized (UserRequestManager.class) {
                if (mUserRequestManager == null) {
                    mUserRequestManager = new UserRequestManager();
                }
            }

        }
        return mUserRequestManager;
    }

    public UserRequestManager() {
        mUserModel=new SessionCache(FenrofenSmartSdk.getContext(),new ContextStorage(FenrofenSmartSdk.getContext()));
        mUserModel.loadCache();
    }

    /**
     * 登录的接口
     */

    private void postLoginOld(String countryCode, String phoneCode, final String account, String password, final ILoginCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("userAccount", account);
        requestParams.putParam("phoneCode", phoneCode);
        requestParams.putParam("countryCode", countryCode);
        String enPassword;
        try {
            enPassword = DesUtils.encode(password);
            requestParams.putParam("password", enPassword);
        } catch (Exception e) {
            return;
        }
        requestParams.putParam("equipmentNo", " ");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/login.action")
                .addParams(requestParams.getParams())
                .addHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/login.action"))
                .tag(tag)
                .execute(new StringCallback((response, isMainThread) -> {
                    if (response.getResultCode() == 1001) {
                        BaseJSONObject json = response.toJsonObject();
                        UserInfo info = JsonUtil.getUserInfo(json);
                        info.setApiServer(FenrofenSmartSdk.apiServer);
                        info.setPartnerId(FenrofenSmartSdk.partnerId);
                        MqttInfo mqttInfo = new MqttInfo();
                        if (json.has("mqtt")) {
                            mqttInfo = JsonUtil.getMqttInfo(json.optBaseJSONObject("mqtt"));
                        }
                        mUserModel.saveUserInfo(info);
                        mUserModel.saveMqttInfo(mqttInfo);
                        info.setUserAccount(account);
                        callback.onSuccess(info);
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }

    /**
     * 登录的接口
     */

    private void postLogin(String countryCode, String phoneCode, final String account, String password, final ILoginCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("userAccount", account);
        requestParams.putParam("phoneCode", phoneCode);
        requestParams.putParam("countryCode", countryCode);
        String enPassword;
        try {
            enPassword = DesUtils.encode(password);
            requestParams.putParam("password", enPassword);
        } catch (Exception e) {
            return;
        }
        requestParams.putParam("equipmentNo", " ");
        Logger.i("tag", "--->login: " + FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/login2");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/login2")
                .addParams(requestParams.getParams())
                .addHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/login2"))
                .tag(tag)
                .execute(new StringCallback((response, isMainThread) -> {
                    if (response.getResultCode() == 1001) {
                        if (response.toJsonObject().has("result")) {
                            Logger.i("tag", "--->login: " + response.getBody());
                            BaseJSONObject json = response.toJsonObject().optBaseJSONObject("result");
                            UserInfo info = JsonUtil.getUserInfo(json);
                            info.setLoginTime(response.toJsonObject().optString("t", "0"));
                            info.setApiServer(FenrofenSmartSdk.apiServer);
                            info.setLogServer(FenrofenSmartSdk.logServer);
                            info.setAudioServer(FenrofenSmartSdk.audioServer);
                            info.setPartnerId(FenrofenSmartSdk.partnerId);
                            MqttInfo mqttInfo = new MqttInfo();
                            if (json.has("mqtt")){
                                mqttInfo = JsonUtil.getMqttInfo(json.optBaseJSONObject("mqtt"));
                            }
                            boolean saveUser = mUserModel.saveUserInfo(info);
                            Logger.i("tag","--->store:" + saveUser);
                            mUserModel.saveMqttInfo(mqttInfo);
                            info.setUserAccount(account);
                            callback.onSuccess(info);
                        }
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }

    private void login2Retry(String areaCode, String phoneCode, String account, String password, ILoginCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        long time = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        requestParams.putParam("t", String.valueOf(time));
        String redirect = "/ppstrongs/app/sdk/redirect";
        if (FenrofenSmartSdk.getInstance().getInitType() == 1){
            requestParams.putParam("partnerId", FenrofenSmartSdk.partnerId);
            redirect = "/ppstrongs/redirect";
            String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", "/ppstrongs/redirect", String.valueOf(time), "api.example"));
            requestParams.putParam("sign", sign);
        }else {
            requestParams.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            requestParams.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);

            String dataStr = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                    "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce);
            String signStr = "";
            try {
                byte[] data = HmacshaUtil.HmacSHA1Encrypt(dataStr, FenrofenSmartSdk.mAppSecret);
                signStr = BaseUtils.encode(data);
            } catch (Exception e) {
                Logger.e(UserRequestManager.class.getName(), e.getMessage());
            }
            requestParams.putParam("sign", signStr);
        }
        requestParams.putParam("userAccount", String.valueOf(account));
        requestParams.putParam("nonce", nonce);
        requestParams.putParam("countryCode", areaCode);
        requestParams.putParam("phoneCode", phoneCode);
        Logger.i("tag", "--->login2-redirect: " + apiUrlRetry + redirect);
        HttpManager.getRequest(apiUrlRetry + redirect)
                .addHeaders(SdkUtils.getOKHttpHeader(redirect))
                .addParams(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, isMainThread) -> {
                    Logger.i("tag", "--->login2-redirect: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        if (response.toJsonObject().has("result")) {
                            BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                            String apiServer = result.optString("apiServer");
                            String pointUrl = result.optString("pointUrl");
                            String audioServer = result.optString("audioUrl");
                            String countryCode = result.optString("countryCode");
                            int supportClient = result.optInt("supportClient");
                            int pushPriority = result.optInt("pushPriority");
                            if (result.has("partnerId"))
                                FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                            FenrofenSmartSdk.apiServer = apiServer;
                            FenrofenSmartSdk.logServer = pointUrl;
                            FenrofenSmartSdk.audioServer = audioServer;
                            FenrofenSmartSdk.supportClient = supportClient;
                            FenrofenSmartSdk.pushPriority = pushPriority;
                            FenrofenSmartSdk.addUserServerUrl(countryCode, account, apiServer);
                            postLogin2(countryCode, phoneCode, account, password, callback, tag);
                        } else callback.onError(response.getResultCode(), response.getBody());
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }

    private void postLogin2(String countryCode, String phoneCode, final String account, String password, final ILoginCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("userAccount", account);
        requestParams.putParam("phoneCode", phoneCode);
        requestParams.putParam("countryCode", countryCode);
        String enPassword;
        try {
            enPassword = DesUtils.encode(password);
            requestParams.putParam("password", enPassword);
        } catch (Exception e) {
            return;
        }
        requestParams.putParam("equipmentNo", " ");
        Logger.i("tag", "--->login2: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/login");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/fenrofen/app/login")
                .addParams(requestParams.getParams())
                .addHeaders(SdkUtils.getOKHttpHeader("/fenrofen/app/login"))
                .tag(tag)
                .execute(new StringCallback((response, isMainThread) -> {
                    Logger.i("tag", "--->login2: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        if (response.toJsonObject().has("result")) {

                            BaseJSONObject json = response.toJsonObject().optBaseJSONObject("result");
                            UserInfo info = JsonUtil.getUserInfo(json);
                            info.setLoginTime(response.toJsonObject().optString("t", "0"));
                            info.setApiServer(FenrofenSmartSdk.apiServer);
                            info.setLogServer(FenrofenSmartSdk.logServer);
                            info.setAudioServer(FenrofenSmartSdk.audioServer);
                            info.setPartnerId(FenrofenSmartSdk.partnerId);
                            MqttIotInfo mqttInfo = new MqttIotInfo();
                            if (json.has("iot")) {
                                mqttInfo = JsonUtil.getMqttIotInfo(json.optBaseJSONObject("iot"));
                            }
                            SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttInfo.getCrtUrls());
                            mUserModel.saveUserInfo(info);
                            mUserModel.saveMqttIotInfo(mqttInfo);
                            info.setUserAccount(account);
                            callback.onSuccess(info);
                        }
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }

    private void redirectRetry(String countryCode, String phoneCode, final String account, IRedirectCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        long time = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        requestParams.putParam("t", String.valueOf(time));
        String redirect = "/ppstrongs/app/sdk/redirect";
        if (FenrofenSmartSdk.getInstance().getInitType() == 1){
            requestParams.putParam("partnerId", FenrofenSmartSdk.partnerId);
            redirect = "/ppstrongs/redirect";
            String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", "/ppstrongs/redirect", String.valueOf(time), "api.example"));
            requestParams.putParam("sign", sign);
        }else {
            requestParams.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            requestParams.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);

            String dataStr = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s",
                    "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce);
            String signStr = "";
            try {
                byte[] data = HmacshaUtil.HmacSHA1Encrypt(dataStr, FenrofenSmartSdk.mAppSecret);
                signStr = BaseUtils.encode(data);
            } catch (Exception e) {
                Logger.e(UserRequestManager.class.getName(), e.getMessage());
            }
            requestParams.putParam("sign", signStr);
        }
        requestParams.putParam("userAccount", String.valueOf(account));
        requestParams.putParam("nonce", nonce);
        requestParams.putParam("countryCode", countryCode);
        requestParams.putParam("phoneCode", phoneCode);
        Logger.i("tag", "--->redirect2: " + apiUrl + redirect);
        HttpManager.getRequest(apiUrlRetry + redirect)
                .addHeaders(SdkUtils.getOKHttpHeader(redirect))
                .addParams(requestParams.getParams())
                .tag(tag)
                .execute(new StringCallback((response, isMainThread) -> {
                    Logger.i("tag", "--->redirect2: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        if (response.toJsonObject().has("result")) {
                            BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                            String apiServer = result.optString("apiServer");
                            String pointUrl = result.optString("pointUrl");
                            String audioServer = result.optString("audioUrl");
                            String countryCode2 = result.optString("countryCode");
                            int supportClient = result.optInt("supportClient");
                            int pushPriority = result.optInt("pushPriority");
                            if (result.has("partnerId"))
                                FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                            FenrofenSmartSdk.apiServer = apiServer;
                            FenrofenSmartSdk.logServer = pointUrl;
                            FenrofenSmartSdk.audioServer = audioServer;
                            FenrofenSmartSdk.supportClient = supportClient;
                            FenrofenSmartSdk.pushPriority = pushPriority;
                            FenrofenSmartSdk.addUserServerUrl(countryCode2, account, apiServer);
                            Logger.i("tag", "尝试第二个域名 重定向到apiServer:" + FenrofenSmartSdk.apiServer);
                            callback.onSuccess();
                        } else {
                            callback.onError(response.getResultCode(), response.getBody());
                        }
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }



    // 第三方登录
    private void postloginWithThird(final String thirdUserId, String thirdToken,
                                    String thirdUserName, String thirdImageUrl, String loginType,
                                    String areaCode, String phoneCode, Object tag,
                                    final ILoginCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("thirdUserId", thirdUserId);
        requestParams.putParam("thirdToken", thirdToken);
        requestParams.putParam("thirdUserName", thirdUserName);
        requestParams.putParam("thirdImageUrl", thirdImageUrl);
        requestParams.putParam("loginType", loginType);
        requestParams.putParam("userAccount", thirdUserId);
        requestParams.putParam("phoneCode", phoneCode);
        requestParams.putParam("countryCode", areaCode);
        requestParams.putParam("equipmentNo", " ");
        Logger.i("tag", "--->loginWithThird: " + FenrofenSmartSdk.apiServer + "/app/user/third/login");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/app/user/third/login")
                .addParams(requestParams.getParams())
                .addHeaders(SdkUtils.getOKHttpHeader("/app/user/third/login"))
                .tag(tag)
                .execute(new StringCallback((response, isMainThread) -> {
                    Logger.i("tag", "--->loginWithThird: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        if (response.toJsonObject().has("result")) {
                            BaseJSONObject json = response.toJsonObject().optBaseJSONObject("result");
                            UserInfo info = JsonUtil.getUserInfo(json);
                            info.setLoginTime(response.toJsonObject().optString("t", "0"));
                            info.setApiServer(FenrofenSmartSdk.apiServer);
                            info.setLogServer(FenrofenSmartSdk.logServer);
                            info.setAudioServer(FenrofenSmartSdk.audioServer);
                            info.setPartnerId(FenrofenSmartSdk.partnerId);
                            MqttIotInfo mqttInfo = new MqttIotInfo();
                            if (json.has("iot")) {
                                mqttInfo = JsonUtil.getMqttIotInfo(json.optBaseJSONObject("iot"));
                            }
                            SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttInfo.getCrtUrls());
                            mUserModel.saveUserInfo(info);
                            mUserModel.saveMqttIotInfo(mqttInfo);
                            info.setUserAccount(thirdUserId);
                            callback.onSuccess(info);
                        }
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }

    private void postValidateCode(String countryCode, String phoneCode, String account, final IValidateCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("userAccount", account);
        requestParams.putParam("countryCode", countryCode);
        requestParams.putParam("phoneCode", phoneCode);
        Logger.i(TAG, "--->postValidateCode:" + requestParams.getParams().toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getEmailVerifaction.action")
                .addParams(requestParams.getParams())
                .addHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/getEmailVerifaction.action"))
                .tag(tag)
                .execute(new StringCallback((response, isMainThread) -> {
                    Logger.i(TAG, "--->postValidateCode:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getTimeLeft(response.toJsonObject()));
                    } else if (response.getResultCode() == 1004) {
                        callback.onSuccess(JsonUtil.getTimeLeft(response.toJsonObject()));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    private void register(String countryCode, String phoneCode, String account, String password, String nickName, String verificationCode, final IRegisterCallback callback, Object tag) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("userAccount", account);
        requestParams.putParam("nickName", nickName);
        requestParams.putParam("verificationCode", verificationCode);
        requestParams.putParam("countryCode", countryCode);
        requestParams.putParam("phoneCode", phoneCode);
        String enPassword;
        try {
            enPassword = DesUtils.encode(password);
            requestParams.putParam("password", enPassword);
        } catch (Exception e) {
            Logger.e(UserRequestManager.class.getName(), e.getMessage());
        }
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/app/user/register2")
                .addParams(requestParams.getParams())
                .addHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/register2"))
                .tag(tag)
                .execute(new StringCallback((response, isMainThread) -> {
                    if (response.getResultCode() == 1001) {
                        if (response.toJsonObject().has("result")) {
                            BaseJSONObject json = response.toJsonObject().optBaseJSONObject("result");
                            UserInfo info = JsonUtil.getUserInfo(json);
                            info.setApiServer(FenrofenSmartSdk.apiServer);
                            info.setLogServer(FenrofenSmartSdk.logServer);
                            info.setAudioServer(FenrofenSmartSdk.audioServer);
                            info.setPartnerId(FenrofenSmartSdk.partnerId);
                            MqttInfo mqttInfo = new MqttInfo();
                            if (json.has("mqtt")) {
                                mqttInfo =  JsonUtil.getMqttInfo(json.optBaseJSONObject("mqtt"));
                            }
                            mUserModel.saveUserInfo(info);
                            mUserModel.saveMqttInfo(mqttInfo);

                            callback.onSuccess(info);
                        }
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }

}
