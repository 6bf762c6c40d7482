/*
 * Keeps the app's settings and cached state in one private SharedPreferences file named
 * "my_prefs", with each value under its own key and a fixed default returned while that key is
 * absent. Callers normally go through getInstance, which builds the object once from a Context.
 * The preferences handle lives in a static field, so every instance reads and writes the same
 * store. Each setter opens an editor, puts one value and commits synchronously. Camera info, music
 * favourites, MP4 entries and Request objects are stored as JSON strings and parsed back on read,
 * and the flight-limit accessors forward to other keys.
 */
package com.hy.syma.config2;

import org.json.JSONException;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hy.syma.model.CameraInfo;
import com.hy.syma.model.GalleryInfo;
import com.hy.syma.model.MusicManagerInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zendesk.support.Request;

public class AppPreferences {
    /**
     * Created lazily by getInstance and then reused, so the Context passed on later calls has no
     * effect.
     */
    private static AppPreferences instance;

    /**
     * Static and shared by all instances; each constructor call reassigns it to the "my_prefs"
     * handle obtained from the Context it was given.
     */
    private static SharedPreferences prefs;

    public AppPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app; all getters and setters below work on this one
        // file.
        prefs = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        // The Context is used only on the first call, while instance is still null; later calls
        // return the cached object.
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    public static Locale getLocale(Context context) {
        // getLocales exists only from API 24, so the first entry of that list is used there; older
        // versions fall back to the single locale field of the configuration.
        return android.os.Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
    }

    public boolean isNetFirst() {
        // Defaults to true until a value is stored, so network-first behaviour is on for a fresh
        // install.
        return prefs.getBoolean("key_net_first", true);
    }

    public void setNetFirst(boolean netFirst) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_net_first", netFirst);
        // commit blocks until the value is written and returns a success flag; every setter below
        // repeats this edit, put and commit sequence for its own key.
        editor.commit();
    }

    public int getNetType() {
        // Defaults to 1 when no network type has been stored.
        return prefs.getInt("key_net_type", 1);
    }

    public void setNetType(int netType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key_net_type", netType);
        editor.commit();
    }

    public boolean isGetGift() {
        // Defaults to false until setGetGift stores a value.
        return prefs.getBoolean("KEY_GET_GIFT", false);
    }

    public void setGetGift(boolean getGift) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_GET_GIFT", getGift);
        editor.commit();
    }

    public void setVersionStr(String versionStr) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_VERSION_STR", versionStr);
        editor.commit();
    }

    public String getVersionStr() {
        // "N/A" stands in until a version string is stored; the device id, platform data, drone
        // model and firmware version getters use the same default.
        return prefs.getString("KEY_VERSION_STR", "N/A");
    }

    public void setAppTag(int tag) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_APP_TAG", tag);
        editor.commit();
    }

    public void setDeviceId(String deviceId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_DEVICE_ID", deviceId);
        editor.commit();
    }

    public String getDeviceId() {
        return prefs.getString("KEY_DEVICE_ID", "N/A");
    }

    public void setPlatformData(String platformData) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_platform_data", platformData);
        editor.commit();
    }

    public String getPlatformData() {
        return prefs.getString("key_platform_data", "N/A");
    }

    public void setPlatformId(int platformId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_PLATFORM_ID", platformId);
        editor.commit();
    }

    public int getPlatformId() {
        // Returns -1 until a platform id is stored; the factory id getter uses the same sentinel.
        return prefs.getInt("KEY_PLATFORM_ID", -1);
    }

    public void setPlatformVersion(String platformVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_PLATFORM_VERSION", platformVersion);
        editor.commit();
    }

    public String getPlatformVersion() {
        // Unlike the other string getters, the platform version falls back to "--".
        return prefs.getString("KEY_PLATFORM_VERSION", "--");
    }

    public void setPlatformFactoryId(int factoryId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_PLATFORM_FACTORY_ID", factoryId);
        editor.commit();
    }

    public int getPlatformFactoryId() {
        return prefs.getInt("KEY_PLATFORM_FACTORY_ID", -1);
    }

    public void setStabilitation(int stabilitation) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_STABILITATION", stabilitation);
        editor.commit();
    }

    public int getStabilitation() {
        // Stabilisation and declination both read back 0 until they are set.
        return prefs.getInt("KEY_STABILITATION", 0);
    }

    public void setDeclination(int declination) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_DECLINATION", declination);
        editor.commit();
    }

    public int getDeclination() {
        return prefs.getInt("KEY_DECLINATION", 0);
    }

    public void setShowOsd(boolean showOsd) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_SHOW_OSD", showOsd);
        editor.commit();
    }

    public boolean isShowOsd() {
        // The on-screen display flag is off by default; isShowImage reads the same key.
        return prefs.getBoolean("KEY_SHOW_OSD", false);
    }

    public void setRecordIndex(int index) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_RECORD_INDEX", index);
        editor.commit();
    }

    public int getRecordIndex() {
        // The record index defaults to 1 while the stream index below defaults to 0.
        return prefs.getInt("KEY_RECORD_INDEX", 1);
    }

    public void setSteamIndex(int index) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_STEAM_INDEX", index);
        editor.commit();
    }

    public int getSteamIndex() {
        return prefs.getInt("KEY_STEAM_INDEX", 0);
    }

    public void setStartTips(boolean startTips) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_START_TIPS", startTips);
        editor.commit();
    }

    public boolean isStartTips() {
        return prefs.getBoolean("KEY_START_TIPS", false);
    }

    public void setVersionBate(boolean b) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_VERSION_BATE", b);
        editor.commit();
    }

    public boolean isVersionBate() {
        return prefs.getBoolean("KEY_VERSION_BATE", false);
    }

    public void setAutoH265(boolean autoH265) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_AUTO_H265", autoH265);
        editor.commit();
    }

    public boolean isAutoH265() {
        return prefs.getBoolean("KEY_AUTO_H265", false);
    }

    public void setStreamFormat(boolean h265) {
        SharedPreferences.Editor editor = prefs.edit();
        // The value is stored under KEY_STREAM_FORMAT and read back by isStreamFormat, which
        // defaults to false.
        editor.putBoolean("KEY_STREAM_FORMAT", h265);
        editor.commit();
    }

    public boolean isStreamFormat() {
        return prefs.getBoolean("KEY_STREAM_FORMAT", false);
    }

    public void setDroneModel(String droneModel) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_DRONE_MODEL", droneModel);
        editor.commit();
    }

    public String getDroneModel() {
        return prefs.getString("KEY_DRONE_MODEL", "N/A");
    }

    public void setDroneVersion(String droneVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_DRONE_VERSION", droneVersion);
        editor.commit();
    }

    public String getDroneVersion() {
        // Defaults to "W1", whereas the version number below defaults to an empty string.
        return prefs.getString("KEY_DRONE_VERSION", "W1");
    }

    public void setDroneVersionNum(String version) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_DRONE_VERSION_NUM", version);
        editor.commit();
    }

    public String getDroneVersionNum() {
        return prefs.getString("KEY_DRONE_VERSION_NUM", "");
    }

    public void setUnitId(int id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_UNIT_ID", id);
        editor.commit();
    }

    public int getUnitId() {
        // Defaults to 1; getUnitType returns this same value.
        return prefs.getInt("KEY_UNIT_ID", 1);
    }

    public void setPlatform(int platform) {
        SharedPreferences.Editor editor = prefs.edit();
        // Written under "key_platform", which is a separate key from KEY_PLATFORM_ID used by
        // setPlatformId and getPlatformId.
        editor.putInt("key_platform", platform);
        editor.commit();
    }

    public void setPolicy(boolean businessMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_POLICY", businessMode);
        editor.commit();
    }

    public boolean isPolicy() {
        return prefs.getBoolean("KEY_POLICY", false);
    }

    public void setNoviceMode(boolean isNoviceMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_NOVICE_MODE", isNoviceMode);
        editor.commit();
    }

    public boolean isNoviceMode() {
        // Novice mode starts out enabled; isNewHandMode and setNewHandMode use this same key.
        return prefs.getBoolean("KEY_NOVICE_MODE", true);
    }

    public void setCameraId(int cameraId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key_camera_id", cameraId);
        editor.commit();
    }

    public int getCameraId() {
        return prefs.getInt("key_camera_id", 0);
    }

    public void setCameraInfo(CameraInfo cameraInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        try {
            // A null camera info is stored as an empty string, so the key stays present instead of
            // being removed.
            if (cameraInfo == null) {
                editor.putString("key_camera_info", "");
            } else {
                // If toJson throws, putString is never reached, and the commit below then writes
                // nothing, so the previously stored camera info stays unchanged.
                editor.putString("key_camera_info", cameraInfo.toJson().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Placed after the try block so the commit runs whether or not serialisation succeeded.
        editor.commit();
    }

    public CameraInfo getCameraInfo() {
        CameraInfo cameraInfo = null;
        try {
            // Reads an empty string when the key is absent; if fromJson throws JSONException the
            // stack trace is printed and the method returns null.
            cameraInfo = CameraInfo.fromJson(prefs.getString("key_camera_info", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cameraInfo;
    }

    public void setHandMode(boolean handMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_hand_mode", handMode);
        editor.commit();
    }

    public void setRecordAudio(boolean isRecord) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_record_audio", isRecord);
        editor.commit();
    }

    public boolean isRecordAudio() {
        return prefs.getBoolean("key_record_audio", false);
    }

    public int getControlMode() {
        // Returns 2 when no control mode has been stored.
        return prefs.getInt("key_control_mode", 2);
    }

    public void setDefHeight(int height) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_DEF_HEIGHT", height);
        editor.commit();
    }

    public int getDefHeight() {
        // Height and radius both default to 30; getMaxHeight and getMaxDistance return these
        // values.
        return prefs.getInt("KEY_DEF_HEIGHT", 30);
    }

    public void setDefRadius(int radius) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_DEF_RADIUS", radius);
        editor.commit();
    }

    public int getDefRadius() {
        return prefs.getInt("KEY_DEF_RADIUS", 30);
    }

    /**
     * The flight-limit page's names for settings stored under other keys: max height and distance
     * are the default height and radius, the unit type is the speed unit (0 = mph, shown in feet),
     * new-hand mode is novice mode and show-image is the on-screen display.
     */
    public int getMaxHeight() {
        return getDefHeight();
    }

    public void setMaxHeight(int height) {
        setDefHeight(height);
    }

    public int getMaxDistance() {
        return getDefRadius();
    }

    public void setMaxDistance(int distance) {
        setDefRadius(distance);
    }

    public int getUnitType() {
        // Reads KEY_UNIT_ID, so a unit type is written through setUnitId.
        return getUnitId();
    }

    public boolean isNewHandMode() {
        return isNoviceMode();
    }

    public void setNewHandMode(boolean newHandMode) {
        setNoviceMode(newHandMode);
    }

    public boolean isShowImage() {
        return isShowOsd();
    }

    public void setShowImage(boolean showImage) {
        setShowOsd(showImage);
    }

    public void setShowRoute(boolean showRoute) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_SHOW_ROUTE", showRoute);
        editor.commit();
    }

    public boolean isShowRoute() {
        // Route display, TF-card tips, sound tips and connect tips all default to true, while
        // bottom tips and the SD-card status flag default to false.
        return prefs.getBoolean("KEY_SHOW_ROUTE", true);
    }

    public void setTfTips(boolean tfTips) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_TF_TIPS", tfTips);
        editor.commit();
    }

    public boolean isTfTips() {
        return prefs.getBoolean("KEY_TF_TIPS", true);
    }

    public void setSdcardStatus(boolean statusGone) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stores the flag under KEY_SDCARDSTATUS, which isSdcardStatus reads with a false default.
        editor.putBoolean("KEY_SDCARDSTATUS", statusGone);
        editor.commit();
    }

    public boolean isSdcardStatus() {
        return prefs.getBoolean("KEY_SDCARDSTATUS", false);
    }

    public void setBottomTips(boolean bottomTips) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_BOTTOM_TIPS", bottomTips);
        editor.commit();
    }

    public boolean isBottomTips() {
        return prefs.getBoolean("KEY_BOTTOM_TIPS", false);
    }

    public void setSoundTips(boolean soundTips) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_SOUND_TIPS", soundTips);
        editor.commit();
    }

    public boolean isSoundTips() {
        return prefs.getBoolean("KEY_SOUND_TIPS", true);
    }

    public void setConnectTips(boolean connectTips) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_CONNECT_TIPS", connectTips);
        editor.commit();
    }

    public boolean isConnectTips() {
        return prefs.getBoolean("KEY_CONNECT_TIPS", true);
    }

    public void setCloseAs(boolean closeAs) {
        SharedPreferences.Editor editor = prefs.edit();
        // Written under KEY_HAND_CLOSE_AS, which is a different key from key_hand_mode written by
        // setHandMode.
        editor.putBoolean("KEY_HAND_CLOSE_AS", closeAs);
        editor.commit();
    }

    public void setAccMode(boolean accMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_acc_mode", accMode);
        editor.commit();
    }

    public boolean isAccMode() {
        // Acceleration mode is off until it is set.
        return prefs.getBoolean("key_acc_mode", false);
    }

    public void setDetectionMode(int detectionMode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("key_detection_mode", detectionMode);
        editor.commit();
    }

    public int getDetectionMode() {
        // Detection mode and firmware-update state both read 0 when absent.
        return prefs.getInt("key_detection_mode", 0);
    }

    public int getFirmwareUpdate() {
        return prefs.getInt("key_firmware_update", 0);
    }

    public void setMode(boolean mode) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("key_mode", mode);
        editor.commit();
    }

    public int getAppId() {
        // Returns 0 until setAppId stores an id; the user id getter uses the same default.
        return prefs.getInt("KEY_APP_ID", 0);
    }

    public void setAppId(int appId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_APP_ID", appId);
        editor.commit();
    }

    public int getUserId() {
        return prefs.getInt("KEY_USER_ID", 0);
    }

    public String getUserType() {
        // Defaults to the string "email" when no user type has been stored.
        return prefs.getString("KEY_USER_TYPE", "email");
    }

    public void setUserType(String userType) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_USER_TYPE", userType);
        editor.commit();
    }

    public boolean isUserLogin() {
        // Login state is false on a fresh install and flips only through setUserLogin.
        return prefs.getBoolean("KEY_USER_LOGIN", false);
    }

    public void setUserLogin(boolean userLogin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("KEY_USER_LOGIN", userLogin);
        editor.commit();
    }

    public void setUserId(int id) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_USER_ID", id);
        editor.commit();
    }

    public String getUserName() {
        return prefs.getString("KEY_USER_NAME", "");
    }

    public void setUserName(String username) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_USER_NAME", username);
        editor.commit();
    }

    public String getUserPwd() {
        return prefs.getString("KEY_USER_PWD", "");
    }

    public void setUserPwd(String pwd) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_USER_PWD", pwd);
        editor.commit();
    }

    public String getEmail() {
        return prefs.getString("KEY_EMAIL", "");
    }

    public void setEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_EMAIL", email);
        editor.commit();
    }

    public int getUserAvatar() {
        // Stored as a plain int, as the resId parameter of the setter suggests; 0 is returned when
        // nothing is stored.
        return prefs.getInt("KEY_USER_AVATAR", 0);
    }

    public void setUserAvatar(int resId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("KEY_USER_AVATAR", resId);
        editor.commit();
    }

    /***
     * 存储抓拍图片文件名
     */
    public void setLastPicName(String picName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_last_pic_name", picName);
        editor.commit();
    }

    public String getLastPicName() {
        // Returns an empty string until a picture name has been stored.
        return prefs.getString("key_last_pic_name", "");
    }

    public void setLanguage(String lang) {
        // Delegates to setNoviceLanguage, so both setters write the single key_language value that
        // getDefaultLanguage and getLanguage2 read.
        setNoviceLanguage(lang);
    }

    public void setNoviceLanguage(String lang) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("key_language", lang);
        editor.commit();
    }

    /***
     * 获取默认语言
     */
    public String getDefaultLanguage() {
        // When nothing is stored, the fallback is the language code of Locale.SIMPLIFIED_CHINESE,
        // which is "zh".
        return prefs.getString("key_language", Locale.SIMPLIFIED_CHINESE.getLanguage());
    }

    /***
     * 获取默认语言
     */
    public String getLanguage2(Context context) {
        // Uses the device's current locale as the fallback; for example, on a French device with
        // nothing stored this returns "fr", and after setLanguage("en") it returns "en".
        String lang = getLocale(context).getLanguage();
        // An empty device language returns "" straight away, even when a language has been stored
        // under key_language.
        if (TextUtils.isEmpty(lang)) {
            return "";
        }
        return prefs.getString("key_language", lang);
    }

    public float getFlyLat() {
        // The flight coordinates default to 0 for both latitude and longitude.
        return prefs.getFloat("KEY_FLY_LAT", 0.f);
    }

    public void setFlyLat(float lat) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("KEY_FLY_LAT", lat);
        // Coordinates are kept as float, which holds about seven significant digits; at a
        // magnitude near 137 the step between adjacent floats is roughly 0.000015 degrees.
        editor.commit();
    }

    public float getFlyLon() {
        return prefs.getFloat("KEY_FLY_LON", 0.f);
    }

    public void setFlyLon(float lon) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("KEY_FLY_LON", lon);
        editor.commit();
    }

    public float getPhoneLat() {
        // Unlike the flight coordinates, the phone coordinates fall back to a fixed non-zero pair
        // when never stored.
        return prefs.getFloat("KEY_PHONE_LAT", 35.414177f);
    }

    public void setPhoneLat(float lat) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("KEY_PHONE_LAT", lat);
        editor.commit();
    }

    public float getPhoneLon() {
        return prefs.getFloat("KEY_PHONE_LON", 137.545800f);
    }

    public void setPhoneLon(float lon) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("KEY_PHONE_LON", lon);
        editor.commit();
    }

    public void setMallInfo(String mallInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_MALL_INFO", mallInfo);
        editor.commit();
    }

    public void setDelayShowAdTime(long delayShowAdTime) {
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a long under KEY_DELAY_SHOW_AD_TIME.
        editor.putLong("KEY_DELAY_SHOW_AD_TIME", delayShowAdTime);
        editor.commit();
    }

    public void setGetGiftTime(String time) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_GET_GIFT_TIME", time);
        editor.commit();
    }

    /***
     * 存储音乐收藏信息
     */
    public void setMusicCollection(List<MusicManagerInfo> musicManagerInfos) {
        SharedPreferences.Editor editor = prefs.edit();
        // Gson serialises the whole list on every call, so the stored favourites are replaced as a
        // whole rather than merged.
        editor.putString("key_music_collection", new Gson().toJson(musicManagerInfos));
        editor.commit();
    }

    /***
     * 获取音乐收藏信息
     */
    public List<MusicManagerInfo> getMusicCollection() {
        List<MusicManagerInfo> musicCollection = new ArrayList<>();
        // A null default marks a key that has never been written, which is told apart from stored
        // JSON text.
        String musicCollectionStr = prefs.getString("key_music_collection", null);
        if (musicCollectionStr == null) {
            // With nothing stored, a new empty list is returned, so callers can add to it.
            return musicCollection;
        } else {
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // drop, so Gson builds MusicManagerInfo objects rather than generic maps.
            Type type = new TypeToken<ArrayList<MusicManagerInfo>>() {
            }.getType();
            return new Gson().fromJson(musicCollectionStr, type);
        }
    }

    /***
     * 存储mediacodec编码生成的mp4信息
     */
    public void setMediacodecMp4List(ArrayList<GalleryInfo> galleryInfos) {
        SharedPreferences.Editor editor = prefs.edit();
        // As with the music list, the entire gallery list is rewritten under one key each time.
        editor.putString("key_mediacodec_mp4_list", new Gson().toJson(galleryInfos));
        editor.commit();
    }

    /***
     *
     * 获取mediacodec编码生成的mp4信息
     */
    public ArrayList<GalleryInfo> getMediacodecMp4List() {
        ArrayList<GalleryInfo> galleryInfos = new ArrayList<>();
        // The same pattern applies: an absent key gives a new empty list, otherwise Gson parses
        // the stored array into GalleryInfo elements.
        String galleryInfoStr = prefs.getString("key_mediacodec_mp4_list", null);
        if (galleryInfoStr == null) {
            return galleryInfos;
        } else {
            Type type = new TypeToken<ArrayList<GalleryInfo>>() {
            }.getType();
            return new Gson().fromJson(galleryInfoStr, type);
        }
    }

    public List<Request> getRequests() {
        List<Request> requests = new ArrayList<>();
        // The Request list is read fresh from preferences on every call, so the objects returned
        // are new and separate from earlier results.
        String requraStr = prefs.getString("KEY_REQUEST", null);
        if (requraStr == null) {
            return requests;
        } else {
            // The TypeToken captures ArrayList<Request> so the elements come back as Request
            // instances.
            Type type = new TypeToken<ArrayList<Request>>() {
            }.getType();
            return new Gson().fromJson(requraStr, type);
        }
    }

    /***
     * 按id替换已存储的请求，不存在则追加
     */
    public synchronized void updateRequest(Request comment) {
        // The method reads, modifies and rewrites the whole list; synchronized stops two calls on
        // this instance from both reading the old list and one write discarding the other.
        List<Request> requests = getRequests();
        boolean hasComment = false;
        for (int i = 0; i < requests.size(); i++) {
            Request _comment = requests.get(i);
            // Ids are compared with equals on the stored element, and the loop stops at the first
            // match; for example, with stored ids [a, b], updating b gives [a, b'], while updating
            // c gives [a, b, c].
            if (_comment.getId().equals(comment.getId())) {
                requests.set(i, comment);
                hasComment = true;
                break;
            }
        }
        if (!hasComment) {
            // Only a request whose id matches no stored entry is appended, keeping at most one new
            // entry per call.
            requests.add(comment);
        }

        SharedPreferences.Editor editor = prefs.edit();
        // The full list is serialised back under KEY_REQUEST, replacing the previous JSON text.
        editor.putString("KEY_REQUEST", new Gson().toJson(requests));
        editor.commit();
    }

    public List<String> getRequestIds() {
        // Goes through getRequests, so with nothing stored the result is an empty list.
        List<Request> requests = getRequests();
        List<String> requestIds = new ArrayList<>();
        for (Request request : requests
                ) {
            // Ids are collected in stored order, which matches the order in which updateRequest
            // appended new requests.
            requestIds.add(request.getId());
        }
        return requestIds;
    }

    public String getLocationProvince() {
        // Province, country and city all default to an empty string until a location is stored.
        return prefs.getString("KEY_LOCATION_PROVINCE", "");
    }

    public void setLocationProvince(String str) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_LOCATION_PROVINCE", str);
        editor.commit();
    }

    public String getLocationCountry() {
        return prefs.getString("KEY_LOCATION_COUNTRY", "");
    }

    public void setLocationCountry(String str) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_LOCATION_COUNTRY", str);
        editor.commit();
    }

    public String getLocationCity() {
        return prefs.getString("KEY_LOCATION_CITY", "");
    }

    public void setLocationCity(String str) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_LOCATION_CITY", str);
        editor.commit();
    }


    public String getFwVersion() {
        // Returns "N/A" until a firmware version is stored.
        return prefs.getString("KEY_FW_VERSION", "N/A");
    }

    public void setFwVersion(String fwVersion) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("KEY_FW_VERSION", fwVersion);
        editor.commit();

    }
}
