/*
 * Holds a continue flag, sync key and count, all required because none has a default.
 */
package com.telnevio.smartv3.biz.wx.data

import com.telnevio.smartv3.model.JsonFieldContainer
import java.io.Serializable

data class WxSnsSync(
    val ContinueFlag: Int,
    val SnsSyncKey: String,
    val SnsCount: Int

) : JsonFieldContainer(), Serializable
