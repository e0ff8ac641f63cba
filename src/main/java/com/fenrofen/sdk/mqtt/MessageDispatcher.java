/*
 * Parses each incoming message as JSON and routes it by its integer "msgid" to whichever listener
 * has been registered. Account, sharing and device-adding events go to the one
 * MqttMessageCallback. Ids 803, 806 and 809 carry an "items" object whose entries are handed to
 * the narrower progress and status callbacks. Listeners live in plain fields set through setters,
 * and a listener left null means its events are silently dropped. A top-level JSON parse failure
 * is logged and the message is discarded.
 */
package com.fenrofen.sdk.mqtt;

import com.fenrofen.sdk.bean.FenrofenMusic;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.IMessageCallback;
import com.fenrofen.sdk.callback.IRefreshFlightCallback;
import com.fenrofen.sdk.callback.IRefreshMusicStatusCallback;
import com.fenrofen.sdk.callback.IRefreshTempAndHumCallback;
import com.fenrofen.sdk.callback.IRefreshWifiCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;

import java.util.ArrayList;

import org.json.JSONException;

public class MessageDispatcher implements IMessageCallback {

    /**
     * Volatile is needed for double-checked locking, so another thread cannot see a reference to a
     * half-constructed instance.
     */
    private static volatile MessageDispatcher instance;

    /**
     * The unlocked null check avoids locking once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static MessageDispatcher getInstance(){
        if (instance == null){
            synchronized (MessageDispatcher.class){
                if (instance == null)
                    instance = new MessageDispatcher();
            }
        }
        return instance;
    }

    private String tag = MessageDispatcher.class.getSimpleName();
    /**
     * Receives every id routed to it in the switch below, including unrecognised ids through
     * otherMessage.
     */
    private MqttMessageCallback messageCallback;
    private ISDCardInfoCallback sdCardInfoCallback;
    private ISDCardFormatPercentCallback sdCardFormatPercentCallback;
    private IDeviceUpgradePercentCallback deviceUpgradePercentCallback;
    private IRefreshWifiCallback refreshWifiCallback;
    private IRefreshTempAndHumCallback refreshTempAndHumCallback;
    private IRefreshFlightCallback refreshFlightCallback;
    private IRefreshMusicStatusCallback refreshMusicStatusCallback;

    public void setMessageCallback(MqttMessageCallback messageCallback){
        this.messageCallback = messageCallback;
    }

    public void setSdCardInfoCallback(ISDCardInfoCallback callback){
        this.sdCardInfoCallback = callback;
    }

    public void setSdCardFormatPercentCallback(ISDCardFormatPercentCallback callback){
        this.sdCardFormatPercentCallback = callback;
    }

    public ISDCardFormatPercentCallback getSdCardFormatPercentCallback(){
        return this.sdCardFormatPercentCallback;
    }

    public void setDeviceUpgradePercentCallback(IDeviceUpgradePercentCallback callback){
        this.deviceUpgradePercentCallback = callback;
    }

    public IDeviceUpgradePercentCallback getDeviceUpgradePercentCallback(){
        return this.deviceUpgradePercentCallback;
    }

    public void setRefreshWifiCallback(IRefreshWifiCallback callback){
        this.refreshWifiCallback = callback;
    }

    public void setRefreshTempAndHumCallback(IRefreshTempAndHumCallback callback){
        this.refreshTempAndHumCallback = callback;
    }

    public void setRefreshFlightCallback(IRefreshFlightCallback callback){
        this.refreshFlightCallback = callback;
    }

    public void setRefreshMusicStatusCallback(IRefreshMusicStatusCallback callback){
        this.refreshMusicStatusCallback = callback;
    }

    @Override
    public void messageArrived(String message) {
        Logger.i("ArrivedMessage", message);
        // A message without "msgid" gets the default 0 from optInt and falls through to the
        // default branch, so otherMessage is called with id 0.
        int id = 0;
        try {
            BaseJSONObject jsonObject = new BaseJSONObject(message);
            // Messages may arrive wrapped in a "msg" envelope. When that key exists, the id and
            // all later fields are read from the inner object instead of the outer one.
            if (jsonObject.has("msg"))
                jsonObject = jsonObject.optBaseJSONObject("msg");
            id = jsonObject.optInt("msgid", 0);
            switch (id) {
                // Ids 111 and 134 are handled the same way. The outer "t" value is copied into
                // "data", so the callback gets it inside the single data string.
                case 111:
                case 134:
                    BaseJSONObject callData = jsonObject.optBaseJSONObject("data");
                    callData.put("t", jsonObject.optLong("t"));
                    // Defaults to true and turns false only when "data" has a non-empty "hostKey".
                    // For example, {"hostKey":"abc"} gives false, while a missing or empty hostKey
                    // leaves it true.
                    boolean streamFlag = true;
                    if (callData.optString("hostKey") != null && !callData.optString("hostKey").equals(""))
                        streamFlag = false;
                    if (messageCallback != null) messageCallback.onDoorbellCall(callData.toString(), streamFlag);
                    break;
                case 104:
                    if (messageCallback != null) messageCallback.loginOnOtherDevices();
                    break;

                case 140:
                    if (messageCallback != null) messageCallback.deviceUnbundled();
                    break;

                // The device fields are read from "data" when it exists, else from the message
                // itself. Missing fields become "". Note the callback takes deviceID first, then
                // shareName.
                case 103:
                    String shareName = "";
                    String deviceID = "";
                    if (jsonObject.has("data")) {
                        BaseJSONObject dataObject = jsonObject.optBaseJSONObject("data");
                        shareName = dataObject.optString("deviceName", "");
                        deviceID = dataObject.optString("deviceID", "");
                    } else {
                        shareName = jsonObject.optString("deviceName", "");
                        deviceID = jsonObject.optString("deviceID", "");
                    }
                    if (messageCallback != null) messageCallback.onCancelSharingDevice(deviceID, shareName);
                    break;

                // Ids 170 to 180 pass the whole unwrapped message on as a JSON string and leave
                // parsing to the listener.
                case 170:
                    if (messageCallback != null) messageCallback.addDeviceSuccess(jsonObject.toString());
                    break;

                case 171:
                    if (messageCallback != null) messageCallback.addDeviceFailed(jsonObject.toString());
                    break;

                case 172:
                    if (messageCallback != null) messageCallback.addDeviceFailedUnbundled(jsonObject.toString());
                    break;

                case 173:
                    if (messageCallback != null) messageCallback.onChimeDeviceLimit(jsonObject.toString());
                    break;

                case 180:
                    if (messageCallback != null) messageCallback.ReceivedDevice(jsonObject.toString());
                    break;

                // Ids 181 and 182 read the same three top-level fields and differ only in the
                // callback they call. The "msgID" key here is a different key from the "msgid"
                // used for routing.
                case 181:
                    shareName = jsonObject.optString("shareName", "");
                    String deviceName = jsonObject.optString("deviceName", "");
                    String msgID = jsonObject.optString("msgID", "");
                    if (messageCallback != null) messageCallback.requestReceivingDevice(shareName, deviceName, msgID);
                    break;

                case 182:
                    shareName = jsonObject.optString("shareName", "");
                    deviceName = jsonObject.optString("deviceName", "");
                    msgID = jsonObject.optString("msgID", "");
                    if (messageCallback != null) messageCallback.requestShareDevice(shareName, deviceName, msgID);
                    break;

                // Id 803 reads only item "1003". Its int "value" goes to the upgrade percent
                // callback, and a message without that item does nothing.
                case 803:
                    BaseJSONObject itemsObject = jsonObject.optBaseJSONObject("items");
                    if (itemsObject.has("1003")){
                        int percent = itemsObject.optBaseJSONObject("1003").optInt("value");
                        if (deviceUpgradePercentCallback != null){
                            Logger.i(tag, "--->upgradeDevicePercent--IOT: " + percent);
                            deviceUpgradePercentCallback.onSuccess(percent);
                        }
                    }
                    break;

                // Same pattern as 803, but item "1004" goes to the SD card format percent
                // callback.
                case 806:
                    itemsObject = jsonObject.optBaseJSONObject("items");
                    if (itemsObject.has("1004")){
                        int percent = itemsObject.optBaseJSONObject("1004").optInt("value");
                        if (sdCardFormatPercentCallback != null){
                            Logger.i(tag, "--->SDCardFormatPercent--IOT: " + percent);
                            sdCardFormatPercentCallback.onSuccess(percent);
                        }
                    }
                    break;

                // Each item group below is checked on its own, so one 809 message can trigger
                // several callbacks. The SD card info is built only when all three items 114, 115
                // and 116 are present.
                case 809:
                    itemsObject = jsonObject.optBaseJSONObject("items");
                    if (itemsObject.has("114") && itemsObject.has("115") && itemsObject.has("116")){
                        BaseJSONObject sdCardStatusItem = itemsObject.optBaseJSONObject("114");
                        BaseJSONObject sdCardCapacityItem = itemsObject.optBaseJSONObject("115");
                        BaseJSONObject sdCardRemainingCapacityItem = itemsObject.optBaseJSONObject("116");
                        int sdCardStatus = sdCardStatusItem.optInt("value");
                        // Both capacities are passed on as the strings received, with no unit
                        // conversion.
                        String sdCardCapacity = sdCardCapacityItem.optString("value");
                        String sdCardRemainingCapacity = sdCardRemainingCapacityItem.optString("value");
                        SDCardInfo sdCardInfo = new SDCardInfo();
                        sdCardInfo.setSdStatus(sdCardStatus);
                        sdCardInfo.setSdCapacity(sdCardCapacity);
                        sdCardInfo.setSdRemainingCapacity(sdCardRemainingCapacity);
                        if (sdCardInfoCallback != null){
                            Logger.i(tag, "--->getSDCardInfo--IOT: " + "status: " + sdCardStatus + "; capacity: " + sdCardCapacity + "; remainingCapacity: " + sdCardRemainingCapacity);
                            sdCardInfoCallback.onSuccess(sdCardInfo);
                        }
                    }
                    // Item "1007" holds an int that goes to the wifi callback.
                    if (itemsObject.has("1007")) {
                        int wifiStrength = itemsObject.optBaseJSONObject("1007").optInt("value");
                        if (refreshWifiCallback != null) {
                            Logger.i(tag, "--->getWifiStrength--IOT: wifiStrength: " + wifiStrength);
                            refreshWifiCallback.onSuccess(wifiStrength);
                        }
                    }
                    if (itemsObject.has("1008") || itemsObject.has("1009")){
                        // The temperature goes through SdkUtils.getTemperature before it is
                        // reported. Humidity is passed on as received. A missing item counts as 0.
                        int temperature = itemsObject.has("1008") ? SdkUtils.getTemperature(itemsObject.optBaseJSONObject("1008").optInt("value")) : 0;
                        int humidity = itemsObject.has("1009") ? itemsObject.optBaseJSONObject("1009").optInt("value") : 0;
                        if (refreshTempAndHumCallback != null){
                            Logger.i(tag, "--->getTemperatureHumidity--IOT: temp: " + temperature + "; hum: " + humidity);
                            refreshTempAndHumCallback.onSuccess(temperature, humidity);
                        }
                    }
                    // Item "1010" holds an int status that goes to refreshFlightCallback.
                    if (itemsObject.has("1010")){
                        int lightStatus = itemsObject.optBaseJSONObject("1010").optInt("value");
                        if (refreshFlightCallback != null){
                            Logger.i(tag, "--->getFlightLightStatus--IOT: lightStatus: " + lightStatus);
                            refreshFlightCallback.onSuccess(lightStatus);
                        }
                    }
                    // The "value" of item "1012" is itself a JSON document in a string, so it is
                    // parsed a second time below. That parse happens only when a music listener is
                    // set.
                    if (itemsObject.has("1012")){
                        String musicStatus = itemsObject.optBaseJSONObject("1012").optString("value");
                        if (refreshMusicStatusCallback != null){
                            Logger.i(tag, "--->getPlayMusicStatus--IOT: musicStatus: " + musicStatus);
                            try {
                                BaseJSONObject musicJsonObject = new BaseJSONObject(musicStatus);
                                ArrayList<FenrofenMusic> musicArray = new ArrayList<>();
                                musicJsonObject.optBaseJSONArray("list");
                                String musicID = musicJsonObject.optString("id", "");
                                boolean isPlaying = false;
                                // Only a "playing" of exactly 1 counts as playing. Any other
                                // number, or a missing key, gives false.
                                if (musicJsonObject.optInt("playing", 0) == 1) isPlaying = true;
                                // A missing "dlpct" becomes -1, which keeps it apart from a real 0
                                // percent.
                                int downloadPercent = musicJsonObject.optInt("dlpct", -1);

                                // The list always holds one entry, built from the same id and
                                // playing flag that are also passed as separate arguments.
                                FenrofenMusic fenrofenMusic = new FenrofenMusic();
                                fenrofenMusic.setMusicID(musicID);
                                fenrofenMusic.setPlaying(isPlaying);
                                fenrofenMusic.setDownloadPercent(downloadPercent);
                                musicArray.add(fenrofenMusic);
                                refreshMusicStatusCallback.onSuccess(musicID, isPlaying, musicArray);
                            } catch (JSONException e) {
                                try {
                                    Logger.e(getClass().getName(), e.getMessage());
                                    refreshMusicStatusCallback.onFailed(101, "Parse json error");
                                } catch (Exception ex) {
                                    Logger.e(MessageDispatcher.class.getName(), ex.getMessage());
                                }
                            }
                        }
                    }
                    break;

                // Any id not listed above, including 0, goes to otherMessage along with the
                // unwrapped message text.
                default:
                    if (messageCallback != null) messageCallback.otherMessage(id, jsonObject.toString());
                    break;
            }
        } catch (JSONException e) {
            Logger.e(MessageDispatcher.class.getName(), e.getMessage());
        }
    }
}
