package com.telnevio.smartv3.util

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telnevio.smartv3.biz.voice.VoicePlayer
import com.telnevio.smartv3.model.ExternalKeyManager
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The assistant's Microsoft speech services, over their REST interfaces with the key the app's
 * server handed out (ExternalKeyManager.SPEECH_KEY: key and region): recognition of the audio
 * pushed between startRecognition and stopRecognition (16 kHz 16-bit mono PCM), text translation,
 * and speech of a text. Results reach the callers on the main thread.
 */
class MicrosoftSDKManage private constructor() {

    interface RecognitionCallback {
        fun onRecognized(text: String)
        fun onError(error: String)
    }

    private var app: Application? = null
    private var key = ""
    private var region = ""
    private var language = "zh-CN"
    private var recognitionCallback: RecognitionCallback? = null
    private var audio: ByteArrayOutputStream? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var generation = 0

    fun setKey(key: String) {
        this.key = key
    }

    fun setLanguage(language: String) {
        this.language = language
    }

    fun setup(app: Application) {
        this.app = app
        val stored = SpStore.developerSp.getString(ExternalKeyManager.SPEECH_KEY + "_" + ExternalKeyManager::class.java.name)
        region = try {
            Gson().fromJson(stored, ExternalKeyManager::class.java)?.second.orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    fun reset() {
        generation++
        audio = null
        recognitionCallback = null
    }

    fun startRecognition(callback: RecognitionCallback, tag: String) {
        AppLogger.log("$TAG startRecognition from $tag")
        recognitionCallback = callback
        audio = ByteArrayOutputStream()
    }

    fun pushAudio(bytes: ByteArray) {
        audio?.write(bytes)
    }

    /** Sends what was pushed to the recogniser; the text reaches the recognition callback. */
    fun stopRecognition() {
        val pcm = audio?.toByteArray() ?: return
        audio = null
        val callback = recognitionCallback ?: return
        val started = generation
        val url = "https://$region.stt.speech.microsoft.com/speech/recognition/conversation/cognitiveservices/v1"
        val request = AndroidNetworking.post(url)
            .addQueryParameter("language", language)
            .addHeaders("Ocp-Apim-Subscription-Key", key)
            .setContentType("audio/wav; codecs=audio/pcm; samplerate=16000")
            .addByteBody(pcm)
            .setPriority(Priority.HIGH)
            .setTag(TAG)
            .build()
        ThreadUtils.getIoPool().execute {
            val text = try {
                val response = request.executeForOkHttpResponse().okHttpResponse
                val body = response?.body?.string().orEmpty()
                response?.close()
                if (response?.isSuccessful == true) JSONObject(body).optString("DisplayText") else null
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (started != generation) return@post
                if (text.isNullOrEmpty()) callback.onError("recognition failed") else callback.onRecognized(text)
            }
        }
    }

    /** Translates [text] into [target] (a Microsoft language code); an empty text on failure. */
    fun translate(text: String, target: String, result: (String) -> Unit) {
        val started = generation
        val body = JsonArray().apply { add(JsonObject().apply { addProperty("Text", text) }) }
        val request = AndroidNetworking.post("https://api.cognitive.microsofttranslator.com/translate")
            .addQueryParameter("api-version", "3.0")
            .addQueryParameter("to", target)
            .addHeaders("Ocp-Apim-Subscription-Key", key)
            .addHeaders("Ocp-Apim-Subscription-Region", region)
            .setContentType("application/json")
            .addByteBody(body.toString().toByteArray())
            .setTag(TAG)
            .build()
        ThreadUtils.getIoPool().execute {
            val translated = try {
                val response = request.executeForOkHttpResponse().okHttpResponse
                val reply = response?.body?.string().orEmpty()
                response?.close()
                JSONArray(reply).getJSONObject(0).getJSONArray("translations").getJSONObject(0).getString("text")
            } catch (e: Exception) {
                ""
            }
            mainHandler.post { if (started == generation) result(translated) }
        }
    }

    /** Speaks [text] with the Microsoft voice [voiceName]. */
    fun speak(text: String, voiceName: String) {
        val context = app ?: return
        val started = generation
        val ssml = "<speak version='1.0' xml:lang='en-US'><voice name='$voiceName'>" +
            text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</voice></speak>"
        val request = AndroidNetworking.post("https://$region.tts.speech.microsoft.com/cognitiveservices/v1")
            .addHeaders("Ocp-Apim-Subscription-Key", key)
            .addHeaders("X-Microsoft-OutputFormat", "audio-16khz-32kbitrate-mono-mp3")
            .setContentType("application/ssml+xml")
            .addByteBody(ssml.toByteArray())
            .setTag(TAG)
            .build()
        ThreadUtils.getIoPool().execute {
            val audio = try {
                val response = request.executeForOkHttpResponse().okHttpResponse
                val bytes = response?.takeIf { it.isSuccessful }?.body?.bytes()
                response?.close()
                bytes
            } catch (e: Exception) {
                null
            } ?: return@execute
            val file = File(context.cacheDir, "voice/microsoft_tts.mp3").apply {
                parentFile?.mkdirs()
                writeBytes(audio)
            }
            mainHandler.post { if (started == generation) VoicePlayer.play(file.path) }
        }
    }

    /** Drops the answers still on their way and the speech playing. */
    fun stop() {
        generation++
        VoicePlayer.stop()
    }

    companion object {
        private const val TAG = "AIManager MicrosoftSDKManage"

        @JvmStatic
        val instance: MicrosoftSDKManage by lazy { MicrosoftSDKManage() }
    }
}
