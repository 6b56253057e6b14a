/*
 * Lets the user pick a weight on two wheels, one for whole units and one for tenths, in kilograms
 * when unit is 0 and in pounds otherwise. setUnit fills the wheels and the label for the chosen
 * unit and should run before setWeight, which splits a weight through UnitConverter into wheel
 * positions. The shared selection array holds both positions. Each wheel listener writes its own
 * slot, and the base listener joins the two slots back into a Float for mListener.
 */
package com.telnevio.smartv3.view.picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import com.android.mltcode.paycertificationapi.ItemSelectionListener
import com.android.mltcode.paycertificationapi.UnitConverter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.WheelView.WheelView

class WeightPicker @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context!!, attrs, defStyle) {
    private val integerWheel: WheelView

    private val decimalWheel: WheelView

    private val unitLabel: TextView

    /**
     * Index 0 is the whole-number wheel position, an offset from MIN_KG or MIN_LBS. Index 1 is the
     * tenths position.
     */
    private val selection = IntArray(2)

    /**
     * 0 selects kilograms and any other value selects pounds. Both setWeight and the listeners
     * read it.
     */
    private var unit = 0

    var mListener: ((Float) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_weight_picker, this, true)
        integerWheel = findViewById(R.id.wv1)
        decimalWheel = findViewById(R.id.wv2)
        unitLabel = findViewById(R.id.tv_picker_unit)
        initListeners()
    }

    private fun initListeners() {
        integerWheel.setListener(IntegerWheelListener())
        decimalWheel.setListener(DecimalWheelListener())
    }

    fun setUnit(unit: Int) {
        this.unit = unit
        // Ten entries, ".0" to ".9", the same for both units.
        val tenths: MutableList<String> = ArrayList(10)
        for (i in 0..9) {
            tenths.add(".$i")
        }
        decimalWheel.setItems(tenths)

        if (unit == 0) {
            val kgs: MutableList<String> = ArrayList(MAX_KG - MIN_KG + 1)
            for (i in MIN_KG..MAX_KG) {
                kgs.add(i.toString())
            }
            integerWheel.setItems(kgs)
            unitLabel.setText(R.string.kg)
        } else {
            val lbs: MutableList<String> = ArrayList(MAX_LBS - MIN_LBS + 1)
            for (i in MIN_LBS..MAX_LBS) {
                lbs.add(i.toString())
            }
            integerWheel.setItems(lbs)
            unitLabel.setText(R.string.lbs)
        }
    }

    fun setVisibleCount(count: Int) {
        integerWheel.setVisibleCount(count)
        decimalWheel.setVisibleCount(count)
    }

    fun setWeight(weight: Float) {
        val values = UnitConverter.splitWholeAndTenths(weight, unit)
        if (unit == 0) {
            // kg
            selection[0] = (values[0] - MIN_KG).coerceIn(0, MAX_KG - MIN_KG)
            selection[1] = values[1]
        } else {
            // pounds
            var lb = values[0]
            var tenths = values[1]
            var adj = 0
            // A tenths value of 10 carries into the next whole pound. For example, 150 and 10
            // become position 107 (151 lb) with tenths 0.
            if (tenths == 10) {
                tenths = 0
                adj = 1
            }
            selection[0] = (lb - MIN_LBS + adj).coerceIn(0, MAX_LBS - MIN_LBS)
            selection[1] = tenths
        }
        integerWheel.setInitPosition(selection[0])
        decimalWheel.setInitPosition(selection[1])
    }

    private inner class IntegerWheelListener : BaseWheelListener() {
        override fun onItemSelected(position: Int) {
            selection[0] = position
            super.onItemSelected(position)
        }
    }

    private inner class DecimalWheelListener : BaseWheelListener() {
        override fun onItemSelected(position: Int) {
            selection[1] = position
            super.onItemSelected(position)
        }
    }

    open inner class BaseWheelListener : ItemSelectionListener {
        @CallSuper
        override fun onItemSelected(position: Int) {
            if (unit == 0) {
                // kg
                mListener?.invoke(UnitConverter.joinWholeAndTenths(selection[0] + MIN_KG, selection[1], unit))
            } else {
                // pounds
                if (selection[1] == 10) {
                    selection[1] = 0
                }
                mListener?.invoke(UnitConverter.joinWholeAndTenths(selection[0] + MIN_LBS, selection[1], unit))
            }
        }
    }

    companion object {
        /**
         * The kilogram wheel spans 20 to 150, which is 131 rows. The pound wheel spans 44 to 440,
         * which is 397 rows.
         */
        const val MIN_KG = 20

        const val MAX_KG = 150

        const val MIN_LBS = 44

        const val MAX_LBS = 440
    }
}
