package com.android.mltcode.paycertificationapi

/** Posts [tag] (with [data]) on the app's event bus, as EventTracker.track does. */
fun track(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = EventTracker.track(tag, data)
