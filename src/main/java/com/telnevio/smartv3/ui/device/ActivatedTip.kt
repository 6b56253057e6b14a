/*
 * Suspending extension that waits 300 ms, closes the loading popup, shows the activated toast and
 * disables the activate button.
 */
package com.telnevio.smartv3.ui.device

import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import kotlinx.coroutines.delay

suspend fun WeChatPayActivity.showActivatedTip() {
  delay(300)
  dismissLoadPopup()
  ToastUtils.showLong(R.string.activated_tip)
  btnActive.setText(R.string.activated_tip)
  btnActive.isEnabled = false
}
