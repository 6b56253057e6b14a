/*
 * Decides when the app moves between foreground and background and reports how long it stayed in
 * the foreground. Activities are kept in a concurrent queue ordered by their latest created,
 * started or resumed callback. Activities whose simple class name contains "Service" or
 * "AVActivity", ignoring case, are skipped. The first resume while flagged as background records a
 * timestamp. The stop that empties the queue, unless the activity is changing configuration, flips
 * back to background and computes whole seconds elapsed. If that is 1 to 3599, a Background event
 * is uploaded through TraceApi's uploader, subject to the privacy-compliance setting.
 */
package com.galnevex.businesssdk.trace.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.text.StringsKt;
import com.galnevex.businesssdk.trace.TraceApi;
import com.galnevex.businesssdk.trace.config.TraceConfiguration;
import com.galnevex.businesssdk.trace.model.TraceEvent;
import com.galnevex.businesssdk.trace.time.TimeProvider;
import com.galnevex.businesssdk.trace.uploader.TraceUploader;
import com.galnevex.businesssdk.utils.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Activity生命周期处理器
 */
public final class ActivityLifecycleHandler implements 
        Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    
    @Deprecated
    public static final String TAG = "ActivityLifecycleHandler";

    /**
     * Starts as true so the first tracked resume counts as a move to the foreground.
     */
    private final AtomicBoolean isInBackground = new AtomicBoolean(true);
    /**
     * Epoch millis of the latest foreground transition; 0 means none recorded, which makes the
     * computed duration 0.
     */
    private final AtomicLong foregroundTime = new AtomicLong(0);
    /**
     * Insertion-ordered without duplicates; the tail is the most recently added activity, and
     * membership uses equals.
     */
    private final ConcurrentLinkedQueue<Activity> activityStack = new ConcurrentLinkedQueue<>();
    
    @Override
    public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        Logger.d(TAG, "Activity创建: " + activity.getClass().getSimpleName());

        if (!isServiceActivity(activity)) {
            addToStack(activity);
        }
    }
    
    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        Logger.d(TAG, "Activity启动: " + activity.getClass().getSimpleName());

        if (!isServiceActivity(activity)) {
            addToStack(activity);
        }
    }
    
    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        Logger.d(TAG, "Activity恢复: " + activity.getClass().getSimpleName()+"" + isInBackground.get());

        if (!isServiceActivity(activity)) {
            addToStack(activity);
            
            // 检测应用是否从后台回到前台
            if (isInBackground.compareAndSet(true, false)) {
                // The compare-and-set lets only the first resume after a background transition
                // record the time, so later resumes do not reset it.
                long currentTime = TimeProvider.INSTANCE.currentTimeMillis();
                foregroundTime.set(currentTime);
                Logger.d(TAG, "应用来到前台: " + currentTime);

                onAppForeground();
            }
        }
    }
    
    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        Logger.d(TAG, "Activity暂停: " + activity.getClass().getSimpleName());
    }
    
    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        Logger.d(TAG, "Activity停止: " + activity.getClass().getSimpleName());

        if (!isServiceActivity(activity)) {
            removeFromStack(activity);

            // 如果所有Activity都停止了,应用可能在后台或已退出(配置变化重建Activity时仍在前台)
            if (activityStack.isEmpty() && !activity.isChangingConfigurations() && isInBackground.compareAndSet(false, true)) {
                // Example: foreground at 10000 ms and this stop at 75500 ms give 65500 / 1000 = 65
                // seconds, which passes isValidDuration.
                int foregroundDuration = calculateForegroundDuration(TimeProvider.INSTANCE.currentTimeMillis());
                Logger.d(TAG, "应用退到后台, 前台时长: " + foregroundDuration + "");

                // A duration of 0 (under one second or no recorded start) or of 3600 or more is
                // logged and not reported.
                if (isValidDuration(foregroundDuration)) {
                    onAppBackground(foregroundDuration);
                } else {
                    Logger.w(TAG, "前台时长异常: " + foregroundDuration + "");
                }
            }
        }
    }
    
    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
        Logger.d(TAG, "" + activity.getClass().getSimpleName());
    }
    
    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
        Logger.d(TAG, "Activity销毁: " + activity.getClass().getSimpleName());

        if (!isServiceActivity(activity)) {
            // Removing here is harmless when a stop has already removed the activity.
            removeFromStack(activity);
        }
    }
    
    /**
     * ComponentCallbacks - 配置变化
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        Logger.d(TAG, "");
    }
    
    /**
     * ComponentCallbacks - 低内存警告
     */
    @Override
    public void onLowMemory() {
        Logger.w(TAG, "系统内存不足");
    }
    
    /**
     * 添加Activity到栈
     */
    private void addToStack(Activity activity) {
        // Removing before offering moves an existing entry to the tail instead of adding a second
        // copy.
        activityStack.remove(activity);
        activityStack.offer(activity);
    }
    
    /**
     * 从栈中移除Activity
     */
    private void removeFromStack(Activity activity) {
        activityStack.remove(activity);
    }

    private boolean isServiceActivity(Activity activity) {
        String className = activity.getClass().getSimpleName();
        // Matching ignores case, so names such as "MyservicePage" are excluded too.
        return StringsKt.contains(className, "PlayService", true) ||
               StringsKt.contains(className, "AVActivity", true) ||
               StringsKt.contains(className, "Service", true);
    }
    
    /**
     * 应用进入前台
     */
    private void onAppForeground() {
    }
    
    /**
     * 应用进入后台
     */
    private void onAppBackground(int foregroundDuration) {
        try {
            // Nothing is uploaded when the configuration disables privacy compliance.
            if (!isPrivacyCompliant()) {
                return;
            }

            // The uploader is null when TraceApi is not initialized, and the event is then
            // skipped.
            TraceUploader uploader = TraceApi.INSTANCE.getUploader();
             String sessionId = TraceApi.INSTANCE.getSessionId();

            // The event goes straight to the uploader, not through TraceApi's dispatcher.
            TraceEvent.Background event = new TraceEvent.Background(0, sessionId, foregroundDuration);
            if (uploader != null) {
                uploader.uploadEvent(event);
            }

        } catch (Exception e) {
            Logger.e(TAG, "发送后台事件失败", e);
        }
    }
    
    /**
     * 计算前台时长(秒)
     */
    private int calculateForegroundDuration(long currentTime) {
        long foreTime = foregroundTime.get();
        if (foreTime > 0) {
            // Integer division truncates, so 1999 ms gives 1 second and 999 ms gives 0.
            return (int) ((currentTime - foreTime) / 1000);
        }
        return 0;
    }

    private boolean isValidDuration(int duration) {
        // Accepts 1 to 3599 seconds inclusive.
        return duration > 0 && duration < 3600;
    }

    public int getActivityStackSize() {
        return activityStack.size();
    }

    public boolean isAppInForeground() {
        return !isInBackground.get();
    }

    @Nullable
    public Activity getCurrentActivity() {
        // Returns the tail, the activity most recently created, started or resumed that is still
        // tracked, or null when the queue is empty.
        return CollectionsKt.lastOrNull(activityStack);
    }

    private  boolean isPrivacyCompliant() {
        // A null configuration, as after release, counts as compliant.
        TraceConfiguration config =  TraceApi.INSTANCE.getConfiguration();
        return config == null || config.getEnablePrivacyCompliance();

    }
}
