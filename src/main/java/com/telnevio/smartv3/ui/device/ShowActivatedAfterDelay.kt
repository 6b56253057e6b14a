/*
 * After a 300 ms pause, hides the loading popup, shows the activated tip and disables btnActive.
 */
package com.telnevio.smartv3.ui.device

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import kotlinx.coroutines.delay

internal suspend fun WeChatPayActivity.showActivatedAfterDelay() {
    delay(300)
    dismissLoadPopup()

    ToastUtils.showLong(R.string.activated_tip)
    btnActive.setText(R.string.activated_tip)
    btnActive.isEnabled = false
}
