/*
 * Bundles an error code, its detail and a message, which toString prints in that order.
 */
package com.android.mltcode.paycertificationapi

data class ErrorInfo(
    val code: Int,
    val details: ErrorDetail,
    val msg: String
) {
    override fun toString(): String {
        return "ErrorInfo(code=$code, details=$details, msg=$msg)"
    }
}
