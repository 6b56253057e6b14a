/*
 * Shows a bottom popup that reports the progress of a task with tip, total, name and percentage
 * text, and keeps the screen on while it is open. The layout is inflated and attached to
 * contentContainer at construction, and each text property's setter writes straight into its view.
 * Setting progress moves the bar and also rewrites progressText as a percentage. showAtCenter adds
 * FLAG_KEEP_SCREEN_ON and dismiss clears it, so each show should be matched by a dismiss.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.telnevio.smartv3.R

class ProgressPopup2(mActivity: Activity): BottomPopupWindow(mActivity) {

    /**
     * Inflated in its initializer, which runs before init, so it exists when init attaches it and
     * looks up its child views.
     */
    var popupView: View = View.inflate(mActivity, R.layout.pop_language_update_progress, null)
    var tipTextView: TextView
    var totalProgressView: TextView
    var nameView: TextView
    var progressView: TextView
    var progressBar: ProgressBar

    init {
        contentContainer.addView(popupView)
        tipTextView = contentContainer.findViewById(R.id.tv_progress_tip)
        totalProgressView = contentContainer.findViewById(R.id.tv_total_progress)
        nameView = contentContainer.findViewById(R.id.tv_name)
        progressView = contentContainer.findViewById(R.id.tv_progress)
        progressBar = contentContainer.findViewById(R.id.pb_progress)
        // Touches outside the popup do not close it, so it stays until dismiss is called.
        cancelOnTouchOutside = false
    }

    /**
     * The initial null does not run the setter, so the views keep their layout text until a value
     * is assigned.
     */
    var tipText: String? = null
        set(value) {
            field = value
            tipTextView.text = value
        }
    var totalProgressText: String? = null
        set(value) {
            field = value
            totalProgressView.text = value
        }
    var nameText: String? = null
        set(value) {
            field = value
            nameView.text = value
        }
    var progressText: String? = null
        set(value) {
            field = value
            progressView.text = value
        }
    /**
     * For example, setting 42 moves the bar to 42 and sets progressText to "42%".
     */
    var progress: Int = 0
        set(value) {
            field = value
            progressBar.progress = value
            progressText = "$value%"
        }

    override fun showAtCenter(anchor: View) {
        try {
            mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Posted, so the margins are computed on a later pass of the message loop, once the
            // popup is shown and popupView has been measured.
            anchor.post { adjustPosition(anchor, this) }
            // The screen flag above is already added even when the activity is finishing and the
            // popup is not shown.
            if (!mActivity.isFinishing) {
                this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
                WindowUtils.setBackgroundAlpha(mActivity, 1f)
                rootLayout.setBackgroundResource(R.color.popup_root_bg_color)
                KeyboardUtils.hideSoftInput(anchor)
                onShow?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        // Centers the popup content vertically within the anchor's height.
        private fun adjustPosition(view: View, popup: ProgressPopup2) {
            // An anchor 800 px high with content 300 px high gives a bottom margin of 250; content
            // taller than the anchor gives a negative margin.
            val margin = (view.height - popup.popupView.height) / 2
            // The cast fails with a ClassCastException unless popupView sits in a FrameLayout.
            val lp = popup.popupView.layoutParams as FrameLayout.LayoutParams
            lp.bottomMargin = margin
            lp.leftMargin = SizeUtils.dp2px(10f)
            lp.rightMargin = SizeUtils.dp2px(10f)
            popup.popupView.requestLayout()
        }
    }

    /**
     * A mutable record of every displayed value plus whether the popup is showing.
     */
    data class ProgressState(
        var isShow: Boolean,
        var tipText: String,
        var totalProgressText: String,
        var nameText: String,
        var progressText: String,
        var progress: Int
    )

}
