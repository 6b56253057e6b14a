/*
 * Runs one guide slide that pairs the classic Bluetooth device whose address is held in BleCache.
 * Tapping the set button shows a loading popup and starts a classic connection. A receiver
 * registered in init and removed in onDestroy watches bond-state changes and ACL disconnects, then
 * either finishes the step or counts a failure. bondFailedTime is shared by the receiver, the
 * slide callbacks, initView and onSetClick; after three unbonded results the page switches to
 * re-pair mode and the activity's next button reads ignore.
 */
package com.telnevio.smartv3.ui.device.guide

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceChecks
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.ReceiverRegistrar
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

class ClassicPairGuide2Fragment : BaseGuideFragment() {

    private val tvHighTip: TextView by lazy { mView.findViewById(R.id.tv_high_tip) }

    /**
     * Set to true once pairing succeeds or is given up; nothing in this class sets it back to
     * false.
     */
    var canSwipe = false

    /**
     * Counts BOND_NONE results for the cached classic address and is never reset here, so once it
     * reaches BOUND_MAX_TIME the page stays in re-pair mode.
     */
    private var bondFailedTime = 0
    private val BOUND_MAX_TIME = 3

    /**
     * For example, after three failed bonds, coming back to this slide labels next as ignore;
     * otherwise it reads next.
     */
    override fun onSlideSelected() {
        val activity = getAppGuideActivity() ?: return
        if (bondFailedTime >= BOUND_MAX_TIME) {
            activity.next.setText(R.string.ignore)
        } else {
            activity.next.setText(R.string.next)
        }
    }

    /**
     * Restores the label so that later slides do not keep the ignore text.
     */
    override fun onSlideDeselected() {
        getAppGuideActivity()?.next?.setText(R.string.next)
    }



    private val mBluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent == null) return
            val action = intent.action ?: return
            AppLogger.log("BluetoothReceiver onReceive intent -> $intent")
            when (action) {
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device =
                        intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // Bond changes for any other device are ignored.
                    if (device != null && device.address == BleCache.mClassicAddress) {
                        val bondState = device.bondState
                        AppLogger.log("BluetoothReceiver onReceive ACTION_BOND_STATE_CHANGED -> device = $device, bondState = $bondState, bondFailedTime = $bondFailedTime")
                        if (bondState == BluetoothDevice.BOND_BONDED) {
                            mLoadingPopup?.dismiss()
                            btnSet.visibility = View.INVISIBLE
                            doPairDone(true)
                        } else if (bondState == BluetoothDevice.BOND_NONE) {
                            mLoadingPopup?.dismiss()
                            // The first and second failures only dismiss the popup, leaving the
                            // set button available for another try; the third reaches 3 and gives
                            // up.
                            bondFailedTime++
                            if (bondFailedTime >= BOUND_MAX_TIME) {
                                doPairDone(false)
                                btnSet.setText(R.string.re_pair)
                                tvHighTip.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // Dismisses the popup on any device's disconnect, with no address check.
                BluetoothDevice.ACTION_ACL_DISCONNECTED-> {
                    mLoadingPopup?.dismiss()
                }
            }
        }
    }

    /**
     * Both outcomes unlock swiping; paired false lets the user skip the step.
     */
    private fun doPairDone(paired: Boolean) {
        canSwipe = true
        if (paired) {
            EventTracker.track("bind_stage_change", false)
        }
        getAppGuideActivity()?.apply {
            setSwipe(true)
            if (paired) {
                next.setText(R.string.next)
            } else {
                next.setText(R.string.ignore)
            }
        }
    }

    /**
     * Returns null when hosted by another activity, so activity-specific calls are skipped.
     */
    private fun getAppGuideActivity(): AppGuideActivity? =
        if (mActivity is AppGuideActivity) mActivity as AppGuideActivity else null

    override fun init(bundle: Bundle?) {
        ReceiverRegistrar.registerReceiver(mActivity, mBluetoothReceiver, IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }, ContextCompat.RECEIVER_EXPORTED)
    }

    override fun initView() {
        super.initView()
        ivPic.setImageResource(R.drawable.pic_guide_classice_pair)
        tvTitle.setText(R.string.guide_classic_pair_title)
        // Same-address devices get a plain tip, with a separate one for the HOS case; others get
        // the two-part styled tip.
        tvTip.text = if (DeviceStatus.isSameAddress()) {
            if (DeviceChecks.isHos()) {
                getString(R.string.guide_classic_pair_new_hos_tip)
            } else {
                getString(R.string.guide_classic_pair_new_tip)
            }
        } else {
            getTip(R.string.guide_classic_pair_tip, R.string.guide_classic_pair_tip_2)
        }

        // The failure count lives on the fragment, so a re-created view keeps re-pair mode.
        if (bondFailedTime >= BOUND_MAX_TIME) {
            tvHighTip.visibility = View.VISIBLE
            btnSet.setText(R.string.re_pair)
        } else {
            tvHighTip.visibility = View.GONE
            btnSet.setText(R.string.pairing)
        }

        // Consume the back key while the loading popup is showing
        btnSet.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && mLoadingPopup?.isShowing == true
        }

        // An existing classic bond completes the step at once and hides the button.
        if (BleConnector.isBoundClassic()) {
            btnSet.visibility = View.INVISIBLE
            doPairDone(true)
        } else {
            btnSet.visibility = View.VISIBLE
        }
    }

    private var mLoadingPopup: LoadPopup? = null
    override fun onDestroy() {
        super.onDestroy()
        mActivity.unregisterReceiver(mBluetoothReceiver)
    }

    private fun tipColor() =
        "grey"

    /**
     * Converts newlines in both strings to <br> and puts the second tip in grey after a blank
     * line.
     */
    private fun getTip(tipResId: Int, tip2ResId: Int): Spanned = Html.fromHtml(
        getString(tipResId).replace("\n", "<br>") +
                "<br><br><font color = ${tipColor()}>" + getString(tip2ResId).replace(
            "\n",
            "<br>"
        ) + "</font>"
    )

    override fun onSetClick() {
        // Focus lets btnSet's key listener see the back key while the popup is shown.
        btnSet.isFocusableInTouchMode = true
        btnSet.requestFocus()
        // In re-pair mode, tapping set clears the need-connect flag and finishes the activity
        // instead of connecting.
        if (bondFailedTime >= BOUND_MAX_TIME) {
            EventTracker.trackEvent("REBIND")
            getAppGuideActivity()?.setNeedConnectClassic(false)
            mActivity.finish()
        } else {
            // The popup is created once and reused on later taps.
            if (mLoadingPopup == null)
                mLoadingPopup = LoadPopup(mActivity)
            mLoadingPopup?.showOnContent()
            BleConnector.connectClassic()
        }
    }
}
