/*
 * Serves as the single entry point an app uses for account, sharing, message, payment, cloud and
 * device-settings calls, kept as a lazily created singleton. Account, message, payment and cloud
 * methods hand their arguments to the UserRequestManager singleton, mostly adding this instance as
 * an argument, and pass the caller's callback through. Most device methods act on the camera held
 * in cameraInfo and use isIothub to pick one of two routes: a request keyed by that camera's
 * serial number through UserRequestManager, or a call on the FenrofenDeviceController set by
 * setController. A successful getDeviceParams fills the mDeviceParams cache, and many setters copy
 * their new value into that cache only after the device accepts it. Several property-route reads
 * register their callback with the SDK's MQTT message handler and then send a refresh, and the
 * reads guarded by isMqttConnected do nothing while MQTT is down.
 */
package com.fenrofen.sdk;

import android.app.Application;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.IBaseModelCallback;
import com.fenrofen.sdk.callback.IBindDeviceCallback;
import com.fenrofen.sdk.callback.ICheckAppVersionCallback;
import com.fenrofen.sdk.callback.ICheckDeviceOnlineCallback;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.ICloudServiceCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IControlMusicCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradeCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IGetBindDeviceList;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.IGetMusicListCallback;
import com.fenrofen.sdk.callback.IGetMusicVolumeCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback;
import com.fenrofen.sdk.callback.ILoginCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IMqttLogCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IOnlineHelpCallback;
import com.fenrofen.sdk.callback.IOrderInfoCallback;
import com.fenrofen.sdk.callback.IPayCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IQueryDeviceListForFriendCallback;
import com.fenrofen.sdk.callback.IQueryFriendListForDeviceCallback;
import com.fenrofen.sdk.callback.IRedirectCallback;
import com.fenrofen.sdk.callback.IRefreshFlightCallback;
import com.fenrofen.sdk.callback.IRefreshMusicStatusCallback;
import com.fenrofen.sdk.callback.IRefreshTempAndHumCallback;
import com.fenrofen.sdk.callback.IRefreshWifiCallback;
import com.fenrofen.sdk.callback.IRegisterCallback;
import com.fenrofen.sdk.callback.IRemoveBindDeviceCallback;
import com.fenrofen.sdk.callback.IRequestDeviceShareCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.ISDCardFormatCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.callback.ISearchUserCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IShareDeviceListCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.IShareMessageCallback;
import com.fenrofen.sdk.callback.IShareUserListCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.callback.IUploadAudioCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.callback.IValidateCallback;
import com.fenrofen.sdk.callback.IVisitorMessageCallback;
import com.fenrofen.sdk.common.DeviceType;
import com.fenrofen.sdk.common.IotConstants;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.mqtt.MqttConnectionManager;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import com.dormelin.ppsplayer.BaseDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class FenrofenUser {
    /**
     * Assigned only in getInstance, on its first call.
     */
    private static FenrofenUser mInstance;
    /**
     * Device list from the last successful getDeviceList; null until the first one succeeds.
     */
    private FenrofenDevice fenrofenDevice;
    /**
     * Device that the per-device methods act on: isIothub reads it to pick the route, and the
     * property route takes its serial number from it. It is set directly through setCameraInfo or
     * copied from the controller in setController.
     */
    private CameraInfo cameraInfo;
    /**
     * Used only on the non-property route; while it is null, those methods report error 101, or
     * return silently in the PTZ methods.
     */
    private FenrofenDeviceController controller;
    /**
     * Parameters of the current device. A successful full fetch replaces it: getDeviceParams,
     * getMusicVolume on the property route, and getWifiStrength and getFlightLightStatus on the
     * controller route. Successful setters then patch single fields. It stays null until the first
     * fetch, and while it is null setters skip the patch. setController and setCameraInfo do not
     * reset it.
     */
    private DeviceParams mDeviceParams;

    /**
     * Creates the instance on the first call; synchronized, so two threads calling at once cannot
     * each build their own. connectMqttServer and the refresh reads also reach this same shared
     * instance through getInstance.
     */
    public static synchronized FenrofenUser getInstance() {
        if (mInstance == null) {
            mInstance = new FenrofenUser();
        }
        return mInstance;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /**
     * Changes only the device used for routing and serial numbers; the controller and
     * mDeviceParams stay as they are.
     */
    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public FenrofenDevice getFenrofenDevice() {
        return fenrofenDevice;
    }

    public void setFenrofenDevice(FenrofenDevice fenrofenDevice) {
        this.fenrofenDevice = fenrofenDevice;
    }

    public FenrofenDeviceController getController() {
        return controller;
    }

    /**
     * Ignores null, keeping whichever controller and cameraInfo were set before. Otherwise it also
     * copies the controller's CameraInfo into cameraInfo, so isIothub routes by the same device
     * that the controller drives, and the property route sends that device's serial number.
     */
    public void setController(FenrofenDeviceController controller) {
        if (controller == null) {
            return;
        }
        this.controller = controller;
        setCameraInfo(controller.getCameraInfo());
    }

    /**
     * Routes by the current cameraInfo; when none is set the result is true, which selects the
     * property route.
     */
    private boolean isIothub() {
        return isIothub(cameraInfo);
    }

    private void getTokenOld(int type, IGetTokenCallback callback) {
        UserRequestManager.getInstance().getToken(type, callback, this);
    }

    /**
     * Decides whether a device is driven through the property/MQTT request path (true) or through
     * FenrofenDeviceController (false); every device method below branches on it. The rules apply in
     * order: a null cameraInfo counts as true; devTypeID 6 is always true; below protocolVersion 4
     * the answer is false; from protocolVersion 4 with ver under 15 the answer is the opposite of
     * isLowPowerDevice; from ver 15 it comes from spp alone.
     */
    public boolean isIothub(CameraInfo cameraInfo) {
        if (cameraInfo != null) {
            // Must stay inside the null check, because isLowPowerDevice reads cameraInfo at once;
            // its value is used only in the ver-under-15 branch.
            boolean isLowPowerDevice = isLowPowerDevice(cameraInfo);
            if (cameraInfo.getDevTypeID() == DeviceType.VOICEBELL) {
                return true;
            }
            // Example: protocolVersion 4, ver 10 and pwm 2 make a low-power device (ver 10 is at
            // least 6 and pwm is above 0), so the result is false and the controller route is
            // used. The same camera with pwm 0 takes the property route.
            if (cameraInfo.getProtocolVersion() >= 4) {
                if (cameraInfo.getVer() < 15) {
                    return !isLowPowerDevice;
                } else {
                    int spp = cameraInfo.getSpp();
                    // spp is read as bit flags and only the bit with value 2 matters: spp 2 or 3
                    // gives true, spp 1 or 4 gives false, and -1, tested first, gives true.
                    if (spp != -1) {
                        if (2 == (spp & 2)) {
                            return true;
                        }
                        return false;
                    } else {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Classifies a camera as low-power for isIothub. From ver 6 on, the answer comes from pwm
     * alone and the device type is ignored; below ver 6, only the DOORBELL and BATTERY_CAMERA
     * types count. cameraInfo must not be null, since it is read at once.
     */
    public boolean isLowPowerDevice(CameraInfo cameraInfo) {
        int devTypeID = cameraInfo.getDevTypeID();
        boolean isLowPowerDevice;
        // Example: ver 5, type DOORBELL and pwm 0 give true from the type rule; ver 6 with the
        // same type and pwm 0 gives false, because only pwm is checked from ver 6.
        if (cameraInfo.getVer() >= 6) {
            isLowPowerDevice = cameraInfo.getPwm() > 0;
        } else {
            isLowPowerDevice = (devTypeID == DeviceType.DOORBELL || devTypeID == DeviceType.BATTERY_CAMERA);
        }
        return isLowPowerDevice;
    }

    public String getAppVersionName() {
        return SdkUtils.getAppVersionName(FenrofenSdk.getInstance().getContext());
    }

    public String getAppVersionCode() {
        return SdkUtils.getAppVersionCode(FenrofenSdk.getInstance().getContext());
    }

    public String getPhoneType() {
        if (SdkUtils.isPad(FenrofenSdk.getInstance().getContext())) {
            return "a";
        } else {
            return "a";
        }
    }

    /**
     * 是否登录
     *
     * @return 是否登录
     */
    public boolean isLogin() {
        return UserRequestManager.getInstance().isLogin();
    }

    /**
     * 存储用户信息
     *
     * @param userInfo 用户信息
     */
    public void saveUser(UserInfo userInfo) {
        // The stored userID decides whether connectMqttServer connects: with no stored user, or
        // with userID 0, it returns without connecting.
        UserRequestManager.getInstance().saveUser(userInfo);
    }

    /**
     * 存储用户mqtt信息
     *
     * @param info mqtt信息
     */
    public void saveMqttIotInfo(MqttIotInfo info) {
        // connectMqttServer reads this back through getMqttIotInfo when the login type is 2.
        UserRequestManager.getInstance().saveMqttIotInfo(info);
    }

    /**
     * 获取用户信息
     *
     * @return UserInfo 用户信息
     */
    public UserInfo getUserInfo() {
        return UserRequestManager.getInstance().getUserInfo();
    }

    /**
     * 删除用户信息
     */
    public void removeUserInfo() {
        // The removal result only goes to the log; callers cannot tell whether anything was
        // removed.
        boolean removeUser = UserRequestManager.getInstance().removeUser();
        Logger.i("tag", "--->removeUserInfo: " + removeUser);
    }

    /**
     * 获取Mqtt配置信息
     *
     * @return 获取Mqtt配置信息
     */
    public MqttInfo getMqttInfo() {
        // Read by connectMqttServer when the login type is 1, which needs a non-empty hostname.
        return UserRequestManager.getInstance().getMqttInfo();
    }

    /**
     * 获取Mqtt配置信息
     *
     * @return 获取Mqtt配置信息
     */
    public MqttIotInfo getMqttIotInfo() {
        // Read by connectMqttServer when the login type is 2, which needs a non-empty host.
        return UserRequestManager.getInstance().getMqttIotInfo();
    }

    /**
     * 检查mqtt是否已经连接
     *
     * @return 是否已经连接
     */
    public boolean isMqttConnected() {
        // True only while the manager reports a live connection that has not been logged out. When
        // it is false, refreshProperty and the Wi-Fi, temperature/humidity and flight-light reads
        // return without calling back.
        if (MqttConnectionManager.getInstance().isConnected() && !MqttConnectionManager.getInstance().isLoggedOut()) {
            return true;
        }
        return false;
    }

    /**
     * Connects only when stored user info has a non-zero userID and no live connection exists;
     * every early return is silent. The login type from FenrofenSdk selects which stored settings are
     * used. Any type other than 0, 1 or 2 does nothing.
     */
    public void connectMqttServer(Application context) {
        // The login type comes from FenrofenSdk, not from the stored user, and selects which
        // stored settings are read below.
        int type = FenrofenSdk.getInstance().getLoginType();
        if (type == 0) {
            if (getUserInfo() == null) {
                return;
            }
            // Type 0 passes null for MqttInfo, so the connection is built from user info alone. It
            // connects when there is no client yet or the client reports that it is not connected.
            if (getUserInfo().getUserID() != 0 && (MqttConnectionManager.getInstance().getClient() == null || !MqttConnectionManager.getInstance().getClient().isConnected())) {
                MqttConnectionManager.getInstance().connectWithMqttInfo(getUserInfo(), null, context);
            }
        } else if (type == 1) {
            MqttInfo mqttInfo = FenrofenUser.getInstance().getMqttInfo();
            if (mqttInfo == null || getUserInfo() == null) {
                return;
            }
            // Type 1 also needs a non-empty stored hostname; an empty one skips the connect, just
            // as userID 0 does.
            if (getUserInfo().getUserID() != 0 && !mqttInfo.getHostname().equals("") && (MqttConnectionManager.getInstance().getClient() == null || !MqttConnectionManager.getInstance().getClient().isConnected())) {
                MqttConnectionManager.getInstance().connectWithMqttInfo(getUserInfo(), mqttInfo, context);
            }
        } else if (type == 2) {
            MqttIotInfo mqttIotInfo = getMqttIotInfo();
            if (mqttIotInfo == null || getUserInfo() == null) {
                return;
            }
            // Type 2 judges the link with isMqttConnected, which also treats a logged-out manager
            // as not connected, and calls connect rather than connectWithMqttInfo.
            if (getUserInfo().getUserID() != 0 && !mqttIotInfo.getHost().equals("") && !isMqttConnected()) {
                MqttConnectionManager.getInstance().connect(getUserInfo(), mqttIotInfo, context);
            }
        }
    }

    public void disConnectMqttService() {
        MqttConnectionManager.getInstance().logout();
    }

    public void addMqttLogCallback(IMqttLogCallback callback) {
        MqttConnectionManager.getInstance().setLogCallback(callback);
    }

    @SuppressWarnings(value = {"SameParameterValue", "WeakerAccess"})
    public void loginWithUid(String account, String phone, String password, ILoginCallback callback) {
        // Forwards to loginWithUid2 with account as given; unlike loginWithAccount, nothing is
        // lowercased here.
        UserRequestManager.getInstance().loginWithUid2(account, phone, password, callback, this);
    }

    /**
     * 注销登录
     *
     * @param callback 注销登录回调
     */
    public void logout(ILogoutCallback callback) {
        UserRequestManager.getInstance().logout(callback, this);
    }

    /**
     * 获取验证码
     *
     * @param countryCode 语言区域
     * @param phone       手机号
     * @param callback    获取验证码回调
     */
    @SuppressWarnings("SameParameterValue")
    public void getValidateCodeWithAccount(String countryCode, String phone, String account, IValidateCallback callback) {
        // account is lowercased before sending, so "Name@Mail" and "name@mail" request a code for
        // the same value. A null account throws NullPointerException here, before any request is
        // made.
        UserRequestManager.getInstance().getValidateCode(countryCode, phone, account.toLowerCase(), callback, this);
    }

    /**
     * 注册账号
     *
     * @param countryCode  语言区域
     * @param phone        手机号
     * @param password     密码
     * @param validateCode 验证码
     * @param inviteCode   邀请码
     * @param callback     注册账号回调
     */
    @SuppressWarnings("unused")
    public void registerWithAccount(String countryCode, String phone, String account, String password, String validateCode, String inviteCode, IRegisterCallback callback) {
        // The forwarded order puts inviteCode before validateCode, the reverse of this method's
        // parameters; keep the two in step when either signature changes. account is lowercased as
        // in the other account calls.
        UserRequestManager.getInstance().registerAccount2(countryCode, phone, account.toLowerCase(), password, inviteCode, validateCode, callback, this);
    }

    /**
     * 登录
     *
     * @param countryCode 国家码
     * @param phone       手机号码
     * @param password    密码
     * @param callback    登录回调
     */
    @SuppressWarnings({"unused", "SameParameterValue"})
    public void loginWithAccount(String countryCode, String phone, String account, String password, ILoginCallback callback) {
        // account is lowercased, as in registration and password reset, so all three send the same
        // form of one account.
        UserRequestManager.getInstance().login2(countryCode, phone, account.toLowerCase(), password, callback, this);
    }

    /**
     * 第三方登录
     *
     * @param type         第三方登录账号类型
     * @param openID       第三方登录openID
     * @param accessToken  第三方登录accessToken
     * @param refreshToken 刷新accessToken
     * @param name         微信用户名
     * @param avatar       微信用户头像
     * @param country      国家
     * @param callback     登录回调
     */
    @SuppressWarnings({"unused", "SameParameterValue"})
    public void loginWithThird(String type, String openID, String accessToken, String refreshToken, String name, String avatar, String country, ILoginCallback callback) {
        // Each argument takes the slot that is sent under the field of its meaning; refreshToken, which has no
        // field of its own, takes the one left. Unlike the other forwards, this goes before the callback.
        UserRequestManager.getInstance().loginWithThird(openID, accessToken, name, avatar, type, country, refreshToken, this, callback);
    }

    /**
     * 重置密码
     *
     * @param countryCode  语言区域
     * @param phone        手机号
     * @param password     密码
     * @param validateCode 验证码
     * @param callback     注册账号回调
     */
    @SuppressWarnings({"unused", "SameParameterValue"})
    public void resetPasswordWithAccount(String countryCode, String phone, String account, String password, String validateCode, IResetPasswordCallback callback) {
        // validateCode goes before password in the forwarded call, the reverse of this method's
        // parameters.
        UserRequestManager.getInstance().resetAccountPassword2(countryCode, phone, account.toLowerCase(), validateCode, password, callback, this);
    }

    /**
     * 上传用户头像
     *
     * @param file     上传文件
     * @param callback 回调
     */
    public void uploadUserAvatar(List<File> file, IAvatarCallback callback) {
        UserRequestManager.getInstance().uploadUserAvatar(file, callback, this);
    }

    /**
     * 重命名账号昵称
     *
     * @param newName  新昵称
     * @param callback 回调
     */
    public void renameNickname(String newName, IResultCallback callback) {
        UserRequestManager.getInstance().renameNickname(newName, callback, this);
    }

    @SuppressWarnings("WeakerAccess")
    public void deleteAccount(Object object, IStringResultCallback callback) {
        // Passes the caller's object where most forwards pass this instance, and the callback
        // comes last.
        UserRequestManager.getInstance().deleteAccount(object, callback);
    }

    public void remoteWakeUp(String uid, IResultCallback callback) {
        UserRequestManager.getInstance().remoteWakeUp(uid, callback, this);
    }

    public void uploadStat(String stat, List<File> files, IStringResultCallback callback) {
        UserRequestManager.getInstance().uploadStat(stat, files, this, callback);
    }

    public void redirect(String countryCode, String contact, String account, IRedirectCallback callback) {
        // account is lowercased; contact and countryCode go as given.
        UserRequestManager.getInstance().redirect(countryCode, contact, account.toLowerCase(), callback, this);
    }

    public void getOnlineHelpUrl(String lang, Object object, IOnlineHelpCallback callback) {
        // As in deleteAccount, the caller's object takes the place of this instance.
        UserRequestManager.getInstance().getOnlineHelpUrl(lang, object, callback);
    }

    public void getIotToken(IStringResultCallback callback) {
        UserRequestManager.getInstance().getIotToken(this, callback);
    }

    public void getIntercomOssToken(String sn, IStringResultCallback callback) {
        UserRequestManager.getInstance().getIntercomOssToken(sn, callback, this);
    }

    public void postPushToken(int type, String token, IResultCallback callback) {
        UserRequestManager.getInstance().postPushToken(type, token, callback, this);
    }

    /**
     * 下载文件
     *
     * @param magic    下载地址
     * @param name     下载文件名称
     * @param saveDir  下载保存地址
     * @param callback 下载结果
     */
    public void downloadFile(String magic, String name, String saveDir, IDownloadFileCallback callback) {
        UserRequestManager.getInstance().downloadFile(magic, name, saveDir, callback, this);
    }

    public void checkDeviceOnline(String deviceId, ICheckDeviceOnlineCallback callback) {
        UserRequestManager.getInstance().checkDeviceOnline(deviceId, callback, this);
    }

    /**
     * 上传意见反馈
     *
     * @param feedback   意见内容
     * @param email      邮箱
     * @param appVersion app版本号
     * @param phone      手机系统版本
     * @param phoneModel 手机型号
     * @param fileDir    文件目录
     * @param files      文件列表
     * @param callback   反馈结果回调
     */
    public void uploadFeedback(String feedback, String email, String appVersion, String phone, String phoneModel, String fileDir, List<File> files, IStringResultCallback callback) {
        // All eight inputs go through in the same order, with this instance placed before the
        // callback.
        UserRequestManager.getInstance().uploadFeedback(feedback, email, appVersion, phone, phoneModel, fileDir, files, this, callback);
    }

    public void setPushSound(int alarmRing, IStringResultCallback callback) {
        UserRequestManager.getInstance().setPushSound(alarmRing, this, callback);
    }

    public void getAddDeviceVideoUrl(IStringResultCallback callback) {
        UserRequestManager.getInstance().getAddDeviceVideoUrl(this, callback);
    }

    public void migrateData(String phone, String email, IStringResultCallback callback) {
        UserRequestManager.getInstance().migrateData(phone, email, this, callback);
    }

    public void getWeChartToken(String appId, IStringResultCallback callback) {
        UserRequestManager.getInstance().getWeChartToken(appId, this, callback);
    }

    public void getWeChartUserInfo(String accessToken, IStringResultCallback callback) {
        UserRequestManager.getInstance().getWeChartUserInfo(accessToken, this, callback);
    }

    public void checkAppVersion(String appID, ICheckAppVersionCallback callback) {
        UserRequestManager.getInstance().checkAppVersion(appID, this, callback);
    }

    public void loginTuYa(IStringResultCallback callback) {
        UserRequestManager.getInstance().loginTuYa(this, callback);
    }

    public void check1023(IStringResultCallback callback) {
        UserRequestManager.getInstance().check1023(callback, this);
    }

    public void getCloudServiceInfo(String sn, ICloudServiceCallback callback) {
        UserRequestManager.getInstance().getCloudServiceInfo(sn, callback, this);
    }

    public void freeTrialCloudService(String identifyID, IResultCallback callback) {
        UserRequestManager.getInstance().freeTrialCloudService(identifyID, callback, this);
    }

    public void getOrderInfo(String ordered, IOrderInfoCallback callback) {
        UserRequestManager.getInstance().getOrderInfo(ordered, callback, this);
    }

    public void getAlipaySign(String productId, String price, String orderNo, String currencyCode, String sn, String identifyID, IPayCallback callback) {
        // Alipay orders go through the shared postPayOrder with order type "1" and an empty pay
        // type; the createPayPalOrder overloads differ only in where these two values come from.
        UserRequestManager.getInstance().postPayOrder(productId, price, orderNo, currencyCode, sn, identifyID, "1", "", callback, this);
    }

    public void createPayPalOrder(String productId, String price, String orderNo, String currencyCode, String sn, String identifyID, String payType, IPayCallback callback) {
        // Fixes the order type at "2" and takes payType from the caller.
        UserRequestManager.getInstance().postPayOrder(productId, price, orderNo, currencyCode, sn, identifyID, "2", payType, callback, this);
    }

    public void createPayPalOrder(String productId, String price, String orderNo, String currencyCode, String sn, String identifyID, String orderType, String payType, IPayCallback callback) {
        // Lets the caller choose the order type. With orderType "2" this sends the same request as
        // the eight-argument overload, and with "1" and payType "" the same request as
        // getAlipaySign.
        UserRequestManager.getInstance().postPayOrder(productId, price, orderNo, currencyCode, sn, identifyID, orderType, payType, callback, this);
    }

    public void getPayPalToken(IStringResultCallback callback) {
        UserRequestManager.getInstance().getPayPalToken(callback, this);
    }

    /**
     * 同意好友申请
     *
     * @param sponsorID 申请人ID
     * @param requestID 消息ID
     * @param callback  回调
     */
    @Deprecated
    @SuppressWarnings("unused")
    public void agreeFriend(long sponsorID, long requestID, IDealSystemCallback callback) {
        // Shares dealFriend with refuseFriend; only the boolean differs, true here.
        UserRequestManager.getInstance().dealFriend(sponsorID, requestID, true, callback, this);
    }

    /**
     * 拒绝好友申请
     *
     * @param sponsorID 申请人ID
     * @param requestID 消息ID
     * @param callback  回调
     */
    @Deprecated
    @SuppressWarnings({"SameParameterValue", "unused"})
    public void refuseFriend(long sponsorID, long requestID, IDealSystemCallback callback) {
        // false marks the friend request as refused; the ids go through as given.
        UserRequestManager.getInstance().dealFriend(sponsorID, requestID, false, callback, this);
    }

    /**
     * 同意分享设备
     *
     * @param requestID 消息ID
     * @param callback  回调
     */
    @Deprecated
    @SuppressWarnings("unused")
    public void agreeShareDevice(long sponsorID, long requestID, long deviceID, IDealSystemCallback callback) {
        // Shares dealShareDevice with refuseShareDevice; true accepts the share.
        UserRequestManager.getInstance().dealShareDevice(sponsorID, requestID, deviceID, true, callback, this);
    }

    /**
     * 拒绝分享设备
     *
     * @param requestID 消息ID
     * @param callback  回调
     */
    @Deprecated
    @SuppressWarnings({"SameParameterValue", "unused"})
    public void refuseShareDevice(long sponsorID, long requestID, long deviceID, IDealSystemCallback callback) {
        // false refuses the share; the three ids are passed unchanged.
        UserRequestManager.getInstance().dealShareDevice(sponsorID, requestID, deviceID, false, callback, this);
    }

    @Deprecated
    @SuppressWarnings("unused")
    public void getFriendList(IGetFriendCallback callback) {
        UserRequestManager.getInstance().getFriendList(callback, this);
    }

    @Deprecated
    @SuppressWarnings("unused")
    public void addFriend(String contact, IResultCallback callback) {
        // contact is lowercased here, but deleteFriend and renameFriendMark send it unchanged.
        UserRequestManager.getInstance().addFriend(contact.toLowerCase(), callback, this);
    }

    @SuppressWarnings({"unused", "deprecation"})
    @Deprecated
    public void deleteFriend(String contact, IResultCallback callback) {
        UserRequestManager.getInstance().deleteFriend(contact, callback, this);
    }

    @Deprecated
    @SuppressWarnings({"unused", "deprecation"})
    public void queryDeviceListForFriend(int friendID, String lastID, IQueryDeviceListForFriendCallback callback) {
        UserRequestManager.getInstance().queryDeviceListForFriend(friendID, lastID, callback, this);
    }

    @Deprecated
    @SuppressWarnings({"unused", "deprecation"})
    public void renameFriendMark(String contact, String mark, IResultCallback callback) {
        UserRequestManager.getInstance().renameFriendMark(contact, mark, callback, this);
    }

    @SuppressWarnings({"SameParameterValue", "deprecation"})
    @Deprecated
    public void addShareUserForDev(int status, String sn, String identifyID, String region, IShareForDevCallback callback) {
        UserRequestManager.getInstance().addShareUserForDev(status, sn, identifyID, region, callback, this);
    }

    @SuppressWarnings({"SameParameterValue", "deprecation"})
    @Deprecated
    public void removeShareUserForDev(int status, String sn, String identifyID, String region, IShareForDevCallback callback) {
        UserRequestManager.getInstance().removeShareUserForDev(status, sn, identifyID, region, callback, this);
    }

    @SuppressWarnings({"SameParameterValue"})
    public void queryFriendListForDevice(int status, String sn, IQueryFriendListForDeviceCallback callback) {
        UserRequestManager.getInstance().queryFriendListForDevice(status, sn, callback, this);
    }

    /**
     * 获取用户所有的设备分享信息
     *
     * @param callback 回调
     */
    public void getAllDeviceShare(IShareDeviceListCallback callback) {
        UserRequestManager.getInstance().getShareDeviceList(this, callback);
    }

    /**
     * 获取设备分享列表
     *
     * @param sn       设备序列号
     * @param callback 回调
     */
    public void getShareListForDevice(String sn, IShareUserListCallback callback) {
        UserRequestManager.getInstance().getShareList(this, sn, callback);
    }

    /**
     * 获取分享列表
     *
     * @param type     分享类型
     * @param callback 回调
     */
    public void getHistoryShare(String type, IShareUserListCallback callback) {
        UserRequestManager.getInstance().getShareContactList(this, type, callback);
    }

    /**
     * 删除分享联系人
     *
     * @param type         分享类型
     * @param shareAccount 分享账号
     * @param callback     回调
     */
    public void deleteHistoryShare(String type, String shareAccount, IResultCallback callback) {
        // Only type is lowercased; shareAccount is sent as given.
        UserRequestManager.getInstance().deleteHistoricalContact(this, type.toLowerCase(), shareAccount, callback);
    }

    /**
     * 查询账号
     *
     * @param countryCode 账号区号
     * @param account     账号
     * @param callback    回调
     */
    public void searchUser(String countryCode, String account, ISearchUserCallback callback) {
        // Only countryCode is lowercased; account goes unchanged, unlike shareDevice, which
        // lowercases the account.
        UserRequestManager.getInstance().searchShareContactInfo(this, countryCode.toLowerCase(), account, callback);
    }

    /**
     * 分享设备
     *
     * @param account  分享账号
     * @param sn       设备序列号
     * @param callback 回调
     */
    public void shareDevice(String account, String sn, IResultCallback callback) {
        // account is lowercased before sharing. cancelShareDevice does the same, so a share and
        // its cancel carry the same form of the account.
        UserRequestManager.getInstance().shareDevice(this, account.toLowerCase(), sn, callback);
    }

    /**
     * 取消分享设备
     *
     * @param account  分享账号
     * @param sn       设备序列号
     * @param callback 回调
     */
    public void cancelShareDevice(String account, String sn, IResultCallback callback) {
        UserRequestManager.getInstance().cancelShare(this, account.toLowerCase(), sn, callback);
    }

    /**
     * 处理分享消息
     *
     * @param acceptID 分享消息ID
     * @param status   是否接受
     * @param callback 回调
     */
    public void dealShareMessage(long acceptID, int status, IResultCallback callback) {
        UserRequestManager.getInstance().dealShareMessage(this, acceptID, status, callback);
    }

    public void requestShareDevice(BaseDeviceInfo baseDeviceInfo, IResultCallback callback) {
        // Goes to dealSharePassive, not to the manager's requestDeviceShare used by
        // requestDeviceShare below; both take a BaseDeviceInfo but use different callback types.
        UserRequestManager.getInstance().dealSharePassive(this, baseDeviceInfo, callback);
    }

    public void getMessageRedDot(IStringResultCallback callback) {
        // Maps to the manager's getMessageHas.
        UserRequestManager.getInstance().getMessageHas(this, callback);
    }

    /**
     * 获取分享消息列表
     *
     * @param callback 回调
     */
    public void getShareMessage(IShareMessageCallback callback) {
        UserRequestManager.getInstance().getShareAcceptList(this, callback);
    }

    public void deleteShareMessage(List<String> accountData, IResultCallback callback) {
        UserRequestManager.getInstance().deleteShareAccept(this, accountData, callback);
    }

    public void getSystemMessage(ISystemMessageCallback callback) {
        UserRequestManager.getInstance().getSystemMessage(callback, this);
    }

    public void deleteSystemMessage(List<String> messageID, IResultCallback callback) {
        UserRequestManager.getInstance().deleteSystemMessage(messageID, callback, this);
    }

    public void getDeviceMessageStatusList(IDeviceMessageStatusCallback callback) {
        // Maps to the manager's getAlarmMessageStatusForDev.
        UserRequestManager.getInstance().getAlarmMessageStatusForDev(callback, this);
    }

    public void deleteDevicesAlarmMessage(List<Long> deviceID, IResultCallback callback) {
        UserRequestManager.getInstance().deleteDevicesAlarmMessage(deviceID, callback, this);
    }

    public void getAlarmMessagesForDev(long deviceID, IDeviceAlarmMessagesCallback callback) {
        UserRequestManager.getInstance().getAlarmMessagesForDev(deviceID, callback, this);
    }

    public void markDevicesAlarmMessage(long messageID, IResultCallback callback) {
        UserRequestManager.getInstance().markDevicesAlarmMessage(messageID, callback, this);
    }

    public void checkNvrStatus(List<NVRInfo> nvrInfos, INVRStatusCallback callback) {
        UserRequestManager.getInstance().checkNvrStatus(nvrInfos, callback, this);
    }

    public void addNvrDevice(NVRInfo nvrInfo, IAddDeviceCallback callback) {
        UserRequestManager.getInstance().addNvrDevice(nvrInfo, callback, this);
    }

    public void requestDeviceShare(BaseDeviceInfo baseDeviceInfo, IRequestDeviceShareCallback callback) {
        UserRequestManager.getInstance().requestDeviceShare(baseDeviceInfo, callback, this);
    }

    public void getBindDeviceList(String sn, IGetBindDeviceList callback) {
        UserRequestManager.getInstance().getBindDeviceList(sn, callback, this);
    }

    public void bindDevice(String parentSn, String account, IBindDeviceCallback callback) {
        UserRequestManager.getInstance().bindDevice(parentSn, account, callback, this);
    }

    public void unBindDevice(String parentSn, List<String> childSn, IRemoveBindDeviceCallback callback) {
        UserRequestManager.getInstance().unBindDevice(parentSn, childSn, callback, this);
    }

    public void unbindDevice(int type, List<String> snData, IResultCallback callback) {
        // Separate from unBindDevice above: that one takes a parent serial and child serials,
        // while this one takes a type and a list of serials.
        UserRequestManager.getInstance().unbindDevice(type, snData, callback, this);
    }

    public void getDeviceShadow(String sn, String shadeName, IStringResultCallback callback) {
        UserRequestManager.getInstance().getDeviceShadow(sn, shadeName, callback, this);
    }

    public void setDeviceShadowDesired(String sn, String shadeName, BaseJSONObject desired, IStringResultCallback callback) {
        UserRequestManager.getInstance().setDeviceShadowDesired(sn, shadeName, desired, callback, this);
    }

    public void getVisitorMessages(String sn, int lastID, IVisitorMessageCallback callback) {
        UserRequestManager.getInstance().requestVisitorMessage(sn, lastID, callback, this);
    }

    public void updateVoiceMessageStatus(String msgID, IResultCallback callback) {
        UserRequestManager.getInstance().updateMsgStatus(msgID, callback, this);
    }

    public void deleteSingleVoiceMessage(String msgID, IResultCallback callback) {
        UserRequestManager.getInstance().deleteVisitorMessage(msgID, callback, this);
    }

    public void deleteAllVoiceMessages(String sn, IResultCallback callback) {
        UserRequestManager.getInstance().deleteAllVisitorMsg(sn, callback, this);
    }

    public void getVoiceOssToken(String sn, IStringResultCallback callback) {
        UserRequestManager.getInstance().getOssToken(sn, callback, this);
    }

    public void getToken(IGetTokenCallback callback) {
        // Default token request through getToken2; the type overload below falls back to it for
        // every type except CHIME.
        UserRequestManager.getInstance().getToken2(callback, this);
    }

    public void getToken(IGetTokenCallback callback, int type) {
        // Example: type DeviceType.CHIME calls getChimeToken with false; any other type behaves
        // like getToken(callback).
        if (type == DeviceType.CHIME) {
            UserRequestManager.getInstance().getChimeToken(callback, false, this);
        } else {
            getToken(callback);
        }
    }

    public void getToken(IGetTokenCallback callback, boolean inter) {
        getToken(callback);
    }

    public void createQRCode(String content, String uri, String resource, ICreateQRCodeCallback callback) {
        // Defaults servicePackage to false.
        createQRCode(content, uri, resource, callback, false);
    }

    public void createQRCode(String content, String uri, String resource, ICreateQRCodeCallback callback, boolean servicePackage) {
        // Unlike most forwards here, no FenrofenUser instance is passed along.
        UserRequestManager.getInstance().createQRCode(content, uri, resource, callback, servicePackage);
    }

    public void checkDeviceStatus(List<CameraInfo> sn, int times, IDeviceStatusCallback callback) {
        UserRequestManager.getInstance().checkDeviceStatus(sn, times, callback, this);
    }

    public void addDevice(CameraInfo cameraInfo, int checkLimit, IAddDeviceCallback callback) {
        UserRequestManager.getInstance().addDevice(cameraInfo, checkLimit, callback, this);
    }

    public void deleteDevice(String identifyID, int sub, IResultCallback callback) {
        UserRequestManager.getInstance().deleteDevice(identifyID, sub, callback, this);
    }

    public void renameDevice(String name, int sub, String identifyID, IResultCallback callback) {
        // The manager takes identifyID, sub and then name, so the first and third arguments swap
        // places relative to this signature.
        UserRequestManager.getInstance().renameDevice(identifyID, sub, name, callback, this);
    }

    /**
     * The list is cached before forwarding, so getFenrofenDevice already returns it when the callback
     * runs. Errors leave the previous list.
     */
    public void getDeviceList(IDevListCallback callback) {
        UserRequestManager.getInstance().getDeviceList(new IDevListCallback() {
            @Override
            public void onSuccess(FenrofenDevice fenrofenDevList) {
                // Whatever list arrives is stored, null included. callback is used in both
                // handlers without a null check, so it must not be null.
                FenrofenUser.this.fenrofenDevice = fenrofenDevList;
                callback.onSuccess(fenrofenDevList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        }, this);
    }

    public void getDeviceAlarmMessageTimeForDate(String sn, String yyyyMMdd, IDeviceAlarmMessageTimeCallback callback) {
        UserRequestManager.getInstance().getDeviceAlarmMessageTimeForDate(sn, yyyyMMdd, callback, this);
    }

    /**
     * offset, count and entireDate pass unchanged, with this instance placed before the callback;
     * the two cloud-video calls below follow the same order.
     */
    public void getCloudHaveVideoDaysInMonth(String sn, int offset, int count, String entireDate, ICloudHaveVideoDaysCallback callback) {
        UserRequestManager.getInstance().getCloudHaveVideoDaysInMonth(sn, offset, count, entireDate, this, callback);
    }

    public void getCloudVideoTimeRecordInDay(String sn, int offset, int count, int hhmm, String entireDate, ICloudVideoTimeRecordCallback callback) {
        UserRequestManager.getInstance().getCloudVideoTimeRecordInDay(sn, offset, count, hhmm, entireDate, this, callback);
    }

    public void getCloudVideo(String sn, int offset, int count, int hhmm, int pageOffset, String entireDate, ICloudGetVideoCallback callback) {
        UserRequestManager.getInstance().getCloudVideo(sn, offset, count, hhmm, pageOffset, entireDate, this, callback);
    }

    public void cancelRequest() {
        // Passes this same instance, which most forwards above also hand to the manager.
        UserRequestManager.getInstance().cancelRequest(this);
    }

    public void getCloudAlarmMessageTimeForDate(String sn, String yyyyMMdd, String entireDate, ICloudAlarmMessageTimeCallback callback) {
        UserRequestManager.getInstance().getCloudAlarmMessageTimeForDate(sn, yyyyMMdd, entireDate, callback, this);
    }

    public void checkNewFirmwareForDev(String uid, String version, String date, ICheckNewFirmwareForDevCallback callback) {
        UserRequestManager.getInstance().checkNewFirmwareForDev(uid, version, date, callback, this);
    }

    public void closeDeviceAlarmPush(String sn, int minutes, IPushStatusCallback callback) {
        UserRequestManager.getInstance().closeDeviceAlarmPush(sn, minutes, callback, this);
    }

    public void getMusicList(IGetMusicListCallback callback) {
        UserRequestManager.getInstance().getMusicList(callback, this);
    }

    public void uploadAudioWord(String lan, String content, List<File> wordAudio, IUploadAudioCallback callback) {
        UserRequestManager.getInstance().uploadAudioWord(lan, content, wordAudio, callback, this);
    }

    public void uploadVoiceMail(String lan, String content, List<File> wordAudio, IUploadVoiceMailCallback callback) {
        UserRequestManager.getInstance().uploadVoiceMail(lan, content, wordAudio, callback, this);
    }

    public void deleteAudioWord(String recordID, IResultCallback callback) {
        UserRequestManager.getInstance().deleteAudioWord(recordID, callback, this);
    }

    public void deleteVoiceMail(String lan, String recordID, IResultCallback callback) {
        UserRequestManager.getInstance().deleteVoiceMail(lan, recordID, callback, this);
    }

    public void postHangUpBell(String sn, IResultCallback callback) {
        UserRequestManager.getInstance().postHangUpBell(sn, callback, this);
    }

    public void postSendBellHeartBeat(String callID) {
        // Takes no callback, so no outcome comes back to the caller.
        UserRequestManager.getInstance().postSendBellHeartBeat(callID, this);
    }

    public void postAnswerBell(String sn, String prev_page, IStringResultCallback callback) {
        UserRequestManager.getInstance().postAnswerBell(sn, prev_page, callback, this);
    }

    public void getOssImageToken(String sn, IStringResultCallback callback) {
        UserRequestManager.getInstance().getOssImageToken(sn, callback, this);
    }

    public void bindGeofenceWifi(String sn, String wifiSsid, IStringResultCallback callback) {
        UserRequestManager.getInstance().bindGeofenceWifi(sn, wifiSsid, this, callback);
    }

    public void setGeofence(String sn, String homeAddress, IStringResultCallback callback) {
        UserRequestManager.getInstance().setGeofence(sn, homeAddress, this, callback);
    }

    public void getIotProperty(String sn, Object object, IPropertyCallback callback) {
        // Takes the caller's object; getDeviceParams uses a different getIotProperty overload that
        // is given this instance and an IGetDeviceParamsCallback.
        UserRequestManager.getInstance().getIotProperty(sn, object, callback);
    }

    public void setSdRecordType(String sn, int type, Object object, IStringResultCallback callback) {
        UserRequestManager.getInstance().setSdRecordType(sn, type, object, callback);
    }

    public void formatSdcard(String sn, Object object, IStringResultCallback callback) {
        UserRequestManager.getInstance().formatSdcard(sn, object, callback);
    }

    /**
     * Sends url exactly as given; startDeviceUpgrade builds a JSON string instead and sends it in
     * this place.
     */
    public void upgradeFirmware(String sn, String url, Object object, IStringResultCallback callback) {
        UserRequestManager.getInstance().upgradeFirmware(sn, url, object, callback);
    }

    public void setSleepMode(String sn, int enable, Object object, IStringResultCallback callback) {
        UserRequestManager.getInstance().setSleepMode(sn, enable, object, callback);
    }

    public void refreshProperty(String sn, List<String> properties, Object object,IStringResultCallback callback) {
        // Returns without calling back while MQTT is not connected, so callers then get neither
        // onSuccess nor onError. The property-route reads below pass through this gate as well.
        if (!isMqttConnected())
            return;
        UserRequestManager.getInstance().refreshProperty(sn, properties, object, callback);
    }

    public void setMechanicalChimeEnable(String sn, int mechanicalChimeEnable, Object object,IStringResultCallback callback) {
        UserRequestManager.getInstance().setMechanicalChimeEnable(sn, mechanicalChimeEnable, object, callback);
    }

    public void setWirelessChimeEnable(String sn, int wirelessChimeEnable, Object object,IStringResultCallback callback) {
        UserRequestManager.getInstance().setWirelessChimeEnable(sn, wirelessChimeEnable, object, callback);
    }

    public void requestActive(String sn, String name, IResultCallback callback, Object object) {
        // Here the object comes last, after the callback.
        UserRequestManager.getInstance().requestActive(sn, name, callback, object);
    }

    public void getVoiceMailList(String sn, Object object, IGetVoiceMailListCallback callback) {
        UserRequestManager.getInstance().getVoiceMailList(sn, object, callback);
    }

    public void sendVoiceMail(String sn, String keyword, Object object, IResultCallback callback) {
        UserRequestManager.getInstance().sendVoiceMail(sn, keyword, object, callback);
    }

    public void getChimeAdditableSubDevices(IStringResultCallback callback) {
        UserRequestManager.getInstance().getChimeAdditableSubDevices(this, callback);
    }

    /**
     * 获取chime下面已经添加的子设备
     *
     * @param chimeSn  chime的序列号
     * @param callback IBaseModelCallback
     */
    public void getChimeAddedSubDevices(String chimeSn, IBaseModelCallback<List<CameraInfo>> callback) {
        UserRequestManager.getInstance().getChimeAddedSubDevices(this, chimeSn, callback);
    }

    /**
     * 实时获取状态
     *
     * @param chimeSn  chime的序列号
     * @param callback IStringResultCallback
     */
    public void getChimeStatus(String chimeSn, IStringResultCallback callback) {
        UserRequestManager.getInstance().getChimeStatus(this, chimeSn, callback);
    }

    /**
     * 绑定底座下面的子设备
     *
     * @param object   参数
     * @param callback IStringResultCallback
     */
    public void bindChimeSubDevices(Object object, IStringResultCallback callback) {
        // Passes only the caller's object and callback, with no FenrofenUser instance.
        UserRequestManager.getInstance().bindChimeSubDevices(object, callback);
    }

    /**
     * 解除绑定底座下面的子设备
     *
     * @param chimeSn   chime的序列号
     * @param deviceSns 需要解除绑定的子设备序列号
     * @param callback  IStringResultCallback
     */
    public void unbindChimeSubDevices(String chimeSn, String deviceSns, IStringResultCallback callback) {
        UserRequestManager.getInstance().unbindChimeSubDevices(this, chimeSn, deviceSns, callback);
    }

    public void getChimeRings(String chimeSn, IStringResultCallback callback) {
        UserRequestManager.getInstance().getChimeRings(this, chimeSn, callback);
    }

    public void removeChime(String chimeSn, IStringResultCallback callback) {
        UserRequestManager.getInstance().removeChime(this, chimeSn, callback);
    }

    public DeviceParams getCachedDeviceParams(){
        // Returns the cache without fetching anything. It is null before the first successful
        // fetch, and after a device switch it can still hold the earlier device's values until the
        // next fetch.
        return mDeviceParams;
    }

    /**
     * Success writes into mDeviceParams when a fetch has loaded it. The cached value changes only
     * after the device accepts it.
     */
    public void setSnoozeInterval(String sn, int interval, IStringResultCallback callback) {
        UserRequestManager.getInstance().setIotProperty(sn, IotConstants.chimeProSnoozeInterval, interval, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (mDeviceParams != null) {
                    mDeviceParams.setSnoozeInterval(interval);
                }
                callback.onSuccess(s);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    public void setRecordSwitch(String sn, boolean isOpen, IStringResultCallback callback) {
        // true becomes 1 and false becomes 0; the cache is not updated.
        UserRequestManager.getInstance().setIotProperty(sn, IotConstants.recordSwitch, isOpen ? 1 : 0, this, callback);
    }

    public void setChimeRingUri(String sn, String uri, IStringResultCallback callback) {
        // As for setSnoozeInterval, the cached uri changes only on success.
        UserRequestManager.getInstance().setIotProperty(sn, IotConstants.chimeProRingUri, uri, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (mDeviceParams != null) {
                    mDeviceParams.setChimeRingUri(uri);
                }
                callback.onSuccess(s);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    public void setChimeRingVolume(String sn, int volume, IStringResultCallback callback) {
        // As for setSnoozeInterval, the cached volume changes only on success.
        UserRequestManager.getInstance().setIotProperty(sn, IotConstants.chimeProRingVolume, volume, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (mDeviceParams != null) {
                    mDeviceParams.setChimeRingVolume(volume);
                }
                callback.onSuccess(s);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    public void setChimeMotionUri(String sn, String uri, IStringResultCallback callback) {
        // As for setSnoozeInterval, the cached uri changes only on success.
        UserRequestManager.getInstance().setIotProperty(sn, IotConstants.chimeProMotionUri, uri, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (mDeviceParams != null) {
                    mDeviceParams.setChimeMotionUri(uri);
                }
                callback.onSuccess(s);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    public void setChimeMotionVolume(String sn, int volume, IStringResultCallback callback) {
        // As for setSnoozeInterval, the cached volume changes only on success.
        UserRequestManager.getInstance().setIotProperty(sn, IotConstants.chimeProMotionVolume, volume, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (mDeviceParams != null) {
                    mDeviceParams.setChimeMotionVolume(volume);
                }
                callback.onSuccess(s);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    public void setChimeSubRingType(String sn, int ringType, IStringResultCallback callback) {
        // Unlike the chime setters above, this leaves mDeviceParams as it was.
        UserRequestManager.getInstance().setIotProperty(sn, IotConstants.chimeProRingType, ringType, this, callback);
    }

    public void setCamerasIots(Object object, List<CameraIotsInfo> cameraIotsInfoList, IStringResultCallback callback) {
        // The list goes before the object in the manager call, the reverse of this signature;
        // getCamerasIots below does the same.
        UserRequestManager.getInstance().setCamerasIots(cameraIotsInfoList, object, callback);
    }

    public void getCamerasIots(Object object, List<CameraIotsInfo> cameraIotsInfoList, IStringResultCallback callback) {
        UserRequestManager.getInstance().getCamerasIots(cameraIotsInfoList, object, callback);
    }

    /**
     * Starts a pan/tilt move on the current device. On the property route the direction becomes
     * speeds for two axes: left and right set pan, up and down set tilt, and the other axis stays
     * 0. An unrecognised direction sends 0 and 0, and a null one throws NullPointerException at
     * the switch. On the other route the direction string goes to the controller unchanged, or
     * nothing happens when there is no controller.
     */
    public void startPTZControl(String direction) {
        if (isIothub()) {
            int panSpeed = 0;
            int tiltSpeed = 0;
            // Example: "left" sends pan -80 with tilt 0; "up" sends pan 0 with tilt 20.
            switch (direction) {
                case "left":
                    panSpeed = -80;
                    break;
                case "right":
                    panSpeed = 80;
                    break;
                case "up":
                    tiltSpeed = 20;
                    break;
                case "down":
                    tiltSpeed = -20;
                    break;
                default:
                    break;
            }
            // The serial number comes from cameraInfo, so a device must be set before calling.
            UserRequestManager.getInstance().startPTZ(cameraInfo.getSnNum(), panSpeed, tiltSpeed, 0, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(int code, String error) {

                }
            });
        } else {
            // Returns silently here, unlike most methods below, which report error 101 when the
            // controller is missing.
            if (controller == null) return;
            controller.startPTZControl(direction);
        }
    }


    /**
     * Stops a move started by startPTZControl on the same route, and likewise returns silently
     * when there is no controller.
     */
    public void stopPTZControl() {
        if (isIothub()) {
            UserRequestManager.getInstance().stopPTZ(cameraInfo.getSnNum(), this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(int code, String error) {

                }
            });
        } else {
            if (controller == null) return;
            controller.stopPTZControl();
        }
    }

    /**
     * Fetches the full parameter set for the current device and makes it the cache. Both routes
     * treat results alike: a null result becomes onFailed(101, "Parse json error") and leaves the
     * cache untouched, while a non-null one replaces mDeviceParams before onSuccess. Run it before
     * setHumanDetection or setHumanFrame on the controller route, because they need the cache.
     */
    public void getDeviceParams(final IGetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().getIotProperty(cameraInfo.getSnNum(), this, new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    // Reporting a null result as a failure means onSuccess always receives a
                    // non-null DeviceParams.
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        mDeviceParams = deviceParams;
                        callback.onSuccess(mDeviceParams);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        } else {
            // 101 is the code for every local failure in the methods below: no controller, no
            // cached parameters, or a null parse result.
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getDeviceParams(new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        mDeviceParams = deviceParams;
                        callback.onSuccess(mDeviceParams);
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Reads Wi-Fi strength. While MQTT is down nothing happens, not even a callback, and this
     * applies to the controller route too. On the property route the callback is handed to the
     * MQTT message handler and a refresh of the single wifiStrength property is sent; the
     * refresh's own success does not call the callback, only its failure does.
     */
    public void getWifiStrength(IRefreshWifiCallback callback) {
        if (!isMqttConnected())
            return;
        if (isIothub()) {
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshWifiCallback(callback);
            List<String> properties = new ArrayList<>();
            properties.add(IotConstants.wifiStrength);
            FenrofenUser.getInstance().refreshProperty(cameraInfo.getSnNum(), properties, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            // The controller route has no lighter read: it does a full parameter fetch, replaces
            // the cache and reports the strength from it.
            controller.getDeviceParams(new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        mDeviceParams = deviceParams;
                        callback.onSuccess(mDeviceParams.getWifiStrength());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Same shape as getWifiStrength, but temperature and humidity are refreshed in one request. On
     * the controller route the caller's callback goes straight to the controller and the cache is
     * not touched.
     */
    public void getTemperatureHumidity(IRefreshTempAndHumCallback callback) {
        if (!isMqttConnected())
            return;
        if (isIothub()) {
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshTempAndHumCallback(callback);
            List<String> properties = new ArrayList<>();
            properties.add(IotConstants.temperature);
            properties.add(IotConstants.humidity);
            FenrofenUser.getInstance().refreshProperty(cameraInfo.getSnNum(), properties, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getTemperatureHumidity(callback);
        }
    }

    /**
     * Reads SD card details. Unlike the refresh reads, it does not check isMqttConnected first.
     * The property route registers the callback with the MQTT message handler, then asks the
     * manager, and reports only a failed request directly; the controller route relays the result
     * unchanged.
     */
    public void getSDCardInfo(ISDCardInfoCallback callback) {
        if (isIothub()) {
            FenrofenSdk.getInstance().getMqttMessageHandler().setSdCardInfoCallback(callback);
            UserRequestManager.getInstance().getSDCardInfo(cameraInfo.getSnNum(), this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getSDCardInfo(new ISDCardInfoCallback() {
                @Override
                public void onSuccess(SDCardInfo sdCardInfo) {
                    callback.onSuccess(sdCardInfo);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Starts formatting. On the property route any successful request counts as success and the
     * result string is dropped. Progress is read separately through getSDCardFormatPercent.
     */
    public void startSDCardFormat(ISDCardFormatCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().formatSdcard(cameraInfo.getSnNum(), this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.startSDCardFormat(new ISDCardFormatCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * On the property route no request is sent: the callback is only registered with the MQTT
     * message handler, so progress has to arrive through that handler. The controller route asks
     * the controller and relays each percent.
     */
    public void getSDCardFormatPercent(ISDCardFormatPercentCallback callback) {
        if (isIothub()) {
            // The check compares identity, so passing the same callback object again skips
            // re-registering, while an equal but different object replaces it.
            if (FenrofenSdk.getInstance().getMqttMessageHandler().getSdCardFormatPercentCallback() != callback) {
                FenrofenSdk.getInstance().getMqttMessageHandler().setSdCardFormatPercentCallback(callback);
            }
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getSDCardFormatPercent(new ISDCardFormatPercentCallback() {
                @Override
                public void onSuccess(int percent) {
                    callback.onSuccess(percent);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Starts a firmware upgrade. On the property route devVer and devVersType are wrapped in a
     * JSON object whose text is sent as the upgrade argument; the controller route gets the two
     * strings as they are. Progress is read with getDeviceUpgradePercent.
     */
    public void startDeviceUpgrade(String devVer, String devVersType, IDeviceUpgradeCallback callback) {
        if (isIothub()) {
            BaseJSONObject desireObject = new BaseJSONObject();
            // Example: devVer "U" and devVersType "A1" produce an object with url "U" and version
            // "A1-upgrade.bin".
            desireObject.put("url", devVer);
            desireObject.put("version", devVersType + "-upgrade.bin");
            UserRequestManager.getInstance().upgradeFirmware(cameraInfo.getSnNum(), desireObject.toString(), this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.startDeviceUpgrade(devVer, devVersType, new IDeviceUpgradeCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Works like getSDCardFormatPercent but for upgrade progress: the property route only
     * registers the callback and skips one that is already registered.
     */
    public void getDeviceUpgradePercent(IDeviceUpgradePercentCallback callback) {
        if (isIothub()) {
            if (FenrofenSdk.getInstance().getMqttMessageHandler().getDeviceUpgradePercentCallback() != callback) {
                FenrofenSdk.getInstance().getMqttMessageHandler().setDeviceUpgradePercentCallback(callback);
            }
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getDeviceUpgradePercent(new IDeviceUpgradePercentCallback() {
                @Override
                public void onSuccess(int percent) {
                    callback.onSuccess(percent);
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Sets SD recording type and duration. Like most setters below, it runs on either route, and
     * on success from either it copies the values into mDeviceParams when the cache exists, then
     * calls onSuccess. Failures pass code and message through and leave the cache as it was, so
     * the cache follows the device only once getDeviceParams has loaded it.
     */
    public void setPlaybackRecordVideo(int type, int duration, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setPlaybackRecordVideo(cameraInfo.getSnNum(), type, duration, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    // Both values are written together, so after success the cache never holds a
                    // new type with an old duration.
                    if (mDeviceParams != null) {
                        mDeviceParams.setSdRecordType(type);
                        mDeviceParams.setSdRecordDuration(duration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setPlaybackRecordVideo(type, duration, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setSdRecordType(type);
                        mDeviceParams.setSdRecordDuration(duration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The property route sends the value as the rotate-enable property; the cache field updated is
     * mirrorEnable.
     */
    public void setMirror(int mirrorEnable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setRotateEnable(cameraInfo.getSnNum(), mirrorEnable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setMirrorEnable(mirrorEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMirror(mirrorEnable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setMirrorEnable(mirrorEnable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The property route calls setLedEnable, and the value is cached as ledEnable on both routes.
     */
    public void setLED(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setLedEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setLedEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setLED(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setLedEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Device-scoped variant: the serial comes from cameraInfo. The public
     * setMechanicalChimeEnable(sn, ...) overload instead takes the serial and object from the
     * caller and never touches the cache.
     */
    public void setMechanicalChimeEnable(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setMechanicalChimeEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setMechanicalChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMechanicalChimeEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setMechanicalChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * mode is sent unchanged on both routes and mirrored into dayNightMode.
     */
    public void setDayNightMode(int mode, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setDayNightMode(cameraInfo.getSnNum(), mode, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setDayNightMode(mode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setDayNightMode(mode, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setDayNightMode(mode);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Works like the sn overload of setSleepMode but acts on the current device, passes this
     * instance as the object and updates the cache on success.
     */
    public void setSleepMode(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSleepMode(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setSleepMode(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSleepMode(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setSleepMode(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The string goes to the sleep-time-list property and is cached in sleepTimeList as the same
     * string, with no parsing here.
     */
    public void setSleepModeTimes(String sleepModeTimes, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSleepTimeList(cameraInfo.getSnNum(), sleepModeTimes, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setSleepTimeList(sleepModeTimes);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSleepModeTimes(sleepModeTimes, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setSleepTimeList(sleepModeTimes);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * alarmTimes becomes the alarm plan list property on the property route and is cached as
     * alarmPlanList on both routes.
     */
    public void setAlarmTimes(String alarmTimes, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAlarmPlanList(cameraInfo.getSnNum(), alarmTimes, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setAlarmPlanList(alarmTimes);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAlarmTimes(alarmTimes, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setAlarmPlanList(alarmTimes);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Makes no route choice: it always uses the property request, even for a device that isIothub
     * would send to the controller, and needs cameraInfo to be set.
     */
    public void setChimePlan(String chimePlanList, final ISetDeviceParamsCallback callback) {
        UserRequestManager.getInstance().setChimePlanList(cameraInfo.getSnNum(), chimePlanList, this, new IStringResultCallback() {

            @Override
            public void onSuccess(String result) {
                if (mDeviceParams != null) {
                    mDeviceParams.setChimePlanList(chimePlanList);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                callback.onFailed(code, error);
            }
        });
    }

    /**
     * enable and pwd travel together on both routes and are cached together, so the cached
     * password always belongs to the last accepted call.
     */
    public void setOnvif(int enable, String pwd, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setOnvif(cameraInfo.getSnNum(), enable, pwd, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setOnvifEnable(enable);
                        mDeviceParams.setOnvifPwd(pwd);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setOnvif(enable, pwd, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setOnvifEnable(enable);
                        mDeviceParams.setOnvifPwd(pwd);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * enable goes to the H265 property on the property route and to controller.setVideoEncoding
     * otherwise; the cache field is h265Enable.
     */
    public void setVideoEncoding(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setH265Enable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setH265Enable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setVideoEncoding(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setH265Enable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Sends enable and sensitivity in one request, and on the controller route the method is
     * setMotion. Both values are cached after success.
     */
    public void setMotionDetection(int enable, int sensitivity, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setMotionDetection(cameraInfo.getSnNum(), enable, sensitivity, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setMotionDetEnable(enable);
                        mDeviceParams.setMotionDetSensitivity(sensitivity);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMotion(enable, sensitivity, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setMotionDetEnable(enable);
                        mDeviceParams.setMotionDetSensitivity(sensitivity);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * PIR counterpart of setMotionDetection, pairing enable and sensitivity in the same way.
     */
    public void setPirDetection(int enable, int sensitivity, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setPirDetection(cameraInfo.getSnNum(), enable, sensitivity, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setPirDetEnable(enable);
                        mDeviceParams.setPirDetSensitivity(sensitivity);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setPirDetection(enable, sensitivity, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setPirDetEnable(enable);
                        mDeviceParams.setPirDetSensitivity(sensitivity);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The cache's public roiInfo field is set to the caller's own object, not a copy, so later
     * changes to that object also show in the cache.
     */
    public void setAlarmArea(RoiInfo roiInfo, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAlarmArea(cameraInfo.getSnNum(), roiInfo, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.roiInfo =roiInfo;
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAlarmArea(roiInfo, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.roiInfo =roiInfo;
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * frequency passes unchanged and is cached as alarmFrequency.
     */
    public void setAlarmFrequency(int frequency, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setAlarmFrequency(cameraInfo.getSnNum(), frequency, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setAlarmFrequency(frequency);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setAlarmFrequency(frequency, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setAlarmFrequency(frequency);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Sound counterpart of setMotionDetection: enable and sensitivity are sent and cached
     * together.
     */
    public void setSoundDetection(int enable, int sensitivity, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSoundDetection(cameraInfo.getSnNum(), enable, sensitivity, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setSoundDetEnable(enable);
                        mDeviceParams.setSoundDetSensitivity(sensitivity);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSoundDetection(enable, sensitivity, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setSoundDetEnable(enable);
                        mDeviceParams.setSoundDetSensitivity(sensitivity);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * A single flag sent on either route and cached as cryDetEnable.
     */
    public void setCryDetection(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setCryDetEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setCryDetEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setCryDetection(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setCryDetEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * On the property route only the detection flag is sent. The controller route sets detection
     * and frame together, so it needs the cache to supply the current frame flag, and it fails
     * with 101 "DeviceParams is null" until getDeviceParams has run.
     */
    public void setHumanDetection(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setHumanDetEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanDetEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            if (mDeviceParams == null) {
                callback.onFailed(101, "DeviceParams is null");
                return;
            }
            // Example: with cached humanFrameEnable 1, setHumanDetection(0) sends (0, 1) to the
            // controller, which keeps the frame setting.
            controller.setHumanDetection(enable, mDeviceParams.getHumanFrameEnable(), new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanDetEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Daytime flag, cached as humanDetDayEnable; unlike setHumanDetection, it needs no cache on
     * either route.
     */
    public void setHumanDetectionDay(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setHumanDetDay(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanDetDayEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setHumanDetectionDay(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanDetDayEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Night counterpart of setHumanDetectionDay, cached as humanDetNightEnable.
     */
    public void setHumanDetectionNight(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setHumanDetNight(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanDetNightEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setHumanDetectionNight(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanDetNightEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The controller route reuses controller.setHumanDetection, with the cached detection flag
     * first and the new frame flag second, so it also needs the cache.
     */
    public void setHumanFrame(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setHumanFrameEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanFrameEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            if (mDeviceParams == null) {
                callback.onFailed(101, "DeviceParams is null");
                return;
            }
            // Example: with cached humanDetEnable 1, setHumanFrame(0) sends (1, 0), which keeps
            // detection on.
            controller.setHumanDetection(mDeviceParams.getHumanDetEnable(), enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanFrameEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * A single flag on either route, cached as humanTrackEnable.
     */
    public void setHumanTrack(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setHumanTrackEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanTrackEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setHumanTrack(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setHumanTrackEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * volume is sent unchanged, with no range check here, and cached as speakVolume.
     */
    public void setSpeakVolume(int volume, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setSpeakVolume(cameraInfo.getSnNum(), volume, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setSpeakVolume(volume);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setSpeakVolume(volume, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setSpeakVolume(volume);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * An action with nothing to cache: success on either route only calls onSuccess.
     */
    public void unlockBattery(final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().unlockBattery(cameraInfo.getSnNum(), this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.unlockBattery(new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * An action with no cached value; unbindWirelessChime below has the same shape.
     */
    public void bindWirelessChime(final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().bindWirelessChime(cameraInfo.getSnNum(), this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.bindWirelessChime(new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Mirrors bindWirelessChime: the property result string is dropped, and nothing is cached.
     */
    public void unbindWirelessChime(final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().unbindWirelessChime(cameraInfo.getSnNum(), this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.unbindWirelessChime(new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * volume is sent unchanged, with no range check here, and cached as wirelessChimeVolume.
     */
    public void setWirelessChimeVolume(int volume, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWirelessChimeVolume(cameraInfo.getSnNum(), volume, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setWirelessChimeVolume(volume);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setWirelessChimeVolume(volume, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setWirelessChimeVolume(volume);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The chime song is picked by name; the property route sends it as the selected-song property,
     * and the name is cached on both routes.
     */
    public void setWirelessChimeSong(String chimeName, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWirelessChimeSelectSong(cameraInfo.getSnNum(), chimeName, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setWirelessChimeSelectSong(chimeName);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });

        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setWirelessChimeSong(chimeName, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setWirelessChimeSelectSong(chimeName);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }

    }

    /**
     * Device-scoped variant of the sn overload of setWirelessChimeEnable; only this one updates
     * the cache.
     */
    public void setWirelessChimeEnable(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setWirelessChimeEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setWirelessChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setWirelessChimeEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setWirelessChimeEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The flag passes unchanged and is cached as cloudUploadEnable.
     */
    public void setCloudUploadEnable(int enable, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setCloudUploadEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.setCloudUploadEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setCloudUploadEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.setCloudUploadEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The property route does a full parameter fetch, replacing the cache just as getDeviceParams
     * would, and then returns only musicVolume; a null result gives 101. The controller route
     * hands the caller's callback to the controller and leaves the cache unchanged.
     */
    public void getMusicVolume(IGetMusicVolumeCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().getIotProperty(cameraInfo.getSnNum(), this, new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        mDeviceParams = deviceParams;
                        callback.onSuccess(mDeviceParams.getMusicVolume());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getMusicVolume(callback);
        }
    }

    /**
     * Nothing is cached on either route; the controller gets the caller's callback directly.
     */
    public void setMusicVolume(int volume, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setMusicVolume(cameraInfo.getSnNum(), volume, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMusicVolume(volume, callback);
        }
    }

    /**
     * On the property route type is ignored: the request plays musicID and onSuccess echoes that
     * id. On the controller route musicID is ignored and type goes to controller.switchMusic;
     * playPreviousMusic and playNextMusic call it with 0 and 1.
     */
    public void switchMusic(String musicID, int type, IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().playMusicControl(cameraInfo.getSnNum(), musicID, "play", this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(musicID);
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.switchMusic(type, callback);
        }
    }

    /**
     * On the property route the caller must pass the previous track's id, since the request simply
     * plays musicID; on the controller route this calls switchMusic(0).
     */
    public void playPreviousMusic(String musicID, IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().playMusicControl(cameraInfo.getSnNum(), musicID, "play", this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(musicID);
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.switchMusic(0, callback);
        }
    }

    /**
     * Same as playPreviousMusic, but the controller route calls switchMusic(1) and the property
     * route needs the next track's id.
     */
    public void playNextMusic(String musicID, IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().playMusicControl(cameraInfo.getSnNum(), musicID, "play", this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(musicID);
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.switchMusic(1, callback);
        }
    }

    /**
     * Both routes play musicID; the property route echoes the id to onSuccess.
     */
    public void playMusic(String musicID, IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().playMusicControl(cameraInfo.getSnNum(), musicID, "play", this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(musicID);
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.playMusic(musicID, callback);
        }
    }

    /**
     * The property route sends "pause" with musicID and echoes the id; controller.pauseMusic takes
     * no id.
     */
    public void pauseMusic(String musicID, IControlMusicCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().playMusicControl(cameraInfo.getSnNum(), musicID, "pause", this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess(musicID);
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.pauseMusic(callback);
        }
    }

    /**
     * Has no isMqttConnected check of its own, but refreshProperty has one, so with MQTT down the
     * property route returns without any callback.
     */
    public void getPlayMusicStatus(IRefreshMusicStatusCallback callback) {
        if (isIothub()) {
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshMusicStatusCallback(callback);
            List<String> properties = new ArrayList<>();
            properties.add(IotConstants.musicStatus);
            FenrofenUser.getInstance().refreshProperty(cameraInfo.getSnNum(), properties, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getPlayMusicStatus(callback);
        }
    }

    /**
     * playMode is a numeric string on the property route and goes to the controller as text;
     * onSuccess receives an empty string on the property route.
     */
    public void setMusicPlayMode(String playMode, IControlMusicCallback callback) {
        if (isIothub()) {
            // Integer.valueOf throws NumberFormatException for non-numeric or null input, before
            // any request is sent; "2" becomes 2.
            UserRequestManager.getInstance().setMusicPlayMode(cameraInfo.getSnNum(), Integer.valueOf(playMode), this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    callback.onSuccess("");
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setMusicPlayMode(playMode, callback);
        }
    }

    /**
     * Floodlight on/off; the value lands in the nested flightParams of the cache, and the
     * controller method is setFlightEnable.
     */
    public void setFlightLightStatus(int enable, ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightLightStatus(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setLightStatus(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setLightStatus(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Neither route updates the cache for the siren.
     */
    public void setFlightSirenEnable(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightSirenEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightSiren(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Cached in flightParams as pirEnable on both routes.
     */
    public void setFlightPirEnable(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightPirEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setPirEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightPirEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setPirEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * duration passes unchanged and is cached in flightParams as pirDuration.
     */
    public void setFlightPirDuration(int duration, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightPirDuration(cameraInfo.getSnNum(), duration, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setPirDuration(duration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightPirDuration(duration, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setPirDuration(duration);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * enable, from and to go in one request and are cached together; from and to are strings
     * passed as given, with no format check here.
     */
    public void setFlightSchedule(int enable, String from, String to, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightSchedule(cameraInfo.getSnNum(), enable, from, to, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setScheduleEnable(enable);
                        mDeviceParams.flightParams.setScheduleFrom(from);
                        mDeviceParams.flightParams.setScheduleTo(to);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightSchedule(enable, from, to, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setScheduleEnable(enable);
                        mDeviceParams.flightParams.setScheduleFrom(from);
                        mDeviceParams.flightParams.setScheduleTo(to);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * The brightness value passes unchanged and is cached in flightParams.
     */
    public void setFlightBrightness(int flightBrightness, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightBrightness(cameraInfo.getSnNum(), flightBrightness, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setBrightness(flightBrightness);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });

        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightBrightness(flightBrightness, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if (mDeviceParams != null) {
                        mDeviceParams.flightParams.setBrightness(flightBrightness);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Same shape as getWifiStrength, for the flight light status property. The controller route
     * reads the light status from flightParams after a full fetch that replaces the cache.
     */
    public void getFlightLightStatus(IRefreshFlightCallback callback) {
        if (!isMqttConnected())
            return;
        if (isIothub()) {
            FenrofenSdk.getInstance().getMqttMessageHandler().setRefreshFlightCallback(callback);
            List<String> properties = new ArrayList<>();
            properties.add(IotConstants.flightLightStatus);
            FenrofenUser.getInstance().refreshProperty(cameraInfo.getSnNum(), properties, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.getDeviceParams(new IGetDeviceParamsCallback() {
                @Override
                public void onSuccess(DeviceParams deviceParams) {
                    if (deviceParams == null) {
                        callback.onFailed(101, "Parse json error");
                    } else {
                        mDeviceParams = deviceParams;
                        callback.onSuccess(mDeviceParams.flightParams.getLightStatus());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Makes no route choice: it always sends the property request for cameraInfo's serial. On
     * success the value goes into voiceBellParams through setSleetDelay.
     */
    public void setBellSleepDelay(int bellSleepDelay, final ISetDeviceParamsCallback callback) {
        UserRequestManager.getInstance().setBellSleepDelay(cameraInfo.getSnNum(), bellSleepDelay, this, new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                if (mDeviceParams != null) {
                    mDeviceParams.voiceBellParams.setSleetDelay(bellSleepDelay);
                }
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                callback.onFailed(code, error);
            }
        });
    }

    /**
     * Both routes call the flight sound-light alarm methods; the value is cached as
     * soundLightEnable.
     */
    public void setFloodCameraVoiceLightAlarmEnable(int enable, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightSoundLightAlarmEnable(cameraInfo.getSnNum(), enable, this, new IStringResultCallback() {

                @Override
                public void onSuccess(String result) {
                    if(mDeviceParams != null){
                        mDeviceParams.setSoundLightEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightSoundLightAlarmEnable(enable, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if(mDeviceParams != null){
                        mDeviceParams.setSoundLightEnable(enable);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }

    /**
     * Type counterpart of the enable setter above, cached as soundLightType.
     */
    public void setFloodCameraVoiceLightAlarmType(int type, final ISetDeviceParamsCallback callback) {
        if (isIothub()) {
            UserRequestManager.getInstance().setFlightSoundLightAlarmType(cameraInfo.getSnNum(), type, this, new IStringResultCallback() {
                @Override
                public void onSuccess(String result) {
                    if(mDeviceParams != null){
                        mDeviceParams.setSoundLightType(type);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onError(int code, String error) {
                    callback.onFailed(code, error);
                }
            });
        } else {
            if (controller == null) {
                callback.onFailed(101, "FenrofenDeviceController is null");
                return;
            }
            controller.setFlightSoundLightAlarmType(type, new ISetDeviceParamsCallback() {
                @Override
                public void onSuccess() {
                    if(mDeviceParams != null){
                        mDeviceParams.setSoundLightType(type);
                    }
                    callback.onSuccess();
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    callback.onFailed(errorCode, errorMessage);
                }
            });
        }
    }


}
