/*
 * Shows a bottom popup of translation tips with two texts, an image, a "don't show again" check
 * box and a confirm button, all inflated into the shared content container. Property setters and
 * the setTipText methods push each value straight to its view while keeping a readable copy. The
 * close image dismisses the popup; no handler for the confirm button or check box is attached
 * here, so callers wire those through the public view fields.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R

class TranslationTipPopup(mActivity: Activity) : BottomPopupWindow(mActivity) {
    var closeImage: ImageView
    var tipText1View: TextView
    var tipText2View: TextView
    var dontShowCheckBox: AppCompatCheckBox
    var tipImageView: ImageView
    var confirmButton: Button

    var text1: String? = null
        private set

    var text2: String? = null
        private set

    var tipImageRes: Int? = null
        set(value) {
            field = value
            // Only non-null values may be assigned; null fails at the !! before reaching the view.
            tipImageView.setImageResource(value!!)
        }

    var checked: Boolean? = null
        set(value) {
            field = value
            dontShowCheckBox.isChecked = value!!
        }

    init {
        LayoutInflater.from(mActivity).inflate(R.layout.pop_tip_translation, contentContainer)
        closeImage = contentContainer.findViewById(R.id.img_close)
        tipText1View = contentContainer.findViewById(R.id.tv_tip_1)
        tipText2View = contentContainer.findViewById(R.id.tv_tip_2)
        dontShowCheckBox = contentContainer.findViewById(R.id.tip_check)
        tipImageView = contentContainer.findViewById(R.id.img_tip)
        confirmButton = contentContainer.findViewById(R.id.bt_tip)
        closeImage.setOnClickListener {
            dismiss()
        }
    }
    override fun showAtCenter(anchor: View) {
        try {
            // Showing over a finishing activity is skipped; any other failure is caught and
            // printed rather than thrown.
            if (!mActivity.isFinishing) {
                LogUtils.d("${anchor.height} ${rootLayout.height}")
                // Centers on the anchor and moves up a quarter of its height, e.g. an 800 px
                // anchor gives a y offset of -200.
                this.showAtLocation(anchor, Gravity.CENTER, 0, -anchor.height/4)
                WindowUtils.setBackgroundAlpha(mActivity, 0.6f)
                KeyboardUtils.hideSoftInput(anchor)
                onShow?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun setTipText1(tipText1: String?) {
        this.text1 = tipText1
        tipText1View.text = tipText1
    }

    fun setTipText2(tipText2: String?) {
        this.text2 = tipText2
        tipText2View.text = tipText2
    }
}
