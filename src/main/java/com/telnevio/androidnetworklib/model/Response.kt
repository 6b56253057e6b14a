package com.telnevio.androidnetworklib.model

/**
 * The server's reply to a request: {"code":200,"message":"success","data":...}. Code 200 means
 * success; any other code is an error that message describes.
 */
class Response<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null

    /** Code 200: the request succeeded. */
    val isSuccess: Boolean get() = code == 200

    override fun toString(): String = "Response(code=$code, message=$message, data=$data)"
}
