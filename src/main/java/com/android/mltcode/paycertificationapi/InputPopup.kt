/*
 * A bottom popup with a text field and two colour boxes, white and black, used to enter text and
 * pick a background colour. The init block inflates the given layout into the container from
 * BottomPopupWindow, finds the field and boxes, and wires their listeners. The keyboard's Done
 * action and the action2 view both go through submit, which passes the text and the chosen colour
 * to onConfirm. The popup is cleared and dismissed unless that callback returns false.
 */
package com.android.mltcode.paycertificationapi

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.telnevio.smartv3.R

class InputPopup constructor(
    activity: Activity,
    layoutRes: Int = R.layout.share_card_pop_edit
) : BottomPopupWindow(activity) {

    /**
     * Returning false keeps the popup open with its text; true or a null callback lets submit
     * clear the field and dismiss.
     */
    var onConfirm: ((text: String, bgColor: Int) -> Boolean)? = null

    /**
     * The setter writes into editText, so the text shows at once; the initial "" goes straight to
     * the backing field and does not reach the view.
     */
    var inputText: String = ""
        set(value) {
            field = value
            editText.setText(value)
        }

    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            editText.inputType = value
        }

    /**
     * Holds Color.WHITE or Color.BLACK after a box is tapped, and -1 until then, even though the
     * white box starts out drawn as selected.
     */
    var selectedMode = -1

    /**
     * Only IME_ACTION_DONE submits; returning false leaves the event to the default handling.
     */
    fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
            }
            return false
    }

    val editText: EditText

    init {
        // The root padding is cleared, and ADJUST_RESIZE lets the window resize when the keyboard
        // appears.
        this.isClippingEnabled = true
        rootLayout.setPadding(0, 0,0,0)
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        LayoutInflater.from(mActivity).inflate(layoutRes, contentContainer)
        editText = contentContainer.findViewById(R.id.edt)

        editText.setOnEditorActionListener { view: TextView, actionId: Int, event: KeyEvent? ->
            onEditorAction(view, actionId, event)//response enter
        }

        val whiteView = contentContainer.findViewById<View>(R.id.share_edit_white_view)
        val blackView = contentContainer.findViewById<View>(R.id.share_edit_black_view)
        // The white box starts out with the selection stroke, but selectedMode is not changed
        // here.
        setBoxStyle(whiteView, Color.WHITE, true)
        fun onWhiteSelected(view: View) {
            selectedMode = Color.WHITE
            setBoxStyle(whiteView, Color.WHITE, true)
            setBoxStyle(blackView, Color.BLACK, false)
        }
        whiteView.setOnClickListener { view -> onWhiteSelected(view) }

        fun onBlackSelected(view: View) {
            selectedMode = Color.BLACK
            setBoxStyle(whiteView, Color.WHITE, false)
            setBoxStyle(blackView, Color.BLACK, true)
        }
        blackView.setOnClickListener { view -> onBlackSelected(view) }
        contentContainer.findViewById<View>(R.id.action2).setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // With a null onConfirm, `null == false` is false, so the code goes on to clear and
        // dismiss. Only an explicit false return stops it.
        if (onConfirm?.invoke(editText.text?.toString() ?: "", selectedMode) == false) return
        editText.setText(null)
        dismiss()
    }

    @SuppressLint("ResourceAsColor")
    fun setBoxStyle(view: View, color: Int, selected: Boolean) {
        // A new drawable is built each time, so an unselected box loses any earlier stroke. The
        // stroke is 6 px wide.
        val gd = GradientDrawable()
        gd.setColor(color)
        if (selected) {
            gd.setStroke(6, Color.parseColor("#CF4000"))
        }
        view.background = gd
    }
}
