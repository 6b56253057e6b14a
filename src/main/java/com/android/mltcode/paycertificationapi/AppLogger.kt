package com.android.mltcode.paycertificationapi

import android.util.Log

/**
 * The app's log: each line goes to logcat under one tag. Logger2 and Logger are the same log under
 * the names some files use; instance and logger return it too.
 */
object AppLogger {

    private const val TAG = "SmartV3"

    @JvmStatic
    val instance: AppLogger get() = this

    @JvmStatic
    val logger: AppLogger get() = this

    @JvmStatic
    fun log(msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun i(msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun info(msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun logI(msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun logInfo(msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun logSecondary(msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun logResult(msg: Any?) = write(Log.INFO, msg)

    @JvmStatic
    fun d(msg: Any?) = write(Log.DEBUG, msg)

    @JvmStatic
    fun debug(msg: Any?) = write(Log.DEBUG, msg)

    @JvmStatic
    fun logD(msg: Any?) = write(Log.DEBUG, msg)

    @JvmStatic
    fun w(msg: Any?) = write(Log.WARN, msg)

    @JvmStatic
    fun warn(msg: Any?) = write(Log.WARN, msg)

    @JvmStatic
    fun logWarning(msg: Any?) = write(Log.WARN, msg)

    @JvmStatic
    fun e(msg: Any?) = write(Log.ERROR, msg)

    @JvmStatic
    fun error(msg: Any?) = write(Log.ERROR, msg)

    @JvmStatic
    fun logE(msg: Any?) = write(Log.ERROR, msg)

    @JvmStatic
    fun logError(msg: Any?) = write(Log.ERROR, msg)

    private fun write(priority: Int, msg: Any?) {
        Log.println(priority, TAG, msg.toString())
    }
}
