/*
 * Turns a response body into a result code and a message. setBody stores the raw text; when the
 * text is a JSON object containing resultCode, it parses the code and maps known codes to an
 * English message. Code 1023 also pushes a login-invalidated notice through FenrofenSdk's
 * callback, and that notice carries the URL stored by an earlier setUrl call. getMessage falls
 * back to a generic network text when no message was set.
 */
package com.fenrofen.sdk.http;

import android.text.TextUtils;
import android.util.Log;

import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONException;

public class ResponseData{
    /**
     * Stays 0 when the body is empty, is not a JSON object, or has no resultCode.
     */
    private int resultCode = 0;
    private String message;
    private String body;
    private String url;

    private void bindResult(BaseJSONObject jsonObject) {

        try {
            // A non-numeric value such as "ok" makes Integer.valueOf throw. The exception is
            // caught below, and resultCode keeps its earlier value.
            resultCode = Integer.valueOf(jsonObject.optString("resultCode", "1001"));
            // Codes missing from the switch, including 1001 and 1034, leave message unchanged.
            // With no earlier setMessage, getMessage then returns the fallback text.
            resolveMessage(resultCode);
            if (resultCode != 1001) {
                //请求网络正常，但是服务器返回异常状态码
                getDefaultMessage(resultCode);

            }
        }catch (Exception e){
            Log.e("ResponseData","bind response data hanppen exception e = " + e);
        }
    }

    private String resolveMessage(int resultCode) {
        switch (resultCode) {
            case 1002:
                message = "Server process failed, please try again later";
                break;
            case 1003:
                message = "The parameter is null";
                break;
            case 1004:
                message = "Verification code has been sent";
                break;
            case 1005:
                message = "System error";
                break;
            case 1006:
                message = "Database error";
                break;
            case 1007:
                message = "Data is not exist";
                break;
            case 1008:
                message = "Verification code is error";
                break;
            case 1009:
                message = "Verification code overtime";
                break;
            case 1010:
                message = "Is already friends";
                break;
            case 1011:
                message = "Wait for dealing";
                break;
            case 1012:
                message = "Deal OK.";
                break;
            case 1013:
                message = "Device is already exist";
                break;
            case 1014:
                message = "You have some messages unread";
                break;
            case 1015:
                message = "You have no messages unread";
                break;
            case 1016:
                message = "Share.";
                break;
            case 1017:
                message = "Incorrect password";
                break;
            case 1018:
                message = "This account is not exist";
                break;
            case 1019:
                message = "This account is already registered";
                break;
            case 1020:
                message = "Password is correct";
                break;
            case 1021:
                message = "Device is shared to you!";
                break;
            case 1022:
                message = "Can not add yourself";
                break;
            // Login invalidated. Besides the message, this builds a JSON notice with msgid 104 and
            // pushes it through FenrofenSdk's callback. url is whatever setUrl stored earlier, so it
            // must be set before setBody.
            case 1023:
                //登录失效，需要重新登录
                message = "Your account logined in other place, to ensure the security of the account, please login again!";
                Logger.i("tag", "接口返回1023");
                BaseJSONObject jsonObject = new BaseJSONObject();
                // The same millisecond string feeds both invalidtime and t, so the two fields
                // describe one instant.
                String t = System.currentTimeMillis() + "";
                String invalidtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(Long.valueOf(t));
                jsonObject.put("msgid", 104);
                jsonObject.put("invalidtype", "接口返回");
                jsonObject.put("invalidtime", invalidtime);
                jsonObject.put("url", url);
                jsonObject.put("t", t);
                //token失效
                if (FenrofenSdk.getInstance().getCallback() != null) {
                    FenrofenSdk.getInstance().getCallback().messageArrived(jsonObject.toString());
                }
                break;
            case 1024:
                message = "This friend have added you,Please check your friend message list";
                break;
            case 1025:
                message = "Money data is wrong";
                break;
            case 1026:
                message = "The order has expired";
                break;
            case 1027:
                message = "Order data error";
                break;
            case 1028:
                message = "Unpaid";
                break;
            case 1029:
                message = "In trial";
                break;
            case 1030:
                message = "The device is not recognized";
                break;
            case 1031:
                message = "The mailbox does not exist";
                break;
            case 1032:
                message = "Binding camera to NVR,Max support 8channels for each NVR";
                break;
            case 1033:
                message = "You do not have permission";
                break;
            case 1035:
                message = "The device is offline";
                break;
            case 1036:
                message = "The device is online";
                break;
            case 1037:
                message = "Qr code is invalid, please retrieve it again";
                break;
            case 1039:
                message = "Operation is too frequent, please try again after 60 seconds";
                break;
            case 1040:
                message = "It is not your friend";
                break;
            case 1048:
                message = "This account is already registered in ";
                break;
            case 1050:
                message = "Device has been unshared";
                break;
            case 1051:
                message = "The order has been paid, do not repeat payment";
                break;
            case 1052:
                message = "pay failed";
                break;
            case 1057:
                message = "Equipment information is not certified";
                break;
        }
        return message;
    }

    private String getDefaultMessage(int resultCode) {
        return "";
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The body is stored even when empty. Only text that starts with "{" after trimming is parsed,
     * so arrays and plain text leave resultCode and message untouched. Parse errors are logged and
     * swallowed.
     */
    public void setBody(String body) {
        this.body = body;
        if(TextUtils.isEmpty(body)){
            return;
        }
        try{
            String trimBody = this.body.trim();
            if (trimBody.startsWith("{")) {
                BaseJSONObject  jsonObject = new BaseJSONObject(trimBody);
                if (jsonObject.has("resultCode")) {
                    bindResult(jsonObject);
                }
            }
        }catch (Exception e){
            Log.e("ResponseData","bind response data hanppen exception e = " + e);
        }
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setIgnoreError(boolean ignoreError) {
    }

    public String getMessage() {
        // For example, a 1001 response with no message set returns the network-busy text here.
        return TextUtils.isEmpty(message) ? "The network or server is busy, please check your network settings." : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getBody() {
        return body;
    }

    /**
     * Re-parses the untrimmed body on every call. Returns null for an empty body or invalid JSON.
     */
    public BaseJSONObject toJsonObject() {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return new BaseJSONObject(body);
        } catch (JSONException e) {
            Logger.e(ResponseData.class.getName(), e.getMessage());
            return null;
        }
    }
}
