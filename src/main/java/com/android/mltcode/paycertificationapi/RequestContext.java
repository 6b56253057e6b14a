/*
 * Holds per-request state: handler lists keyed by event type, a string property map, four lists
 * for inputs, outputs, errors and completions, and an optional current session. Getters return the
 * live collections rather than copies, so changes made by callers are shared.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestContext {

    /**
     * Both maps are plain HashMaps, which are not synchronized, unlike the four lists below.
     */
    public Map<com.bytedance.u.nr.fx, List<HeaderProvider>> handlersByType = new HashMap<>();
    public Map<String, String> properties = new HashMap<>();

    /**
     * CopyOnWriteArrayList copies on each write, so iteration sees a snapshot while other threads
     * add items.
     */
    public final List<Object> inputs = new CopyOnWriteArrayList<>();
    public final List<Object> outputs = new CopyOnWriteArrayList<>();
    public final List<Object> errors = new CopyOnWriteArrayList<>();
    public final List<Object> completions = new CopyOnWriteArrayList<>();

    /**
     * Stays null until setCurrentSession is called.
     */
    public CrashFilter currentSession = null;

    @NonNull public List<Object> getOutputs() {
        return outputs;
    }

    @NonNull public List<Object> getCompletions() {
        return completions;
    }

    public void addProperties(Map<? extends String, ? extends String> properties) {
        // Existing keys are overwritten; a null argument makes putAll throw NullPointerException.
        this.properties.putAll(properties);
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setCurrentSession(CrashFilter session) {
        currentSession = session;
    }

    @Nullable
    public CrashFilter getCurrentSession() {
        return currentSession;
    }

    @Nullable public List<HeaderProvider> getHandlers(com.bytedance.u.nr.fx eventType) {
        // Returns null when no list is registered for the event type.
        return handlersByType.get(eventType);
    }
}
