/*
 * Records the app's activity lifecycle events and turns them into JSON. The constructor registers
 * one callback object with the Application, but only when the given context is one. Each callback
 * stores the activity's name and a wall-clock time in public fields. The name comes from the
 * static resolver, or from the class name when the resolver is null. Created activities are kept
 * in parallel name and time lists; on destroy the name leaves those lists and is appended to the
 * finished lists. Resume and pause move a counter that drives the foreground flag. toJson reads
 * all of this state back as one snapshot, and getRunningTasksJson separately asks ActivityManager
 * for up to five tasks.
 */
package com.android.mltcode.paycertificationapi;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleTracker {
    /**
     * Shared by every tracker instance. When it is null, each callback records the activity's
     * fully qualified class name; otherwise the name comes from titleFor.
     */
    public static ActivityTitleProvider activityNameResolver;
    public Application application;
    public Context context;

    public ActivityLifecycleTracker(@NonNull Context context) {
        this.context = context;
        // Only an Application context gets callbacks registered. With any other context,
        // application stays null, no lifecycle event is recorded, and toJson reports only default
        // values.
        if (context instanceof Application) {
            application = (Application) context;
        }
        // Must come after the application assignment above, because registration is skipped while
        // application is null.
        registerLifecycleCallbacks();
    }

    public static ActivityTitleProvider getActivityNameResolver() {
        return activityNameResolver;
    }

    /**
     * Each last-activity and last-time pair is overwritten by its own callback, so only the most
     * recent event of each kind survives. Times are System.currentTimeMillis values. An event that
     * never happened leaves the name null and the time 0.
     */
    public String lastResumeActivity;
    public long lastResumeTime;

    public String lastPauseActivity;
    public long lastPauseTime;

    public String lastStartActivity;
    public long lastStartTime;

    public String lastStopActivity;
    public long lastStopTime;

    public String lastCreateActivity;
    public long lastCreateTime;

    /**
     * Parallel lists: index i of aliveActivityNames pairs with index i of aliveActivityTimes, so
     * every add or remove must touch both lists at the same index.
     */
    public List<String> aliveActivityNames = new ArrayList<>();
    public List<Long> aliveActivityTimes = new ArrayList<>();

    /**
     * The callbacks only append here: each destroy adds one name and one time, in destroy order,
     * also aligned by index.
     */
    public List<String> finishedActivityNames = new ArrayList<>();
    public List<Long> finishedActivityTimes = new ArrayList<>();

    /**
     * Incremented on each resume and decremented on each pause. Example: A resumed (1), B resumed
     * (2), A paused (1) keeps inForeground true; B paused (0) sets it false.
     */
    public int activeCount = 0;
    public boolean inForeground = false;

    /**
     * Every callback resolves the name the same way, so the name added on create and the name
     * searched for on destroy are computed identically and can match.
     */
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    lastResumeActivity =
                            activityNameResolver == null
                                    ? activity.getClass().getName()
                                    : activityNameResolver.titleFor(activity);
                    lastResumeTime = System.currentTimeMillis();
                    inForeground = true;
                    activeCount++;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    lastPauseActivity =
                            activityNameResolver == null
                                    ? activity.getClass().getName()
                                    : activityNameResolver.titleFor(activity);
                    lastPauseTime = System.currentTimeMillis();
                    activeCount--;
                    if (activeCount <= 0) {
                        inForeground = false;
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    lastStopActivity =
                            activityNameResolver == null
                                    ? activity.getClass().getName()
                                    : activityNameResolver.titleFor(activity);
                    lastStopTime = System.currentTimeMillis();
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    lastStartActivity =
                            activityNameResolver == null
                                    ? activity.getClass().getName()
                                    : activityNameResolver.titleFor(activity);
                    lastStartTime = System.currentTimeMillis();
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    final String name =
                            activityNameResolver == null
                                    ? activity.getClass().getName()
                                    : activityNameResolver.titleFor(activity);

                    // indexOf matches the first equal name, so with two live instances of one
                    // class the older entry is removed. For example, alive [A, B, A] becomes [B,
                    // A] when either A is destroyed. The same index is removed from the times list
                    // to keep the pair aligned.
                    int index = aliveActivityNames.indexOf(name);
                    if (index >= 0 && index < aliveActivityNames.size()) {
                        aliveActivityNames.remove(index);
                        aliveActivityTimes.remove(index);
                    }
                    // Appended whether or not the name was found alive, for example for an
                    // activity created before the callbacks were registered.
                    finishedActivityNames.add(name);
                    finishedActivityTimes.add(System.currentTimeMillis());
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    lastCreateActivity =
                            activityNameResolver == null
                                    ? activity.getClass().getName()
                                    : activityNameResolver.titleFor(activity);
                    lastCreateTime = System.currentTimeMillis();

                    // Reuses the name and time just stored, so the new alive entry equals
                    // lastCreateActivity and lastCreateTime.
                    aliveActivityNames.add(lastCreateActivity);
                    aliveActivityTimes.add(lastCreateTime);
                }
            };

    public final JSONArray getAliveActivitiesJson() {
        JSONArray activities = new JSONArray();
        // An empty alive list gives an empty array. Any Throwable inside the loop stops it, and
        // the entries already put are returned.
        if (aliveActivityNames == null || aliveActivityNames.isEmpty()) {
            return activities;
        }
        try {
            for (int i = 0; i < aliveActivityNames.size(); i++) {
                activities.put(toActivityJson(aliveActivityNames.get(i), aliveActivityTimes.get(i)));
            }
        } catch (Throwable ignored) {
        }
        return activities;
    }

    /**
     * org.json drops a key whose value is null, so a never-recorded event yields {"time":0} with
     * no name key. A JSONException is swallowed, keeping whatever was put before it.
     */
    public final JSONObject toActivityJson(String name, long time) {
        JSONObject activity = new JSONObject();
        try {
            activity.put("name", name);
            activity.put("time", time);
        } catch (JSONException ignored) {
        }
        return activity;
    }

    public final JSONArray getFinishedActivitiesJson() {
        JSONArray activities = new JSONArray();
        if (finishedActivityNames == null || finishedActivityNames.isEmpty()) {
            return activities;
        }
        try {
            for (int i = 0; i < finishedActivityNames.size(); i++) {
                activities.put(
                        toActivityJson(finishedActivityNames.get(i), finishedActivityTimes.get(i)));
            }
        } catch (Throwable ignored) {
        }
        return activities;
    }

    /**
     * Builds a point-in-time snapshot: five last-event objects, then the alive and finished
     * arrays. A JSONException leaves out the keys after the one that failed.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("last_create_activity", toActivityJson(lastCreateActivity, lastCreateTime));
            json.put("last_start_activity", toActivityJson(lastStartActivity, lastStartTime));
            json.put("last_resume_activity", toActivityJson(lastResumeActivity, lastResumeTime));
            json.put("last_pause_activity", toActivityJson(lastPauseActivity, lastPauseTime));
            json.put("last_stop_activity", toActivityJson(lastStopActivity, lastStopTime));
            json.put("alive_activities", getAliveActivitiesJson());
            json.put("finish_activities", getFinishedActivitiesJson());
        } catch (JSONException ignored) {
        }

        return json;
    }

    public final void registerLifecycleCallbacks() {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    public JSONArray getRunningTasksJson() {
        JSONArray runningTasksJson = new JSONArray();

        // Each early exit returns the array built so far. A null ActivityManager or a null task
        // list gives an empty array.
        try {
            ActivityManager activityManager =
                    (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return runningTasksJson;
            }

            List<ActivityManager.RunningTaskInfo> runningTasks =
                    activityManager.getRunningTasks(5);
            if (runningTasks == null) {
                return runningTasksJson;
            }

            for (ActivityManager.RunningTaskInfo info : runningTasks) {
                // Null entries and tasks without a base activity are skipped, not reported.
                if (info == null || info.baseActivity == null) {
                    continue;
                }

                // A JSONException skips only this task. Any other Exception reaches the outer
                // catch, which ends the loop and keeps the tasks already added.
                try {
                    JSONObject runningTaskJson = new JSONObject();
                    runningTaskJson.put("id", info.id);
                    runningTaskJson.put("package_name", info.baseActivity.getPackageName());
                    runningTaskJson.put("description", info.description);
                    runningTaskJson.put("number_of_activities", info.numActivities);
                    runningTaskJson.put("number_of_running_activities", info.numRunning);
                    runningTaskJson.put("topActivity", info.topActivity.toString());
                    runningTaskJson.put("baseActivity", info.baseActivity.toString());
                    runningTasksJson.put(runningTaskJson);
                } catch (JSONException ignored) {
                }
            }
        } catch (Exception ignored) {
        }

        return runningTasksJson;
    }

    /**
     * Reflects only the resume and pause counter, so it stays false until the first resume seen
     * after registration.
     */
    public boolean isInForeground() {
        return inForeground;
    }
}
