/*
 * Holds the server base address and the request paths that an HTTP layer combines with it. As
 * interface fields these are implicitly public static final String compile-time constants, so
 * their values are inlined into the classes that use them, and changing one needs those classes
 * recompiled. Almost every path starts with a slash and has no host, so it fits after a host-only
 * base such as BASE_URL_DEFAULT, which ends without a slash. Several purposes have more than one
 * path under the /ppstrongs, /arenti or /fenrofen prefixes, and the caller picks one. Entries with
 * %s are format patterns that need one argument per placeholder, filled in order.
 */
package com.fenrofen.sdk.common;

/**
 * <p/>
 * 服务器地址
 * 
 */
public interface ArentiServerUrl {
    // 服务器地址
    String BASE_URL_DEFAULT = "https://www.cloud-server.example";
    // ty登陆
    String API_LOGIN_TY = "/ppstrongs/tyLogin.action";
    // 门铃留言上传/删除
    String API_UPLOAD_WORD = "/ppstrongs/postDoorBellVoice.action";
    /**
     * Counterpart of API_UPLOAD_WORD under the /arenti prefix; both stay defined, so each call
     * site decides which route it requests.
     */
    String API_UPLOAD_WORD_NEW = "/arenti/bell/voice/put";
    String API_DEL_WORD = "/ppstrongs/delDoorBellVoice.action";
    /**
     * Delete counterpart of the /arenti upload path, paired with API_DEL_WORD the same way the
     * upload pair is.
     */
    String API_DEL_WORD_NEW = "/arenti/bell/voice/delete";
    // 拉取服务器
    String API_REDIRECT_SERVER = "/ppstrongs/app/sdk/redirect";
    /**
     * Second redirect route; unlike the one above it lacks the /app/sdk segment.
     */
    String API_REDIRECT_SERVER2 = "/ppstrongs/redirect";
    // 用户登陆
    String API_METHOD_USER_LOGIN1 = "/ppstrongs/login.action";
    /**
     * Login has several routes under different prefixes here, and the constant a caller uses
     * decides which path is requested.
     */
    String API_METHOD_USER_LOGIN_OLD = "/arenti/user/iot-user/login";
    String API_METHOD_USER_LOGIN = "/sha/wan/yi/ne";
    String API_METHOD_USER_LOGIN_IOT = "/fenrofen/app/login";
    /**
     * The -third suffix separates this route from the plain iot-user login two lines up.
     */
    String API_METHOD_USER_LOGIN_OTHERS = "/arenti/user/iot-user/login-third";
    String API_REMOTE_WAKE = "/arenti/bell/wake";
    // 首页数据
    String API_DORMELIN_HOME_CAMERA = "/arenti/device/list";
    String API_DORMELIN_HOME_BABY = "/ppstrongs/babyMonitorList.action";
    String API_DORMELIN_HOME_NVR = "/ppstrongs/getNVRList.action";
    // 注册账号
    String API_DORMELIN_REGISTER = "/ppstrongs/app/user/register2";
    /**
     * IoT registration route, separate from the /ppstrongs register2 path used by the constants
     * around it.
     */
    String API_DORMELIN_REGISTER_IOT = "/arenti/user/iot-user/register";
    /**
     * Same value as API_DORMELIN_REGISTER; the two are separate constants, so changing only one
     * makes them differ.
     */
    String API_DORMELIN_REGISTER_OLD = "/ppstrongs/app/user/register2";
    // 发送邮箱验证码
    String API_DORMELIN_VERIFACTION = "/arenti/user/email/token";
    // 修改密码
    String API_DORMELIN_UPDATEPASSWORD = "/ppstrongs/updatePassword2";
    /**
     * Password change has three routes: this /arenti one, updatePassword2 above and updatePassword
     * below.
     */
    String API_DORMELIN_UPDATEPASSWORD_IOT = "/arenti/user/iot-user/password-update";
    String API_DORMELIN_UPDATEPASSWORD_OLD = "/ppstrongs/updatePassword";
    // 获取告警列表
    String API_DORMELIN_DEVICEUUID = "/arenti/alarm/list";

    // 查询/删除系统消息
    String API_DORMELIN_SYSMESSAGEBYUSERID = "/ppstrongs/selectSystemMessageByUserID.action";
    /**
     * The system-message delete route uses /arenti while the query above uses /ppstrongs, so the
     * two halves of this feature sit under different prefixes.
     */
    String API_DORMELIN_DELSYSMESSAGEBYUSERID = "/arenti/sysmsg/deletes";
    // 同意Camera的分享请求
    String API_DORMELIN_DEALFRIENDSHIP = "/ppstrongs/dealFriendShip.action";
    // 同意分享的请求
    String API_DORMELIN_DEALSAHREFRIENDSHIP = "/ppstrongs/dealShareFriend.action";
    // 好友消息
    String API_DORMELIN_MESSAGEBYUSERID = "/ppstrongs/selectFriendMessageAndDeviceByUserID.action";
    // 初始化好友基础信息
    String API_DORMELIN_INITFRIEND = "/ppstrongs/initFriend.action";
    // 添加好友
    String API_DORMELIN_ADD_FRIEND = "/ppstrongs/insertFriend.action";
    // 删除好友
    String API_DORMELIN_DELETE_FRIEND = "/ppstrongs/deleteMoreFriend.action";
    // 初始化好友数据
    String API_DORMELIN_ININT_DETAILFRIENDS = "/ppstrongs/initDetailFriend.action";
    // 修改好友备注
    String API_DORMELIN_UPDATE_NICKNAME = "/ppstrongs/updateFriendMark.action";
    // 分享的摄像机和好友
    String API_DORMELIN_DEVICE_SHARE_FRIEND = "/ppstrongs/shareFriendDevice.action";
    // 取消分享
    String API_DORMELIN_DEVICE_CANCEL_SHARE_FRIEND = "/ppstrongs/cancelFriendDevice.action";
    // 删除监测消息
    String API_DORMELIN_MESSAGE_DELETE = "/ppstrongs/deleteDeviceMsgByMsgID.action";
    // 修改camera名称
    String API_DORMELIN_UPDATENAMEBYDEVICEID = "/arenti/device/name/update";
    // 删除camera
    String API_DORMELIN_DELETEBYDEVICEID = "/ppstrongs/deleteDeviceByUUIDAndUserID.action";
    // 版本号
    String API_DORMELIN_UPDATEAPP = "/ppstrongs/versionLatest.action";
    // 退出登陆
    String API_DORMELIN_LOGOUT = "/ppstrongs/logOut.action";
    // 删除消息中心的消息
    String API_DORMELIN_DELETEMOREMESSAGE = "/ppstrongs/deleteMoreMessage.action";
    // 获取camera在线状态
    String API_DORMELIN_SELECTDEVICESTATUS = "/arenti/device/status";
    String API_DORMELIN_QRSTATUS = "/ppstrongs/getQRStatus.action";
    // 添加camera
    String API_DORMELIN_ADDDEVICEBYUSERID = "/ppstrongs/addDeviceByUserID.action";
    // 分享Camera给好友
    String API_DORMELIN_FRIDENDSHAREDEVICE = "/ppstrongs/friendshareDeviceBySN.action";
    // 读取未读消息
    String API_DORMELIN_SELECTMESSAGEALLFLAG = "/ppstrongs/selectMessageAllFlag.action";
    // 获取camera的版本号
    String API_DORMELIN_SELECTVERSION = "/ppstrongs/selectDeviceVersion.action";

    // ******************************新增API******************************
    String API_METHOD_EDIT_NAME = "/arenti/useManage/updateNickName";
    /**
     * This group mixes /arenti and /ppstrongs prefixes, so each entry's prefix has to be checked
     * on its own before any base address is changed for it.
     */
    String API_METHOD_UPPHOTO = "/arenti/useManage/updateImgUr";
    String API_METHOD_SOUND = "/arenti/useManage/updateSoundFlag";
    String API_METHOD_BINDINGDEV = "/ppstrongs/registerAndBindingDev.action";
    String API_METHOD_GETVEDIODAYS = "/ppstrongs/getVedioDaysNew.action";
    String API_METHOD_GETALERTDATEPOINT = "/arenti/alarm/point/list";
    String API_METHOD_MARKALARMSG = "/ppstrongs/markAlarmMsg.action";
    String API_METHOD_GETSHAREINFO = "/ppstrongs/getDeviceShareInfo.action";
    /**
     * Same value as API_METHOD_UPLOAD_FEEDBACK; changing only one of them makes the two differ.
     */
    String API_METHOD_FEEDBACK = "/ppstrongs/feedBack.action";
    String API_METHOD_TUYAFRISTMIN = "/ppstrongs/tuYaGetFirstMinutes.action";
    String API_METHOD_GET_NVR = "/ppstrongs/getNvrListStatus.action";
    String API_METHOD_DELETE_NVR = "/ppstrongs/deleteNVR.action";
    String API_METHOD__NVR = "/ppstrongs/putNVR.action";
    String API_METHOD_POST_NVR = "/ppstrongs/postNVRName.action";
    /**
     * Unlike most /ppstrongs paths this has no .action suffix; the suffix is part of the literal
     * path, so each path stays exactly as written.
     */
    String API_METHOD_POST_ADV = "/ppstrongs/adv";
    String API_METHOD_BINDINGDEVLIST = "/ppstrongs/getNVRDeviceList.action";
    String API_METHOD_POSTUNBIND = "/ppstrongs/postUnbindingNVR.action";
    String API_METHOD_NVRSHARELIST = "/ppstrongs/getNvrShareList.action";
    String API_DORMELIN_NVR_SHARE_FRIEND = "/ppstrongs/putShareNvr.action";
    String API_DORMELIN_DELETE_NVR_SHARE_FRIEND = "/ppstrongs/deleteShareNvr.action";
    // 绑定NVR
    String API_DORMELIN_BINDNVR = "/ppstrongs/bindNVR.action";
    String API_DORMELIN_CLOSEPUSH = "/ppstrongs/pushCtrl.action";// 关闭非专属通知
    // 音乐
    String API_DORMELIN_MUSIC_LIST = "/ppstrongs/musicPlayList";// 音乐列表
    // 睡眠模式
    String API_DORMELIN_SLEEP_MODE = "/ppstrongs/sleepMode.action";

    /**
     * Token path with no product prefix, unlike the /ppstrongs/getToken variant below.
     */
    String API_DORMELIN_GETKOTEN = "/app/token/get";
    String API_DORMELIN_GETKOTEN_OLD = "/ppstrongs/getToken";
    // 检查设备在线状态
    String API_DORMELIN_GETDEVICEONLINE = "/ppstrongs/getDeviceOnLine.action";
    String API_DORMELIN_GETDEVICE = "/ppstrongs/getOwnerDeviceByUserID.action";
    String API_DORMELIN_LOGINTV = "/ppstrongs/login/qr";
    // 夜视模式
    String API_DORMELIN_UPDATEKLIGHT = "/ppstrongs/updateDayLightDevice.action";
    /**
     * NVR counterpart of the day-light route above; which one applies is chosen by the caller.
     */
    String API_DORMELIN_UPDATEKLIGHT_NVR = "/ppstrongs/updateDayLightNVR.action";
    String API_DORMELIN_UID_LOGIN = "/ppstrongs/login3.action";
    /**
     * Alternative to the login3.action route, under the iot-user prefix.
     */
    String API_DORMELIN_UID_LOGIN2 = "/arenti/user/iot-user/login-sdk";

    String API_BELL_HANGUP = "/arenti/bell/ring/off"; // bell 挂断接口
    String API_BELL_ALIVE = "/arenti/bell/ping"; // bell 保活接口
    String API_BELL_ANSWER = "/arenti/bell/callback"; // bell 接听之后的通知
    /**
     * Two %s placeholders filled in argument order, e.g. String.format(API_GET_DEVICE_SHADOW, "a",
     * "b") gives "/iothub/device/shadow/a/b"; too few arguments throws
     * MissingFormatArgumentException, and extra ones are ignored.
     */
    String API_GET_DEVICE_SHADOW = "/iothub/device/shadow/%s/%s"; // 获取影子
    /**
     * Three placeholders become three path segments, in argument order.
     */
    String API_UPLOAD_PUSH_TOKEN = "/push/token/%s/%s/%s"; // 上传推送消息标识符
    /**
     * Query-string pattern: the single %s fills deviceID after the '?', and String.format inserts
     * the value as given, without URL encoding.
     */
    String API_GET_OSS_TOKEN = "/cloud/app/voice/token/get?deviceID=%s";
    String API_GET_OSS_IMAGE_TOKEN = "/cloud/app/alert-img/oss-down-token?deviceID=%s";
    /**
     * Four placeholders fill deviceID, userID, userToken and phoneType in that order; arguments
     * passed in another order land under the wrong parameter names.
     */
    String API_GET_INTERCOM_OSS_TOKEN = "/pps/oss/token/voice-intercom?deviceID=%s&userID=%s&userToken=%s&phoneType=%s";
    /**
     * Shares its value with API_METHOD_FEEDBACK.
     */
    String API_METHOD_UPLOAD_FEEDBACK = "/ppstrongs/feedBack.action";
    /**
     * Two segments follow list/, supplied by the format arguments in order.
     */
    String API_GET_VISITOR_MESSAGE = "/doorbell/voice/msg/list/%s/%s"; // 查询来访信息
    String API_DELETE_VISITOR_MESSAGE = "/doorbell/voice/msg/remove/%s"; // 删除来访信息
    /**
     * One placeholder after batch/, so the whole batch delete takes a single segment.
     */
    String API_DELETE_ALL_VISITOR_MESSAGE = "/doorbell/voice/msg/remove/batch/%s"; // 删除全部来访信息
    String API_UPDATE_VISITOR_MESSAGE = "/doorbell/voice/msg/status/update/%s"; // 修改消息状态
    /**
     * Same two-placeholder shape as API_GET_DEVICE_SHADOW, with desired/ inserted before the
     * placeholders.
     */
    String API_POST_DEVICE_SHADOW_DESIRED = "/iothub/device/shadow/desired/%s/%s"; // 请求影子
    // 获取视频链接服务器
    String API_GET_VIDEO_URL = "/fenrofen/distribute/network";
    /**
     * Log upload path with neither the /ppstrongs nor the /arenti prefix.
     */
    String API_UPLOAD_LOG = "/log/putAppLog";

    // 获取有录像的日期
    String API_METHOD_GET_VIDEO_DAYS = "/arenti/cloud/day/list";
    //获取有录像的时间
    String API_METHOD_GETMINS = "/arenti/cloud/min/list";
    // 获取日期后返回的数据列表
    String API_METHOD_GETVIDEOS = "/arenti/cloud/time/list";

    //云存储
    String API_MIGRATE_DATA  = "/migrate";
    //获取云服务日期后返回的数据列表
    String API_SELECTCLOUDINFOS = "/arenti/order/info/list";
    //云存储试用
    String API_CLOUDTRIALS = "/arenti/order/trial";
    //获取订单列表
    String API_GETORDERLISTINFS = "/arenti/order/list";
    //创建付款订单
    String API_CREATEPAYORDER = "/arenti/order/create";
    //Paypal
    String API_PAYPAL_TOKEN = "/arenti/order/paypal/token";

    //Wifi列表
    String API_WIFI_INFO = "/ppstrongs/app/wifi/info";
    //在线帮助
    String API_GET_ONLINE_HELP_RUL = "/fenrofen/service/customer";
    //IOT token
    String API_GET_IOT_TOKEN = "/arenti/user/iot-user/token";
    //IOT 读取设备影子
    String API_GET_IOT_PROPERTY = "/fenrofen/app/iot/model/get";
    //IOT 写入设备影子
    String API_SET_IOT_PROPERTY = "/fenrofen/app/iot/model/set?sn=%s";
    //1023
    String API_CHECK_1023 = "/fenrofen/app/1023";

    //云服务激活码
    String API_ACTIVATION_CODE = "/arenti/order/code/deal";
    /**
     *
     *
     * bell新增接口
     *
     * **/
    //获取留言消息列表
    String API_GET_VOICE_MAIL_LIST="/arenti/bell/voice/list";
    //播放留言
    String API_PLAY_VOICE_MESSAGE="/arenti/bell/voice/play";
    //获取分享设备列表
    String API_GET_SHARE_DEVICE_LIST="/arenti/share/device/user";
    //新的分享接口
    //获取接受分享好友列表
    String PPS_SHARE_ACCEPT_LIST="/arenti/share/accept/list";
    //获取分享人列表
    String API_GET_SHARE_CONTACT_LIST="/arenti/share/contact/list";
    //获取分享好友的设备列表
    String API_GET_SHARE_LIST="/arenti/share/list";
    //删除历史分享人列表
    String API_DELETE_HISTORICAL_SHARE_CONTACT="/arenti/share/contact/cancel";
    //取消分享设备
    String API_CANCEL_SHARE="/arenti/share/cancel";
    //获取分享好友的信息
    String API_GET_SHARE_CONTACT_INFO="/arenti/share/user";
    //分享设备给好友
    String API_SHARE_DEVICE="/arenti/share/auth";
    //删除接受分享好友列表
    String API_DELETE_SHARE_ACCEPT="/arenti/share/accept/remove";
    //处理接收的分享请求
    String API_DEAL_SHARE_ACCEPT="/arenti/share/message/deal";
    //被动添加好友
    String API_DEAL_SHARE_PASSIVE="/arenti/share/passive";
    //查询是否有信息中心信息
    String API_GET_MESSAGE_HAS = "/arenti/message/has";
    //删除账号
    String API_DELETE_ACCOUNT = "/pps/user/recycle/mark";

    /**
     * Batch write path with no query and no %s, so it is used without formatting, unlike
     * API_SET_IOT_PROPERTY.
     */
    String API_CAMERAS_IOT_SET = "/fenrofen/app/iot/model/set/batch";

    /**
     * Ends in snIdentifier= with no placeholder, so the value is appended by concatenation; a
     * value containing & or spaces has to be encoded first.
     */
    String API_CAMERAS_IOT_GET = "/fenrofen/app/iot/model/get/batch?snIdentifier=";
}
