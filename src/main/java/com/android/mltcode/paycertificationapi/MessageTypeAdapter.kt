/*
 * Gson adapter that parses one JSON object into a tree, decides which of five delegates fits, and
 * hands the whole tree to it. It only reads, and writing is refused.
 */
package com.android.mltcode.paycertificationapi

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class MessageTypeAdapter(
    private val sttAdapter: TypeAdapter<*>,
    private val ttsAdapter: TypeAdapter<*>,
    private val errorAdapter: TypeAdapter<*>,
    private val audioEndAdapter: TypeAdapter<*>,
    private val pingPongAdapter: TypeAdapter<*>
) : TypeAdapter<Any>() {

    override fun read(`in`: JsonReader): Any? {
        val jsonElement = JsonParser.parseReader(`in`)  // 将 JsonReader 转换为 JsonElement
        // A top-level array or primitive throws here, because only objects are accepted.
        val jsonObject = jsonElement.asJsonObject

        // A missing "type" key gives null and falls through to the field-based checks below.
        val type = jsonObject.get("type")?.asString

        return when (type) {
            "stt" -> sttAdapter.fromJsonTree(jsonElement)
            "tts" -> ttsAdapter.fromJsonTree(jsonElement)
            "error" -> errorAdapter.fromJsonTree(jsonElement)
            else -> {
                // 其他类型
                when  {
                    // Without a recognised type, an "audio_end" key selects that delegate, and
                    // anything else, e.g. {"type":"ping"}, goes to pingPongAdapter.
                    jsonObject.has("audio_end") -> audioEndAdapter.fromJsonTree(jsonElement)
                    else -> pingPongAdapter.fromJsonTree(jsonElement)
                }
            }
        }
    }
    override fun write(out: JsonWriter?, value: Any?) {
        throw UnsupportedOperationException("Not supported")
    }
}
