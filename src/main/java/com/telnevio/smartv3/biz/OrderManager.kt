package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.telnevio.smartv3.network.Api
import com.valrevia.smable3.component.BleCache

/**
 * The app's orders (AI benefit, memberships, paid watch faces) as pages of the app's web front.
 * This first version holds what the health reports call: the URL of the order page.
 */
object OrderManager {

    /**
     * The order page for the signed-in user and the bound watch: [path] under [baseUrl] (the web
     * front, Api.BASE_URL without "kotlinweb"), with the order number when there is one. Values are
     * joined as they are, e.g. ".../orderMember/#/selectMember?identity=ID&mac=AABBCCDDEEFF&pid=2".
     */
    fun buildOrderUrl(
        orderNum: String = "",
        baseUrl: String = Api.BASE_URL.replace("kotlinweb", ""),
        path: String = if (AndroidVersionConfig.isEnglish()) "orderMember/#/selectMemberEn" else "orderMember/#/selectMember",
    ): String {
        val url = baseUrl + path +
            "?identity=" + AndroidVersionConfig.getIdentity() +
            "&mac=" + BleCache.mBleAddress.replace(":", "") +
            "&pid=2"
        return if (orderNum.isEmpty()) url else "$url&orderNum=$orderNum"
    }
}
