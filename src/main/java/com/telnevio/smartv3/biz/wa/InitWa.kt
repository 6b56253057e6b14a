/*
 * Checks login status only when an auth token is already stored.
 */
package com.telnevio.smartv3.biz.wa

import android.text.TextUtils

/**
 * 初始化WA相关
 *
 */
fun initWa() {
    if(!TextUtils.isEmpty(WAManager.getStoredAuthToken())) {
        WAManager.checkLoginStatus()
    }
}
