package com.android.mltcode.paycertificationapi

import android.util.Log
import com.blankj.utilcode.util.ThreadUtils
import com.brinomex.baseble.util.LogLevel
import com.telnevio.smartv3.initializer.LogWriteTask

/**
 * The app's log: each line goes to logcat under one tag and, once the user has agreed to the
 * privacy terms, to the day's log file (LogWriteTask). Logger2 and Logger are the same log under
 * the names some files use; instance and logger return it too.
 */
object AppLogger {

    private const val TAG = "SmartV3"

    @JvmStatic
    val instance: AppLogger get() = this

    @JvmStatic
    val logger: AppLogger get() = this

    @JvmStatic
    fun log(msg: Any?) = write(Log.INFO, LogLevel.I, msg)

    @JvmStatic
    fun i(msg: Any?) = write(Log.INFO, LogLevel.I, msg)

    @JvmStatic
    fun info(msg: Any?) = write(Log.INFO, LogLevel.I, msg)

    @JvmStatic
    fun logI(msg: Any?) = write(Log.INFO, LogLevel.I, msg)

    @JvmStatic
    fun logInfo(msg: Any?) = write(Log.INFO, LogLevel.I, msg)

    @JvmStatic
    fun logSecondary(msg: Any?) = write(Log.INFO, LogLevel.I, msg)

    @JvmStatic
    fun logResult(msg: Any?) = write(Log.INFO, LogLevel.I, msg)

    @JvmStatic
    fun d(msg: Any?) = write(Log.DEBUG, LogLevel.D, msg)

    @JvmStatic
    fun debug(msg: Any?) = write(Log.DEBUG, LogLevel.D, msg)

    @JvmStatic
    fun logD(msg: Any?) = write(Log.DEBUG, LogLevel.D, msg)

    @JvmStatic
    fun w(msg: Any?) = write(Log.WARN, LogLevel.W, msg)

    @JvmStatic
    fun warn(msg: Any?) = write(Log.WARN, LogLevel.W, msg)

    @JvmStatic
    fun logWarning(msg: Any?) = write(Log.WARN, LogLevel.W, msg)

    @JvmStatic
    fun e(msg: Any?) = write(Log.ERROR, LogLevel.E, msg)

    @JvmStatic
    fun error(msg: Any?) = write(Log.ERROR, LogLevel.E, msg)

    @JvmStatic
    fun logE(msg: Any?) = write(Log.ERROR, LogLevel.E, msg)

    @JvmStatic
    fun logError(msg: Any?) = write(Log.ERROR, LogLevel.E, msg)

    private fun write(priority: Int, level: LogLevel, msg: Any?) {
        val text = msg.toString()
        Log.println(priority, TAG, text)
        ThreadUtils.executeBySingle(LogWriteTask(text, level))
    }
}
