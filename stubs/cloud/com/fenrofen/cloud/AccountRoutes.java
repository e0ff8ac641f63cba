/*
 * Part of the stand-in for the vendor's cloud HTTP API (see CloudStandIn): its account paths.
 */
package com.fenrofen.cloud;

import com.fenrofen.cloud.CloudStandIn.Account;
import com.fenrofen.cloud.CloudStandIn.Req;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cloud stand-in's account paths: validation codes, register, login (also with a third-party
 * account), logout, password, profile, push settings, feedback and app logs, the app's latest
 * release, help and guide pages, region migration, the MQTT token, the session check (1023) and
 * waking a sleeping device.
 */
public class AccountRoutes {
    private final CloudStandIn cloud;
    private final SecureRandom random = new SecureRandom();
    /** The last validation code sent to each account, as the user would read it in the mail. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** User ID to its push registration ("type/token"), its current MQTT token. */
    public final Map<Long, String> pushTokens = new ConcurrentHashMap<>(), iotTokens = new ConcurrentHashMap<>();
    /** Feedback and app-log uploads as they came in; the device IDs asked to wake up. */
    public final List<Req> feedback = new CopyOnWriteArrayList<>(), appLogs = new CopyOnWriteArrayList<>();
    public final List<String> wakeUps = new CopyOnWriteArrayList<>();
    /** The app's latest release, as publishApp made it (code 0: none yet). */
    public int appVersionCode;
    public String appVersionName = "", appVersionNotes = "", appVersionUrl = "";
    /** The pages that online help and the add-device guide point to. */
    public final String helpUrl, guideUrl;

    AccountRoutes(CloudStandIn cloud) {
        this.cloud = cloud;
        helpUrl = cloud.publish("/files/help/index.html", "<html><body>Help</body></html>".getBytes(StandardCharsets.UTF_8));
        guideUrl = cloud.publish("/files/guide/add-device.html", "<html><body>Add a device</body></html>".getBytes(StandardCharsets.UTF_8));
        cloud.route("/ppstrongs/getEmailVerifaction.action", this::validateCode);
        cloud.route("/fenrofen/app/register", this::register);
        cloud.route("/fenrofen/app/login", this::login);
        cloud.route("/app/user/third/login", this::thirdLogin);
        cloud.route("/fenrofen/app/passwd", this::resetPassword);
        cloud.route("/ppstrongs/logOut.action", this::logout);
        cloud.route("/ppstrongs/updateImgUrl.action", this::avatar);
        cloud.route("/ppstrongs/updateNickName.action", this::nickname);
        cloud.route("/pps/user/recycle/mark", this::deleteAccount);
        cloud.route("/ppstrongs/remoteWake.action", this::remoteWake);
        cloud.route("/ppstrongs/updateSoundFlag.action", this::pushSound);
        cloud.route("/ppstrongs/feedBack.action", this::feedback);
        cloud.route("/fenrofen/service/customer", (req, me) -> CloudStandIn.result(new JSONObject().put("url", helpUrl).put("type", "web")));
        cloud.route("/fenrofen/app/iot/token", this::iotToken);
        cloud.route("/fenrofen/app/1023", (req, me) -> CloudStandIn.ok());
        cloud.route("/push/token/", this::pushToken);
        cloud.route("/log/putAppLog", this::appLog);
        cloud.route("/ppstrongs/versionLatest.action", this::appVersion);
        cloud.route("/migrate", this::migrate);
        cloud.route("/fenrofen/distribute/network", req -> CloudStandIn.result(new JSONObject().put("url", guideUrl)));
    }

    /** Publishes a new release of the app, as checkAppVersion reports it and downloadFile fetches it. */
    public void publishApp(int code, String name, String notes, byte[] apk) {
        appVersionUrl = cloud.publish("/files/app/app-" + name + ".apk", apk);
        appVersionName = name;
        appVersionNotes = notes;
        appVersionCode = code;
    }

    private JSONObject validateCode(Req req) throws JSONException {
        if (req.p("userAccount").isEmpty()) return CloudStandIn.error(1003);
        codes.put(req.p("userAccount"), String.format("%06d", random.nextInt(1000000)));
        return CloudStandIn.ok().put("eTime", 300);
    }

    private JSONObject register(Req req) throws JSONException {
        String name = req.p("userAccount");
        if (name.isEmpty() || req.p("password").isEmpty()) return CloudStandIn.error(1003);
        if (cloud.accounts.containsKey(name)) return CloudStandIn.error(1019);
        if (!codes.remove(name, req.p("verificationCode"))) return CloudStandIn.error(1008);
        return session(open(name, req.p("password"), req.p("nickName"), req));
    }

    private JSONObject login(Req req) throws JSONException {
        Account a = cloud.accounts.get(req.p("userAccount"));
        if (a == null) return CloudStandIn.error(1018);
        if (!a.password.equals(req.p("password"))) return CloudStandIn.error(1017);
        return session(a);
    }

    /** Logs in the account linked to a third-party login (type and user ID), linking a new one on first use. */
    private JSONObject thirdLogin(Req req) throws JSONException {
        if (req.p("thirdUserId").isEmpty() || req.p("thirdToken").isEmpty()) return CloudStandIn.error(1003);
        String name = "third:" + req.p("loginType") + ":" + req.p("thirdUserId");
        Account a = cloud.accounts.get(name);
        if (a == null) {
            a = open(name, "", req.p("thirdUserName"), req);
            a.imageUrl = req.p("thirdImageUrl");
        }
        return session(a);
    }

    /** Opens a new account of this name, in the country the request names. */
    private Account open(String name, String password, String nickName, Req req) {
        Account a = new Account();
        a.userID = cloud.newId();
        a.userAccount = name;
        a.password = password;
        a.nickName = nickName;
        a.countryCode = req.p("countryCode");
        a.phoneCode = req.p("phoneCode");
        cloud.accounts.put(name, a);
        return a;
    }

    /** Sets a new password with the code mailed to the account; sessions stay as they are. */
    private JSONObject resetPassword(Req req) throws JSONException {
        String name = req.p("userAccount");
        if (name.isEmpty() || req.p("password").isEmpty() || req.p("verificationCode").isEmpty()) return CloudStandIn.error(1003);
        Account a = cloud.accounts.get(name);
        if (a == null) return CloudStandIn.error(1018);
        if (!codes.remove(name, req.p("verificationCode"))) return CloudStandIn.error(1008);
        a.password = req.p("password");
        return CloudStandIn.ok();
    }

    private JSONObject logout(Req req, Account me) throws JSONException {
        me.userToken = "";
        return CloudStandIn.ok();
    }

    private JSONObject avatar(Req req, Account me) throws JSONException {
        byte[] image = req.files.get("image");
        if (image == null || image.length == 0) return CloudStandIn.error(1003);
        me.imageUrl = cloud.publish("/files/avatar/" + me.userID + "-" + System.nanoTime() + "-" + req.fileNames.get("image"), image);
        return CloudStandIn.ok().put("imageUrl", me.imageUrl);
    }

    /** The SDK URL-encodes the name before it goes into the form. */
    private JSONObject nickname(Req req, Account me) throws JSONException {
        String name = URLDecoder.decode(req.p("nickName"), StandardCharsets.UTF_8);
        if (name.isEmpty()) return CloudStandIn.error(1003);
        me.nickName = name;
        return CloudStandIn.ok();
    }

    private JSONObject deleteAccount(Req req, Account me) throws JSONException {
        cloud.accounts.remove(me.userAccount);
        me.userToken = "";
        return CloudStandIn.ok();
    }

    /** Wakes one of the user's devices (as the cloud would signal a sleeping camera). */
    private JSONObject remoteWake(Req req, Account me) throws JSONException {
        if (cloud.device.own(me, req.p("deviceID")) == null) return CloudStandIn.error(1007);
        wakeUps.add(req.p("deviceID"));
        return CloudStandIn.ok();
    }

    private JSONObject pushSound(Req req, Account me) throws JSONException {
        if (req.p("soundFlag").isEmpty()) return CloudStandIn.error(1003);
        me.soundFlag = req.p("soundFlag");
        return CloudStandIn.ok().put("soundFlag", me.soundFlag);
    }

    private JSONObject feedback(Req req, Account me) throws JSONException {
        feedback.add(req);
        return CloudStandIn.ok();
    }

    /** A new MQTT password for the user (the broker takes any). */
    private JSONObject iotToken(Req req, Account me) throws JSONException {
        String token = UUID.randomUUID().toString();
        iotTokens.put(me.userID, token);
        return CloudStandIn.ok().put("iotToken", token);
    }

    /** PUT /push/token/{type}/{userID}/{token}: the token carries no user token, the path names the user. */
    private JSONObject pushToken(Req req) throws JSONException {
        String[] p = req.path.split("/");
        if (p.length != 6 || p[3].isEmpty() || p[5].isEmpty()) return CloudStandIn.error(1003);
        Account a = cloud.byId(CloudStandIn.num(p[4]));
        if (a == null) return CloudStandIn.error(1018);
        pushTokens.put(a.userID, p[3] + "/" + p[5]);
        return CloudStandIn.ok();
    }

    private JSONObject appLog(Req req) throws JSONException {
        if (!req.files.containsKey("logFile")) return CloudStandIn.error(1003);
        appLogs.add(req);
        return CloudStandIn.ok();
    }

    /** The latest release; upgradeFlag 1 when it is newer than the app's appVerCode. */
    private JSONObject appVersion(Req req) throws JSONException {
        int current = req.p("appVerCode").matches("\\d+") ? Integer.parseInt(req.p("appVerCode")) : 0;
        return CloudStandIn.ok().put("upgradeFlag", appVersionCode > current ? 1 : 0).put("versionCode", appVersionCode)
                .put("versionName", appVersionName).put("versionContent", appVersionNotes).put("versionUrl", appVersionUrl);
    }

    /** Moves the user's data to another region. */
    private JSONObject migrate(Req req) throws JSONException {
        if (req.p("userID").isEmpty() || req.p("countryCode").isEmpty()) return CloudStandIn.error(1003);
        Account a = cloud.byId(CloudStandIn.num(req.p("userID")));
        if (a == null) return CloudStandIn.error(1018);
        a.countryCode = req.p("countryCode");
        return CloudStandIn.ok();
    }

    /** Starts a new session for the account: a new user token, and the MQTT block that connectMqttServer reads. */
    JSONObject session(Account a) throws JSONException {
        a.userToken = UUID.randomUUID().toString();
        JSONObject mqtt = new JSONObject().put("host", "127.0.0.1").put("port", String.valueOf(cloud.mqttPort))
                .put("clientId", "app-" + a.userID + "-" + a.userToken.substring(0, 8)).put("iotId", "app-" + a.userID)
                .put("iotToken", a.userToken).put("subTopic", topic(a)).put("keepalive", "3600")
                .put("protocol", "mqtts").put("crtUrls", "");
        JSONObject result = new JSONObject().put("userID", a.userID).put("userToken", a.userToken)
                .put("userAccount", a.userAccount).put("countryCode", a.countryCode).put("phoneCode", a.phoneCode)
                .put("nickName", a.nickName).put("imageUrl", a.imageUrl).put("soundFlag", a.soundFlag)
                .put("clientID", "cid-" + a.userID).put("loginType", 2)
                .put("iot", new JSONObject().put("iotVersion", "1").put("mqtt", mqtt));
        return CloudStandIn.result(result).put("t", String.valueOf(System.currentTimeMillis()));
    }

    /** The topic that the account's app subscribes to. */
    public static String topic(Account a) {
        return "app/" + a.userID + "/sub";
    }
}
