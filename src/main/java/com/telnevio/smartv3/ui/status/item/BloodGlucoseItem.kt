package com.telnevio.smartv3.ui.status.item

import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.StatusItemBloodGlucoseBinding
import com.telnevio.smartv3.db.MyDb
import java.util.Date

/** The last blood-glucose reading of the watch (stored in 0.1 mmol/L). */
class BloodGlucoseItem : BaseDslItem() {

    private val mBloodGlucoseDao = MyDb.mDatabase.bloodGlucoseDao()
    private lateinit var binding: StatusItemBloodGlucoseBinding

    override val initEvent = true

    override fun layoutId() = R.layout.status_item_blood_glucose

    override fun bindView(itemHolder: DslViewHolder) {
        binding = StatusItemBloodGlucoseBinding.bind(itemHolder.itemView)
        binding.tmpUnit.setText(R.string.bg_unit)
    }

    override fun initView() {
        val last = mBloodGlucoseDao.getLastBloodGlucose()
        if (last == null) {
            binding.lastTime.setText(R.string.data_none)
            binding.lastValue.setText(R.string.data_none)
        } else {
            binding.lastTime.text = DateFormats.getDateTimeFormat().format(Date(last.mTime))
            binding.lastValue.text = String.format("%.1f", last.mValue / 10f)
        }
    }

    @EventTag(tag = "bloodglucose_change")
    fun onBloodGlucoseChanged(data: Any) {
        initView()
    }
}
