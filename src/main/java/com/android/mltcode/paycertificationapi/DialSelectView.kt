/*
 * Builds a bottom popup menu for choosing a dial. The layout named by
 * DeviceStatus.dialBackgroundLayout is inflated into the inherited contentContainer, and the
 * bottom button and six dial images are looked up once, at construction.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import com.telnevio.smartv3.R

/**
 * 功能描述:表盘选择菜单
 */

class DialSelectView (activity: Activity):BottomPopupWindow(activity) {
    val bottomButton: Button
    val dialSelect0: ImageView
    val dialSelect1: ImageView
    val dialSelect2: ImageView
    val dialSelect3: ImageView
    val dialSelect4: ImageView
    val dialSelect5: ImageView

    init {
        // Inflation must come before the lookups below. Each cast fails if an id is missing or has
        // another widget type.
        LayoutInflater.from(mActivity).inflate(DeviceStatus.dialBackgroundLayout, contentContainer)
        bottomButton = contentContainer.findViewById(R.id.btn_bottom) as Button
        dialSelect0 = contentContainer.findViewById(R.id.dialSelect0) as ImageView
        dialSelect1 = contentContainer.findViewById(R.id.dialSelect1) as ImageView
        dialSelect2 = contentContainer.findViewById(R.id.dialSelect2) as ImageView
        dialSelect3 = contentContainer.findViewById(R.id.dialSelect3) as ImageView
        dialSelect4 = contentContainer.findViewById(R.id.dialSelect4) as ImageView
        dialSelect5 = contentContainer.findViewById(R.id.dialSelect5) as ImageView
    }

}
