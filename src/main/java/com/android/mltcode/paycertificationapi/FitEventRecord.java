/*
 * Accessor contract for a record holding a FIT Event, its EventType, a Short event data value and
 * a FitTimestamp.
 */
package com.android.mltcode.paycertificationapi;

import com.garmin.fit.Event;
import com.garmin.fit.EventType;

public interface FitEventRecord {
    Short getEventData();

    Event getEvent();

    void setEventData(Short eventData);

    EventType getEventType();

    void setEventType(EventType eventType);

    FitTimestamp getTimestamp();

    void setTimestamp(FitTimestamp timestamp);

    void setEvent(Event event);
}
