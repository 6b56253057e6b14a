/*
 * Bottom popup for entering a password through its own key panel or the soft keyboard. Every
 * Button in numberPanel appends its label to editText, except DEL, which removes the last
 * character. Editor action 6 and the action2 view both call confirm, which clears the field and
 * dismisses unless the validator rejects the text.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.telnevio.smartv3.R

/**
 *  Desciption: 密码输入键盘 自定义键盘
 */
class PasswordPopup(activity: Activity):BottomPopupWindow(activity){

    /**
     * Returning false keeps the popup open; null accepts any text.
     */
    var validator: ((text:String) -> Boolean)? = null
    val editText: EditText
    private var inputType = InputType.TYPE_CLASS_NUMBER
    val numberPanel: ViewGroup

    init {
        LayoutInflater.from(mActivity).inflate(R.layout.pop_password,contentContainer)

        editText = contentContainer.findViewById(R.id.edt)
        editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == 6){
                confirm()
            }
            // Returning false leaves the editor's default handling of the action in place.
            false
        }

        numberPanel = contentContainer.findViewById(R.id.number_panel)

        contentContainer.findViewById<View>(R.id.action2).setOnClickListener {
            confirm()
        }

        //自定义盘键盘
        for (i in 0 until numberPanel.childCount){
            val button = numberPanel.getChildAt(i)
            // Only direct Button children get listeners; other children are skipped.
            if (button is Button){
                button.setOnClickListener {
                    val number = button.text.toString()
                    if(number == "DEL"){
                        val et = editText.text
                        if (et.isNotEmpty()) {
                            // Example: 1234 becomes 123, and the shortened text is set back on the
                            // field.
                            et.delete(et.length - 1, et.length)
                            editText.setText(et)
                        }
                    } else {
                        editText.append(number)
                    }
                }
            }
        }
    }

    private fun confirm(){
        // Null text is passed as an empty string; with no validator the call yields null, which is
        // not false, so it confirms.
        if(validator?.invoke(editText.text?.toString() ?: "") != false){
            editText.setText(null)
            dismiss()
        }
    }

    fun setInputType(inputType:Int){
        this.inputType = inputType
        editText.inputType = inputType
    }

    fun getInputType() = inputType
}
