/*
 * Wraps one Directive, forming a single element of the dcs list in DcsData.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class DcsStruct(val directive: Directive) : JsonFieldContainer(), Serializable
