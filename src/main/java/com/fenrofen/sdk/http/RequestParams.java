/*
 * Builds the string map of common parameters sent with SDK requests. The constructors add login
 * credentials (only when FenrofenUser reports a login), device and app version fields, language, a
 * timestamp and the partner id. putParam adds caller-specific entries. getParams logs a copy with
 * the token removed and returns the map itself.
 */
package com.fenrofen.sdk.http;

import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.FenrofenSmartSdk;
import com.fenrofen.sdk.FenrofenUser;
import com.fenrofen.sdk.UserRequestManager;
import com.fenrofen.sdk.bean.UserInfo;
import com.fenrofen.sdk.utils.GsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import java.util.HashMap;
import java.util.Map;

public class RequestParams {

    /**
     * A HashMap, so putParam with an existing key such as "t" replaces the constructor's value.
     */
    private Map<String,String> params = new HashMap<>();

    /**
     * Reads user info from UserRequestManager, while the typed constructor reads it from
     * FenrofenUser. Login fields are added only when logged in; the remaining fields always. "t" is
     * the current epoch milliseconds as a string.
     */
    public RequestParams(){
        // Fetched before the login check. When no one is logged in, it is never read.
        UserInfo userInfo = UserRequestManager.getInstance().getUserInfo();
        if (FenrofenUser.getInstance().isLogin()) {
            params.put("userToken",userInfo.getUserToken());
            params.put("userID",String.valueOf(userInfo.getUserID()));
            params.put("countryCode",userInfo.getCountryCode());
            params.put("phoneCode",userInfo.getPhoneCode());
        }
        params.put("phoneType",FenrofenUser.getInstance().getPhoneType());
        params.put("appVer", FenrofenUser.getInstance().getAppVersionName());
        params.put("appVerCode", FenrofenUser.getInstance().getAppVersionCode());
        // Uses the context stored by FenrofenSdk.init.
        params.put("lngType",SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
        params.put("t",String.valueOf(System.currentTimeMillis()));
        // Stays "-1" unless FenrofenSmartSdk's partner init has run.
        params.put("sourceApp",FenrofenSmartSdk.partnerId);
    }

    /**
     * Only types 2 and 4 fill the map, and both add the same fields. Any other value, such as new
     * RequestParams(3), leaves the map empty until putParam is called.
     */
    public RequestParams(int httpRequestType){
        if (httpRequestType == 2) {
            UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
            if (FenrofenUser.getInstance().isLogin()) {
                params.put("userToken", userInfo.getUserToken());
                params.put("userID", String.valueOf(userInfo.getUserID()));
                params.put("countryCode", userInfo.getCountryCode());
                params.put("phoneCode", userInfo.getPhoneCode());
            }
            params.put("phoneType",FenrofenUser.getInstance().getPhoneType());
            params.put("appVer", FenrofenUser.getInstance().getAppVersionName());
            params.put("appVerCode", FenrofenUser.getInstance().getAppVersionCode());
            params.put("lngType",SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
            params.put("t",String.valueOf(System.currentTimeMillis()));
            params.put("sourceApp",FenrofenSmartSdk.partnerId);
        }else if (httpRequestType == 4){
            UserInfo userInfo = FenrofenUser.getInstance().getUserInfo();
            if (FenrofenUser.getInstance().isLogin()) {
                params.put("userToken", userInfo.getUserToken());
                params.put("userID", String.valueOf(userInfo.getUserID()));
                params.put("countryCode", userInfo.getCountryCode());
                params.put("phoneCode", userInfo.getPhoneCode());
            }
            params.put("phoneType",FenrofenUser.getInstance().getPhoneType());
            params.put("appVer", FenrofenUser.getInstance().getAppVersionName());
            params.put("appVerCode", FenrofenUser.getInstance().getAppVersionCode());
            params.put("lngType",SdkUtils.getLangType(FenrofenSdk.getInstance().getContext()));
            params.put("t",String.valueOf(System.currentTimeMillis()));
            params.put("sourceApp",FenrofenSmartSdk.partnerId);
        }
    }

    /**
     * A null key or value is dropped without notice. For example, putParam("id", null) leaves the
     * map unchanged.
     */
    public void putParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public Map<String,String> getParams() {
        // Logs the map on every call, without userToken. Returns the live map, so changes made by
        // callers show up here.
        Map<String,String> logged = new HashMap<>(params);
        logged.remove("userToken");
        Logger.i("请求参数:", GsonUtil.toJson(logged));
        return params;
    }
}
