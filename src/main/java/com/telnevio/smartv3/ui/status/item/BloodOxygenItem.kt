/*
 * Shows the newest stored blood-oxygen reading as a date-time and a percent value, or the no-data
 * text in both fields when there is none. bindView creates the view binding that initView writes
 * into, so bindView has to run before initView. The blood_oxygen_change event reruns initView, so
 * the card follows newly stored readings.
 */
package com.telnevio.smartv3.ui.status.item

import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.StatusItemBloodOxygenBinding
import com.telnevio.smartv3.db.MyDb
import java.util.Date

/** The last blood-oxygen reading. */
class BloodOxygenItem : BaseDslItem() {

    private val mBloodOxygenDao = MyDb.mDatabase.bloodOxygenDao()
    private lateinit var binding: StatusItemBloodOxygenBinding

    override val initEvent = true

    override fun layoutId() = R.layout.status_item_blood_oxygen

    override fun bindView(itemHolder: DslViewHolder) {
        binding = StatusItemBloodOxygenBinding.bind(itemHolder.itemView)
        binding.tmpUnit.setText(R.string.percent)
    }

    override fun initView() {
        // The reading is queried again on every initView call rather than cached. A null result
        // means nothing is stored, and both text fields then show the no-data string.
        val last = mBloodOxygenDao.getLastBloodOxygen()
        if (last == null) {
            binding.tempLastTime.setText(R.string.data_none)
            binding.tempLastValue.setText(R.string.data_none)
        } else {
            // mTime is passed to Date(long), so it is taken as milliseconds since the epoch.
            binding.tempLastTime.text = DateFormats.getDateTimeFormat().format(Date(last.mTime))
            binding.tempLastValue.text = last.mValue.toString()
        }
    }

    @EventTag(tag = "blood_oxygen_change")
    fun onBloodOxygenChanged(data: Any) {
        initView()
    }
}
