/*
 * Bottom popup where the user names and saves a translation recording, with the source language,
 * target language and time shown above an editable title. Callers set the three text properties
 * and submitCallback. The keyboard Done action and the save button both report the current title
 * through that callback.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString
import java.util.Date

class SaveTranslationPopup(activity: Activity) : BottomPopupWindow(activity) {
    val sourceLanguageView: TextView
    val targetLanguageView: TextView
    val timeView: TextView
    val editText: EditText

    /**
     * Each setter also writes its value into the matching TextView, so assignments made after
     * construction show at once.
     */
    var sourceLanguage: String = ""
        set(value) {
            field = value
            sourceLanguageView.text = value
        }

    var targetLanguage: String = ""
        set(value) {
            field = value
            targetLanguageView.text = value
        }

    var time: String = ""
        set(value) {
            field = value
            timeView.text = value
        }

    var submitCallback: ((title: String, showRecord: String) -> Unit)? = null

    init {
        isClippingEnabled = true
        rootLayout.setPadding(0, 0, 0, 0)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        // The layout is inflated into contentContainer, and every view lookup below goes through
        // the view returned here.
        val view = LayoutInflater.from(mActivity).inflate(R.layout.pop_save_translation, contentContainer)
        sourceLanguageView = view.findViewById(R.id.pop_translation_lan)
        targetLanguageView = view.findViewById(R.id.pop_translation_to_lan)
        timeView = view.findViewById(R.id.pop_translation_time)
        editText = view.findViewById(R.id.pop_save_edit)
        // The title starts as the current date in titleDateFormat, followed by a localized suffix,
        // and the user may edit it freely, even to empty.
        editText.setText(DateFormats.titleDateFormat().format(Date()) + getResString(R.string.pop_save_recording_title))
        // Done submits without dismissing, and returning false leaves the action to the default
        // IME handling.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitCallback?.invoke(editText.text.toString(), "")
            }
            false
        }
        // This button closes the popup without calling submitCallback.
        view.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        view.findViewById<View>(R.id.action2).setOnClickListener {
            submitCallback?.invoke(editText.text.toString(), "")
            dismiss()
        }
    }
}
