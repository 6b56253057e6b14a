/*
 * Holds a single stream URL as a serializable subclass of JsonFieldContainer.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class Stream(val url: String) : JsonFieldContainer(), Serializable {
}
