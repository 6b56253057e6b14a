/*
 * Adapts a plain byte-array lambda to the AudioCallback interface by forwarding every chunk.
 */
package com.telnevio.smartv3.ui.translate

import com.android.mltcode.paycertificationapi.AudioCallback

class AudioByteCallback(
    private val callback: (ByteArray) -> Unit,
) : AudioCallback {
    override suspend fun onAudio(bytes: ByteArray) {
        callback(bytes)
    }
}
