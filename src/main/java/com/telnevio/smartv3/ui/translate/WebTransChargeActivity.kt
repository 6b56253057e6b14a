package com.telnevio.smartv3.ui.translate

import android.os.Bundle
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.me.WebViewActivity

/** The translation-time order page whose address comes in the extra "url". */
class WebTransChargeActivity : WebViewActivity() {

    override fun layoutId() = R.layout.activity_translate_charge_web

    override fun init(savedInstanceState: Bundle?) {
        mArg0 = intent.getStringExtra("url")
    }
}
