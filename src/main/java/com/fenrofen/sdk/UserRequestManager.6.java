package com.fenrofen.sdk;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceUpgradeInfo;
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback;
import com.fenrofen.sdk.callback.IDealSystemCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback;
import com.fenrofen.sdk.callback.IPushStatusCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.ArrayList;
import org.json.JSONException;

/**
 * Each method posts form parameters to FenrofenSmartSdk.apiServer plus a path, passing the same path
 * to getOKHttpHeader, and hands the tag to the request. A result code of 1001 is the only one
 * treated as success. Any other code goes to onError with the server's code and message.
 */
public class UserRequestManager {

	/**
	 * Sends the accept or reject decision as dealFlag Y or N for the given system message and
	 * friend.
	 */
	void dealFriend(long msgId, long friendId, boolean accepted, IDealSystemCallback callback, Object tag) {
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
                .execute(new StringCallback((body,StatusCode)->{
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
    void dealShareDevice(long msgId, long friendId, long deviceId, boolean accepted, IDealSystemCallback callback, Object tag) {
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
                .execute(new StringCallback((body,StatusCode)->{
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
                .execute(new StringCallback((body,StatusCode)->{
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
                        camera.setUserID(Long.valueOf(body.toJsonObject().optString("userID", "")));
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
                                          public void callback(ResponseData body, int StatusCode) {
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
                                          public void callback(ResponseData body, int StatusCode) {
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
        Logger.i("tag","--->checkUpgrade:"+params.getParams().toString());
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/selectDeviceVersion.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/selectDeviceVersion.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((body,StatusCode)->{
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
                                              public void callback(ResponseData body, int StatusCode) {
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
                                              public void callback(ResponseData body, int StatusCode) {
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
                    .execute(new StringCallback((body,StatusCode)->{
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
                                              public void callback(ResponseData body, int StatusCode) {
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
                .execute(new StringCallback((body,StatusCode)->{
                    if(body.getResultCode() == 1001) {
                        int pushMode1 = body.toJsonObject().optInt("closePush", 0);
                        callback.onSuccess(pushMode1);
                    }else {
                        callback.onError(body.getResultCode(), body.getMessage());
                    }
                }));
    }
}
