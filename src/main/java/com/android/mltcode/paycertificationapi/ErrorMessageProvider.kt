package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.StringUtils
import com.telnevio.smartv3.R

/** The texts shown when a transfer to the watch (a dial, a firmware package) fails. */
object ErrorMessageProvider {

    /** The text of a failed firmware upgrade. */
    @JvmStatic fun getDefaultErrorRes(): Int = R.string.firmware_upgrading_failed
    @JvmStatic fun defaultMessage(): String = StringUtils.getString(getDefaultErrorRes())
    @JvmStatic fun getErrorMessage(): String = defaultMessage()
    @JvmStatic fun errorMessage(): String = defaultMessage()
    @JvmStatic fun getFailedText(): String = defaultMessage()

    /** The text of a failed sync, with the watch's error code. */
    @JvmStatic fun getMessage(errorCode: Int): String = "${StringUtils.getString(R.string.sync_failed)} ($errorCode)"
    @JvmStatic fun getErrorMessage(errorCode: Int): String = getMessage(errorCode)
    @JvmStatic fun getStreamErrorMessage(errorCode: Int): String = getMessage(errorCode)
    @JvmStatic fun getTimeoutMessage(errorCode: Int): String = getMessage(errorCode)
}
