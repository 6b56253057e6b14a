@file:JvmName("EventPosts")

package com.android.mltcode.paycertificationapi

/** Posts [data] under [tag] on the app's bus and keeps it for subscribers that register later. */
fun postStickyEvent(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = LiveEventKeys.postStickyEvent(tag, data)

/** Posts [data] under [tag] on the app's bus. */
fun eventTrack(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = LiveEventKeys.postEvent(tag, data)

/** Posts [data] under [tag] on the app's bus. */
fun postEvent(tag: String, data: Any? = LiveEventKeys.EMPTY_DATA) = LiveEventKeys.postEvent(tag, data)
