package com.android.mltcode.paycertification.call

/** Part of the stand-in for the WeChat pay certification SDK (see PayCertificationApi): its verdict on the watch's answer. */
interface VerificationListener {
    fun onSuccess()
    fun onError(i: Int)
    fun onUnknown(i: Int)
}
