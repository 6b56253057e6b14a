// Stand-in for the vendor's JNI Opus wrapper (com.smart.opus): the settings its codec takes.
package com.smart.opus

object OpusConstants {

    class SampleRate private constructor(val value: Int) {
        companion object {
            @JvmStatic fun _8000() = SampleRate(8000)
            @JvmStatic fun _16000() = SampleRate(16000)
            @JvmStatic fun _48000() = SampleRate(48000)
        }
    }

    class Channels private constructor(val value: Int) {
        companion object {
            @JvmStatic fun mono() = Channels(1)
            @JvmStatic fun stereo() = Channels(2)
        }
    }

    class Application private constructor(val value: Int) {
        companion object {
            @JvmStatic fun voip() = Application(VOIP)
            @JvmStatic fun audio() = Application(AUDIO)
            const val VOIP = 2048
            const val AUDIO = 2049
        }
    }

    /** Samples per channel of one frame (or the most one decode may give). */
    class FrameSize private constructor(val value: Int) {
        companion object {
            @JvmStatic fun fromValue(value: Int) = FrameSize(value)
        }
    }
}
