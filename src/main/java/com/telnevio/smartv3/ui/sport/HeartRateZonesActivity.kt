/*
 * Shows heart-rate zone ranges taken from stored workouts, or an empty-state panel when there are
 * none. Once the view is set up, the title is filled in. A coroutine on the lifecycle scope then
 * loads the workouts from the DAO and picks the first, in the order getList returns them, whose
 * personal-zone list has a positive value. It fills five range labels from that list's boundaries,
 * and each path leaves exactly one of the two layouts visible.
 */
package com.telnevio.smartv3.ui.sport

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.WorkoutDao
import kotlinx.coroutines.launch

class HeartRateZonesActivity : BaseActivity() {
    private val abhTitleCenter by lazy { findViewById<TextView>(R.id.abh_title_center) }
    private val mHeartRateZonesLayout by lazy { findViewById<View>(R.id.show_heart_rate_ll) }
    private val mHeartRateNullLayout by lazy { findViewById<View>(R.id.show_heart_rate_null_ll) }
    private val mWorkoutDao: WorkoutDao by lazy { MyDb.mDatabase.workoutDao() }
    private val mValue1 by lazy { findViewById<TextView>(R.id.hr_value_1) }
    private val mValue2 by lazy { findViewById<TextView>(R.id.hr_value_2) }
    private val mValue3 by lazy { findViewById<TextView>(R.id.hr_value_3) }
    private val mValue4 by lazy { findViewById<TextView>(R.id.hr_value_4) }
    private val mValue5 by lazy { findViewById<TextView>(R.id.hr_value_5) }

    override fun init(bundle: Bundle?) {
    }

    override fun initView() {

        abhTitleCenter.text = setTitle()

        lifecycleScope.launch {
            // First workout that carries at least one positive personal zone value
            val workout = mWorkoutDao.getList().firstOrNull { w ->
                val data = w.mPersonalZone
                data != null && data.isNotEmpty() && data.any { it > 0 }
            }
            if (workout != null) {
                val data = workout.mPersonalZone!!
                // Indices up to 6 are read below, so a shorter list would throw; it falls back to
                // the empty state instead.
                if (data.size > 6) {
                    mHeartRateZonesLayout.visibility = View.VISIBLE
                    mHeartRateNullLayout.visibility = View.GONE

                    // Labels run from the highest band down, and each pair of neighbouring
                    // boundaries forms a band, e.g. data[5]=150, data[6]=170 gives "151~170".
                    // Adding one to the lower bound keeps neighbouring bands from sharing a value,
                    // and index 0 is never shown.
                    mValue1.text = "${data[5] + 1}~${data[6]}"
                    mValue2.text = "${data[4] + 1}~${data[5]}"
                    mValue3.text = "${data[3] + 1}~${data[4]}"
                    mValue4.text = "${data[2] + 1}~${data[3]}"
                    // The lowest band keeps data[1] itself, with no +1, so its start is inclusive.
                    mValue5.text = "${data[1]}~${data[2]}"
                } else {
                    mHeartRateZonesLayout.visibility = View.GONE
                    mHeartRateNullLayout.visibility = View.VISIBLE
                }

            } else {
                // Reached when no workout has a positive zone value, including when the list is
                // empty.
                mHeartRateZonesLayout.visibility = View.GONE
                mHeartRateNullLayout.visibility = View.VISIBLE
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_heart_rate_zones
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {

    }

    fun setTitle(): String {
        return getString(R.string.hr_zone)
    }

}
