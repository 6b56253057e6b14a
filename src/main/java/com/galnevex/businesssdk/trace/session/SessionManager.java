/*
 * Holds at most one current session id in an atomic reference. startSession stores a new id made
 * from the current time in milliseconds. refreshSession reuses the current id, or starts a session
 * when none exists. endSession clears the id. Reading the id or checking for an active session
 * reflects whichever start or end ran last.
 */
package com.galnevex.businesssdk.trace.session;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.galnevex.businesssdk.trace.time.TimeProvider;
import com.galnevex.businesssdk.utils.Logger;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 会话管理器
 * 管理用户会话ID
 */
public final class SessionManager {
    @Deprecated
    public static final String TAG = "SessionManager";

    private static final Companion Companion = new Companion(null);
    
    private final AtomicReference<String> currentSession = new AtomicReference<String>();

    /**
     * Two sessions started within the same millisecond get the same id.
     */
    private final String generateSessionId() {
        return String.valueOf(TimeProvider.INSTANCE.currentTimeMillis());
    }
    
    public final void endSession() {
        // getAndSet reads and clears in one step, so the logged id is the one actually removed; it
        // is null when no session was active.
        String oldSession = currentSession.getAndSet(null);
        Logger.d(TAG, "会话结束: " + oldSession);
    }
    
    public final String getCurrentSessionId() {
        return currentSession.get();
    }

    public final boolean hasActiveSession() {
        return currentSession.get() != null;
    }
    
    public final String refreshSession() {
        String currentSessionId = currentSession.get();
        if (currentSessionId != null) {
            Logger.d(TAG, "会话刷新: " + currentSessionId);
            return currentSessionId;
        } else {
            return startSession();
        }
    }

    /**
     * Overwrites any current session without ending it first, and logs only the new id.
     */
    public final String startSession() {
        String newSessionId = generateSessionId();
        currentSession.set(newSessionId);
        Logger.d(TAG, "新会话开始: " + newSessionId);
        return newSessionId;
    }
    
    /**
     * 伴生对象
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
