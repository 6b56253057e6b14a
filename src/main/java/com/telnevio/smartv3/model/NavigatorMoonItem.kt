/*
 * Immutable holder of three counts plus target and actual chart entry lists, empty by default.
 */
package com.telnevio.smartv3.model

import com.github.mikephil.charting.data.Entry

data class NavigatorMoonItem(
    val mLeadingNum: Int = 0,
    val mFlatNum: Int = 0,
    val mBackWard: Int = 0,
    val mTarget: List<Entry> = ArrayList(),//目标
    val mActual: List<Entry> = ArrayList()//实际

)
