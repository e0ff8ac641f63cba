package com.fenrofen.sdk;
import android.text.TextUtils;
import android.util.Log;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.callback.IAddDeviceCallback;
import com.fenrofen.sdk.callback.ICreateQRCodeCallback;
import com.fenrofen.sdk.callback.IDeviceMessageStatusCallback;
import com.fenrofen.sdk.callback.IDeviceStatusCallback;
import com.fenrofen.sdk.callback.IGetTokenCallback;
import com.fenrofen.sdk.callback.INVRStatusCallback;
import com.fenrofen.sdk.callback.IRequestDeviceShareCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IShareForDevCallback;
import com.fenrofen.sdk.callback.ISystemMessageCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.qrcode.QRCodeUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import com.dormelin.ppsplayer.BaseDeviceInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Issues the account and device HTTP calls against FenrofenSmartSdk.apiServer. Each call reports back
 * once through its callback; a result code of 1001 counts as success, and unless a method says
 * otherwise any other code goes to onError with the server's message.
 */
public class UserRequestManager {
    private String TAG = "UserRequestManager";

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
                    .execute(new StringCallback((response, id1) -> {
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
                    .execute(new StringCallback((response, id1) -> {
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
                    .execute(new StringCallback((response, id1) -> {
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
                    .execute(new StringCallback((response, id1) -> {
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
    void checkDeviceStatus(List<CameraInfo> deviceLists, int deviceTypeID, IDeviceStatusCallback callback, Object obj) {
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
                .tag(obj)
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
    void addDevice(final CameraInfo cameraInfo, int deviceTypeID, final IAddDeviceCallback callback, Object obj) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String id = timeZone.getID();
        // The hour part is the raw offset in ms divided down with truncation toward zero, e.g.
        // 28800000 gives 8 and -18000000 gives -5. The default zone's DST shift is not included.
        String format = String.format(Locale.CHINA, "UTC%d:%d", new Object[]{Integer.valueOf((rawOffset / 1000) / 3600), Integer.valueOf(rawOffset % 60)});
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
        params.putParam("timeZone", format);
        params.putParam("region", id);
        // tp is required. Without it no request is sent and onError(-1, "tp is null") runs right
        // away on the caller's thread.
        if (cameraInfo.getTp() != null && !cameraInfo.getTp().isEmpty()) {
            params.putParam("tp", cameraInfo.getTp());
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/addDeviceByUserID.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/addDeviceByUserID.action"))
                    .params(params.getParams())
                    .tag(obj)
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
    void requestDeviceShare(BaseDeviceInfo deviceInfo, final IRequestDeviceShareCallback callback, Object obj) {
        RequestParams params = new RequestParams();
        // Only the serial number is sent. On success the callback gets the snNum echoed in the
        // reply, or an empty string if absent.
        params.putParam("snNum", deviceInfo.getSnNum());

        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/friendshareDeviceBySN.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/friendshareDeviceBySN.action"))
                .params(params.getParams())
                .tag(obj)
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
    void getToken(int type, final IGetTokenCallback callback, Object obj) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String id = timeZone.getID();
        String format = String.format(Locale.CHINA, "UTC%d:%d", new Object[]{Integer.valueOf((rawOffset / 1000) / 3600), Integer.valueOf(rawOffset % 60)});
        // The headers are built from a fresh RequestParams(2), not from params, so the query
        // fields below are not part of the header input.
        RequestParams params = new RequestParams(2);
        params.putParam("region", id);
        params.putParam("timezone", format);
        params.putParam("userID", String.valueOf(getUserInfo().getUserID()));
        params.putParam("type", String.valueOf(type));
        Logger.i("tag", "getToken apiServer:" + FenrofenSmartSdk.apiServer);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getToken")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .retryCount(6)
                .params(params.getParams())
                .tag(obj)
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
    void getToken2(final IGetTokenCallback callback, Object obj) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String id = timeZone.getID();
        String format = String.format(Locale.CHINA, "UTC%d:%d", new Object[]{Integer.valueOf((rawOffset / 1000) / 3600), Integer.valueOf(rawOffset % 60)});
        RequestParams params = new RequestParams(2);
        params.putParam("region", id);
        params.putParam("timezone", format);
        params.putParam("userID", String.valueOf(getUserInfo().getUserID()));
        Logger.i("tag", "getToken apiServer:" + FenrofenSmartSdk.apiServer);
        HttpManager.getRequest(FenrofenSmartSdk.apiServer + "/app/token/get")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .retryCount(6)
                .params(params.getParams())
                .tag(obj)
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
        String format;
        String str = "s:\"%s\",p:\"%s\",t:\"%s\"";
        // With an empty or null serial only the g and t fields are encoded, and code is ignored.
        if (TextUtils.isEmpty(sn)) {
            format = String.format("g:\"G\",t:\"%s\"", new Object[]{type});
        } else {
            if (isAnNeng) {
                // The extra b field is always "1". The plain template has three slots, so the
                // fourth argument is ignored there.
                str = "s:\"%s\",p:\"%s\",t:\"%s\",b:\"%s\"";
            }
            format = String.format(str, new Object[]{sn, code, type, 1});
        }
        // The image is always 284 by 284.
        callback.onSuccess(QRCodeUtil.createQRCode(format, 284, 284, null));
    }


    /**
     * 查询NVR状态
     */
    void checkNvrStatus(List<NVRInfo> nvrLists, INVRStatusCallback callback, Object obj) {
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
                .tag(obj)
                .execute(new StringCallback((response, i2) -> {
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
    void addNvrDevice(final NVRInfo nvrInfo, final IAddDeviceCallback callback, Object obj) {
        TimeZone timeZone = TimeZone.getDefault();
        int rawOffset = timeZone.getRawOffset();
        String id = timeZone.getID();
        String format = String.format(Locale.CHINA, "UTC%d:%d", new Object[]{Integer.valueOf((rawOffset / 1000) / 3600), Integer.valueOf(rawOffset % 60)});
        RequestParams params = new RequestParams();
        params.putParam("nvrUUID", nvrInfo.getDeviceUUID());
        params.putParam("nvrNum", nvrInfo.getSnNum());
        params.putParam("nvrKey", nvrInfo.getHostKey());
        params.putParam("timeZone", format);
        params.putParam("region", id);
        // tp is sent as is, with no empty check unlike addDevice.
        params.putParam("tp", nvrInfo.getTp());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/putNVR.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/putNVR.action"))
                .params(params.getParams())
                .tag(obj)
                .execute(new StringCallback(new ResponseCallback() {
                    @Override
                    public void callback(ResponseData response, int i) {
                        if (response.getResultCode() == 1001) {
                            String id = response.toJsonObject().optString("nvrNum");
                            // The NVR number from the reply is passed where addDevice passes the
                            // device ID, and the third argument is always null.
                            callback.onSuccess(response.getResultCode(), id, null);
                        } else {
                            callback.onError(response.getResultCode(), response.getMessage());
                        }
                    }
                }));
    }

    /**
     * 获取设备消息状态
     */
    void getAlarmMessageStatusForDev(IDeviceMessageStatusCallback callback, Object obj) {
        // No parameters are added; the server selects messages by the request headers alone.
        RequestParams entity = new RequestParams();
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/selectFriendMessageAndDeviceByUserID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectFriendMessageAndDeviceByUserID.action"))
                .params(entity.getParams())
                .tag(obj)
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
    void deleteDevicesAlarmMessage(List<Long> deviceMsgIDs, IResultCallback callback, Object obj) {
        RequestParams entity = new RequestParams();
        // With a null list the request is still sent, but without msgAllDel.
        if (deviceMsgIDs != null) {
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            for (int i = 0; i < deviceMsgIDs.size(); i++) {
                array.put(deviceMsgIDs.get(i));
            }
            try {
                object.put("deviceMsgMoreDel", array);
                // systemMsgFlag is always false here, so this call only targets device messages.
                object.put("systemMsgFlag", false);
            } catch (JSONException e) {
                Logger.e(UserRequestManager.class.getName(), e.getMessage());
            }
            entity.putParam("msgAllDel", object.toString());
        }

        System.out.println("=====params:" + entity.getParams());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/deleteMoreMessage.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/deleteMoreMessage.action"))
                .params(entity.getParams())
                .tag(obj)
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
    void getSystemMessage(ISystemMessageCallback callback, Object obj) {
        RequestParams params = new RequestParams();
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/selectSystemMessageByUserID.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectSystemMessageByUserID.action"))
                .params(params.getParams())
                .tag(obj)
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
    void deleteSystemMessage(List<String> msgIDs, IResultCallback callback, Object obj) {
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
                .tag(obj)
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
}
