/*
 * Shows a dialog with a free time value that the caller sets through setFreeTime before showing
 * it. The value is written into the layout once the views exist, and tapping the confirm row only
 * dismisses the dialog.
 */
package com.telnevio.smartv3.dialog

import com.android.mltcode.paycertificationapi.DialogWindowHelper
import com.telnevio.smartv3.databinding.DialogGiftTranslationTimeBinding
import com.telnevio.smartv3.dialog.base.BaseDialogFragment

class GiftTranslationDialogFragment : BaseDialogFragment<DialogGiftTranslationTimeBinding>(DialogGiftTranslationTimeBinding::inflate) {

    private var freeTime: Int = 0

    override fun configureDialog() {
        setDialogAttr {
            DialogWindowHelper.applyWindowStyle(this)
            this.setCancelable(true)
            DialogWindowHelper.applyInsets(this)
            DialogWindowHelper.applyAnimation(this)
        }
    }

    override fun initData() {
        super.initData()
        binding.freeTimeValueTv.text = freeTime.toString()
    }

    override fun initListener() {
        binding.giftTranslationConfirmRl.setOnClickListener {
            dismiss()
        }
    }

    fun setFreeTime(time: Float) {
        // The Float is truncated toward zero, so 12.9 shows as 12 and any value below 1 shows as
        // 0.
        freeTime = time.toInt()
    }
}
