/*
 * A pair of wheels that each offer the 130 values 65 to 194 and report both current values
 * together. Each wheel's listener turns the selected position into a value by adding minValue and
 * stores it, then the shared ValueListener base calls mListener with both values. setValues goes
 * the other way, storing the values and setting each wheel's position by subtracting minValue.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.CallSuper

import com.android.mltcode.paycertificationapi.ItemSelectionListener
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.WheelView.WheelView

class CalibrationPicker @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context!!, attrs, defStyle) {

    /**
     * Both values start at 0, not 65, so a callback from one wheel before setValues, or before the
     * other wheel has moved, reports 0 for the other.
     */
    private var firstValue = 0

    private var secondValue = 0

    private var minValue = 65

    var mListener:((value1: Int,value2: Int) -> Unit)? = null

    private val firstWheel: WheelView
    private val secondWheel: WheelView
    init {
        LayoutInflater.from(context).inflate(R.layout.view_two_calibration, this, true)
        firstWheel = findViewById(R.id.wv1)
        secondWheel = findViewById(R.id.wv2)
        initWheels()
    }
    private fun initWheels() {
        firstWheel.apply {
            // Position i shows minValue + i, so position 0 is 65 and position 129 is 194.
            setItems(ArrayList<String>(130).apply {
                for (i in 0 until 130) {
                    add((minValue + i).toString())
                }
            })
            setListener(FirstWheelListener())
        }

        secondWheel.apply {
            setItems(ArrayList<String>(130).apply {
                for (i in 0 until 130) {
                    add((minValue + i).toString())
                }
            })
            setListener(SecondWheelListener())
        }
    }
    /**
     * Subclasses must store their value before calling super, since the base reads both fields to
     * build the callback.
     */
    open inner class ValueListener : ItemSelectionListener {
        @CallSuper
        override fun onItemSelected(pos: Int) {
            mListener?.invoke(firstValue,secondValue)
        }
    }

    inner class FirstWheelListener : ValueListener() {
        override fun onItemSelected(pos: Int) {
            firstValue = minValue + pos
            super.onItemSelected(pos)
        }
    }

    inner class SecondWheelListener : ValueListener() {
        override fun onItemSelected(pos: Int) {
            secondValue = minValue + pos
            super.onItemSelected(pos)
        }
    }

    /**
     * Each value should lie in 65 to 194 to map onto an item; for example, 120 becomes position
     * 55.
     */
    fun setValues(value1: Int, value2: Int) {
        firstValue = value1
        secondValue = value2
        firstWheel.setInitPosition(value1 - minValue)
        secondWheel.setInitPosition(value2 - minValue)
    }
    fun setVisibleCount(count: Int) {
        secondWheel.setVisibleCount(count)
        firstWheel.setVisibleCount(count)
    }
}
