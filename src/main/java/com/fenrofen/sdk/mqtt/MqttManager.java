/*
 * Wraps a Paho MqttAndroidClient. The Builder collects settings, and build creates the manager,
 * whose constructor at once creates the client and prepares MqttConnectOptions, including a TLS
 * socket factory when needed. connect stores one event callback and starts an asynchronous
 * connection. Connection results, incoming messages, lost connections, delivery reports and
 * subscribe results are all forwarded to that stored callback, so connect must run before
 * subscribe. After close the client reference is null: connect then does nothing and isConnected
 * reports false.
 */
package com.fenrofen.sdk.mqtt;

import android.content.Context;
import android.util.Log;

import com.fenrofen.sdk.R;
import com.fenrofen.sdk.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttManager {
    private Context context;
    private MqttAndroidClient mqttClient;
    /**
     * These initial values are replaced by the Builder's values in the constructor. The exception
     * is autoConnect, which nothing reassigns, so it stays true.
     */
    private String serverUri = "";
    private String username = "admin";
    private String password = "password";
    private String clientId = "";
    /**
     * Both values are handed to MqttConnectOptions, which measures them in seconds.
     */
    private int connectionTimeout = 10;
    private int keepAliveInterval = 60;
    private boolean autoConnect = true;
    private boolean cleanSession = false;
    private boolean automaticReconnect = true;
    private boolean sslEnabled = false;
    private SocketFactory socketFactory = null;
    private MqttConnectOptions connectOptions;

    private MqttEventCallback callback;

    /**
     * The client and options are fixed here. Settings cannot be changed after build, so a new
     * configuration needs a new manager.
     */
    private MqttManager(Builder builder) {
        this.context = builder.context;
        this.serverUri = builder.serverUri;
        this.username = builder.username;
        this.password = builder.password;
        this.clientId = builder.clientId;
        this.connectionTimeout = builder.connectionTimeout;
        this.keepAliveInterval = builder.keepAliveInterval;
        // The Builder sets no sslEnabled, so TLS follows the URI: any but plain tcp:// and ws://.
        this.sslEnabled = builder.sslEnabled || !String.valueOf(builder.serverUri).matches("(tcp|ws)://.*");
        this.cleanSession = builder.cleanSession;
        this.automaticReconnect = builder.automaticReconnect;
        this.socketFactory = builder.socketFactory;

        configure();
    }

    /**
     * Needs a non-null context, which build supplies. The MqttCallback is registered before any
     * connect, so mqttCallback sees every message from the first one.
     */
    private void configure() {
        mqttClient = new MqttAndroidClient(context, serverUri, clientId);
        mqttClient.setCallback(mqttCallback);

        connectOptions = new MqttConnectOptions();
        connectOptions.setCleanSession(cleanSession);
        connectOptions.setConnectionTimeout(connectionTimeout);
        connectOptions.setKeepAliveInterval(keepAliveInterval);
        connectOptions.setUserName(username);
        connectOptions.setPassword(password.toCharArray());
        connectOptions.setAutomaticReconnect(automaticReconnect);
        // A supplied factory is used as given. Otherwise, with TLS, a TLS factory is built from the
        // bundled store. If the store type or an algorithm is unavailable, the error is logged and
        // no socket factory is set on the options.
        if (socketFactory != null){
            connectOptions.setSocketFactory(socketFactory);
            Logger.i("tag", "--->socketFactory有");
        } else if (sslEnabled) {
            Logger.i("tag", "--->socketFactory无");
            try {
                // Trust the certificates of the bundled BKS store
                KeyStore ts = KeyStore.getInstance("BKS");
                // A failure to read or load the store is only logged, and setup goes on with the
                // store left unloaded.
                try {
                    InputStream tsInput =context.getResources().openRawResource(R.raw.key);
                    ts.load(tsInput,"123456".toCharArray());
                } catch (IOException e) {
                    Logger.e(getClass().getName(), e.getMessage());
                } catch (CertificateException e) {
                    Logger.e(getClass().getName(), e.getMessage());
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
                tmf.init(ts);
                TrustManager[] tm = tmf.getTrustManagers();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                try {
                    // Null key managers means no client certificate is offered. A null
                    // SecureRandom makes the default source be used.
                    sslContext.init(null, tm, null);
                } catch (KeyManagementException e) {
                    Logger.e(getClass().getName(), e.getMessage());
                }
                connectOptions.setSocketFactory(sslContext.getSocketFactory());
            } catch (KeyStoreException e) {
                Logger.e(MqttManager.class.getName(), e.getMessage());
            } catch (NoSuchAlgorithmException e) {
                Logger.e(MqttManager.class.getName(), e.getMessage());
            }
        }
    }

    /**
     * The field is cleared only when close succeeds. If close throws, the error is logged and the
     * old client stays.
     */
    public void close() {
        try {
            mqttClient.close();
            mqttClient = null;
        } catch (Exception e) {
            Log.e("PPMqttService",e.toString());
        }
    }

    /**
     * If the client is closed, the call returns before the new callback is stored. If already
     * connected, the callback is still replaced, but no new connection is started.
     */
    public void connect(MqttEventCallback callback) {
        if (mqttClient == null)
            return;
        this.callback = callback;
        if (autoConnect && !mqttClient.isConnected()) {
            try {
                // The connection runs asynchronously, and its outcome arrives through
                // connectListener.
                mqttClient.connect(connectOptions, null, connectListener);
            } catch (Exception e) {
                Logger.e(MqttManager.class.getName(), e.getMessage());
            }
        }
    }

    private IMqttActionListener connectListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken iMqttToken) {
            Log.i("PPMqttService","mqtt connect success ");
            if (callback != null) callback.onConnectSuccess(iMqttToken);
        }

        @Override
        public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
            Log.i("PPMqttService","mqtt connect failed ");
            if (callback != null) callback.onConnectFailure(iMqttToken, throwable);
        }
    };

    /**
     * topics and qos are parallel arrays, with qos[i] applying to topics[i]. Failures thrown while
     * issuing the request are only logged, not passed to the callback.
     */
    public void subscribe(String[] topics, int[] qos) {
        try {
            mqttClient.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    callback.onSubscribeSuccess(iMqttToken);
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    callback.onSubscribeFailure(iMqttToken, throwable);
                }
            });
        } catch (Exception e) {
            Log.e("PPMqttService",e.toString());
        }
    }

    /**
     * The outcome is only logged and not sent to the callback. The client is kept, so connect can
     * be called again afterwards.
     */
    public void disconnect(){
        try {
            mqttClient.disconnect(null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    Logger.i("tag", "mqttIot服务--退出登录成功");
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    Logger.i("tag", "mqttIot服务--退出登录失败");
                }
            });
        } catch (Exception e) {
            Log.e("PPMqttService",e.toString());
        }
    }

    /**
     * Returns false when the client throws, which includes after close has cleared it.
     */
    public boolean isConnected(){
        try {
            return mqttClient.isConnected();
        } catch (Exception e) {
            Log.e("PPMqttService",e.toString());
            return false;
        }
    }

    /**
     * Routes client events to the callback stored by connect. Events that arrive before connect,
     * or with a null callback, are only logged.
     */
    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void connectionLost(Throwable throwable) {
            if (callback != null) callback.connectionLost(throwable);
            Log.i("PPMqttService","connectionLost");
        }

        @Override
        public void messageArrived(String topic, MqttMessage mqttMessage) {
            // The payload bytes are decoded with the platform default charset.
            String message = new String(mqttMessage.getPayload());
            String details = topic + ";qos:" + mqttMessage.getQos() + ";retained:" + mqttMessage.isRetained();
            Log.i("PPMqttService", "messageArrived:" + message);
            Log.i("PPMqttService", details);
            // Only topic, text and QoS reach the callback, while the retained flag is only logged.
            if (callback != null) callback.messageArrived(topic, message, mqttMessage.getQos());
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
            if (callback != null) callback.deliveryComplete(iMqttDeliveryToken);
            Log.i("PPMqttService","deliveryComplete");
        }
    };

    /**
     * serverUri and clientId have no defaults. The defaults here, such as a keep-alive of 20 and
     * no automatic reconnect, are the ones that take effect, since the manager copies every field.
     */
    public static final class Builder {
        private Context context;
        private String serverUri;
        private String username = "admin";
        private String password = "password";
        private String clientId;
        private int connectionTimeout = 10;
        private int keepAliveInterval = 20;
        private boolean sslEnabled = false;
        private boolean cleanSession = false;
        private boolean automaticReconnect = false;
        private SocketFactory socketFactory = null;

        public Builder setServerUri(String serverUri) {
            this.serverUri = serverUri;
            return this;
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setConnectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder setKeepAliveInterval(int keepAliveInterval) {
            this.keepAliveInterval = keepAliveInterval;
            return this;
        }

        public Builder setAutomaticReconnect(boolean automaticReconnect) {
            this.automaticReconnect = automaticReconnect;
            return this;
        }

        public Builder setCleanSession(boolean cleanSession) {
            this.cleanSession = cleanSession;
            return this;
        }

        public Builder setSocketFactory(SocketFactory socketFactory){
            this.socketFactory = socketFactory;
            return this;
        }

        /**
         * Each call creates a separate manager with its own client, built from the Builder's
         * current values.
         */
        public MqttManager build(Context context) {
            this.context = context;
            return new MqttManager(this);
        }
    }
}
