/*
 * Bottom popup with one text field, an optional title, a dismiss action and a confirm action. Init
 * inflates the layout into contentContainer, then routes the editor's Done key and the second
 * action to confirm and the first action to dismiss. Title visibility follows titleRes or title,
 * whichever was set last.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.R

class EditPopup(activity: Activity, layoutRes: Int = R.layout.pop_edit) : BottomPopupWindow(activity) {

    /**
     * Zero hides the title; any other value is used as a string resource id.
     */
    var titleRes:Int = 0
        set(value) {
            field = value
            if (value == 0) {
                oTitle.visibility = View.GONE
            } else {
                oTitle.visibility = View.VISIBLE
                oTitle.setText(field)
            }
        }

    var title:String = ""
        set(value) {
            field = value
            if (TextUtils.isEmpty(value)) {
                oTitle.visibility = View.GONE
            } else {
                oTitle.visibility = View.VISIBLE
                oTitle.text = field
            }
        }

    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            oEdit.inputType = value
        }

    /**
     * The field only records the last value assigned; text typed by the user is read from oEdit,
     * not from here.
     */
    var inputText:String = ""
        get() = field
        set(value) {
            field = value
            oEdit.setText(value)
        }

    val oTitle: TextView
    val oEdit: EditText

    /**
     * Receives the current text; returning false keeps the popup open with the text intact.
     */
    var validator:((String)->Boolean)? = null

    init {
        isClippingEnabled = true
        LayoutInflater.from(mActivity).inflate(layoutRes, contentContainer)
        oTitle = contentContainer.findViewById(R.id.tv_title)
        oEdit = contentContainer.findViewById(R.id.edt)
        rootLayout.setPadding(0, 0, 0, 0)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        oEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                confirm()
            }
            false
        }
        contentView.findViewById<View>(R.id.action1).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<View>(R.id.action2).setOnClickListener {
            confirm()
        }
    }

    fun confirm() {
        // Clears the field only on acceptance; a null validator accepts anything.
        if (validator == null || validator!!.invoke(oEdit.text?.toString() ?: "")) {
            oEdit.setText(null)
            dismiss()
        }
    }
}
