package com.fenrofen.sdk;

import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.request.PostRequest;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import java.util.List;

/**
 * @des:请求网络的处理类
 */
public class UserRequestManager {

    /**
     * Every method here posts to the same iot model set endpoint. The device serial is inserted
     * into the query unchanged. The body is one JSON object whose keys are numeric property codes.
     * Only result code 1001 reaches onSuccess, with the raw body. Any other code reaches onError
     * with that code and the server message. The callback is invoked from the StringCallback,
     * never before execute returns a response.
     */
    private String TAG = "UserRequestManager";

    /**
     * Sends upgradeText as-is under code 803. It is stored as a JSON string value, so the caller
     * must pass already-formatted text.
     */
    void upgradeFirmware(String snNum, String upgradeText, Object tag, IStringResultCallback resultCallback) {
        // Each request carries a single parameter holding the JSON object's text. The headers are
        // built from a separate, empty RequestParams plus the user token, so they never depend on
        // this body.
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("803", upgradeText);
        paramsB.putParam("", jsonObjA.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i("tag", "--->upgradeDevice--IOT:" + s.getBody());
                    if (s.getResultCode() == 1001) //升级成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }


    /**
     * Asks the device to report the listed properties under code 809. List order and duplicates
     * are kept as given. A null list throws before any request is made. An empty list still sends
     * a request, with an empty array.
     */
    void refreshProperty(String snNum, List<String> proertyList, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONArray jsonArrayA = new BaseJSONArray();
        for (int i = 0; i < proertyList.size(); i++) {
            jsonArrayA.put(proertyList.get(i));
        }
        BaseJSONObject jsonObjA = new BaseJSONObject();
        // The array is stored as its JSON text, not as a nested array. For the list ["114","115"]
        // the value of 809 is the string ["114","115"], quoted inside the outer object.
        jsonObjA.put("809", jsonArrayA.toString());
        paramsB.putParam("", jsonObjA.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i("tag", "--->refreshProperty:" + s.getBody());
                    if (s.getResultCode() == 1001) //刷新属性成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }


    /**
     * Sends the same 809 request that refreshProperty would send for the fixed list 114, 115, 116,
     * in that order.
     */
    void getSDCardInfo(String snNum, Object tag, IStringResultCallback resultCallback) {
        BaseJSONArray mBaseJSONArrayA = new BaseJSONArray();
        mBaseJSONArrayA.put("114");
        mBaseJSONArrayA.put("115");
        mBaseJSONArrayA.put("116");
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("809", mBaseJSONArrayA.toString());
        RequestParams paramsB = new RequestParams(2);
        paramsB.putParam("", jsonObjA.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i("tag", "--->getSDCardInfo--IOT: " + s.getBody());
                    if (s.getResultCode() == 1001) //获取SD卡信息成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * The three speeds go into one object that is then stored as text under 807. The outer object
     * therefore holds a string, not a nested object. No range check is made here; the ints are
     * sent as passed.
     */
    void startPTZ(String snNum, int ptzs, int ptzt, int ptzz, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject mBaseJSONObjectC = new BaseJSONObject();
        mBaseJSONObjectC.put("ps", ptzs);
        mBaseJSONObjectC.put("ts", ptzt);
        mBaseJSONObjectC.put("zs", ptzz);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("807", mBaseJSONObjectC.toString());
        paramsB.putParam("", jsonObjA.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i("tag", "--->startPTZ:" + s.getBody());
                    if (s.getResultCode() == 1001) //开始云台控制成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * This request carries code 808 and no speeds.
     */
    void stopPTZ(String snNum, Object tag,IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        // jsonObjA is serialized before the put, while it still has no keys. So the value under
        // 808 is the text of an empty object, not the object itself.
        jsonObjA.put("808", jsonObjA.toString());
        paramsB.putParam("", jsonObjA.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i("tag", "--->stopPTZ:" + s.getBody());
                    if (s.getResultCode() == 1001) //停止云台控制成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Sets code 150 (enable) and 151 (sensitivity) in one request. setPirDetEnable and
     * setPirDetSensitivity each send only one of these codes. Use this method when both must
     * change together.
     */
    void setPirDetection(String snNum, int enable,int sensitivity, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("150", enable);
        jsonObjA.put("151", sensitivity);
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->setPirDetection: snNum-"+snNum+",enable-"+enable);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->setPirDetection: "+s.getBody());
                    if (s.getResultCode() == 1001) //设置移动侦测开关成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * All four RoiInfo fields are read before sending, so a null roiInfo throws before any request
     * is made. The object they form is stored as text under 177, like the PTZ speeds.
     */
    void setAlarmArea(String snNum, RoiInfo roiInfo, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        BaseJSONObject mBaseJSONObjectC = new BaseJSONObject();
        mBaseJSONObjectC.put("enable", roiInfo.getEnable());
        mBaseJSONObjectC.put("width", roiInfo.getWidth());
        mBaseJSONObjectC.put("height", roiInfo.getHeight());
        // The bitmap is put as whatever value getBitmap returns. Its format and length must match
        // the width and height sent alongside it.
        mBaseJSONObjectC.put("bitmap", roiInfo.getBitmap());
        jsonObjA.put("177", mBaseJSONObjectC.toString());
        paramsB.putParam("", jsonObjA.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i("tag", "--->setAlarmArea:" + s.getBody());
                    if (s.getResultCode() == 1001) //设置告警区域成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Frequency is sent unchecked under code 178.
     */
    void setAlarmFrequency(String snNum, int frequency, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("178", frequency);
        paramsB.putParam("", jsonObjA.toString());
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i("tag", "--->setAlarmFrequency:" + s.getBody());
                    if (s.getResultCode() == 1001) //设置告警频率成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Changes only code 150. Sensitivity (151) is left out of the body.
     */
    void setPirDetEnable(String snNum, int enable, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("150", enable);
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->setPirDetEnable: snNum-"+snNum+",enable-"+enable);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->setPirDetEnable: "+s.getBody());
                    if (s.getResultCode() == 1001) //设置移动侦测开关成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Changes only code 151. The enable flag (150) is left out of the body.
     */
    void setPirDetSensitivity(String snNum, int sensitivity, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("151", sensitivity);
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->setPirDetSensitivity: snNum-"+snNum+",sensitivity-"+sensitivity);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->setPirDetSensitivity: "+s.getBody());
                    if (s.getResultCode() == 1001) //设置智能灵敏度成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Volume is sent unchecked under code 152.
     */
    void setSpeakVolume(String snNum, int volume, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("152", volume);
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->setSpeakVolume: snNum-"+snNum+",volume-"+volume);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->setSpeakVolume: "+s.getBody());
                    if (s.getResultCode() == 1001) //设置设备音量成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Sends code 161. Any int is accepted here; the meaning of the value is left to the receiver.
     */
    void setMechanicalChimeEnable(String snNum, int enable, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("161", enable);
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->setMechanicalChimeEnable: snNum-"+snNum+",enable-"+enable);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->setMechanicalChimeEnable: "+s.getBody());
                    if (s.getResultCode() == 1001) //设置机械门铃开关成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Sends code 157. Any int is accepted here; the meaning of the value is left to the receiver.
     */
    void setWirelessChimeEnable(String snNum, int enable, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("157", enable);
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->setWirelessChimeEnable: snNum-"+snNum+",enable-"+enable);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->setWirelessChimeEnable: "+s.getBody());
                    if (s.getResultCode() == 1001) //设置无线门铃开关成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Sends code 158, unchecked, with no link to the speaker volume on code 152.
     */
    void setWirelessChimeVolume(String snNum, int volume, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("158", volume);
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->setWirelessChimeVolume: snNum-"+snNum+",volume-"+volume);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->setWirelessChimeVolume: "+s.getBody());
                    if (s.getResultCode() == 1001) //设置无线铃声音量成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * The song is sent as a string under code 160 without validation.
     */
    void setWirelessChimeSelectSong(String snNum, String song, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        jsonObjA.put("160", song);
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->setWirelessChimeSelectSong: snNum-"+snNum+",song-"+song);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->setWirelessChimeSelectSong: "+s.getBody());
                    if (s.getResultCode() == 1001) //设置无线铃声音乐成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Like stopPTZ, this request carries no arguments beyond the serial.
     */
    void bindWirelessChime(String snNum, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        // jsonObjA is serialized before the put, while it still has no keys. So code 811 carries
        // the text of an empty object.
        jsonObjA.put("811", jsonObjA.toString());
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->bindWirelessChime: snNum-"+snNum);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->bindWirelessChime: "+s.getBody());
                    if (s.getResultCode() == 1001) //绑定无线门铃成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }

    /**
     * Mirrors bindWirelessChime with code 812.
     */
    void unbindWirelessChime(String snNum, Object tag, IStringResultCallback resultCallback) {
        RequestParams paramsB = new RequestParams(2);
        BaseJSONObject jsonObjA = new BaseJSONObject();
        // jsonObjA is serialized before the put, while it still has no keys. So code 812 carries
        // the text of an empty object.
        jsonObjA.put("812", jsonObjA.toString());
        paramsB.putParam("", jsonObjA.toString());
        Logger.i(TAG, "--->unbindWirelessChime: snNum-"+snNum);
        ((PostRequest) ((PostRequest) ((PostRequest) HttpManager.postRequest(FenrofenSmartSdk.apiServer + String.format("/fenrofen/app/iot/model/set?sn=%s",snNum)).
                setHeaders(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))).
                setParams(paramsB.getParams())).
                setTag(tag)).
                execute(new StringCallback((s, e) -> {
                    Logger.i(TAG, "--->unbindWirelessChime: "+s.getBody());
                    if (s.getResultCode() == 1001) //解绑无线门铃成功
                        resultCallback.onSuccess(s.getBody());
                    else
                        resultCallback.onError(s.getResultCode(), s.getMessage());
                }));
    }
}
