/*
 * Handles a tap on a watch face item. Unless the purchase check fails, the tap leads to one of
 * three outcomes. Member-only faces open the account page when ads are off. Free, paid,
 * limited-time-free or member faces sync to the device once BLE is connected. Any other face gets
 * a new order and its payment page opens in a web view. Before syncing or paying, the code copies
 * dialId, position, device slot, button and item into the fragment's mCur* fields, so the fragment
 * still has the target once control leaves this method.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import android.content.Intent
import android.os.Bundle
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.HintPopup
import com.android.mltcode.paycertificationapi.PayStatusUtil
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.ui.device.dial.DialPickerPopup
import com.telnevio.smartv3.ui.device.dialpay.confirmDialPurchase
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity
import com.telnevio.smartv3.view.ProgressButtonV2

    /**
     * Runs as an extension so it can read and write PayOnlineMoveFragment's fields; both sync
     * paths dereference progressButton with !!, so a caller reaching them must pass a non-null
     * button.
     */
    internal suspend fun PayOnlineMoveFragment.initItemClick(
        item: WatchFaceCategoryV2,
        dialId: Int,
        position: Int,
        progressButton: ProgressButtonV2?
    ) {
        // On a failed check nothing else runs: JL-platform devices get HintPopup over the content,
        // others a long toast.
        if (!confirmDialPurchase()) {
            if (DeviceStatus.isJlPlatform()) {
                HintPopup(mActivity).showOnContent()
            } else {
                ToastUtils.showLong(R.string.dial_error_failure_2_2)
            }
            return
        }
        // With ads shown this branch is skipped, and a member face (memberAttr "1") then takes the
        // sync branch below, which also accepts it.
        if (item.memberAttr == "1" && !AndroidVersionConfig.shouldShowAds()) {
            val url = OrderManager.accountUrl(code = OrderManager.getAccountId())
            // Same extras layout as the order page below: URL in mArg0, 2 in mArg1, null mArg2 and
            // mArg3.
            val bundle = Bundle()
            bundle.putString("mArg0", url)
            bundle.putInt("mArg1", 2)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            val intent = Intent(activity, GoogleWebViewActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
            return
        }
        // The currency decides which price counts: with usesDollar true, dollar 0.0 makes the face
        // free even if amount is 5.0.
        val price = if (AndroidVersionConfig.usesDollar()) item.dollar else item.amount
        if (price == 0.0f || PayStatusUtil.isPaid(item.payStatus) || item.limitFreeFlag || item.memberAttr == "1") {
            // 已支付
            BleActionGuard.runIfConnected {
                (mActivity as BaseActivity).disableOrientation()
                if (DeviceStatus.supportsWatchFace()) {
                    // Returning here stops a second tap from stacking another picker while one is
                    // still open.
                    if (dialPickerPopup?.isShowing == true) {
                        return@runIfConnected
                    }
                    // The lambda receives the device slot picked in the popup; it goes into
                    // mCurSyncDevicePosition with the other mCur* fields before syncDial starts.
                    dialPickerPopup = DialPickerPopup(mActivity, mDialIds, 0) {
                        mCurSyncDialId = dialId
                        mCurSyncPosition = position
                        mCurSyncDevicePosition = it
                        mCurProgressButton = progressButton
                        mCurItem = item
                        syncDial(dialId, position, it, progressButton!!, item)
                    }
                    dialPickerPopup?.showAtBottom(recyclerView)
                } else {
                    // Without watch-face support there is no picker, so slot 0 is the target.
                    mCurSyncDialId = dialId
                    mCurSyncPosition = position
                    mCurSyncDevicePosition = 0
                    mCurProgressButton = progressButton
                    mCurItem = item
                    syncDial(dialId, position, 0, progressButton!!, item)
                }
            }
        } else {
            // 未支付
            OrderManager.createOrder("WatchFace", item.id.toString(), mActivity) {
                // A null result means no order was created, and the user only sees the failure
                // toast.
                if (it != null) {
                    mCurSyncDialId = dialId
                    mCurSyncPosition = position
                    mCurSyncDevicePosition = 0
                    mCurProgressButton = progressButton
                    mCurItem = item
                    orderNum = it.orderNum
                    // orderNum and needPayDialog stay set on the fragment after the payment page
                    // is started.
                    needPayDialog = true

                    val url = OrderManager.orderUrl(orderNum, "WatchFace")
                    val bundle = Bundle()
                    bundle.putString("mArg0", url)
                    bundle.putInt("mArg1", 2)
                    bundle.putParcelable("mArg2", null)
                    bundle.putSerializable("mArg3", null)
                    val intent = Intent(activity, GoogleWebViewActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)

                } else {
                    ToastUtils.showLong(getString(R.string.fail_order))
                }
            }
        }
    }
