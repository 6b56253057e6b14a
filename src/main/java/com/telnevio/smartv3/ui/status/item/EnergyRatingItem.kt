/*
 * Shows today's energy rating as a segmented progress bar, plus a time and a score text. bindView
 * captures the views and the context. initView also runs again on each
 * "DAILY_ENERGY_RATING_CHANGE" event; it hides the item when the device reports no support, loads
 * the day's rows and updates the views. initView reads the lateinit views and context, so it
 * depends on bindView having run.
 */
package com.telnevio.smartv3.ui.status.item

import android.content.Context
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.EventTag
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.EnergyRating
import com.telnevio.smartv3.model.getEnergyRatingColorLevel
import com.telnevio.smartv3.model.getEnergyRatingLevel
import com.telnevio.smartv3.util.TimePeriod
import com.telnevio.smartv3.view.EnergySegmentProgressView
import com.telnevio.smartv3.view.text.DINCondBold

class EnergyRatingItem : BaseDslItem() {

    private lateinit var energyRatingLastTime: DINCondBold
    private lateinit var energyRatingLastValue: DINCondBold
    private lateinit var mSegmentProgressView: EnergySegmentProgressView

    private val mEnergyRatingDao = MyDb.mDatabase.energyRatingDao()
    lateinit var energyRatingList: List<EnergyRating>
    lateinit var range: LongArray
    lateinit var mContext: Context

    override fun layoutId(): Int {
        return R.layout.status_item_energy_tating
    }

    override fun bindView(itemHolder: DslViewHolder) {
        energyRatingLastTime = itemHolder.v(R.id.tempLastTime)!!
        energyRatingLastValue = itemHolder.v(R.id.tempLastValue)!!
        mSegmentProgressView = itemHolder.v(R.id.sw_segmentProgress)!!
        mContext = itemHolder.context
    }

    @EventTag(tag = "DAILY_ENERGY_RATING_CHANGE")
    fun onDataChanged(data: Any) {
        LogUtils.v("SWEnergyRatingItem onDataChanged")
        initView()
    }
    override val initEvent = true

    override fun initView() {
        // Hiding the item does not stop the query and view updates below; they still run.
        itemHidden = !DeviceStatus.isEnergyRatingSupported()
        val mColorList = getEnergyRatingColorLevel(mContext)
        mSegmentProgressView.setSelectColorList(mColorList)
        range = DateFormats.getTimeRange(period = TimePeriod.DAY)
        energyRatingList = mEnergyRatingDao.getEnergyRating(range[0], range[1])
        if (energyRatingList.isEmpty()) {
            energyRatingLastTime.setText(R.string.data_none)
            energyRatingLastValue.setText(R.string.data_none)
            // -1 is passed in place of a level when there are no rows for the day.
            mSegmentProgressView.selectIndex = -1
        } else {
            // The time comes from the last row, but the score shown is the day's highest; for
            // example, scores 40, 75 and 60 show 75 and its level. maxBy cannot fail here because
            // the empty case is handled above.
            energyRatingLastTime.text = DateFormats.getDateTimeFormat().format(energyRatingList.last().mTime)
            val scoreMax = energyRatingList.maxBy { it.mScore }.mScore
            energyRatingLastValue.text = scoreMax.toString()
            mSegmentProgressView.selectIndex = getEnergyRatingLevel(scoreMax)
        }
    }
}
