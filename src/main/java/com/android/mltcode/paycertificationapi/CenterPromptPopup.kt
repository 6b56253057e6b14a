/*
 * Shows a prompt popup on top of BottomPopupWindow, with a title, a content text and a close
 * control inflated from a layout into contentContainer. Each title or content property setter
 * stores its value and updates the matching view right away, hiding the view when the value is
 * empty, zero or null. The content setters all share one TextView, so the last one assigned wins.
 * showAtCenter marks the prompt as shown in OrderManager before displaying it, and clears that
 * flag if showing throws.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager

open class CenterPromptPopup(
    activity: Activity,
    layoutResId: Int = R.layout.pop_center_prompt
) :
    BottomPopupWindow(activity) {
    private val closeView: View
    private val titleView: TextView
    private val contentView: TextView

    init {

        // Touches outside do not close the popup, so the close view wired below is the user's way
        // to dismiss it.
        setDismissOnOutsideTouch(false)
        // The layout passed in must contain the three ids looked up next, because each is stored
        // in a non-null property.
        LayoutInflater.from(this.hostActivity).inflate(layoutResId, contentContainer)
        closeView = contentContainer.findViewById(R.id.pop_center_prompt_closure)
        titleView = contentContainer.findViewById(R.id.pop_center_prompt_img_title)
        contentView = contentContainer.findViewById(R.id.pop_center_prompt_img_content)
        closeView.setOnClickListener { dismiss() }
    }

    /**
     * Initial values of these properties are not pushed to the views; only later assignments run
     * the setters.
     */
    var titleColor: Int = Color.BLACK
        set(value) {
            field = value
            titleView.setTextColor(value)
        }

    /**
     * Shares titleView with titleRes, so whichever of the two is assigned last decides the shown
     * title.
     */
    var title: String = ""
        set(value) {
            field = value
            if (TextUtils.isEmpty(value)) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.text = field
            }
        }

    var contentGravity: Int? = Gravity.CENTER
        set(value) {
            field = value
            // The setter needs a non-null value to apply to the view.
            contentView.gravity = value!!
        }

    var titleRes: Int = 0
        set(value) {
            field = value
            if (value == 0) {
                titleView.visibility = View.GONE
            } else {
                titleView.visibility = View.VISIBLE
                titleView.setText(field)
            }
        }

    var contentSpannable: SpannableStringBuilder? = null
        set(value) {
            field = value
            if (value == null) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.text = field!!
            }
        }

    var contentRes: Int? = null
        set(value) {
            field = value
            if (value == null) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.setText(field!!)
            }
        }

    var content: String? = null
        set(value) {
            field = value
            if (value == null) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
                contentView.text = field!!
            }
        }

    /**
     * Places the window with Gravity.BOTTOM at offset 0,0, keeps the background alpha at 1.0,
     * tints the root layout, hides the soft keyboard from anchor and then calls onShowListener.
     * The prompt flag is set before the finishing check, so it stays true even when nothing is
     * shown.
     */
    override fun showAtCenter(anchor: View) {
        try {
            OrderManager.setPromptShown(true)
            if (!hostActivity.isFinishing) {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
                WindowUtils.setBackgroundAlpha(hostActivity, 1.0f)
                rootLayout.setBackgroundResource(R.color.popup_root_bg_color)
                KeyboardUtils.hideSoftInput(anchor)
                onShowListener?.invoke()
            }

        } catch (e: Exception) {
            // An exception while showing resets the prompt flag and is only printed.
            OrderManager.setPromptShown(false)
            e.printStackTrace()
        }
    }
}
