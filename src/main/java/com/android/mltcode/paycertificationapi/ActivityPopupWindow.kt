/*
 * Full-screen popup over an activity: a root layout fills the window and holds a content container
 * placed by gravity, and taps on the root dismiss it while cancelOnTouchOutside is true. The show
 * methods place the window, pass 0.6f to WindowUtils.setBackgroundAlpha, hide the soft keyboard
 * from the anchor, then fire onShow. On dismissal the listener passes 1f back before onDismiss
 * runs. Callers put their views into contentContainer before showing.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.annotation.IdRes
import com.blankj.utilcode.util.KeyboardUtils

open class ActivityPopupWindow(var mActivity: Activity) : PopupWindow(mActivity) {

    var onShow: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    val rootLayout = FrameLayout(mActivity)
    val contentContainer = FrameLayout(mActivity)

    /**
     * Focus and outside touch are switched together; the root click listener also reads this flag,
     * so false makes the popup ignore taps around the content.
     */
    var cancelOnTouchOutside: Boolean = true
        set(value) {
            field = value
            if (value) {
                this.isFocusable = true
                this.isOutsideTouchable = true
            } else {
                this.isFocusable = false
                this.isOutsideTouchable = false
            }
        }
    var gravity = Gravity.BOTTOM//位置
    init {
        rootLayout.addView(contentContainer, FrameLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Read once here, after the property above is set to BOTTOM; assigning gravity later
            // does not move the container.
            gravity = this@ActivityPopupWindow.gravity
        } )
        rootLayout.setOnClickListener {
            if (cancelOnTouchOutside) {
                dismiss()
            }
        }
        // Clickable so taps on the content are consumed here and never reach the root listener
        // that dismisses.
        contentContainer.isClickable = true
        contentView = rootLayout
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        isFocusable = true
        isOutsideTouchable = true

        setBackgroundDrawable(BitmapDrawable(mActivity.resources, null as? Bitmap))
        setOnDismissListener {
            WindowUtils.setBackgroundAlpha(this.mActivity, 1f)
            onDismiss?.invoke()
        }
    }

    fun showOnContent() {
        showAtBottomById(android.R.id.content)
    }

    open fun showAtBottom(anchor: View) {
        try {
            // Skips showing on a finishing activity; any exception while showing is printed, and
            // onShow is then not called.
            if (!mActivity.isFinishing) {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
                WindowUtils.setBackgroundAlpha(mActivity, 0.6f)
                KeyboardUtils.hideSoftInput(anchor)
                onShow?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun showAtCenter(anchor: View) {
        try {
            if (!mActivity.isFinishing) {
                // Integer y offset from centre; a 400 px anchor gives -200 + 50 = -150, lifting
                // the window.
                showAtLocation(anchor, Gravity.CENTER, 0, -anchor.height / 2 + anchor.height / 8)
                WindowUtils.setBackgroundAlpha(mActivity, 0.6f)
                KeyboardUtils.hideSoftInput(anchor)
                onShow?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun showAtAnchorTop(anchor: View) {
        showAtLocation(anchor, Gravity.TOP, 0, anchor.top)
        WindowUtils.setBackgroundAlpha(mActivity, 0.6f)
        KeyboardUtils.hideSoftInput(anchor)
        onShow?.invoke()
    }

    fun showAtTopById(@IdRes anchor: Int) {
        // The !! throws if the activity has no view with this id.
        val view = mActivity.findViewById<View>(anchor)!!
        showAtAnchorTop(view)
    }
    fun showAtBottomById(@IdRes id: Int) {
        val parent = mActivity.findViewById<View>(id)!!
        showAtBottom(parent)
    }
}
