package com.fenrofen.sdk;
import android.text.TextUtils;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.session.SessionCache;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.HashMap;
import java.util.List;

public class UserRequestManager {

    public static String apiUrl = "https://api.cloud.example";

    private SessionCache mUserModel;

    private void register2(final String countryCode,
                                  final String phoneCode,
                                  final String userAccount,
                                  String password,
                                  String nickName,
                                  String verificationCode,
                                  final IRegisterCallback callback, Object tagObject) {
        String apiUrl = "/fenrofen/app/register";
        RequestParams params = new RequestParams();
        params.putParam("userAccount", userAccount);
        params.putParam("nickName", nickName);
        params.putParam("verificationCode", verificationCode);
        params.putParam("countryCode", countryCode);
        params.putParam("phoneCode", phoneCode);
        try {
            String encodedPassword = DesUtils.encode(password);
            params.putParam("password", encodedPassword);
        } catch (Exception e) {
            Logger.e(UserRequestManager.class.getName(), e.getMessage());
        }
        Logger.i("tag", "--->register2: " + FenrofenSmartSdk.apiServer + apiUrl);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + apiUrl)
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader(apiUrl))
                .tag(tagObject)
                .execute(new StringCallback((response, code) -> {
                    Logger.i("tag", "--->register2: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        if (response.toJsonObject().has("result")) {
                            BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                            UserInfo userInfo = JsonUtil.getUserInfo(result);
                            userInfo.setLoginTime(response.toJsonObject().optString("t", "0"));
                            userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                            userInfo.setLogServer(FenrofenSmartSdk.logServer);
                            userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                            userInfo.setPartnerId(FenrofenSmartSdk.partnerId);

                            MqttIotInfo mqttIotInfo = new MqttIotInfo();
                            if (result.has("iot"))
                                mqttIotInfo = JsonUtil.getMqttIotInfo(result.optBaseJSONObject("iot"));
                            SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());
                            mUserModel.saveUserInfo(userInfo);
                            mUserModel.saveMqttIotInfo(mqttIotInfo);

                            callback.onSuccess(userInfo);
                        }
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }

    private String selectCameraRefresh(List<CameraInfo> dataList, HashMap<String, CameraInfo> hashMap1) {

        if (dataList == null || dataList.size() == 0 || hashMap1 == null)
            return null;

        BaseJSONArray jsonArr = new BaseJSONArray();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                BaseJSONObject json = new BaseJSONObject();
                CameraInfo cameraInfo = dataList.get(i);
                json.put("snNum", cameraInfo.getSnNum());
                json.put("tp", cameraInfo.getTp());
                jsonArr.put(json);
                hashMap1.put(cameraInfo.getSnNum(), cameraInfo);
            }
        }

        return jsonArr.toString();
    }

    private void postLoginWithUid2(final String countryCode,
                                          final String phoneCode,
                                          final String userAccount,
                                          final ILoginCallback callback, Object tagObject) {
        final long time = System.currentTimeMillis();
        RequestParams params = new RequestParams();
        String nonce = SdkUtils.createRandom(true, 8);
        params.putParam("t", String.valueOf(time));
        params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
        params.putParam("nonce", nonce);
        String sign = "";
        try {
            String s = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/login3.action", FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce), FenrofenSmartSdk.mAppSecret));
            sign = s;
        } catch (Exception e) {
            Logger.e(UserRequestManager.class.getName(), e.getMessage());
        }
        params.putParam("sign", sign);
        params.putParam("countryCode", countryCode);
        params.putParam("userAccount", userAccount);
        params.putParam("phoneCode", phoneCode);
        Logger.i("tag", "--->loginWithUid2: " + FenrofenSmartSdk.apiServer + "/fenrofen/app/login/sdk");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/fenrofen/app/login/sdk")
                .headers(SdkUtils.getOKHttpHeader("/fenrofen/app/login/sdk"))
                .params(params.getParams())
                .setTimeOut(1)
                .tag(tagObject)
                .execute(new StringCallback((response, code) -> {
                    Logger.i("tag", "--->loginWithUid2: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        if (response.toJsonObject().has("result")) {
                            BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                            UserInfo userInfo = JsonUtil.getUserInfo(result);
                            userInfo.setLoginTime(response.toJsonObject().optString("t", "0"));
                            userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                            userInfo.setLogServer(FenrofenSmartSdk.logServer);
                            userInfo.setAudioServer(FenrofenSmartSdk.audioServer);
                            userInfo.setPartnerId(FenrofenSmartSdk.partnerId);

                            MqttIotInfo mqttIotInfo = new MqttIotInfo();
                            if (result.has("iot"))
                                mqttIotInfo = JsonUtil.getMqttIotInfo(result.optBaseJSONObject("iot"));
                            SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(), mqttIotInfo.getCrtUrls());

                            mUserModel.saveUserInfo(userInfo);
                            mUserModel.saveMqttIotInfo(mqttIotInfo);
                            userInfo.setUserAccount(userAccount);
                            callback.onSuccess(userInfo);
                        }
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }


    /**
     * get current userinfo
     *
     * @return userinfo
     */
    public UserInfo getUserInfo() {
        return mUserModel != null ? mUserModel.getUserInfo() : new UserInfo();
    }

    public MqttInfo getMqttInfo() {
        return mUserModel != null ? mUserModel.getMqttInfo() : null;
    }

    public MqttIotInfo getMqttIotInfo() {
        return mUserModel != null ? mUserModel.getMqttIotInfo2() : null;
    }

    boolean removeUser() {
        return mUserModel.clearUserInfo();
    }

    /**
     * @return Is it logged in?
     */
    public boolean isLogin() {
        return mUserModel.isLoggedIn();
    }

    void loginOld(final String countryCode,
                          final String phoneCode,
                          final String userAccount,
                          final String password,
                          final ILoginCallback callback, Object tagObject) {

        // Without a cached server for this account, ask the redirect service for the regional one first
        String serverUrl = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, userAccount);
        if (serverUrl == null || serverUrl.isEmpty()) {
            final long time = System.currentTimeMillis();
            RequestParams params = new RequestParams();
            String nonce = SdkUtils.createRandom(true, 8);
            params.putParam("t", String.valueOf(time));
            String apiUrl;
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.putParam("partnerId", FenrofenSmartSdk.partnerId);
                String _uri = "/ppstrongs/redirect";
                apiUrl = _uri;
                Md5 _md5 = Md5.getInstance();
                String _sign = _md5.md5_32(String.format("%s|%s|%s|%s", "GET", apiUrl, String.valueOf(time), "api.cloud.example"));
                params.putParam("sign", _sign);
            } else {
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);
                apiUrl = "/ppstrongs/app/sdk/redirect";
                String sign = "";
                try {
                    String s = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", apiUrl, FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce), FenrofenSmartSdk.mAppSecret));
                    sign = s;
                } catch (Exception e) {
                    Logger.e(UserRequestManager.class.getName(), e.getMessage());
                }
                params.putParam("sign", sign);
            }

            params.putParam("userAccount", String.valueOf(userAccount));
            params.putParam("nonce", nonce);
            params.putParam("countryCode", countryCode);
            params.putParam("phoneCode", phoneCode);

            HttpManager.getRequest(UserRequestManager.apiUrl + apiUrl)
                    .headers(SdkUtils.getOKHttpHeader(apiUrl))
                    .params(params.getParams())
                    .tag(tagObject)
                    .execute(new StringCallback((response, code) -> {
                        if (response.getResultCode() == 1001) {
                            if (response.toJsonObject().has("result")) {
                                BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                                String apiServer = result.optString("apiServer");
                                String countryCode1 = result.optString("countryCode");
                                if (result.has("partnerId")) {
                                    FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                                }
                                FenrofenSmartSdk.apiServer = apiServer;
                                FenrofenSmartSdk.addUserServerUrl(countryCode1, userAccount, apiServer);
                                postLoginOld(countryCode1, phoneCode, userAccount, password, callback, tagObject);
                            } else {
                                callback.onError(response.getResultCode(), response.getBody());
                            }
                        } else {
                            callback.onError(response.getResultCode(), response.getBody());
                        }
                    }));
        } else {
            FenrofenSmartSdk.apiServer = serverUrl;
            postLoginOld(countryCode, phoneCode, userAccount, password, callback, tagObject);
        }
    }


    void login(final String countryCode,
                          final String phoneCode,
                          final String userAccount,
                          final String password,
                          final ILoginCallback callback, Object tagObject) {
        // Without a cached server for this account, ask the redirect service for the regional one first
        String serverUrl = FenrofenSmartSdk.getInstance().getServerUrl(countryCode, userAccount);
        if (serverUrl == null || serverUrl.isEmpty()) {
            final long time = System.currentTimeMillis();
            RequestParams params = new RequestParams();
            String nonce = SdkUtils.createRandom(true, 8);
            params.putParam("t", String.valueOf(time));
            String apiUrl;
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.putParam("partnerId", FenrofenSmartSdk.partnerId);
                String _uri = "/ppstrongs/redirect";
                apiUrl = _uri;
                Md5 _md5 = Md5.getInstance();
                String _sign = _md5.md5_32(String.format("%s|%s|%s|%s", "GET", apiUrl, String.valueOf(time), "api.cloud.example"));
                params.putParam("sign", _sign);
            } else {
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);
                apiUrl = "/ppstrongs/app/sdk/redirect";
                String sign = "";
                try {
                    String s = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", apiUrl, FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce), FenrofenSmartSdk.mAppSecret));
                    sign = s;
                } catch (Exception e) {
                    Logger.e(UserRequestManager.class.getName(), e.getMessage());
                }
                params.putParam("sign", sign);
            }

            params.putParam("userAccount", String.valueOf(userAccount));
            params.putParam("nonce", nonce);
            params.putParam("countryCode", countryCode);
            params.putParam("phoneCode", phoneCode);

            Logger.i("tag", "--->login-redirect: " + UserRequestManager.apiUrl + apiUrl);
            HttpManager.getRequest(UserRequestManager.apiUrl + apiUrl)
                    .headers(SdkUtils.getOKHttpHeader(apiUrl))
                    .params(params.getParams())
                    .tag(tagObject)
                    .execute(new StringCallback((response, code) -> {
                        Logger.i("tag", "--->login-redirect: " + response.getBody());
                        if (response.getResultCode() == 1001) {
                            if (response.toJsonObject().has("result")) {
                                BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                                String apiServer = result.optString("apiServer");
                                String logServer = result.optString("pointUrl");
                                String audioServer = result.optString("audioUrl");
                                String countryCode1 = result.optString("countryCode");
                                if (result.has("partnerId")) {
                                    FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                                }
                                FenrofenSmartSdk.apiServer = apiServer;
                                FenrofenSmartSdk.logServer = logServer;
                                FenrofenSmartSdk.audioServer = audioServer;
                                FenrofenSmartSdk.addUserServerUrl(countryCode1, userAccount, apiServer);
                                postLogin(countryCode1, phoneCode, userAccount, password, callback, tagObject);
                            } else {
                                callback.onError(response.getResultCode(), response.getBody());
                            }
                        } else {
                            callback.onError(response.getResultCode(), response.getBody());
                        }
                    }));
        } else {
            FenrofenSmartSdk.apiServer = serverUrl;
            postLogin(countryCode, phoneCode, userAccount, password, callback, tagObject);
        }
    }

    void login2(final String countryCode,
            final String phoneCode,
            final String userAccount,
            final String password,
            final ILoginCallback callback, Object tagObject) {
        // Use the configured servers if present; otherwise resolve them through the redirect service
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            final long time = System.currentTimeMillis();
            RequestParams params = new RequestParams();
            String nonce = SdkUtils.createRandom(true, 8);
            params.putParam("t", String.valueOf(time));
            String apiUrl;
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.putParam("partnerId", FenrofenSmartSdk.partnerId);
                String _uri = "/ppstrongs/redirect";
                apiUrl = _uri;
                Md5 _md5 = Md5.getInstance();
                String _sign = _md5.md5_32(String.format("%s|%s|%s|%s", "GET", apiUrl, String.valueOf(time), "api.cloud.example"));
                params.putParam("sign", _sign);
            } else {
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);
                apiUrl = "/ppstrongs/app/sdk/redirect";
                String sign = "";
                try {
                    String s = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", apiUrl, FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce), FenrofenSmartSdk.mAppSecret));
                    sign = s;
                } catch (Exception e) {
                    Logger.e(UserRequestManager.class.getName(), e.getMessage());
                }
                params.putParam("sign", sign);
            }

            params.putParam("userAccount", String.valueOf(userAccount));
            params.putParam("nonce", nonce);
            params.putParam("countryCode", countryCode);
            params.putParam("phoneCode", phoneCode);

            Logger.i("tag", "--->login2-redirect: " + UserRequestManager.apiUrl + apiUrl);
            HttpManager.getRequest(UserRequestManager.apiUrl + apiUrl)
                    .headers(SdkUtils.getOKHttpHeader(apiUrl))
                    .params(params.getParams())
                    .tag(tagObject)
                    .execute(new StringCallback((response, code) -> {
                        Logger.i("tag", "--->login2-redirect: " + response.getBody());
                        if (response.getResultCode() == 1001) {
                            if (response.toJsonObject().has("result")) {
                                BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                                String apiServer = result.optString("apiServer");
                                String logServer = result.optString("pointUrl");
                                String audioServer = result.optString("audioUrl");
                                String countryCode1 = result.optString("countryCode");
                                int supportClient = result.optInt("supportClient");
                                int pushPriority = result.optInt("pushPriority");
                                if (result.has("partnerId")) {
                                    FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                                }
                                FenrofenSmartSdk.apiServer = apiServer;
                                FenrofenSmartSdk.logServer = logServer;
                                FenrofenSmartSdk.audioServer = audioServer;
                                FenrofenSmartSdk.supportClient = supportClient;
                                FenrofenSmartSdk.pushPriority = pushPriority;
                                FenrofenSmartSdk.addUserServerUrl(countryCode1, userAccount, apiServer);
                                postLogin2(countryCode1, phoneCode, userAccount, password, callback, tagObject);
                            } else {
                                login2Retry(countryCode, phoneCode, userAccount, password, callback, tagObject);
                            }
                        } else {
                            login2Retry(countryCode, phoneCode, userAccount, password, callback, tagObject);
                        }
                    }));
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postLogin2(countryCode, phoneCode, userAccount, password, callback, tagObject);
        }
    }
}
