/*
 * Parses each streamed chat line as JSON and republishes it to AIManager.callback as an AIAnswer
 * tagged with functionType. A "response" line carries plain answer text, and a "dcs" line carries
 * TTS text plus directives; either one reaches DcsTtsPlayer only while AIManager.isOnline() holds.
 * AIManager.segmentLength is shared state that doubles each time it triggers a TTS segment. Any
 * parse failure reports the raw line as an error.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AISettings
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.ResultCallback
import com.google.gson.Gson
import com.telnevio.smartv3.biz.dcs.DcsData
import com.telnevio.smartv3.biz.dcs.ResponseData
import com.telnevio.smartv3.biz.voice.DcsTtsPlayer
import com.telnevio.smartv3.biz.voice.VoicePlayer
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIFunctionType
import com.valrevia.smable3.component.BleConnector
import org.json.JSONObject

class DuserStreamChatCallback(private val functionType: AIFunctionType) : ResultCallback<String> {
    override fun handleError(error: String) {
        // Within this class TTS is started only online, so playback is stopped only online; the
        // error is forwarded in both cases.
        if(AIManager.isOnline()){
            DcsTtsPlayer.stop()
        }
        Logger2.log("AIManager duserStreamChat -> error:$error")
        AIManager.callback?.handleError(error)
    }

    override fun handleResponse(line: String?) {
        Logger2.log("AIManager duserStreamChat line -> $line")
        try {
            var audioUrl = ""
            val responseJson = JSONObject(line)
            val type = responseJson.getString("type")
            // getString and getInt throw when a key is missing, which sends the line to the catch
            // block.
            val ended = responseJson.getInt("ended")
            if (type == "response") {
                val data = responseJson.getJSONObject("data").toString()
                val response = Gson().fromJson(data, ResponseData::class.java)
                val text = response.answer
                val aiResponse = AIAnswer(functionType, text, ended)
                AIManager.callback?.handleResponse(aiResponse)
                // The final chunk always goes to TTS and returns, so the segment check below is
                // skipped.
                if (ended == 1 && AIManager.isOnline()) {
                    DcsTtsPlayer.play(text, play = false, push = AISettings.isStreaming(), onComplete = null, onError = null,"duserStreamChat")
                    return
                }
                if (AISettings.isStreaming() && AIManager.isOnline()) {
                    if (text.length > AIManager.segmentLength) {
                        // Doubling makes the next segment wait for more text. With segmentLength
                        // 50, a 60-character answer triggers TTS and raises the limit to 100, so
                        // nothing more is spoken until the text is longer than 100.
                        AIManager.segmentLength += AIManager.segmentLength
                        // 调用TTS
                        DcsTtsPlayer.play(text, play = false, push = AISettings.isStreaming(), onComplete = null, onError = null,"duserStreamChat2")
                        return
                    }
                }
            } else if (type == "dcs") {
                val data = responseJson.getJSONObject("data").toString()
                val dcsData = Gson().fromJson(data, DcsData::class.java)
                Logger2.log("AIManager duserStreamChat dcsData -> $dcsData")
                val text = dcsData.tts.text
                val response = AIAnswer(functionType, text, ended,audioUrl)
                AIManager.callback?.handleResponse(response)
                // Unlike the response branch, the final chunk and a segment overflow share one
                // path here, and segmentLength doubles even when offline.
                if (ended == 1 || (AISettings.isStreaming() && text.length > AIManager.segmentLength)) {
                    AIManager.segmentLength += AIManager.segmentLength
                    BleConnector.disableStreamLog = true
                    if(AIManager.isOnline()){
                        val directive = dcsData.dcs.elementAtOrNull(0)?.directive
                        directive?.let {
                            if (it.header.name == "Play") {
                                // audioUrl is set before play, and the onComplete lambda reads the
                                // captured variable. VoicePlayer therefore starts this stream URL
                                // only when DcsTtsPlayer reports push as true.
                                audioUrl = it.payload.audioItem.stream.url
                                DcsTtsPlayer.play(text, play = false, push = AISettings.isStreaming(),
                                    onComplete = { push ->
                                        if (push) {
                                            VoicePlayer.play(audioUrl)
                                        }
                                    }, onError = null,"dcs1"
                                )
                            }else  {
                                DcsTtsPlayer.play(text, play = false, push = AISettings.isStreaming(), onComplete = null, onError = null,"dcs2")
                            }
                        } ?: let {
                            DcsTtsPlayer.play(text, play = false, push = AISettings.isStreaming(), onComplete = null, onError = null,"dcs3")
                        }
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Malformed JSON, missing keys or a failed Gson mapping all end up here; a null line
            // is reported as the literal "null".
            if (line == null) {
                Logger2.log("AIManager duserStreamChat -> error: ${"empty"}")
                AIManager.callback?.handleError("null")
            }else{
                AIManager.callback?.handleError(line)
            }
            DcsTtsPlayer.clearSegmentation()
        }
    }


}
