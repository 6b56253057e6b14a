/*
 * Appends a log message to a daily text file, but only when the stored "privacy_agree" flag is
 * true; otherwise nothing is written. The message is split into 140-character pieces, and each
 * piece is written as its own line with the same time and level prefix.
 */
package com.telnevio.smartv3.initializer

import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.getLogFile
import com.brinomex.baseble.util.LogLevel
import com.blankj.utilcode.util.ThreadUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil

class LogWriteTask(private val message: String, private val level: LogLevel) : ThreadUtils.SimpleTask<Void>() {

    override fun doInBackground(): Void? {
        if (!SpStore.getDefaultSp().getBoolean("privacy_agree", false)) return null
        val date = Date()
        // 文件名按天存
        val fileName = "${SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date)}.txt"
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault()).format(date)
        // A 300-character message gives ceil(300/140) = 3 lines, covering characters 0–140,
        // 140–280 and 280–300. An empty message gives 0 lines and writes nothing.
        val lineCount = ceil(message.length / 140.0).toInt()
        (0 until lineCount).forEach { i ->
            val line = if (i == lineCount - 1) {
                message.substring(i * 140, message.length)
            } else {
                message.substring(i * 140, (i + 1) * 140)
            }
            SdkBootstrap.dataDir.getLogFile(fileName).appendText("$time $level $line\n")
        }
        return null
    }

    override fun onSuccess(result: Void?) {}

}
