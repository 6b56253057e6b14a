/*
 * Shows a web page for a translation record and shares that record's shareUrl as plain text
 * through the system chooser. The URL object comes from mArg3 in init, and every share path reads
 * it. Sharing happens automatically two seconds after initView, from the title icon handler, or
 * from a page script.
 */
package com.telnevio.smartv3.otherdevice.charge

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ColorResolver
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AITranslationUrl
import com.telnevio.smartv3.ui.me.WebViewActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebTranslationActivity : WebViewActivity() {

    /**
     * Set in init from mArg3; if it is read before init runs, a lateinit error is thrown.
     */
    lateinit var mAITranslationUrl: AITranslationUrl

    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }
    private val mTitleLayout by lazy { findViewById<View>(R.id.abh_title) }

    override fun init(bundle: Bundle?) {
        // The cast throws if mArg3 is null or is not an AITranslationUrl.
        mAITranslationUrl = mArg3 as AITranslationUrl
        AppLogger.instance.log("WebTranslationActivity $mAITranslationUrl ")

    }

    override fun initView() {
        mTitleLayout.visibility= View.GONE
        super.initView()
        abhTitleRight.visibility= View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.call_share_icon)
        abhTitleRight.imageTintList = ColorResolver.getColorStateList(this, R.color.text_color)
        // Open the share chooser automatically shortly after the page is shown
        lifecycleScope.launch {
            // The coroutine belongs to lifecycleScope, so leaving the activity before the 2000 ms
            // delay ends cancels the automatic share.
            delay(2000)
            share()
        }
    }

    private fun share() {
        // The chooser lets the user pick any app that accepts plain text for the URL.
        val intent = Intent(Intent.ACTION_SEND);
        intent.type = "text/plain";
        intent.putExtra(Intent.EXTRA_TEXT, mAITranslationUrl.shareUrl);
        startActivity(Intent.createChooser(intent, "share url"));
    }

    override fun layoutId(): Int {
        return R.layout.activity_translation_call_web
    }

    fun onTitleRightClick(view:View){
        share()
    }

    /**
     * A page can call this only after the object is registered with the WebView. Such calls arrive
     * on a WebView thread, not the main thread.
     */
    @JavascriptInterface
    fun sharePage(){
        share()
    }
}
