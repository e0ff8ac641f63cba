package com.fenrofen.sdk;
import android.text.TextUtils;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.Md5;
import com.fenrofen.sdk.utils.SdkUtils;
import com.fenrofen.sdk.http.request.GetRequest;
import com.fenrofen.sdk.http.request.PostRequest;

public class UserRequestManager {

    public static String apiUrl = "https://apis.sdk-vendor.example";

    /**
     * 重定向
     *
     * @param account  账号
     * @param callBack 回调
     */
    void redirect(final String countryCode, final String phoneCode, final String account, final IRedirectCallback callBack, final Object tag) {
        RequestParams params = new RequestParams();
        long timeinner = System.currentTimeMillis();
        String nonce = SdkUtils.createRandom(true, 8);
        params.putParam("t", timeinner + "");

        String redirectPath = "";
        if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
            params.putParam("partnerId", FenrofenSmartSdk.partnerId);
            redirectPath = "/ppstrongs/redirect";
            String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", "/ppstrongs/redirect", timeinner + "", "apis.sdk-vendor.example"));
            params.putParam("sign", sign);
        } else {
            redirectPath = "/ppstrongs/app/sdk/redirect";
            params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
            params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);

            String signString = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, timeinner + "", nonce);
            String sign = "";
            try {
                sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signString, FenrofenSmartSdk.mAppSecret));
            } catch (Exception e) {
                Logger.e(UserRequestManager.class.getName(), e.getMessage());
            }

            params.putParam("sign", sign);
        }

        params.putParam("userAccount", String.valueOf(account));
        params.putParam("nonce", nonce);
        params.putParam("countryCode", countryCode);
        params.putParam("phoneCode", phoneCode);


        Logger.i("tag", "--->redirect: " + apiUrl + redirectPath);

        GetRequest<String> request = HttpManager.getRequest(apiUrl + redirectPath);
        request.headers(SdkUtils.getOKHttpHeader(redirectPath))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((response, msg) -> {
                            Logger.i("tag", "--->redirect: " + response.getBody());
                            if (response.getResultCode() == 1001) {
                                if (response.toJsonObject().has("result")) {
                                    BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                                    String apiServer = result.optString("apiServer");
                                    String logServer = result.optString("pointUrl");
                                    String audioServer = result.optString("audioUrl");
                                    String userCountryCode = result.optString("countryCode");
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
                                    FenrofenSmartSdk.addUserServerUrl(userCountryCode, account, apiServer);
                                    Logger.i("tag", "重定向到apiServer:" + FenrofenSmartSdk.apiServer);
                                    callBack.onSuccess();
                                } else {
                                    redirectRetry(countryCode, phoneCode, account, callBack, tag);
                                }
                            } else {
                                redirectRetry(countryCode, phoneCode, account, callBack, tag);
                            }
                        })
                );
    }

    void loginWithThird(final String account, final String thirdToken, String thirdCode, String thirdType, String nickName, final String phoneCode, final String appkey, final Object tag, final ILoginCallback callback) {
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams params = new RequestParams();
            long timeinner = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.putParam("t", timeinner + "");

            String redirectPath = "";
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.putParam("partnerId", FenrofenSmartSdk.partnerId);
                redirectPath = "/ppstrongs/redirect";
                String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", redirectPath, timeinner + "", "apis.sdk-vendor.example"));
                params.putParam("sign", sign);
            } else {
                redirectPath = "/ppstrongs/app/sdk/redirect";
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);

                String signString = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", redirectPath, FenrofenSmartSdk.mAppKey, timeinner + "", nonce);
                String sign = "";
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signString, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params.putParam("sign", sign);
            }
            params.putParam("userAccount", account);
            params.putParam("nonce", nonce);
            params.putParam("countryCode", phoneCode);
            params.putParam("phoneCode", appkey);

            Logger.i("tag", "--->loginWithThird-redirect: " + apiUrl + redirectPath);

            GetRequest<String> request = HttpManager.getRequest(apiUrl + redirectPath);
            request.headers(SdkUtils.getOKHttpHeader(redirectPath))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, msg) -> {
                                Logger.i("tag", "--->loginWithThird-redirect: " + response.getBody());
                                if (response.getResultCode() == 1001) {
                                    if (response.toJsonObject().has("result")) {
                                        BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                                        String apiServer = result.optString("apiServer");
                                        String logServer = result.optString("pointUrl");
                                        String audioServer = result.optString("audioUrl");
                                        String countryCode = result.optString("countryCode");
                                        if (result.has("partnerId")) {
                                            FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                                        }
                                        FenrofenSmartSdk.apiServer = apiServer;
                                        FenrofenSmartSdk.logServer = logServer;
                                        FenrofenSmartSdk.audioServer = audioServer;
                                        FenrofenSmartSdk.addUserServerUrl(countryCode, account, apiServer);
                                        postloginWithThird(account, thirdToken, thirdCode, thirdType, nickName, phoneCode, appkey, tag, callback);
                                    } else {
                                        callback.onError(response.getResultCode(), response.getBody());
                                    }
                                } else {
                                    callback.onError(response.getResultCode(), response.getBody());
                                }
                            })
                    );
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postloginWithThird(account, thirdToken, thirdCode, thirdType, nickName, phoneCode, appkey, tag, callback);
        }
    }


    /**
     * 获取验证码
     *
     * @param account  用户账号
     * @param callBack 回调
     */
    void getValidateCode(final String countryCode, final String phoneCode, final String account, final IValidateCallback callBack, final Object tag) {
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams params = new RequestParams();
            long timeinner = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.putParam("t", timeinner + "");

            String redirectPath = "";
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.putParam("partnerId", FenrofenSmartSdk.partnerId);
                redirectPath = "/ppstrongs/redirect";
                String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", "/ppstrongs/redirect", timeinner + "", "apis.sdk-vendor.example"));
                params.putParam("sign", sign);
            } else {
                redirectPath = "/ppstrongs/app/sdk/redirect";
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);

                String signString = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, timeinner + "", nonce);
                String sign = "";
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signString, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(UserRequestManager.class.getName(), e.getMessage());
                }

                params.putParam("sign", sign);
            }

            params.putParam("userAccount", String.valueOf(account));
            params.putParam("nonce", nonce);
            params.putParam("countryCode", countryCode);
            params.putParam("phoneCode", phoneCode);

            // The parameters hold the partner secret, so only the path is logged
            Logger.i(tag.getClass().getSimpleName(), "--->getValidateCode--redirect:" + apiUrl + redirectPath);

            GetRequest<String> request = HttpManager.getRequest(apiUrl + redirectPath);
            request.headers(SdkUtils.getOKHttpHeader(redirectPath))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, msg) -> {
                                Logger.i(tag.getClass().getSimpleName(), "--->getValidateCode--redirect:" + response.getBody());
                                if (response.getResultCode() == 1001) {
                                    if (response.toJsonObject().has("result")) {
                                        BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                                        String apiServer = result.optString("apiServer");
                                        String userCountryCode = result.optString("countryCode");
                                        if (result.has("partnerId")) {
                                            FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                                        }
                                        FenrofenSmartSdk.apiServer = apiServer;
                                        FenrofenSmartSdk.addUserServerUrl(userCountryCode, account, apiServer);
                                        postValidateCode(userCountryCode, phoneCode, account, callBack, tag);
                                    } else {
                                        callBack.onError(response.getResultCode(), response.getBody());
                                    }
                                } else {
                                    callBack.onError(response.getResultCode(), response.getBody());
                                }
                            })
                    );
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            postValidateCode(countryCode, phoneCode, account, callBack, tag);
        }
    }

    /**
     * 获取邮箱验证码
     *
     * @param account  账号
     * @param callBack 回调
     */
    void getValidateCode(final String account, final IValidateCallback callBack, final Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("userAccount", account);
        PostRequest<String> request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getEmailVerifaction.action");
        request.params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getEmailVerifaction.action"))
                .tag(tag)
                .execute(new StringCallback((response, msg) -> {
                    if (response.getResultCode() == 1001) {
                        callBack.onSuccess(JsonUtil.getTimeLeft(response.toJsonObject()));
                    } else if (response.getResultCode() == 1004) {
                        callBack.onSuccess(JsonUtil.getTimeLeft(response.toJsonObject()));
                    } else {
                        callBack.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 注册用户
     *
     * @param phoneCode  手机编码
     * @param account    账号
     * @param psw        密码
     * @param validate   验证码
     * @param callBack   回调
     * @param tag        请求标记
     */
    void registerAccount(final String countryCode, final String phoneCode, final String account, final String psw,
                         final String validate, final String wifiMac, final IRegisterCallback callBack, final Object tag) {
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams params = new RequestParams();
            long timeinner = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.putParam("t", timeinner + "");

            String redirectPath = "";
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.putParam("partnerId", FenrofenSmartSdk.partnerId);
                redirectPath = "/ppstrongs/redirect";
                String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", "/ppstrongs/redirect", timeinner + "", "apis.sdk-vendor.example"));
                params.putParam("sign", sign);
            } else {
                redirectPath = "/ppstrongs/app/sdk/redirect";
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);

                String signString = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, timeinner + "", nonce);
                String sign = "";
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signString, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(UserRequestManager.class.getName(), e.getMessage());
                }

                params.putParam("sign", sign);
            }

            params.putParam("userAccount", String.valueOf(account));
            params.putParam("nonce", nonce);
            params.putParam("countryCode", countryCode);
            params.putParam("phoneCode", phoneCode);

            GetRequest<String> request = HttpManager.getRequest(apiUrl + redirectPath);
            request.headers(SdkUtils.getOKHttpHeader(redirectPath))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, msg) -> {
                                if (response.getResultCode() == 1001) {
                                    if (response.toJsonObject().has("result")) {
                                        BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                                        String apiServer = result.optString("apiServer");
                                        String logServer = result.optString("pointUrl");
                                        String audioServer = result.optString("audioUrl");
                                        String userCountryCode = result.optString("countryCode");
                                        if (result.has("partnerId")) {
                                            FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                                        }
                                        FenrofenSmartSdk.apiServer = apiServer;
                                        FenrofenSmartSdk.logServer = logServer;
                                        FenrofenSmartSdk.audioServer = audioServer;
                                        FenrofenSmartSdk.addUserServerUrl(userCountryCode, account, apiServer);
                                        register(countryCode, phoneCode, account, psw, validate, wifiMac, callBack, tag);
                                    } else {
                                        callBack.onError(response.getResultCode(), response.getBody());
                                    }
                                } else {
                                    callBack.onError(response.getResultCode(), response.getBody());
                                }
                            })
                    );
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            register(countryCode, phoneCode, account, psw, validate, wifiMac, callBack, tag);
        }
    }

    /**
     * 注册用户
     *
     * @param phoneCode  手机编码
     * @param account    账号
     * @param nickName   昵称
     * @param callBack   回调
     * @param tag        请求标记
     */
    void registerAccount2(final String countryCode, final String phoneCode, final String account, final String nickName,
                          final String deviceType, final String appKey, final IRegisterCallback callBack, final Object tag) {
        if (TextUtils.isEmpty(FenrofenSdk.getInstance().getConfigApiServer())) {
            RequestParams params = new RequestParams();
            long timeinner = System.currentTimeMillis();
            String nonce = SdkUtils.createRandom(true, 8);
            params.putParam("t", timeinner + "");

            String redirectPath = "";
            if (FenrofenSmartSdk.getInstance().getInitType() == 1) {
                params.putParam("partnerId", FenrofenSmartSdk.partnerId);
                redirectPath = "/ppstrongs/redirect";
                String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", "/ppstrongs/redirect", timeinner + "", "apis.sdk-vendor.example"));
                params.putParam("sign", sign);
            } else {
                redirectPath = "/ppstrongs/app/sdk/redirect";
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                params.putParam("partnerSecret", FenrofenSmartSdk.mAppSecret);

                String signString = String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, timeinner + "", nonce);
                String sign = "";
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signString, FenrofenSmartSdk.mAppSecret));
                } catch (Exception e) {
                    Logger.e(UserRequestManager.class.getName(), e.getMessage());
                }

                params.putParam("sign", sign);
            }

            params.putParam("userAccount", String.valueOf(account));
            params.putParam("nonce", nonce);
            params.putParam("countryCode", countryCode);
            params.putParam("phoneCode", phoneCode);

            Logger.i("tag", "--->register2-redirect: " + apiUrl + redirectPath);

            GetRequest<String> request = HttpManager.getRequest(apiUrl + redirectPath);
            request.headers(SdkUtils.getOKHttpHeader(redirectPath))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, msg) -> {
                                Logger.i("tag", "--->register2-redirect: " + response.getBody());
                                if (response.getResultCode() == 1001) {
                                    if (response.toJsonObject().has("result")) {
                                        BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                                        String apiServer = result.optString("apiServer");
                                        String logServer = result.optString("pointUrl");
                                        String audioServer = result.optString("audioUrl");
                                        String userCountryCode = result.optString("countryCode");
                                        if (result.has("partnerId")) {
                                            FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                                        }
                                        FenrofenSmartSdk.apiServer = apiServer;
                                        FenrofenSmartSdk.logServer = logServer;
                                        FenrofenSmartSdk.audioServer = audioServer;
                                        FenrofenSmartSdk.addUserServerUrl(userCountryCode, account, apiServer);
                                        register2(countryCode, phoneCode, account, nickName, deviceType, appKey, callBack, tag);
                                    } else {
                                        callBack.onError(response.getResultCode(), response.getBody());
                                    }
                                } else {
                                    callBack.onError(response.getResultCode(), response.getBody());
                                }
                            })
                    );
        } else {
            FenrofenSmartSdk.apiServer = FenrofenSdk.getInstance().getConfigApiServer();
            FenrofenSmartSdk.logServer = FenrofenSdk.getInstance().getConfigLogServer();
            register2(countryCode, phoneCode, account, nickName, deviceType, appKey, callBack, tag);
        }
    }
}
