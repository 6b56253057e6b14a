/*
 * Shows a progress popup for a language update that the user cannot cancel, and keeps the screen
 * on while it is showing. Callers push text and a percentage through the properties, whose setters
 * write straight into the inflated views. show positions the content once the anchor has been laid
 * out, and dismiss clears the screen-on flag.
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

class LanguageUpdatePopup(activity: Activity): BaseDialog(activity) {
    var layoutView: View = View.inflate(activity, R.layout.pop_language_update_progress, null)

    /**
     * This must run before the view lookups below, because Kotlin runs initializers in declaration
     * order and the views are only findable once the layout is attached to container.
     */
    init {
        container.addView(layoutView)
    }

    var progressTipView: TextView =container.findViewById(R.id.tv_progress_tip)
    var totalProgressView: TextView =container.findViewById(R.id.tv_total_progress)
    var nameView: TextView = container.findViewById(R.id.tv_name)
    var progressView: TextView = container.findViewById(R.id.tv_progress)
    var progressBar: ProgressBar = container.findViewById(R.id.pb_progress)
    var physicalServiceProgress: String? = null
        set(value) {
            field = value
            progressTipView.text = value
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
     * Setting 45 moves the bar to 45 and, through progressText, shows "45%".
     */
    var progress: Int = 0
        set(value) {
            field = value
            progressBar.progress = value
            progressText = "$value%"
        }
    init {
        setCancelable(false)
    }

    override fun show(anchor: View) {
        try {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Positioning is posted so that it runs after layout, when the anchor and content
            // heights are measured rather than zero.
            anchor.post {
                layoutContentCentered(anchor, this)
            }
            if (activity.isFinishing) {
                return
            }
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
            WindowUtils.setBackgroundAlpha(activity, 1f)
            rootLayout.setBackgroundResource(R.color.popup_root_bg_color)
            KeyboardUtils.hideSoftInput(anchor)
            onShow?.invoke()
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Clearing the flag lets the screen time out normally again once the popup is gone.
     */
    override fun dismiss() {
        super.dismiss()
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    companion object {

        // Centres the content vertically within the anchor and adds side margins.
        @JvmStatic
        fun layoutContentCentered(anchor: View, popup: LanguageUpdatePopup) {
            val height = anchor.height
            // For an anchor 1000 px tall and content 400 px tall, the bottom margin is (1000 -
            // 400) / 2 = 300 px.
            val bottomMargin = (height - popup.layoutView.height) / 2
            // The cast requires the content's parent to be a FrameLayout; any other parent throws
            // ClassCastException here.
            val lp = popup.layoutView.layoutParams as FrameLayout.LayoutParams
            lp.bottomMargin = bottomMargin
            lp.leftMargin = SizeUtils.dp2px(10f)
            lp.rightMargin = SizeUtils.dp2px(10f)
            popup.layoutView.requestLayout()
        }
    }
    /**
     * Holds the popup's visibility, each displayed text and the progress value, with one field per
     * view.
     */
    data class State(
        var isShow: Boolean,
        var tv_progress_tip: String,
        var tv_total_progress: String,
        var tv_name: String,
        var tv_progress: String,
        var progress: Int,
    )

}
