package com.fenrofen.cloud;

import com.fenrofen.cloud.CloudStandIn.Account;
import com.fenrofen.cloud.CloudStandIn.Req;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** The cloud stand-in's account paths: validation codes, register, login. */
public class AccountRoutes {
    private final CloudStandIn cloud;
    private final SecureRandom random = new SecureRandom();
    /** The last validation code sent to each account, as the user would read it in the mail. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();

    AccountRoutes(CloudStandIn cloud) {
        this.cloud = cloud;
        cloud.route("/ppstrongs/getEmailVerifaction.action", this::validateCode);
        cloud.route("/fenrofen/app/register", this::register);
        cloud.route("/fenrofen/app/login", this::login);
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
        if (!req.p("verificationCode").equals(codes.get(name))) return CloudStandIn.error(1008);
        codes.remove(name);
        Account a = new Account();
        a.userID = cloud.newId();
        a.userAccount = name;
        a.password = req.p("password");
        a.nickName = req.p("nickName");
        a.countryCode = req.p("countryCode");
        a.phoneCode = req.p("phoneCode");
        cloud.accounts.put(name, a);
        return session(a);
    }

    private JSONObject login(Req req) throws JSONException {
        Account a = cloud.accounts.get(req.p("userAccount"));
        if (a == null) return CloudStandIn.error(1018);
        if (!a.password.equals(req.p("password"))) return CloudStandIn.error(1017);
        return session(a);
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
        return CloudStandIn.ok().put("t", String.valueOf(System.currentTimeMillis())).put("result", result);
    }

    /** The topic that the account's app subscribes to. */
    public static String topic(Account a) {
        return "app/" + a.userID + "/sub";
    }
}
