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
import android.text.TextUtils;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.json.BaseJSONArray;
import java.util.HashMap;
import java.util.List;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IQueryDeviceListForFriendCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.utils.GsonUtil;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import android.util.Log;
import com.fenrofen.sdk.http.ResponseCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IRequestDeviceShareCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.qrcode.QRCodeUtil;
import com.dormelin.ppsplayer.BaseDeviceInfo;
import java.util.Locale;
import java.util.TimeZone;
import org.json.JSONArray;
import org.json.JSONObject;
import com.fenrofen.sdk.bean.DeviceUpgradeInfo;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.http.download.FileDownloadCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback;
import com.fenrofen.sdk.callback.IQueryFriendListForDeviceCallback;
import com.fenrofen.sdk.callback.IUploadAudioCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.dormelin.ppsplayer.VideoTimeRecord;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.Response;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IGetMusicListCallback;
import com.fenrofen.sdk.callback.IRemoveBindDeviceCallback;
import com.fenrofen.sdk.callback.IVisitorMessageCallback;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IOnlineHelpCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import android.os.AsyncTask;
import com.fenrofen.sdk.bean.TimeInfo;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;

/**
 * Issues the account and device HTTP calls against FenrofenSmartSdk.apiServer. Each call reports back
 * once through its callback; a result code of 1001 counts as success, and unless a method says
 * otherwise any other code goes to onError with the server's message.
 */
public class UserRequestManager {
    private static UserRequestManager mUserRequestManager;

    private String TAG = "UserRequestManager";
    public static boolean useArentiServer = false;
    public static String apiUrl = "https://apis.sdk-vendor.example";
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
                .execute(new StringCallback((response, sequence) -> {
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
                .execute(new StringCallback((response, sequence) -> {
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
                        } else {
                            callback.onError(response.getResultCode(), response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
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
                .execute(new StringCallback((response, sequence) -> {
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
                        } else {
                            callback.onError(response.getResultCode(), response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i("tag", "--->redirect2: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        if (response.toJsonObject().has("result")) {
                            BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                            String apiServer = result.optString("apiServer");
                            String pointUrl = result.optString("pointUrl");
                            String audioServer = result.optString("audioUrl");
                            String userCountryCode = result.optString("countryCode");
                            int supportClient = result.optInt("supportClient");
                            int pushPriority = result.optInt("pushPriority");
                            if (result.has("partnerId"))
                                FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                            FenrofenSmartSdk.apiServer = apiServer;
                            FenrofenSmartSdk.logServer = pointUrl;
                            FenrofenSmartSdk.audioServer = audioServer;
                            FenrofenSmartSdk.supportClient = supportClient;
                            FenrofenSmartSdk.pushPriority = pushPriority;
                            FenrofenSmartSdk.addUserServerUrl(userCountryCode, account, apiServer);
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
                .execute(new StringCallback((response, sequence) -> {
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
                        } else {
                            callback.onError(response.getResultCode(), response.getBody());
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
        Logger.i(TAG, "--->postValidateCode");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getEmailVerifaction.action")
                .addParams(requestParams.getParams())
                .addHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/getEmailVerifaction.action"))
                .tag(tag)
                .execute(new StringCallback((response, sequence) -> {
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
                .execute(new StringCallback((response, sequence) -> {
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
                        } else {
                            callback.onError(response.getResultCode(), response.getBody());
                        }
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }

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
                .execute(new StringCallback((response, sequence) -> {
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
                        } else {
                            callback.onError(response.getResultCode(), response.getBody());
                        }
                    } else {
                        callback.onError(response.getResultCode(), response.getBody());
                    }
                }));
    }

    private String selectCameraRefresh(List<CameraInfo> dataList, HashMap<String, CameraInfo> cameraMap) {

        if (dataList == null || dataList.size() == 0 || cameraMap == null)
            return null;

        BaseJSONArray jsonArr = new BaseJSONArray();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                BaseJSONObject json = new BaseJSONObject();
                CameraInfo cameraInfo = dataList.get(i);
                json.put("snNum", cameraInfo.getSnNum());
                json.put("tp", cameraInfo.getTp());
                jsonArr.put(json);
                cameraMap.put(cameraInfo.getSnNum(), cameraInfo);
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
            sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", "/ppstrongs/login3.action", FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce), FenrofenSmartSdk.mAppSecret));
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
                .execute(new StringCallback((response, sequence) -> {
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
                        } else {
                            callback.onError(response.getResultCode(), response.getMessage());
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
        return mUserModel != null ? mUserModel.getMqttIotInfo() : null;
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
                apiUrl = "/ppstrongs/redirect";
                String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", apiUrl, String.valueOf(time), "api.cloud.example"));
                params.putParam("sign", sign);
            } else {
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                apiUrl = "/ppstrongs/app/sdk/redirect";
                String sign = "";
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", apiUrl, FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce), FenrofenSmartSdk.mAppSecret));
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
                    .execute(new StringCallback((response, sequence) -> {
                        if (response.getResultCode() == 1001) {
                            if (response.toJsonObject().has("result")) {
                                BaseJSONObject result = response.toJsonObject().optBaseJSONObject("result");
                                String apiServer = result.optString("apiServer");
                                String userCountryCode = result.optString("countryCode");
                                if (result.has("partnerId")) {
                                    FenrofenSmartSdk.partnerId = result.optString("partnerId", "1");
                                }
                                FenrofenSmartSdk.apiServer = apiServer;
                                FenrofenSmartSdk.addUserServerUrl(userCountryCode, userAccount, apiServer);
                                postLoginOld(userCountryCode, phoneCode, userAccount, password, callback, tagObject);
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
                apiUrl = "/ppstrongs/redirect";
                String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", apiUrl, String.valueOf(time), "api.cloud.example"));
                params.putParam("sign", sign);
            } else {
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                apiUrl = "/ppstrongs/app/sdk/redirect";
                String sign = "";
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", apiUrl, FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce), FenrofenSmartSdk.mAppSecret));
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
                    .execute(new StringCallback((response, sequence) -> {
                        Logger.i("tag", "--->login-redirect: " + response.getBody());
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
                                FenrofenSmartSdk.addUserServerUrl(userCountryCode, userAccount, apiServer);
                                postLogin(userCountryCode, phoneCode, userAccount, password, callback, tagObject);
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
                apiUrl = "/ppstrongs/redirect";
                String sign = Md5.getInstance().md5_32(String.format("%s|%s|%s|%s", "GET", apiUrl, String.valueOf(time), "api.cloud.example"));
                params.putParam("sign", sign);
            } else {
                params.putParam("partnerKey", String.valueOf(FenrofenSmartSdk.mAppKey));
                apiUrl = "/ppstrongs/app/sdk/redirect";
                String sign = "";
                try {
                    sign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(String.format("api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s", apiUrl, FenrofenSmartSdk.mAppKey, String.valueOf(time), nonce), FenrofenSmartSdk.mAppSecret));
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
                    .execute(new StringCallback((response, sequence) -> {
                        Logger.i("tag", "--->login2-redirect: " + response.getBody());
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
                                FenrofenSmartSdk.addUserServerUrl(userCountryCode, userAccount, apiServer);
                                postLogin2(userCountryCode, phoneCode, userAccount, password, callback, tagObject);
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
                .execute(new StringCallback((response, sequence) -> {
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

    void loginWithThird(final String account, final String thirdToken, String thirdUserName, String thirdImageUrl, String loginType, final String countryCode, final String phoneCode, final Object tag, final ILoginCallback callback) {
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
            params.putParam("countryCode", countryCode);
            params.putParam("phoneCode", phoneCode);

            Logger.i("tag", "--->loginWithThird-redirect: " + apiUrl + redirectPath);

            GetRequest<String> request = HttpManager.getRequest(apiUrl + redirectPath);
            request.headers(SdkUtils.getOKHttpHeader(redirectPath))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, sequence) -> {
                                Logger.i("tag", "--->loginWithThird-redirect: " + response.getBody());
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
                                        postloginWithThird(account, thirdToken, thirdUserName, thirdImageUrl, loginType, countryCode, phoneCode, tag, callback);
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
            postloginWithThird(account, thirdToken, thirdUserName, thirdImageUrl, loginType, countryCode, phoneCode, tag, callback);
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
                    .execute(new StringCallback((response, sequence) -> {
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
                .execute(new StringCallback((response, sequence) -> {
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
                    .execute(new StringCallback((response, sequence) -> {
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
    void registerAccount2(final String countryCode, final String phoneCode, final String account, final String password,
                          final String nickName, final String verificationCode, final IRegisterCallback callBack, final Object tag) {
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
                    .execute(new StringCallback((response, sequence) -> {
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
                                        register2(countryCode, phoneCode, account, password, nickName, verificationCode, callBack, tag);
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
            register2(countryCode, phoneCode, account, password, nickName, verificationCode, callBack, tag);
        }
    }

    void resetAccountPassword(String countryCode, String areaCode, String mobile,
                             String veriCode, String newPsw, IResetPasswordCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("userAccount", mobile);
        params.putParam("phoneCode", areaCode);
        params.putParam("countryCode", countryCode);
        params.putParam("verificationCode", veriCode);
        try {
            params.putParam("password", DesUtils.encode(newPsw));
            PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updatePassword2")
                    .setParams(params.getParams());
            request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updatePassword2"));
            request.setTag(tag);
            request.enqueue(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    if (data.toJsonObject().has("result")) {
                        BaseJSONObject result = data.toJsonObject().optBaseJSONObject("result");
                        UserInfo info = JsonUtil.getUserInfo(result);
                        info.setApiServer(FenrofenSmartSdk.apiServer);
                        info.setPartnerId(FenrofenSmartSdk.partnerId);
                        MqttInfo mqttInfo = new MqttInfo();
                        if (result.has("mqtt")) {
                            BaseJSONObject jsonObject = result.optBaseJSONObject("mqtt");
                            mqttInfo = JsonUtil.getMqttInfo(jsonObject);
                        }
                        if (info.getUserToken() != null && !info.getUserToken().isEmpty()) {
                            mUserModel.saveUserInfo(info);
                            mUserModel.saveMqttInfo(mqttInfo);
                            callback.onSuccess(info);
                        } else {
                            callback.onSuccess(null);
                        }
                    } else {
                        callback.onSuccess(null);
                    }
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
            }));
        } catch (Exception e) {
            Logger.e(UserRequestManager.class.getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }

    void resetAccountPassword2(String countryCode, String areaCode, String mobile,
                               String veriCode, String newPsw, IResetPasswordCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("userAccount", mobile);
        params.putParam("phoneCode", areaCode);
        params.putParam("countryCode", countryCode);
        params.putParam("verificationCode", veriCode);
        Logger.i(TAG, "--->resetAccountPassword2");
        try {
            params.putParam("password", DesUtils.encode(newPsw));
            PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/fenrofen/app/passwd")
                    .setParams(params.getParams());
            request.setHeaders(SdkUtils.getOKHttpHeader("/fenrofen/app/passwd"));
            request.setTag(tag);
            request.enqueue(new StringCallback((data, id) -> {
                Logger.i(TAG, "--->resetAccountPassword2:" + data.getResultCode());
                if (data.getResultCode() == 1001) {
                    if (data.toJsonObject().has("result")) {
                        BaseJSONObject result = data.toJsonObject().optBaseJSONObject("result");
                        UserInfo info = JsonUtil.getUserInfo(result);
                        info.setApiServer(FenrofenSmartSdk.apiServer);
                        info.setPartnerId(FenrofenSmartSdk.partnerId);
                        MqttIotInfo mqttInfo = new MqttIotInfo();
                        if (result.has("iot")) {
                            BaseJSONObject jsonObject = result.optBaseJSONObject("iot");
                            mqttInfo = JsonUtil.getMqttIotInfo(jsonObject);

                        }
                        //下载Crt证书文件
                        SdkUtils.downloadCrt(FenrofenSdk.getInstance().getContext(),mqttInfo.getCrtUrls());

                        if (info.getUserToken() != null && !info.getUserToken().isEmpty()) {
                            mUserModel.saveUserInfo(info);
                            mUserModel.saveMqttIotInfo(mqttInfo);
                            callback.onSuccess(info);
                        } else {
                            callback.onSuccess(null);
                        }
                    } else {
                        callback.onSuccess(null);
                    }
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
            }));
        } catch (Exception e) {
            Logger.e(UserRequestManager.class.getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }

    @Deprecated
    void resetAccountPasswordOld(String countryCode, String areaCode, String mobile,
                             String veriCode, String newPsw, IResetPasswordCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("userAccount", mobile);
        params.putParam("phoneCode", areaCode);
        params.putParam("countryCode", countryCode);
        params.putParam("verificationCode", veriCode);
        try {
            params.putParam("password", DesUtils.encode(newPsw));
            PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updatePassword")
                    .setParams(params.getParams());
            request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updatePassword"));
            request.setTag(tag);
            request.enqueue(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    if (data.toJsonObject() != null) {
                        BaseJSONObject reply = data.toJsonObject();
                        UserInfo info = JsonUtil.getUserInfo(reply);
                        info.setApiServer(FenrofenSmartSdk.apiServer);
                        info.setPartnerId(FenrofenSmartSdk.partnerId);
                        MqttInfo mqttInfo = new MqttInfo();
                        if (reply.has("mqtt")) {
                            BaseJSONObject jsonObject = reply.optBaseJSONObject("mqtt");
                            mqttInfo = JsonUtil.getMqttInfo(jsonObject);
                        }
                        if (info.getUserToken() != null && !info.getUserToken().isEmpty()) {
                            mUserModel.saveUserInfo(info);
                            mUserModel.saveMqttInfo(mqttInfo);
                            callback.onSuccess(info);
                        } else {
                            callback.onSuccess(null);
                        }
                    }
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
            }));
        } catch (Exception e) {
            Logger.e(UserRequestManager.class.getName(), e.getMessage());
            callback.onError(-1, e.getMessage());
        }
    }

    void deleteAccount(Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams();
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/user/recycle/mark");
        request.setHeaders(SdkUtils.getOKHttpHeader("/pps/user/recycle/mark"));
        request.setParams(params.getParams()).setTag(tag);
        request.enqueue(new StringCallback((data, sequence) -> {
            Logger.i(tag.getClass().getSimpleName(), "--->getMessageHas:" + data.getBody());
            if (data.getResultCode() == 1001) {
                callback.onSuccess(data.getBody());
            } else {
                callback.onError(data.getResultCode(), data.getMessage());
            }
        }));
    }

    void getDeviceList(IDevListCallback callback, Object tag) {
        Logger.i("tag","getDeviceList apiServer:"+FenrofenSmartSdk.apiServer);
        RequestParams params = new RequestParams();
        params.putParam("deviceTypeID", "2");
        Logger.i("tag","--->getDeviceList--start");
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getDevice.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/getDevice.action"));
        request.setParams(params.getParams()).setTag(tag);
        request.enqueue(new StringCallback((data, id) -> {
            Logger.i("tag", "--->getDeviceList:" + data.getBody());
            if (data.getResultCode() == 1001) {
                BaseJSONObject jsonObject = data.toJsonObject();
                ArrayList<CameraInfo> doorbell = JsonUtil.getCameraInfos(jsonObject.optBaseJSONArray("doorbell"));
                ArrayList<CameraInfo> snap = JsonUtil.getCameraInfos(jsonObject.optBaseJSONArray("snap"));
                ArrayList<CameraInfo> voiceBell = JsonUtil.getCameraInfos(jsonObject.optBaseJSONArray("voiceBell"));
                ArrayList<CameraInfo> fourthGeneration = JsonUtil.getCameraInfos(jsonObject.optBaseJSONArray("fourthGeneration"));
                ArrayList<CameraInfo> flightCameras = JsonUtil.getCameraInfos(jsonObject.optBaseJSONArray("light"));
                jsonObject.optBaseJSONArray("nvr");
                ArrayList nvrs = new ArrayList<>();
                ArrayList<CameraInfo> ipcs = JsonUtil.getCameraInfos(jsonObject.optBaseJSONArray("ipc"));
                ArrayList<CameraInfo> chime = JsonUtil.getCameraInfos(jsonObject.optBaseJSONArray("chime"));

                FenrofenDevice fenrofenDevice = new FenrofenDevice();
                fenrofenDevice.setNvrs(nvrs);
                fenrofenDevice.setIpcs(ipcs);
                fenrofenDevice.setDoorBells(doorbell);
                fenrofenDevice.setBatteryCameras(snap);
                fenrofenDevice.setVoiceBells(voiceBell);
                fenrofenDevice.setFourthGenerations(fourthGeneration);
                fenrofenDevice.setFlightCameras(flightCameras);
                fenrofenDevice.setChimes(chime);
                // Query dp 118 (sleep mode) of IoT cameras that are neither low-power nor shared
                List<CameraInfo> lists = fenrofenDevice.getAllList();
                List<CameraIotsInfo> iotsInfos = new ArrayList<>();
                final ArrayList<String> dpGetParas = new ArrayList<>();
                dpGetParas.add("118");
                for (CameraInfo cameraInfo : lists) {
                    if (cameraInfo.isIot() && !cameraInfo.isLowPowerDevice() && !cameraInfo.isAsFriend()) {
                        CameraIotsInfo iotsInfo = new CameraIotsInfo();
                        iotsInfo.setSn(cameraInfo.getSnNum());
                        iotsInfo.setDpGetParas(dpGetParas);
                        iotsInfos.add(iotsInfo);
                    }
                    if (!TextUtils.isEmpty(cameraInfo.getRelayLicenseID())) {
                        for (CameraInfo chimeInfo : chime)
                            if (chimeInfo.getSnNum().equals(cameraInfo.getRelayLicenseID())) {
                                chimeInfo.addChimeSub(cameraInfo);
                                break;
                            }
                    }
                }
                if(iotsInfos.size()==0){
                    callback.onSuccess(fenrofenDevice);
                }else{
                    getCamerasIots(iotsInfos, tag, new IStringResultCallback() {
                        @Override
                        public void onSuccess(String inResult) {
                            BaseJSONObject reply = null;
                            try {
                                reply = new BaseJSONObject(inResult);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String result = reply.getString("result");
                            Map<String,Map<String, Object>> map = GsonUtil.fromJson(result, Map.class);
                            Set<String> keys = map.keySet();
                            for(String key:keys){
                                for (CameraInfo cameraInfo : lists) {
                                    if (key.equals(cameraInfo.getSnNum())) {
                                        Object typeObject = map.get(key).get("118");
                                        int sleepMode = 0;
                                        if(typeObject instanceof Double){
                                            Double d = (Double)typeObject;
                                            sleepMode = d.intValue();

                                        }else if(typeObject instanceof String){
                                            sleepMode = Integer.valueOf((String) typeObject);
                                        }else if(typeObject instanceof Integer){
                                            sleepMode = (int) typeObject;
                                        }
                                        cameraInfo.setSleepModeByCode(sleepMode);
                                    }
                                }
                            }
                            callback.onSuccess(fenrofenDevice);
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                            callback.onSuccess(fenrofenDevice);
                        }
                    });
                }
            } else {
                callback.onError(data.getResultCode(), data.getMessage());
            }
        }));
    }

    void logout(ILogoutCallback callback, Object tag) {
        Logger.i("tag", "--->logout: " + FenrofenSmartSdk.apiServer + "/ppstrongs/logOut.action");
        RequestParams params = new RequestParams();
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/logOut.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/logOut.action"));
        request.setParams(params.getParams()).setTag(tag);
        request.enqueue(new StringCallback((data, sequence) -> {
                if (data.getResultCode() == 1001) { //注销成功
                    Logger.i("tag", "--->logout: " + data.getBody());
                    callback.onSuccess(data.getResultCode());
                } else if (data.getResultCode() == 1023) {
                    callback.onSuccess(data.getResultCode());
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

    void renameNickname(String nickname, IResultCallback callback, Object tag) {
        String encodeName = nickname;
        try {
            encodeName = URLEncoder.encode(nickname, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams();
        params.putParam("nickName", encodeName);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updateNickName.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updateNickName.action"));
        request.setParams(params.getParams()).setTag(tag);
        request.enqueue(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    getUserInfo().setNickName(nickname);
                    mUserModel.saveUserInfo(getUserInfo());
                    callback.onSuccess();
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

    void uploadUserAvatar(String filePath, IAvatarCallback callback, Object tag) {
        File file = new File(filePath);
        List<File> existImgList = new ArrayList<>();
        existImgList.add(file);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updateImgUrl.action");
        request.setTag(tag);
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updateImgUrl.action"));
        request.addFiles("image", existImgList);
        request.setParams(new RequestParams().getParams());
        request.enqueue(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    String imageUrl = data.toJsonObject().optString("imageUrl");
                    getUserInfo().setImageUrl(imageUrl);
                    mUserModel.saveUserInfo(getUserInfo());
                    callback.onSuccess(imageUrl);
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

    void uploadUserAvatar(List<File> lists, IAvatarCallback callback, Object tag ) {
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updateImgUrl.action");
        request.setTag(tag);
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updateImgUrl.action"));
        request.addFiles("image", lists);
        request.setParams(new RequestParams().getParams());
        request.enqueue(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    String imageUrl = data.toJsonObject().optString("imageUrl");
                    getUserInfo().setImageUrl(imageUrl);
                    mUserModel.saveUserInfo(getUserInfo());
                    callback.onSuccess(imageUrl);
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

    void getFriendList(IGetFriendCallback callback, Object tag) {
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/initFriend.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/initFriend.action"));
        request.setParams(new RequestParams().getParams()).setTag(tag);
        request.enqueue(new StringCallback((data, sequence) -> {
                if (data.getResultCode() == 1001) {
                    List friendInfos = JsonUtil.getFriendsInfos(data.toJsonObject().optBaseJSONArray("result"));
                    mUserModel.saveUserInfo(getUserInfo());
                    callback.onSuccess(friendInfos);
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

    void addFriend(String accountNumFriend, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("accountNumFriend", accountNumFriend);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/insertFriend.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/insertFriend.action"));
        request.setParams(params.getParams()).setTag(tag);
        request.enqueue(new StringCallback((data, sequence) -> {
                if (data.getResultCode() == 1001) {
                    callback.onSuccess();
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

    void deleteFriend(String userIdsAll, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("userIDSAll", userIdsAll);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteMoreFriend.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/deleteMoreFriend.action"));
        request.setParams(params.getParams()).setTag(tag);
        request.enqueue(new StringCallback((data, sequence) -> {
                if (data.getResultCode() == 1001) {
                    callback.onSuccess();
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

    void queryDeviceListForFriend(int userId, String userIDS, IQueryDeviceListForFriendCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("userIDS", String.valueOf(userIDS));
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/initDetailFriend.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/initDetailFriend.action"));
        request.setParams(params.getParams()).setTag(tag);
        request.enqueue(new StringCallback((data, sequence) -> {
                if (data.getResultCode() == 1001) {
                    callback.onSuccess(JsonUtil.getFriendDetailInfos(data.toJsonObject().optBaseJSONArray("result")));
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

    void renameFriendMark(String userIDS, String friendRemark, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("userIDS", String.valueOf(userIDS));
        params.putParam("friendRemark", friendRemark);
        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updateFriendMark.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updateFriendMark.action"));
        request.setParams(params.getParams()).setTag(tag);
        request.enqueue(new StringCallback((data, sequence) -> {
                if (data.getResultCode() == 1001) {
                    callback.onSuccess();
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

    /***
     * 添加分享用户
     */
    void addShareUserForDev(int type, String userIDs, String uuid, String id, final IShareForDevCallback callback, Object tag) {
        // Type 1 shares an NVR and uses id as nvrID. Any other type shares a camera and uses uuid
        // plus id as deviceID.
        if (type == 1) {
            RequestParams params = new RequestParams();
            params.putParam("userIDS", userIDs);
            params.putParam("nvrID", id);
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/putShareNvr.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/putShareNvr.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, sequence) -> {
                        if (response.getResultCode() == 1001) {
                            // Missing fields in the reply come back as empty strings, never null.
                            callback.onSuccess(response.toJsonObject().optString("userIDS", ""),
                                    response.toJsonObject().optString("nvrID", ""));
                        } else {
                            callback.onError(response.getResultCode(), response.getMessage());
                        }
                    }));
        } else {
            RequestParams params = new RequestParams();
            params.putParam("deviceUUID", uuid);
            params.putParam("userIDS", String.valueOf(userIDs));
            params.putParam("deviceID", String.valueOf(id));
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/shareFriendDevice.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/shareFriendDevice.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, sequence) -> {
                        Log.i("tag", "----分享：" + response.getBody());
                        if (response.getResultCode() == 1001) {
                            callback.onSuccess(response.toJsonObject().optString("userIDS", ""),
                                    response.toJsonObject().optString("deviceID", ""));
                        } else {
                            callback.onError(response.getResultCode(), response.getMessage());
                        }
                    }));
        }
    }

    /***
     * 删除分享用户
     */
    void removeShareUserForDev(int type, String userIDs, String uuid, String id, final IShareForDevCallback callback, Object tag) {
        // Type 1 removes sharing of an NVR, any other type of a camera, matching
        // addShareUserForDev.
        if (type == 1) {
            RequestParams params = new RequestParams();
            params.putParam("userIDS", userIDs);
            params.putParam("nvrID", id);
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteShareNvr.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteShareNvr.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, sequence) -> {
                        if (response.getResultCode() == 1001) {
                            callback.onSuccess(response.toJsonObject().optString("userIDS", ""),
                                    response.toJsonObject().optString("deviceID", ""));
                        } else {
                            callback.onError(response.getResultCode(), response.getMessage());
                        }
                    }));
        } else {
            RequestParams params = new RequestParams();
            params.putParam("deviceUUID", uuid);
            params.putParam("userIDS", String.valueOf(userIDs));
            params.putParam("deviceID", String.valueOf(id));
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/cancelFriendDevice.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cancelFriendDevice.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, sequence) -> {
                        if (response.getResultCode() == 1001) {
                            callback.onSuccess(response.toJsonObject().optString("userIDS", ""),
                                    response.toJsonObject().optString("deviceID", ""));
                        } else {
                            callback.onError(response.getResultCode(), response.getMessage());
                        }
                    }));
        }
    }


    /**
     * 查询设备状态
     */
    void checkDeviceStatus(List<CameraInfo> deviceLists, int deviceTypeID, IDeviceStatusCallback callback, Object tag) {
        // The map is filled while building deviceList and read in the response callback to merge
        // local fields into the fresh status.
        RequestParams params = new RequestParams();
        HashMap<String, CameraInfo> cameraMap = new HashMap<>();
        params.putParam("deviceTypeID", String.valueOf(deviceTypeID));
        params.putParam("deviceList", selectCameraRefresh(deviceLists, cameraMap));
        Logger.i(TAG, "--->checkDeviceStatus--deviceTypeID: " + deviceTypeID + "; deviceList" + selectCameraRefresh(deviceLists, cameraMap));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getDeviceStatus.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getDeviceStatus.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((response, id) -> {
                    Logger.i(TAG, "--->checkDeviceStatus: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        ArrayList<CameraInfo> deviceInfo = JsonUtil.getCameraInfos(response.toJsonObject().optBaseJSONArray("result"));
                        ArrayList<BaseDeviceInfo> newDeviceInfo = new ArrayList<>();
                        for (int i = 0; i < deviceInfo.size(); i++) {
                            CameraInfo cameraInfo = deviceInfo.get(i);
                            BaseDeviceInfo baseDeviceInfo = cameraInfo;
                            // The old entry is looked up by serial number, so cameraMap must be
                            // keyed by getSnNum() or no merge happens. Entries from the server
                            // with no match are passed through unchanged.
                            CameraInfo oldCameraInfo = cameraMap.get(cameraInfo.getSnNum());
                            if (oldCameraInfo != null) {
                                String deviceUuid = cameraMap.get(cameraInfo.getSnNum()).getDeviceUUID();
                                // A matched device whose local UUID is null is dropped from the
                                // result, so the list handed to onSuccess can be shorter than the
                                // server's.
                                if (deviceUuid == null) {
                                    continue;
                                }
                                cameraInfo.setDeviceUUID(deviceUuid);
                                // The server's tp wins when it is non-empty. Capability, name, mac
                                // and produceAuth below are always taken from the local copy, so
                                // the server's values for them are ignored.
                                if (cameraInfo.getTp() == null || cameraInfo.getTp().isEmpty()) {
                                    cameraInfo.setTp(oldCameraInfo.getTp());
                                }
                                cameraInfo.setCapability(oldCameraInfo.getCapability());
                                cameraInfo.setDeviceName(oldCameraInfo.getDeviceName());
                                cameraInfo.setMac(oldCameraInfo.getMac());
                                cameraInfo.setProduceAuth(oldCameraInfo.getProduceAuth());
                                baseDeviceInfo = cameraInfo;
                            }
                            newDeviceInfo.add(baseDeviceInfo);
                        }
                        callback.onSuccess(newDeviceInfo);
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 添加单个设备
     */
    void addDevice(final CameraInfo cameraInfo, int deviceTypeID, final IAddDeviceCallback callback, Object tag) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String region = timeZone.getID();
        // The hour part is the raw offset in ms divided down with truncation toward zero, e.g.
        // 28800000 gives 8 and -18000000 gives -5. The default zone's DST shift is not included.
        String timezone = String.format(Locale.CHINA, "UTC%d:%d", (rawOffset / 1000) / 3600, Math.abs((rawOffset / 1000) % 3600 / 60));
        RequestParams params = new RequestParams();
        params.putParam("deviceUUID", cameraInfo.getDeviceUUID());
        params.putParam("deviceTypeID", String.valueOf(deviceTypeID));
        params.putParam("snNum", cameraInfo.getSnNum());
        params.putParam("capability", cameraInfo.getCapability());
        params.putParam("deviceName", cameraInfo.getDeviceName());
        params.putParam("deviceVersionID", "TL_0");
        // The device's version ID is sent as deviceVersion, while deviceVersionID always carries
        // the fixed "TL_0".
        params.putParam("deviceVersion", cameraInfo.getDeviceVersionID());
        params.putParam("hostKey", cameraInfo.getHostKey());
        params.putParam("mac", cameraInfo.getMac());
        params.putParam("produceAuth", cameraInfo.getProduceAuth());
        params.putParam("timeZone", timezone);
        params.putParam("region", region);
        // tp is required. Without it no request is sent and onError(-1, "tp is null") runs right
        // away on the caller's thread.
        if (cameraInfo.getTp() != null && !cameraInfo.getTp().isEmpty()) {
            params.putParam("tp", cameraInfo.getTp());
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/addDeviceByUserID.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/addDeviceByUserID.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((response, i) -> {
                        // 1059 is also passed to onSuccess, with its code as the first argument,
                        // so callers can tell it apart from 1001.
                        if (response.getResultCode() == 1001 || response.getResultCode() == 1059) {
                            String sn = cameraInfo.getSnNum();
                            String deviceId = response.toJsonObject().optString("deviceID", "");
                            callback.onSuccess(response.getResultCode(), sn, deviceId);
                        } else {
                            callback.onError(response.getResultCode(), response.getMessage());
                        }
                    }));
        } else {
            callback.onError(-1, "tp is null");
        }

    }

    /**
     * 请求获取设备的分享权限
     */
    void requestDeviceShare(BaseDeviceInfo deviceInfo, final IRequestDeviceShareCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // Only the serial number is sent. On success the callback gets the snNum echoed in the
        // reply, or an empty string if absent.
        params.putParam("snNum", deviceInfo.getSnNum());

        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/friendshareDeviceBySN.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/friendshareDeviceBySN.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((response, i) -> {
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.toJsonObject().optString("snNum"));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 获取Token
     */
    void getToken(int type, final IGetTokenCallback callback, Object tag) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String region = timeZone.getID();
        String timezone = String.format(Locale.CHINA, "UTC%d:%d", (rawOffset / 1000) / 3600, Math.abs((rawOffset / 1000) % 3600 / 60));
        // The headers are built from a fresh RequestParams(2), not from params, so the query
        // fields below are not part of the header input.
        RequestParams params = new RequestParams(2);
        params.putParam("region", region);
        params.putParam("timezone", timezone);
        params.putParam("userID", String.valueOf(getUserInfo().getUserID()));
        params.putParam("type", String.valueOf(type));
        Logger.i("tag", "getToken apiServer:" + FenrofenSmartSdk.apiServer);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getToken")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .retryCount(6)
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((response, i) -> {
                    Logger.i(TAG, "--->getToken: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        // This endpoint sends no switch flag, so the third argument is always 0.
                        callback.onSuccess(response.toJsonObject().optString("token", ""),
                                JsonUtil.getTimeExpire(response.toJsonObject()), 0);
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 获取Token
     */
    void getToken2(final IGetTokenCallback callback, Object tag) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String region = timeZone.getID();
        String timezone = String.format(Locale.CHINA, "UTC%d:%d", (rawOffset / 1000) / 3600, Math.abs((rawOffset / 1000) % 3600 / 60));
        RequestParams params = new RequestParams(2);
        params.putParam("region", region);
        params.putParam("timezone", timezone);
        params.putParam("userID", String.valueOf(getUserInfo().getUserID()));
        Logger.i("tag", "getToken apiServer:" + FenrofenSmartSdk.apiServer);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + "/app/token/get")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .retryCount(6)
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((response, i) -> {
                    Logger.i(TAG, "--->getToken2: " + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(response.toJsonObject().optString("token", ""),
                                JsonUtil.getTimeExpire(response.toJsonObject()),
                                response.toJsonObject().optInt("smart_switch", 0));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }


    /**
     * 生成二维码
     */
    void createQRCode(String sn, String code, String type, ICreateQRCodeCallback callback, boolean isAnNeng) {
        // No network call is made. The QR image is built locally and passed to onSuccess on the
        // caller's thread.
        String content;
        String template = "s:\"%s\",p:\"%s\",t:\"%s\"";
        // With an empty or null serial only the g and t fields are encoded, and code is ignored.
        if (TextUtils.isEmpty(sn)) {
            content = String.format("g:\"G\",t:\"%s\"", type);
        } else {
            if (isAnNeng) {
                // The extra b field is always "1". The plain template has three slots, so the
                // fourth argument is ignored there.
                template = "s:\"%s\",p:\"%s\",t:\"%s\",b:\"%s\"";
            }
            content = String.format(template, sn, code, type, 1);
        }
        // The image is always 284 by 284.
        callback.onSuccess(QRCodeUtil.createQRCode(content, 284, 284, null));
    }


    /**
     * 查询NVR状态
     */
    void checkNvrStatus(List<NVRInfo> nvrLists, INVRStatusCallback callback, Object tag) {
        BaseJSONArray jsonArray = new BaseJSONArray();
        // A null or empty list still sends a request, with nvrNumList set to "[]".
        if (nvrLists != null && nvrLists.size() > 0) {
            for (int i = 0; i < nvrLists.size(); i++) {
                BaseJSONObject item = new BaseJSONObject();
                BaseDeviceInfo nvrInfo = nvrLists.get(i);
                item.put("sn", nvrInfo.getSnNum());
                item.put("tp", nvrInfo.getTp());
                jsonArray.put(item);
            }
        }
        RequestParams params = new RequestParams();
        params.putParam("nvrNumList", jsonArray.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getNvrListStatus.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getNvrListStatus.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((response, sequence) -> {
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getNvrLists(response.toJsonObject().optBaseJSONArray("result")));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 添加NVR
     */
    void addNvrDevice(final NVRInfo nvrInfo, final IAddDeviceCallback callback, Object tag) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String region = timeZone.getID();
        String timezone = String.format(Locale.CHINA, "UTC%d:%d", (rawOffset / 1000) / 3600, Math.abs((rawOffset / 1000) % 3600 / 60));
        RequestParams params = new RequestParams();
        params.putParam("nvrUUID", nvrInfo.getDeviceUUID());
        params.putParam("nvrNum", nvrInfo.getSnNum());
        params.putParam("nvrKey", nvrInfo.getHostKey());
        params.putParam("timeZone", timezone);
        params.putParam("region", region);
        // tp is sent as is, with no empty check unlike addDevice.
        params.putParam("tp", nvrInfo.getTp());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/putNVR.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/putNVR.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback(new ResponseCallback() {
                    @Override
                    public void callback(ResponseData response, int i) {
                        if (response.getResultCode() == 1001) {
                            String nvrNum = response.toJsonObject().optString("nvrNum");
                            // The NVR number from the reply is passed where addDevice passes the
                            // device ID, and the third argument is always null.
                            callback.onSuccess(response.getResultCode(), nvrNum, null);
                        } else {
                            callback.onError(response.getResultCode(), response.getMessage());
                        }
                    }
                }));
    }

    /**
     * 获取设备消息状态
     */
    void getAlarmMessageStatusForDev(IDeviceMessageStatusCallback callback, Object tag) {
        // No parameters are added; the server selects messages by the request headers alone.
        RequestParams entity = new RequestParams();
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/selectFriendMessageAndDeviceByUserID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectFriendMessageAndDeviceByUserID.action"))
                .params(entity.getParams())
                .tag(tag)
                .execute(new StringCallback((response, i) -> {
                    Logger.i("--->getAlarmMessageStatusForDev", response.getBody());
                    if (response.getResultCode() == 1001) {
                        // Only the "device" array of the reply is parsed; other sections are
                        // ignored.
                        callback.onSuccess(JsonUtil.getPPSDeviceMsgInfos(response.toJsonObject().optBaseJSONArray("device")));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 设备消息删除
     */
    void deleteDevicesAlarmMessage(List<Long> deviceMsgIDs, IResultCallback callback, Object tag) {
        RequestParams entity = new RequestParams();
        // With a null list the request is still sent, but without msgAllDel.
        if (deviceMsgIDs != null) {
            JSONObject msgAllDel = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < deviceMsgIDs.size(); i++) {
                array.put(deviceMsgIDs.get(i));
            }
            try {
                msgAllDel.put("deviceMsgMoreDel", array);
                // systemMsgFlag is always false here, so this call only targets device messages.
                msgAllDel.put("systemMsgFlag", false);
            } catch (JSONException e) {
                Logger.e(UserRequestManager.class.getName(), e.getMessage());
            }
            entity.putParam("msgAllDel", msgAllDel.toString());
        }

        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteMoreMessage.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteMoreMessage.action"))
                .params(entity.getParams())
                .tag(tag)
                .execute(new StringCallback((response, i) -> {
                    System.out.println("=====data:" + response.getBody());
                    if (response.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /**
     * 获取系统消息
     */
    void getSystemMessage(ISystemMessageCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/selectSystemMessageByUserID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectSystemMessageByUserID.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((response, i) -> {
                    if (response.getResultCode() == 1001) {
                        // Only the "friendAndShareDeviceMsg" array is parsed into the result.
                        callback.onSuccess(JsonUtil.getMessageFriendInfos(response.toJsonObject().optBaseJSONArray("friendAndShareDeviceMsg")));
                    } else {
                        callback.onError(response.getResultCode(), response.getMessage());
                    }
                }));
    }

    /***
     * 删除系统消息
     */
    void deleteSystemMessage(List<String> msgIDs, IResultCallback callback, Object tag) {
        RequestParams entity = new RequestParams();
        // msgIDs must not be null, and every entry must parse as a long. Otherwise a
        // NumberFormatException is thrown before any request is sent.
        JSONArray array = new JSONArray();
        for (int i = 0; i < msgIDs.size(); i++) {
            array.put(Long.valueOf(msgIDs.get(i)));
        }
        // The IDs are sent as a JSON number array, e.g. ["12","40"] becomes [12,40].
        entity.putParam("alertMsgAndDeviceMsgID", array.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteDeviceMsgByMsgID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteDeviceMsgByMsgID.action"))
                .params(entity.getParams())
                .tag(tag)
                .execute(new StringCallback(new ResponseCallback() {
                    @Override
                    public void callback(ResponseData response, int i) {
                        if (response.getResultCode() == 1001) {
                            callback.onSuccess();
                        } else {
                            callback.onError(response.getResultCode(), response.getMessage());
                        }
                    }
                }));
    }

	/**
	 * Sends the accept or reject decision as dealFlag Y or N for the given system message and
	 * friend.
	 */
	void dealFriend(long friendId, long msgId, boolean accepted, IDealSystemCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("msgID", String.valueOf(msgId));
        params.putParam("userIDS", String.valueOf(friendId));
        if(accepted) {
            params.putParam("dealFlag", "Y");
        }else {
            params.putParam("dealFlag", "N");
        }
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/dealFriendShip.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/dealFriendShip.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((body,sequence)->{
                    if(body.getResultCode() == 1001) {
                        // The msgID returned by the server is handed to onSuccess, or 0 if the
                        // response lacks it.
                        long successIdCode = body.toJsonObject().optLong("msgID", 0L);
                        callback.onSuccess(successIdCode);
                    }else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }

    /**
     * Same shape as dealFriend, but the flag key is dealShareFriendFlag and the device ID is also
     * sent.
     */
    void dealShareDevice(long friendId, long msgId, long deviceId, boolean accepted, IDealSystemCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("msgID", String.valueOf(msgId));
        params.putParam("userIDS", String.valueOf(friendId));
        params.putParam("deviceID", String.valueOf(deviceId));
        if(accepted) {
            params.putParam("dealShareFriendFlag", "Y");
        }else {
            params.putParam("dealShareFriendFlag", "N");
        }
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/dealShareFriend.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/dealShareFriend.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((body,sequence)->{
                    if(body.getResultCode() == 1001) {
                        // onSuccess receives the server's msgID, or 0 when it is missing.
                        long successIdCode = body.toJsonObject().optLong("msgID", 0L);
                        callback.onSuccess(successIdCode);
                    }else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }

    /**
     * A single request returns both the device's alarm messages and the device details used to
     * build the CameraInfo.
     */
    void getAlarmMessagesForDev(long deviceId, IDeviceAlarmMessagesCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", String.valueOf(deviceId));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/selectMessageByDeviceUUID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectMessageByDeviceUUID.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((body,sequence)->{
                    // the response carries device keys, so only the result code is logged
                    Logger.i("tag","--->getAlarmMessagesForDev:"+body.getResultCode());
                    if(body.getResultCode() == 1001) {
                        CameraInfo camera= new CameraInfo();
                        camera.setBindingTy(body.toJsonObject().optString("cloudStatus", "N"));
                        // Without a hostKey in the response, the camera gets "admin" rather than
                        // an empty string.
                        camera.setHostKey(body.toJsonObject().optString("hostKey", "admin"));
                        camera.setNvrPort(body.toJsonObject().optInt("nvrPort", -1));
                        camera.setDeviceUUID(body.toJsonObject().optString("uuid", ""));
                        camera.setNvrUUID(body.toJsonObject().optString("nvrUUID", ""));
                        camera.setNvrKey(body.toJsonObject().optString("nvrKey", ""));
                        camera.setAsFriend(body.toJsonObject().optBoolean("asFriend", false));
                        camera.setSnNum(body.toJsonObject().optString("snNum", ""));
                        camera.setDeviceIcon(body.toJsonObject().optString("deviceTypeName", ""));
                        // devTypeID defaults to 2 and protocolVersion to 1 when absent, unlike
                        // most other fields, which default to empty or 0.
                        camera.setDevTypeID(body.toJsonObject().optInt("devTypeID", 2));
                        camera.setUpdatePersion(body.toJsonObject().optString("updatePersion", "N"));
                        camera.setRelayLicenseID(body.toJsonObject().optString("relayLicenseID", ""));
                        camera.setProtocolVersion(body.toJsonObject().optInt("protocolVersion", 1));
                        // cloudstatus (all lower case, read as an int) and cloudStatus (read as a
                        // string into setBindingTy above) are different keys, because JSON keys
                        // are case-sensitive. Keep their spelling as it stands.
                        camera.setCloudStatus(body.toJsonObject().optInt("cloudstatus", 0));
                        camera.setHostKey1(body.toJsonObject().optString("hostKey1", ""));
                        // The device ID comes from the argument, not the response, so it is set
                        // even if the server omits it.
                        camera.setDeviceID(String.valueOf(deviceId));
                        camera.setDeviceVersionID(body.toJsonObject().optString("deviceVersionID", ""));
                        camera.setInitstring(body.toJsonObject().optString("p2pInit", ""));
                        camera.setDeviceP2P(body.toJsonObject().optString("deviceP2P", ""));
                        // The factory value is 9 only when deviceP2P equals "ppcs" exactly,
                        // case-sensitive. Anything else, including the empty default, gives 3.
                        camera.setFactory(camera.getDeviceP2P().equals("ppcs")?9:3) ;
                        camera.setUserID(body.toJsonObject().optLong("userID", 0L));
                        camera.setUserAccount(body.toJsonObject().optString("userAccount", ""));
                        camera.setRegion(body.toJsonObject().optString("region", ""));
                        camera.setTp(body.toJsonObject().optString("tp", ""));
                        camera.setAlarmImgOSSState(body.toJsonObject().optInt("state", 0));
                        String ability = body.toJsonObject().optString("capability", "");
                        // An empty capability value calls none of the capability setters, and
                        // neither does a parse failure on text without caps. The camera is still
                        // returned.
                        if (ability == null || ability.equals("")) {
                        } else {
                            //处理数据
                            try {
                                // capability is a JSON string whose caps member is parsed a second
                                // time as its own JSON text, so two levels of parsing must succeed
                                // before any capability field is set.
                                BaseJSONObject capableObject = new BaseJSONObject(ability);
                                // ver is set before caps is parsed. If the caps parse then throws,
                                // ver keeps the value from this pass, and the fallback overwrites
                                // it only if its own parse gets that far.
                                camera.setVer(capableObject.optInt("ver", -1));
                                String capString = capableObject.optString("caps");
                                BaseJSONObject caparray = new BaseJSONObject(capString);
                                // Each capability absent from caps is stored as -1, so -1 here
                                // means the server did not report it.
                                camera.setVtk(caparray.optInt("vtk", -1));
                                camera.setFcr(caparray.optInt("fcr", -1));
                                camera.setDcb(caparray.optInt("dcb", -1));
                                camera.setMd(caparray.optInt("md", -1));
                                camera.setPtz(caparray.optInt("ptz", -1));
                                camera.setTmpr(caparray.optInt("tmpr", -1));
                                camera.setHmd(caparray.optInt("hmd", -1));
                                camera.setPir(caparray.optInt("pir", -1));
                                camera.setCst(caparray.optInt("cst", -1));
                                camera.setGeo(caparray.optInt("geo", -1));
                                camera.setNst(caparray.optInt("nst", -1));
                                camera.setEvs(caparray.optInt("evs", -1));
                                camera.setVst(caparray.optInt("vst", -1));
                                camera.setBtl(caparray.optInt("btl", -1));
                                camera.setCse(caparray.optInt("cse", -1));
                                camera.setDnm(caparray.optInt("dnm", -1));
                                camera.setLed(caparray.optInt("led", -1));
                                camera.setSvc(caparray.optInt("svc", -1));
                                camera.setCs2(caparray.optInt("cs2", -1));
                                camera.setBps(caparray.optInt("bps", -1));
                                camera.setWfs(caparray.optInt("wfs", -1));
                                camera.setFlt(caparray.optInt("flt", -1));
                                camera.setRng(caparray.optInt("rng", -1));
                                camera.setPwm(caparray.optInt("pwm", -1));
                                camera.setSd(caparray.optInt("sd", -1));
                                camera.setOta(caparray.optInt("ota", -1));
                                camera.setHms(caparray.optInt("hms", -1));
                                camera.setShd(caparray.optInt("shd", -1));
                                camera.setFlp(caparray.optInt("flp", -1));
                                camera.setLcd(caparray.optInt("lcd", -1));
                                camera.setDlk(caparray.optInt("dlk", -1));
                                camera.setDor(caparray.optInt("dor", -1));
                                camera.setLgt(caparray.optInt("lgt", -1));
                                camera.setChe(caparray.optInt("che", -1));
                                camera.setSlp(caparray.optInt("slp", -1));
                                camera.setVec(caparray.optInt("vec", -1));
                                camera.setBcd(caparray.optInt("bcd", -1));
                                camera.setPtr(caparray.optInt("ptr", -1));
                                camera.setPdt(caparray.optInt("pdt", -1));
                                camera.setCct(caparray.optInt("cct", -1));
                                camera.setEcs(caparray.optInt("ecs", -1));
                                camera.setRel(caparray.optInt("rel", -1));
                                camera.setEsd(caparray.optInt("esd", -1));
                                camera.setAlp(caparray.optInt("alp", -1));
                                camera.setSpp(caparray.optInt("spp", -1));
                                camera.setLtl(caparray.optInt("ltl", -1));
                                camera.setP2p(caparray.optInt("p2p", -1));
                                camera.setOvc(caparray.optInt("ovc", -1));
                                camera.setRen(caparray.optInt("ren", -1));
                                camera.setWkp(caparray.optInt("wkp", -1));
                                camera.setRoi(caparray.optInt("roi", -1));
                                camera.setAfq(caparray.optInt("afq", -1));
                                camera.setCrm(caparray.optInt("crm", -1));
                                camera.setFcd(caparray.optInt("fcd", -1));
                                camera.setSla(caparray.optInt("sla", -1));
                            } catch (JSONException e) {
                                Logger.e(UserRequestManager.class.getName(), e.getMessage());
                                // The fallback runs only when the capability text mentions caps.
                                // It handles a caps value sent as a quoted object that is not
                                // escaped. Example: {"ver":1,"caps":"{"vtk":1}"} becomes
                                // {"ver":1,"caps":{"vtk":1}}. Every "} in the text is rewritten,
                                // not only the one after caps, so this works only when no string
                                // value ends an object.
                                if (ability.contains("caps")) {
                                    ability = ability.replace("\"caps\":\"", "\"caps\":")
                                            .replace("\"}", "}");
                                    try {
                                        BaseJSONObject capableObject = new BaseJSONObject(ability);
                                        camera.setVer(capableObject.optInt("ver", -1));
                                        String capString = capableObject.optString("caps");
                                        BaseJSONObject caparray = new BaseJSONObject(capString);
                                        camera.setVtk(caparray.optInt("vtk", -1));
                                        camera.setFcr(caparray.optInt("fcr", -1));
                                        camera.setDcb(caparray.optInt("dcb", -1));
                                        camera.setMd(caparray.optInt("md", -1));
                                        camera.setPtz(caparray.optInt("ptz", -1));
                                        camera.setTmpr(caparray.optInt("tmpr", -1));
                                        camera.setHmd(caparray.optInt("hmd", -1));
                                        camera.setPir(caparray.optInt("pir", -1));
                                        camera.setCst(caparray.optInt("cst", -1));
                                        camera.setGeo(caparray.optInt("geo", -1));
                                        camera.setNst(caparray.optInt("nst", -1));
                                        camera.setEvs(caparray.optInt("evs", -1));
                                        camera.setVst(caparray.optInt("vst", -1));
                                        camera.setBtl(caparray.optInt("btl", -1));
                                        camera.setCse(caparray.optInt("cse", -1));
                                        camera.setDnm(caparray.optInt("dnm", -1));
                                        camera.setLed(caparray.optInt("led", -1));
                                        camera.setSvc(caparray.optInt("svc", -1));
                                        camera.setCs2(caparray.optInt("cs2", -1));
                                        camera.setBps(caparray.optInt("bps", -1));
                                        camera.setWfs(caparray.optInt("wfs", -1));
                                        camera.setFlt(caparray.optInt("flt", -1));
                                        camera.setRng(caparray.optInt("rng", -1));
                                        camera.setPwm(caparray.optInt("pwm", -1));
                                        camera.setSd(caparray.optInt("sd", -1));
                                        camera.setOta(caparray.optInt("ota", -1));
                                        camera.setHms(caparray.optInt("hms", -1));
                                        camera.setShd(caparray.optInt("shd", -1));
                                        camera.setFlp(caparray.optInt("flp", -1));
                                        camera.setLcd(caparray.optInt("lcd", -1));
                                        camera.setDlk(caparray.optInt("dlk", -1));
                                        camera.setDor(caparray.optInt("dor", -1));
                                        camera.setLgt(caparray.optInt("lgt", -1));
                                        camera.setChe(caparray.optInt("che", -1));
                                        camera.setSlp(caparray.optInt("slp", -1));
                                        camera.setVec(caparray.optInt("vec", -1));
                                        camera.setBcd(caparray.optInt("bcd", -1));
                                        camera.setPtr(caparray.optInt("ptr", -1));
                                        camera.setPdt(caparray.optInt("pdt", -1));
                                        camera.setCct(caparray.optInt("cct", -1));
                                        camera.setEcs(caparray.optInt("ecs", -1));
                                        camera.setRel(caparray.optInt("rel", -1));
                                        camera.setEsd(caparray.optInt("esd", -1));
                                        camera.setAlp(caparray.optInt("alp", -1));
                                        camera.setSpp(caparray.optInt("spp", -1));
                                        camera.setLtl(caparray.optInt("ltl", -1));
                                        camera.setP2p(caparray.optInt("p2p", -1));
                                        camera.setOvc(caparray.optInt("ovc", -1));
                                        camera.setRen(caparray.optInt("ren", -1));
                                        camera.setWkp(caparray.optInt("wkp", -1));
                                        camera.setRoi(caparray.optInt("roi", -1));
                                        camera.setAfq(caparray.optInt("afq", -1));
                                        camera.setCrm(caparray.optInt("crm", -1));
                                        camera.setFcd(caparray.optInt("fcd", -1));
                                        camera.setSla(caparray.optInt("sla", -1));
                                    } catch (JSONException e1) {
                                        // A second parse failure is only printed. Any fields set
                                        // before the throw stay on the camera, and onSuccess is
                                        // still called with it.
                                        e1.printStackTrace();
                                    }
                                }
                            }
                        }
                        // The alarm list is built with the response uuid, or the empty string if
                        // absent. This is the same value stored as the camera's device UUID.
                        ArrayList alarmMessages = JsonUtil.getAlarmMessageInfos(body.toJsonObject().optBaseJSONArray("alertMsg"), body.toJsonObject().optString("uuid", ""));
                        body.toJsonObject().optInt("deviceStatus", 0);
                        // The success path always passes a camera, even when capability parsing
                        // failed.
                        callback.onSuccess(alarmMessages, camera);
                    }else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }

    /**
     * Sends only the device ID. Success carries no data.
     */
    void markDevicesAlarmMessage(long deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", String.valueOf(deviceId));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/markAlarmMsg.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/markAlarmMsg.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback(new ResponseCallback() {
                                          @Override
                                          public void callback(ResponseData body, int sequence) {
                                              if(body.getResultCode() == 1001) {
                                                  callback.onSuccess();
                                              }else {
                                                  callback.onError(body.getResultCode(), body.getMessage());
                                              }
                                          }
                                      }
                ));
    }

    /**
     * Success carries no data. Any result code other than 1001 is reported through onError.
     */
    void remoteWakeUp(String deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // A null deviceId is sent as the text "null" by String.valueOf.
        params.putParam("deviceID", String.valueOf(deviceId));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/remoteWake.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/remoteWake.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback(new ResponseCallback() {
                                          @Override
                                          public void callback(ResponseData body, int sequence) {
                                              if(body.getResultCode() == 1001) {
                                                  callback.onSuccess();
                                              }else {
                                                  callback.onError(body.getResultCode(), body.getMessage());
                                              }
                                          }
                                      }
                ));
    }

    /**
     * Asks the server whether a newer firmware exists for this version, license and device type.
     * The reply is mapped onto a DeviceUpgradeInfo.
     */
    void checkNewFirmwareForDev(String currentDevVersion, String licenseId, String deviceType, ICheckNewFirmwareForDevCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("devVersion", currentDevVersion);
        params.putParam("licenseID", licenseId);
        params.putParam("tp", deviceType);
        Logger.i("tag","--->checkUpgrade");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/selectDeviceVersion.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectDeviceVersion.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((body,sequence)->{
                    Logger.i("tag","--->checkUpgrade:"+body.getResultCode()+"--"+body.getBody());
                    if (body.getResultCode() == 1001) {
                        String updatePersion = body.toJsonObject().optString("updatePersion", "N");
                        int isUpgrade = body.toJsonObject().optInt("isUpgrade", 0);
                        // Version, description and URL default to empty strings, so callers see ""
                        // rather than null when they are absent.
                        String newVersion = body.toJsonObject().optString("devVersionID", "");
                        String upgradeDesc = body.toJsonObject().optString("versionDesc", "");
                        String upgradeUrl = body.toJsonObject().optString("devUrl", "");
                        DeviceUpgradeInfo info = new DeviceUpgradeInfo();
                        // Only the exact string "Y" marks a forced upgrade. A missing field
                        // defaults to "N" and yields false.
                        info.setForceUpgrade("Y".equals(updatePersion));
                        // isUpgrade is passed through unchanged, and is 0 when the server omits
                        // it.
                        info.setUpgradeStatus(isUpgrade);
                        info.setNewVersion(newVersion);
                        info.setUpgradeDescription(upgradeDesc);
                        info.setUpgradeUrl(upgradeUrl);
                        callback.onSuccess(info);
                    }else{
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }

    void deleteDevice(String deviceID, int nvrType, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // Only nvrType 1 takes the NVR endpoint and sends the ID as nvrID. Every other value
        // deletes through the device endpoint with deviceID.
        if (nvrType == 1) { // NVR
            // String.valueOf on a null String yields the text "null", so a null ID is posted as
            // that word rather than omitted.
            params.putParam("nvrID", String.valueOf(deviceID));
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteNVR.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteNVR.action"))
                    .params(params.getParams())
                    .retryCount(1)
                    .tag(tag)
                    .execute(new StringCallback(new ResponseCallback() {
                                              @Override
                                              public void callback(ResponseData body, int sequence) {
                                                  if(body.getResultCode() == 1001) {
                                                      callback.onSuccess();
                                                  }else {
                                                      callback.onError(body.getResultCode(), body.getMessage());
                                                  }
                                              }
                                          }
                    ));
        }else {
            params.putParam("deviceID", String.valueOf(deviceID));
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteDeviceByUUIDAndUserID.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteDeviceByUUIDAndUserID.action"))
                    .params(params.getParams())
                    .retryCount(1)
                    .tag(tag)
                    .execute(new StringCallback(new ResponseCallback() {
                                              @Override
                                              public void callback(ResponseData body, int sequence) {
                                                  if(body.getResultCode() == 1001) {
                                                      callback.onSuccess();
                                                  }else {
                                                      callback.onError(body.getResultCode(), body.getMessage());
                                                  }
                                              }
                                          }
                    ));
        }
    }

    /**
     * For nvrType 1 the name goes to the NVR endpoint as nvrName with nvrID. Otherwise it is sent
     * as deviceName with deviceID.
     */
    void renameDevice(String deviceID, int nvrType, String deviceName, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        if (nvrType == 1) { // NVR
            params.putParam("nvrName", deviceName);
            params.putParam("nvrID", deviceID);
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/postNVRName.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postNVRName.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback((body,sequence)->{
                        if (body.getResultCode() == 1001) {
                            callback.onSuccess();
                        } else {
                            callback.onError(body.getResultCode(), body.getMessage());
                        }
                    }));
        } else {
            params.putParam("deviceName", deviceName);
            params.putParam("deviceID", String.valueOf(deviceID));
            // The non-NVR branch sends nvrType as deviceTypeID, so the value sent is never 1 here.
            params.putParam("deviceTypeID", String.valueOf(nvrType));
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updateDeviceNameByDeviceID.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateDeviceNameByDeviceID.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(new ResponseCallback() {
                                              @Override
                                              public void callback(ResponseData body, int sequence) {
                                                  if(body.getResultCode() == 1001) {
                                                      callback.onSuccess();
                                                  }else {
                                                      callback.onError(body.getResultCode(), body.getMessage());
                                                  }
                                              }
                                          }
                    ));
        }
    }

    /**
     * Sets the push mode for one device and reports the mode the server confirms.
     */
    void closeDeviceAlarmPush(String deviceId, int pushMode, IPushStatusCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // Unlike the other device calls, deviceId is put as given, with no String.valueOf.
        params.putParam("deviceID", deviceId);
        // pushMode is sent as its decimal text under closePush. The success value is whatever
        // closePush the server returns, 0 if absent.
        params.putParam("closePush", String.valueOf(pushMode));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/pushCtrl.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/pushCtrl.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((body,sequence)->{
                    if(body.getResultCode() == 1001) {
                        int confirmedPushMode = body.toJsonObject().optInt("closePush", 0);
                        callback.onSuccess(confirmedPushMode);
                    }else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }

    void unbindDevice(int nvrId, List<String> deviceIDList, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        boolean isFirst = true;
        String deviceIDListStr = "";
        // IDs are joined with "-", so ["a", "b", "c"] is sent as "a-b-c". A null or empty list
        // sends an empty string rather than skipping the parameter.
        if (deviceIDList != null && deviceIDList.size() > 0) {
            for (int i = 0; i < deviceIDList.size(); i++) {
                if (isFirst) {
                    deviceIDListStr = deviceIDListStr + deviceIDList.get(i);
                    isFirst = false;
                } else {
                    deviceIDListStr = deviceIDListStr + "-" + deviceIDList.get(i);
                }
            }
        }
        params.putParam("deviceIDList", deviceIDListStr);
        params.putParam("nvrID", String.valueOf(nvrId));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"))
                .params(params.getParams())
                .id(1)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void queryFriendListForDevice(int type, String deviceIdOrNvrId, IQueryFriendListForDeviceCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // Only type 1 selects the NVR share list. Every other value is treated as a device ID.
        if (type == 1) {//1:nvr
            params.putParam("nvrID", deviceIdOrNvrId);
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getNvrShareList.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getNvrShareList.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(new ResponseCallback() {
                        @Override
                        public void callback(ResponseData s, int requestId) {
                            if (s.getResultCode() == 1001) {
                                // The NVR and device branches read different array keys,
                                // "nvrShareList" and "deviceShare", and parse them with different
                                // JsonUtil methods.
                                ArrayList list = JsonUtil.getNvrFriendInfos(s.toJsonObject().optBaseJSONArray("nvrShareList"));
                                callback.onSuccess(list);
                            } else {
                                callback.onError(s.getResultCode(), s.getMessage());
                            }
                        }
                    }));
        } else {//0:device
            params.putParam("deviceID", deviceIdOrNvrId);
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getDeviceShareInfo.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getDeviceShareInfo.action"))
                    .params(params.getParams())
                    .id(0)
                    .tag(tag)
                    .tag(tag)
                    .execute(new StringCallback((s, i) -> {
                        if (s.getResultCode() == 1001) {
                            callback.onSuccess(JsonUtil.getShareFriendInfos(s.toJsonObject().optBaseJSONArray("deviceShare")));
                        } else {
                            callback.onError(s.getResultCode(), s.getMessage());
                        }
                    }));
        }
    }

    void getVoiceMailList(String deviceId, Object tag, IGetVoiceMailListCallback callback) {
        RequestParams params = new RequestParams(2);
        params.putParam("deviceID", deviceId);
        Logger.i(TAG, "--->getLeaveMessageList: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/list");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/list")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->getLeaveMessageList: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getVoiceMailList(s.toJsonObject().optBaseJSONObject("result")));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void uploadAudioWord(String deviceId, String ext, List<File> fileList, IUploadAudioCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        // The ext argument is sent under the name "voiceDate".
        params.putParam("voiceDate", ext);
        Logger.i(TAG, "--->uploadAudioWord: " + FenrofenSmartSdk.apiServer + "/ppstrongs/postDoorBellVoice.action");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/postDoorBellVoice.action")
                .id(1)
                .tag(tag)
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postDoorBellVoice.action"))
                .addFileParams("bellVoice", fileList)
                .params(params.getParams())
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->uploadAudioWord: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        // Success hands back only the "voiceUrl" string from the response.
                        callback.onSuccess(s.toJsonObject().getString("voiceUrl"));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void uploadVoiceMail(String deviceId, String ext, List<File> fileList, IUploadVoiceMailCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        // Same form fields and file part name as uploadAudioWord, but a different endpoint.
        // Success is parsed from the "result" object into a voice mail entry.
        params.putParam("voiceDate", ext);
        Logger.i(TAG, "--->uploadVoiceMail: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/put");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/put")
                .id(1)
                .tag(tag)
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/put"))
                .addFileParams("bellVoice", fileList)
                .params(params.getParams())
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->uploadVoiceMail: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getVoiceMail(s.toJsonObject().optBaseJSONObject("result")));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    /**
     * Takes only the device ID, so the request names no particular voice. deleteVoiceMail also
     * sends a voiceId.
     */
    void deleteAudioWord(String deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        Logger.i(TAG, "--->deleteAudioWord: " + FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/delDoorBellVoice.action"))
                .params(params.getParams())
                .id(0)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->deleteAudioWord: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void deleteVoiceMail(String deviceId, String voiceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        params.putParam("voiceId", voiceId);
        Logger.i(TAG, "--->deleteVoiceMail: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/remove");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/remove")
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/remove"))
                .params(params.getParams())
                .id(0)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->deleteVoiceMail: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //获取 单个门铃 单独一天的 有告警消息的时间点
    void getDeviceAlarmMessageTimeForDate(String deviceId, String date, IDeviceAlarmMessageTimeCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        params.putParam("alertDate", date);
        Logger.i("tag", "--->getAlarmEvent:" + deviceId + "--" + date);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getAlertDatePoint.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getAlertDatePoint.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getAlarmEvent:" + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getAlarmEventList(s.toJsonObject()));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //查询门铃 一个月内 有视频的日期
    void getCloudHaveVideoDaysInMonth(String deviceId, int year, int month, String token, Object tag, ICloudHaveVideoDaysCallback callback) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        // The year is not padded but the month is, so year 12 and month 3 become "12/03".
        // Locale.CHINA keeps the digits ASCII whatever the device locale is.
        params.putParam("month", String.format(Locale.CHINA, "%d/%02d", year, month));
        params.putParam("sid", token);
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonth--deviceID: " + deviceId + "; month: " + String.format(Locale.CHINA, "%d/%02d", year, month));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/cloudstorage/video/day")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cloudstorage/video/day"))
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getCloudHaveVideoDaysInMonth: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        // The month string returned is the server's, not the one requested, and it
                        // is empty when the key is absent.
                        String replyMonth = s.toJsonObject().optString("month", "");
                        String encoded = s.toJsonObject().optBaseJSONObject("vedioDays").optString("v");
                        String message = CloudPlaybackUtil.getFromBASE64(encoded);
                        ArrayList<Integer> haveVideosDays = new ArrayList<>();
                        // bit position in the decoded string -> day index
                        int[] daySeq = new int[]{
                                7, 6, 5, 4, 3, 2, 1, 0,
                                15, 14, 13, 12, 11, 10, 9, 8,
                                23, 22, 21, 20, 19, 18, 17, 16,
                                31, 30, 29, 28, 27, 26, 25, 24};

                        // Each decoded character is one flag and must be a digit, since any other
                        // character makes parseInt throw. A "1" at position p adds daySeq[p].
                        // Inside each run of eight positions the order is reversed, so position 0
                        // gives 7, position 7 gives 0 and position 8 gives 15. Positions from 32
                        // on are ignored, and a null or empty decoded string still reports success
                        // with an empty list.
                        if (message != null && message.length() > 0) {
                            for (int position = 0; position < message.length(); position += 1) {
                                int d = Integer.parseInt(message.substring(position, (position + 1)));
                                if (d == 1) {
                                    if (position < daySeq.length) {
                                        haveVideosDays.add(daySeq[position]);
                                    }
                                }
                            }
                        }
                        callback.onSuccess(replyMonth, haveVideosDays);
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //获取门铃 在某一天 中产生的视频点
    void getCloudVideoTimeRecordInDay(String deviceId, int year, int month, int day, String token, Object tag, ICloudVideoTimeRecordCallback callback) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        // Every part is zero padded, so year 7, month 3, day 9 becomes "0007/03/09".
        params.putParam("day", String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));
        params.putParam("sid", token);
        Logger.i("tag", "--->getCloudVideoTimeRecordInDay--deviceID: " + deviceId + "; day: " + String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/cloudstorage/video/min")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cloudstorage/video/min"))
                .params(params.getParams())
                .id(2)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getCloudVideoTimeRecordInDay: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        // Parsing of the day's records is handed to GetVideoCloudDataTask on a
                        // one-thread executor with an unbounded queue. A new executor is built for
                        // every successful response, so two overlapping day queries each get their
                        // own thread, which ends once the task is done.
                        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
                        new GetVideoCloudDataTask(s.toJsonObject(), callback).executeOnExecutor(executor);
                        executor.shutdown();
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void cancelRequest(Object tag) {
        // Cancels every request created with this tag. All methods here attach their tag, so one
        // tag can cancel a whole group of calls.
        HttpManager.getInstance().cancelRequestByTag(tag);
    }

    void getCloudVideo(String deviceId, int videoTimeRecordIndex, int year, int month, int day, String token, Object tag, ICloudGetVideoCallback callback) {
        // The index must point at an entry already held by CloudPlaybackUtil.getVideoTimeRecord().
        // The start and end times sent come from that entry's hour, minute and second, and both
        // are placed on the same year, month and day given by the caller.
        VideoTimeRecord videoTimeRecord = CloudPlaybackUtil.getVideoTimeRecord().get(videoTimeRecordIndex);

        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        params.putParam("index", String.valueOf(videoTimeRecordIndex));
        params.putParam("sid", token);
        // Fixed locale with zero padding: year 7, month 3, day 9, 14:05:00 becomes
        // "0007/03/09/14/05/00".
        params.putParam("endTime", String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d",
                year, month, day, videoTimeRecord.EndHour, videoTimeRecord.EndMinute, videoTimeRecord.EndSecond));
        params.putParam("startTime", String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d",
                year, month, day, videoTimeRecord.StartHour, videoTimeRecord.StartMinute, videoTimeRecord.StartSecond));
        Logger.i("tag", "--->getCloudVideo--deviceID: " + deviceId + "; index: " + videoTimeRecordIndex +
                "; time: " + year + month + day);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/cloudstorage/video/list")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cloudstorage/video/list"))
                .params(params.getParams())
                .id(3)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getCloudVideo: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        // startTime is read with getString while the other two fields use
                        // optString, so only the start time is strictly read.
                        callback.onSuccess(s.toJsonObject().optString("vedioInfo"),
                                s.toJsonObject().getString("startTime"),
                                s.toJsonObject().optString("endTime"));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //获取 单个门铃 单独一天的 有告警消息的时间点
    void getCloudAlarmMessageTimeForDate(String deviceId, String date, String token, ICloudAlarmMessageTimeCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        params.putParam("alertDate", date);
        params.putParam("sid", token);
        Logger.i("tag", "--->getCloudAlarmMessageTimeForDate--deviceID: " + deviceId + "; dayTime: " + date);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getAlertDatePoint.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getAlertDatePoint.action"))
                .params(params.getParams())
                .id(4)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getCloudAlarmMessageTimeForDate: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getAlarmEventList(s.toJsonObject()));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //下载文件
    void downloadFile(String url, String name, String saveDir, IDownloadFileCallback callback, Object tag) {
        // Plain GET to the caller's URL with no SDK headers. The file is written as saveDir/name
        // by FileDownloadCallback.
        HttpManager.getRequest(url)
                .tag(tag)
                .execute(new FileDownloadCallback(name, saveDir) {
                    @Override
                    public void onSuccess(File file, Call call, Response response, int id) {
                        callback.onSuccess(file);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // The super call runs first so FileDownloadCallback's own progress
                        // handling happens before the caller is told.
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        callback.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // Base error handling runs before the caller's callback. The caller
                        // receives the HTTP status code and message, not a server result code,
                        // or 0 and the exception's message when no response came.
                        super.onError(call, response, e, id);
                        callback.onError(response != null ? response.code() : 0, response != null ? response.message() : e.getMessage());
                    }
                });
    }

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

        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/bindNVR.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/bindNVR.action"))
                .addParams(requestParams.getParams())
                .setMethod(1)
                .tag(tag)
                .enqueue(new StringCallback((response, id) -> {
                    if (response.getResultCode() == 1001) {
                        String boundDeviceId = response.toJsonObject().optString("deviceID", "");
                        iBindDeviceCallback.onSuccess(boundDeviceId);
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
                        String checkedDeviceId = response.toJsonObject().optString("deviceID", "");
                        int status = response.toJsonObject().optInt("status", 0);
                        boolean isOnline = status != 0;
                        iCheckDeviceOnlineCallback.onSuccess(checkedDeviceId, isOnline);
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
            params.putParam("phoneCode", countryName);
            String signature = "api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s";
            String sign = String.format(signature, "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
            String result = "";
            try {
                byte[] signBytes = HmacshaUtil.HmacSHA1Encrypt(sign, FenrofenSmartSdk.mAppSecret);
                result = BaseUtils.encode(signBytes);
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
                                BaseJSONObject resultJson = data.optBaseJSONObject("result");
                                String apiServer = resultJson.optString("apiServer");
                                String userCountryCode = resultJson.optString("countryCode");
                                if (resultJson.has("partnerId")) {
                                    FenrofenSmartSdk.partnerId = resultJson.optString("partnerId", "1");
                                }
                                FenrofenSmartSdk.apiServer = apiServer;
                                FenrofenSmartSdk.addUserServerUrl(userCountryCode, userAccount, apiServer);
                                postLoginWithUid(userCountryCode, countryName, userAccount, iLoginCallback, tag);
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
            byte[] signBytes = HmacshaUtil.HmacSHA1Encrypt(sign, FenrofenSmartSdk.mAppSecret);
            result = BaseUtils.encode(signBytes);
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
                            BaseJSONObject resultJson = data.optBaseJSONObject("result");
                            UserInfo userInfo = JsonUtil.getUserInfo(resultJson);
                            userInfo.setApiServer(FenrofenSmartSdk.apiServer);
                            userInfo.setPartnerId(FenrofenSmartSdk.partnerId);

                            MqttInfo mqttInfo = new MqttInfo();
                            if (resultJson.has("mqtt"))
                                mqttInfo = JsonUtil.getMqttInfo(resultJson.optBaseJSONObject("mqtt"));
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
            params.putParam("phoneCode", countryName);
            String signature = "api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s";
            String sign = String.format(signature, "/ppstrongs/app/sdk/redirect", FenrofenSmartSdk.mAppKey, String.valueOf(t), nonce);
            String result = "";
            try {
                byte[] signBytes = HmacshaUtil.HmacSHA1Encrypt(sign, FenrofenSmartSdk.mAppSecret);
                result = BaseUtils.encode(signBytes);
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
                                BaseJSONObject resultJson = data.optBaseJSONObject("result");
                                String apiServer = resultJson.optString("apiServer");
                                String logServer = resultJson.optString("pointUrl");
                                String audioServer = resultJson.optString("audioUrl");
                                String userCountryCode = resultJson.optString("countryCode");
                                if (resultJson.has("partnerId")) {
                                    FenrofenSmartSdk.partnerId = resultJson.optString("partnerId", "1");
                                }
                                FenrofenSmartSdk.apiServer = apiServer;
                                FenrofenSmartSdk.logServer = logServer;
                                FenrofenSmartSdk.audioServer = audioServer;

                                FenrofenSmartSdk.addUserServerUrl(userCountryCode, userAccount, apiServer);
                                postLoginWithUid2(userCountryCode, countryName, userAccount, iLoginCallback, tag);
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

    // 设置推送铃声
    void setPushSound(int flag, Object tag, final IStringResultCallback callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putParam("soundFlag", String.valueOf(flag));
        HttpManager.post(FenrofenSmartSdk.apiServer + "/ppstrongs/updateSoundFlag.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/updateSoundFlag.action"))
                .params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, sequence) -> {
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
        HttpManager.get(FenrofenSmartSdk.apiServer + "/fenrofen/distribute/network").tag(tag).execute(new StringCallback((data, sequence) -> {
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
                .params(requestParams.getParams()).tag(tag)
                .execute(new StringCallback((data, sequence) -> {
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
                .params(requestParams.getParams())
                .tag(tag).execute(new StringCallback((data, sequence) -> {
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
                .param("userID", userID)
                .param("countryCode", countryCode)
                .headers(SdkUtils.getOKHttpHeader("/migrate"))
                .tag(tag).execute(new StringCallback((data, sequence) -> {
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
                .params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, sequence) -> {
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
                .params(requestParams.getParams()).tag(tag).execute(new StringCallback((data, sequence) -> {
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
            public void callback(ResponseData data, int sequence) {
                Logger.i(TAG, "--->getWeChartToken:" + data.getBody());
                callback.onSuccess(data.getBody());
            }
        }));
    }

    void getWeChartUserInfo(String url, Object tag, final IStringResultCallback callback) {
        HttpManager.get(url).tag(tag).execute(new StringCallback(new ResponseCallback() {
            @Override
            public void callback(ResponseData data, int sequence) {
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
                .tag(tag).execute(new StringCallback((data, sequence) -> {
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
                .tag(tag).execute(new StringCallback((data, sequence) -> {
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
                .tag(tag).execute(new StringCallback((data, sequence) -> {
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
                .tag(tag).execute(new StringCallback((data, sequence) -> {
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
                    .params(requestParams.getParams())
                    .tag(tag).execute(new StringCallback((data, sequence) -> {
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
                .params(requestParams.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/user/register2"))
                .tag(tag).execute(new StringCallback((data, sequence) -> {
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
                .tag(tag).execute(new StringCallback((data, sequence) -> {
                    if (data.getResultCode() == 1001) {
                        callback.onSuccess(data.getBody());
                    } else {
                        callback.onError(data.getResultCode(), data.getMessage());
                    }
                }));

    }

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

        Logger.i(TAG, "--->uploadStat");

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
        String wifiDesc = BaseUtils.encode(json.toString().getBytes());

        RequestParams requestParams = new RequestParams();
        requestParams.putParam("deviceID",sn);
        requestParams.putParam("wifidesc",wifiDesc);

        Logger.i(TAG, "--->bindGeofenceWifi");

        // This request sets retryCount(0), so HttpManager makes no automatic retry. The other
        // requests here never call retryCount and keep its default.
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/app/wifi/info")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/app/wifi/info"))
                .params(requestParams.getParams())
                .retryCount(0)
                .tag(tag)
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

        Logger.i(TAG, "--->setGeofence");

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

    /**
     * The duration type is not sent raw: JsonUtil.sdRecordDurationToIot converts it first. Every
     * other setter here puts its argument unchanged.
     */
    void setSdRecordDuration(String sn, int type, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("105",JsonUtil.sdRecordDurationToIot(type));//SD卡录像时长
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setSdRecordDuration: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setDayNightMode(String sn, int type, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("113",type);//日夜模式
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setDayNightMode: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setH265Enable(String sn, int enable, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("124",enable);//H265开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setH265Enable: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setOnvif(String sn, int enable, String password, Object tag, IStringResultCallback callback) {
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
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setOnvifEnable(String sn, int enable, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("121",enable);//ONVIF开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setOnvifEnable: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setOnvifPwd(String sn, String password, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("122", BaseUtils.getEncodedString(password));//ONVIF密码
        params.putParam("", jsonParams.toString());
        // As in setOnvif, the payload is kept out of the log because it carries the encoded
        // password.
        Logger.i("tag","--->setOnvifPwd");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setHumanTrackEnable(String sn, int enable, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("112",enable);//人体追踪开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanTrackEnable: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setHumanDetEnable(String sn, int enable, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("108",enable);//人体检测开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanDetEnable: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setHumanDetDay(String sn, int enable, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("174",enable);//白天人体检测
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanDetDay: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
                    Logger.i("tag","--->setHumanDetDay: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
    void setHumanDetNight(String sn, int enable, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("173",enable);//夜间人体检测
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanDetNight: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setHumanFrameEnable(String sn, int enable, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("117",enable);//人体检测框开关
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setHumanFrameEnable: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setCryDetEnable(String sn, int enable, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("111",enable);//哭声检测
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setCryDetEnable: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setSleepMode(String sn, int enable, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("118",enable);//休眠模式
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setSleepMode: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setSleepTimeList(String sn, String timeList, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("119",timeList);//休眠时间段
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setSleepTimeList: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setAlarmPlanList(String sn, String timeList, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("125",timeList);
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setAlarmPlanList: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void setChimePlanList(String sn, String timeList, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("137",timeList);
        params.putParam("", jsonParams.toString());
        Logger.i("tag","--->setChimePlanList: "+jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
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
    void formatSdcard(String sn, Object tag, IStringResultCallback callback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        // toString is evaluated before put, so the value is the text of the still-empty object,
        // not one that already holds key 806.
        jsonParams.put("806",jsonParams.toString());
        // Unlike the other setters, this one does not log the request. Only the response is
        // logged.
        params.putParam("", jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn)).headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(),getUserInfo().getUserToken())).params(params.getParams()).tag(tag)
                .execute(new StringCallback((body, sequence) -> {
                    Logger.i("tag","--->SDCardFormat--"+"IOT: "+body.getBody());
                    if (body.getResultCode() == 1001) {
                        callback.onSuccess(body.getBody());
                    } else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }

    /**
     * Sends upgradeText as-is under code 803. It is stored as a JSON string value, so the caller
     * must pass already-formatted text.
     */
    void upgradeFirmware(String snNum, String upgradeText, Object tag, IStringResultCallback resultCallback) {
        // Each request carries a single parameter holding the JSON object's text. The headers are
        // built from a separate, empty RequestParams plus the user token, so they never depend on
        // this body.
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("803", upgradeText);
        params.putParam("", jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i("tag", "--->upgradeDevice--IOT:" + response.getBody());
                    if (response.getResultCode() == 1001) //升级成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }


    /**
     * Asks the device to report the listed properties under code 809. List order and duplicates
     * are kept as given. A null list throws before any request is made. An empty list still sends
     * a request, with an empty array.
     */
    void refreshProperty(String snNum, List<String> propertyList, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONArray propertyArray = new BaseJSONArray();
        for (int i = 0; i < propertyList.size(); i++) {
            propertyArray.put(propertyList.get(i));
        }
        BaseJSONObject jsonParams = new BaseJSONObject();
        // The array is stored as its JSON text, not as a nested array. For the list ["114","115"]
        // the value of 809 is the string ["114","115"], quoted inside the outer object.
        jsonParams.put("809", propertyArray.toString());
        params.putParam("", jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i("tag", "--->refreshProperty:" + response.getBody());
                    if (response.getResultCode() == 1001) //刷新属性成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }


    /**
     * Sends the same 809 request that refreshProperty would send for the fixed list 114, 115, 116,
     * in that order.
     */
    void getSDCardInfo(String snNum, Object tag, IStringResultCallback resultCallback) {
        BaseJSONArray propertyArray = new BaseJSONArray();
        propertyArray.put("114");
        propertyArray.put("115");
        propertyArray.put("116");
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("809", propertyArray.toString());
        RequestParams params = new RequestParams(2);
        params.putParam("", jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i("tag", "--->getSDCardInfo--IOT: " + response.getBody());
                    if (response.getResultCode() == 1001) //获取SD卡信息成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * The three speeds go into one object that is then stored as text under 807. The outer object
     * therefore holds a string, not a nested object. No range check is made here; the ints are
     * sent as passed.
     */
    void startPTZ(String snNum, int ptzs, int ptzt, int ptzz, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject ptzSpeeds = new BaseJSONObject();
        ptzSpeeds.put("ps", ptzs);
        ptzSpeeds.put("ts", ptzt);
        ptzSpeeds.put("zs", ptzz);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("807", ptzSpeeds.toString());
        params.putParam("", jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i("tag", "--->startPTZ:" + response.getBody());
                    if (response.getResultCode() == 1001) //开始云台控制成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * This request carries code 808 and no speeds.
     */
    void stopPTZ(String snNum, Object tag,IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        // jsonParams is serialized before the put, while it still has no keys. So the value under
        // 808 is the text of an empty object, not the object itself.
        jsonParams.put("808", jsonParams.toString());
        params.putParam("", jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i("tag", "--->stopPTZ:" + response.getBody());
                    if (response.getResultCode() == 1001) //停止云台控制成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Sets code 150 (enable) and 151 (sensitivity) in one request. setPirDetEnable and
     * setPirDetSensitivity each send only one of these codes. Use this method when both must
     * change together.
     */
    void setPirDetection(String snNum, int enable,int sensitivity, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("150", enable);
        jsonParams.put("151", sensitivity);
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->setPirDetection: snNum-"+snNum+",enable-"+enable);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setPirDetection: "+response.getBody());
                    if (response.getResultCode() == 1001) //设置移动侦测开关成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * All four RoiInfo fields are read before sending, so a null roiInfo throws before any request
     * is made. The object they form is stored as text under 177, like the PTZ speeds.
     */
    void setAlarmArea(String snNum, RoiInfo roiInfo, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        BaseJSONObject roiJson = new BaseJSONObject();
        roiJson.put("enable", roiInfo.getEnable());
        roiJson.put("width", roiInfo.getWidth());
        roiJson.put("height", roiInfo.getHeight());
        // The bitmap is put as whatever value getBitmap returns. Its format and length must match
        // the width and height sent alongside it.
        roiJson.put("bitmap", roiInfo.getBitmap());
        jsonParams.put("177", roiJson.toString());
        params.putParam("", jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i("tag", "--->setAlarmArea:" + response.getBody());
                    if (response.getResultCode() == 1001) //设置告警区域成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Frequency is sent unchecked under code 178.
     */
    void setAlarmFrequency(String snNum, int frequency, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("178", frequency);
        params.putParam("", jsonParams.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i("tag", "--->setAlarmFrequency:" + response.getBody());
                    if (response.getResultCode() == 1001) //设置告警频率成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Changes only code 150. Sensitivity (151) is left out of the body.
     */
    void setPirDetEnable(String snNum, int enable, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("150", enable);
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->setPirDetEnable: snNum-"+snNum+",enable-"+enable);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setPirDetEnable: "+response.getBody());
                    if (response.getResultCode() == 1001) //设置移动侦测开关成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Changes only code 151. The enable flag (150) is left out of the body.
     */
    void setPirDetSensitivity(String snNum, int sensitivity, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("151", sensitivity);
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->setPirDetSensitivity: snNum-"+snNum+",sensitivity-"+sensitivity);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setPirDetSensitivity: "+response.getBody());
                    if (response.getResultCode() == 1001) //设置智能灵敏度成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Volume is sent unchecked under code 152.
     */
    void setSpeakVolume(String snNum, int volume, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("152", volume);
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->setSpeakVolume: snNum-"+snNum+",volume-"+volume);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setSpeakVolume: "+response.getBody());
                    if (response.getResultCode() == 1001) //设置设备音量成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Sends code 161. Any int is accepted here; the meaning of the value is left to the receiver.
     */
    void setMechanicalChimeEnable(String snNum, int enable, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("161", enable);
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->setMechanicalChimeEnable: snNum-"+snNum+",enable-"+enable);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setMechanicalChimeEnable: "+response.getBody());
                    if (response.getResultCode() == 1001) //设置机械门铃开关成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Sends code 157. Any int is accepted here; the meaning of the value is left to the receiver.
     */
    void setWirelessChimeEnable(String snNum, int enable, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("157", enable);
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->setWirelessChimeEnable: snNum-"+snNum+",enable-"+enable);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setWirelessChimeEnable: "+response.getBody());
                    if (response.getResultCode() == 1001) //设置无线门铃开关成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Sends code 158, unchecked, with no link to the speaker volume on code 152.
     */
    void setWirelessChimeVolume(String snNum, int volume, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("158", volume);
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->setWirelessChimeVolume: snNum-"+snNum+",volume-"+volume);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setWirelessChimeVolume: "+response.getBody());
                    if (response.getResultCode() == 1001) //设置无线铃声音量成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * The song is sent as a string under code 160 without validation.
     */
    void setWirelessChimeSelectSong(String snNum, String song, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        jsonParams.put("160", song);
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->setWirelessChimeSelectSong: snNum-"+snNum+",song-"+song);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setWirelessChimeSelectSong: "+response.getBody());
                    if (response.getResultCode() == 1001) //设置无线铃声音乐成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Like stopPTZ, this request carries no arguments beyond the serial.
     */
    void bindWirelessChime(String snNum, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        // jsonParams is serialized before the put, while it still has no keys. So code 811 carries
        // the text of an empty object.
        jsonParams.put("811", jsonParams.toString());
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->bindWirelessChime: snNum-"+snNum);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->bindWirelessChime: "+response.getBody());
                    if (response.getResultCode() == 1001) //绑定无线门铃成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

    /**
     * Mirrors bindWirelessChime with code 812.
     */
    void unbindWirelessChime(String snNum, Object tag, IStringResultCallback resultCallback) {
        RequestParams params = new RequestParams(2);
        BaseJSONObject jsonParams = new BaseJSONObject();
        // jsonParams is serialized before the put, while it still has no keys. So code 812 carries
        // the text of an empty object.
        jsonParams.put("812", jsonParams.toString());
        params.putParam("", jsonParams.toString());
        Logger.i(TAG, "--->unbindWirelessChime: snNum-"+snNum);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).
                setParams(params.getParams()).
                setTag(tag).
                execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->unbindWirelessChime: "+response.getBody());
                    if (response.getResultCode() == 1001) //解绑无线门铃成功
                        resultCallback.onSuccess(response.getBody());
                    else
                        resultCallback.onError(response.getResultCode(), response.getMessage());
                }));
    }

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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->unlockBattery: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    // On success the raw body goes to onSuccess unparsed, so callers read the
                    // result themselves.
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setMusicVolume: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
        BaseJSONObject controlJson = new BaseJSONObject();
        controlJson.put("id", musicId);
        controlJson.put("cmd", command);
        // The inner object is stored as a JSON string, not as a nested object, so the body is
        // double-encoded. For example, id "7" and cmd "c" become
        // {"821":"{\"id\":\"7\",\"cmd\":\"c\"}"}. A receiver must parse the value a second time.
        data.put("821", controlJson.toString());
        rp.putParam("", data.toString());
        Logger.i(TAG, "--->playMusicControl--IOT: " + controlJson.toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s", sn))
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(rp.getParams()).tag(tag)
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->playMusicControl: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setMusicPlayMode: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setFlightLightStatus: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setFlightSirenEnable: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setFlightPirEnable: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setFlightPirDuration: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setFlightSchedule: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setFlightBrightness: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setFlightSoundLightAlarmEnable: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setFlightSoundLightAlarmType: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(TAG, "--->setBellSleepDelay: " + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(response.getBody());
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));
    }

    /**
     * The callback comes before the tag here, the reverse of the other methods. Callers must keep
     * the argument order in mind.
     */
    void requestActive(String vn, String deviceId, IResultCallback callBack, Object tag) {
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
                .tag(tag)
                .execute(new StringCallback((response, sequence) -> {
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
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
    void sendVoiceMail(String deviceId, String voiceId, Object tag, IResultCallback callBack) {
        RequestParams rp = new RequestParams();
        rp.putParam("deviceID", deviceId);
        rp.putParam("voiceId", voiceId);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/play")
                .params(rp.getParams())
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/play"))
                .tag(tag)
                .execute(new StringCallback((response, sequence) -> {
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(object.getClass().getSimpleName(), "--->getShareDeviceList:" + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        // The "result" array is read with an opt lookup, and turning it into share
                        // entries is left to JsonUtil.
                        callBack.onSuccess(JsonUtil.getShareDeviceInfos(response.toJsonObject().optBaseJSONArray("result")));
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(object.getClass().getSimpleName(), "--->getShareAcceptList:" + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(JsonUtil.getShareAcceptInfos(response.toJsonObject().optBaseJSONArray("result")));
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(object.getClass().getSimpleName(), "--->getShareContactList:" + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(JsonUtil.getShareContactInfos(response.toJsonObject().optBaseJSONArray("result")));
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
                .execute(new StringCallback((response, sequence) -> {
                    Logger.i(object.getClass().getSimpleName(), "--->getShareList:" + response.getBody());
                    int code = response.getResultCode();
                    String resultDesc = response.getMessage();
                    if (code == 1001) {
                        callBack.onSuccess(JsonUtil.getShareContactInfos(response.toJsonObject().optBaseJSONArray("result")));
                    } else {
                        callBack.onError(code, resultDesc);
                    }
                }));

    }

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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeader(api)).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        request.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).retry(6).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        Map<String, Object> batchParams = new HashMap<>();
        for (CameraIotsInfo cameraIotsInfo : camerasIotsInfo) {
            // Entries are keyed by sn, so a later entry with the same sn replaces an earlier one.
            // An empty list still posts "{}".
            batchParams.put(cameraIotsInfo.getSn(), cameraIotsInfo.getDpSetParas());
        }
        requestParams.putParam("", GsonUtil.toJson(batchParams));

        PostRequest request = HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/set/batch");
        request.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
        Map<String, String> batchParams = new HashMap<>();
        for (int i = 0; i < camerasIotsInfo.size(); i++) {
            CameraIotsInfo cameraIotsInfo = camerasIotsInfo.get(i);
            // Entries are keyed by sn as in setCamerasIots, so a duplicate sn keeps only the last
            // entry. The map's JSON is appended, URL-encoded, right after snIdentifier= in the URL and
            // requestParams stays empty, so all input travels in the query string. HashMap gives
            // no fixed order of devices in that JSON.
            batchParams.put(cameraIotsInfo.getSn(), cameraIotsInfo.toGetParasString());
        }
        String url = FenrofenSmartSdk.apiServer + "/fenrofen/app/iot/model/get/batch?snIdentifier=";
        url += android.net.Uri.encode(GsonUtil.toJson(batchParams));

        GetRequest request = HttpManager.getRequest(url);
        request.headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken())).params(requestParams.getParams()).tag(tag).
                execute(new StringCallback((response, sequence) -> {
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
                String videoMinInfo = CloudPlaybackUtil.getFromBASE64(videoMins);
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
