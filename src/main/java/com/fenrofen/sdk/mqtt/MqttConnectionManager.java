/*
 * Process-wide singleton that owns one MQTT client at a time, builds it from stored IoT
 * credentials, runs each connect attempt from a Handler-posted task, subscribes to one topic at
 * QoS 2 on success, and passes incoming JSON to the SDK callback. The flags connected, connecting,
 * suspended and loggedOut, together with the retry counters, are shared by the public entry
 * points, the connect task and its per-attempt callback. A lost connection either refreshes the
 * token, when the login is older than six days, or checks error 1023 and then reconnects. Failure
 * text containing "(4)" becomes a msgid 104 message, and "(32111)" tears the client down and
 * rebuilds it 60 s later. After logout() nothing reconnects until a new client is built.
 */
package com.fenrofen.sdk.mqtt;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.bean.MqttInfo;
import com.fenrofen.sdk.bean.MqttIotInfo;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.callback.IMqttLogCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.HmacshaUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.OkLogger;
import com.fenrofen.sdk.utils.SdkUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;

/**
 * Accessed through getInstance(); the nested tasks and callbacks reach back into its
 * package-private fields directly.
 */
public class MqttConnectionManager {

    /**
     * Current client. It is set to null whenever it is torn down (logout, 104 message, "(32111)",
     * token refresh), so most paths null-check it before use.
     */
    MqttManager mqttClient;
    private static MqttConnectionManager instance;
    /**
     * Used only by the legacy path; the trailing "+" is the MQTT single-level wildcard, so product
     * "p" and device "d" give "/point/set/p/d/+".
     */
    private String pointSetTopicFormat = "/point/set/%s/%s/+";
    private MqttInfo mqttInfo;
    MqttIotInfo mqttIotInfo;
    /**
     * Created with Handler(Callback), so it binds to the looper of the thread that first calls
     * getInstance(). Returning false means it only runs posted Runnables, and
     * removeCallbacksAndMessages(null) cancels every pending one.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    /**
     * True only from onConnectSuccess until a loss, a failure, a 104 message or logout.
     */
    boolean connected = false;
    /**
     * Set when a connect is posted and cleared on success, failure or logout; it keeps
     * scheduleReconnect and connect() from queuing a second attempt.
     */
    boolean connecting = false;
    /**
     * Set by a "(32111)" failure so later failure reports are ignored; cleared by a new client or
     * a successful connect.
     */
    boolean suspended = false;
    /**
     * Reconnect wait in seconds; it starts at 3 and ConnectTask raises it by 1 per attempt.
     */
    int reconnectDelay = 3;
    /**
     * Counts attempts since the last resetRetryState(); reconnects are only scheduled while it is
     * below maxRetries.
     */
    int retryCount = 0;
    /**
     * Reset to Integer.MAX_VALUE, so the retry cap does not stop reconnects in practice.
     */
    int maxRetries = Integer.MAX_VALUE;
    /**
     * Set by logout() or a msgid 104 message. It stops reconnect scheduling and message delivery
     * until createIotClient, a successful connect or a 1023 error clears it.
     */
    boolean loggedOut = false;
    /**
     * One shared instance, so removeCallbacksAndMessages(null) and postDelayed always act on the
     * same queued attempt.
     */
    private Runnable connectTask = new ConnectTask(this);

    /**
     * Runs a single connect attempt on the handler thread: it reports the start, advances the
     * retry counters and hands the client a fresh callback.
     */
    static class ConnectTask implements Runnable {
        final MqttConnectionManager manager;

        ConnectTask(MqttConnectionManager manager) {
            this.manager = manager;
        }

        @Override
        public void run() {
            MqttConnectionManager m = manager;
            // A client torn down after the task was posted leaves nothing to connect.
            if (m.mqttClient == null) return;
            // The log callback receives empty strings when no IoT info has been stored yet.
            if (m.logCallback != null) {
                String clientId = "";
                String iotToken = "";
                if (m.mqttIotInfo != null) {
                    clientId = m.mqttIotInfo.getClientId();
                    iotToken = m.mqttIotInfo.getIotToken();
                }
                m.logCallback.startConnect(clientId, iotToken);
            }
            Logger.i("tag", "mqttIot服务--开始连接：第" + m.retryCount + "次");
            // After connect() resets the delay to 3, the first attempt runs at once, because the
            // delay only grows here; successive failures then wait 4 s, 5 s and so on, staying at
            // 60 s once it is reached.
            m.retryCount++;
            // 重连间隔逐次加 1 秒，上限 60 秒
            if (m.reconnectDelay < 60) m.reconnectDelay += 1;
            // Each attempt gets its own ConnectionCallback, but all of them write to the same
            // manager.
            m.mqttClient.connect(new ConnectTask.ConnectionCallback(this));
        }

        /**
         * Translates client events into manager state changes and decides whether and how to
         * retry.
         */
        static class ConnectionCallback implements MqttEventCallback {
            final ConnectTask task;

            ConnectionCallback(ConnectTask task) {
                this.task = task;
            }

            @Override
            public void messageArrived(String topic, String message, int qos) {
                Logger.i("tag", "mqttIot服务--消息：" + message);
                task.manager.onMessageArrived(topic, message);
            }

            @Override
            public void connectionLost(Throwable cause) {
                MqttConnectionManager m = task.manager;
                if (m.logCallback != null) {
                    String log = "";
                    if (cause != null) {
                        log = "1.toString: " + cause.toString() + "; 2.Message: " + cause.getMessage() + "; 3.LocalizedMessage: " + cause.getLocalizedMessage();
                    }
                    m.logCallback.connectionLost(log);
                }
                if (cause == null) {
                    Logger.i("tag", "mqttIot服务--断开连接：arg0为空：");
                } else {
                    Logger.i("tag", "mqttIot服务--断开连接：" + cause.toString());
                }
                // Cleared before the decisions below, so the retry guard sees the link as down.
                m.connected = false;
                // After logout or a 104 message the link is left down on purpose.
                if (m.loggedOut) return;
                // An expired login gets a new token and a rebuilt client; otherwise the server is
                // asked about error 1023 before the same client retries.
                if (m.isLoginExpired()) {
                    Logger.i("tag", "mqttIot服务--断开连接：超过5天，重新获取token重连");
                    m.refreshTokenAndReconnect();
                } else if (!m.connected && !m.connecting && m.retryCount < m.maxRetries) {
                    m.check1023AndReconnect();
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }

            @Override
            public void onConnectSuccess(IMqttToken iMqttToken) {
                // Success clears every flag and the retry state, then subscribes to mqttIotInfo's
                // sub-topic at QoS 2.
                MqttConnectionManager m = task.manager;
                if (m.logCallback != null) {
                    String log = "";
                    if (iMqttToken != null) log = iMqttToken.toString();
                    m.logCallback.connectSuccess(log);
                }
                if (iMqttToken != null) Logger.i("tag", "mqttIot服务--连接成功：" + iMqttToken.toString());
                else Logger.i("tag", "mqttIot服务--连接成功：");
                m.connected = true;
                m.connecting = false;
                m.suspended = false;
                m.loggedOut = false;
                m.resetRetryState();
                // Drops any queued reconnect or delayed rebuild so it cannot disturb the live
                // connection.
                m.handler.removeCallbacksAndMessages(null);
                if (m.mqttClient != null) {
                    String topic = m.mqttIotInfo.getSubTopic();
                    m.mqttClient.subscribe(new String[]{topic}, new int[]{2});
                }
            }

            @Override
            public void onConnectFailure(IMqttToken iMqttToken, Throwable throwable) {
                MqttConnectionManager m = task.manager;
                // While suspended, failure reports are ignored until a new client is built.
                if (m.suspended) return;
                if (m.logCallback != null) {
                    String tokenText = "";
                    String log = "";
                    if (iMqttToken != null) tokenText = iMqttToken.toString();
                    if (throwable != null) {
                        log = "1.toString: " + throwable.toString() + "; 2.Message: " + throwable.getMessage() + "; 3.LocalizedMessage: " + throwable.getLocalizedMessage();
                    }
                    m.logCallback.connectFailed(tokenText, log);
                }
                // This local copy feeds Logger whether or not a log callback is set.
                String tokenText = "";
                String msg = "";
                if (iMqttToken != null) tokenText = iMqttToken.toString();
                if (throwable != null) msg = throwable.toString();
                Logger.i("tag", "mqttIot服务--连接失败：object: " + tokenText + "; msg: " + msg);
                m.connected = false;
                m.connecting = false;
                if (m.loggedOut) return;
                // Failure text containing "(4)" is turned into a synthetic msgid 104 message with
                // a wrong-username-or-password reason. It is timestamped now, so it passes
                // onMessageArrived's login-time filter unless the stored login time is later.
                if (throwable != null && throwable.toString().contains("(4)")) {
                    BaseJSONObject jsonObject = new BaseJSONObject();
                    long t = System.currentTimeMillis();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
                    String time = sdf.format(t);
                    jsonObject.put("msgid", 104);
                    jsonObject.put("invalidtype", "错误的用户名或密码 (4)");
                    jsonObject.put("invalidtime", time);
                    jsonObject.put("t", t + "");
                    // getInstance() returns the same object as m, so this goes through the normal
                    // 104 handling and sets loggedOut.
                    MqttConnectionManager.getInstance().onRemoteLoginMessage(jsonObject.toString());
                } else if (throwable != null && throwable.toString().contains("(32111)")) {
                    // Suspends first, then cancels queued tasks and discards the client, so stray
                    // failure reports from it are ignored.
                    m.suspended = true;
                    m.handler.removeCallbacksAndMessages(null);
                    if (m.mqttClient != null) {
                        m.mqttClient.disconnect();
                        m.mqttClient.close();
                        m.mqttClient = null;
                    }
                    // After 60 s ConnectRetryTask rebuilds the client from stored credentials, and
                    // createIotClient then clears suspended.
                    m.handler.postDelayed(new ConnectionCallback.ConnectRetryTask(this), 60000);
                } else if (!m.connected && !m.connecting && m.retryCount < m.maxRetries) {
                    m.scheduleReconnect(m.reconnectDelay);
                }
            }

            @Override
            public void onSubscribeSuccess(IMqttToken iMqttToken) {
                Logger.i("tag", "mqttIot服务--订阅成功：" + task.manager.mqttIotInfo.getSubTopic());
            }

            @Override
            public void onSubscribeFailure(IMqttToken iMqttToken, Throwable throwable) {
                Logger.i("tag", "mqttIot服务--订阅失败：" + task.manager.mqttIotInfo.getSubTopic());
            }

            /**
             * Rebuilds the client after a "(32111)" suspension. It reads user and IoT info from
             * FenrofenUser at run time, so a token saved in the meantime is used. If either is
             * missing nothing is built and suspended stays true.
             */
            static class ConnectRetryTask implements Runnable {
                final ConnectionCallback callback;

                ConnectRetryTask(ConnectionCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void run() {
                    MqttConnectionManager m = callback.task.manager;
                    UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
                    MqttIotInfo iotInfo = FenrofenUser.getInstance().getMqttIotInfo();
                    if (userInfo != null && iotInfo != null) {
                        m.createIotClient(userInfo, iotInfo, m.application);
                    }
                }
            }
        }
    }

    IMqttLogCallback logCallback;

    Application application;

    /**
     * Lazily creates the single instance; the method is already synchronized, so the inner lock
     * adds nothing more.
     */
    public static synchronized MqttConnectionManager getInstance() {
        if (instance == null) {
            synchronized (MqttConnectionManager.class) {
                if (instance == null) {
                    instance = new MqttConnectionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Legacy builder that connects at once through connectClient, with Paho automatic reconnect on
     * and none of the retry handling. Any earlier client is closed first.
     */
    @Deprecated
    private void createLegacyClient(UserInfo userInfo, MqttInfo mqttInfo, Application application) {
        if (mqttClient != null) {
            mqttClient.close();
        }
        this.application = application;
        this.mqttInfo = mqttInfo;
        String pw;
        // Default TLS port; the mqttInfo branch replaces it only when getTlsport() parses as an
        // integer.
        int port = 8883;
        String salt = generateRandomSuffix();
        MqttManager.Builder builder = new MqttManager.Builder();
        if (mqttInfo == null) {
            // The username has a timestamp and salt; the client id reuses the same salt without
            // the timestamp, e.g. "<clientID>/0372". The password is BaseUtils.encode of
            // HmacSHA1Encrypt(username, user token), or empty if signing throws.
            String clientId = userInfo.getClientID() + "-" + System.currentTimeMillis() + "-" + salt;
            try {
                pw = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(clientId, userInfo.getUserToken()));
            } catch (Exception e) {
                OkLogger.e(e);
                pw = "";
            }
            mqttClient = builder.setAutomaticReconnect(true)
                    .setClientId(userInfo.getClientID() + "-" + salt)
                    .setServerUri("ssl://mqtts.iot-vendor.example:" + port)
                    .setKeepAliveInterval(60)
                    .setUsername(clientId)
                    .setPassword(pw)
                    .setCleanSession(false)
                    .setConnectionTimeout(20)
                    .build(application);

        } else {
            // Device credentials: the username is "iot-dev/<productKey>/<deviceName>", and the
            // password signs "productKey|deviceName" with the IoT secret.
            String deviceId = String.format("iot-dev/%s/%s", mqttInfo.getProductKey(), mqttInfo.getDeviceName());
            String signContent = mqttInfo.getProductKey() + "|" + mqttInfo.getDeviceName();
            try {
                pw = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(signContent, mqttInfo.getIotSecret()));
            } catch (Exception e) {
                OkLogger.e(e);
                pw = "";
            }
            try {
                port = Integer.parseInt(mqttInfo.getTlsport());
            } catch (Exception e) {
            }
            mqttClient = builder.setAutomaticReconnect(true)
                    .setClientId(deviceId + salt)
                    .setServerUri("ssl://" + mqttInfo.getHostname() + ":" + port)
                    .setKeepAliveInterval(Integer.parseInt(mqttInfo.getKeepalive()))
                    .setUsername(deviceId)
                    .setPassword(pw)
                    .setCleanSession(false)
                    .setConnectionTimeout(20)
                    .build(application);
        }
        connectClient();
    }

    /**
     * Builds the client used by connect() and by every rebuild path, records the application and
     * IoT info for later rebuilds, then posts the first attempt.
     */
    private void createIotClient(UserInfo userInfo, MqttIotInfo iotInfo, Application application) {
        this.application = application;
        this.mqttIotInfo = iotInfo;
        // Fallback when getPort() does not parse as an integer.
        int port = 1883;
        try {
            port = Integer.parseInt(iotInfo.getPort());
        } catch (Exception e) {
        }
        // Paho automatic reconnect is off, so every reconnect comes from this class's handler
        // scheduling.
        mqttClient = new MqttManager.Builder().setAutomaticReconnect(false)
                .setClientId(iotInfo.getClientId())
                .setServerUri("ssl://" + iotInfo.getHost() + ":" + port)
                .setKeepAliveInterval(Integer.parseInt(iotInfo.getKeepalive()))
                .setUsername(iotInfo.getIotId())
                .setPassword(iotInfo.getIotToken())
                .setCleanSession(false)
                .setConnectionTimeout(20)
                .setSocketFactory(SdkUtils.getIotFactory(application))
                .build(application);
        Logger.i("tag", "mqttIot服务--重新创建--mqttService");
        // A rebuilt client starts with a clean retry state, even after an earlier logout or a
        // "(32111)" suspension.
        loggedOut = false;
        suspended = false;
        resetRetryState();
        scheduleConnect();
    }


    /**
     * Legacy connection callback. It subscribes on success and otherwise only logs; losses and
     * failures are not retried.
     */
    @Deprecated
    private void connectClient() {
        mqttClient.connect(new MqttEventCallback() {
            @Override
            public void messageArrived(String topic, String message, int qos) {
                Logger.i("tag", "mqtt服务--消息：" + message);
                onMessageArrived(topic, message);
            }

            @Override
            public void connectionLost(Throwable throwable) {

            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }

            @Override
            public void onConnectSuccess(IMqttToken iMqttToken) {
                String topic;
                int[] qos = {2};
                // Without device info it subscribes to the per-user app topic; otherwise it
                // subscribes to the device's point-set wildcard topic.
                if (null == mqttInfo) {
                    topic = "fenrofen/app/" + FenrofenUser.getInstance().getUserInfo().getClientID();
                } else {
                    topic = String.format(pointSetTopicFormat, mqttInfo.getProductKey(), mqttInfo.getDeviceName());
                }
                mqttClient.subscribe(new String[]{topic}, qos);
                Logger.i("tag", "mqtt服务连接成功：" + topic);
            }

            @Override
            public void onConnectFailure(IMqttToken iMqttToken, Throwable e) {
                Logger.i("tag", "mqtt服务连接失败：");
            }

            @Override
            public void onSubscribeSuccess(IMqttToken iMqttToken) {

            }

            @Override
            public void onSubscribeFailure(IMqttToken iMqttToken, Throwable e) {

            }
        });
    }

    /**
     * Queues an immediate attempt, but only when a client exists and is not connected.
     */
    private void scheduleConnect() {
        if (mqttClient != null && !mqttClient.isConnected()) {
            // Clears older pending attempts so at most one connect task is queued.
            handler.removeCallbacksAndMessages(null);
            connecting = true;
            Logger.i("tag", "mqttIot服务--connectIot");
            handler.postDelayed(connectTask, 0L);
        }
    }

    /**
     * Every guard must pass: nothing in flight, not connected, not logged out, a client present
     * and retries left.
     */
    private void scheduleReconnect(int delaySeconds) {
        if (connecting || connected || loggedOut) return;
        if (mqttClient == null || mqttClient.isConnected() || retryCount >= maxRetries) return;
        handler.removeCallbacksAndMessages(null);
        connecting = true;
        Logger.i("tag", "mqttIot服务--reConnectIot");
        // The delay is given in seconds; for example, 4 becomes 4000 ms.
        handler.postDelayed(connectTask, delaySeconds * 1000);
    }

    /**
     * Asks FenrofenUser for a new IoT token; on success it discards the old client and rebuilds
     * with the new token.
     */
    final void refreshTokenAndReconnect() {
        FenrofenUser.getInstance().getIotToken(new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.i("tag", "mqttIot服务--刷新token成功: " + result);
                handler.removeCallbacksAndMessages(null);
                if (mqttClient != null) {
                    mqttClient.disconnect();
                    mqttClient.close();
                    mqttClient = null;
                }
                try {
                    // Reads "iotToken" from the response, then updates and saves the stored IoT
                    // info and user before rebuilding.
                    BaseJSONObject jsonObject = new BaseJSONObject(result);
                    String iotToken = jsonObject.optString("iotToken");
                    UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
                    MqttIotInfo iotInfo = FenrofenUser.getInstance().getMqttIotInfo();
                    if (userInfo != null && iotInfo != null) {
                        iotInfo.setIotToken(iotToken);
                        // Setting the login time to now restarts the six-day expiry clock and
                        // makes onMessageArrived drop messages stamped earlier.
                        long loginTime = System.currentTimeMillis();
                        if (loginTime > 0) {
                            userInfo.setLoginTime(loginTime + "");
                        }
                        FenrofenUser.getInstance().saveMqttIotInfo(iotInfo);
                        FenrofenUser.getInstance().saveUser(userInfo);
                        createIotClient(userInfo, iotInfo, application);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String result) {
                Logger.i("tag", "mqttIot服务--刷新token失败-code: " + errorCode + "; error: " + result);
                // Error 1023 clears loggedOut but does not schedule a reconnect; other errors
                // retry with the current delay.
                if (errorCode == 1023) {
                    loggedOut = false;
                } else if (!connected && !connecting && retryCount < maxRetries) {
                    scheduleReconnect(reconnectDelay);
                }
            }
        });
    }

    /**
     * Asks FenrofenUser.check1023 before retrying; success always leads to a reconnect attempt,
     * subject to scheduleReconnect's guards.
     */
    final void check1023AndReconnect() {
        FenrofenUser.getInstance().check1023(new IStringResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.i("tag", "mqttIot服务--check1023成功: " + result);
                scheduleReconnect(reconnectDelay);
            }

            @Override
            public void onError(int errorCode, String result) {
                Logger.i("tag", "mqttIot服务--check1023-errorCode: " + errorCode + "; errorMsg: " + result);
                if (errorCode == 1023) {
                    loggedOut = false;
                } else if (!connected && !connecting && retryCount < maxRetries) {
                    scheduleReconnect(reconnectDelay);
                }
            }
        });
    }

    /**
     * Parses the payload, unwraps a nested "msg" object, filters it by login time and passes it to
     * the SDK callback. JSON errors are printed and the message is dropped.
     */
    final void onMessageArrived(String topic, String message) {
        try {
            BaseJSONObject jsonObject = new BaseJSONObject(message);
            if (jsonObject.has("msg")) {
                jsonObject = jsonObject.optBaseJSONObject("msg");
            }
            UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
            // A missing "t" reads as 0, so with a stored login time the message is always dropped.
            long messageTime = jsonObject.optLong("t", 0L);
            // Drops messages older than the stored login; for example, login time 1000 and t 999
            // is dropped, while t 1000 passes.
            if (userInfo != null && (userInfo.getLoginTime() != null && messageTime < Long.parseLong(FenrofenUser.getInstance().getUserInfo().getLoginTime()))) {
                return;
            }
            // Once logged out, no further message is delivered.
            if (!loggedOut) {
                // msgid is compared as text, so both a numeric and a string 104 match. The client
                // is then torn down and the JSON is annotated with the formatted time from "t" and
                // an empty url.
                if (jsonObject.optString("msgid").equals("104")) {
                    Logger.i("tag", "mqttIot服务--异地登录104");
                    loggedOut = true;
                    connected = false;
                    mqttClient.disconnect();
                    mqttClient.close();
                    mqttClient = null;
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
                    String time = sdf.format(messageTime);
                    jsonObject.put("invalidtype", "MQTT返回");
                    jsonObject.put("invalidtime", time);
                    jsonObject.put("url", "");
                }
                // 104 messages are delivered too, after their annotation.
                FenrofenSdk.getInstance().getCallback().messageArrived(jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the counters to their starting values: 0 attempts, a 3 s delay and no cap.
     */
    final void resetRetryState() {
        retryCount = 0;
        reconnectDelay = 3;
        maxRetries = Integer.MAX_VALUE;
    }

    /**
     * Returns "/" followed by four random digits, each 0-9 because Math.random() is below 1; for
     * example, "/0372".
     */
    private String generateRandomSuffix() {
        String salt = "/";
        for (int i = 0; i < 4; i++) {
            int digit = (int) (Math.random() * 10);
            salt += String.valueOf(digit);
        }
        return salt;
    }

    /**
     * True once six days have passed since the stored login time (518400000 ms = 6 × 86400000).
     */
    final boolean isLoginExpired() {
        UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
        if (userInfo == null) return false;
        String loginTimeStr = userInfo.getLoginTime();
        // A missing, empty or "0" login time counts as not expired.
        if (loginTimeStr == null || loginTimeStr.equals("") || loginTimeStr.equals("0")) return false;
        long loginTime = Long.parseLong(loginTimeStr);
        return System.currentTimeMillis() - loginTime >= 518400000L;
    }

    /**
     * All three must hold: a client exists, Paho reports it connected, and onConnectSuccess has
     * run.
     */
    public boolean isConnected() {
        return mqttClient != null && mqttClient.isConnected() && connected;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }

    /**
     * Uses an empty topic and goes through the same login-time filter and loggedOut check as
     * pushed messages.
     */
    public void onRemoteLoginMessage(String message) {
        Logger.i("tag", "mqttIot服务--接口返回；错误的 (4)--异地登录104");
        onMessageArrived("", message);
    }

    /**
     * Stops all activity; only a later connect() or a rebuild path builds a new client.
     */
    public void logout() {
        Logger.i("tag", "mqttIot服务--退出登录：");
        // Set before disconnecting, so loss or failure callbacks arriving during teardown return
        // early.
        loggedOut = true;
        connected = false;
        connecting = false;
        handler.removeCallbacksAndMessages(null);
        if (mqttClient != null) {
            mqttClient.disconnect();
            mqttClient.close();
            mqttClient = null;
        }
    }

    @Deprecated
    public void connectWithMqttInfo(UserInfo userInfo, MqttInfo mqttInfo, Application application) {
        createLegacyClient(userInfo, mqttInfo, application);
    }

    /**
     * Ignored while an attempt is pending or connected. Otherwise it discards any old client,
     * resets the retry state and builds a fresh client, which posts the first attempt.
     */
    public synchronized void connect(UserInfo userInfo, MqttIotInfo iotInfo, Application application) {
        if (connecting || connected) return;
        if (mqttClient != null) {
            Logger.i("tag", "mqttIot服务--连接入口--先置空");
            mqttClient.disconnect();
            mqttClient.close();
            mqttClient = null;
        }
        Logger.i("tag", "mqttIot服务--连接入口");
        connecting = true;
        resetRetryState();
        createIotClient(userInfo, iotInfo, application);
    }

    /**
     * May be null; every use checks it first.
     */
    public void setLogCallback(IMqttLogCallback callback) {
        this.logCallback = callback;
    }


    /**
     * Returns null after any teardown.
     */
    public MqttManager getClient() {
        return mqttClient;
    }
}
