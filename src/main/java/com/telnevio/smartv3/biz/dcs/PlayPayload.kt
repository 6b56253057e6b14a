/*
 * Directive payload holding the AudioItem, which in turn wraps a Stream.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class PlayPayload(val audioItem: AudioItem) : JsonFieldContainer(), Serializable
