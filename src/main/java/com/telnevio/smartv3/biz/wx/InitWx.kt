/*
 * Connects the shared instance only when an auth key is already stored; with no key, nothing
 * happens.
 */
package com.telnevio.smartv3.biz.wx

import android.text.TextUtils

suspend fun initWx() {
    val wxManager = instance
    val authKey = wxManager.authKey
    if (!TextUtils.isEmpty(authKey)) {
        wxManager.connect()
    }

}
