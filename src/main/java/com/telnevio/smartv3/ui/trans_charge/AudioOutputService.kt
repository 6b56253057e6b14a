/*
 * Streams binary WebSocket messages into a Transport: accept launches one IO coroutine that closes
 * and reattaches the transport, then forwards each ByteString as a byte array. awaitFlush suspends
 * until that coroutine ends, while clear cancels it. getText flushes the transport, reads its id,
 * and reattaches it in the background.
 */
package com.telnevio.smartv3.ui.trans_charge

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CompositeCallbacks
import com.android.mltcode.paycertificationapi.CoroutineCheckUtil
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.Transport
import com.android.mltcode.paycertificationapi.WebSocketClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import okio.ByteString

class AudioOutputService(
    private val client: WebSocketClient,
    private val audioManager: Transport
) : CompositeCallbacks {

    /**
     * The one forwarding coroutine; null before accept and after awaitFlush or clear.
     */
    private var job: Job? = null

    override suspend fun awaitFlush() {
        job?.let { CoroutineCheckUtil.awaitJob(it) }
        job = null
    }

    /**
     * Unlike awaitFlush, this cancels the collection rather than awaiting it.
     */
    override fun clear() {
        job?.cancel()
        job = null
    }

    override fun play() = AppLogger.log("LocalAudio Can't Play")

    override fun accept(scope: CoroutineScope) {
        // Cancelling the earlier job first keeps at most one collector sending into the transport.
        job?.cancel()
        job = scope.launch(CoroutineDispatchers.ioDispatcher) {
            audioManager.close()
            audioManager.attach(scope)
            client.bytesMessages.collect { data: ByteString -> audioManager.send(data.toByteArray()) }
        }
    }

    /**
     * Returns before the background reattach finishes, so the id comes from the transport as it
     * was after flush.
     */
    override suspend fun getText(scope: CoroutineScope): String? {
        audioManager.flush()
        val path = audioManager.getId()
        // Reattach the transport in the background; the path is returned right away
        scope.launch(CoroutineDispatchers.ioDispatcher) {
            audioManager.close()
            audioManager.attach(scope)
        }
        return path
    }
}
