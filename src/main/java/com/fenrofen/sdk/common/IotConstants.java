/*
 * Gives readable names to the digit-string identifiers used as keys in IoT model data, plus two
 * plain field names. Because each identifier is a String, matching needs equals or a switch on
 * String, and a numeric id read from a message has to be turned into text first, e.g. 179 becomes
 * "179", before it is compared. Each value appears only once in the interface, so a key maps back
 * to a single constant. The values fall into ranges: numbers up to 184, a block in the 800s, and a
 * block in the 1000s whose existing comments describe progress and sensor readings.
 */
package com.fenrofen.sdk.common;

public interface IotConstants {
    String userId = "1";                                  // 用户Id
    String deviceKey = "3";                               // 设备Key
    String firmwareCode = "51";                           // 固件类型及板型
    String firmwareVersion = "52";                        // 固件版本
    String cloudUploadEnable = "53";                      // 是否上传云存储
    String mac = "56";
    String lastCheckTime = "60";                          // 摄像机最新的检测时间
    String wifiName = "100";                              // 连接的WIFI名称
    String rotateEnable = "102";                          // 开启270度旋转
    String ledEnable = "103";                             // 开启指示灯
    String sdRecordType = "104";                          // 存储类型
    String sdRecordDuration = "105";                      // 录像时长选项
    String motionDetEnable = "106";                       // 运动检测开关
    String motionDetSensitivity = "107";                  // 运动检测灵敏度
    String humanDetEnable = "108";                        // 人形检测开关
    String soundDetEnable = "109";                        // 声音检测开关
    String soundDetSensitivity = "110";                   // 声音检测灵敏度
    String cryDetEnable = "111";                          // 婴儿哭声侦测开关
    String humanTrackEnable = "112";                      // 人体追踪开关
    String dayNightMode = "113";                          // 日夜模式选项
    String sdStatus = "114";                              // SDCard状态
    String sdCapacity = "115";                            // SDCard总容量
    String sdRemainingCapacity = "116";                   // SDCard剩余容量
    String humanFrameEnable = "117";                      // 人形框开关
    String sleepMode = "118";                             // 睡眠模式
    String sleepTimeList = "119";                         // 睡眠时间段
    String sleepWifi = "120";                             // 睡眠wifi
    String onvifEnable = "121";                           // 局域网访问开关
    String onvifPwd = "122";                              // 局域网访问密码
    String onvifUrl = "123";                              // 局域网访问地址
    String h265Enable = "124";                            // 开启H265
    String alarmPlanList = "125";                         // 侦测时间表
    String ip = "126";
    String netMode = "127";
    /**
     * 128 closes an unbroken run of values from 102, so the next free value after this run is 129.
     */
    String OTAUpgradeStatus = "128";

    /**
     * The chime ring and motion settings fill 131 to 137.
     */
    String chimeProRingUri = "131";
    String chimeProRingVolume = "132";
    String chimeProMotionUri = "133";
    String chimeProMotionVolume = "134";
    String chimeProRingType = "135";
    String chimeProSnoozeInterval = "136";
    String chimePlan = "137";

    String recordSwitch = "140";

    String PirDetEnable = "150";                          // 热释电开关
    String PirDetSensitivity = "151";                     // 热释电灵敏度
    String speakVolume = "152";                           // 扬声器音量
    String powerType = "153";                             // 供电方式
    String batteryPercent = "154";                        // 电池电量百分比
    String batteryRemaining = "155";                      // 电池剩余使用时间
    String chargeStatus = "156";                          // 充电状态

    String wirelessChimeEnable = "157";                   // 无线门铃开关
    String wirelessChimeVolume = "158";                   // 无线门铃音量
    String wirelessChimeSongs = "159";                    // 无线门铃铃声列表
    String wirelessChimeSelectSong = "160";               // 无线门铃选中的铃声ID
    String mechanicalChimeEnable = "161";                 // 有线门铃开关

    String musicPlayMode = "162";                         // 播放模式

    String bellSleepDelay = "163";                      // 唤醒保持时间
    String bellEnterMessageTime = "164";                // 对讲自动留言时间
    String bellMaxMessageTime = "165";                  // 语音消息时长

    String flightLightSwitch = "167";                     // 航灯开关选项
    String flightBrightness = "168";                      // 航灯亮度
    String flightSchedule = "169";                        // 航灯行程表
    /**
     * Value 180 is out of numeric order between 169 and 171, so look up existing values rather
     * than relying on their position when picking a new id.
     */
    String flightPirEnable = "180";                       // 航灯人体识别
    String flightPirDuration = "171";                     // 人体识别灯持续时间

    String humanDetNightEnable = "173";                   // 夜间人形检测开关
    String humanDetDayEnable = "174";                     // 白天人形检测开关

    String soundLightEnable = "182";                  // 夜灯开关
    String soundLightType = "183";                    // 夜灯类型

    String comeDeviceVolume = "184";                  // 来电铃声音量

    /**
     * 177 to 179 are declared after 184, so declaration order does not follow value order here.
     */
    String roi = "177";
    String alarmFrequency = "178";
    String musicVolume = "179";

    /**
     * The 800s block is not contiguous, and 809 is declared after 813.
     */
    String OTAUpgrade = "803";
    String formatSdcard = "806";
    String startPTZ = "807";
    String stopPTZ = "808";
    String bindWirelessChime = "811";
    String unbindWirelessChime = "812";
    String unlockBattery = "813";
    String refreshProperty = "809";
    String musicPlayControl = "821";

    String flightSirenSwitch = "823";

    String OTAUpgradeDownload = "1001";                   // 升级配置下载
    String OTAUpgradeUpdate = "1002";                     // 升级配置获取
    String OTAUpgradeTotal = "1003";                      // 升级百分比
    String sdFormatProgress = "1004";                     // 格式化百分比

    String wifiStrength = "1007";                         // WIFI信号强度
    String temperature = "1008";                          // 温度
    String humidity = "1009";                             // 湿度

    /**
     * These three are declared as 1010, 1013, 1012, out of value order.
     */
    String flightLightStatus = "1010";
    String flightSirenDuration = "1013";
    String musicStatus = "1012";

    /**
     * Plain words rather than digit strings, so they cannot clash with any numeric identifier
     * above.
     */
    String mqttIotFirstKey = "items";
    String mqttIotThirdKey = "value";

}
