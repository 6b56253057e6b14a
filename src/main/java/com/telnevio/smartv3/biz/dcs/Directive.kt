/*
 * Pairs a Header that names the directive with the PlayPayload it carries.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class Directive(val header: Header, val payload: PlayPayload) : JsonFieldContainer(), Serializable
