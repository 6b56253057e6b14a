/*
 * Holds a user's translation time and points balance. Every field has a default, so a payload with
 * missing keys still builds, and @Keep keeps the class from being stripped.
 */
package com.telnevio.smartv3.util.websocket.data

import androidx.annotation.Keep

@Keep
data class TranslationTime(
        val getPointFlag: Int? = 0,
        val points: Int? = 0,
        val translatedMin: Double? = 0.0,
        val translatedFree: Int? = 0,
        val macAdd:String?=null,
        val userId:Int=0,
        val freeMin  :Float=0f,//免费分钟数
        val totalBuyMin: Float = 0f,
        val buyMin:Float=0f,
        val freeList:List<TranslationFreeTimeEntity>?=null
)
