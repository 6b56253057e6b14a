/*
 * Collects posted events in order and tracks the highest level seen. Listeners receive nothing at
 * post time; stop() replays the stored events in posting order, and each event goes to every
 * listener in registration order.
 */
package com.android.mltcode.paycertificationapi;

import java.util.ArrayList;
import java.util.List;

public class EventHub implements Stoppable, EventSink {

    public final ArrayList<EventListener> listeners = new ArrayList<EventListener>();
    public final ArrayList<HubEvent> events = new ArrayList<HubEvent>();
    public int maxLevel = 0;
    
    @Override
    public void stop() {
        // The event list is not cleared, so each stop call delivers every event posted so far.
        dispatchAll(this.events);
    }

    public int getMaxLevel() {
        return this.maxLevel;
    }
    @Override
    public void addListener(EventListener listener) {
        // Null listeners and ones already present by equals are ignored.
        if (listener!=null && !this.listeners.contains(listener))
            this.listeners.add(listener);
    }
    
    public final void dispatchAll(List<? extends HubEvent> batch) {
        batch.forEach(this::dispatch);
    }
    
    public final void dispatch(final HubEvent event) {
        this.listeners.forEach((lsn) -> lsn.onEvent(event));
    }
    
    @Override
    public void post(HubEvent event) {
        this.events.add(event);
        // maxLevel starts at 0, so if only events with level 0 or below arrive, getMaxLevel stays
        // at 0.
        if (event.getLevel() > this.maxLevel)
            this.maxLevel = event.getLevel();
    }
}
