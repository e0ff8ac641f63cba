/*
 * Collects constants shared across the SDK: broadcast action names, keys for one SharedPreferences
 * file, English messages for numbered server result codes, and the key names and pipe-separated
 * templates used to build request signatures. Every field is declared in an interface, so each is
 * implicitly public, static and final even where final is not written, and none can be reassigned
 * at run time. Nothing here runs; callers read the values directly.
 */
package com.fenrofen.sdk.common;

public interface ProtocalConstants {
  
    
    /********************广播************************/
	public static String BELL_CALL = "fenrofen.bell.call";
	/**
	 * The two bell actions are plain strings that differ only by the repeated call in the second,
	 * so a receiver has to register the exact text of the one it wants.
	 */
	public static String BELL_CALLCALL = "fenrofen.bell.callcall";
	/**
	 * Unlike its neighbours this is not an action name but the key string resultCode, although it
	 * is grouped with the broadcast constants.
	 */
	public static String STATUS = "resultCode";

	/** 设备在线状态更新**/
	public static String DEVICE_ON_OFF_LINE = "fenrofen.camera.status";  
	//自己定义的广播 app更新设备的连接状态
	public static String DEVICE_P2P_ALL_READY = "fenrofen.camera.p2pallready";  

	/**退出应用发出的广播**/
	public static String MESSAGE_EXIT_APP = "com.fenrofen.test.exit_app";
	/**退出应用发出的广播消息标志**/
	public static int MESSAGE_ID_EXIT_APP = 0;
	/**Token变化发出的广播消息标志**/
	public static int MESSAGE_ID_TOKEN_CHANGE = 1;
	/**Device OTA升级进度**/
	public static String OTA_UPGRADE_PROGRESS = "fenrofen.device.ota.upgrade";
	/**Device SD卡格式化进度**/
	public static String FORMAT_SDCARD_PROGRESS = "fenrofen.device.format.sdcard";

	/**Device 属性刷新**/
	public static String DEVICE_REFRESH_PROPERTY = "fenrofen.device.refresh.property";
	/**用户微信id登录**/
	public static String USER_WECHART_LOGIN = "fenrofen.user.wechart.login";

	/** 用户分享请求广播**/
	public static String MESSAGE_DEVICE_SHARE_REQUEST = "com.fenrofen.device.share_request";
	/** 远程控制handler传递过来的退出播放界面的消息**/
	public static String EXIT_ACTION_QUIT = "com.fenrofen.test.quit";

	/** 设备在线状态刷新**/
	public static String DEVICE_REFRESH_STATUS = "fenrofen.camera.status_RESH";

/**********SharedPreferences文件名*************/
	/**sp文件名**/
	public static String FENROFEN_USER = "FENROFEN_USER";

/**************对应MEARI_USER下的key************/
	/** key-user**/
	public static String USER_INFO = "user_info";
	/** key-mqttpsw**/
	public static String FENROFEN_MQTT = "user_mqtt";
	/** iot mqttpsw**/
	public static String FENROFEN_MQTT_IOT = "user_mqtt_iot";
	/** mqtt服务器地址**/
	public static String SERVER_MQTT = "mqtt_server";

	/**
	 * Each error_ field puts a result code in its name and holds the English message for it, while
	 * the trailing comment gives the meaning in Chinese. Code 1001 holds the success text, so the
	 * set covers success as well as failure outcomes.
	 */
	public static String error_1001 = "Success";// 成功
	public static String error_1002 = "Server process failed, please try again later";// 失败
	public static String error_1003 = "The parameter is null";// 请求参数为空
	public static String error_1004 = "Verification code has been sent";// 验证码已经发送成功
	public static String error_1005 = "System error";// 系统异常
	public static String error_1006 = "Database error";// 数据库异常
	public static String error_1007 = "Data is not exist";// 不存在数据
	public static String error_1008 = "Verification code is error";// 验证码错误
	public static String error_1009 = "Verification code overtime";// 验证码超时
	public static String error_1010 = "Is already friends"; // 点击添加好友提示“他已经是您好友啦”
	public static String error_1011 = "Wait for dealing";// 等待处理
	public static String error_1012 = "Deal OK.";// 处理成功
	public static String error_1013 = "Device is already exist";// 设备已经存在
	public static String error_1014 = "You have some messages unread";// 有未查阅的消息
	public static String error_1015 = "You have no messages unread";// 无未查阅的消息
	public static String error_1016 = "Share.";// 分享
	public static String error_1017 = "Incorrect password";// 密码错误
	public static String error_1018 = "This account is not exist";// 账户名不存在
	public static String error_1019 = "This account is already registered";// 该账户已经被注册

	public static String error_1020 = "Password is correct";// 密码正确
	public static String error_1021 = "Device is shared to you!";// 用户共享给我的设备
	public static String error_1022 = "Can not add yourself";// 不能添加自己为好友
	public static String error_1023 = "Your account logined in other place, to ensure the security of the account, please login again!";// 账号在其他地方登录
	public static String error_1024 = "This friend have added you,Please check your friend message list";//好友已经添加,
	public static String error_1025 = "Money data is wrong";//金额数据错误
	public static String error_1026 = "The order has expired";//订单过期
	public static String error_1027 = "Order data error";//订单数据错误
	public static String error_1028 = "Unpaid";//未付款
	public static String error_1029 = "In trial";//试用中
    public static String error_1030 = "The device is not recognized";//设备未识别
	public static String error_1031 = "The mailbox does not exist";//邮箱不存在
	public static String error_1032 = "Binding camera to NVR,Max support 8channels for each NVR";//绑定设备到NVR,每台NVR最多支持8路
	public static String error_1033 = "You do not have permission";//您没有权限
    public static String error_1035 = "The device is offline";//离线
	public static String error_1036 = "The device is online";//在线
	public static String error_1037 = "Qr code is invalid, please retrieve it again";//二维码无效

	/**
	 * The 60 seconds is only part of the message text; nothing in this interface enforces that
	 * wait.
	 */
	public static String error_1039 = "Operation is too frequent, please try again after 60 seconds";//操作太频繁，请60秒后再试

	public static String error_1040 = "It is not your friend";//它不是你的朋友
	/**
	 * The value ends with a space after in, so any text appended directly to it is separated by
	 * that space.
	 */
	public static String error_1048 = "This account is already registered in ";//该客户已注册
	public static String error_1050 = "Device has been unshared";//设备已取消共享
	public static String error_1051 = "The order has been paid, do not repeat payment";//订单已付款，不重复付款
	public static String error_1052 = "pay failed";//付款失败
	public static String error_1057 = "Equipment information is not certified";//设备信息未经过认证

	public static String network_server_unavailable = "The network or server is busy, please check your network settings.";

	/**
	 * APP_KEY and APP_SECRET are plain strings, and neither sign template below refers to them, so
	 * putting a key value into the X-Ca-Key slot is up to the caller.
	 */
	public static String APP_KEY = "FENROFEN_APPKEY";
	public static String APP_SECRET = "FENROFEN_SECRET";
	/**
	 * Three %s slots are filled in order with key, timestamp and nonce, while the api path is
	 * fixed. For example, String.format with k, 1 and n gives
	 * api=/ppstrongs/redirect_server1|X-Ca-Key=k|X-Ca-Timestamp=1|X-Ca-Nonce=n.
	 */
	public static String APP_SIGN_FORMAT = "api=/ppstrongs/redirect_server1|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s";
	/**
	 * This template has the same layout with a fourth slot first, so the api path is the first
	 * format argument. Passing only three arguments makes String.format throw
	 * MissingFormatArgumentException.
	 */
	public static String APP_LOGIN_SIGN_FORMAT = "api=%s|X-Ca-Key=%s|X-Ca-Timestamp=%s|X-Ca-Nonce=%s";


}
