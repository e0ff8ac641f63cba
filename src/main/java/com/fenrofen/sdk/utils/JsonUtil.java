/*
 * Converts server, IoT-property and P2P JSON replies into the SDK's bean objects and a few plain
 * values, with one static parser for each reply shape. Most list parsers walk an array by index
 * and hand each element to a private single-object parser, so the result keeps the array order.
 * getAlarmEventList is the exception: it merges three arrays by time of day. Missing keys fall
 * back to the defaults passed to the opt calls, and nested payloads that arrive as JSON text are
 * parsed again where they are read. The class holds no state between calls.
 */
package com.fenrofen.sdk.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.ChimeInfo;
import com.fenrofen.sdk.bean.CloudPriceInfo;
import com.fenrofen.sdk.bean.CloudServiceInfo;
import com.fenrofen.sdk.bean.DealFriendResultInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import com.fenrofen.sdk.bean.DeviceMessageStatus;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FlightParams;
import com.fenrofen.sdk.bean.IotPropertyInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenFriend;
import com.fenrofen.sdk.bean.FenrofenMusic;
import com.fenrofen.sdk.bean.FenrofenSharedDevice;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.NvrDeviceStatusInfo;
import com.fenrofen.sdk.bean.OrderInfo;
import com.fenrofen.sdk.bean.ResultInfo;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.bean.ShareDeviceInfo;
import com.fenrofen.sdk.bean.ShareFriendInfo;
import com.fenrofen.sdk.bean.ShareMessage;
import com.fenrofen.sdk.bean.ShareUserInfo;
import com.fenrofen.sdk.bean.SleepTimeInfo;
import com.fenrofen.sdk.bean.SystemMessage;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.bean.VersionInfo;
import com.fenrofen.sdk.bean.VisitorMessage;
import com.fenrofen.sdk.bean.VoiceMailInfo;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.dormelin.ppsplayer.BaseDeviceInfo;
import com.dormelin.ppsplayer.VideoTimeRecord;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    /**
     * Returns an empty UserInfo rather than null when jsonObject is null, so callers can read it
     * without a null check. Every other field comes from the key of the same name; soundFlag
     * defaults to "0" and ringDuration to "40" when absent.
     */
    public static UserInfo getUserInfo(BaseJSONObject jsonObject) {
        UserInfo userInfo = new UserInfo();
        if (jsonObject == null) {
            return userInfo;
        }
        userInfo.setUserID(jsonObject.optLong("userID", 0));
        userInfo.setNickName(jsonObject.optString("nickName", ""));
        userInfo.setImageUrl(jsonObject.optString("imageUrl", ""));
        userInfo.setUserToken(jsonObject.optString("userToken", ""));
        userInfo.setUserAccount(jsonObject.optString("userAccount", ""));
        userInfo.setJpushAlias(jsonObject.optString("jpushAlias", ""));
        userInfo.setSoundFlag(jsonObject.optString("soundFlag", "0"));
        userInfo.setClientID(jsonObject.optString("clientID", ""));
        userInfo.setCountryCode(jsonObject.optString("countryCode", "")); //国家码
        userInfo.setPhoneCode(jsonObject.optString("phoneCode", ""));
        userInfo.setLoginType(jsonObject.optInt("loginType", 0));
        userInfo.setRingDuration(jsonObject.optString("ringDuration", "40"));
        return userInfo;
    }

    /**
     * Maps one device record to a CameraInfo. Unlike getUserInfo there is no null guard, so
     * jsonObject must be non-null. Flat keys are read first. Then the encoded wifiName and the
     * capability text are unpacked, and capability values overwrite earlier ones that set the same
     * field, as md does. Fields the capability step never reaches keep whatever CameraInfo starts
     * with.
     */
    public static CameraInfo getCameraInfo(BaseJSONObject jsonObject) {
        CameraInfo cameraInfo = new CameraInfo();
        cameraInfo.setDeviceUUID(jsonObject.optString("deviceUUID", ""));
        cameraInfo.setAddStatus(jsonObject.optInt("addStatus", 0));
        // Factory is 9 only when deviceP2P is exactly "ppcs" (case-sensitive); any other value,
        // including a missing key, gives 3. deviceP2P itself is stored unchanged further down.
        cameraInfo.setFactory("ppcs".equals(jsonObject.optString("deviceP2P", "")) ? 9 : 3);
        cameraInfo.setDeviceName(jsonObject.optString("deviceName", ""));
        cameraInfo.setDeviceIconGray(jsonObject.optString("deviceTypeNameGray", ""));
        cameraInfo.setDeviceIcon(jsonObject.optString("deviceTypeName", ""));
        cameraInfo.setDeviceID(jsonObject.optString("deviceID", ""));
        cameraInfo.setHostKey(jsonObject.optString("hostKey", ""));
        cameraInfo.setHostKey1(jsonObject.optString("hostKey1", ""));
        cameraInfo.setUserAccount(jsonObject.optString("userAccount", ""));
        cameraInfo.setMd(jsonObject.optInt("md", -1));
        cameraInfo.setSnNum(jsonObject.optString("snNum", ""));
        cameraInfo.setTp(jsonObject.optString("tp", ""));
        cameraInfo.setInitstring(jsonObject.optString("p2pInit", ""));
        // protocolVersion and devTypeID both fall back to 2 when absent, unlike getDeviceInfo,
        // where protocolVersion falls back to 1.
        cameraInfo.setProtocolVersion(jsonObject.optInt("protocolVersion", 2));
        cameraInfo.setDevTypeID(jsonObject.optInt("devTypeID", 2));
        // devStatus is treated as a flag: any non-zero value, such as 1 or 2, makes state true,
        // while 0 or a missing key makes it false.
        cameraInfo.setState(jsonObject.optInt("devStatus", 0) != 0);
        cameraInfo.setBellVoiceURL(jsonObject.optString("bellVoice", ""));
        cameraInfo.setNvrPort(jsonObject.optInt("nvrPort", -1));
        cameraInfo.setDeviceP2P(jsonObject.optString("deviceP2P", ""));
        cameraInfo.setFirmID(jsonObject.optString("firmID", ""));
        cameraInfo.setNvrID(jsonObject.optInt("nvrID", 0));
        cameraInfo.setNvrKey(jsonObject.optString("nvrKey", ""));
        cameraInfo.setNvrUUID(jsonObject.optString("nvrUUID", ""));
        cameraInfo.setTrialCloud(jsonObject.optInt("trialCloud", 0));
        cameraInfo.setTimeZone(jsonObject.optString("timeZone", ""));
        cameraInfo.setDeviceVersionID(jsonObject.optString("deviceVersionID", ""));
        cameraInfo.setBindingTy(jsonObject.optString("isBindingTY","N"));
        // The payload key here is cloudstatus in lower case. It falls back to -1 when absent, as
        // do nvrPort, radius and msgID.
        cameraInfo.setCloudStatus(jsonObject.optInt("cloudstatus", -1));
        // userID falls back to 1 here, not 0 as in getUserInfo.
        cameraInfo.setUserID(jsonObject.optLong("userID", 1L));
        cameraInfo.setAsFriend(jsonObject.optBoolean("asFriend", false));
        cameraInfo.setHasAlertMsg(jsonObject.optBoolean("hasAlertMsg", false));
        cameraInfo.setUpdateVersion(jsonObject.optBoolean("updateVersion", false));
        cameraInfo.setNvrNum(jsonObject.optString("nvrNum", ""));
        cameraInfo.setRadius(jsonObject.optInt("radius", -1));
        // Coordinates arrive as strings and are turned into doubles; a missing key yields 200.0
        // for each. A present but non-numeric string makes Double.valueOf throw
        // NumberFormatException, which is not caught in this method.
        cameraInfo.setLatitude(Double.valueOf(jsonObject.optString("latitude", "200")));
        cameraInfo.setLongitude(Double.valueOf(jsonObject.optString("longitude", "200")));
        cameraInfo.setMsgID(jsonObject.optLong("msgID", -1));
        // sleep is kept as a string defaulting to "off", and closePush as an int defaulting to 0.
        cameraInfo.setSleep(jsonObject.optString("sleep","off"));
        cameraInfo.setClosePush(jsonObject.optInt("closePush",0));
        // The raw wifiName and wifiPwd strings go into the chime fields unchanged; the same
        // wifiName is decoded separately below for the camera's own Wi-Fi fields.
        cameraInfo.setChimeWifiName(jsonObject.optString("wifiName",""));
        cameraInfo.setChimeWifiPwd(jsonObject.optString("wifiPwd",""));
        // Both an empty value and the literal text "null" become "", so after this step the field
        // holds either a real id or an empty string.
        String relayLicenseId = jsonObject.optString("relayLicenseID", "");
        if(!TextUtils.isEmpty(relayLicenseId) && !relayLicenseId.equals("null")){
            cameraInfo.setRelayLicenseID(relayLicenseId);
        }else{
            cameraInfo.setRelayLicenseID("");
        }
        cameraInfo.setDevTypeID(jsonObject.optInt("devTypeID", 2));
        // The payload key is spelled updatePersion and defaults to "N".
        cameraInfo.setUpdatePersion(jsonObject.optString("updatePersion", "N"));
        cameraInfo.setRegion(jsonObject.optString("region",""));

        // wifiName holds encoded text; after BaseUtils.getDecodeString it must be a JSON object
        // whose ssid and bssid become wifiName and wifiMac. A null decode result skips this step.
        // Decoded text that is not valid JSON is only logged and leaves both fields unset.
        String wifiName = jsonObject.optString("wifiName", "");
        if(wifiName != null && !wifiName.isEmpty()){
            String decodedWifi = BaseUtils.getDecodeString(wifiName);
            if(decodedWifi != null){
                try {
                    BaseJSONObject ssidObj = new BaseJSONObject(decodedWifi);
                    cameraInfo.setWifiName(ssidObj.optString("ssid",""));
                    cameraInfo.setWifiMac(ssidObj.optString("bssid",""));
                } catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

        // The capability value is JSON text holding a version number and a nested caps object.
        // Each flag in caps falls back to -1 when absent, so an unreported capability reads as -1.
        if(jsonObject.has("capability")){
            String capabilityStr = jsonObject.optString("capability");
            try {
                BaseJSONObject capabilityObj = new BaseJSONObject(capabilityStr);
                // ver falls back to -1 when the capability object carries none.
                cameraInfo.setVer(capabilityObj.optInt("ver",-1));

                String caps = capabilityObj.optString("caps");
                // caps is fetched as text and parsed again as its own object. A failure here lands
                // in the same catch as a failure of the outer parse, so the repair path below
                // handles both.
                BaseJSONObject capsObj = new BaseJSONObject(caps);
                cameraInfo.setVtk(capsObj.optInt("vtk",-1));
                cameraInfo.setFcr(capsObj.optInt("fcr",-1));//fcr
                cameraInfo.setDcb(capsObj.optInt("dcb",-1));
                // Whenever the capability parse gets this far, md from caps replaces the top-level
                // md read earlier.
                cameraInfo.setMd(capsObj.optInt("md",-1));
                cameraInfo.setPtz(capsObj.optInt("ptz",-1));
                cameraInfo.setTmpr(capsObj.optInt("tmpr",-1));
                cameraInfo.setHmd(capsObj.optInt("hmd",-1));
                cameraInfo.setPir(capsObj.optInt("pir",-1));
                cameraInfo.setCst(capsObj.optInt("cst",-1));
                cameraInfo.setGeo(capsObj.optInt("geo",-1));

                cameraInfo.setNst(capsObj.optInt("nst",-1));
                cameraInfo.setEvs(capsObj.optInt("evs",-1));
                cameraInfo.setVst(capsObj.optInt("vst",-1));
                cameraInfo.setBtl(capsObj.optInt("btl",-1));
                cameraInfo.setCse(capsObj.optInt("cse",-1));

                cameraInfo.setDnm(capsObj.optInt("dnm", -1));
                cameraInfo.setLed(capsObj.optInt("led", -1));
                cameraInfo.setSvc(capsObj.optInt("svc",-1));
                cameraInfo.setCs2(capsObj.optInt("cs2",-1));
                cameraInfo.setBps(capsObj.optInt("bps", -1));
                cameraInfo.setWfs(capsObj.optInt("wfs",-1));
                cameraInfo.setFlt(capsObj.optInt("flt",-1));
                cameraInfo.setRng(capsObj.optInt("rng",-1));
                cameraInfo.setPwm(capsObj.optInt("pwm",-1));
                cameraInfo.setSd(capsObj.optInt("sd",-1));
                cameraInfo.setOta(capsObj.optInt("ota",-1));
                cameraInfo.setHms(capsObj.optInt("hms",-1));
                cameraInfo.setShd(capsObj.optInt("shd",-1));
                cameraInfo.setFlp(capsObj.optInt("flp",-1));
                cameraInfo.setLcd(capsObj.optInt("lcd",-1));
                cameraInfo.setDlk(capsObj.optInt("dlk",-1));
                cameraInfo.setDor(capsObj.optInt("dor",-1));
                cameraInfo.setLgt(capsObj.optInt("lgt",-1));
                cameraInfo.setChe(capsObj.optInt("che",-1));
                cameraInfo.setSlp(capsObj.optInt("slp",-1));
                cameraInfo.setVec(capsObj.optInt("vec",-1));
                cameraInfo.setBcd(capsObj.optInt("bcd",-1));
                cameraInfo.setPtr(capsObj.optInt("ptr",-1));
                cameraInfo.setPdt(capsObj.optInt("pdt",-1));
                cameraInfo.setCct(capsObj.optInt("cct",-1));
                cameraInfo.setEcs(capsObj.optInt("ecs",-1));
                cameraInfo.setRel(capsObj.optInt("rel",-1));
                cameraInfo.setEsd(capsObj.optInt("esd",-1));
                cameraInfo.setAlp(capsObj.optInt("alp",-1));
                cameraInfo.setSpp(capsObj.optInt("spp",-1));
                cameraInfo.setLtl(capsObj.optInt("ltl",-1));
                cameraInfo.setP2p(capsObj.optInt("p2p",-1));
                cameraInfo.setOvc(capsObj.optInt("ovc", -1));
                cameraInfo.setRen(capsObj.optInt("ren", -1));
                cameraInfo.setWkp(capsObj.optInt("wkp", -1));
                cameraInfo.setRoi(capsObj.optInt("roi", -1));
                cameraInfo.setAfq(capsObj.optInt("afq", -1));

                cameraInfo.setCrm(capsObj.optInt("crm", -1));
                cameraInfo.setFcd(capsObj.optInt("fcd", -1));
                cameraInfo.setSla(capsObj.optInt("sla", -1));

            } catch (JSONException e) {
                e.printStackTrace();
                // "caps" may arrive as a quoted string: unquote it and parse again
                if(capabilityStr.contains("caps")){
                    // The retry only runs when the text mentions caps. Otherwise the capability
                    // fields keep their prior values. Worked example: {"ver":1,"caps":"{"md":1}"}
                    // is not valid JSON. The first replace drops the quote that opens the caps
                    // value, giving ...,"caps":{"md":1}"}. The second replace turns every "} into
                    // }, giving {"ver":1,"caps":{"md":1}}, which parses. The second replace acts
                    // on every occurrence in the text, not only the one closing caps.
                    capabilityStr = capabilityStr.replace("\"caps\":\"", "\"caps\":");
                    capabilityStr = capabilityStr.replace("\"}", "}");

                    try {
                        // The second pass repeats the same field mapping. If the first pass got as
                        // far as setting ver, that value is overwritten by the retried one.
                        BaseJSONObject capabilityObj = new BaseJSONObject(capabilityStr);
                        cameraInfo.setVer(capabilityObj.optInt("ver",-1));

                        String caps = capabilityObj.optString("caps");
                        BaseJSONObject capsObj = new BaseJSONObject(caps);
                        cameraInfo.setVtk(capsObj.optInt("vtk",-1));
                        cameraInfo.setFcr(capsObj.optInt("fcr",-1));//fcr
                        cameraInfo.setDcb(capsObj.optInt("dcb",-1));
                        cameraInfo.setMd(capsObj.optInt("md",-1));
                        cameraInfo.setPtz(capsObj.optInt("ptz",-1));
                        cameraInfo.setTmpr(capsObj.optInt("tmpr",-1));
                        cameraInfo.setHmd(capsObj.optInt("hmd",-1));
                        cameraInfo.setPir(capsObj.optInt("pir",-1));
                        cameraInfo.setCst(capsObj.optInt("cst",-1));
                        cameraInfo.setGeo(capsObj.optInt("geo",-1));

                        cameraInfo.setNst(capsObj.optInt("nst",-1));
                        cameraInfo.setEvs(capsObj.optInt("evs",-1));
                        cameraInfo.setVst(capsObj.optInt("vst",-1));
                        cameraInfo.setBtl(capsObj.optInt("btl",-1));
                        cameraInfo.setCse(capsObj.optInt("cse",-1));

                        cameraInfo.setDnm(capsObj.optInt("dnm", -1));
                        cameraInfo.setLed(capsObj.optInt("led", -1));
                        cameraInfo.setSvc(capsObj.optInt("svc",-1));
                        cameraInfo.setCs2(capsObj.optInt("cs2",-1));
                        cameraInfo.setBps(capsObj.optInt("bps", -1));
                        cameraInfo.setWfs(capsObj.optInt("wfs",-1));
                        cameraInfo.setFlt(capsObj.optInt("flt",-1));
                        cameraInfo.setRng(capsObj.optInt("rng",-1));
                        cameraInfo.setPwm(capsObj.optInt("pwm",-1));
                        cameraInfo.setSd(capsObj.optInt("sd",-1));
                        cameraInfo.setOta(capsObj.optInt("ota",-1));
                        cameraInfo.setHms(capsObj.optInt("hms",-1));
                        cameraInfo.setShd(capsObj.optInt("shd",-1));
                        cameraInfo.setFlp(capsObj.optInt("flp",-1));
                        cameraInfo.setLcd(capsObj.optInt("lcd",-1));
                        cameraInfo.setDlk(capsObj.optInt("dlk",-1));
                        cameraInfo.setDor(capsObj.optInt("dor",-1));
                        cameraInfo.setLgt(capsObj.optInt("lgt",-1));
                        cameraInfo.setChe(capsObj.optInt("che",-1));
                        cameraInfo.setSlp(capsObj.optInt("slp",-1));
                        cameraInfo.setVec(capsObj.optInt("vec",-1));
                        cameraInfo.setBcd(capsObj.optInt("bcd",-1));
                        cameraInfo.setPtr(capsObj.optInt("ptr",-1));
                        cameraInfo.setPdt(capsObj.optInt("pdt",-1));
                        cameraInfo.setCct(capsObj.optInt("cct",-1));
                        cameraInfo.setEcs(capsObj.optInt("ecs",-1));
                        cameraInfo.setRel(capsObj.optInt("rel",-1));
                        cameraInfo.setEsd(capsObj.optInt("esd",-1));
                        cameraInfo.setAlp(capsObj.optInt("alp",-1));
                        cameraInfo.setSpp(capsObj.optInt("spp",-1));
                        cameraInfo.setLtl(capsObj.optInt("ltl",-1));
                        cameraInfo.setP2p(capsObj.optInt("p2p",-1));
                        cameraInfo.setOvc(capsObj.optInt("ovc", -1));
                        cameraInfo.setRen(capsObj.optInt("ren", -1));
                        cameraInfo.setWkp(capsObj.optInt("wkp", -1));
                        cameraInfo.setRoi(capsObj.optInt("roi", -1));
                        cameraInfo.setAfq(capsObj.optInt("afq", -1));

                        cameraInfo.setCrm(capsObj.optInt("crm", -1));
                        cameraInfo.setFcd(capsObj.optInt("fcd", -1));
                        cameraInfo.setSla(capsObj.optInt("sla", -1));
                    } catch (JSONException e1) {
                        // If the repaired text still fails, the error is only logged and the
                        // CameraInfo is returned with the fields it already had.
                        e1.printStackTrace();
                    }
                }
            }
        }
        return cameraInfo;
    }

    /**
     * Returns null, not an empty object, for null input or for text that BaseJSONObject rejects.
     * Callers must null-check, unlike getUserInfo, whose result is never null.
     */
    public static CameraInfo getCameraInfo(String json) {
        if (json == null)
            return null;
        try {
            BaseJSONObject jsonObject = new BaseJSONObject(json);
            return getCameraInfo(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * NVR records use nvr-prefixed keys that are mapped onto the generic device setters: nvrID to
     * deviceID, nvrKey to hostKey, nvrName to deviceName, nvrNum to snNum, nvrUUID to deviceUUID
     * and nvrTypeID to devTypeID, which defaults to 1. userID is read with optInt here, where the
     * camera parser uses optLong.
     */
    private static NVRInfo getNvrInfo(BaseJSONObject jsonObject) {
        NVRInfo nvrInfo = new NVRInfo();
        nvrInfo.setNvrFlag(jsonObject.optInt("nvrFlag", 0));
        nvrInfo.setDeviceID(jsonObject.optString("nvrID", ""));
        nvrInfo.setHostKey(jsonObject.optString("nvrKey", ""));
        nvrInfo.setDeviceName(jsonObject.optString("nvrName", ""));
        nvrInfo.setSnNum(jsonObject.optString("nvrNum", ""));
        nvrInfo.setDeviceUUID(jsonObject.optString("nvrUUID", ""));
        nvrInfo.setNvrVersionID(jsonObject.optString("nvrVersionID", ""));
        nvrInfo.setUserID(jsonObject.optInt("userID", 0));
        nvrInfo.setTp(jsonObject.optString("tp", ""));
        nvrInfo.setAddStatus(jsonObject.optInt("addStatus", 0));

        nvrInfo.setUserAccount(jsonObject.optString("userAccount", ""));
        nvrInfo.setNvrTypeName(jsonObject.optString("nvrTypeName", ""));
        nvrInfo.setNvrTypeNameGray(jsonObject.optString("nvrTypeNameGray", ""));
        nvrInfo.setUpdateVersion(jsonObject.optBoolean("updateVersion", false));
        nvrInfo.setDevTypeID(jsonObject.optInt("nvrTypeID", 1));
        return nvrInfo;
    }

    /**
     * Builds a ChimeInfo from the same base keys getCameraInfo uses, with the same ppcs-to-9
     * factory rule, plus chime-only fields such as mac, timeZone2 and p2pInitApp. The Wi-Fi name
     * and password are stored as received with no decoding step, and no capability text is read.
     */
    private static ChimeInfo getChimeInfo(BaseJSONObject jsonObject) {
        ChimeInfo chimeInfo = new ChimeInfo();
        chimeInfo.setDeviceUUID(jsonObject.optString("deviceUUID", ""));
        chimeInfo.setAddStatus(jsonObject.optInt("addStatus", 0));
        chimeInfo.setFactory("ppcs".equals(jsonObject.optString("deviceP2P", "")) ? 9 : 3);
        chimeInfo.setDeviceName(jsonObject.optString("deviceName", ""));
        chimeInfo.setDeviceIconGray(jsonObject.optString("deviceTypeNameGray", ""));
        chimeInfo.setDeviceIcon(jsonObject.optString("deviceTypeName", ""));
        chimeInfo.setDeviceID(jsonObject.optString("deviceID", ""));
        chimeInfo.setHostKey(jsonObject.optString("hostKey", ""));
        chimeInfo.setHostKey1(jsonObject.optString("hostKey1", ""));
        chimeInfo.setUserAccount(jsonObject.optString("userAccount", ""));
        chimeInfo.setMd(jsonObject.optInt("md", -1));
        chimeInfo.setSnNum(jsonObject.optString("snNum", ""));
        chimeInfo.setTp(jsonObject.optString("tp", ""));
        chimeInfo.setInitstring(jsonObject.optString("p2pInit", ""));
        chimeInfo.setProtocolVersion(jsonObject.optInt("protocolVersion", 2));
        chimeInfo.setDevTypeID(jsonObject.optInt("devTypeID", 2));
        chimeInfo.setState(jsonObject.optInt("devStatus", 0) != 0);
        chimeInfo.setUserID(jsonObject.optLong("userID", 1L));
        chimeInfo.setUpdateVersion(jsonObject.optBoolean("updateVersion", false));
        chimeInfo.setUpdatePersion(jsonObject.optString("updatePersion", "N"));

        chimeInfo.setWifiName(jsonObject.optString("wifiName", ""));
        chimeInfo.setWifiPwd(jsonObject.optString("wifiPwd", ""));
        chimeInfo.setRegion(jsonObject.optString("region", ""));
        chimeInfo.setTimeZone(jsonObject.optString("timeZone", ""));
        chimeInfo.setTimeZone2(jsonObject.optString("timeZone2", ""));
        chimeInfo.setDeviceVersionID(jsonObject.optString("deviceVersionID", ""));
        chimeInfo.setMac(jsonObject.optString("mac", ""));
        chimeInfo.setFirmID(jsonObject.optString("firmID", ""));
        chimeInfo.setDeviceP2P(jsonObject.optString("deviceP2P", ""));
        chimeInfo.setP2pInitApp(jsonObject.optString("p2pInitApp", ""));
        return chimeInfo;
    }

    /**
     * Converts each element in index order with the object overload of getCameraInfo, so the
     * result has exactly jsonArray.length() entries in the same order as the array.
     */
    public static ArrayList<CameraInfo> getCameraInfos(BaseJSONArray jsonArray) {
        ArrayList<CameraInfo> list = new ArrayList<>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            BaseJSONObject jsonObject = jsonArray.getJSONObject(i);
            list.add(getCameraInfo(jsonObject));
        }
        return list;
    }

    /**
     * Same index-order conversion as getCameraInfos, applied to NVR records through getNvrInfo.
     */
    public static ArrayList<NVRInfo> getNvrLists(BaseJSONArray jsonArray) {
        ArrayList<NVRInfo> list = new ArrayList<>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            list.add(getNvrInfo(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * A lighter record than getCameraInfo, holding only identity, icons, host key, serial and
     * state. protocolVersion defaults to 1 here but to 2 in getCameraInfo and getChimeInfo, so the
     * same record can yield different versions depending on which parser reads it.
     */
    private static BaseDeviceInfo getDeviceInfo(BaseJSONObject jsonObject) {
        BaseDeviceInfo deviceInfo = new BaseDeviceInfo();
        deviceInfo.setDeviceUUID(jsonObject.optString("deviceUUID", ""));
        deviceInfo.setDeviceName(jsonObject.optString("deviceName", ""));
        deviceInfo.setDeviceIconGray(jsonObject.optString("deviceTypeNameGray", ""));
        deviceInfo.setDeviceIcon(jsonObject.optString("deviceTypeName", ""));
        deviceInfo.setDeviceID(jsonObject.optString("deviceID", ""));
        deviceInfo.setHostKey(jsonObject.optString("hostKey", ""));
        deviceInfo.setSnNum(jsonObject.optString("snNum", ""));
        deviceInfo.setTp(jsonObject.optString("tp", ""));
        deviceInfo.setProtocolVersion(jsonObject.optInt("protocolVersion", 1));
        deviceInfo.setDevTypeID(jsonObject.optInt("devTypeID", 2));
        deviceInfo.setState(jsonObject.optInt("devStatus", 0) != 0);
        return deviceInfo;
    }

    /**
     * Builds one alarm message. deviceUUID comes from the caller rather than the JSON, so every
     * message in a batch carries the same UUID. The image list is made by splitting imgUrl on
     * commas: "a.jpg,b.jpg" gives two URLs, and the joined string is also kept in imgUrl. An empty
     * imgUrl splits into a single empty string.
     */
    @SuppressLint("SimpleDateFormat")
    private static DeviceAlarmMessage getAlarmMessageInfo(BaseJSONObject jsonObject, String deviceUUID) {
        DeviceAlarmMessage deviceAlarmMessage = new DeviceAlarmMessage();
        deviceAlarmMessage.setDeviceID(jsonObject.optLong("deviceID", 0));
        String imgUrl = jsonObject.optString("imgUrl", "");
        deviceAlarmMessage.addUrl(imgUrl.split(","));
        deviceAlarmMessage.setImgUrl(imgUrl);
        deviceAlarmMessage.setImageAlertType(jsonObject.optInt("imageAlertType", 0));
        deviceAlarmMessage.setDeviceUuid(deviceUUID);
        deviceAlarmMessage.setMsgTypeID(jsonObject.optInt("msgTypeID", 0));
        deviceAlarmMessage.setUserID(jsonObject.optLong("userID", 0));
        deviceAlarmMessage.setUserIDS(jsonObject.optLong("userIDS", 0));
        // devLocalTime is reformatted by getTime, which needs at least 14 characters.
        deviceAlarmMessage.setCreateDate(getTime(jsonObject.optString("devLocalTime", "")));
        // isRead arrives as an int: 0 maps to "N" and any other value to "Y". This matches the
        // string form that getMessageFriendInfo reads directly.
        deviceAlarmMessage.setIsRead((jsonObject.optInt("isRead", 0) == 0) ? "N" : "Y");
        deviceAlarmMessage.setMsgID(jsonObject.optLong("msgID", 0));
        // A freshly parsed message always starts with delete flag 0, whatever the payload says.
        deviceAlarmMessage.setDelMsgFlag(0);
        deviceAlarmMessage.setTumbnailPic(jsonObject.optString("tumbnailPic",""));
        deviceAlarmMessage.setDecibel(jsonObject.optString("decibel",""));
        deviceAlarmMessage.setRelayLicenseID(jsonObject.optString("relayLicenseID",""));
        return deviceAlarmMessage;
    }

    /**
     * Reformats a compact 14-character timestamp by slicing fixed positions. The layout is year
     * (4), month (2), day (2), hour (2), minute (2) and second (2), and the output is "yyyy-MM-dd
     * HH:mm:ss". Characters are copied without validation, and any beyond the 14th are ignored. A
     * shorter string makes substring throw StringIndexOutOfBoundsException, and null throws
     * NullPointerException.
     */
    public static String getTime(String timestamp) {
        String time = "";
        time += timestamp.substring(0, 4);
        time += "-";
        time += timestamp.substring(4, 6);
        time += "-";
        time += timestamp.substring(6, 8);
        time += " ";
        time += timestamp.substring(8, 10);
        time += ":";
        time += timestamp.substring(10, 12);
        time += ":";
        time += timestamp.substring(12, 14);
        return time;
    }


    /**
     * Parses every element in index order, passing the same deviceUUID to each message.
     */
    public static ArrayList<DeviceAlarmMessage> getAlarmMessageInfos(BaseJSONArray jsonArray, String deviceUUID) {
        ArrayList<DeviceAlarmMessage> list = new ArrayList<>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            list.add(getAlarmMessageInfo(jsonArray.getJSONObject(i), deviceUUID));
        }
        return list;
    }

    /**
     * createDate and updateDate are millisecond values wrapped in Date, so a missing key gives the
     * epoch itself rather than null. isRead is taken as a string and is "N" when absent.
     */
    private static SystemMessage getMessageFriendInfo(BaseJSONObject jsonObject) {
        SystemMessage messageFriend = new SystemMessage();
        messageFriend.setCreateDate(new Date(jsonObject.optLong("createDate", 0)));
        messageFriend.setIsRead(jsonObject.optString("isRead", "N"));
        messageFriend.setMsgID(jsonObject.optLong("msgID", 0));
        messageFriend.setMsgTypeID(jsonObject.optInt("msgTypeID", 0));
        messageFriend.setNickName(jsonObject.optString("nickName", ""));
        messageFriend.setUpdateDate(new Date(jsonObject.optLong("updateDate", 0)));
        messageFriend.setUserAccount(jsonObject.optString("userAccount", ""));
        messageFriend.setUserID(jsonObject.optLong("userID", 0));
        messageFriend.setUserIDS(jsonObject.optLong("userIDS", 0));
        messageFriend.setDeviceID(jsonObject.optLong("deviceID", 0));
        messageFriend.setDeviceName(jsonObject.optString("deviceName", ""));
        messageFriend.setDeviceUUID(jsonObject.optString("deviceUUID", ""));
        messageFriend.setImageUrl(jsonObject.optString("imageUrl", ""));
        return messageFriend;
    }

    /**
     * Index-order conversion through getMessageFriendInfo.
     */
    public static ArrayList<SystemMessage> getMessageFriendInfos(BaseJSONArray jsonArray) {
        ArrayList<SystemMessage> list = new ArrayList<>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            list.add(getMessageFriendInfo(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Reads the desc key into description; leastTime, deviceID and msgID fall back to 0.
     */
    public static DealFriendResultInfo getDealFriendResultInfo(BaseJSONObject data) {
        DealFriendResultInfo dealFriendResultInfo = new DealFriendResultInfo();
        dealFriendResultInfo.setDescription(data.optString("desc", ""));
        dealFriendResultInfo.setLeastTime(data.optLong("leastTime", 0));
        dealFriendResultInfo.setDeviceID(data.optLong("deviceID", 0));
        dealFriendResultInfo.setMsgID(data.optLong("msgID", 0));
        return dealFriendResultInfo;
    }

    /**
     * The flag key is spelled hasMessgFlag in the payload. Only the exact string "Y" sets
     * hasMessage to true; "y", "N" or a missing key all give false, while the raw flag is kept
     * alongside. The delete flag always starts at 0.
     */
    private static DeviceMessageStatus getPPSDeviceMsgInfo(BaseJSONObject jsonObject) {
        DeviceMessageStatus ppsDeviceMsgInfo = new DeviceMessageStatus();
        ppsDeviceMsgInfo.setDeviceID(jsonObject.optLong("deviceID", 0));
        ppsDeviceMsgInfo.setDeviceName(jsonObject.optString("deviceName", ""));
        ppsDeviceMsgInfo.setDeviceUUID(jsonObject.optString("deviceUUID", ""));
        String hasMessageFlag = jsonObject.optString("hasMessgFlag", "N");
        ppsDeviceMsgInfo.setHasMessageFlag(hasMessageFlag);
        ppsDeviceMsgInfo.setHasMessage("Y".equals(hasMessageFlag));
        ppsDeviceMsgInfo.setSnNum(jsonObject.optString("snNum", ""));
        ppsDeviceMsgInfo.setDeviceIcon(jsonObject.optString("deviceTypeName", ""));
        ppsDeviceMsgInfo.setDelMsgFlag(0);
        return ppsDeviceMsgInfo;
    }

    public static List<DeviceMessageStatus> getPPSDeviceMsgInfos(BaseJSONArray jsonArray) {
        List<DeviceMessageStatus> list = new ArrayList<>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            list.add(getPPSDeviceMsgInfo(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Friend records use accountNum for the account name and friendMark for the nickname, and
     * userID is kept as a string. Dates default to 0 and isDeal to "".
     */
    private static FenrofenFriend getFriendInfo(BaseJSONObject jsonObject) {
        FenrofenFriend friendInfo = new FenrofenFriend();
        friendInfo.setUserFriendID(jsonObject.optString("userID", ""));
        friendInfo.setAccountName(jsonObject.optString("accountNum", ""));
        friendInfo.setNickName(jsonObject.optString("friendMark", ""));
        friendInfo.setCreateDate(jsonObject.optLong("createDate", 0L));
        friendInfo.setCancelDate(jsonObject.optLong("cancelDate", 0L));
        friendInfo.setImageUrl(jsonObject.optString("imageUrl", ""));
        friendInfo.setIsDeal(jsonObject.optString("isDeal", ""));
        return friendInfo;
    }

    /**
     * Index-order conversion through getFriendInfo.
     */
    public static List<FenrofenFriend> getFriendsInfos(BaseJSONArray jsonArray) {
        List<FenrofenFriend> list = new ArrayList<>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            list.add(getFriendInfo(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * share is read as a boolean, so a missing key means not shared.
     */
    private static FenrofenSharedDevice getFriendDetailInfo(BaseJSONObject jsonObject) {
        FenrofenSharedDevice deviceShare = new FenrofenSharedDevice();
        deviceShare.setDeviceID(jsonObject.optLong("deviceID", 0L));
        deviceShare.setDeviceName(jsonObject.optString("deviceName", ""));
        deviceShare.setShared(jsonObject.optBoolean("share", false));
        deviceShare.setDeviceUUID(jsonObject.optString("deviceUUID", ""));
        deviceShare.setSnNum(jsonObject.optString("snNum", ""));
        return deviceShare;
    }

    /**
     * Index-order conversion through getFriendDetailInfo.
     */
    public static ArrayList<FenrofenSharedDevice> getFriendDetailInfos(BaseJSONArray jsonArray) {
        ArrayList<FenrofenSharedDevice> list = new ArrayList<>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            list.add(getFriendDetailInfo(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * Uses the same keys as getDealFriendResultInfo but fills a ResultInfo; every number defaults
     * to 0.
     */
    public static ResultInfo getResultInfo(BaseJSONObject data) {
        ResultInfo resultInfo = new ResultInfo();
        resultInfo.setDescription(data.optString("desc", ""));
        resultInfo.setLeastTime(data.optLong("leastTime", 0L));
        resultInfo.setDeviceID(data.optLong("deviceID", 0L));
        resultInfo.setMsgID(data.optLong("msgID", 0L));
        resultInfo.setDeviceID(data.optLong("deviceID", 0L));
        return resultInfo;
    }

    /**
     * The payload's versionCode feeds setVersionID, and upgradeFlag defaults to 0.
     */
    public static VersionInfo getVersionInfo(BaseJSONObject data) {
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setUpgradeFlag(data.optInt("upgradeFlag", 0));
        versionInfo.setVersionContent(data.optString("versionContent", ""));
        versionInfo.setVersionID(data.optInt("versionCode", 0));
        versionInfo.setVersionName(data.optString("versionName", ""));
        versionInfo.setVersionUrl(data.optString("versionUrl", ""));
        return versionInfo;
    }

    /**
     * eTime takes precedence over leastTime, and when neither key exists the result is 300. For
     * example, {"leastTime":60} gives 60 and {"eTime":10,"leastTime":60} gives 10. 300 is also the
     * default passed to each optInt call.
     */
    public static int getTimeLeft(BaseJSONObject data) {
        if (data.has("eTime")) {
            return data.optInt("eTime", 300);
        } else if (data.has("leastTime")) {
            return data.optInt("leastTime", 300);
        }
        return 300;
    }

    /**
     * Builds BaseDeviceInfo entries through getDeviceInfo in index order.
     */
    public static ArrayList<BaseDeviceInfo> getDeviceInfos(BaseJSONArray data) {
        ArrayList<BaseDeviceInfo> baseDeviceInfos = new ArrayList<>();
        int count = data.length();
        for (int i = 0; i < count; i++) {
            baseDeviceInfos.add(getDeviceInfo(data.getJSONObject(i)));
        }
        return baseDeviceInfos;
    }


    /**
     * Produces one timeline of alarm events from three arrays: alertDate becomes TYPE_PIR,
     * bellDate TYPE_VISIT and cryDate TYPE_CRY. Only characters 8 to 13 of each timestamp string,
     * the HHmmss part, are used; the date part is ignored. A missing array is skipped. PIR entries
     * are appended in array order without sorting, and then each visit and cry entry is inserted
     * by time of day. The result is therefore in ascending order only when alertDate already is.
     */
    public static ArrayList<VideoTimeRecord> getAlarmEventList(BaseJSONObject data){
        ArrayList<VideoTimeRecord> alarmList = new ArrayList<>();
        BaseJSONArray pirList = data.optBaseJSONArray("alertDate");
        BaseJSONArray cryList = data.optBaseJSONArray("cryDate");
        BaseJSONArray visitorList = data.optBaseJSONArray("bellDate");
        for (int i = 0; pirList != null && i < pirList.length(); i++) {
            String eventTime = pirList.getString(i);
            VideoTimeRecord record = new VideoTimeRecord();
            // Characters 8-10, 10-12 and 12-14 give the hour, minute and second; a tail of 123045
            // yields 12, 30 and 45. A non-digit there makes Integer.valueOf throw
            // NumberFormatException, and a string shorter than 14 characters throws from
            // substring. Neither is caught.
            record.StartHour = Integer.valueOf(eventTime.substring(8, 10));
            record.StartMinute = Integer.valueOf(eventTime.substring(10, 12));
            record.StartSecond = Integer.valueOf(eventTime.substring(12, 14));
            record.recordType = VideoTimeRecord.TYPE_PIR;
            alarmList.add(record);
        }

        for (int i = 0; visitorList != null && i < visitorList.length(); i++) {
            String eventTime = visitorList.getString(i);
            VideoTimeRecord record = new VideoTimeRecord();
            record.StartHour = Integer.valueOf(eventTime.substring(8, 10));
            record.StartMinute = Integer.valueOf(eventTime.substring(10, 12));
            record.StartSecond = Integer.valueOf(eventTime.substring(12, 14));
            record.recordType = VideoTimeRecord.TYPE_VISIT;

            // Insertion step: walk the list and put the record before the first entry whose time
            // is equal or later; if there is none, append it after the last entry. Trace with
            // existing times 10:00:00 and 12:00:00 and a new 11:00:00. At j=0 the entry is not
            // last and 39600 <= 36000 fails. At j=1 it is last and 39600 <= 43200 holds, so the
            // record goes in at index 1. On a tie the new record goes before the equal one.
            if (alarmList.size() > 0) {
                for (int j = 0; j < alarmList.size(); j++) {
                    // The last-index check comes first so that the loop always ends with an insert
                    // or an append. Without it, a record later than every entry would fall out of
                    // the loop and be dropped.
                    if (j == alarmList.size() - 1) {
                        if (compareAlarmTime(record, alarmList.get(j))) {
                            alarmList.add(j, record);
                            break;
                        } else {
                            alarmList.add(record);
                            break;
                        }
                    }

                    if (compareAlarmTime(record, alarmList.get(j))) {
                        alarmList.add(j, record);
                        break;
                    }
                }

            } else {
                // An empty list is handled separately because the loop would not run at all for
                // size 0.
                alarmList.add(record);
            }
        }

        for (int i = 0; cryList != null && i < cryList.length(); i++) {
            String eventTime = cryList.getString(i);
            VideoTimeRecord record = new VideoTimeRecord();
            record.StartHour = Integer.valueOf(eventTime.substring(8, 10));
            record.StartMinute = Integer.valueOf(eventTime.substring(10, 12));
            record.StartSecond = Integer.valueOf(eventTime.substring(12, 14));
            record.recordType = VideoTimeRecord.TYPE_CRY;

            // Cry entries use the same insertion as visits but run after all visits are placed.
            // Among equal times, a cry entry therefore lands before any visit and PIR entries.
            if (alarmList.size() > 0) {
                for (int j = 0; j < alarmList.size(); j++) {
                    if (j == alarmList.size() - 1) {
                        if (compareAlarmTime(record, alarmList.get(j))) {
                            alarmList.add(j, record);
                            break;
                        } else {
                            alarmList.add(record);
                            break;
                        }
                    }

                    if (compareAlarmTime(record, alarmList.get(j))) {
                        alarmList.add(j, record);
                        break;
                    }
                }

            } else {
                alarmList.add(record);
            }
        }

        return alarmList;
    }

    /**
     * Compares two records by seconds since midnight, hour*3600 + minute*60 + second; 12:30:45 is
     * 45045. It returns true when addBean is at or before listBean, which is what puts ties ahead
     * of existing entries.
     */
    private static boolean compareAlarmTime(VideoTimeRecord addBean, VideoTimeRecord listBean) {
        return addBean.StartHour * 60 * 60 + addBean.StartMinute * 60 +
                addBean.StartSecond <= listBean.StartHour * 60 * 60 +
                listBean.StartMinute * 60 + listBean.StartSecond;
    }

    /**
     * Drops friends whose userID is missing or empty, so the result can be shorter than the array;
     * the rest keep array order.
     */
    public static ArrayList<ShareFriendInfo> getNvrFriendInfos(BaseJSONArray friendArray) {
        ArrayList<ShareFriendInfo> shareFriends = new ArrayList<>();

        for (int i = 0; i < friendArray.length(); i++) {
            ShareFriendInfo shareFriendInfo = getNvrFriendInfo(friendArray.getJSONObject(i));
            if(shareFriendInfo.getUserId() != null && !shareFriendInfo.getUserId().isEmpty()){
                shareFriends.add(shareFriendInfo);
            }
        }

        return shareFriends;
    }

    /**
     * NVR friend records use the friend keys accountNum, friendMark and userID. Only an isDeal of
     * "Y" marks the friend as sharing; anything else, including a missing key, gives false.
     */
    private static ShareFriendInfo getNvrFriendInfo(BaseJSONObject friendObj){
        ShareFriendInfo shareFriendInfo = new ShareFriendInfo();
        shareFriendInfo.setUserAccount(friendObj.optString("accountNum", ""));
        shareFriendInfo.setNickName(friendObj.optString("friendMark", ""));
        shareFriendInfo.setImageUrl(friendObj.optString("imageUrl", ""));
        shareFriendInfo.setShare("Y".equals(friendObj.optString("isDeal", "N")));
        shareFriendInfo.setUserId(friendObj.optString("userID",""));
        return shareFriendInfo;
    }

    /**
     * Index-order conversion through getNvrCameraInfo.
     */
    public static ArrayList<NvrDeviceStatusInfo> getNvrCameraInfos(BaseJSONArray jsonArray) {
        ArrayList<NvrDeviceStatusInfo> list = new ArrayList<>();
        int count = jsonArray.length();
        for (int i = 0; i < count; i++) {
            list.add(getNvrCameraInfo(jsonArray.getJSONObject(i)));
        }
        return list;
    }

    /**
     * nvrStatus defaults to 0 when absent, and all strings default to "".
     */
    private static NvrDeviceStatusInfo getNvrCameraInfo(BaseJSONObject jsonObject){
        NvrDeviceStatusInfo nvrCameraInfo = new NvrDeviceStatusInfo();
        nvrCameraInfo.setDeviceID(jsonObject.optString("deviceID",""));
        nvrCameraInfo.setDeviceName(jsonObject.optString("deviceName",""));
        nvrCameraInfo.setUserAccount(jsonObject.optString("userAccount",""));
        nvrCameraInfo.setSnNum(jsonObject.optString("snNum",""));
        nvrCameraInfo.setDeviceIconGray(jsonObject.optString("deviceTypeNameGray",""));
        nvrCameraInfo.setDeviceIcon(jsonObject.optString("deviceTypeName",""));
        nvrCameraInfo.setNvrStatus(jsonObject.optInt("nvrStatus",0));
        return nvrCameraInfo;
    }

    /**
     * Reads the custom array; a missing or empty array yields an empty list. Each element becomes
     * a VoiceMailInfo built from voiceId, voiceUrl and voiceName.
     */
    public static ArrayList<VoiceMailInfo> getVoiceMailList(BaseJSONObject voiceIdObj) {
        ArrayList<VoiceMailInfo> voiceMailInfos = new ArrayList<>();
        BaseJSONArray jsonArray = voiceIdObj.optBaseJSONArray("custom");

        if (jsonArray != null && jsonArray.length() > 0) {
            VoiceMailInfo voiceMailInfo;
            for (int i = 0; i < jsonArray.length(); i++) {
                BaseJSONObject voiceObj = jsonArray.getJSONObject(i);
                voiceMailInfo = new VoiceMailInfo();
                voiceMailInfo.setVoiceId(voiceObj.optString("voiceId", ""));
                voiceMailInfo.setVoiceUrl(voiceObj.optString("voiceUrl", ""));
                voiceMailInfo.setVoiceName(voiceObj.optString("voiceName", ""));
                voiceMailInfos.add(voiceMailInfo);
            }
        }
        return voiceMailInfos;
    }

    /**
     * For a single voice mail the URL comes from the url key, whereas the list parsers read
     * voiceUrl.
     */
    public static VoiceMailInfo getVoiceMail(BaseJSONObject voiceObj) {
        VoiceMailInfo voiceMailInfo = new VoiceMailInfo();
        voiceMailInfo.setVoiceId(voiceObj.optString("voiceId", ""));
        voiceMailInfo.setVoiceUrl(voiceObj.optString("url", ""));
        voiceMailInfo.setVoiceName(voiceObj.optString("voiceName", ""));
        return voiceMailInfo;
    }

    /**
     * Uses plain org.json types rather than the SDK wrappers. org.json's getJSONObject throws
     * JSONException when an element is not an object; that ends the loop, but the mails parsed
     * before that point are still returned.
     */
    public static ArrayList<VoiceMailInfo> getleaveList(JSONArray jsonArray) {
        ArrayList<VoiceMailInfo> leaveMessageList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i) != null) {
                    leaveMessageList.add(getleaveinfo(jsonArray.getJSONObject(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return leaveMessageList;
    }

    /**
     * Reads the same three keys as the custom-list parser in getVoiceMailList.
     */
    private static VoiceMailInfo getleaveinfo(JSONObject leaveObj) {

        VoiceMailInfo voiceMailInfo = new VoiceMailInfo();
        voiceMailInfo.setVoiceUrl(leaveObj.optString("voiceUrl", ""));
        voiceMailInfo.setVoiceId(leaveObj.optString("voiceId", ""));
        voiceMailInfo.setVoiceName(leaveObj.optString("voiceName",""));
        return voiceMailInfo;
    }

    /**
     * Each element is checked for null before parsing, and a null element is skipped rather than
     * added.
     */
    public static ArrayList<FenrofenMusic> getSongList(BaseJSONArray jsonArray) {
        ArrayList<FenrofenMusic> musics = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            if (jsonArray.getJSONObject(i) != null) {
                musics.add(getSongInfo(jsonArray.getJSONObject(i)));
            }
        }
        return musics;
    }

    /**
     * Server music records use musicID, musicName and download_percent. downloadPercent defaults
     * to -1 when absent and is_playing to false.
     */
    private static FenrofenMusic getSongInfo(BaseJSONObject song) {
        FenrofenMusic music = new FenrofenMusic();
        music.setMusicID(song.optString("musicID", ""));
        music.setDownloadPercent(song.optInt("download_percent",-1));
        music.setMusicName(song.optString("musicName", ""));
        music.setPlaying(song.optBoolean("is_playing", false));
        music.setMusicFormat(song.optString("musicFormat", ""));
        music.setMusicUrl(song.optString("musicUrl", ""));
        return music;
    }

    /**
     * Same as getSongList, but reads the IoT key names through getSongInfoIot.
     */
    public static ArrayList<FenrofenMusic> getSongListIot(BaseJSONArray jsonArray) {
        ArrayList<FenrofenMusic> musics = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            if (jsonArray.getJSONObject(i) != null) {
                musics.add(getSongInfoIot(jsonArray.getJSONObject(i)));
            }
        }
        return musics;
    }

    /**
     * IoT song records name the fields id, name and dlpct instead of musicID, musicName and
     * download_percent. The playing flag, format and URL keys are the same as in the server form.
     */
    private static FenrofenMusic getSongInfoIot(BaseJSONObject song) {
        FenrofenMusic music = new FenrofenMusic();
        music.setMusicID(song.optString("id", ""));
        music.setDownloadPercent(song.optInt("dlpct",-1));
        music.setMusicName(song.optString("name", ""));
        music.setPlaying(song.optBoolean("is_playing", false));
        music.setMusicFormat(song.optString("musicFormat", ""));
        music.setMusicUrl(song.optString("musicUrl", ""));
        return music;
    }

    /**
     * expire defaults to 300 * 60, which is 18000, when the key is absent.
     */
    public static int getTimeExpire(BaseJSONObject data) {
        return data.optInt("expire", 300 * 60);
    }

    /**
     * Each price is read as text and turned into a BigDecimal, so a decimal price such as "9.99"
     * stays exact; a missing key gives 0. A non-numeric string makes the BigDecimal constructor
     * throw NumberFormatException. priceInfo must be non-null because it is dereferenced without a
     * check.
     */
    public static CloudPriceInfo getCloudPriceInfo(BaseJSONObject priceInfo) {
        CloudPriceInfo cloudPriceInfo = new CloudPriceInfo();
        cloudPriceInfo.setThirtyY(new BigDecimal(priceInfo.optString("thirtyY", "0")));

        cloudPriceInfo.setSevenY(new BigDecimal(priceInfo.optString("sevenY", "0")));

        cloudPriceInfo.setSevenM(new BigDecimal(priceInfo.optString("sevenM", "0")));

        cloudPriceInfo.setThirtyM(new BigDecimal(priceInfo.optString("thirtyM", "0")));

        cloudPriceInfo.setThreeM(new BigDecimal(priceInfo.optString("threeM", "0")));

        cloudPriceInfo.setThreeY(new BigDecimal(priceInfo.optString("threeY", "0")));

        cloudPriceInfo.setThreeS(new BigDecimal(priceInfo.optString("threeS", "0")));

        cloudPriceInfo.setSevenS(new BigDecimal(priceInfo.optString("sevenS", "0")));

        cloudPriceInfo.setThirtyS(new BigDecimal(priceInfo.optString("thirtyS", "0")));

        // trialCloud and cloudStatus default to 0 here, whereas getCameraInfo's lower-case
        // cloudstatus defaults to -1.
        cloudPriceInfo.setTrialCloud(priceInfo.optInt("trialCloud",0));

        cloudPriceInfo.setCloudStatus(priceInfo.optInt("cloudStatus",0));

        return cloudPriceInfo;
    }

    /**
     * Like getNvrFriendInfos, drops entries without a non-empty user id and keeps the rest in
     * array order.
     */
    public static ArrayList<ShareFriendInfo> getShareFriendInfos(BaseJSONArray friendArray) {
        ArrayList<ShareFriendInfo> shareFriends = new ArrayList<>();

        for (int i = 0; i < friendArray.length(); i++) {
            ShareFriendInfo shareFriendInfo = getShareFriendInfo(friendArray.getJSONObject(i));
            if(shareFriendInfo.getUserId() != null && !shareFriendInfo.getUserId().isEmpty()){
                shareFriends.add(shareFriendInfo);
            }
        }

        return shareFriends;
    }


    /**
     * Share-friend records put the user id under userIDS and the share flag as a boolean, unlike
     * the NVR friend form, which uses userID and a "Y"/"N" string.
     */
    private static ShareFriendInfo getShareFriendInfo(BaseJSONObject friendObj) {
        ShareFriendInfo shareFriendInfo = new ShareFriendInfo();
        shareFriendInfo.setNickName(friendObj.optString("nickName", ""));
        shareFriendInfo.setImageUrl(friendObj.optString("imageUrl", ""));
        shareFriendInfo.setUserId(friendObj.optString("userIDS",""));
        shareFriendInfo.setShare(friendObj.optBoolean("share",false));
        shareFriendInfo.setUserAccount(friendObj.optString("userAccount",""));
        return shareFriendInfo;
    }

    /**
     * Copies the broker settings as strings, port and keepalive included, with no default
     * argument, so an absent key yields whatever optString returns without one. No value is
     * validated or converted here.
     */
    public static MqttInfo getMqttInfo(BaseJSONObject objData) {
        MqttInfo mqttInfo = new MqttInfo();
        mqttInfo.setTlsport(objData.optString("tlsport"));
        mqttInfo.setHostname(objData.optString("hostname"));
        mqttInfo.setPort(objData.optString("port"));
        mqttInfo.setCacert(objData.optString("cacert"));
        mqttInfo.setUsername(objData.optString("username"));
        mqttInfo.setClientid(objData.optString("clientid"));
        mqttInfo.setKeepalive(objData.optString("keepalive"));
        mqttInfo.setProtocol(objData.optString("protocol"));
        mqttInfo.setSubTopic(objData.optString("subTopic"));
        mqttInfo.setPubTopic(objData.optString("pubTopic"));
        mqttInfo.setPassword(objData.optString("password"));
        mqttInfo.setIotSecret(objData.optString("iotSecret"));
        mqttInfo.setProductKey(objData.optString("productKey"));
        mqttInfo.setDeviceName(objData.optString("deviceName"));
        return  mqttInfo;
    }

    /**
     * iotVersion is read at the top level, while the connection settings come from a nested mqtt
     * object. If optBaseJSONObject yields null for mqtt, the method returns early with only
     * iotVersion filled.
     */
    public static MqttIotInfo getMqttIotInfo(BaseJSONObject objData) {
        MqttIotInfo iotInfo = new MqttIotInfo();

        iotInfo.setIotVersion(objData.optString("iotVersion"));
        if (objData.has("mqtt")) {
            BaseJSONObject mqtt = objData.optBaseJSONObject("mqtt");
            if (mqtt == null) {
                return iotInfo;
            }
            iotInfo.setSubTopic(mqtt.optString("subTopic"));
            iotInfo.setIotId(mqtt.optString("iotId"));
            iotInfo.setProtocol(mqtt.optString("protocol"));
            iotInfo.setClientId(mqtt.optString("clientId"));
            iotInfo.setPort(mqtt.optString("port"));
            iotInfo.setCrtUrls(mqtt.optString("crtUrls"));
            iotInfo.setKeepalive(mqtt.optString("keepalive"));
            iotInfo.setHost(mqtt.optString("host"));
            iotInfo.setIotToken(mqtt.optString("iotToken"));
        }
        return  iotInfo;
    }

    /**
     * Reads voiceBellMsgList, and a missing array gives an empty list. Numbers use optLong with no
     * explicit default.
     */
    public static ArrayList<VisitorMessage> getMessages(BaseJSONObject object) {
        ArrayList<VisitorMessage> list = new ArrayList<>();
        BaseJSONArray jsonArray = object.optBaseJSONArray("voiceBellMsgList");
        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
            BaseJSONObject messageObj = jsonArray.getJSONObject(i);
            VisitorMessage visitorMessage = new VisitorMessage();
            visitorMessage.setMsgID(messageObj.optLong("msgID"));
            visitorMessage.setDeviceID(messageObj.optLong("deviceID"));
            visitorMessage.setMsgType(messageObj.optString("msgType"));
            visitorMessage.setVoiceUrl(messageObj.optString("voiceUrl"));
            visitorMessage.setVoiceDuration(messageObj.optLong("voiceDuration"));
            visitorMessage.setCreateDate(messageObj.optLong("createDate"));
            list.add(visitorMessage);
        }
        return list;
    }

    /**
     * Each entry maps start_time to startTime and stop_time to endTime. repeat is turned into a
     * sorted list of ints by getRepeat, so that key must be present as an array in every entry.
     */
    public static ArrayList<SleepTimeInfo> getSleepTimeInfos(BaseJSONArray jsonArray){
        ArrayList<SleepTimeInfo> list = new ArrayList<SleepTimeInfo>();
        for(int i=0; i<jsonArray.length(); i++){
            BaseJSONObject object = jsonArray.getJSONObject(i);
            SleepTimeInfo sleepTimeInfo = new SleepTimeInfo();
            sleepTimeInfo.setEnable(object.optBoolean("enable", false));
            sleepTimeInfo.setStartTime(object.optString("start_time",""));
            sleepTimeInfo.setEndTime(object.optString("stop_time", ""));
            sleepTimeInfo.setRepeat(getRepeat(object.optBaseJSONArray("repeat")));
            list.add(sleepTimeInfo);
        }
        return list;
    }

    /**
     * Orders integers ascending by subtraction, which is correct for values whose difference fits
     * in an int.
     */
    public static class IntegerComparator implements Comparator<Integer> {
        @Override
        public int compare(Integer first, Integer second) {
            return first - second;
        }
    }

    /**
     * Accepts numbers or numeric strings, since each element goes through toString before
     * Integer.valueOf; [5,"1",3] becomes [1,3,5]. A non-numeric element throws
     * NumberFormatException.
     */
    private static ArrayList<Integer> getRepeat(BaseJSONArray jsonArray) {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(Integer.valueOf(jsonArray.get(i).toString()));
        }
        Collections.sort(list, new IntegerComparator());
        return list;
    }

    /**
     * Reads the IoT property set, whose keys are numeric strings, with one setter per key. The
     * values under keys "100" and "122" are decoded through BaseUtils.getDecodeString before
     * storage. The value under "105" is a code converted by iotToSdRecordDuration. Key "161"
     * defaults to -1, while the others take the opt defaults. Temperature is stored raw here,
     * whereas getDeviceParamsIot converts it through SdkUtils.getTemperature.
     */
    public static IotPropertyInfo getPropertyInfo(BaseJSONObject obj) {
        IotPropertyInfo propertyInfo = new IotPropertyInfo();
        propertyInfo.setUserId(obj.optString("1"));
        propertyInfo.setDeviceKey(obj.optString("3"));
        propertyInfo.setFirmwareCode(obj.optString("51"));
        propertyInfo.setFirmwareVersion(obj.optString("52"));
        propertyInfo.setCloudUploadEnable(obj.optInt("53"));
        propertyInfo.setRotateEnable(obj.optInt("102"));
        propertyInfo.setLedEnable(obj.optInt("103"));
        propertyInfo.setWifiName(BaseUtils.getDecodeString(obj.optString("100")));
        propertyInfo.setWifiStrength(obj.optInt("1007"));
        propertyInfo.setIp(obj.optString("126"));
        propertyInfo.setNetMode(obj.optInt("127"));
        propertyInfo.setMac(obj.optString("56"));
        propertyInfo.setMotionDetEnable(obj.optInt("106"));
        propertyInfo.setMotionDetSensitivity(obj.optInt("107"));
        propertyInfo.setSoundDetEnable(obj.optInt("109"));
        propertyInfo.setSoundDetSensitivity(obj.optInt("110"));
        propertyInfo.setHumanDetEnable(obj.optInt("108"));
        propertyInfo.setHumanTrackEnable(obj.optInt("112"));
        propertyInfo.setHumanFrameEnable(obj.optInt("117"));
        propertyInfo.setCryDetEnable(obj.optInt("111"));
        propertyInfo.setDayNightMode(obj.optInt("113"));
        propertyInfo.setSdRecordType(obj.optInt("104"));
        // Code 1 becomes 120, for example, and any code outside 0 to 4 becomes 20.
        propertyInfo.setSdRecordDuration(iotToSdRecordDuration(obj.optInt("105")));
        propertyInfo.setSdStatus(obj.optInt("114"));
        propertyInfo.setSdCapacity(obj.optString("115"));
        propertyInfo.setSdRemainingCapacity(obj.optString("116"));
        propertyInfo.setSleepMode(obj.optInt("118"));
        propertyInfo.setSleepTimeList(obj.optString("119"));
        propertyInfo.setSleepWifi(obj.optString("120"));
        propertyInfo.setAlarmPlanList(obj.optString("125"));
        propertyInfo.setOnvifEnable(obj.optInt("121"));
        propertyInfo.setOnvifPwd(BaseUtils.getDecodeString(obj.optString("122")));
        propertyInfo.setOnvifUrl(obj.optString("123"));
        propertyInfo.setH265Enable(obj.optInt("124"));
        propertyInfo.setTemperature(obj.optInt("1008"));
        propertyInfo.setHumidity(obj.optInt("1009"));
        propertyInfo.setSnoozeInterval(obj.optInt("136"));
        propertyInfo.setRecordSwitch(obj.optInt("140"));
        propertyInfo.setChimeRingUri(obj.optString("131"));
        propertyInfo.setChimeRingVolume(obj.optInt("132"));
        propertyInfo.setChimeMotionUri(obj.optString("133"));
        propertyInfo.setChimeMotionVolume(obj.optInt("134"));
        propertyInfo.setChimeRingType(obj.optInt("135"));
        propertyInfo.setOTAUpgradeStatus(obj.optInt("128"));
        propertyInfo.setPirDetEnable(obj.optInt("150"));
        propertyInfo.setPirDetSensitivity(obj.optInt("151"));
        propertyInfo.setSpeakVolume(obj.optInt("152"));
        propertyInfo.setPowerType(obj.optInt("153"));
        propertyInfo.setPowerType(obj.optInt("153"));
        propertyInfo.setBatteryPercent(obj.optInt("154"));
        propertyInfo.setBatteryRemaining(obj.optInt("155"));
        propertyInfo.setChargeStatus(obj.optInt("156"));
        propertyInfo.setMechanicalChimeEnable(obj.optInt("161", -1));
        propertyInfo.setWirelessChimeEnable(obj.optInt("157"));
        propertyInfo.setWirelessChimeVolume(obj.optInt("158"));
        propertyInfo.setWirelessChimeSongs(obj.optString("159"));
        propertyInfo.setWirelessChimeSelectSong(obj.optString("160"));
        return propertyInfo;
    }

    /**
     * Builds DeviceParams from the same numeric-key property set, covering more keys than
     * getPropertyInfo. Keys read without a has() check always overwrite their field. The
     * has()-guarded blocks leave their field at its initial value when the key is absent.
     */
    public static DeviceParams getDeviceParamsIot(BaseJSONObject obj) {
        DeviceParams params = new DeviceParams();
        params.setUserId(obj.optString("1"));
        params.setDeviceKey(obj.optString("3"));
        params.setFirmwareCode(obj.optString("51"));
        params.setFirmwareVersion(obj.optString("52"));
        params.setWifiName(BaseUtils.getDecodeString(obj.optString("100")));
        params.setWifiStrength(obj.optInt("1007"));
        params.setIp(obj.optString("126"));
        params.setNetMode(obj.optInt("127"));
        params.setMac(obj.optString("56"));
        params.setCloudUploadEnable(obj.optInt("53"));
        // Key "102" feeds mirrorEnable here, while getPropertyInfo sends the same key to
        // rotateEnable.
        params.setMirrorEnable(obj.optInt("102"));
        params.setLedEnable(obj.optInt("103"));
        params.setMotionDetEnable(obj.optInt("106"));
        params.setMotionDetSensitivity(obj.optInt("107"));
        params.setSoundDetEnable(obj.optInt("109"));
        params.setSoundDetSensitivity(obj.optInt("110"));
        params.setHumanDetEnable(obj.optInt("108"));
        params.setHumanTrackEnable(obj.optInt("112"));
        params.setHumanFrameEnable(obj.optInt("117"));
        params.setCryDetEnable(obj.optInt("111"));
        params.setDayNightMode(obj.optInt("113"));
        params.setSdRecordType(obj.optInt("104"));
        params.setSdRecordDuration(iotToSdRecordDuration(obj.optInt("105")));
        params.setSdStatus(obj.optInt("114"));
        params.setSdCapacity(obj.optString("115"));
        params.setSdRemainingCapacity(obj.optString("116"));
        // Key "60" feeds lastCheckTime and key "137" feeds chimePlanList; neither is read by
        // getPropertyInfo.
        params.setLastCheckTime(obj.optInt("60"));
        params.setSleepMode(obj.optInt("118"));
        params.setSleepTimeList(obj.optString("119"));
        params.setSleepWifi(obj.optString("120"));
        params.setAlarmPlanList(obj.optString("125"));
        params.setChimePlanList(obj.optString("137"));
        params.setOnvifEnable(obj.optInt("121"));
        params.setOnvifPwd(BaseUtils.getDecodeString(obj.optString("122")));
        params.setOnvifUrl(obj.optString("123"));
        params.setH265Enable(obj.optInt("124"));
        params.setPirDetEnable(obj.optInt("150"));
        params.setPirDetSensitivity(obj.optInt("151"));

        // Speaker volume is set only when key "152" is present, so an absent key keeps
        // DeviceParams' own value.
        if(obj.has("152"))
            params.setSpeakVolume(obj.optInt("152"));

        params.setPowerType(obj.optInt("153"));
        params.setBatteryPercent(obj.optInt("154"));
        params.setBatteryRemaining(obj.optInt("155"));
        params.setChargeStatus(obj.optInt("156"));
        params.setMechanicalChimeEnable(obj.optInt("161", -1));
        params.setWirelessChimeEnable(obj.optInt("157"));
        params.setWirelessChimeVolume(obj.optInt("158"));
        params.setWirelessChimeSongs(obj.optString("159"));
        // Key "159" is kept both as raw JSON text and as a list of strings parsed by
        // getChimeSongList, which returns an empty list for empty or invalid text.
        params.setWirelessChimeSongList(getChimeSongList(obj.optString("159")));
        params.setWirelessChimeSelectSong(obj.optString("160"));
        // The presence of "173" gates both the night and day flags, so "174" is read only when
        // "173" exists; each defaults to 0.
        if(obj.has("173")){
            params.setHumanDetNightEnable(obj.optInt("173", 0));
            params.setHumanDetDayEnable(obj.optInt("174", 0));
        }
        if(obj.has("177")){
            // Key "177" carries the roi settings as JSON text rather than a nested object, so it
            // is parsed again; width and height default to 16 and 9. If the text does not parse,
            // roiInfo is left as it was.
            String roiStr = obj.optString("177");

            try {
                BaseJSONObject roiObj = new BaseJSONObject(roiStr);
                RoiInfo roiInfo = new RoiInfo();
                roiInfo.setEnable(roiObj.optInt("enable", 0));
                roiInfo.setWidth(roiObj.optInt("width", 16));
                roiInfo.setHeight(roiObj.optInt("height", 9));
                roiInfo.setBitmap(roiObj.optString("bitmap", ""));
                params.roiInfo = roiInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(obj.has("178")){
            // Set only when "178" is present; 2 is the default handed to optInt.
            params.setAlarmFrequency(obj.optInt("178", 2));
        }

        // "182" gates both sound-light fields, and "183" is read alongside it with no explicit
        // default.
        if(obj.has("182")){
            params.setSoundLightEnable(obj.optInt("182"));
            params.setSoundLightType(obj.optInt("183"));
        }
        if(obj.has("184")){
            params.setComDeviceVolume(obj.optInt("184"));
        }

        // Temperature goes through SdkUtils.getTemperature before storage. The sensor counts as
        // absent only when both the converted temperature and the humidity equal 0xff (255); a
        // single 255 still counts as a sensor. When "1008" is missing, haveSensor is left
        // untouched.
        if(obj.has("1008")){
            params.setTemperature(SdkUtils.getTemperature( obj.optInt("1008")));
            params.setHumidity(obj.optInt("1009"));
            if(params.getTemperature() == 0xff && params.getHumidity() == 0xff){
                params.setHaveSensor(false);
            } else {
                params.setHaveSensor(true);
            }
        }
        if(obj.has("179")){
            params.setMusicVolume(obj.optInt("179"));
        }
        if(obj.has("169")){
            // Key "169" holds the schedule as JSON text. Light status, siren, PIR switch, PIR
            // duration and brightness come from the top-level keys "1010", "1013", "180", "171"
            // and "168". These are assigned inside this try, so if "169" fails to parse, none of
            // them is stored and flightParams is not assigned. Each sub-field is set only when its
            // key exists.
            FlightParams flightParams = new FlightParams();
            String flightStr = obj.optString("169");
            try {
                BaseJSONObject flightObj = new BaseJSONObject(flightStr);
                if(flightObj.has("enable"))
                    flightParams.setScheduleEnable(flightObj.optInt("enable"));
                if(flightObj.has("from"))
                    flightParams.setScheduleFrom(flightObj.optString("from"));
                if(flightObj.has("to"))
                    flightParams.setScheduleTo(flightObj.optString("to"));

                if(obj.has("1010"))
                    flightParams.setLightStatus(obj.optInt("1010"));
                if(obj.has("1013"))
                    flightParams.setSirenDuration(obj.optInt("1013"));
                if(obj.has("180")) // PIR 开关
                    flightParams.setPirEnable(obj.optInt("180"));
                if(obj.has("171")) // PIR 开灯时长
                    flightParams.setPirDuration(obj.optInt("171"));
                if(obj.has("168")){ // PIR 灯亮度
                    flightParams.setBrightness(obj.optInt("168",0));
                }
                params.flightParams = flightParams;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The timings under "163", "164" and "165" are written into params.voiceBellParams, each
        // only when present.
        if(obj.has("163")){
            params.voiceBellParams.setSleetDelay(obj.optInt("163"));
        }
        if(obj.has("164")){
            params.voiceBellParams.setEnterMessageTime(obj.optInt("164"));
        }
        if(obj.has("165")){
            params.voiceBellParams.setMaxMessageTime(obj.optInt("165"));
        }

        // These chime keys are read after the guarded blocks without any has() check, so they
        // always overwrite the chime fields, using opt defaults for absent keys.
        params.setSnoozeInterval(obj.optInt("136"));
        params.setChimeRingUri(obj.optString("131"));
        params.setChimeRingVolume(obj.optInt("132"));
        params.setChimeMotionUri(obj.optString("133"));
        params.setChimeMotionVolume(obj.optInt("134"));
        params.setChimeRingType(obj.optInt("135"));

        return params;
    }

    /**
     * Parses a JSON array of strings; null or empty input returns an empty list without parsing.
     * Invalid text is logged and whatever was added before the failure is returned, which after a
     * constructor failure is an empty list.
     */
    private static ArrayList<String> getChimeSongList(String songList) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(songList)) {
            return list;
        }
        try {
            BaseJSONArray jsonArray = new BaseJSONArray(songList);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Each device becomes one ShareDeviceInfo in array order, with no filtering.
     */
    public static ArrayList<ShareDeviceInfo> getShareDeviceInfos(BaseJSONArray deviceArray) {
        ArrayList<ShareDeviceInfo> shareDevices = new ArrayList<>();
        for (int i = 0; i < deviceArray.length(); i++) {
            ShareDeviceInfo shareDeviceInfo = getShareDeviceInfo(deviceArray.getJSONObject(i));
            shareDevices.add(shareDeviceInfo);
        }
        return shareDevices;
    }

    /**
     * deviceID defaults to -1. userAccountList must be present as an array because its length is
     * read without a check; its entries are collected in order with optString.
     */
    private static ShareDeviceInfo getShareDeviceInfo(BaseJSONObject deviceObj) {
        ShareDeviceInfo shareDeviceInfo = new ShareDeviceInfo();
        shareDeviceInfo.setDeviceID(deviceObj.optLong("deviceID", -1));
        shareDeviceInfo.setDeviceName(deviceObj.optString("deviceName", ""));
        shareDeviceInfo.setDeviceIcon(deviceObj.optString("deviceTypeName", ""));
        BaseJSONArray jsonArray = deviceObj.optBaseJSONArray("userAccountList");
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            list.add(jsonArray.optString(i));
        }
        shareDeviceInfo.setShareUserList(list);
        return shareDeviceInfo;
    }

    public static ArrayList<ShareMessage> getShareAcceptInfos(BaseJSONArray jsonArray) {
        ArrayList<ShareMessage> shareMessageList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            shareMessageList.add(getShareAcceptInfo(jsonArray.getJSONObject(i)));
        }
        return shareMessageList;
    }

    /**
     * All five fields stay strings, msgID included, with "" as the default.
     */
    private static ShareMessage getShareAcceptInfo(BaseJSONObject object) {
        ShareMessage shareMessage = new ShareMessage();
        shareMessage.setDate(object.optString("date", ""));
        shareMessage.setDeviceName(object.optString("deviceName", ""));
        shareMessage.setShareName(object.optString("shareName", ""));
        shareMessage.setMsgID(object.optString("msgID", ""));
        shareMessage.setState(object.optString("state", ""));
        return shareMessage;
    }

    /**
     * Index-order conversion through getShareContactInfo.
     */
    public static ArrayList<ShareUserInfo> getShareContactInfos(BaseJSONArray jsonArray) {
        ArrayList<ShareUserInfo> shareContactList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            shareContactList.add(getShareContactInfo(jsonArray.getJSONObject(i)));
        }
        return shareContactList;
    }

    /**
     * Contact records use share-prefixed keys: shareAccount, shareImageUrl and shareName fill the
     * account, icon and name, and state becomes shareStatus.
     */
    public static ShareUserInfo getShareContactInfo(BaseJSONObject object) {
        ShareUserInfo shareContactInfo = new ShareUserInfo();
        shareContactInfo.setUserAccount(object.optString("shareAccount", ""));
        shareContactInfo.setUserIcon(object.optString("shareImageUrl", ""));
        shareContactInfo.setUserName(object.optString("shareName", ""));
        shareContactInfo.setShareStatus(object.optString("state", ""));
        return shareContactInfo;
    }

    /**
     * Parses a P2P settings reply, organised as named sections such as device, bell, flight, eth
     * and wlan, into the same DeviceParams type the IoT path fills. Several P2P values are
     * converted through SdkUtils helpers, and each section is applied only when present. Any
     * JSONException, whether from the constructor or from a getInt/getString lookup, returns null
     * and discards everything filled so far. The same string is parsed into two objects, and the
     * temperature values and com_volume are read from the second.
     */
    public static DeviceParams getDeviceParamsP2p(String jsonStr) {
        DeviceParams params = new DeviceParams();
        try {
            BaseJSONObject jsonObject = new BaseJSONObject(jsonStr);
            BaseJSONObject reparsedJsonObject = new BaseJSONObject(jsonStr);
            if (jsonObject.has("device")) {
                BaseJSONObject device = jsonObject.optBaseJSONObject("device");
                // The names cross over here: software_version feeds firmwareVersion and
                // firmware_version feeds firmwareCode.
                params.setFirmwareVersion(device.optString("software_version"));
                params.setFirmwareCode(device.optString("firmware_version"));
            }
            if (jsonObject.has("bell")) {
                BaseJSONObject bell = jsonObject.optBaseJSONObject("bell");
                BaseJSONObject pir = bell.optBaseJSONObject("pir");
                // pir.level, bell.volume and, when there is a charm object, its volume, song,
                // selected and repetition entries are read with getInt or getString. If any of them
                // is missing, the method returns null, not a partly filled object.
                params.setPirDetEnable(pir.getInt("enable"));
                // PIR sensitivity and power type are translated by SdkUtils helpers, while the PIR
                // enable flag and bell volume are stored as received.
                params.setPirDetSensitivity(SdkUtils.p2pToPirSensitivity(pir.getInt("level")));
                params.setSpeakVolume(bell.getInt("volume"));
                params.setPowerType(SdkUtils.p2pToPowerType(bell.optString("power")));
                if (bell.has("battery")) {
                    BaseJSONObject battery = bell.optBaseJSONObject("battery");
                    params.setBatteryPercent(battery.optInt("percent"));
                    // remain is multiplied by 60 before storage, so 90 becomes 5400; percent is
                    // stored as received.
                    params.setBatteryRemaining(battery.optInt("remain") * 60);
                    params.setChargeStatus(SdkUtils.p2pToChargeStatus(battery.optString("status")));
                }
                // external_charm defaults to -1, the same default key "161" gets on the IoT path.
                params.setMechanicalChimeEnable(bell.optInt("external_charm", -1));
                BaseJSONObject charm = bell.optBaseJSONObject("charm");
                if (charm != null) {
                    // charm.enable is the only charm value that tolerates absence (default 0).
                    // song is stored both as text and as a list parsed by getChimeSongList.
                    params.setWirelessChimeEnable(charm.optInt("enable", 0));
                    params.setWirelessChimeVolume(charm.getInt("volume"));
                    params.setWirelessChimeSongs(charm.getString("song"));
                    params.setWirelessChimeSongList(getChimeSongList(charm.getString("song")));
                    params.setWirelessChimeSelectSong(charm.getString("selected"));
                    params.setWirelessChimeRepeat(charm.getInt("repetition"));
                }
            }
            if (jsonObject.has("decibel_alarm")) {
                BaseJSONObject decibel_alarm = jsonObject.optBaseJSONObject("decibel_alarm");
                params.setSoundDetEnable(decibel_alarm.optInt("enable", 0));
                // threshold goes through SdkUtils.p2pToSoundSensitivity and is 0 when absent.
                params.setSoundDetSensitivity(SdkUtils.p2pToSoundSensitivity(decibel_alarm.optInt("threshold", 0)));
            }
            if (jsonObject.has("day_night_mode")) {
                // day_night_mode is stored as the int received, with 0 as the default.
                params.setDayNightMode(jsonObject.optInt("day_night_mode", 0));
            }
            if (jsonObject.has("cloud_storage")) {
                BaseJSONObject cloud_storage = jsonObject.optBaseJSONObject("cloud_storage");
                params.setCloudUploadEnable(cloud_storage.optInt("enable"));
            }
            if (jsonObject.has("motion_detect")) {
                BaseJSONObject motionDetect = jsonObject.optBaseJSONObject("motion_detect");
                params.setMotionDetEnable(motionDetect.optInt("enable", 0));
                // Motion sensitivity goes through SdkUtils.p2pToMotionSensitivity, and enable
                // defaults to 0.
                params.setMotionDetSensitivity(SdkUtils.p2pToMotionSensitivity(motionDetect.optInt("sensitivity")));
            }
            if (jsonObject.has("led")) {
                BaseJSONObject led = jsonObject.optBaseJSONObject("led");
                // Only the led.all sub-object is read; any other entry in led is ignored.
                if (led.has("all")) {
                    BaseJSONObject all = led.optBaseJSONObject("all");
                    params.setLedEnable(all.optInt("enable", 0));
                }
            }
            if (jsonObject.has("video_mirror")) {
                // video_mirror is translated by SdkUtils.p2pToMirror before it reaches
                // mirrorEnable.
                params.setMirrorEnable(SdkUtils.p2pToMirror(jsonObject.optInt("video_mirror")));
            }
            if (reparsedJsonObject.has("temperature_c")) {
                // Values are read as doubles and truncated toward zero when stored, so 23.7
                // becomes 23. The error fields default to -10, so their absence counts as a
                // working sensor. haveSensor becomes false only when either error code truncates
                // to 255 or 256, for example temperature_error 255.0. Humidity defaults to 0.
                float temperature = (float)reparsedJsonObject.optDouble("temperature_c",-10);
                float temperature_error = (float)reparsedJsonObject.optDouble("temperature_error",-10);
                float humidity_error = (float)reparsedJsonObject.optDouble("humidity_error",-10);
                float humidity = (float)reparsedJsonObject.optDouble("humidity", 0);
                int temperatureErrorCode = (int)temperature_error;
                int humidityErrorCode = (int)humidity_error;
                if(temperatureErrorCode == 255 || temperatureErrorCode == 256 || humidityErrorCode == 255 || humidityErrorCode == 256){
                    params.setHaveSensor(false);
                } else {
                    params.setHaveSensor(true);
                }
                params.setTemperature((int)temperature);
                params.setHumidity((int)humidity);
            }
            if (jsonObject.has("flight")) {
                // Here the flight settings arrive as a nested object with a schedule sub-object,
                // unlike the IoT path's JSON text. light_state is translated by
                // SdkUtils.p2pToLightStatus, and the other values are stored as received, each
                // only when its key exists.
                FlightParams flightParams = new FlightParams();
                BaseJSONObject flightObj = jsonObject.optBaseJSONObject("flight");
                if(flightObj.has("schedule")){
                    BaseJSONObject scheduleObj = flightObj.optBaseJSONObject("schedule");
                    if(scheduleObj.has("enable"))
                        flightParams.setScheduleEnable(scheduleObj.optInt("enable", 0));
                    if(scheduleObj.has("from"))
                        flightParams.setScheduleFrom(scheduleObj.optString("from", "00:00"));
                    if(scheduleObj.has("to"))
                        flightParams.setScheduleTo(scheduleObj.optString("to", "00:00"));
                }
                if(flightObj.has("light_state"))
                    flightParams.setLightStatus(SdkUtils.p2pToLightStatus(flightObj.optInt("light_state", 0)));
                if(flightObj.has("siren_timeout"))
                    flightParams.setSirenDuration(flightObj.optInt("siren_timeout", 0));
                if(flightObj.has("pir_enable"))
                    flightParams.setPirEnable(flightObj.optInt("pir_enable", 0));
                if(flightObj.has("pir_duration"))
                    flightParams.setPirDuration(flightObj.optInt("pir_duration", 20));
                if(flightObj.has("light_level"))
                    flightParams.setBrightness(flightObj.optInt("light_level", 0));
                params.flightParams = flightParams;
            }

            if(jsonObject.has("video_enc")){
                // video_enc is stored directly through setH265Enable, with 0 as the default.
                params.setH265Enable(jsonObject.optInt("video_enc", 0));
            }

            if(jsonObject.has("onvif_enable")){
                params.setOnvifEnable(jsonObject.optInt("onvif_enable", 0));
            }
            if (jsonObject.has("device_password")) {
                // device_password is decoded through BaseUtils.getDecodeString and stored as the
                // ONVIF password, the same decoding the IoT path applies to key "122".
                String devicePwd = jsonObject.optString("device_password","");
                String devPwd = BaseUtils.getDecodeString(devicePwd);
                params.setOnvifPwd(devPwd);
            }
            if (jsonObject.has("cur_network_mode")) {
                int netMode = jsonObject.getInt("cur_network_mode");
                params.setNetMode(SdkUtils.p2pToNetMode(netMode));
                String onvifUrl = "";
                if(netMode == 1){ // wlan
                    BaseJSONObject wlan = jsonObject.optBaseJSONObject("wlan");
                    String wlanIp = wlan.optString("ip");
                    onvifUrl = "http://" + wlanIp + ":8000" + "/onvif";
                } else if(netMode == 2) { // 4G
                    BaseJSONObject mobile = jsonObject.optBaseJSONObject("4G");
                    String mobileIp = mobile.optString("ip");
                    onvifUrl = "http://" + mobileIp + ":8000" + "/onvif";
                } else if(netMode == 3) { // 有线
                    BaseJSONObject eth = jsonObject.optBaseJSONObject("eth");
                    String ethIp = eth.optString("ip");
                    onvifUrl = "http://" + ethIp + ":8000" + "/onvif";
                }
                params.setOnvifUrl(onvifUrl);
            }

            // eth is applied before wlan, so when both report a non-empty ip, the wlan values
            // overwrite ip, mac, mask and gateway. A section with an empty ip is ignored entirely.
            if (jsonObject.has("eth")) {
                BaseJSONObject eth = jsonObject.optBaseJSONObject("eth");
                String ethIp = eth.optString("ip");
                if(!TextUtils.isEmpty(ethIp)){
                    params.setIp(ethIp);
                    params.setGateway(eth.optString("gateway"));
                    params.setMask(eth.optString("mask"));
                    params.setMac(eth.optString("mac"));
                }
            }
            if (jsonObject.has("wlan")) {
                BaseJSONObject wlan = jsonObject.optBaseJSONObject("wlan");
                String wlanIp = wlan.optString("ip");
                if(!TextUtils.isEmpty(wlanIp)){
                    // The ssid is stored as received, with none of the decoding the IoT path
                    // applies to key "100".
                    params.setWifiName(wlan.optString("ssid"));
                    params.setWifiStrength(wlan.optInt("signal"));
                    params.setIp(wlanIp);
                    params.setMac(wlan.optString("mac"));
                    params.setMask(wlan.optString("mask"));
                    params.setGateway(wlan.optString("gateway"));
                }
            }

            if(jsonObject.has("timezone")){
                // The device time zone is stored as the raw string.
                params.setDeviceTimeZone(jsonObject.optString("timezone"));
            }

            if(jsonObject.has("people_track")){
                // people_track is expected to be an object whose enable flag defaults to 0.
                params.setHumanTrackEnable(jsonObject.optBaseJSONObject("people_track").optInt("enable", 0));
            }
            //human_detect
            if(jsonObject.has("people_detect")){
                // bnddraw feeds the human-frame flag, and the two filter flags feed the day and
                // night human-detection fields; all default to 0.
                BaseJSONObject human_detect = jsonObject.optBaseJSONObject("people_detect");
                params.setHumanDetEnable(human_detect.optInt("enable", 0));
                params.setHumanFrameEnable(human_detect.optInt("bnddraw", 0));
                params.setHumanDetDayEnable(human_detect.optInt("enable_day_filter", 0));
                params.setHumanDetNightEnable(human_detect.optInt("enable_night_filter", 0));
            }

            if(jsonObject.has("cry_detect")){
                // cry_detect is expected to be an object whose enable flag defaults to 0.
                params.setCryDetEnable(jsonObject.optBaseJSONObject("cry_detect").optInt("enable", 0));
            }
            if(jsonObject.has("sd_event_store")){
                BaseJSONObject sd_event_store = jsonObject.optBaseJSONObject("sd_event_store");
                // The store type passes through SdkUtils.p2pToStoreType, using 1 when absent.
                // duration is stored as received (default 30), without the iotToSdRecordDuration
                // mapping the IoT path applies.
                params.setSdRecordType(SdkUtils.p2pToStoreType(sd_event_store.optInt("enable", 1)));
                params.setSdRecordDuration(sd_event_store.optInt("duration", 30));
            }
            if(jsonObject.has("sleep")){
                // The sleep text is translated by SdkUtils.p2pToSleepMode, whereas key "118" on
                // the IoT path is an int stored directly.
                params.setSleepMode(SdkUtils.p2pToSleepMode(jsonObject.optString("sleep")));
            }
            if(jsonObject.has("sleep_time")){
                // The sleep_time and alarm_plan arrays are kept as their JSON text, the same
                // string form the IoT path stores from keys "119" and "125".
                params.setSleepTimeList(jsonObject.optBaseJSONArray("sleep_time").toString());
            }
            if(jsonObject.has("alarm_plan")){
                params.setAlarmPlanList(jsonObject.optBaseJSONArray("alarm_plan").toString());
            }

            if(jsonObject.has("roi")){
                // Here roi is a nested object rather than JSON text, with the same 16 by 9
                // defaults as the IoT path.
                BaseJSONObject roiObj = jsonObject.optBaseJSONObject("roi");
                RoiInfo roiInfo = new RoiInfo();
                roiInfo.setEnable(roiObj.optInt("enable", 0));
                roiInfo.setWidth(roiObj.optInt("width",16));
                roiInfo.setHeight(roiObj.optInt("height",9));
                roiInfo.setBitmap(roiObj.optString("bitmap", ""));
                params.roiInfo = roiInfo;
            }

            // The payload key is spelled alarm_feq, and 2 is the optInt default.
            if(jsonObject.has("alarm_feq")){
                params.setAlarmFrequency(jsonObject.optInt("alarm_feq", 2));
            }

            if(jsonObject.has("sla")){
                BaseJSONObject slaObj =  jsonObject.optBaseJSONObject("sla");
                // Each sla sub-flag is set only when its key is present.
                if(slaObj.has("sla_enable")){
                    params.setSoundLightEnable(slaObj.optInt("sla_enable", 0));
                }
                if(slaObj.has("sla_effect")){
                    params.setSoundLightType(slaObj.optInt("sla_effect", 0));
                }
            }

            if(jsonObject.has("com_volume")){
                // com_volume is checked on the first object but read from the second; both come
                // from the same string.
                params.setComDeviceVolume(reparsedJsonObject.optInt("com_volume", 0));
            }

            return params;
        } catch (JSONException e) {
            return null;
        }
    }


    /**
     * Converts a JSON array of numbers or numeric strings into ints in array order, without the
     * sorting getRepeat does. Invalid JSON gives an empty list, and a JSONException mid-loop
     * returns the ints read so far. A non-numeric element throws NumberFormatException, which is
     * not caught here.
     */
    public static ArrayList<Integer> getPlaybackDays(String json) {
        ArrayList<Integer> list = new ArrayList<>();
        try {
            BaseJSONArray jsonArray = new BaseJSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(Integer.valueOf(jsonArray.get(i).toString()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Empty or null input sets status 0 and nothing else. Otherwise the first element of a JSON
     * array supplies the status and the two sizes, which getCapacityString formats as megabytes.
     * If parsing fails, the exception is swallowed and the SDCardInfo is returned with none of
     * these fields set.
     */
    public static SDCardInfo getSDCardInfoP2p(String json) {
        SDCardInfo sdCardInfo = new SDCardInfo();
        if (TextUtils.isEmpty(json)) {
            sdCardInfo.setSdStatus(0);
        } else {
            try {
                BaseJSONArray jsonArray = new BaseJSONArray(json);

                BaseJSONObject sd = jsonArray.getJSONObject(0);
                int status = sd.optInt("status");
                String total_space = getCapacityString(sd.optInt("total_space"));
                String free_space = getCapacityString(sd.optInt("free_space"));
                sdCardInfo.setSdStatus(status);
                sdCardInfo.setSdCapacity(total_space);
                sdCardInfo.setSdRemainingCapacity(free_space);
            } catch (JSONException e) {

            }
        }
        return sdCardInfo;
    }


    /**
     * Values below 1024 are printed with an M suffix, so 512 gives "512M". From 1024 up, the value
     * is divided by 1024 and formatted with two decimals and a G suffix: 1536 gives "1.50G" and
     * 15360 gives "15.00G". The CHINA locale symbols fix the decimal separator as a dot, so the
     * text does not follow the device locale. Negative values take the M branch.
     */
    private static String getCapacityString(int sizeMb) {
        String capacity;
        if (sizeMb >= 1024) {
            float sizeGb = sizeMb / 1024f;
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.CHINA);
            DecimalFormat dfsize = new DecimalFormat("0.00", symbols);
            capacity = dfsize.format(sizeGb) + "G";
        } else capacity = sizeMb + "M";
        return capacity;
    }

    /**
     * Returns the percent key, or 0 when it is absent or the text does not parse.
     */
    public static int getSDCardFormatPercent(String json) {
        int percent = 0;
        try {
            BaseJSONObject jsonObject = new BaseJSONObject(json);
            percent = jsonObject.optInt("percent", 0);
        } catch (JSONException e) {
            e.printStackTrace();
            return percent;
        }
        return percent;
    }

    /**
     * Performs the same extraction as getSDCardFormatPercent: percent, or 0 when absent or when
     * the text does not parse.
     */
    public static int getDeviceUpgradePercent(String json) {
        int percent = 0;
        try {
            BaseJSONObject jsonObject = new BaseJSONObject(json);
            percent = jsonObject.optInt("percent", 0);
        } catch (JSONException e) {
            e.printStackTrace();
            return percent;
        }
        return percent;
    }

    /**
     * Flattens the device groups into one list in a fixed order: NVRs, IPCs, doorbells, voice
     * bells, fourth-generation devices, battery cameras, then flight cameras. addAll accepts these
     * CameraInfo lists, so CameraInfo is a subtype of BaseDeviceInfo, and the list holds the same
     * element references. Every group list must be non-null, since addAll is called on each one
     * directly.
     */
    public static ArrayList<BaseDeviceInfo> FenrofenDeviceToCameraInfo(FenrofenDevice data) {
        ArrayList<BaseDeviceInfo> cameras = new ArrayList<>();
        cameras.clear();
        List<CameraInfo> NVRList = data.getNvrs();
        List<CameraInfo> IPCList = data.getIpcs();
        List<CameraInfo> doorbellList = data.getDoorBells();
        List<CameraInfo> voicebellList = data.getVoiceBells();
        List<CameraInfo> fourthGeneration = data.getFourthGenerations();
        List<CameraInfo> batteryCamera = data.getBatteryCameras();
        List<CameraInfo> flightCamera = data.getFlightCameras();
        cameras.addAll(NVRList);
        cameras.addAll(IPCList);
        cameras.addAll(doorbellList);
        cameras.addAll(voicebellList);
        cameras.addAll(fourthGeneration);
        cameras.addAll(batteryCamera);
        cameras.addAll(flightCamera);
        return cameras;
    }

    /**
     * Null data or a missing orderList gives an empty list. Null elements are skipped and the rest
     * keep array order.
     */
    public static ArrayList<OrderInfo> getOrderInfos(BaseJSONObject data){
        ArrayList<OrderInfo> list = new ArrayList<OrderInfo>();
        if(data == null)
            return  list;
        BaseJSONArray jsonArray = data.optBaseJSONArray("orderList");
        if(jsonArray == null)
            return list;
        for(int i=0;i<jsonArray.length(); i++){
            if(jsonArray.getJSONObject(i) != null){
                OrderInfo orderInfo = getOrderInfo(jsonArray.getJSONObject(i));
                if(orderInfo != null)
                    list.add(orderInfo);
            }
        }
        return list;
    }

    /**
     * A null argument yields an empty OrderInfo rather than null. The LeastTime key starts with a
     * capital letter. payMoney is turned into a BigDecimal from text (default "0") and throws
     * NumberFormatException on non-numeric text. mealType defaults to "M".
     */
    public static OrderInfo getOrderInfo(BaseJSONObject data){
        OrderInfo orderInfo = new OrderInfo();
        if(data == null)
            return  orderInfo;
        orderInfo.setPayUrl(data.optString("payUrl", ""));
        orderInfo.setLeastTime(data.optString("LeastTime",""));
        orderInfo.setCreateDate(data.optString("createDate",""));
        orderInfo.setOrderNum(data.optString("orderNum", ""));
        orderInfo.setPayMoney(new BigDecimal(data.optString("payMoney", "0")));
        orderInfo.setServerTime(data.optInt("serverTime", 0));
        orderInfo.setServerStartTime(data.optLong("serverStartTime", 0));
        orderInfo.setMealType(data.optString("mealType", "M"));
        orderInfo.setServerEndTime(data.optLong("serverEndTime", 0));
        orderInfo.setUserID(data.optString("userID", ""));
        orderInfo.setStorageTime(data.optInt("storageTime", 0));
        orderInfo.setDeviceID(data.optString("deviceID",""));
        return orderInfo;
    }

    /**
     * A null argument yields an empty CloudServiceInfo. The trial length and unit default to 7 and
     * "D" when absent. Event and continuous storage prices are each parsed by getCloudPriceInfo
     * from their own sub-object, which must therefore be present.
     */
    public static CloudServiceInfo getCloudServiceInfo(BaseJSONObject data){
        CloudServiceInfo cloudServiceInfo = new CloudServiceInfo();
        if(data == null)
            return cloudServiceInfo;
        cloudServiceInfo.setDueDate(data.optLong("dueDate"));
        cloudServiceInfo.setTryTime(data.optInt("tryTime", 7));
        cloudServiceInfo.setTryUnit(data.optString("tryUnit", "D"));
        cloudServiceInfo.setStorageTime(data.optInt("storageTime",0));

        CloudPriceInfo eventCloudPriceInfo = getCloudPriceInfo(data.optBaseJSONObject("storageEvent"));
        cloudServiceInfo.setEventCloudPriceInfo(eventCloudPriceInfo);

        CloudPriceInfo continueCloudPriceInfo = getCloudPriceInfo(data.optBaseJSONObject("storageContinue"));
        cloudServiceInfo.setContinueCloudPriceInfo(continueCloudPriceInfo);

        cloudServiceInfo.setTrialCloud(data.optInt("trialCloud"));
        cloudServiceInfo.setCloudStatus(data.optInt("cloudStatus"));

        return cloudServiceInfo;
    }

    /**
     * Maps an IoT duration code to a value: 0 to 60, 1 to 120, 2 to 180, 3 to 20 and 4 to 40. Any
     * other code gives 20, the same as code 3.
     */
    public static int iotToSdRecordDuration(int value){
        switch (value){
            case 0: return 60;
            case 1: return 120;
            case 2: return 180;
            case 3: return 20;
            case 4: return 40;
        }
        return 20;
    }

    /**
     * Inverse of iotToSdRecordDuration for its five values; anything else gives code 3, which maps
     * back to 20. A round trip therefore turns 45 into 3 and then 20, and only 20, 40, 60, 120 and
     * 180 come back unchanged.
     */
    public static int sdRecordDurationToIot(int value){
        switch (value){
            case 60: return 0;
            case 120: return 1;
            case 180: return 2;
            case 20: return 3;
            case 40: return 4;
        }
        return 3;
    }
}
