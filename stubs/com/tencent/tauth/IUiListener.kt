// Stand-in for the QQ open SDK's result listener (no registry serves the SDK).
package com.tencent.tauth

interface IUiListener {
    fun onComplete(obj: Any?)

    fun onError(e: UiError)

    fun onCancel()

    fun onWarning(code: Int)
}
