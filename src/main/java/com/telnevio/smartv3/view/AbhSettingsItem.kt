/*
 * Settings row that shows a label and a value on the right. The value is a read-only text view, or
 * an EditText with a cached typeface when abh_right_editable is true. The init block reads the
 * attributes once and fixes editable. That flag then decides which view mRightText and rightText
 * read and write. setEnabled passes the state down to the child views, and AbhSettingsHeader uses
 * this to enable or disable its group.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.TypefaceCache
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.MyTypeface
import skin.support.widget.SkinCompatLinearLayout

class AbhSettingsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0) : SkinCompatLinearLayout(context, attrs, defStyle) {

    private val labelView: TextView
    private val valueView: TextView
    val edtValue: EditText
    private val enterIcon: ImageView
    /**
     * The separator lines are nullable, and the init block styles each one only when findViewById
     * returns a view.
     */
    private val topLine: View?
    private val bottomLine: View?
    private val editable: Boolean

    var mLeftText: String=""
        set(leftText) {
            field = leftText
            labelView.text = leftText
        }

    /**
     * Passes the enabled state to each child, so the label, value, edit field and icon all change
     * with the row and not just the container.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        labelView.isEnabled = enabled
        valueView.isEnabled = enabled
        edtValue.isEnabled = enabled
        enterIcon.isEnabled = enabled
    }


    /**
     * Uses only the view that editable selected in init. The hidden view keeps its initial text.
     */
    var mRightText: String
        get() = if (editable) {
            edtValue.text.toString()
        } else {
            valueView.text.toString()
        }
        set(value) {
            if (editable) {
                edtValue.setText(value)
            } else {
                valueView.text = value
            }
        }





    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.abh_settings_item_view, this, true)

        labelView = findViewById(R.id.tv_label)
        valueView = findViewById(R.id.tv_value)
        edtValue = findViewById(R.id.edt_value)
        enterIcon = findViewById(R.id.iv_enter)
        topLine = findViewById(R.id.top_line)
        bottomLine = findViewById(R.id.bottom_line)


        val ta = context.obtainStyledAttributes(attrs, R.styleable.AbhSettingsItem)

        val leftText = ta.getString(R.styleable.AbhSettingsItem_abh_left)?:""
        val rightText = ta.getString(R.styleable.AbhSettingsItem_abh_right)?:""
        // Read before the values are filled because it decides which value view receives
        // rightText. It defaults to read-only.
        editable = ta.getBoolean(R.styleable.AbhSettingsItem_abh_right_editable, false)

        topLine?.let {
            // Each separator shows unless its attribute is set to false.
            val showTopLine = ta.getBoolean(R.styleable.AbhSettingsItem_abh_top_visible, true)
            it.visibility = if (showTopLine) View.VISIBLE else View.GONE
        }
        bottomLine?.let {
            val showBottomLine = ta.getBoolean(R.styleable.AbhSettingsItem_abh_bottom_visible, true)
            it.visibility = if (showBottomLine) View.VISIBLE else View.GONE

        }

        mLeftText = leftText

        if (editable) {
            valueView.visibility=GONE
            edtValue.visibility=VISIBLE
            edtValue.typeface=TypefaceCache.loadMyTypeface(MyTypeface.PF_MEDIUM, context)

            edtValue.setText(rightText)
        } else {
            edtValue.visibility=View.GONE
            valueView.visibility=View.VISIBLE
            valueView.text = rightText
        }

        ta.recycle()
    }

    /**
     * Gives the same value as the mRightText getter, but without a setter.
     */
    val rightText: String
        get() = if (editable) {
            edtValue.text.toString()
        } else {
            valueView.text.toString()
        }
}
