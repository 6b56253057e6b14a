/*
 * Handles the answer to a measurement request made by BloodGlucoseMeasurementActivity. The loading
 * indicator is dismissed on every path. A usable answer is stored, announced and written into the
 * activity's value views. A missing or empty answer, or an error, opens the failure popup instead.
 */
package com.telnevio.smartv3.ui.status.bg

import android.widget.TextView
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.BloodGlucose2
import com.telnevio.smartv3.model.BGEMMeasurementData
import com.telnevio.smartv3.model.BGEMResponse
import java.util.Date

/**
 * The estimate of a measurement, fetched by its id: the range is stored as a BloodGlucose2 record
 * (bloodglucose_change is posted) and shown on the measurement screen; without one the measurement
 * has failed.
 */
class MeasurementByIdCallback(private val activity: BloodGlucoseMeasurementActivity) :
    ResponseHandler<BGEMResponse<BGEMMeasurementData>> {

    override fun handleResponse(result: BGEMResponse<BGEMMeasurementData>?) {
        activity.dismissLoading()
        val data = result?.data
        // An upper bound of 0 or below counts as no estimate, the same as a null body or null
        // data.
        if (data == null || data.upper_bound <= 0f) {
            activity.showMeasureFailedPopup()
            return
        }
        // The record is stamped with the time the answer arrived, and mLocalTime is that same
        // instant formatted.
        val time = System.currentTimeMillis()
        val record = BloodGlucose2(
            mTime = time,
            mLocalTime = DateFormats.dateTimeFormat().format(Date(time)),
            mLowerBound = data.lower_bound,
            mUpperBound = data.upper_bound,
        )
        MyDb.mDatabase.bloodGlucose2Dao().insert(listOf(record))
        // This is posted only after the insert, so anything reloading on this event reads the new
        // row.
        LiveEventKeys.postEvent(LiveEventKeys.BLOODGLUCOSE_CHANGE)
        // For example, bounds 4.2 and 6.8 show as 4.2-6.8.
        activity.findViewById<TextView>(R.id.tv_value).text = "${data.lower_bound}-${data.upper_bound}"
        activity.findViewById<TextView>(R.id.tv_unit).setText(R.string.unit_mmol_l)
    }

    /**
     * The error text appears as a long toast after the failure popup opens.
     */
    override fun handleError(error: String) {
        activity.dismissLoading()
        activity.showMeasureFailedPopup()
        ToastUtils.showLong(error)
    }
}
