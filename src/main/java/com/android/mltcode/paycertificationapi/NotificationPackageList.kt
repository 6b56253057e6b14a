package com.android.mltcode.paycertificationapi

/**
 * Apps whose notifications the listener forwards only under their own switch
 * (notification_<package>), even when every app is mirrored: the chat apps the app also relays
 * through its own bridges (WeChat: WxManager, WhatsApp: WAManager).
 */
object NotificationPackageList {
    private val INDEPENDENT_PACKAGES = setOf("com.tencent.mm", "com.whatsapp")

    fun getIndependentPackages(): Set<String> = INDEPENDENT_PACKAGES
}
