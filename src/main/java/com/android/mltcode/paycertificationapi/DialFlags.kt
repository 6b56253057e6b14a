package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.entity.BleWatchFaceMaxSize

/** What the watch allows the watch-face store: its slots and its room for faces. */
object DialFlags {

    /** The watch's room for faces, as it last reported it (GET_WATCH_FACE_MAX_SIZE). */
    @JvmStatic
    var maxSize: BleWatchFaceMaxSize? = null

    /** A face has to go to a slot the user picks (the watch has several). */
    @JvmStatic
    fun isMultiDialPicker(): Boolean = DeviceStatus.supportsWatchFace()

    /** The watch reported less free room than one face takes. */
    @JvmStatic
    fun isStorageLow(): Boolean = maxSize?.let { it.mOneWatchSize > 0 && it.mFreeSize < it.mOneWatchSize } ?: false
}

/** An order's or a face's pay status as the server gives it: "Payed" once paid. */
fun String?.isPaid(): Boolean = this == "Payed"
