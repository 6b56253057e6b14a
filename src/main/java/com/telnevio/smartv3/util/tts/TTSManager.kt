/*
 * Runs text-to-speech requests: the current synthesizer turns TTSData into an audio file path on a
 * background scope, and the current player enqueues that path. The setters return the manager so
 * they can be chained before execute.
 */
package com.telnevio.smartv3.util.tts

import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.MessageChannelClient
import com.android.mltcode.paycertificationapi.TtsSynthesizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class TTSManager {
    /**
     * The SupervisorJob keeps one failed execute from cancelling the scope, so later calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + CoroutineDispatchers.ioDispatcher)

    private var strategy: TtsSynthesizer? = null
    private var player: MessageChannelClient? = null

    /**
     * Once the scope is cancelled, later execute calls on this instance start no work.
     */
    fun release(){
        strategy?.cancel()
        player?.stop()
        scope.cancel()
    }

    fun setPlayer(newPlayer: MessageChannelClient):TTSManager{
        player =newPlayer
        return this
    }

    fun setStrategy(newStrategy: TtsSynthesizer):TTSManager{
        // Cancels the previous synthesizer before it is replaced.
        this.strategy?.cancel()
        this.strategy = newStrategy
        return this
    }

    fun execute(ttsData: TTSData): Job {
        return scope.launch(CoroutineDispatchers.ioDispatcher) {
            // With no strategy set, filePath is null and is still passed to the player.
            val filePath = strategy?.synthesize(ttsData, this)
            player?.enqueue(filePath)
        }
    }
}
