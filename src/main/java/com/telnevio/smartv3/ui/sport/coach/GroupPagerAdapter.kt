/*
 * Feeds a ViewPager2 with one page per list of PlanGroupTitle entries, building each page through
 * the owning AiCoachFragment and the layout ai_plan_group_pager_item.
 */
package com.telnevio.smartv3.ui.sport.coach

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.coach.AICoachManage.PlanGroupTitle

class GroupPagerAdapter (private val fragment: AiCoachFragment, private val viewPager: ViewPager2, context: Context, data: List<List<PlanGroupTitle>>) :
    CommonAdapter<List<PlanGroupTitle>>(context, R.layout.ai_plan_group_pager_item, data) {
    override fun convert(itemHolder: ViewHolder, time: List<PlanGroupTitle>, position: Int) {
        // The page's list, holder and pager go to the fragment to build the page, and the page
        // position is not passed on.
        fragment.addRecyclerView(itemHolder,time,viewPager)
    }
}
