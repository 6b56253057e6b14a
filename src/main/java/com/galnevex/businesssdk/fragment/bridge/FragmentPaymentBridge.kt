package com.galnevex.businesssdk.fragment.bridge

import android.content.Context
import com.galnevex.businesssdk.fragment.FragmentCallback
import com.galnevex.businesssdk.fragment.HaobaiBridgeManager
import com.galnevex.businesssdk.utils.Logger

/**
 * Payment requests of the Fragment mode: the host does the payment; the request goes to it through
 * the "onPaymentRequested" event, which PaymentManager hands to its PaymentListeners.
 */
class FragmentPaymentBridge(
    private val context: Context,
    private val bridgeManager: HaobaiBridgeManager
) {
    fun initialize() {}

    fun requestPayment(payContent: String, listenPackageId: String, callback: FragmentCallback<Boolean>?) {
        if (payContent.isEmpty()) {
            callback?.onError("支付内容不能为空")
            return
        }
        Logger.d("FragmentPaymentBridge", "requestPayment: $payContent, packageId=$listenPackageId")
        bridgeManager.notifyEvent("onPaymentRequested", payContent, listenPackageId)
        callback?.onSuccess(true)
    }

    fun release() {}
}
