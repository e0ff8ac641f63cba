/*
 * Static helpers for an Android SDK: they build HMAC-SHA1-signed request headers and tokens, read
 * the app key and secret from manifest meta-data, and check running services and processes. They
 * also build TLS socket factories, assemble a JSON connect string for a camera, and translate
 * setting codes between app-side values and device (p2p) values. The only shared state is the
 * static SecureRandom used by nextInt and createRandom. getIotFactory looks for a CA certificate
 * file in the app's external files directory, where downloadCrt fetches one when it is missing.
 * Until that file exists, getIotFactory falls back to the default SSL context.
 */
package com.fenrofen.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.R;
import com.fenrofen.sdk.UserRequestManager;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.common.DeviceType;
import com.fenrofen.sdk.common.ServerUrlUtils;
import com.fenrofen.sdk.json.BaseJSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtils {

    private static String TAG = "SdkUtils";

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Resolves the url through ServerUrlUtils, then signs it with a six-digit nonce and a
     * millisecond timestamp. When no user is logged in, the token and the HMAC key both stay empty
     * strings. The headers are added only after signing succeeds, so a signing exception returns
     * an empty map.
     */
    public static HashMap<String, String> getOKHttpHeader(String url) {
        HashMap<String, String> headers = new HashMap<>();
        url = ServerUrlUtils.getRealUrl(url);
        // Both bounds are inclusive, so the nonce always has exactly six digits.
        int nonce = nextInt(100000, 999999);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String strToken = "";
        String strSecret = "";
        if (UserRequestManager.getInstance().isLogin()) {
            strToken = UserRequestManager.getInstance().getUserInfo().getUserToken();
            // The HMAC key is the user token itself, so a logged-in request and an anonymous one
            // are signed with different keys.
            strSecret = strToken;
        }
        // The path, token, timestamp and nonce are signed with HMAC-SHA1
        String strSignHeader = "/ppstrongs/" + url + "";
        // The token directly follows the path, with no separator. For example, url "user/info",
        // token "abc", timestamp 1000 and nonce 123456 give
        // "/ppstrongs/user/infoabc|X-Ca-Timestamp=1000|X-Ca-Nonce=123456".
        strSignHeader += strToken + "|X-Ca-Timestamp=" + timeStamp + "|X-Ca-Nonce=" + nonce + "";
        String strSign = "";
        try {
            strSign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(strSignHeader, strSecret));
            headers.put("X-Ca-Timestamp", timeStamp);
            headers.put("", strToken);
            headers.put("X-Ca-Nonce", String.valueOf(nonce));
            headers.put("", strSign);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return headers;
    }

    /**
     * Returns a value in [min, max] with both ends inclusive, for example (100000, 999999) becomes
     * nextInt(900000) + 100000. max must be at least min, because Random.nextInt rejects a bound
     * that is not positive.
     */
    public static int nextInt(int min, int max) {
        return RANDOM.nextInt(max - min + 1) + min;
    }

    /**
     * Builds a string of the given length from a character table chosen by numberFlag. It draws
     * whole candidates until one contains at least two ASCII digits, so callers must ask for a
     * length of at least 2 for the loop to finish.
     */
    public static String createRandom(boolean numberFlag, int length) {
        String retStr = "";
        String strTable;
        if (numberFlag){
            strTable = "";
        } else {
            strTable = "";
        }
        int len = strTable.length();
        boolean tooFewDigits = true;
        do {
            // Each retry starts from an empty string, so a rejected candidate never leaks into the
            // next one.
            retStr = "";
            int count = 0;
            for (int i = 0; i < length; i++) {
                int intR = RANDOM.nextInt(len);
                char c1 = strTable.charAt(intR);
                // Only the characters '0' to '9' count toward the two-digit requirement.
                if ('0' <= c1 && c1 <= '9')
                    count++;
                retStr += strTable.charAt(intR);
            }
            if (count >= 2) {
                tooFewDigits = false;
            }
        } while (tooFewDigits);
        return retStr;
    }

    /**
     * Reads FENROFEN_APPKEY from the manifest meta-data of the context held by FenrofenSdk. It
     * returns null when the package cannot be found. If the manifest has no meta-data at all,
     * metaData is null and the NullPointerException is not caught.
     */
    public synchronized static String getAppkey() {
        try {
            Context context = FenrofenSdk.getInstance().getContext();
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString("FENROFEN_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like getAppkey but reads FENROFEN_SECRET. Both methods are static synchronized, so
     * they share the class lock and never run at the same time.
     */
    public synchronized static String getAppSecret() {
        Context context = FenrofenSdk.getInstance().getContext();
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData.getString("FENROFEN_SECRET");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true if any of up to 40 running services reported by ActivityManager has a class
     * name exactly equal to serviceClass. A service beyond that limit is not seen.
     */
    public static boolean isServiceWork(Context mContext, String serviceClass) {
        boolean isWork = false;
        ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(40);
        if (runningService.size() <= 0){
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(serviceClass)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * Compares each running process name with packageName for exact equality. A null list from
     * ActivityManager is treated as "not alive".
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null){
            return false;
        }
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the primary locale's language code and tests the prefixes in order, with the first
     * match winning. A prefix placed earlier therefore shadows any longer prefix below it that
     * starts with the same letters. A language that matches no branch gets the final default.
     */
    public static String getLangType(Context context) {
        String strlanguage = context.getResources().getConfiguration().locale.getLanguage();
        if (strlanguage.startsWith("")) {
            return "";
        } else if (strlanguage.startsWith("")) {
            return "";
        } else if (strlanguage.startsWith("")) {
            return "";
        } else if (strlanguage.startsWith("")) {
            return "";
        } else if (strlanguage.startsWith("")) {
            return "";
        } else if (strlanguage.startsWith("")) {
            return "";
        } else if (strlanguage.startsWith("")) {
            return "";
        } else if (strlanguage.startsWith("")) {
            return "";
        } else if (strlanguage.startsWith("")) {
            return "";
        } else {
            return "";
        }
    }

    /**
     * Unlike getOKHttpHeader, this puts the product key, device name and timestamp headers before
     * signing, so they survive a signing failure. On failure the signature header is still set, to
     * a fallback literal, rather than left out.
     */
    public static HashMap<String, String> getIothubHeads(String productKey, String deviceName, String strSecret) {
        HashMap<String, String> headers = new HashMap<String, String>();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        headers.put("X-Ca-ProductKey", productKey);
        headers.put("X-Ca-DeviceName", deviceName);
        headers.put("X-Ca-Timestamp", timeStamp);
        String strSignHeader = String.format("", productKey, deviceName, timeStamp);
        String strSign = "";
        try {
            strSign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(strSignHeader, strSecret));
            headers.put("", strSign);
        } catch (Exception e) {
            headers.put("", "");
            Logger.e(TAG, e.getMessage());
        }
        return headers;
    }

    /**
     * Produces a dot-joined token: the encoded header JSON, the encoded payload JSON built from
     * mapParams, and the encoded HMAC-SHA1 of those first two parts under strSecret. For example,
     * payload {"a":"1"} yields enc(header) + "." + enc(payload) + "." + enc(hmac).
     */
    public static HashMap<String, String> getOKHttpHeaderParams(Map<String, String> mapParams, String strSecret) {
        HashMap<String, String> headers = new HashMap<String, String>();
        Map<String, String> mapHeader = new HashMap<String, String>();
        mapHeader.put("", "");
        mapHeader.put("", "");
        BaseJSONObject jsonHeader = new BaseJSONObject();
        for (Map.Entry<String, String> entry : mapHeader.entrySet()) {
            Object object = entry.getValue();
            jsonHeader.put(entry.getKey(), object);
        }
        BaseJSONObject jsonPayload = new BaseJSONObject();
        for (Map.Entry<String, String> entry : mapParams.entrySet()) {
            Object object = entry.getValue();
            jsonPayload.put(entry.getKey(), object);
        }
        // getBytes() uses the platform default charset, so non-ASCII parameter values are encoded
        // in that charset before signing.
        String strUser = BaseUtils.encode(jsonHeader.toString().getBytes()) + "." + BaseUtils.encode(jsonPayload.toString().getBytes());
        String strSign = "";
        try {
            strSign = BaseUtils.encode(HmacshaUtil.HmacSHA1Encrypt(strUser, strSecret));
        } catch (Exception e) {
            // If signing fails, strSign stays empty and the token still gets a trailing '.' with
            // nothing after it.
            Logger.e(TAG, e.getMessage());
        }
        headers.put("", strUser + "." + strSign);
        // The phone type travels as a separate plain header next to the signed token.
        headers.put("phoneType", FenrofenUser.getInstance().getPhoneType());
        return headers;
    }

    /**
     * Builds a TLS socket factory whose trust managers come from a keystore bundled as the raw
     * resource R.raw.key. It returns null when the keystore type or a trust algorithm is
     * unavailable.
     */
    public static SocketFactory getTlsFactory(Context context) {
        SocketFactory socketFactory = null;
        try {
            KeyStore trustStore = KeyStore.getInstance("");
            InputStream is = context.getResources().openRawResource(R.raw.key);
            try {
                // A load failure here is only logged, and the code goes on to initialise the trust
                // manager factory with that same keystore.
                trustStore.load(is, "123456".toCharArray());
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e(context.getClass().getName(), e.getMessage());
            } catch (CertificateException e) {
                e.printStackTrace();
                Logger.e(context.getClass().getName(), e.getMessage());
            }
            String tmfAlgorithm = "";
            TrustManagerFactory tmf;
            tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(trustStore);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            try {
                // A null key manager array means no client certificate is offered, and a null
                // SecureRandom lets the provider choose its default.
                sslContext.init(null, trustManagers, null);
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
            socketFactory = sslContext.getSocketFactory();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return socketFactory;
    }

    /**
     * Builds a socket factory that trusts a single CA certificate read from the external files
     * directory. Any caught exception while building it makes the method return null.
     */
    public static SocketFactory getIotFactory(Context context) {
        SocketFactory socketFactory = null;

        File appDir = context.getExternalFilesDir("");
        File caCrtFile = new File(appDir, "");
        // With no certificate on disk yet, the platform default SSLContext is used, so connections
        // still work with the system trust store.
        if (!caCrtFile.exists()) {
            Logger.i("tag", "");
            try {
                SSLContext sslContext = SSLContext.getDefault();
                return sslContext.getSocketFactory();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return socketFactory;
        }

        try {
            CertificateFactory cf = CertificateFactory.getInstance("");
            X509Certificate cert = (X509Certificate) cf.generateCertificate(new FileInputStream(caCrtFile));
            String keyStoreType = "";
            KeyStore caKeyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty in-memory keystore. This step is required before
            // setCertificateEntry can add the CA.
            caKeyStore.load(null, null);
            // The keystore holds only this one entry, so the trust managers accept only chains
            // that end at this certificate.
            caKeyStore.setCertificateEntry("ca-certificate", cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("");
            tmf.init(caKeyStore);

            String sslAlgorithm = "";
            SSLContext sslContext;
            sslContext = SSLContext.getInstance(sslAlgorithm);

            // A fresh SecureRandom is passed here, whereas getTlsFactory passes null.
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            socketFactory = sslContext.getSocketFactory();
            Logger.i("tag", "");
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();

        } catch (NoSuchAlgorithmException e) {
            Logger.i("tag", "--->" + e.getMessage());
            Logger.i("tag",  "--->" + e.toString());
            Logger.i("tag",  "--->" + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return socketFactory;
    }

    /**
     * Downloads the certificate from the first of the comma-separated urls
     * unless it is already stored in the app's external files directory.
     */
    public static void downloadCrt(Context context, String urls) {
        String[] urlList = urls.split(",");
        // getExternalFilesDir returns null when shared storage is unavailable, and in that case
        // the method returns without doing anything.
        File appDir = context.getExternalFilesDir("");
        if (appDir == null) {
            return;
        }

        if (!appDir.exists()){
            appDir.mkdirs();
        }

        String strCertFileName = "";

        File caCrtFile = new File(appDir, strCertFileName);
        // The download starts only when the file is absent, so an existing certificate is never
        // downloaded again or replaced.
        if (!caCrtFile.exists()) {
            Logger.i("tag", "");
            // Only the first url in the list is used. The download is asynchronous through the
            // callback, so the file may not exist yet when getIotFactory runs straight afterwards.
            FenrofenUser.getInstance().downloadFile(urlList[0], appDir.getAbsolutePath(), strCertFileName, new IDownloadFileCallback() {
                @Override
                public void onSuccess(File file) {
                    Logger.i("tag", "");
                }

                @Override
                public void downloadProgress(long total, long current, float percent, long speed) {

                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        } else {
            Logger.i("tag", "");
        }
    }

    public static boolean isPad(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Keeps only the size bits of screenLayout. Because the size constants rise from small
        // through normal and large to xlarge, the >= check is true for both large and xlarge
        // screens.
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Returns an empty string if the package lookup fails. It can return null when the package
     * declares no versionName.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Turns the integer versionCode into a decimal string, for example 42 becomes "42". It returns
     * an empty string if the package lookup fails.
     */
    public static String getAppVersionCode(Context context) {
        String versionCode = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = String.valueOf(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Builds the JSON handed to the device connection layer. Each put has its own try block, so a
     * failing put drops only that one field. Note that org.json's put with a null value removes
     * the key rather than storing null.
     */
    public static String getConnectString(CameraInfo cameraInfo) {
        JSONObject jsonData = new JSONObject();
        // The factory check runs before the NVR check. A factory-9 NVR therefore takes this branch
        // for its identifier fields, but later still gets the NVR key and factory 3.
        if (cameraInfo.getFactory() == 9) {
            try {
                jsonData.put("trytimes", 3);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jsonData.put("udpport", 12305);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jsonData.put("", cameraInfo.getDeviceUUID());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                // A null or empty initstring is replaced by a literal, so this key is always
                // present for factory 9.
                jsonData.put("initstring", TextUtils.isEmpty(cameraInfo.getInitstring()) ? "" : cameraInfo.getInitstring());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jsonData.put("", cameraInfo.getFactory());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jsonData.put("delaysec", 5);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jsonData.put("licenceid", cameraInfo.getSnNum());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
            try {
                jsonData.put("", cameraInfo.getP2p());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        } else if (cameraInfo.getDevTypeID() == DeviceType.NVR) {
            try {
                jsonData.put("", cameraInfo.getNvrUUID());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        } else {
            try {
                jsonData.put("", cameraInfo.getDeviceUUID());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        try {
            jsonData.put("username", "admin");
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        // NVRs use their NVR key, and every other device uses its host key.
        if (cameraInfo.getDevTypeID() == DeviceType.NVR) {
            try {
                jsonData.put("", cameraInfo.getNvrKey());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        } else {
            try {
                jsonData.put("", cameraInfo.getHostKey());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        if (cameraInfo.getDevTypeID() == DeviceType.NVR) {
            try {
                // NVRs always report factory 3, whatever factory value their CameraInfo holds.
                jsonData.put("factory", 3);
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        } else {
            try {
                jsonData.put("", cameraInfo.getFactory());
            } catch (JSONException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        try {
            jsonData.put("mode", 5);
        } catch (JSONException e) {
            Logger.e(TAG, e.getMessage());
        }
        return jsonData.toString();
    }

    public static String getA() {
        return BaseUtils.getDecodeString("");
    }

    public static String getB(){
        return BaseUtils.getDecodeString("");
    }

    /**
     * Maps the device codes 0 to 3 onto 3, 0, 2 and 1. Any other input also gives 0, so it cannot
     * be told apart from p2p value 1.
     */
    public static int p2pToNetMode(int p2p) {
        int mode = 0;

        switch (p2p) {
            case 0:
                mode = 3;
                break;
            case 1:
                mode = 0;
                break;
            case 2:
                mode = 2;
                break;
            case 3:
                mode = 1;
                break;
            default:
                break;
        }
        return mode;
    }

    /**
     * Maps "battery", "wire" and "both" to 0, 1 and 2, and an unknown string to 0. A null argument
     * throws NullPointerException, as does any switch on a String.
     */
    public static int p2pToPowerType(String powerType) {
        final String TYPE_SOURCE_BATTERY = "battery";
        final String TYPE_SOURCE_WIRE = "wire";
        final String TYPE_SOURCE_BOTH = "both";
        switch (powerType){
            case TYPE_SOURCE_BATTERY:
                return 0;
            case TYPE_SOURCE_WIRE:
                return 1;
            case TYPE_SOURCE_BOTH:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Maps "charging" to 1, "discharging" to 0 and "charged" to 2. Unknown strings give 0, the
     * same as discharging.
     */
    public static int p2pToChargeStatus(String chargeStatus) {
        final String CHARGE = "charging";
        final String DISCHARGE = "discharging";
        final String CHARGED = "charged";
        switch (chargeStatus) {
            case CHARGE:
                return 1;
            case DISCHARGE:
                return 0;
            case CHARGED:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Only mirror value 1 maps to device code 3, and everything else maps to 0. This is the
     * inverse of p2pToMirror for the values 0 and 1.
     */
    public static int mirrorToP2p(int mirror) {
        int p2p;
        switch (mirror) {
            case 1:
                p2p = 3;
                break;
            default:
                p2p = 0;
        }
        return p2p;
    }

    /**
     * Device code 3 means mirrored (1), and any other code means not mirrored (0).
     */
    public static int p2pToMirror(int p2p) {
        int mirror;
        switch (p2p) {
            case 3:
                mirror = 1;
                break;
            default:
                mirror = 0;
        }
        return mirror;
    }

    /**
     * Device codes 6, 4 and 2 map to 0, 1 and 2. Any unknown code falls back to the middle level,
     * 1.
     */
    public static int p2pToMotionSensitivity(int sensitivity) {
        int MotionSensitivity;
        switch (sensitivity) {
            case 4:
                MotionSensitivity = 1;
                break;
            case 2:
                MotionSensitivity = 2;
                break;
            case 6:
                MotionSensitivity = 0;
                break;
            default:
                MotionSensitivity = 1;
        }
        return MotionSensitivity;
    }

    /**
     * Inverse of p2pToMotionSensitivity: 0, 1 and 2 become 6, 4 and 2, and unknown levels become
     * 4. For example, 2 maps to 2 and back to 2.
     */
    public static int motionSensitivityToP2p(int sensitivity) {
        int p2p;
        switch (sensitivity) {
            case 0:
                p2p = 6;
                break;
            case 1:
                p2p = 4;
                break;
            case 2:
                p2p = 2;
                break;
            default:
                p2p = 4;
        }
        return p2p;
    }

    /**
     * Shifts the levels up by one (0, 1, 2 become 1, 2, 3), with unknown levels defaulting to the
     * middle code, 2.
     */
    public static int pirSensitivityToP2p(int sensitivity){
        int p2p;
        switch (sensitivity) {
            case 0:
                p2p = 1;
                break;
            case 1:
                p2p = 2;
                break;
            case 2:
                p2p = 3;
                break;
            default:
                p2p = 2;
        }
        return p2p;
    }

    /**
     * Shifts down by one (1, 2, 3 become 0, 1, 2), with unknown codes defaulting to 1, which is
     * the inverse of pirSensitivityToP2p.
     */
    public static int p2pToPirSensitivity(int sensitivity){
        int pir;
        switch (sensitivity) {
            case 1:
                pir = 0;
                break;
            case 2:
                pir = 1;
                break;
            case 3:
                pir = 2;
                break;
            default:
                pir = 1;
        }
        return pir;
    }

    /**
     * Reverses the scale: 0 becomes 2, 1 stays 1 and 2 becomes 0. Unknown levels become 1.
     */
    public static int soundSensitivityToP2p(int sensitivity){
        int p2p;
        switch (sensitivity) {
            case 0:
                p2p = 2;
                break;
            case 1:
                p2p = 1;
                break;
            case 2:
                p2p = 0;
                break;
            default:
                p2p = 1;
        }
        return p2p;
    }

    /**
     * Uses the same reversed mapping as soundSensitivityToP2p. Because that mapping is its own
     * inverse, a round trip returns the starting value.
     */
    public static int p2pToSoundSensitivity(int sensitivity){
        int sound;
        switch (sensitivity) {
            case 0:
                sound = 2;
                break;
            case 1:
                sound = 1;
                break;
            case 2:
                sound = 0;
                break;
            default:
                sound = 1;
        }
        return sound;
    }

    public static String sleepModeToP2p(int sleepMode){
        String p2p;
        switch (sleepMode) {
            case 0:
                p2p = "";
                break;
            case 1:
                p2p = "";
                break;
            case 2:
                p2p = "";
                break;
            case 3:
                p2p = "";
                break;
            default:
                p2p = "";
        }
        return p2p;
    }

    /**
     * "off", "time" and "geographic" map to 0, 2 and 3, and one further literal maps to 1. Unknown
     * strings give 0, and a null argument throws NullPointerException.
     */
    public static int p2pToSleepMode(String p2p) {
        int sleepMode;
        switch (p2p) {
            case "off":
                sleepMode = 0;
                break;
            case "":
                sleepMode = 1;
                break;
            case "time":
                sleepMode = 2;
                break;
            case "geographic":
                sleepMode = 3;
                break;
            default:
                sleepMode = 0;
        }
        return sleepMode;
    }

    /**
     * Swaps 0 and 1, and sends any other value to 0. Out-of-range inputs therefore do not survive
     * a round trip through p2pToStoreType.
     */
    public static int storeTypeToP2p(int storeType) {
        int p2p;
        switch (storeType) {
            case 0:
                p2p = 1;
                break;
            case 1:
                p2p = 0;
                break;
            default:
                p2p = 0;
        }
        return p2p;
    }

    /**
     * Performs the same 0/1 swap in the other direction, again defaulting to 0.
     */
    public static int p2pToStoreType(int p2p) {
        int type;
        switch (p2p) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 0;
                break;
            default:
                type = 0;
        }
        return type;
    }

    /**
     * Device code 1 means on (1). Code 2 and any other code mean off (0).
     */
    public static int p2pToLightStatus(int mode){
        int light;
        switch (mode) {
            case 1:
                light = 1;
                break;
            case 2:
                light = 0;
                break;
            default:
                light = 0;
                break;
        }
        return light;
    }

    /**
     * Status 1 becomes code 1 and status 0 becomes code 2. Any other status becomes 0, which
     * p2pToLightStatus reads back as off.
     */
    public static int lightStatusToP2p(int mode){
        int light;
        switch (mode) {
            case 1:
                light = 1;
                break;
            case 0:
                light = 2;
                break;
            default:
                light = 0;
                break;
        }
        return light;
    }

    /**
     * Integer division truncates the result, for example 25600 gives 25 and 25999 also gives 25.
     * Any value below 1000, including negatives such as -5000, returns 0.
     */
    public static int getTemperature(int temperature) {
        if (temperature < 1000){
            return 0;
        }
        return temperature / 1000;
    }

}
