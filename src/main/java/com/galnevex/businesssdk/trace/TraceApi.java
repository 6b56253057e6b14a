/*
 * Singleton entry point that wires the tracing subsystem to an Application and routes events to
 * it. initialize builds a SessionManager, an ActivityLifecycleHandler, a TraceUploader, and a
 * TraceDispatcher that feeds that uploader. It then registers the handler for activity and
 * component callbacks, starts a session and dispatches a cold-start event. All state sits in
 * static fields shared through INSTANCE. The isInitialized flag guards that state: initialize and
 * release flip it with compare-and-set, so each body runs once per init/release cycle. Events
 * passed to dispatch while the flag is false are logged by id and dropped.
 */
package com.galnevex.businesssdk.trace;

import android.app.Application;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.galnevex.businesssdk.MessageBuilder;
import com.galnevex.businesssdk.trace.config.TraceConfiguration;
import com.galnevex.businesssdk.trace.lifecycle.ActivityLifecycleHandler;
import com.galnevex.businesssdk.trace.model.TraceEvent;
import com.galnevex.businesssdk.trace.session.SessionManager;
import com.galnevex.businesssdk.trace.uploader.TraceUploader;
import com.galnevex.businesssdk.utils.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 埋点API
 */
public final class TraceApi {

    private static final String TAG = "TraceApi";

    public static final TraceApi INSTANCE = new TraceApi();

    /**
     * Set to true before any component is built, which lets the cold-start dispatch inside
     * initialize pass the isInitialized check.
     */
    private static final AtomicBoolean isInitialized = new AtomicBoolean(false);

    private static Application application;
    private static TraceConfiguration configuration;

    private static TraceUploader uploader;
    private static TraceDispatcher dispatcher;
    private static SessionManager sessionManager;
    private static ActivityLifecycleHandler lifecycleHandler;

    private TraceApi() {
    }


    /**
     * Forwards to the dispatcher only while initialized; otherwise it logs the event id as a
     * warning and the event is not sent.
     */
    public void dispatch(@NotNull TraceEvent event) {
        if (isInitialized()) {
            dispatcher.dispatch(event);
        } else {
            Logger.w(TAG, MessageBuilder.start("").append(event.getEventId()).toString());
        }
    }
    @Nullable
    public  Application getApplication() {
        return application;
    }

    @Nullable
    public  TraceConfiguration getConfiguration() {
        return configuration;
    }


    @Nullable
    public  TraceUploader getUploader() {
        // Gated on the flag, so callers such as the lifecycle handler get null before initialize
        // and after release.
        if (isInitialized()) {
            return uploader;
        } else {
            return null;
        }
    }

    /**
     * 初始化埋点系统
     * @param app Application
     * @param config 配置参数
     */
    public void initialize(@NotNull Application app, @NotNull TraceConfiguration config) {

        // Only the caller that moves the flag from false to true builds the components; repeated
        // or concurrent calls take the warning branch.
        if (isInitialized.compareAndSet(false, true)) {

            try {

                application = app;
                configuration = config;

                sessionManager = new SessionManager();
                lifecycleHandler = new ActivityLifecycleHandler();
                uploader = new TraceUploader(config);
                // The dispatcher is constructed around the uploader created just above, so
                // dispatched events reach that uploader.
                dispatcher = new TraceDispatcher(uploader);

                app.registerActivityLifecycleCallbacks(lifecycleHandler);
                app.registerComponentCallbacks(lifecycleHandler);

                sessionManager.startSession();

                // Runs after the session starts so the event carries the new session id, and after
                // the dispatcher is assigned, since dispatch uses it.
                sendColdStartEvent();

                Logger.d(TAG, "");

            } catch (Exception e) {
                // Clearing the flag lets a later initialize call retry; the exception is then
                // rethrown to the caller.
                isInitialized.set(false);
                Logger.e(TAG, "", e);
                throw e;
            }
        } else {
            Logger.w(TAG, "埋点系统已经初始化，跳过重复初始化");
        }
    }

    public boolean isInitialized() {
        return isInitialized.get();
    }

    public void release() {
        // Runs only when currently initialized, so a second release or a release before initialize
        // does nothing.
        if (isInitialized.compareAndSet(true, false)) {
            try {

                if (application != null) {
                    application.unregisterActivityLifecycleCallbacks(lifecycleHandler);
                }
                if (application != null) {
                    application.unregisterComponentCallbacks(lifecycleHandler);
                }

                // The session ends before the dispatcher and uploader are released.
                sessionManager.endSession();
                dispatcher.release();
                uploader.release();

                application = null;
                configuration = null;

                Logger.d(TAG, "埋点系统已释放");

            } catch (Exception e) {
                // Failures are logged and not rethrown; the flag is already false at this point.
                Logger.e(TAG, "释放埋点系统时发生错误", e);
            }
        }
    }

    /**
     * 获取当前会话ID
     */
    public @Nullable String getSessionId() {
        // Not gated on the flag; it reads from the manager created by initialize.
        return sessionManager.getCurrentSessionId();
    }

    private void sendColdStartEvent() {
        dispatch(new TraceEvent.AppStart(0, getSessionId(), TraceEvent.AppStart.StartType.COLD));
    }
}
