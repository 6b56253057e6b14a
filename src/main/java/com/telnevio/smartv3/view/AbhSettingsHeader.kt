/*
 * Header row for a settings group that toggles its checked state when clicked. The init block
 * inflates the layout and fills the title and description from XML attributes. Each setChecked
 * call updates the title and checkbox and enables or disables every AbhSettingsItem that shares
 * its parent. It then calls mListener. The header must already sit inside a ViewGroup parent
 * before setChecked runs.
 */
package com.telnevio.smartv3.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import com.telnevio.smartv3.R
import skin.support.widget.SkinCompatLinearLayout

class AbhSettingsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SkinCompatLinearLayout(context, attrs, defStyle) {

    val tvTitle: TextView
    private val descriptionView: TextView
    val checkEnabled: CheckBox

    // Guards against re-entrant listener notification
    private var notifying = false
    /**
     * The init block never copies this into checkEnabled, so the checkbox keeps its layout state
     * until the first setChecked call.
     */
    private var checked = true
    /**
     * The Java setter is renamed because the default setMListener name would clash with the
     * explicit setMListener function below.
     */
    @set:JvmName("assignMListener")
    var mListener: ((Boolean) -> Unit)? = null

    fun setMListener(listener: ((Boolean) -> Unit)?) {
        mListener = listener
    }

    var mDescription: String = ""
        set(description) {
            field = description
            descriptionView.text = description
        }

    var mDescriptionColor: Int = Color.BLACK
        set(descriptionColor) {
            field = descriptionColor
            descriptionView.setTextColor(descriptionColor)
        }


    init {

        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.abh_settings_header, this, true)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.AbhSettingsHeader)

        val title = ta.getString(R.styleable.AbhSettingsHeader_abh_title) ?: ""
        val description = ta.getString(R.styleable.AbhSettingsHeader_abh_description) ?: ""

        tvTitle = findViewById(R.id.tv_title)
        tvTitle.text = title

        descriptionView = findViewById(R.id.tv_description)
        descriptionView.text = description
        // The row is hidden only when the attribute is empty. Later mDescription assignments
        // change the text but leave this visibility as it is.
        descriptionView.visibility = if (TextUtils.isEmpty(description)) View.GONE else View.VISIBLE

        checkEnabled = findViewById(R.id.check_enabled)

        ta.recycle()

        setOnClickListener { view -> onHeaderClick(this, view) }

    }

    private fun onHeaderClick(header: AbhSettingsHeader, view: View) {
        header.setChecked(!header.checked)
    }

    /**
     * The setter is renamed for Java because setChecked(boolean) already exists as an explicit
     * function.
     */
    @set:JvmName("assignChecked")
    var isChecked: Boolean
        get() = checked
        set(value) = setChecked(value)

    fun setChecked(checked: Boolean) {
        this.checked = checked
        tvTitle.isEnabled = checked
        checkEnabled.isChecked = checked

        // Enable or disable the sibling setting items along with the header
        val parent = parent as ViewGroup
        for (child in parent.children) {
            if (child is AbhSettingsItem) {
                child.isEnabled = checked
            }
        }

        // A listener that calls setChecked again from its own callback still updates the views. It
        // is not notified a second time, which stops the recursion.
        if (notifying) {
            return
        }
        notifying = true
        mListener?.invoke(this.checked)
        notifying = false
    }

}
