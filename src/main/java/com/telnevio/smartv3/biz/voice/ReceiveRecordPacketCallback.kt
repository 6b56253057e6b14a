/*
 * Reacts to OpusManager recording states. When recording completes, translation starts if it is
 * supported and both source and target languages are set; otherwise the recording is converted
 * from PCM to WAV. Errors send a speech-recognition error to the device.
 */
package com.telnevio.smartv3.biz.voice

import com.android.mltcode.paycertificationapi.AppLogger
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getStringById

class ReceiveRecordPacketCallback : OpusManager.OnStateCallback {
    override fun onStart() {
        AppLogger.log("AIManager VoiceManager mOpusManager -> onStart")
    }

    override fun onComplete(outFilePath: String) {
        AppLogger.log("AIManager VoiceManager mOpusManager -> onComplete: $outFilePath")
        // A value of -1 in either language field sends the recording down the WAV path;
        // outFilePath itself is only logged.
        if (VoiceManager.isSupportAIVoiceTranslation() && VoiceManager.mLanguage != -1 && VoiceManager.mToLanguage != -1) {
            VoiceManager.sendAISparkChainTranslation()
        } else {
            VoiceManager.pcmToWav()
        }
    }

    override fun onError(code: Int, message: String) {
        AppLogger.log("AIManager VoiceManager mOpusManager -> onError: code = $code, message = $message")
        VoiceManager.sendError(getStringById(R.string.speech_recognition_error))
    }
}
