package com.android.mltcode.paycertificationapi

/** Part of the stand-in for the WeChat pay certification SDK (see PayCertificationApi): the app's link to the watch. */
interface IWrite {
    /** Sends [value] to the watch; false when it could not be sent. */
    fun onWrite(value: ByteArray?): Boolean
}
