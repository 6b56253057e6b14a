package com.telnevio.smartv3.biz.wx

import com.baidu.ai.speech.realtime.full.connection.Runner
import com.blankj.utilcode.util.ThreadUtils
import java.io.PipedInputStream
import java.io.PipedOutputStream

class SpeechRecognitionTask : ThreadUtils.SimpleTask<Void?>() {

    override fun doInBackground(): Void? {
        // 初始化配置
        realTimeRunning = true
        // pipedOutput must be connected to pipedInput before the Runner reads it; bytes written to
        // pipedOutput are what the Runner receives.
        pipedInput = PipedInputStream()
        pipedOutput = PipedOutputStream(pipedInput)

        speechRunner = Runner(pipedInput, 2)
        // run blocks until the session ends, so polling starts first to watch it live.
        startPollingTimerOf(instance)
        speechRunner?.run(SpeechResultListener())

        return null
    }

    override fun onSuccess(result: Void?) {
    }
}
