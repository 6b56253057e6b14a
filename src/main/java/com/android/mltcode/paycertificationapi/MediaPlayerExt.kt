/*
 * Starts playback and suspends until it completes or fails, releasing the player in every case,
 * including cancellation.
 */
package com.android.mltcode.paycertificationapi

import android.media.MediaPlayer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun MediaPlayer.awaitCompletion() {
    suspendCancellableCoroutine { cont ->
        setOnCompletionListener {
            release()
            cont.resume(Unit)
        }
        setOnErrorListener { _, _, _ ->
            release()
            cont.resume(Unit)
            // Returning true marks the error handled, so the completion listener is not also
            // called.
            true
        }
        cont.invokeOnCancellation {
            release()
        }
        start()
    }
}
