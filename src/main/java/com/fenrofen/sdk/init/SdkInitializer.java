/*
 * Fills the SDK's static server addresses from the stored login at start-up, touching only the
 * fields the app left empty.
 */
package com.fenrofen.sdk.init;

import android.content.Context;
import android.text.TextUtils;

import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.UserRequestManager;
import com.fenrofen.sdk.bean.UserInfo;

/**
 * Background part of FenrofenSdk.init, run after the audio SDK is set up. It loads the stored
 * session and brings back the servers that the last login saved in UserInfo.
 */
public class SdkInitializer {

    /**
     * Creating UserRequestManager loads the stored session. A stored user's servers are copied into
     * FenrofenSmartSdk only where they are still empty, so a server set by the app is kept.
     */
    public static void init(Context context) {
        // This is null when no user has been saved, for example on first run or after the stored
        // user was cleared; the servers then stay as they are.
        UserInfo info = UserRequestManager.getInstance().getUserInfo();
        if (info == null) {
            return;
        }
        // Each server is checked on its own. If the app set apiServer but not logServer, only the
        // stored logServer and audioServer are copied. An empty stored value never overwrites
        // anything.
        if (TextUtils.isEmpty(FenrofenSmartSdk.apiServer) && !TextUtils.isEmpty(info.getApiServer())) {
            FenrofenSmartSdk.apiServer = info.getApiServer();
        }
        if (TextUtils.isEmpty(FenrofenSmartSdk.logServer) && !TextUtils.isEmpty(info.getLogServer())) {
            FenrofenSmartSdk.logServer = info.getLogServer();
        }
        if (TextUtils.isEmpty(FenrofenSmartSdk.audioServer) && !TextUtils.isEmpty(info.getAudioServer())) {
            FenrofenSmartSdk.audioServer = info.getAudioServer();
        }
    }
}
