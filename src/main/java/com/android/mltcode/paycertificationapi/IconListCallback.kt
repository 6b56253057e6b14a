/*
 * Adapts the icon-list callback to a ResponseHandler. Each result is logged, then passed on to
 * handleError or handleResponse; a null list is passed through unchanged.
 */
package com.android.mltcode.paycertificationapi

import com.tenmeter.smlibrary.entity.SMIconListParent
import com.tenmeter.smlibrary.listener.IIconCallback

class IconListCallback(private val callback: ResponseHandler<List<SMIconListParent>>) : IIconCallback {
    override fun onError(s: String?) {
        GameLogger.log("GameStoreManager getIconLists -> onError = $s")

        // A null message is replaced, so handleError always receives a non-null string.
        callback.handleError(s ?: "null error")
    }

    override fun onSuccessFul(list: List<SMIconListParent>?) {
        GameLogger.log("GameStoreManager getIconLists -> list = ${list?.size}")

        callback.handleResponse(list)
    }
}
