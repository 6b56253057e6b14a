/*
 * Shows the latest weight in kilograms with a BMI worked out from the saved height, and every
 * stored weight as a line chart. initView reads the full weight history in ascending order, so the
 * last item is the newest reading and the line runs from oldest to newest. With no weights, the
 * chart is hidden and the text fields show no-data. bindView must run first to create the binding
 * and style the chart. The weight_change event reruns initView.
 */
package com.telnevio.smartv3.ui.status.item

import android.view.View
import com.android.mltcode.paycertificationapi.ChartStyler
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.SpStore
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.StatusItemWeightBinding
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.model.AppUser
import java.util.Date

/** The last weight with its BMI (from the user's height), and the weights recorded as a line. */
class WeightItem : BaseDslItem() {

    private val mWeightDao = MyDb.mDatabase.weightDao()
    private lateinit var binding: StatusItemWeightBinding

    override val initEvent = true

    override fun layoutId() = R.layout.status_item_weight

    override fun bindView(itemHolder: DslViewHolder) {
        binding = StatusItemWeightBinding.bind(itemHolder.itemView)
        binding.weightUnit.setText(R.string.kg)
        ChartStyler.setupChart(binding.weightChart)
        binding.weightChart.setTouchEnabled(false)
    }

    override fun initView() {
        // The bounds 0 and Long.MAX_VALUE cover every stored time, so the whole history is read on
        // each refresh.
        val weights = mWeightDao.getWeightsASC(0, Long.MAX_VALUE)
        val last = weights.lastOrNull()
        binding.weightChart.visibility = if (last == null) View.GONE else View.VISIBLE
        binding.noData.visibility = if (last == null) View.VISIBLE else View.GONE
        if (last == null) {
            binding.weightLastTime.setText(R.string.data_none)
            binding.weightLastValue.setText(R.string.data_none)
            // The label is reset to "BMI" alone so that an old BMI value does not stay on screen.
            binding.bmi.setText(R.string.bmi)
            return
        }
        binding.weightLastTime.text = DateFormats.getDateTimeFormat().format(Date(last.mTime))
        binding.weightLastValue.text = String.format("%.1f", last.mWeight)
        // BMI = kg / m², the height is stored in centimetres
        val height = (Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()).height
        // A height of zero or less shows only the label, which also avoids dividing by zero.
        binding.bmi.text = if (height > 0) {
            binding.root.context.getString(R.string.bmi) + " " + String.format("%.1f", last.mWeight / (height * height / 10000))
        } else {
            binding.root.context.getString(R.string.bmi)
        }
        // X values are list indices, not times, so the points are evenly spaced whatever the gaps
        // between readings.
        val dataSet = LineDataSet(weights.mapIndexed { i, w -> Entry(i.toFloat(), w.mWeight) }, "").apply {
            setDrawCircles(false)
            setDrawValues(false)
        }
        binding.weightChart.data = LineData(dataSet)
        binding.weightChart.invalidate()
    }

    @EventTag(tag = "weight_change")
    fun onWeightChanged(data: Any) {
        initView()
    }
}
