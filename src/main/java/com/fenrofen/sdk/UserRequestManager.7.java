package com.fenrofen.sdk;

import com.fenrofen.sdk.http.HttpManager;
import com.fenrofen.sdk.http.RequestParams;
import com.fenrofen.sdk.http.ResponseCallback;
import com.fenrofen.sdk.http.ResponseData;
import com.fenrofen.sdk.http.StringCallback;
import com.fenrofen.sdk.http.download.FileDownloadCallback;
import com.fenrofen.sdk.callback.ICloudAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.ICloudGetVideoCallback;
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback;
import com.fenrofen.sdk.callback.ICloudVideoTimeRecordCallback;
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallback;
import com.fenrofen.sdk.callback.IDownloadFileCallback;
import com.fenrofen.sdk.callback.IGetVoiceMailListCallback;
import com.fenrofen.sdk.callback.IQueryFriendListForDeviceCallback;
import com.fenrofen.sdk.callback.IResultCallback;
import com.fenrofen.sdk.callback.IUploadAudioCallback;
import com.fenrofen.sdk.callback.IUploadVoiceMailCallback;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.Logger;
import com.fenrofen.sdk.utils.SdkUtils;
import com.dormelin.ppsplayer.VideoTimeRecord;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Thin wrappers over HttpManager. Each method posts to FenrofenSmartSdk.apiServer plus a path and
 * passes that same path to the header builder. Result code 1001 goes to onSuccess, and any other
 * code goes to onError with the server's code and message.
 */
public class UserRequestManager {

    private String TAG = "UserRequestManager";

    void unbindDevice(int nvrId, List<String> deviceIDList, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        boolean isFirst = true;
        String deviceIDListStr = "";
        // IDs are joined with "-", so ["a", "b", "c"] is sent as "a-b-c". A null or empty list
        // sends an empty string rather than skipping the parameter.
        if (deviceIDList != null && deviceIDList.size() > 0) {
            for (int i = 0; i < deviceIDList.size(); i++) {
                if (isFirst) {
                    deviceIDListStr = deviceIDListStr + deviceIDList.get(i);
                    isFirst = false;
                } else {
                    deviceIDListStr = deviceIDListStr + "-" + deviceIDList.get(i);
                }
            }
        }
        params.putParam("deviceIDList", deviceIDListStr);
        params.putParam("nvrID", String.valueOf(nvrId));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/postUnbindingNVR.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postUnbindingNVR.action"))
                .params(params.getParams())
                .id(1)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void queryFriendListForDevice(int type, String deviceIdOrNvrId, IQueryFriendListForDeviceCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        // Only type 1 selects the NVR share list. Every other value is treated as a device ID.
        if (type == 1) {//1:nvr
            params.putParam("nvrID", deviceIdOrNvrId);
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getNvrShareList.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getNvrShareList.action"))
                    .params(params.getParams())
                    .tag(tag)
                    .execute(new StringCallback(new ResponseCallback() {
                        @Override
                        public void callback(ResponseData s, int requestId) {
                            if (s.getResultCode() == 1001) {
                                // The NVR and device branches read different array keys,
                                // "nvrShareList" and "deviceShare", and parse them with different
                                // JsonUtil methods.
                                ArrayList list = JsonUtil.getNvrFriendInfos(s.toJsonObject().optBaseJSONArray("nvrShareList"));
                                callback.onSuccess(list);
                            } else {
                                callback.onError(s.getResultCode(), s.getMessage());
                            }
                        }
                    }));
        } else {//0:device
            params.putParam("deviceID", deviceIdOrNvrId);
            HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getDeviceShareInfo.action")
                    .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getDeviceShareInfo.action"))
                    .params(params.getParams())
                    .id(0)
                    .tag(tag)
                    .tag(tag)
                    .execute(new StringCallback((s, i) -> {
                        if (s.getResultCode() == 1001) {
                            callback.onSuccess(JsonUtil.getShareFriendInfos(s.toJsonObject().optBaseJSONArray("deviceShare")));
                        } else {
                            callback.onError(s.getResultCode(), s.getMessage());
                        }
                    }));
        }
    }

    void getVoiceMailList(String deviceId, Object tag, IGetVoiceMailListCallback callback) {
        RequestParams params = new RequestParams(2);
        params.putParam("deviceID", deviceId);
        Logger.i(TAG, "--->getLeaveMessageList: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/list");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/list")
                .headers(SdkUtils.getOKHttpHeaderParams(new RequestParams(2).getParams(), getUserInfo().getUserToken()))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->getLeaveMessageList: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getVoiceMailList(s.toJsonObject().optBaseJSONObject("result")));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void uploadAudioWord(String deviceId, String ext, List<File> fileList, IUploadAudioCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        // The ext argument is sent under the name "voiceDate".
        params.putParam("voiceDate", ext);
        Logger.i(TAG, "--->uploadAudioWord: " + FenrofenSmartSdk.apiServer + "/ppstrongs/postDoorBellVoice.action");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/postDoorBellVoice.action")
                .id(1)
                .tag(tag)
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/postDoorBellVoice.action"))
                .addFileParams("bellVoice", fileList)
                .params(params.getParams())
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->uploadAudioWord: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        // Success hands back only the "voiceUrl" string from the response.
                        callback.onSuccess(s.toJsonObject().getString("voiceUrl"));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void uploadVoiceMail(String deviceId, String ext, List<File> fileList, IUploadVoiceMailCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        // Same form fields and file part name as uploadAudioWord, but a different endpoint.
        // Success is parsed from the "result" object into a voice mail entry.
        params.putParam("voiceDate", ext);
        Logger.i(TAG, "--->uploadVoiceMail: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/put");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/put")
                .id(1)
                .tag(tag)
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/put"))
                .addFileParams("bellVoice", fileList)
                .params(params.getParams())
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->uploadVoiceMail: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getVoiceMail(s.toJsonObject().optBaseJSONObject("result")));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    /**
     * Takes only the device ID, so the request names no particular voice. deleteVoiceMail also
     * sends a voiceId.
     */
    void deleteAudioWord(String deviceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        Logger.i(TAG, "--->deleteAudioWord: " + FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/delDoorBellVoice.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/delDoorBellVoice.action"))
                .params(params.getParams())
                .id(0)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->deleteAudioWord: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void deleteVoiceMail(String deviceId, String voiceId, IResultCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        params.putParam("voiceId", voiceId);
        Logger.i(TAG, "--->deleteVoiceMail: " + FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/remove");
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/pps/device/bell/voice/remove")
                .headers(SdkUtils.getOKHttpHeader("/pps/device/bell/voice/remove"))
                .params(params.getParams())
                .id(0)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i(TAG, "--->deleteVoiceMail: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess();
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //获取 单个门铃 单独一天的 有告警消息的时间点
    void getDeviceAlarmMessageTimeForDate(String deviceId, String date, IDeviceAlarmMessageTimeCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        params.putParam("alertDate", date);
        Logger.i("tag", "--->getAlarmEvent:" + deviceId + "--" + date);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getAlertDatePoint.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getAlertDatePoint.action"))
                .params(params.getParams())
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getAlarmEvent:" + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getAlarmEventList(s.toJsonObject()));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //查询门铃 一个月内 有视频的日期
    void getCloudHaveVideoDaysInMonth(String deviceId, int year, int month, String token, Object tag, ICloudHaveVideoDaysCallback callback) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        // The year is not padded but the month is, so year 12 and month 3 become "12/03".
        // Locale.CHINA keeps the digits ASCII whatever the device locale is.
        params.putParam("month", String.format(Locale.CHINA, "%d/%02d", year, month));
        params.putParam("sid", token);
        Logger.i("tag", "--->getCloudHaveVideoDaysInMonth--deviceID: " + deviceId + "; month: " + String.format(Locale.CHINA, "%d/%02d", year, month));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/cloudstorage/video/day")
                .params(params.getParams())
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cloudstorage/video/day"))
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getCloudHaveVideoDaysInMonth: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        // The month string returned is the server's, not the one requested, and it
                        // is empty when the key is absent.
                        String tmonth = s.toJsonObject().optString("month", "");
                        String encoded = s.toJsonObject().optBaseJSONObject("vedioDays").optString("v");
                        String message = CloudPlaybackUtil.getFromBASE64(encoded);
                        ArrayList<Integer> haveVideosDays = new ArrayList<>();
                        // bit position in the decoded string -> day index
                        int[] daySeq = new int[]{
                                7, 6, 5, 4, 3, 2, 1, 0,
                                15, 14, 13, 12, 11, 10, 9, 8,
                                23, 22, 21, 20, 19, 18, 17, 16,
                                31, 30, 29, 28, 27, 26, 25, 24};

                        // Each decoded character is one flag and must be a digit, since any other
                        // character makes parseInt throw. A "1" at position p adds daySeq[p].
                        // Inside each run of eight positions the order is reversed, so position 0
                        // gives 7, position 7 gives 0 and position 8 gives 15. Positions from 32
                        // on are ignored, and a null or empty decoded string still reports success
                        // with an empty list.
                        if (message != null && message.length() > 0) {
                            for (int i1 = 0; i1 < message.length(); i1 += 1) {
                                int d = Integer.parseInt(message.substring(i1, (i1 + 1)));
                                if (d == 1) {
                                    if (i1 < daySeq.length) {
                                        haveVideosDays.add(daySeq[i1]);
                                    }
                                }
                            }
                        }
                        callback.onSuccess(tmonth, haveVideosDays);
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //获取门铃 在某一天 中产生的视频点
    void getCloudVideoTimeRecordInDay(String deviceId, int year, int month, int day, String token, Object tag, ICloudVideoTimeRecordCallback callback) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        // Every part is zero padded, so year 7, month 3, day 9 becomes "0007/03/09".
        params.putParam("day", String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));
        params.putParam("sid", token);
        Logger.i("tag", "--->getCloudVideoTimeRecordInDay--deviceID: " + deviceId + "; day: " + String.format(Locale.CHINA, "%04d/%02d/%02d", year, month, day));
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/cloudstorage/video/min")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cloudstorage/video/min"))
                .params(params.getParams())
                .id(2)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getCloudVideoTimeRecordInDay: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        // Parsing of the day's records is handed to GetVideoCloudDataTask on a
                        // one-thread executor with an unbounded queue. A new executor is built for
                        // every successful response, so two overlapping day queries each get their
                        // own thread.
                        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
                        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
                        new GetVideoCloudDataTask(s.toJsonObject(), callback).executeOnExecutor(executor);
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    void cancelRequest(Object tag) {
        // Cancels every request created with this tag. All methods here attach their tag, so one
        // tag can cancel a whole group of calls.
        HttpManager.getInstance().cancelRequestByTag(tag);
    }

    void getCloudVideo(String deviceId, int videoTimeRecordIndex, int year, int month, int day, String token, Object tag, ICloudGetVideoCallback callback) {
        // The index must point at an entry already held by CloudPlaybackUtil.getVideoTimeRecord().
        // The start and end times sent come from that entry's hour, minute and second, and both
        // are placed on the same year, month and day given by the caller.
        VideoTimeRecord videoTimeRecord = CloudPlaybackUtil.getVideoTimeRecord().get(videoTimeRecordIndex);

        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        params.putParam("index", String.valueOf(videoTimeRecordIndex));
        params.putParam("sid", token);
        // Fixed locale with zero padding: year 7, month 3, day 9, 14:05:00 becomes
        // "0007/03/09/14/05/00".
        params.putParam("endTime", String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d",
                year, month, day, videoTimeRecord.EndHour, videoTimeRecord.EndMinute, videoTimeRecord.EndSecond));
        params.putParam("startTime", String.format(Locale.CHINA, "%04d/%02d/%02d/%02d/%02d/%02d",
                year, month, day, videoTimeRecord.StartHour, videoTimeRecord.StartMinute, videoTimeRecord.StartSecond));
        Logger.i("tag", "--->getCloudVideo--deviceID: " + deviceId + "; index: " + videoTimeRecordIndex +
                "; time: " + year + month + day);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/cloudstorage/video/list")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/cloudstorage/video/list"))
                .params(params.getParams())
                .id(3)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getCloudVideo: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        // startTime is read with getString while the other two fields use
                        // optString, so only the start time is strictly read.
                        callback.onSuccess(s.toJsonObject().optString("vedioInfo"),
                                s.toJsonObject().getString("startTime"),
                                s.toJsonObject().optString("endTime"));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //获取 单个门铃 单独一天的 有告警消息的时间点
    void getCloudAlarmMessageTimeForDate(String deviceId, String date, String token, ICloudAlarmMessageTimeCallback callback, Object tag) {
        RequestParams params = new RequestParams();
        params.putParam("deviceID", deviceId);
        params.putParam("alertDate", date);
        params.putParam("sid", token);
        Logger.i("tag", "--->getCloudAlarmMessageTimeForDate--deviceID: " + deviceId + "; dayTime: " + date);
        HttpManager.postRequest(FenrofenSmartSdk.apiServer + "/ppstrongs/getAlertDatePoint.action")
                .headers(SdkUtils.getOKHttpHeader("/ppstrongs/getAlertDatePoint.action"))
                .params(params.getParams())
                .id(4)
                .tag(tag)
                .execute(new StringCallback((s, i) -> {
                    Logger.i("tag", "--->getCloudAlarmMessageTimeForDate: " + s.getBody());
                    if (s.getResultCode() == 1001) {
                        callback.onSuccess(JsonUtil.getAlarmEventList(s.toJsonObject()));
                    } else {
                        callback.onError(s.getResultCode(), s.getMessage());
                    }
                }));
    }

    //下载文件
    void downloadFile(String url, String fileBaseName, String fileExt, IDownloadFileCallback callback, Object tag) {
        // Plain GET to the caller's URL with no SDK headers. The file is written under
        // fileBaseName and fileExt by FileDownloadCallback.
        HttpManager.getRequest(url)
                .tag(tag)
                .execute(new FileDownloadCallback(fileBaseName, fileExt) {
                    @Override
                    public void onSuccess(File file, Call call, Response response, int id) {
                        callback.onSuccess(file);
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // The super call runs first so FileDownloadCallback's own progress
                        // handling happens before the caller is told.
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                        callback.downloadProgress(currentSize, totalSize, progress, networkSpeed);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        // Base error handling runs before the caller's callback. The caller
                        // receives the HTTP status code and message, not a server result code.
                        super.onError(call, response, e, id);
                        callback.onError(response.code(), response.message());
                    }
                });
    }
}
