/*
 * Wraps a single Stream as the audio item that a PlayPayload carries.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class AudioItem(val stream: Stream) : JsonFieldContainer(),Serializable
