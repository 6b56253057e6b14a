/*
 * Top-level model pairing a list of DcsStruct entries with one DcsTts record.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class DcsData(val dcs: List<DcsStruct>, val tts: DcsTts) : JsonFieldContainer(), Serializable
