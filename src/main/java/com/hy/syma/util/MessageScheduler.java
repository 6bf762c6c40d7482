/*
 * Each public method builds a request from the fixed message id plus data read from
 * AppPreferences, wraps it as a plain-text body and enqueues it on a Retrofit service taken from
 * WebRetrofitManager's shared instance, so the method returns before any reply. activatePlatform
 * sends the stored platform data. activateApp and reportOnline send the same AppInfo and differ
 * only in the AppService endpoint they call.
 */
package com.hy.syma.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.hy.syma.config2.AppPreferences;
import com.hy.syma.crypto.AppRequest;
import com.hy.syma.crypto.PlatformRequest;
import com.hy.syma.info.AppInfo;
import com.hy.syma.info.MessageInfo;
import com.hy.syma.network.AppService;
import com.hy.syma.network.HKYCallback;
import com.hy.syma.network.PlatformService;
import com.hy.syma.network.WebRetrofitManager;

import org.json.JSONException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends the start screen's platform activation, app activation and online report. Each reply
 * comes back to the handler through HKYCallback as okWhat (reply text) or errWhat.
 */
public class MessageScheduler {

    /**
     * Every request from this class carries this same id.
     */
    private static final String MSG_ID = "12345678";

    public static void activatePlatform(Context context, Handler handler, int okWhat, int errWhat) {
        AppPreferences settings = AppPreferences.getInstance(context);
        try {
            String request = new PlatformRequest().buildRequest(new MessageInfo(MSG_ID), settings.getPlatformData());
            PlatformService service = WebRetrofitManager.getInstance().getRetrofit().create(PlatformService.class);
            service.activate(toBody(request)).enqueue(new HKYCallback(handler, okWhat, errWhat));
        } catch (JSONException e) {
            // When building the request throws, nothing is enqueued and no callback is made, so
            // the handler gets neither okWhat nor errWhat for that attempt.
            e.printStackTrace();
        }
    }

    public static void activateApp(Context context, Handler handler, int okWhat, int errWhat) {
        try {
            String request = new AppRequest().buildRequest(new MessageInfo(MSG_ID), buildAppInfo(context));
            AppService service = WebRetrofitManager.getInstance().getRetrofit().create(AppService.class);
            service.activate(toBody(request)).enqueue(new HKYCallback(handler, okWhat, errWhat));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportOnline(Context context, Handler handler, int okWhat, int errWhat) {
        try {
            String request = new AppRequest().buildRequest(new MessageInfo(MSG_ID), buildAppInfo(context));
            AppService service = WebRetrofitManager.getInstance().getRetrofit().create(AppService.class);
            service.online(toBody(request)).enqueue(new HKYCallback(handler, okWhat, errWhat));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static RequestBody toBody(String request) {
        // The serialized request goes out unchanged as the body, labelled as UTF-8 plain text.
        return RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), request);
    }

    private static AppInfo buildAppInfo(Context context) {
        AppPreferences settings = AppPreferences.getInstance(context);
        AppInfo appInfo = new AppInfo();
        appInfo.setId(settings.getAppId());
        appInfo.setUuid(settings.getDeviceId());
        appInfo.setUserId(settings.getUserId());
        appInfo.setPlatformFactoryId(settings.getPlatformFactoryId());
        // For example, RELEASE "13" gives "Android 13".
        appInfo.setAppSystem("Android " + Build.VERSION.RELEASE);
        appInfo.setModel(Build.MODEL);
        appInfo.setName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        try {
            // If the package lookup fails, the version stays unset while every other field is
            // still filled and the request is still sent.
            appInfo.setVersion(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Location and coordinates are whatever was last stored in preferences, not a fresh fix.
        appInfo.setPosition(settings.getLocationCountry());
        appInfo.setProvince(settings.getLocationProvince());
        appInfo.setCity(settings.getLocationCity());
        appInfo.setLat(settings.getPhoneLat());
        appInfo.setLon(settings.getPhoneLon());
        return appInfo;
    }
}
