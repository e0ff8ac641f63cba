/*
 * Holds the SDK-wide state (context, message callback, login type, private-cloud server addresses)
 * in one lazily created instance and offers three static init entry points. Each init stores the
 * context, which also hands the application context to HttpManager, and registers
 * MessageDispatcher as both the MQTT handler and the IMessageCallback. It then passes the keys or
 * partner id to FenrofenSmartSdk, touches FenrofenUser, and starts a background thread for the
 * audio SDK and SdkInitializer. The server-address setters write through to static fields in
 * FenrofenSmartSdk and UserRequestManager, so requests built later pick up the new values.
 */
package com.fenrofen.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.callback.IMessageCallback;
import com.fenrofen.sdk.init.SdkInitializer;
import com.fenrofen.sdk.mqtt.MessageDispatcher;
import com.fenrofen.sdk.mqtt.MqttMessageCallback;
import com.fenrofen.sdk.utils.SdkUtils;
import com.vc.audio.MwAudioSdk;

/**
 * SDK主体的class，管理所有可对外暴露给用户的接口
 */
public class FenrofenSdk {

    /**
     * Created on first use by getInstance. Every static init overload configures this same
     * instance.
     */
    private static FenrofenSdk mInstance;

    /**
     * 获取SDK
     *
     * @return SDK对象单例
     */
    public static FenrofenSdk getInstance() {
        // The second null check inside the lock keeps two threads that race on the first call from
        // creating two instances.
        if (mInstance == null) {
            synchronized (FenrofenSdk.class) {
                if (mInstance == null) mInstance = new FenrofenSdk();
            }
        }
        return mInstance;
    }

    /**
     * Reads the key and secret from SdkUtils. FenrofenSmartSdk.init and FenrofenUser.getInstance
     * run before the empty check. So when either value is empty, the context and dispatcher are
     * already set when the RuntimeException is thrown, and the background thread never starts.
     */
    public static void init(Context context, MqttMessageCallback mqttMessageCallback) {
        FenrofenSdk.getInstance().setContext(context);
        FenrofenSdk.getInstance().setMqttMessageHandler(MessageDispatcher.getInstance());
        FenrofenSdk.getInstance().getMqttMessageHandler().setMessageCallback(mqttMessageCallback);
        // MessageDispatcher is passed in here as an IMessageCallback, so getCallback() and
        // getMqttMessageHandler() return the same object.
        FenrofenSdk.getInstance().setCallback(FenrofenSdk.getInstance().getMqttMessageHandler());
        String appkey = SdkUtils.getAppkey();
        String appSecret = SdkUtils.getAppSecret();
        FenrofenSmartSdk.init(context, appkey, appSecret);
        FenrofenUser.getInstance();
        if (TextUtils.isEmpty(appkey)
                || TextUtils.isEmpty(appSecret)) {
            throw new RuntimeException("appkey and appSecret cannot be null ");
        }
        // Audio SDK setup and SdkInitializer run on a new thread, so init returns without waiting
        // for them to finish.
        new Thread(() -> {
            MwAudioSdk.sdkInit(context);
            SdkInitializer.init(context);
        }).start();
    }

    /**
     * Same steps as the SdkUtils variant, but with caller-supplied keys. An empty key or secret
     * throws only after the context, callback and FenrofenSmartSdk fields have been set.
     */
    public static void init(Context context, String appkey, String appSecret, MqttMessageCallback mqttMessageCallback) {
        FenrofenSdk.getInstance().setContext(context);
        FenrofenSdk.getInstance().setMqttMessageHandler(MessageDispatcher.getInstance());
        FenrofenSdk.getInstance().getMqttMessageHandler().setMessageCallback(mqttMessageCallback);
        FenrofenSdk.getInstance().setCallback(FenrofenSdk.getInstance().getMqttMessageHandler());
        FenrofenSmartSdk.init(context, appkey, appSecret);
        FenrofenUser.getInstance();
        if (TextUtils.isEmpty(appkey)
                || TextUtils.isEmpty(appSecret)) {
            throw new RuntimeException("appkey and appSecret cannot be null ");
        }
        new Thread(() -> {
            MwAudioSdk.sdkInit(context);
            SdkInitializer.init(context);
        }).start();
    }

    /**
     * @param partner 第三方合作者
     */
    public static void init(Context context, int partner, MqttMessageCallback mqttMessageCallback) {
        // Partner mode makes no key check. FenrofenSmartSdk records the partner id and switches its
        // init type to 1.
        FenrofenSdk.getInstance().setContext(context);
        FenrofenSdk.getInstance().setMqttMessageHandler(MessageDispatcher.getInstance());
        FenrofenSdk.getInstance().getMqttMessageHandler().setMessageCallback(mqttMessageCallback);
        FenrofenSdk.getInstance().setCallback(FenrofenSdk.getInstance().getMqttMessageHandler());
        FenrofenSmartSdk.init(context, partner);
        FenrofenUser.getInstance();
        new Thread(() -> {
            MwAudioSdk.sdkInit(context);
            SdkInitializer.init(context);
        }).start();
    }

    /**
     * 获取是否开启调试模式
     *
     * @return 是否在调试模式
     */
    public boolean isDebug() {
        return isDebug;
    }

    /**
     * 设置调试模式
     *
     * @param isDebug 是否开启调试模式
     */
    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }

    /**
     * 修改服务器地址
     *
     * @param url 服务器地址
     */
    public void setPrivateCloudUrl(String url) {
        // Changes only the request URL. setConfigApiServer also updates the retry URL and
        // FenrofenSmartSdk.apiServer.
        UserRequestManager.apiUrl = url;
    }

    public IMessageCallback getCallback() {
        return mCallback;
    }

    public void setCallback(IMessageCallback callback) {
        this.mCallback = callback;
    }

    public MessageDispatcher getMqttMessageHandler() {
        return mqttMessageHandler;
    }

    public void setMqttMessageHandler(MessageDispatcher mqttMessageHandler) {
        this.mqttMessageHandler = mqttMessageHandler;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Runs first in every init, so HttpManager.getAppContext works afterwards. The cast needs
     * getApplicationContext() to return an Application; any other type throws ClassCastException.
     */
    public void setContext(Context context) {
        this.mContext = context;
        HttpManager.init((Application) context.getApplicationContext());
    }

    /**
     * 设置扬声器播放或听筒播放
     *
     * @param speakerOn 是否打开扬声器
     */
    public void setSpeakerOn(boolean speakerOn) {
        MwAudioSdk.setPlayoutSpeaker(speakerOn);
    }

    /**
     * @return 目前使用的登录体系类型
     */
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }


    /**
     * 根据tag取消请求
     */
    public void cancelRequestByTag(Object tag) {
        // A null tag returns here, before HttpManager is reached.
        if (tag == null) {
            return;
        }
        HttpManager.getInstance().cancelRequestByTag(tag);
    }

    /**
     * Cancels both queued and running calls on HttpManager's shared OkHttpClient, whatever their
     * tag.
     */
    public void cancelAllRequest() {
        HttpManager.getInstance().cancelAllRequests();
    }


    // 是否DEBUG模式
    private boolean isDebug = false;

    /**
     * Holds the context exactly as passed to init, not its application context. Only HttpManager
     * receives the application context.
     */
    private Context mContext;

    private IMessageCallback mCallback;

    private MessageDispatcher mqttMessageHandler;

    private int loginType = 2;

    /**
     * 私有云接口域名
     */
    private String configApiServer = "";

    public String getConfigApiServer() {
        return configApiServer;
    }

    /**
     * The value is stored here and copied into FenrofenSmartSdk.apiServer before the empty check
     * runs.
     */
    public void setConfigApiServer(String configApiServer) {
        this.configApiServer = configApiServer;
        FenrofenSmartSdk.apiServer = configApiServer;
        // An empty value still overwrites FenrofenSmartSdk.apiServer but leaves both request URLs as
        // they were.
        if (!TextUtils.isEmpty(configApiServer)) {
            UserRequestManager.apiUrl = configApiServer;
            UserRequestManager.apiUrlRetry = configApiServer;
        }
    }
    public String getConfigLogServer() {
        return configLogServer;
    }

    /**
     * There is no empty check here, so an empty string also clears FenrofenSmartSdk.logServer.
     */
    public void setConfigLogServer(String configLogServer) {
        this.configLogServer = configLogServer;
        FenrofenSmartSdk.logServer = configLogServer;
    }

    /**
     * 私有云日志服务器地址
     */
    private String configLogServer = "";



}
