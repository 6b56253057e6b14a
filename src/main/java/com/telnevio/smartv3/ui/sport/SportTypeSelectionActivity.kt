/*
 * Lets the user pick a sport type from lists grouped by category and returns the choice to the
 * calling activity. initData fills allSportData with category titles mapped to lists of sport type
 * codes, and showAllSportType turns each entry into one list item. showAllSportType reads
 * allSportData, so initData must have filled it first. Tapping a sport puts its code in the result
 * Intent under the key from getSportTypeExtra, sets RESULT_OK and closes the screen.
 */
package com.telnevio.smartv3.ui.sport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.angcyo.dsladapter.dslItem
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.telnevio.smartv3.R

/**
 *   运动类型选择
 */
class SportTypeSelectionActivity : BaseDSLRecyclerActivity() {

    private val TAG = "SportTypeActivity"

    private val abhTitleCenter by lazy {
        findViewById<TextView>(R.id.abh_title_center)
    }

    private val abhTitleRight by lazy {
        findViewById<ImageView>(R.id.abh_title_right)
    }

    override fun init(savedInstanceState: Bundle?) {
        initData()
    }

    // category title -> sport types in that category
    private val allSportData = mutableMapOf<String, List<Int>>()

    fun initData() {
        // Clearing first means a repeat call rebuilds the map instead of keeping old entries;
        // mutableMapOf keeps insertion order, so categories appear in the order they are put here.
        allSportData.clear()
        allSportData[getString(R.string.sport_type_selection__title_leisure)] = listOf(13,11,14,100,65)
        allSportData[getString(R.string.sport_type_selection__title_health)] = listOf(47,189,46,52,51,111,99,123,122,21)
        allSportData[getString(R.string.sport_type_selection__title_ball)] = listOf(16,17,43,42,36,18,49,157)
        allSportData[getString(R.string.sport_type_selection__title_competition)] = listOf(25,45,184,119)
    }

    override fun initView() {
        super.initView()
        abhTitleRight.visibility = View.GONE
        abhTitleCenter.setText(R.string.sport_type_selection__activity_title)
        showAllSportType()
    }

    override fun refreshLayoutId(): Int {
        return 0
    }

    override fun recyclerViewId(): Int {
        return R.id.rv
    }

    override fun layoutId() = R.layout.activity_sport_type_selection

    /**
     * Finishing without setResult leaves the result as RESULT_CANCELED, so the caller can tell a
     * back press from a choice.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    private fun showAllSportType() {
        // Old items are removed first so that calling this again does not show each category
        // twice.
        dslAdapter.clearItems()
        renderAdapter {
            allSportData.forEach {
                dslItem(SportListItem(it.key, it.value)).apply {
                    // The clicked value is cast to Int, so a non-Int value throws
                    // ClassCastException here.
                    sportItemClick = { v ->
                        val intent = Intent()
                        intent.putExtra(SPORT_TYPE_EXTRA, v as Int)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        private const val SPORT_TYPE_EXTRA = "SPORT_TYPE_EXTRA"

        /**
         * Callers need this getter to read the result extra because the constant itself is
         * private.
         */
        fun getSportTypeExtra(): String {
            return SPORT_TYPE_EXTRA
        }
    }
}
