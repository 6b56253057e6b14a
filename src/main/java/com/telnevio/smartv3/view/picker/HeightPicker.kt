/*
 * Lets the user pick a body height on wheels, either as whole centimetres on one wheel beside a
 * unit label or as feet and inches on two wheels, and reports picks as centimetres through
 * mListener. setUnit fills the wheels for the chosen mode, setHeight turns a centimetre value into
 * wheel positions, and the wheel listeners turn positions back into centimetres. Both directions
 * go through heightValues, which holds positions as offsets from the minimum rather than heights.
 * The wheels get their items only in setUnit, and setHeight reads the unit, so setUnit is called
 * before setHeight.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.ItemSelectionListener
import com.android.mltcode.paycertificationapi.NumberUtils
import com.android.mltcode.paycertificationapi.UnitConverter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.WheelView.WheelView

/**
 * The !! on context means a null context throws during construction.
 */
class HeightPicker @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context!!, attrs, defStyle) {
    /**
     * MIN_HEIGHT_CM is evaluated once, when the class is initialized, so the edit-mode flag is
     * read only at that moment.
     */
    companion object {
        private const val MIN_FEET = 3
        // A fixed lower bound is used while rendering in the layout editor
        private val MIN_HEIGHT_CM = if (ColorResolver.isEditMode) 108 else AndroidVersionConfig.minHeightCm()
        private const val MAX_HEIGHT_CM = 218

        private const val MAX_FEET = 7
     }

    var mListener: ((Float) -> Unit)? = null

    private val feetWheel: WheelView
    private val inchWheel: WheelView
    private val unitLabel: TextView
    /**
     * Index 0 holds the first wheel's position, which is centimetres above MIN_HEIGHT_CM or feet
     * above MIN_FEET. Index 1 holds inches, 0 to 11, and is used only in feet mode.
     */
    private val heightValues = IntArray(2)

    /**
     * 0 selects centimetres; any other value selects feet and inches.
     */
    private var unit = 0

    fun setUnit(unit: Int) {
        this.unit = unit
        if (unit == 0) {
            val heights = (MIN_HEIGHT_CM..MAX_HEIGHT_CM).map { it.toString() }
            feetWheel.setItems(heights)
            feetWheel.disableLoop()
            inchWheel.visibility = View.GONE
            unitLabel.visibility = View.VISIBLE
        } else {
            // Position p on the feet wheel means p + 3 feet, so 3′ to 7′ map to positions 0 to 4.
            val feetList = (MIN_FEET..MAX_FEET).map { "$it′" }
            feetWheel.setItems(feetList)
            feetWheel.disableLoop()
            val inchList = (0..11).map { "$it″" }
            inchWheel.setItems(inchList)
            inchWheel.disableLoop()
            inchWheel.visibility = View.VISIBLE
            unitLabel.visibility = View.GONE
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_height_picker, this, true)
        feetWheel = findViewById(R.id.wv1)
        inchWheel = findViewById(R.id.wv2)
        unitLabel = findViewById(R.id.tv_picker_unit)
        initWheels()
    }

    private fun initWheels() {
        feetWheel.setListener(FeetWheelListener())
        inchWheel.setListener(InchWheelListener())
    }

    fun setHeight(height: Float) {
        if (unit == 0) {
            // With a minimum of 108, a height of 170 gives position 62, and picking position 62
            // later reports 170.
            heightValues[0] = NumberUtils.floatToInt(height - MIN_HEIGHT_CM)
            feetWheel.setInitPosition(heightValues[0])
        } else {
            val feetInches = UnitConverter.centimetersToFeetInches(height)
            // A conversion result of 5 feet 7 inches gives positions 2 and 7.
            heightValues[0] = feetInches[0] - MIN_FEET
            heightValues[1] = feetInches[1]
            feetWheel.setInitPosition(heightValues[0])
            inchWheel.setInitPosition(heightValues[1])
        }
    }

    fun setVisibleCount(count: Int) {
        feetWheel.setVisibleCount(count)
        inchWheel.setVisibleCount(count)
    }

    /**
     * Subclasses store their wheel's new position in heightValues before calling super, so the
     * height reported here already includes that change.
     */
    open inner class HeightChangeListener : ItemSelectionListener {
        @CallSuper
        override fun onItemSelected(position: Int) {
            if (unit == 0) {
                mListener?.invoke(heightValues[0] + MIN_HEIGHT_CM.toFloat())
            } else {
                mListener?.invoke(UnitConverter.feetInchesToCentimeters(heightValues[0] + MIN_FEET, heightValues[1]))
            }
        }
    }

    inner class FeetWheelListener : HeightChangeListener() {
        override fun onItemSelected(position: Int) {
            heightValues[0] = position
            super.onItemSelected(position)
        }
    }

    inner class InchWheelListener : HeightChangeListener() {
        override fun onItemSelected(position: Int) {
            heightValues[1] = position
            super.onItemSelected(position)
        }
    }
}
