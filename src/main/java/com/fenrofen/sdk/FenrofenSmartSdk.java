/*
 * Keeps static SDK configuration: the app key and secret or the partner id from FenrofenSdk.init,
 * the server addresses written by FenrofenSdk's setters, and a debug flag. A lazily created
 * instance carries the init type, which the partner init switches to 1. The static block sets two
 * Netty system properties when the class first loads, before any init call.
 */
package com.fenrofen.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

public class FenrofenSmartSdk {

    public final static String ttid = "a";

    //是否DEBUG模式
    public static boolean DEBUG = true;

    private static Context mContext;
    public static String mAppKey, mAppSecret;


    /**
     * Keys have the form "ip:port". getServerHash hands out this live map, so entries added
     * through it are what getServerUrl finds.
     */
    private static HashMap<String, String> mUrlServerHash = new HashMap<String, String>();

    /**
     * 第三方合作者的ID
     */
    public static String partnerId = "-1";


    /**
     * api服务器地址
     */
    public static String apiServer = "";

    /**
     * log服务器地址
     */
    public static String logServer = "";

    public static String audioServer = "";

    public static int supportClient = 0;

    public static int pushPriority = 0;

    public static boolean isOffsiteLogin = false;


    public String getServerUrl(String ip, String port) {
        if (mUrlServerHash != null)
            return mUrlServerHash.get(String.format(Locale.CHINA, "%s:%s", ip, port));
        else {
            return null;
        }
    }

    public HashMap<String, String> getServerHash() {
        if (mUrlServerHash == null)
            mUrlServerHash = new HashMap<String, String>();
        return mUrlServerHash;
    }

    public static void addUserServerUrl(String userId, String ip, String port) {
    }

    public static void init(Context context, String appKey, String appSecret) {
        mContext = context;
        mAppKey = appKey;
        mAppSecret = appSecret;
    }

    /**
     * Stores the partner as a decimal string (7 becomes "7"), which RequestParams later sends as
     * sourceApp. The app key and secret are not touched here.
     */
    public static void init(Context context, int partner) {
        mContext = context;
        partnerId = String.valueOf(partner);
        FenrofenSmartSdk.getInstance().setInitType(1);
    }

    public static void destroy() {
    }

    public static void setDebugMode(boolean debug) {
        DEBUG = debug;
    }


    public static Context getContext() {
        return mContext;
    }

    private static FenrofenSmartSdk mInstance;

    public static FenrofenSmartSdk getInstance() {
        if (mInstance == null) {
            synchronized (FenrofenSmartSdk.class) {
                if (mInstance == null)
                    mInstance = new FenrofenSmartSdk();
            }
        }
        return mInstance;
    }

    /**
     * SDK初始化方式
     * 0:普通方式
     * 1:仅合作
     */
    private int mInitType = 0;

    /**
     * Stays 0 unless the partner init has run.
     */
    public int getInitType() {
        return mInitType;
    }

    public void setInitType(int initType) {
        mInitType = initType;
    }

    static {
        // Runs once at class load, selecting Netty's pooled buffer allocator and turning off its
        // use of sun.misc.Unsafe.
        System.setProperty("io.netty.allocator.type", "pooled");
        System.setProperty("io.netty.noUnsafe", "true");
    }
}
