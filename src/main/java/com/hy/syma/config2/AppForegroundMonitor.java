/*
 * Turns per-Activity start and stop callbacks into app-level foreground and background events.
 * register stores the listener and hooks an anonymous lifecycle callback into the Application.
 * That callback keeps a count of started Activities and notifies the listener only when the count
 * rises from 0 to 1 or falls back to 0. The listener is read at each transition, so with a null
 * listener transitions are still counted but nobody is told.
 */
package com.hy.syma.config2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppForegroundMonitor {
    public interface ForegroundListener {
        void onForeground();   // 有 Activity 开始启动 → 应用切到前台
        void onBackground();   // 所有 Activity 都停止 → 应用切到后台
    }

    /**
     * Set by register and read on every transition; may be null.
     */
    private ForegroundListener listener;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        private int startedCount = 0; // 统计启动的 Activity 数量
        @Override
        public void onActivityStarted(Activity activity) {
            // Example: with one Activity started, starting a second takes the count from 1 to 2,
            // so no foreground event fires again.
            startedCount++;
            if (startedCount == 1) { // 只有第一个 Activity 启动时才触发
                if (listener != null) {
                    listener.onForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            // Only the stop that returns the count to 0 reports background; stopping one of two
            // started Activities leaves 1 and fires nothing.
            if (startedCount == 0) { // 所有 Activity 都停止了，应用进入后台
                if (listener != null) {
                    listener.onBackground();
                }
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        @Override public void onActivityResumed(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) {}
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
        @Override public void onActivityDestroyed(Activity activity) {}
    };

    // 注册监听器（传入 Application）
    public void register(Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

}
