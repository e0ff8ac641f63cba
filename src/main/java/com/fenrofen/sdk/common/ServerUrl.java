/*
 * Holds the server API's request paths as string constants, most of them relative paths that
 * callers join to a base URL. ServerUrlUtils.getRealUrl scans these fields by reflection, matches
 * a path by its exact value, and then reads the field with the same name from ArentiServerUrl. For
 * that to work, each value must be unique here and each name must exist there whenever that server
 * is in use. Several paths contain %s slots or a query string; because matching compares whole
 * strings, a path formatted before the lookup no longer equals its template.
 */
package com.fenrofen.sdk.common;

public interface ServerUrl {

    /**
     * This is a full base rather than a path. getRealUrl removes UserRequestManager.apiUrl or
     * FenrofenSmartSdk.apiServer from its argument first, so only the path part is compared with
     * these fields.
     */
    public static String BASE_URL_DEFAULT = "https://api.camera-cloud.example";



    /**
     * Paths under /ppstrongs/ ending in .action sit beside newer /pps/ paths for the same task, as
     * with the _NEW bell voice fields. Each is a separate field, so the lookup maps them
     * independently.
     */
    public static String API_LOGIN_TY = "/ppstrongs/tyLogin.action";//涂鸦登录
    public static String API_REMOTE_WAKE = "/ppstrongs/remoteWake.action";
    public static String API_UPLOAD_WORD="/ppstrongs/postDoorBellVoice.action";
    public static String API_UPLOAD_WORD_NEW="/pps/device/bell/voice/put";
    public static String API_DEL_WORD = "/ppstrongs/delDoorBellVoice.action";
    public static String API_DEL_WORD_NEW = "/pps/device/bell/voice/remove";




    /*************api**************/
    public static String API_REDIRECT_SERVER = "/ppstrongs/app/sdk/redirect";
    /**
     * The suffix 2 is part of the field name, and that name is the key used to find the
     * ArentiServerUrl counterpart, so renaming this or any other field here breaks the mapping.
     */
    public static String API_REDIRECT_SERVER2 = "/ppstrongs/redirect";
    public static String API_METHOD_USER_LOGIN1 = "/ppstrongs/login.action";
    public static String API_METHOD_USER_LOGIN_OLD = "/ppstrongs/app/user/login.action";
    /**
     * Login has several variants told apart by suffixes such as _OLD and _IOT and by their path
     * prefixes. Each variant is its own field with its own value, so getRealUrl can map any of
     * them as long as their values stay distinct.
     */
    public static String API_METHOD_USER_LOGIN = "/ppstrongs/app/user/login2";
    public static String API_METHOD_USER_LOGIN_IOT = "/fenrofen/app/login";
    public static String API_METHOD_USER_LOGIN_OTHERS = "/app/user/third/login";

    public static String API_DORMELIN_HOME_CAMERA = "/ppstrongs/getDevice.action";
    public static String API_DORMELIN_HOME_BABY = "/ppstrongs/babyMonitorList.action";
    public static String API_DORMELIN_HOME_NVR = "/ppstrongs/getNVRList.action";


    /**
     * This has the same value as API_DORMELIN_REGISTER_OLD. getRealUrl returns on the first field
     * whose value matches, and getDeclaredFields returns fields in no particular order. Either
     * name can be used for the lookup, so both ArentiServerUrl entries should hold the same path.
     */
    public static String API_DORMELIN_REGISTER = "/ppstrongs/app/user/register2";
    /**
     * The _IOT variants live under /fenrofen/app, while the plain and _OLD variants live under
     * /ppstrongs/.
     */
    public static String API_DORMELIN_REGISTER_IOT = "/fenrofen/app/register";
    public static String API_DORMELIN_REGISTER_OLD = "/ppstrongs/app/user/register2";
    public static String API_DORMELIN_VERIFACTION= "/ppstrongs/getEmailVerifaction.action";
    public static String API_DORMELIN_UPDATEPASSWORD = "/ppstrongs/updatePassword2";
    public static String API_DORMELIN_UPDATEPASSWORD_IOT = "/fenrofen/app/passwd";
    public static String API_DORMELIN_UPDATEPASSWORD_OLD = "/ppstrongs/updatePassword";

    public static String API_DORMELIN_DEVICEUUID = "/ppstrongs/selectMessageByDeviceUUID.action";
    public static String API_DORMELIN_SYSMESSAGEBYUSERID = "/ppstrongs/selectSystemMessageByUserID.action";
    /**
     * This has the same value as API_DORMELIN_MESSAGE_DELETE, so the same rule applies: both
     * ArentiServerUrl entries should agree, because either name may be the one matched.
     */
    public static String API_DORMELIN_DELSYSMESSAGEBYUSERID = "/ppstrongs/deleteDeviceMsgByMsgID.action";
    public static String API_DORMELIN_DEALFRIENDSHIP = "/ppstrongs/dealFriendShip.action";
    public static String API_DORMELIN_DEALSAHREFRIENDSHIP = "/ppstrongs/dealShareFriend.action";
    public static String API_DORMELIN_MESSAGEBYUSERID = "/ppstrongs/selectFriendMessageAndDeviceByUserID.action";
    public static String API_DORMELIN_INITFRIEND = "/ppstrongs/initFriend.action";
    public static String API_DORMELIN_ADD_FRIEND = "/ppstrongs/insertFriend.action";
    public static String API_DORMELIN_DELETE_FRIEND = "/ppstrongs/deleteMoreFriend.action";
    public static String API_DORMELIN_ININT_DETAILFRIENDS = "/ppstrongs/initDetailFriend.action";
    public static String API_DORMELIN_UPDATE_NICKNAME = "/ppstrongs/updateFriendMark.action";

    public static String API_DORMELIN_DEVICE_SHARE_FRIEND = "/ppstrongs/shareFriendDevice.action";
    public static String API_DORMELIN_DEVICE_CANCEL_SHARE_FRIEND = "/ppstrongs/cancelFriendDevice.action";
    /**
     * This duplicates API_DORMELIN_DELSYSMESSAGEBYUSERID; see that field.
     */
    public static String API_DORMELIN_MESSAGE_DELETE = "/ppstrongs/deleteDeviceMsgByMsgID.action";
    public static String API_DORMELIN_UPDATENAMEBYDEVICEID = "/ppstrongs/updateDeviceNameByDeviceID.action";

    public static String API_DORMELIN_DELETEBYDEVICEID = "/ppstrongs/deleteDeviceByUUIDAndUserID.action";

    public static String API_DORMELIN_UPDATEAPP = "/ppstrongs/versionLatest.action";//获取APP最新版本

    public static String API_DORMELIN_LOGOUT = "/ppstrongs/logOut.action";
    public static String API_DORMELIN_DELETEMOREMESSAGE = "/ppstrongs/deleteMoreMessage.action";
    public static String API_DORMELIN_SELECTDEVICESTATUS = "/ppstrongs/getDeviceStatus.action";
    public static String API_DORMELIN_QRSTATUS = "/ppstrongs/getQRStatus.action";
    public static String API_DORMELIN_ADDDEVICEBYUSERID = "/ppstrongs/addDeviceByUserID.action";
    public static String API_DORMELIN_FRIDENDSHAREDEVICE = "/ppstrongs/friendshareDeviceBySN.action";
    public static String API_DORMELIN_SELECTMESSAGEALLFLAG = "/ppstrongs/selectMessageAllFlag.action";
    public static String API_DORMELIN_SELECTVERSION = "/ppstrongs/selectDeviceVersion.action";





//**********************设备操作接口**********************************//


    public static String API_METHOD_EDIT_NAME = "/ppstrongs/updateNickName.action";//修改昵称

    /** 设备端上传头像 */
    public static String API_METHOD_UPPHOTO = "/ppstrongs/updateImgUrl.action";//上传头像

    /** 静音 */
    public static String API_METHOD_SOUND = "/ppstrongs/updateSoundFlag.action";//静音





    /** 绑定设备 */
    public static String API_METHOD_BINDINGDEV = "/ppstrongs/registerAndBindingDev.action";//注册并绑定设备

    /** 查询有视频的日期集合 */
    public static String API_METHOD_GETVEDIODAYS = "/ppstrongs/getVedioDaysNew.action";//查询用户有视频的日期集合

    public static String API_METHOD_GETALERTDATEPOINT = "/ppstrongs/getAlertDatePoint.action";//查询有告警点的日期列表


    public static String API_METHOD_MARKALARMSG = "/ppstrongs/markAlarmMsg.action";//标记告警信息


    public static String API_METHOD_GETSHAREINFO = "/ppstrongs/getDeviceShareInfo.action";//查询设备分享信息

    /**
     * The value equals API_METHOD_UPLOAD_FEEDBACK further down. Which of the two names getRealUrl
     * matches therefore depends on reflection order, so both ArentiServerUrl entries need the same
     * path.
     */
    public static String API_METHOD_FEEDBACK = "/ppstrongs/feedBack.action";//意见反馈

    public static String API_METHOD_TUYAFRISTMIN = "/ppstrongs/tuYaGetFirstMinutes.action";//得到云存储第一分钟的时间戳

    //NVR

    public static String API_METHOD_GET_NVR = "/ppstrongs/getNvrListStatus.action";//nvr列表

    public static String API_METHOD_DELETE_NVR = "/ppstrongs/deleteNVR.action";//删除nvr

    /**
     * The double underscore is part of the name, and getRealUrl looks up the ArentiServerUrl field
     * by exact name, so the counterpart must be spelled the same way.
     */
    public static String API_METHOD__NVR = "/ppstrongs/putNVR.action";//添加nvr

    public static String API_METHOD_POST_NVR = "/ppstrongs/postNVRName.action";//编辑nvr

    public static String API_METHOD_POST_ADV = "/ppstrongs/adv";//推广



    public static String API_METHOD_BINDINGDEVLIST = "/ppstrongs/getNVRDeviceList.action";//获取nvr下的通道

    public static String API_METHOD_POSTUNBIND = "/ppstrongs/postUnbindingNVR.action";//解除绑定的通道


    public static String API_METHOD_NVRSHARELIST = "/ppstrongs/getNvrShareList.action";//查询nvr分享信息

    public static String API_DORMELIN_NVR_SHARE_FRIEND = "/ppstrongs/putShareNvr.action"; //nvr分享

    public static String API_DORMELIN_DELETE_NVR_SHARE_FRIEND = "/ppstrongs/deleteShareNvr.action"; //nvr 取消分享

    public static String API_DORMELIN_BINDNVR  = "/ppstrongs/bindNVR.action" ;     //绑定nvr


    public static String API_DORMELIN_CLOSEPUSH = "/ppstrongs/pushCtrl.action";//关闭告警推送

    /**
     * Unlike most /ppstrongs/ paths this one has no .action suffix; matching is on the full
     * string, so the suffix must be reproduced exactly.
     */
    public static String API_DORMELIN_MUSIC_LIST= "/ppstrongs/musicPlayList";


    public static String API_DORMELIN_SLEEP_MODE= "/ppstrongs/sleepMode.action";//睡眠模式

    /**
     * The name is used as written for the lookup. The plain field holds the /app path and the _OLD
     * field holds the /ppstrongs/ path.
     */
    public static String API_DORMELIN_GETKOTEN = "/app/token/get";
    public static String API_DORMELIN_GETKOTEN_OLD = "/ppstrongs/getToken";

    public static String API_DORMELIN_GETDEVICEONLINE= "/ppstrongs/getDeviceOnLine.action";


    public static String API_DORMELIN_GETDEVICE = "/ppstrongs/getOwnerDeviceByUserID.action";


    public static String API_DORMELIN_LOGINTV = "/ppstrongs/login/qr";
    public static String API_DORMELIN_UPDATEKLIGHT = "/ppstrongs/updateDayLightDevice.action";
    public static String API_DORMELIN_UPDATEKLIGHT_NVR= "/ppstrongs/updateDayLightNVR.action";


    public static String API_DORMELIN_UID_LOGIN= "/ppstrongs/login3.action";//UID登录
    /**
     * The two UID login paths differ in prefix and form, and each needs an entry under its own
     * name in ArentiServerUrl to be mapped.
     */
    public static String API_DORMELIN_UID_LOGIN2= "/fenrofen/app/login/sdk";

    /**
     * Door bell hang-up, keep-alive and answer are separate endpoints; none of these paths has a
     * query or %s slots, so each matches as given.
     */
    public static String API_BELL_HANGUP = "/ppstrongs/doorbell/close";
    public static String API_BELL_ALIVE = "/ppstrongs/doorbell/keepalive";
    public static String API_BELL_ANSWER = "/ppstrongs/doorbell/callback";

    /**获取iot影子**/
    public static String API_GET_DEVICE_SHADOW = "/iothub/device/shadow/%s/%s";
    /**向服务器上传推送Token，userID,token*/
    public static String API_UPLOAD_PUSH_TOKEN="/push/token/%s/%s/%s";
    /**获取获取阿里云oss账户**/
    public static String API_GET_OSS_TOKEN = "/cloud/app/voice/token/get?deviceID=%s";
    /**获取oss图片下载账户**/
    public static String API_GET_OSS_IMAGE_TOKEN = "/cloud/app/alert-img/oss-down-token?deviceID=%s";
    /**获取oss对讲语音上传账号**/
    public static String API_GET_INTERCOM_OSS_TOKEN = "/pps/oss/token/voice-intercom?deviceID=%s&userID=%s&userToken=%s&phoneType=%s";
    /***提交反馈信息接口**/
    public static String API_METHOD_UPLOAD_FEEDBACK = "/ppstrongs/feedBack.action";
    /**按时间段获取访客消息（请求方式：get）**/
    public static String API_GET_VISITOR_MESSAGE= "/doorbell/voice/msg/list/%s/%s";
    /***根据留言唯一id删除留言（请求方式：get）**/
    public static String API_DELETE_VISITOR_MESSAGE = "/doorbell/voice/msg/remove/%s";
    /***批量删除留言（请求方式：get）**/
    public static String API_DELETE_ALL_VISITOR_MESSAGE  = "/doorbell/voice/msg/remove/batch/%s";
    /**修改留言状态（请求方式：get）**/
    public static String API_UPDATE_VISITOR_MESSAGE = "/doorbell/voice/msg/status/update/%s";
    /**修改影子设备**/
    public static String API_POST_DEVICE_SHADOW_DESIRED  = "/iothub/device/shadow/desired/%s/%s";

    /**
     * From here the paths mix prefixes such as /fenrofen, /log and /ppstrongs/cloudstorage; only
     * the exact string value matters to the lookup.
     */
    public static String API_GET_VIDEO_URL = "/fenrofen/distribute/network";

    /***日志上传**/
    public static String API_UPLOAD_LOG = "/log/putAppLog";

    /**
     * Day, minute and list queries for cloud storage video each have their own path without
     * .action, separate from the getVedioDaysNew.action path above.
     */
    public static String API_METHOD_GET_VIDEO_DAYS = "/ppstrongs/cloudstorage/video/day";
    public static String API_METHOD_GETMINS = "/ppstrongs/cloudstorage/video/min";
    public static String API_METHOD_GETVIDEOS = "/ppstrongs/cloudstorage/video/list";
    public static String API_MIGRATE_DATA = "/migrate";



    /**
     * The cloud storage order, trial and payment paths sit under /ppstrongs/ with .action
     * suffixes.
     */
    public static String API_SELECTCLOUDINFOS = "/ppstrongs/selectCloudInfoNew.action";
    public static String API_CLOUDTRIALS = "/ppstrongs/cloudStorageTrials.action";
    public static String API_GETORDERLISTINFS= "/ppstrongs/getOrderListInfos.action";
    public static String API_CREATEPAYORDER  = "/ppstrongs/createPayOrderNew.action";
    public static String API_PAYPAL_TOKEN= "/ppstrongs/getPaypalClientToken.action";



    public static String API_WIFI_INFO= "/ppstrongs/app/wifi/info";

    public static String API_GET_ONLINE_HELP_RUL = "/fenrofen/service/customer";

    /**获取IOT Token**/
    public static String API_GET_IOT_TOKEN="/fenrofen/app/iot/token";
    /**获取IOT模型**/
    public static String API_GET_IOT_PROPERTY="/fenrofen/app/iot/model/get";
    /**更新IOT模型**/
    public static String API_SET_IOT_PROPERTY="/fenrofen/app/iot/model/set?sn=%s";
    /**
     * The digits are part of both the path and the field name; the lookup treats them as ordinary
     * text.
     */
    public static String API_CHECK_1023="/fenrofen/app/1023";
    /**使用激活码**/
    public static String API_ACTIVATION_CODE = "/pps/cloud/code/deal";

    /**
     * The voice mail list and play paths share the /pps/device/bell/voice prefix with the _NEW put
     * and remove paths near the top.
     */
    public static String API_GET_VOICE_MAIL_LIST="/pps/device/bell/voice/list";
    public static String API_PLAY_VOICE_MESSAGE="/pps/device/bell/voice/play";


    /**获取设备共享列表*/
    public static String API_GET_SHARE_DEVICE_LIST = "/pps/share/device/user";
    /**
     * This name lacks the API_ prefix the others carry. Because getRealUrl copies names across
     * exactly, ArentiServerUrl must use PPS_SHARE_ACCEPT_LIST as well.
     */
    public static String PPS_SHARE_ACCEPT_LIST  = "/pps/share/accept/list";
    public static String API_GET_SHARE_CONTACT_LIST = "/pps/share/contact/list";

    public static String API_GET_SHARE_LIST = "/pps/share/list";

    /**删除历史共享联系人（请求方式：post）*/
    public static String API_DELETE_HISTORICAL_SHARE_CONTACT = "/pps/share/contact/cancel";
    /**取消共享*/
    public static String API_CANCEL_SHARE = "/pps/share/cancel";
    /**查询用户信息*/
    public static String API_GET_SHARE_CONTACT_INFO="/pps/share/user";
    /**分享设备*/
    public static String API_SHARE_DEVICE="/pps/share/auth";
    /**删除共享接受（请求方式：post）*/
    public static String API_DELETE_SHARE_ACCEPT = "/pps/share/accept/remove";
    /**处理分享消息（请求方式：post）*/
    public static String API_DEAL_SHARE_ACCEPT  = "/pps/share/message/deal";
    /**处理被动分享(请求方式：post）*/
    public static String API_DEAL_SHARE_PASSIVE = "/pps/share/passive";

    /**获取未读消息*/
    public static String API_GET_MESSAGE_HAS  ="/pps/message/has";

    /**注销账户*/
    public static String API_DELETE_ACCOUNT = "/pps/user/recycle/mark";

    /**wifi继电器子设备*/
    public static String API_CHIME_BIND_SUBDEVICES = "/pps/relay/device/binding/app";
    /**
     * The relay paths are under /pps/relay except the add path, which uses a /v12 prefix; all of
     * them are matched the same way.
     */
    public static String API_CHIME_UNBIND_SUBDEVICES = "/pps/relay/device/unbinding";
    public static String API_CHIME_GET_ADDITABLE_SUBDEVICES = "/pps/relay/device/list/can";
    public static String API_CHIME_GET_ADDED_SUBDEVICES = "/pps/relay/device/list";
    public static String API_CHIME_GET_RINGS = "/pps/relay/ring/list";
    /**移除继电器*/
    public static String API_CHIME_REMOVE = "/pps/relay/remove";
    /**添加继电器*/
    public static String API_CHIME_ADD = "/v12/devices/relay/binding";

    /**IOT设备状态**/
    public static String API_CHIME_STATUS = "/fenrofen/app/iot/device/online";

    /**
     * This relay token path is distinct from the /app/token/get value of API_DORMELIN_GETKOTEN, so
     * the two map independently.
     */
    public static String API_CHIME_GET_TOKEN = "/app/token-relay/get";



    /**批量修改IOT设备状态*/
    public static String API_CAMERAS_IOT_SET = "/fenrofen/app/iot/model/set/batch";
    /**批量获取IOT设备状态*/
    public static String API_CAMERAS_IOT_GET = "/fenrofen/app/iot/model/get/batch?snIdentifier=";
}
