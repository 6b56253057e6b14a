/*
 * Shows a full-screen tip whose button opens GoogleWebViewActivity with an order URL from
 * OrderManager and the value 2, then closes the tip.
 */
package com.telnevio.smartv3.ui.ai

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity

class AIBenefitExpiredTipActivity : BaseActivity() {
    override fun layoutId() = R.layout.activity_ai_benefit_expired_tip

    override fun init(bundle: Bundle?) {

    }

    override fun initView() {
        transparentNavBar()
        transparentStatusBar()
    }

    fun onBenefitExpiredBtn(view: View) {
        Bundle().run {
            putString("mArg0", OrderManager.buildOrderUrl())
            putInt("mArg1", 2)
            putParcelable("mArg2", null)
            putSerializable("mArg3", null)
            // Inside apply, this is the Intent, so this@run is needed to pass the Bundle filled
            // above as its extras.
            startActivity(Intent(this@AIBenefitExpiredTipActivity, GoogleWebViewActivity::class.java).apply { putExtras(this@run) })
            // Finishing after the launch takes the tip off the back stack, so Back from the web
            // view skips it.
            finish()
        }
    }
}
