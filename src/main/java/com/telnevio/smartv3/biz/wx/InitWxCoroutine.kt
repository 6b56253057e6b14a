/*
 * Resets the login only when a stored auth key is non-empty.
 */
package com.telnevio.smartv3.biz.wx

import android.text.TextUtils

internal fun initWxCoroutine() {
    if (!TextUtils.isEmpty(WxManager.getStoredAuthKey())) {
        WxManager.resetLogin()
    }
}
