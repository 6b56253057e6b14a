package com.jieli.jl_bt_ota.model.base

/** Stand-in for JieLi's OTA library (jl_bt_ota): an error with its code and text. */
open class BaseError(var code: Int = 0, var subCode: Int = 0, var message: String? = null) {
    override fun toString() = "BaseError(code=$code, subCode=$subCode, message=$message)"
}
