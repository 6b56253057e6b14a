/*
 * Holds the logid, text and tts_optional strings; DcsData carries one beside its directive list.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class DcsTts(val logid: String, val text: String, val tts_optional: String) : JsonFieldContainer(),
    Serializable
