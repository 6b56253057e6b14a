/*
 * Shows the newest blood glucose value on the status list. It compares the latest watch reading
 * with the last stored measurement range and displays whichever has the later time. bindView must
 * run before initView, which writes to the lateinit binding. A bloodglucose_change event reruns
 * initView.
 */
package com.telnevio.smartv3.ui.status.item

import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.StatusItemBloodGlucoseBinding
import com.telnevio.smartv3.db.MyDb
import java.util.Date

/**
 * The newest blood glucose: a reading of the watch (stored in 0.1 mmol/L) or the range of a
 * measurement (BloodGlucose2, mmol/L), whichever came last.
 */
class BloodGlucoseItem : BaseDslItem() {

    private val mBloodGlucoseDao = MyDb.mDatabase.bloodGlucoseDao()
    private val mBloodGlucose2Dao = MyDb.mDatabase.bloodGlucose2Dao()
    private lateinit var binding: StatusItemBloodGlucoseBinding

    override val initEvent = true

    override fun layoutId() = R.layout.status_item_blood_glucose

    override fun bindView(itemHolder: DslViewHolder) {
        binding = StatusItemBloodGlucoseBinding.bind(itemHolder.itemView)
        binding.tmpUnit.setText(R.string.bg_unit)
    }

    override fun initView() {
        val reading = mBloodGlucoseDao.getLastBloodGlucose()
        // The last element of the whole stored list is the range compared against the reading.
        val range = mBloodGlucose2Dao.getList(0, Long.MAX_VALUE).lastOrNull()
        if (reading == null && range == null) {
            binding.lastTime.setText(R.string.data_none)
            binding.lastValue.setText(R.string.data_none)
        } else if (range == null || (reading != null && reading.mTime > range.mTime)) {
            binding.lastTime.text = DateFormats.getDateTimeFormat().format(Date(reading!!.mTime))
            // The value is stored in tenths, so 56 shows as 5.6.
            binding.lastValue.text = String.format("%.1f", reading.mValue / 10f)
        } else {
            binding.lastTime.text = DateFormats.getDateTimeFormat().format(Date(range.mTime))
            binding.lastValue.text = String.format("%.1f-%.1f", range.mLowerBound, range.mUpperBound)
        }
    }

    @EventTag(tag = "bloodglucose_change")
    fun onBloodGlucoseChanged(data: Any) {
        initView()
    }
}
