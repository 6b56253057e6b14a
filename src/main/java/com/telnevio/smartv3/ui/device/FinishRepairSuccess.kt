/*
 * Marks the touch repair as finished: sets the finish flag, hides the loading popup, relabels the
 * bottom button and shows a success toast.
 */
package com.telnevio.smartv3.ui.device

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R

internal suspend fun finishRepairSuccess(touchRepairActivity: TouchRepairActivity) {
    touchRepairActivity.isFinishActivityType = true
    touchRepairActivity.mLoadPopup.dismiss()
    touchRepairActivity.mBtnBottom.setText(R.string.successful_confirm)
    ToastUtils.showShort(R.string.touch_repair__repair_success)
}
