/*
 * Reacts to OpusManager state changes. On completion it converts the PCM that the file callbacks
 * appended to VoiceManager.mPcmFile into VoiceManager.mWavFile, then starts the chat completion.
 * On error it reports a speech recognition error.
 */
package com.telnevio.smartv3.biz.voice

import android.media.AudioFormat
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.PcmToWavConverter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString

@Suppress("DEPRECATION")
class OldRecordPacketJlStateCallback : OpusManager.OnStateCallback {
    override fun onStart() {
        AppLogger.log("AIManager VoiceManager mOpusManager -> onStart")
    }

    override fun onComplete(outFilePath: String) {
        AppLogger.log("AIManager VoiceManager mOpusManager -> onComplete: $outFilePath")

        // The converter reads mPcmFile as 16000 Hz mono 16-bit PCM. It runs before
        // oldOpenAiChatCompletion, so mWavFile is already written when that call starts.
        PcmToWavConverter(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT).convert(VoiceManager.mPcmFile.path, VoiceManager.mWavFile.path)

        VoiceManager.oldOpenAiChatCompletion()
    }

    override fun onError(code: Int, message: String) {
        AppLogger.log("AIManager VoiceManager mOpusManager -> onError: code = $code, message = $message")

        VoiceManager.sendError(R.string.speech_recognition_error.getResString())
    }
}
