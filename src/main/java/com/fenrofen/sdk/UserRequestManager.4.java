package com.fenrofen.sdk;
import android.text.TextUtils;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IAvatarCallback;
import com.fenrofen.sdk.callback.IDevListCallback;
import com.fenrofen.sdk.callback.IGetFriendCallback;
import com.fenrofen.sdk.callback.ILogoutCallback;
import com.fenrofen.sdk.callback.IQueryDeviceListForFriendCallback;
import com.fenrofen.sdk.callback.IResetPasswordCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.session.SessionCache;
import com.fenrofen.sdk.utils.DesUtils;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;

public class UserRequestManager {
    private String TAG = UserRequestManager.class.getSimpleName();

    private SessionCache mUserModel;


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
                    .setParams(params.getParams(), new boolean[0]);
            request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updatePassword2"));
            request.setTag(tag);
            request.enqueue(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    if (data.toJsonObject().has("result")) {
                        BaseJSONObject obj = data.toJsonObject().optBaseJSONObject("result");
                        UserInfo info = JsonUtil.getUserInfo(obj);
                        info.setApiServer(FenrofenSmartSdk.apiServer);
                        info.setPartnerId(FenrofenSmartSdk.partnerId);
                        MqttInfo mqttInfo = new MqttInfo();
                        if (obj.has("mqtt")) {
                            BaseJSONObject jsonObject = obj.optBaseJSONObject("mqtt");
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
        Logger.i(TAG, "--->resetAccountPassword2:" + params.getParams().toString());
        try {
            params.putParam("password", DesUtils.encode(newPsw));
            PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/fenrofen/app/passwd")
                    .setParams(params.getParams(), new boolean[0]);
            request.setHeaders(SdkUtils.getOKHttpHeader("/fenrofen/app/passwd"));
            request.setTag(tag);
            request.enqueue(new StringCallback((data, id) -> {
                Logger.i(TAG, "--->resetAccountPassword2:" + data.getResultCode());
                if (data.getResultCode() == 1001) {
                    if (data.toJsonObject().has("result")) {
                        BaseJSONObject obj = data.toJsonObject().optBaseJSONObject("result");
                        UserInfo info = JsonUtil.getUserInfo(obj);
                        info.setApiServer(FenrofenSmartSdk.apiServer);
                        info.setPartnerId(FenrofenSmartSdk.partnerId);
                        MqttIotInfo mqttInfo = new MqttIotInfo();
                        if (obj.has("iot")) {
                            BaseJSONObject jsonObject = obj.optBaseJSONObject("iot");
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
                    .setParams(params.getParams(), new boolean[0]);
            request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updatePassword"));
            request.setTag(tag);
            request.enqueue(new StringCallback((data, id) -> {
                if (data.getResultCode() == 1001) {
                    if (data.toJsonObject() != null) {
                        BaseJSONObject obj = data.toJsonObject();
                        UserInfo info = JsonUtil.getUserInfo(obj);
                        info.setApiServer(FenrofenSmartSdk.apiServer);
                        info.setPartnerId(FenrofenSmartSdk.partnerId);
                        MqttInfo mqttInfo = new MqttInfo();
                        if (obj.has("mqtt")) {
                            BaseJSONObject jsonObject = obj.optBaseJSONObject("mqtt");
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/user/recycle/mark");
        request.setHeaders(SdkUtils.getOKHttpHeader("/pps/user/recycle/mark"));
        request.setParams(params.getParams(), new boolean[0]).setTag(tag);
        request.enqueue(new StringCallback((data, code) -> {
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getDevice.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/getDevice.action"));
        request.setParams(params.getParams(), new boolean[0]).setTag(tag);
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
                final ArrayList<String> dps_get_paras = new ArrayList<>();
                dps_get_paras.add("118");
                for (CameraInfo cameraInfo : lists) {
                    if (cameraInfo.isIot() && !cameraInfo.isLowPowerDevice() && !cameraInfo.isAsFriend()) {
                        CameraIotsInfo iotsInfo = new CameraIotsInfo();
                        iotsInfo.setSn(cameraInfo.getSnNum());
                        iotsInfo.setDpGetParas(dps_get_paras);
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
                            BaseJSONObject object = null;
                            try {
                                object = new BaseJSONObject(inResult);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String result = object.getString("result");
                            Map<String,Map<String, Object>> map = GsonUtil.fromJson(result, Map.class);
                            Set<String> keys = map.keySet();
                            for(String key:keys){
                                for (CameraInfo cameraInfo : lists) {
                                    if (key.equals(cameraInfo.getSnNum())) {
                                        Object typeObject = map.get(key).get("118");
                                        int nightMode = 0;
                                        if(typeObject instanceof Double){
                                            Double d = (Double)typeObject;
                                            nightMode = d.intValue();

                                        }else if(typeObject instanceof String){
                                            nightMode = Integer.valueOf((String) typeObject);
                                        }else if(typeObject instanceof Integer){
                                            nightMode = (int) typeObject;
                                        }
                                        cameraInfo.setSleepModeByCode(nightMode);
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/logOut.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/logOut.action"));
        request.setParams(params.getParams(), new boolean[0]).setTag(tag);
        request.enqueue(new StringCallback((data, code) -> {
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updateNickName.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updateNickName.action"));
        request.setParams(params.getParams(), new boolean[0]).setTag(tag);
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updateImgUrl.action");
        request.setTag(tag);
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updateImgUrl.action"));
        request.addFiles("image", existImgList);
        request.setParams(new RequestParams().getParams(), new boolean[0]);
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updateImgUrl.action");
        request.setTag(tag);
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updateImgUrl.action"));
        request.addFiles("image", lists);
        request.setParams(new RequestParams().getParams(), new boolean[0]);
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/initFriend.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/initFriend.action"));
        request.setParams(new RequestParams().getParams(), new boolean[0]).setTag(tag);
        request.enqueue(new StringCallback((data, code) -> {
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/insertFriend.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/insertFriend.action"));
        request.setParams(params.getParams(), new boolean[0]).setTag(tag);
        request.enqueue(new StringCallback((data, code) -> {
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteMoreFriend.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/deleteMoreFriend.action"));
        request.setParams(params.getParams(), new boolean[0]).setTag(tag);
        request.enqueue(new StringCallback((data, code) -> {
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/initDetailFriend.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/initDetailFriend.action"));
        request.setParams(params.getParams(), new boolean[0]).setTag(tag);
        request.enqueue(new StringCallback((data, code) -> {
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
        PostRequest request = (PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/updateFriendMark.action");
        request.setHeaders(SdkUtils.getOKHttpHeader("/ppstrongs/updateFriendMark.action"));
        request.setParams(params.getParams(), new boolean[0]).setTag(tag);
        request.enqueue(new StringCallback((data, code) -> {
                if (data.getResultCode() == 1001) {
                    callback.onSuccess();
                } else {
                    callback.onError(data.getResultCode(), data.getMessage());
                }
        }));
    }

}
