package com.telnevio.smartv3.db.dao

import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.telnevio.smartv3.db.entity.Hrv

/**
 * Demo data read once from the assets by the DAOs' getTest* methods, for charts without data.
 */
object TestData {
    val testHRVs = ArrayList<Hrv>()
    val testECGs = ArrayList<Electrocardiogram>()
}
