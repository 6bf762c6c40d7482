package com.hy.syma;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import zendesk.core.Zendesk;
import zendesk.support.Support;

/**
 * The app's start: keeps the open activities so the app can be closed as a whole.
 */
public class HyApplication extends Application {
    /** 0: the drone is reached over Wi-Fi (TCP/UDP); TcpManager connects only then. */
    public static int connectionType = 0;

    private static HyApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static HyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // every screen is kept, BaseActivity or not (PolicyActivity, TabActivity), so exitApp closes all
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Support requests and uploads go through the Zendesk Support SDK (account values are placeholders).
        Zendesk.INSTANCE.init(this, "https://support.example", "app_id", "client_id");
        Support.INSTANCE.init(Zendesk.INSTANCE);
    }

    /** Finishes the open activity of that class. */
    public void removeActivityByName(String className) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** Closes every open activity. */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
