/*
 * Declares the command identifiers as plain enum constants with no fields or methods. The section
 * comments group them into system, camera and encoder commands, followed by unheaded groups for
 * playback, file, network and other device operations. Java gives each constant an ordinal in
 * declaration order, starting at 0. That makes the position of every entry part of the type's
 * behaviour, including the TMP_ entries.
 */
package com.hy.syma.config;

public enum CommandType {

    //-------------------- System ---------------------------
    SYS_PARAM_GET,                  //获取当前APP 连接的设备特征参数信息
    STATE_SET,                      //配置mode状态信息

    //-------------------- Camera ---------------------------
    VID_ENC_PREVIEW_ON,             //camera视频播放打开
    VID_ENC_PREVIEW_OFF,            //camera视频播放关闭
    VID_ENC_START,                  //camera视频录制开启
    VID_ENC_STOP,                   //camera视频录制关闭
    VID_ENC_PAUSE,                  //camera视频录制暂停
    VID_ENC_RESUME,                 //camera视频录制恢复
    VID_ENC_DURATION_SET,           //camera视频录制时间长短设置
    VID_ENC_TIME_LAPSE_SET,         //camera拍照间隔时间设置
    VID_ENC_SLOW_SET,               //camera慢录制/快录制设置
    VID_ENC_CAPTURE,                //触发单拍照片
    AUD_ENC_VOLUME_SET,             //camera录音音量调节
    VID_ENC_CAPTURE_TIMER_SHOT_SET, //camera拍照自拍设置
    VID_ENC_CAPTURE_AUTO_SHOT_SET,  //camera自动拍照设置
    VID_ENC_CAPTURE_SPORT_ORBIT_SHOT_SET,//camera运动轨迹拍照设置

    //-------------------- Encoder --------------------------
    RESOLUTION_SET,                 //分辨率设置
    AUTO_AWB_SET,
    AE_SET,
    AG_SET,
    HUE_SET,
    SATURATION_SET,
    BRIGHTNESS_SET,
    CONTRAST_SET,
    SHAPNESS_SET,
    ISO_SET,
    FLIP_SET,
    AUTO_FOCUS_SET,
    FRM_RATE_SET,

    /**
     * The constants from here on sit under no section header, but their order still fixes their
     * ordinals.
     */
    DATE_TIME_SET,
    GSENSOR_SET,
    TIME_WATER_MARK_SET,
    LED_IND_SET,
    LIGHT_FREQ_SET,
    SCREEN_FLIP_SET,                //屏幕翻转角度设置
    VEHICLE_MODE_SET,
    AUTO_PWR_OFF_SET,
    AUTO_SCREEN_SAVER_SET,
    FACTORY_RESTORE_SET,
    FIRMWARE_VERSION_GET,

    PWR_OFF,
    DISP_JPG_THUMB_LIST_DEC,
    DISP_JPG,
    DISP_VID_THUMB_LIST_DEC,
    VID_DEC_START,
    VID_DEC_STOP,
    VID_DEC_PAUSE,
    VID_DEC_RESUME,
    VID_DEC_SEEK,

    AUD_DEC_START,
    AUD_DEC_STOP,
    AUD_DEC_PAUSE,
    AUD_DEC_RESUME,
    AUD_DEC_VOLUME_SET,
    AUD_DEC_FF,
    AUD_DEC_FB,

    DEL_FILE,
    DEL_ALL_FILE,
    LOCK_FILE,
    LOCK_ALL_FILE,
    UNLOCK_FILE,
    UNLOCK_ALL_FILE,
    FORMAT,
    CARD_INFO_GET,
    MANUAL_LOCK,
    RECORDING_TIME_GET,
    PLAYING_TIME_GET,

    NET_DISCONN,
    NET_SSID,
    NET_PASSWORD,
    ENC_CAPTURE_SET_NUM,
    FIRMWARE_UPDATE,
    CFM_X_Y_UPDATE,
    FIRMWARE_VERSION,
    IND_SD_STS_UPDATE,


    PERSPECTIVE,
    PALM,
    TRAIL,
    /**
     * Constants follow MAX, so MAX is not last and its ordinal is not the number of constants.
     */
    MAX,
    OPENPIP,                 //画中画

    FOLLOW_MODEL,            //跟随模式

    SWITCH_5G,               //2.4G 5G频率设置切换

    AGPS_UPDATA,             //升级AGPS文件

    CMD_SAVE_FILE,
    CMD_COMMIT,//Commit the settings made
    CMD_UPDATE_STATUS,//Query progress of upgrade software
    CMD_LIVE_STATUS,
    CMD_MACADDR,//Get the mac address of the device
    CMD_GET_DEVICEID,//查询无人机当前设置的ID号
    CMD_BIND_APP_UDP,//绑定APP
    CMD_BIND_APP_UDP_STATUS,
    CMD_GET_DRONE_CONF,
    CMD_SET_DRONE_CONF,
    CMD_GET_IMG_THUMBNAIL,//get image thumbnail
    CMD_GET_VIDEO_THUMBNAIL,//get video thumbnail
    CMD_THUMBNAIL_PREPARE,//prepare to download thumbnails
    CMD_THUMBNAIL_RELEASE,//release thumbnails
    CMD_IMG_RC_CAPTURE,//capture image
    CMD_VID_RC_START,//start recording
    CMD_VID_RC_STOP,//stop recording
    CMD_GET_VIDEO_STATUS,
    CMD_STATION_ENABLE,//打开station
    CMD_STATION_NET_SSID,//设置station 连接的ssid 和密码
    CMD_STATION_CONNECT,//station 连接router
    CMD_STATION_DISABLE,//关闭station
    CMD_AP_DISABLE,//关闭AP
    CMD_AP_ENABLE,//打开AP
    CMD_PHOTO_THUMB_LIST_GET,
    CMD_PHOTO_THUMB_DATA_GET,
    CMD_VIDEO_THUMB_LIST_GET,
    CMD_VIDEO_THUMB_DATA_GET,
    CMD_OPTICAL_PARAM_SET,
    /**
     * The TMP_ entries have no comment, but each still takes a position; removing or reordering
     * one shifts the ordinal of every constant declared after it.
     */
    TMP_112,
    TMP_113,
    TMP_114,
    TMP_115,
    CMD_RGB_LIGHTS_SET,//为飞机设置灯光颜色

    TMP_117,
    TMP_118,
    TMP_119,
    TMP_120,
    TMP_121,
    TMP_122,
    TMP_123,
    TMP_124,
    TMP_125,
    CMD_CAMERA_RESO_FPS_GET,
    CMD_CAMERA_RESO_FPS_SET,
    CMD_SAVE,
    CMD_RELAY_PAIR_DISCONNECT,
    CMD_RELAY_SSID_UPDATE,
    CMD_FLASH_LED,
    CMD_RELAY_FIRWARE_UPDATE,
    CMD_RELAY_FIRWARE_VERSION,
    CMD_GET_RELAY_SSID,
    /**
     * CMD_TMP and the CMD_TMP_ entries hold their positions in the same way as the TMP_ entries
     * above.
     */
    CMD_TMP,
    CMD_RK_CPU_TEMP_REPORT,
    CMD_SET_LOG_LEVEL,
    CMD_STREAM_FORMAT,
    CMD_TMP_139,
    CMD_BINOCULAR_PARAM,
    CMD_TMP_141,
    CMD_TMP_142,
    CMD_MAINCAMERA_PIXEL_FPS_GET,
    /**
     * Adding constants after this last one leaves every existing ordinal unchanged, while
     * inserting them earlier does not.
     */
    CMD_MAINCAMERA_PIXEL_FPS_SET,
}
