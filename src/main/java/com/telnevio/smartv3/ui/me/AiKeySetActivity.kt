/*
 * Edits the OpenAI key kept in user preferences under OPENAI_KEY. initView prefills the field with
 * the stored key. onSave trims the input. An empty key is stored directly and the screen closes. A
 * non-empty key is checked by VoiceManager.openAiCheck first, and it is saved and the screen
 * closed only on a success response.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ResultCallback
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.VoiceManager

class AiKeySetActivity : BaseActivity() {
    private val rootView by lazy { findViewById<View>(R.id.root_view) }
    private val etContent by lazy { findViewById<EditText>(R.id.et_content) }
    override fun init(bundle: Bundle?) {

    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.ai_key_set)
        val aiKey = SpStore.getUserSp().getString("OPENAI_KEY")
        if (aiKey != null) {
            etContent.setText(aiKey)
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_ai_key_set
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onSave(view: View) {
        val content = etContent.text?.toString()?.trim()
        // Null or blank input is stored without a check.
        if (TextUtils.isEmpty(content)) {
            SpStore.getUserSp().put("OPENAI_KEY", content)
            finish()
        } else {
            // The non-null assertion holds because isEmpty already covered null.
            VoiceManager.openAiCheck(content!!, object : ResultCallback<String> {
                // On error nothing is saved and the screen stays open.
                override fun handleError(error: String) {

                }

                override fun handleResponse(t: String) {
                    SpStore.getUserSp().put("OPENAI_KEY", content)
                    finish()
                }
            }, this, rootView)
        }
    }
}
