/*
 * Identifies a directive by its namespace and name strings inside Directive.
 */
package com.telnevio.smartv3.biz.dcs

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class Header(val namespace: String, val name: String) : JsonFieldContainer(), Serializable
