/*
 * Loads mArg0 once in initView, and a null mArg0 leaves the WebView blank. A subclass that sets
 * mArg0 in init gets its page loaded.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.webkit.WebView
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R

/** Shows the web page whose address comes in mArg0. */
open class WebViewActivity : BaseActivity() {

    private val webView by lazy { findViewById<WebView>(R.id.webView) }

    override fun layoutId() = R.layout.activity_web_view

    override fun init(savedInstanceState: Bundle?) {}

    override fun initView() {
        mArg0?.let { webView.loadUrl(it) }
    }
}
