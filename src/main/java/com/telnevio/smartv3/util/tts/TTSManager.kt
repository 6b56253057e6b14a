package com.telnevio.smartv3.util.tts

import com.android.mltcode.paycertificationapi.I0Io
import com.android.mltcode.paycertificationapi.MessageChannelClient
import com.android.mltcode.paycertificationapi.OOxxooX0
import com.android.mltcode.paycertificationapi.TtsSynthesizer
import com.android.mltcode.paycertificationapi.X0o0xo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

class TTSManager {
    private val scope = CoroutineScope(I0Io() + OOxxooX0.I0Io())

    private var strategy: TtsSynthesizer? = null
    private var player: MessageChannelClient? = null

    /**
     * The scope is cancelled last, and a cancelled scope cannot be restarted.
     */
    fun release(){
        strategy?.cancel()
        player?.stop()
        scope.cancel()
    }

    /**
     * Setters return this so calls can be chained.
     */
    fun setPlayer(newStrategy: MessageChannelClient):TTSManager{
        player =newStrategy
        return this
    }

    fun setStrategy(newStrategy: TtsSynthesizer):TTSManager{
        // The previous strategy is cancelled before it is replaced.
        this.strategy?.cancel()
        this.strategy = newStrategy
        return this
    }

    fun execute(ttsData: TTSData): Job {
        return scope.X0o0xo(OOxxooX0.I0Io()) {
            // With no strategy set, filePath is null and the player still receives null.
            val filePath = strategy?.synthesize(ttsData, this)
            player?.onMessage(filePath)
        }
    }
}
