/*
 * On a ThreadUtils background thread, marks WAManager as running and builds a connected pipe pair
 * whose input side feeds a new Runner. It then runs that Runner with a WASpeechDownloader and
 * calls onRunnerFinished once run returns.
 */
package com.telnevio.smartv3.biz.wa

import com.baidu.ai.speech.realtime.full.connection.Runner
import com.blankj.utilcode.util.ThreadUtils
import java.io.IOException
import java.io.PipedInputStream
import java.io.PipedOutputStream

class WAInitTask : ThreadUtils.SimpleTask<Void>() {
    override fun onSuccess(result: Void?) {}

    @Throws(IOException::class)
    override fun doInBackground(): Void? {
        WAManager.isRunning = true
        WAManager.inputStream = PipedInputStream()
        // The output pipe is bound to the input here, before the Runner can read from it.
        WAManager.outputStream = PipedOutputStream(WAManager.inputStream)
        WAManager.runner = Runner(WAManager.inputStream, 2)
        WAManager.runner?.run(WASpeechDownloader())
        WAManager.onRunnerFinished()
        return null
    }
}
