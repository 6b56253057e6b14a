package com.telnevio.smartv3.biz

import android.app.Activity
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.telnevio.smartv3.model.AccountCreateOrder
import com.telnevio.smartv3.model.OrderContentData
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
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
        baseUrl: String = getOrderBaseUrl(),
        path: String = if (AndroidVersionConfig.isEnglish()) "orderMember/#/selectMemberEn" else "orderMember/#/selectMember",
    ): String {
        val url = baseUrl + path +
            "?identity=" + AndroidVersionConfig.getIdentity() +
            "&mac=" + BleCache.mBleAddress.replace(":", "") +
            "&pid=2"
        return if (orderNum.isEmpty()) url else "$url&orderNum=$orderNum"
    }

    /** The web front the order pages are under: Api.BASE_URL without "kotlinweb". */
    fun getOrderBaseUrl(): String = Api.BASE_URL.replace("kotlinweb", "")

    const val CREATE_URL = "/order/create"
    const val DETAIL_URL = "/order/detail"

    /** The payment page of order [orderNum] of [orderType] (e.g. "WatchFace"). */
    fun orderUrl(orderNum: String, orderType: String): String =
        buildOrderUrl(orderNum, path = "orderDetail/#/orderDetail") + "&orderType=" + orderType

    /**
     * Orders [guid] of [orderType] for the signed-in user; [onResult] gets the new order, or null
     * when the server refused it.
     */
    fun createOrder(orderType: String, guid: String, activity: Activity, onResult: (AccountCreateOrder?) -> Unit) {
        NetWorkUtils.post(CREATE_URL, mapOf(
            Api.IDENTITY to AndroidVersionConfig.getIdentity(),
            Api.ORDER_TYPE to orderType,
            Api.ORDER_ELE_ID to guid,
            "macAddress" to BleCache.mBleAddress.replace(":", ""),
        ), CreateOrderCallback(onResult))
    }

    /** Whether order [orderNum] is paid, as the server has it (false when it cannot be asked). */
    fun getOrderStatus(orderNum: String, callback: (Boolean) -> Unit) {
        NetWorkUtils.post<OrderContentData>(DETAIL_URL, mapOf(
            Api.IDENTITY to AndroidVersionConfig.getIdentity(),
            Api.ORDER_NUM to orderNum,
        ), OrderStatusCallback(callback))
    }
}
