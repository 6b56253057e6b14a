/*
 * Handles a sync tap on one dial by picking one of several outcomes. If dial payment is not ready,
 * it only shows a low-storage popup or a failure toast. A member dial opens the order page in a
 * web view, unless members are free. A dial that is free, already paid, free for a limited time or
 * a member dial is sent to the device over BLE. Any other dial first gets a watch-face order and
 * then opens its payment page. Before a sync or a payment page starts, the dial id, position,
 * device slot, progress button and item are written onto the fragment.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.android.mltcode.paycertificationapi.DialFlags
import com.android.mltcode.paycertificationapi.DialSpaceLowPopup
import com.android.mltcode.paycertificationapi.FeatureFlags
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.isPaid
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.ui.device.dial.DialPickerPopup
import com.telnevio.smartv3.ui.device.dialpay.isDialPayReady
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity
import com.telnevio.smartv3.view.ProgressButtonV2

/**
 * 单枚表盘同步动作：会员表盘跳转会员页面，免费、已付费或会员表盘同步到设备，其余表盘创建订单并跳转支付页面。
 */
internal class ItemSyncAction(
    private val fragment: PayOnlineMoveFragment,
    private val item: WatchFaceCategoryV2,
    private val dialId: Int,
    private val position: Int,
    private val progressButton: ProgressButtonV2,
) {
    /**
     * The checks run in order: readiness first, then member status, then price, and the method
     * returns early only when the readiness check fails.
     */
    suspend fun execute() {
        if (!isDialPayReady()) {
            // This runs only when payment is not ready, and the storage flag decides between the
            // popup and the generic toast.
            if (DialFlags.isStorageLow()) {
                DialSpaceLowPopup(fragment.mActivity).showOnContent()
            } else {
                ToastUtils.showLong(R.string.dial_error_failure_2_2)
            }
            return
        }

        // 先检查会员
        if (item.memberAttr == "1" && !FeatureFlags.isMemberFree()) {
            // The member page is opened with no current-sync state stored on the fragment.
            val url = OrderManager.buildOrderUrl()
            val bundle = Bundle().apply {
                putString("mArg0", url)
                // These extras match the payment page below: the URL in mArg0, 2 in mArg1, and
                // null in mArg2 and mArg3.
                putInt("mArg1", 2)
                putParcelable("mArg2", null)
                putSerializable("mArg3", null)
            }
            val intent = Intent(fragment.activity, GoogleWebViewActivity::class.java).apply {
                putExtras(bundle)
            }
            fragment.startActivity(intent)
        } else {
            // The price field is picked by the dollar flag. For example, with useDollarPrice()
            // true, dollar = 1.99f and amount = 0f, the dial is not treated as free.
            val value = if (FeatureFlags.useDollarPrice()) item.dollar else item.amount
            // A member dial reaches this test only when members are free, since the earlier branch
            // catches it otherwise, so here it syncs without payment.
            if (value == 0f || item.payStatus.isPaid() || item.limitFreeFlag || item.memberAttr == "1") {
                // free, paid or member dial
                BleActionGuard.runIfConnected { _ ->
                    (fragment.mActivity as BaseActivity).disableOrientation()
                    if (DialFlags.isMultiDialPicker()) {

                        // If a picker is already showing, this returns without creating a second
                        // popup, so repeated taps do not stack pickers.
                        if (fragment.dialPickerPopup?.isShowing == true) return@runIfConnected


                        // The picker gets the fragment's dial id list and 0, and the callback
                        // keeps this item's values until the user picks a slot.
                        fragment.dialPickerPopup = DialPickerPopup(
                            fragment.mActivity,
                            fragment.mDialIds,
                            0,
                            DialPickerSyncCallback(fragment, dialId, position, progressButton,item)
                        )
                        fragment.dialPickerPopup?.showAtBottom(fragment.recyclerView)
                    } else {
                        fragment.mCurSyncDialId = dialId
                        fragment.mCurSyncPosition = position
                        // Without the multi-dial picker, the dial always goes to device slot 0.
                        fragment.mCurSyncDevicePosition = 0
                        fragment.mCurProgressButton = progressButton
                        fragment.mCurItem = item
                        fragment.syncDial(dialId, position, 0, progressButton, item)
                    }
                }
            } else {
                // The order is created for the item id as a string, under the type "WatchFace",
                // which is also passed to orderUrl.
                val guid = item.id.toString()
                val activity: Activity = fragment.mActivity
                OrderManager.createOrder("WatchFace", guid, activity) { order ->
                    if (order != null) {
                        // This state is saved before the payment page opens, using slot 0 as in
                        // the single-slot sync path.
                        fragment.mCurSyncDialId = dialId
                        fragment.mCurSyncPosition = position
                        fragment.mCurSyncDevicePosition = 0
                        fragment.mCurProgressButton = progressButton
                        fragment.mCurItem = item
                        fragment.orderNum = order.orderNum
                        fragment.needPayDialog = true

                        // The URL is built from the orderNum stored just above, so that assignment
                        // must come first.
                        val url = OrderManager.orderUrl(
                            fragment.orderNum,
                            "WatchFace"
                        )
                        val bundle: Bundle = Bundle().apply {
                            putString("mArg0", url)
                            putInt("mArg1", 2)
                            putParcelable("mArg2", null)
                            putSerializable("mArg3", null)
                        }
                        val intent = Intent(fragment.activity, GoogleWebViewActivity::class.java).apply {
                            putExtras(bundle)
                        }
                        fragment.startActivity(intent)
                    } else {
                        // A null order leaves all current-sync fields and orderNum unchanged and
                        // only shows a toast.
                        ToastUtils.showLong(fragment.getString(R.string.fail_order))
                    }
                }
            }
        }
    }
}
