/*
 * Stand-in for the vendor cloud's iot property API and for the iot devices behind it (see CloudStandIn):
 * it holds each device's properties by serial number and applies what the app sets. Where the real
 * device would answer over MQTT (refresh 809, upgrade progress 803, SD-format progress 806), and for
 * the cloud's other pushes, it publishes to the user's topic on the broker of stubs/mqtt (TLS, trusting
 * stubs/mqtt/server.crt, read relative to the working directory).
 */
package com.fenrofen.cloud;

import com.fenrofen.cloud.CloudStandIn.Account;
import com.fenrofen.cloud.CloudStandIn.Req;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/** The cloud stand-in's iot paths: property get/set (single and batch) and the devices' MQTT reports. */
public class IotRoutes {
    private final CloudStandIn cloud;
    /** Each device's properties by serial number, keyed by the numeric property id. */
    private final Map<String, Map<String, Object>> devices = new ConcurrentHashMap<>();
    /** Pushes go out one at a time, after the request that caused them is answered. */
    private final ExecutorService pusher = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "cloud-mqtt-push");
        t.setDaemon(true);
        return t;
    });
    private MqttClient mqtt;

    IotRoutes(CloudStandIn cloud) {
        this.cloud = cloud;
        cloud.route("/fenrofen/app/iot/model/get", this::get);
        cloud.route("/fenrofen/app/iot/model/set", this::set);
        cloud.route("/fenrofen/app/iot/model/get/batch", this::getBatch);
        cloud.route("/fenrofen/app/iot/model/set/batch", this::setBatch);
    }

    /** The properties of the device with this serial number, as the app set them; what it measures the tests put in, playing the device. */
    public Map<String, Object> device(String sn) {
        return devices.computeIfAbsent(sn, k -> new ConcurrentHashMap<>());
    }

    private JSONObject get(Req req, Account me) throws JSONException {
        if (req.p("sn").isEmpty()) return CloudStandIn.error(1003);
        return CloudStandIn.result(new JSONObject(device(req.p("sn"))));
    }

    /** The JSON of the properties to set comes in the form field named "" (its name is blank in the SDK). */
    private JSONObject set(Req req, Account me) throws JSONException {
        if (req.p("sn").isEmpty() || req.p("").isEmpty()) return CloudStandIn.error(1003);
        apply(me, req.p("sn"), new JSONObject(req.p("")));
        return CloudStandIn.ok();
    }

    /** snIdentifier: {sn: "id-id-…"}; answers {sn: {id: value}} with the ids each device holds. */
    private JSONObject getBatch(Req req, Account me) throws JSONException {
        if (req.p("snIdentifier").isEmpty()) return CloudStandIn.error(1003);
        JSONObject asked = new JSONObject(req.p("snIdentifier")), result = new JSONObject();
        for (Iterator<String> it = asked.keys(); it.hasNext(); ) {
            String sn = it.next();
            Map<String, Object> values = new HashMap<>(device(sn));
            values.keySet().retainAll(List.of(asked.getString(sn).split("-")));
            result.put(sn, new JSONObject(values));
        }
        return CloudStandIn.result(result);
    }

    /** The form field "" holds {sn: {id: value}}; no user comes with it (only in the blank-named header), so each device acts for its owner. */
    private JSONObject setBatch(Req req) throws JSONException {
        if (req.p("").isEmpty()) return CloudStandIn.error(1003);
        JSONObject all = new JSONObject(req.p(""));
        for (Iterator<String> it = all.keys(); it.hasNext(); ) {
            String sn = it.next();
            Account a = cloud.device.owner(sn);
            if (a == null) return CloudStandIn.error(1007);
            apply(a, sn, all.getJSONObject(sn));
        }
        return CloudStandIn.ok();
    }

    /** What the device does with each property written to it; commands are acted on, settings are kept. */
    private void apply(Account a, String sn, JSONObject values) throws JSONException {
        Map<String, Object> p = device(sn);
        for (Iterator<String> it = values.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = values.get(key);
            switch (key) {
                case "809": // refresh: the device reports the listed properties it holds
                    JSONArray ids = new JSONArray(value.toString());
                    JSONObject items = new JSONObject();
                    for (int i = 0; i < ids.length(); i++) {
                        if (p.containsKey(ids.getString(i))) items.put(ids.getString(i), item(p.get(ids.getString(i))));
                    }
                    report(a, sn, 809, items);
                    break;
                case "806": // format the SD card: all of it is free afterwards
                    p.put("116", p.get("115"));
                    progress(a, sn, 806, "1004");
                    break;
                case "803": // firmware upgrade
                    progress(a, sn, 803, "1003");
                    break;
                case "808": // stop the pan/tilt motion that 807 started
                    p.remove("807");
                    break;
                case "821": // music command {"id","cmd"}: the player's state is what 1012 reports
                    JSONObject cmd = new JSONObject(value.toString());
                    p.put("1012", new JSONObject().put("id", cmd.optString("id"))
                            .put("playing", "play".equals(cmd.optString("cmd")) ? 1 : 0).put("dlpct", 100).toString());
                    break;
                case "167": // the floodlight switched on or off is what its light status reports; the setting is kept too
                    p.put("1010", value);
                    // fall through
                default:
                    p.put(key, value);
            }
        }
    }

    private static JSONObject item(Object value) throws JSONException {
        return new JSONObject().put("value", value).put("time", System.currentTimeMillis());
    }

    /** The device's progress reports of a long command: half way, then done. */
    private void progress(Account a, String sn, int msgid, String key) throws JSONException {
        report(a, sn, msgid, new JSONObject().put(key, item(50)));
        report(a, sn, msgid, new JSONObject().put(key, item(100)));
    }

    private void report(Account a, String sn, int msgid, JSONObject items) throws JSONException {
        push(a, new JSONObject().put("msgid", msgid).put("sn", sn).put("items", items));
    }

    /** Pushes a message to the account's topic, with the current time as "t" unless it has one (the app drops any older than its login). */
    public void push(Account a, JSONObject msg) throws JSONException {
        if (!msg.has("t")) msg.put("t", System.currentTimeMillis());
        String topic = AccountRoutes.topic(a);
        pusher.execute(() -> {
            try {
                publish(topic, msg.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void publish(String topic, String payload) throws Exception {
        if (mqtt == null || !mqtt.isConnected()) {
            KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
            trust.load(null, null);
            try (InputStream in = new FileInputStream("stubs/mqtt/server.crt")) {
                trust.setCertificateEntry("broker", CertificateFactory.getInstance("X.509").generateCertificate(in));
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trust);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, tmf.getTrustManagers(), null);
            MqttConnectOptions options = new MqttConnectOptions();
            options.setSocketFactory(tls.getSocketFactory());
            mqtt = new MqttClient("ssl://127.0.0.1:" + cloud.mqttPort, "cloud-" + UUID.randomUUID(), new MemoryPersistence());
            mqtt.connect(options);
        }
        mqtt.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 1, false);
    }
}
