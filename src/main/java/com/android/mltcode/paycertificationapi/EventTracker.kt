package com.android.mltcode.paycertificationapi

/**
 * Posts an event on the app's bus (EventBusProvider) under a tag, with an optional value; the
 * @EventTag methods registered for that tag receive it. Posting without a value sends
 * LiveEventKeys.EMPTY_DATA. The names below are the ones the callers use; all post the same way.
 */
object EventTracker {

    @JvmStatic
    @JvmOverloads
    fun post(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = LiveEventKeys.postEvent(tag, data)

    @JvmStatic
    @JvmOverloads
    fun postEvent(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = post(tag, data)

    @JvmStatic
    @JvmOverloads
    fun track(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = post(tag, data)

    @JvmStatic
    @JvmOverloads
    fun trackEvent(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = post(tag, data)

    @JvmStatic
    @JvmOverloads
    fun sendEvent(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = post(tag, data)

    @JvmStatic
    fun sendEventWithValue(tag: String, data: Any?) = post(tag, data)

    @JvmStatic
    fun postValue(tag: String, data: Any?) = post(tag, data)

    @JvmStatic
    @JvmOverloads
    fun notifyChange(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = post(tag, data)

    @JvmStatic
    @JvmOverloads
    fun logEvent(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = post(tag, data)
}
