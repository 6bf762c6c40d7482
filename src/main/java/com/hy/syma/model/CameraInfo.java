/*
 * Builds a camera description in one of two ways: by parsing a dash-separated descriptor string
 * from the device, or by restoring it from JSON. It exposes the size, platform code, function mask
 * and camera codes through getters and bit tests. The four-argument constructor picks one of three
 * layouts by string length and part count and records it as protocolVersion 1.0, 1.1 or 2.0.
 * toJson writes every field under the key constants and fromJson reads the same keys back through
 * the setters, so the two must change together.
 */
package com.hy.syma.model;

import org.json.JSONException;
import org.json.JSONArray;
import org.json.JSONObject;
import android.util.Log;

import java.io.Serializable;
import java.util.Arrays;

public class CameraInfo implements Serializable {

    /**
     * JSON key names used by both toJson and fromJson; renaming one changes the stored format, and
     * JSON saved under the old name then fails in fromJson with JSONException on the missing key.
     */
    protected static String PLATFORM_KEY = "platform";
    protected static String RESOLUTION_KEY = "resolution";
    protected static String FUNCTION_KEY = "function";
    protected static String DESC_VERSION_KEY = "descVersion";
    protected static String WIFI_MODE_KEY = "wifiMode";
    protected static String CAMERA_NUMBER_KEY = "cameraNumber";
    protected static String CAMERA_DESC_KEY = "cameraDesc";
    protected static String NOR_VERSION_KEY = "norVersion";
    protected static String PROTO_VERSION_KEY = "protoVersion";
    protected static String ENC_VERSION_KEY = "encVersion";
    protected static String USER_DESC_KEY = "userDesc";
    protected static String IS_HAVE_DESC_KEY = "isHaveDesc";
    protected static String IS_HAS_SWITCH_KEY = "isHasSwitch";
    protected static String IS_WIDE_CAMERA_KEY = "isWideCamera";
    protected static String CHILD_KEY = "child";
    protected static String PLATFORM_DATA_KEY = "platformData";
    protected static String REGION_KEY = "region";
    protected static String CUR_CSI_KEY = "cur_csi";
    protected static String FIRMWARE_VERSION_KEY = "firmwareVersion";
    protected static String PROTOCOL_VERSION_KEY = "protocolVersion";
    protected static String WIDTH_KEY = "width";
    protected static String HEIGHT_KEY = "height";

    /* 尺寸宽度 */
    private int width = 1280;
    /* 尺寸高度 */
    private int height = 720;
    /* 平台型号 */
    private int platform;
    /* 分辨率等级 */
    private int resolutionLevel;
    /**
     * Feature bit mask read from a descriptor part; each hasFunctionBit method tests one bit of
     * it.
     */
    private int function;
    private int descVersion;
    /* 网络模式 */
    private int wifiMode;
    /* 摄像机的个数 */
    private int cameraNumber;
    /**
     * One code per camera, taken four digits at a time from the descriptor; null when no
     * descriptor was parsed, and toJson writes that null as -1.
     */
    private int[] cameraDesc = null;
    /* 固件版本 */
    private float firmwareVersion;
    /* 协议版本 */
    private double protocolVersion;
    private int norVersion;
    private int protoVersion;
    /* 加密版本 */
    private int encVersion;
    private int userDesc;
    private int child;
    /* 平台数据 */
    private String platformData;
    private boolean hasSwitch;
    private boolean haveDesc;
    /* 广角 */
    private int wide;
    private int region;
    /* 当前摄像机 */
    private int curCsi;

    /**
     * Leaves every field at its default: 1280x720, and zero, false or null for the rest. fromJson
     * starts from this and fills the fields through setters.
     */
    public CameraInfo() {

    }

    /**
     * Sets only platform and size; protocolVersion, function and cameraDesc stay 0 or null.
     */
    public CameraInfo(int platform, int width, int height) {
        this.platform = platform;
        this.width = width;
        this.height = height;

        this.haveDesc = false;
    }

    /**
     * Chooses the layout from info. More than 10 characters is split on '-': more than 15 parts is
     * layout 2.0, otherwise 1.1. Ten characters or fewer is the short 1.0 form. A null info throws
     * NullPointerException, a non-numeric part throws NumberFormatException, and a 1.1 string with
     * fewer than 11 parts throws ArrayIndexOutOfBoundsException.
     */
    public CameraInfo(float firmwareVersion, String info, int region, int curCsi) {
        this.firmwareVersion = firmwareVersion;
        platformData = info;
        if (info.length() > 10) {
            String[] strings = info.split("-");
            // Layout 2.0 reads parts 0 to 3, 5 to 12 and 15; parts 4, 13 and 14 are not read.
            if (strings.length > 15) {
                protocolVersion = 2.0;
                // parsePlatform must run before parseCameraDesc, because classifyDesc reads
                // platform while classifying each camera.
                parsePlatform(strings[0], norVersion);
                parseResolution(strings[1]);
                function = Integer.parseInt(strings[2]);
                descVersion = Integer.parseInt(strings[3]);

                wifiMode = Integer.parseInt(strings[5]);
                cameraNumber = Integer.parseInt(strings[6]);
                parseCameraDesc(cameraNumber, strings[7]);

                norVersion = Integer.parseInt(strings[8]);
                protoVersion = Integer.parseInt(strings[9]);
                encVersion = Integer.parseInt(strings[10]);
                userDesc = Integer.parseInt(strings[11]);

                child = Integer.parseInt(strings[12]);
                // hasSwitch is true only when part 15 parses to exactly 1.
                hasSwitch = Integer.parseInt(strings[15]) == 1;
            } else {
                // Traced with the string tested below: A7-720P-6-1-1-2-00020003-2-1-1-4 splits
                // into 11 parts. It gives 1280x720 at level 1, function 6 then 398, platform 2,
                // descVersion 1, wifiMode 1, two cameras with codes 2 and 3, norVersion 2,
                // protoVersion 1, encVersion 1 and userDesc 4.
                protocolVersion = 1.1;
                parseResolution(strings[1]);
                function = Integer.parseInt(strings[2]);
                // An exact match on this one descriptor replaces its mask 6 (bits 0x2 and 0x4)
                // with 398 (0x18E), which adds bits 0x8, 0x80 and 0x100; any other string keeps
                // the parsed value.
                if (info.equals("A7-720P-6-1-1-2-00020003-2-1-1-4")) {
                    function = 398;
                }
                parsePlatform(strings[0], norVersion);
                descVersion = Integer.parseInt(strings[3]);

                wifiMode = Integer.parseInt(strings[4]);
                cameraNumber = Integer.parseInt(strings[5]);
                parseCameraDesc(cameraNumber, strings[6]);
                norVersion = Integer.parseInt(strings[7]);
                protoVersion = Integer.parseInt(strings[8]);
                encVersion = Integer.parseInt(strings[9]);
                userDesc = Integer.parseInt(strings[10]);
            }
            // Only the two descriptor layouts set haveDesc and call init; the short 1.0 form does
            // neither.
            haveDesc = true;
            init();
        } else {
            protocolVersion = 1.0;
            // The first two characters choose the platform: H8 gives 0, M8 gives 1, A7 gives 2.
            // Any other prefix leaves platform at 0, whereas parsePlatform falls back to 1. An
            // info shorter than 2 characters throws StringIndexOutOfBoundsException.
            String str = info.substring(0, 2);
            if (str.equals("H8")) {
                platform = 0;
            } else if (str.equals("M8")) {
                platform = 1;
            } else if (str.equals("A7")) {
                platform = 2;
            }
            str = info.substring(2, info.length());
            // The rest after the prefix must be exactly 720P to get 1280x720; any other text gives
            // 640x480. For example, A7720P gives platform 2 at 1280x720, and H8VGA gives 640x480.
            // resolutionLevel is not set in this form and stays 0.
            if (str.equals("720P")) {
                width = 1280;
                height = 720;
            } else {
                width = 640;
                height = 480;
            }
            haveDesc = false;
        }
        this.region = region;
        this.curCsi = curCsi;
    }

    /**
     * Empty public hook called only from the descriptor layouts of the four-argument constructor.
     * A subclass override runs during construction, before region and curCsi are assigned and
     * before the subclass's own field initializers.
     */
    public void init() {

    }

    /**
     * Maps a platform name to its code: H8 0, M8 1, A7 2, A9 4, A6 5, A15 6, A17 7, A18 8. Any
     * unlisted name falls back to 1, the same as M8.
     */
    private void parsePlatform(String info, int version) {
        Log.d("CameraInfo", "setPlatform info: " + info);

        switch (info) {
            case "H8":
                platform = 0;
                break;
            case "M8":
                platform = 1;
                break;
            case "A7":
                platform = 2;
                break;
            case "A9":
                platform = 4;
                break;
            case "A6":
                platform = 5;
                break;
            case "A15":
                platform = 6;
                break;
            case "A17":
                platform = 7;
                break;
            case "A18":
                platform = 8;
                break;
            default:
                platform = 1;
        }
    }

    /**
     * Sets level and size together. 4K and 2K share 2048x1088 at level 2, the same level as 1080P.
     * An unrecognised name changes nothing, so the 1280x720 default and level 0 remain.
     */
    private void parseResolution(String info) {
        switch (info) {
            case "4K":
            case "2K":
                resolutionLevel = 2;
                width = 2048;
                height = 1088;
                break;
            case "1080P":
                resolutionLevel = 2;
                width = 1920;
                height = 1080;
                break;
            case "720P":
                resolutionLevel = 1;
                width = 1280;
                height = 720;
                break;
            case "VGA":
                resolutionLevel = 0;
                width = 640;
                height = 480;
                break;
        }
    }

    /**
     * Puts one camera code into a class from 0 to 3. Platform 5 makes every camera 3. Otherwise
     * code 14 gives 2, codes 4, 9 and 16 give 1, and anything else gives 0. For example, on
     * platform 2 code 14 gives 2 and code 3 gives 0.
     */
    private int classifyDesc(int desc) {
        int camera;
        if (platform == 5) {
            camera = 3;
        } else if (desc == 14) {
            camera = 2;
        } else if (desc == 4 || desc == 9 || desc == 14 || desc == 16) {
            camera = 1;
        } else {
            camera = 0;
        }
        return camera;
    }

    /**
     * Reads the form toJson writes, key by key. cameraDesc goes through setCameraDesc so a stored
     * -1 becomes null. Parse failures propagate as JSONException.
     */
    public static CameraInfo fromJson(String jsonStr) throws JSONException {

        JSONObject jsonObject = new JSONObject(jsonStr);
        CameraInfo cameraInfo = new CameraInfo();
        cameraInfo.setFirmwareVersion((float) jsonObject.getDouble(FIRMWARE_VERSION_KEY));
        cameraInfo.setProtocolVersion(jsonObject.getDouble(PROTOCOL_VERSION_KEY));
        cameraInfo.setWidth(jsonObject.getInt(WIDTH_KEY));
        cameraInfo.setHeight(jsonObject.getInt(HEIGHT_KEY));
        cameraInfo.setPlatform(jsonObject.getInt(PLATFORM_KEY));
        cameraInfo.setResolutionLevel(jsonObject.getInt(RESOLUTION_KEY));
        cameraInfo.setFunction(jsonObject.getInt(FUNCTION_KEY));
        cameraInfo.setDescVersion(jsonObject.getInt(DESC_VERSION_KEY));
        cameraInfo.setWifiMode(jsonObject.getInt(WIFI_MODE_KEY));
        cameraInfo.setCameraNumber(jsonObject.getInt(CAMERA_NUMBER_KEY));
        cameraInfo.setCameraDesc(jsonObject.get(CAMERA_DESC_KEY));
        cameraInfo.setNorVersion(jsonObject.getInt(NOR_VERSION_KEY));
        cameraInfo.setProtoVersion(jsonObject.getInt(PROTO_VERSION_KEY));
        cameraInfo.setEncVersion(jsonObject.getInt(ENC_VERSION_KEY));
        cameraInfo.setUserDesc(jsonObject.getInt(USER_DESC_KEY));
        cameraInfo.setHaveDesc(jsonObject.getBoolean(IS_HAVE_DESC_KEY));
        cameraInfo.setHasSwitch(jsonObject.getBoolean(IS_HAS_SWITCH_KEY));
        cameraInfo.setChild(jsonObject.getInt(CHILD_KEY));
        cameraInfo.setWide(jsonObject.getInt(IS_WIDE_CAMERA_KEY));
        cameraInfo.setPlatformData(jsonObject.isNull(PLATFORM_DATA_KEY) ? null : jsonObject.getString(PLATFORM_DATA_KEY));
        cameraInfo.setRegion(jsonObject.getInt(REGION_KEY));
        cameraInfo.setCurCsi(jsonObject.getInt(CUR_CSI_KEY));

        return cameraInfo;
    }

    /**
     * Reads number four-digit decimal codes from the front of desc; 00020003 with number 2 gives
     * [2, 3]. desc needs at least 4*number characters, or substring throws
     * StringIndexOutOfBoundsException. A number of 0 gives an empty array and leaves wide
     * unchanged.
     */
    private void parseCameraDesc(int number, String desc) {
        cameraDesc = new int[number];
        int start = 0;
        int end = 4;
        for (int i = 0; i < number; i++) {
            cameraDesc[i] = Integer.parseInt(desc.substring(start, end));
            start += 4;
            end += 4;
            Log.i("CameraInfo", "cameraDesc[" + i + "]:" + cameraDesc[i]);
            // wide is overwritten on each pass, so only the last camera's class is kept.
            wide = classifyDesc(cameraDesc[i]);
        }
    }

    public void setCurCsi(int curCsi) {
        this.curCsi = curCsi;
    }

    public void setDescVersion(int descVersion) {
        this.descVersion = descVersion;
    }

    public void setEncVersion(int encVersion) {
        this.encVersion = encVersion;
    }

    public void setFirmwareVersion(float firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setFunction(int function) {
        this.function = function;
    }

    public void setHasSwitch(boolean hasSwitch) {
        this.hasSwitch = hasSwitch;
    }

    public void setHaveDesc(boolean haveDesc) {
        this.haveDesc = haveDesc;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setNorVersion(int norVersion) {
        this.norVersion = norVersion;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setPlatformData(String platformData) {
        this.platformData = platformData;
    }

    public void setProtoVersion(int protoVersion) {
        this.protoVersion = protoVersion;
    }

    public void setProtocolVersion(double protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void setRegion(int region) {
        this.region = region;
    }

    public void setResolutionLevel(int resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
    }

    public void setUserDesc(int userDesc) {
        this.userDesc = userDesc;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setWifiMode(int wifiMode) {
        this.wifiMode = wifiMode;
    }

    /**
     * Writes every field under its key. firmwareVersion goes in as a float and fromJson narrows
     * the stored double back to float, so a round trip keeps the same value.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put(FIRMWARE_VERSION_KEY, firmwareVersion);
        jsonObject.put(PROTOCOL_VERSION_KEY, protocolVersion);
        jsonObject.put(WIDTH_KEY, width);
        jsonObject.put(HEIGHT_KEY, height);
        jsonObject.put(PLATFORM_KEY, platform);
        jsonObject.put(RESOLUTION_KEY, resolutionLevel);
        jsonObject.put(FUNCTION_KEY, function);
        jsonObject.put(DESC_VERSION_KEY, descVersion);
        jsonObject.put(WIFI_MODE_KEY, wifiMode);
        jsonObject.put(CAMERA_NUMBER_KEY, cameraNumber);
        JSONArray jsonArray = new JSONArray();
        // A null cameraDesc is stored as the number -1 instead of an array, and setCameraDesc
        // turns it back into null; an empty array is written as [] and reads back as an empty
        // array.
        if (cameraDesc != null) {
            for (int i = 0; i < cameraDesc.length; i++) {
                jsonArray.put(i, cameraDesc[i]);
            }
            jsonObject.put(CAMERA_DESC_KEY, jsonArray);
        } else {
            jsonObject.put(CAMERA_DESC_KEY, -1);
        }
        jsonObject.put(NOR_VERSION_KEY, norVersion);
        jsonObject.put(PROTO_VERSION_KEY, protoVersion);
        jsonObject.put(ENC_VERSION_KEY, encVersion);
        jsonObject.put(USER_DESC_KEY, userDesc);
        jsonObject.put(CHILD_KEY, child);
        jsonObject.put(IS_HAVE_DESC_KEY, haveDesc);
        jsonObject.put(IS_HAS_SWITCH_KEY, hasSwitch);
        jsonObject.put(IS_WIDE_CAMERA_KEY, wide);
        // With Android's org.json a null platformData removes the key instead of storing a value,
        // and the isNull check in fromJson treats the missing key as null.
        jsonObject.put(PLATFORM_DATA_KEY, platformData);
        jsonObject.put(REGION_KEY, region);
        jsonObject.put(CUR_CSI_KEY, curCsi);
        return jsonObject;
    }

    public int getChild() {
        return child;
    }

    public int getCurCsi() {
        return curCsi;
    }

    public float getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getHeight() {
        return height;
    }

    public int getPlatform() {
        return platform;
    }

    public int getRegion() {
        return region;
    }

    public int getUserDesc() {
        return userDesc;
    }

    public int getWidth() {
        return width;
    }

    public int getWifiMode() {
        return wifiMode;
    }

    public boolean isHaveDesc() {
        return haveDesc;
    }

    /**
     * Each hasFunctionBit method masks function with one bit. With function 398 (0x18E), bits 0x2,
     * 0x80 and 0x100 are set, so hasFunctionBit2, hasFunctionBit80 and hasFunctionBit100 return
     * true and the other five return false.
     */
    public boolean hasFunctionBit400() {
        return (function & 0x400) != 0;
    }

    public boolean hasFunctionBit2() {
        return (function & 2) != 0;
    }

    public boolean hasFunctionBit20() {
        return (function & 0x20) != 0;
    }

    public boolean hasFunctionBit80() {
        return (function & 0x80) != 0;
    }

    public boolean hasFunctionBit40000() {
        return (function & 0x40000) != 0;
    }

    public boolean hasFunctionBit10() {
        return (function & 0x10) != 0;
    }

    public boolean hasFunctionBit100() {
        return (function & 0x100) != 0;
    }

    public boolean hasFunctionBit8000000() {
        return (function & 0x8000000) != 0;
    }

    @Override
    public String toString() {
        return "CameraInfo{" +
                "firmwareVersion=" + firmwareVersion +
                ", protocolVersion=" + protocolVersion +
                ", width=" + width +
                ", height=" + height +
                ", platform=" + platform +
                ", resolution=" + resolutionLevel +
                ", function=" + function +
                ", descVersion=" + descVersion +
                ", wifiMode=" + wifiMode +
                ", cameraNumber=" + cameraNumber +
                ", cameraDesc=" + Arrays.toString(cameraDesc) +
                ", norVersion=" + norVersion +
                ", protoVersion=" + protoVersion +
                ", encVersion=" + encVersion +
                ", userDesc=" + userDesc +
                ", child=" + child +
                ", isHaveDesc=" + haveDesc +
                ", isHasSwitch=" + hasSwitch +
                ", isWide=" + wide +
                ", platformData=" + platformData +
                ", region=" + region +
                ", cur_csi=" + curCsi +
                '}';
    }

    public int getWide() {
        return wide;
    }

    /**
     * Takes whatever fromJson read for the key. Null or the Integer -1 gives null. Anything else
     * is turned to text with String.valueOf and parsed as a JSON array, and text that is not an
     * array gives null. Each element must be an Integer for the (int) cast to succeed.
     */
    public void setCameraDesc(Object cameraDesc) {
        if (cameraDesc != null && !cameraDesc.equals(-1)) {
            try {
                JSONArray jsonArray = new JSONArray(String.valueOf(cameraDesc));
                int cameraNum = jsonArray.length();
                this.cameraDesc = new int[cameraNum];
                for (int i = 0; i < cameraNum; i++) {
                    try {
                        this.cameraDesc[i] = (int) jsonArray.get(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.cameraDesc = null;
            }
        } else {
            this.cameraDesc = null;
        }

    }

    public void setCameraNumber(int cameraNumber) {
        this.cameraNumber = cameraNumber;
    }

    public void setChild(int child) {
        this.child = child;
    }
}
