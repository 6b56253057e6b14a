package com.android.mltcode.paycertificationapi

/**
 * 音频录制存根实现
 * 提供 AudioSink 接口的空实现
 */
class AudioRecorderStub : AudioSink {
    // 记录状态
    private val _recordingState: af1<Boolean> = uh5.oIX0oI(false)
    /**
     * Starts false and nothing in this class sets it, so observers always see false.
     */
    override val recordingState: th5<Boolean>
        get() = xo0xIx0X.ooOOo0oXI(_recordingState)
    
    /**
     * 设置音频数据监听器
     * 由于此实现不提供实际功能，监听器不会被调用
     */
    override fun setAudioListener(audioByte: (ByteArray) -> Unit) {
        // 空实现
    }
    
    /**
     * 停止录制
     * 空实现
     */
    override fun stop() {
    }
}
