package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The audio output of the on-phone (SparkChain) translations: nothing is streamed back from a
 * server, the output only keeps a file of its own (the transport) between accept and clear.
 */
class AudioFileSource(private val transport: Transport) : CompositeCallbacks {
    private var scope: CoroutineScope? = null

    override fun accept(scope: CoroutineScope) {
        this.scope = scope
        transport.attach(scope)
    }

    override suspend fun awaitFlush() {
        transport.flush()
    }

    override fun clear() {
        scope?.launch { transport.close() }
    }

    override fun play() = AppLogger.log("LocalAudio Can't Play")

    override suspend fun getText(scope: CoroutineScope): String? {
        transport.flush()
        return transport.getId()
    }
}
