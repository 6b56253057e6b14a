/*
 * Result record for a session; only sessionId is required, and the nullable fields default to -1
 * or an empty string.
 */
package com.android.mltcode.paycertificationapi

data class SparkChainRtasrData(
    val status: Int? = -1,
    val data: String? = "",
    val sessionId: String,
    val originText: String? = "",
    val translationText: String? = "",
    val translateStatus: Int? = -1

) {
    /**
     * The printed label reads SparkChainRTASRData, not the class name.
     */
    override fun toString(): String {
        return "SparkChainRTASRData(status=$status, data=$data, sessionId=$sessionId, originText=$originText, translationText=$translationText, translateStatus=$translateStatus)"
    }
}
