/*
 * Bottom sheet variant of ActivityPopupWindow that draws under the system bars and, instead of
 * dimming the activity, paints the root background and animates the content in.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import com.blankj.utilcode.util.BarUtils
import com.telnevio.smartv3.R

open class BottomPopupWindow(activity: Activity) : ActivityPopupWindow(activity) {

    init {
        isClippingEnabled = false
        // Clipping is off so the root spans the status and navigation bars; this padding keeps
        // content out from under them.
        rootLayout.setPadding(0, BarUtils.getStatusBarHeight(), 0, BarUtils.getNavBarHeight())
    }


    override fun showAtBottom(anchor: View) {
        super.showAtBottom(anchor)
        // 不让窗口变暗，改用根布局背景色作遮罩
        WindowUtils.setBackgroundAlpha(mActivity, 1f)
        rootLayout.setBackgroundResource(R.color.popup_root_bg_color)
        val action = AnimationUtils.loadAnimation(mActivity, R.anim.pop_bottom_show_2)
        contentContainer.startAnimation(action)
    }

}
