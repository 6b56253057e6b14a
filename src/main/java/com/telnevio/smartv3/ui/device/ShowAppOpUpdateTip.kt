/*
 * Shows a tip dialog over the app store screen's root view and closes it after five seconds. It
 * must be called from a coroutine, which stays suspended for that time.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import com.android.mltcode.paycertificationapi.MessageDialog
import com.android.mltcode.paycertificationapi.stringId
import com.telnevio.smartv3.R
import kotlinx.coroutines.delay

suspend fun AppStoreActivity.showAppOpUpdateTip(){
    MessageDialog(mContext).apply dialog@{
        setTitleResId(R.string.tip)
        setContentResId(stringId(R.string.app_stfore_ailed_to_transmission))
        setAction2(R.string.successful_confirm){
         true}
        show(null)
        showAt(findViewById<View>(R.id.root))
        // Close the tip automatically after five seconds if it is still shown
        delay(5000)
        // If the coroutine is cancelled during the delay, the delay throws and this dismissal is
        // skipped. The isShowing check avoids dismissing a dialog that is already closed.
        if(this@dialog.isShowing){
            this@dialog.dismiss()
        }
    }
}
