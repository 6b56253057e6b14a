/*
 * Draws a row of PlanGroupTitle entries as pill-shaped day heads, colouring each from the coach
 * plan and highlighting the one whose position and day match the selection stored on
 * AiCoachFragment. A click writes the new selection back to the fragment, drops the fragment's
 * non-head list items in ITEM_GROUPS_TAG, refreshes every adapter in mListAdapter so the highlight
 * moves, then asks the fragment to show the plan and re-render.
 */
package com.telnevio.smartv3.ui.sport.coach

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.ArrayUtils
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.sport.coach.AICoachManage.PlanGroupTitle

class PlanGroupTitleAdapter ( data: List<PlanGroupTitle>, private val fragment: AiCoachFragment, context: Context) :
    CommonAdapter<PlanGroupTitle>(context, R.layout.item_ai_plan_item_group_head, data) {


    override fun convert(viewHolder: ViewHolder, item: PlanGroupTitle, position: Int) {
        val textTimeCalendar = viewHolder.getView<TextView>(R.id.text_time_calendar)
        val textTimeDay = viewHolder.getView<TextView>(R.id.text_time)
        textTimeCalendar.text = item.ofWeek
        textTimeDay.text = item.timeDay
        val headView: View = viewHolder.getView<View>(R.id.plan_item_group_head_title)

        val gradientDrawable = GradientDrawable()
        // Eight values give an x and y radius of 60 px for each of the four corners, which rounds
        // the head into a pill.
        gradientDrawable.setCornerRadii(
            floatArrayOf(
                60.0F, 60.0F, 60.0F, 60.0F,
                60.0F, 60.0F, 60.0F, 60.0F
            )
        )
        var groupBgColor: Int
        // The lesson index wraps by 7 into dailySchedule, so index 9 reads entry 2; only a value
        // of 1 there, on an item with a lesson, gives the rank_2 colour.
        groupBgColor = if (item.isHaveLesson &&
            AICoachManage.instance.plan.dailySchedule[item.mLessonIndex % 7] == 1
        ) {
            fragment.resources.getColor(R.color.coach_assessment_rank_2)
        } else {
            fragment.resources.getColor(R.color.coach_assessment_rank_6)
        }

        // Recycled holders may still carry the highlight from an earlier bind, so background and
        // text colours are reset before the check below.
        textTimeDay.background = null
        textTimeCalendar.setTextColor(fragment.resources.getColor(R.color.black))
        textTimeDay.setTextColor(fragment.resources.getColor(R.color.black))
        
        // Both the adapter position and the day text must match, so a matching position on another
        // page's row stays plain.
        if (position == fragment.curPosition && item.timeDay == fragment.curTimeDay) {
            groupBgColor = fragment.resources.getColor(R.color.colorAccent)

            val resDrawable = GradientDrawable()
            resDrawable.shape = GradientDrawable.OVAL
            resDrawable.setColor(fragment.resources.getColor(R.color.light))
            textTimeDay.background = resDrawable

            textTimeCalendar.setTextColor(fragment.resources.getColor(R.color.light))
            textTimeDay.setTextColor(fragment.resources.getColor(R.color.colorAccent))
        }
        gradientDrawable.setColor(groupBgColor)
        headView.background = gradientDrawable

        // The position used here is the one captured when this row was bound.
        viewHolder.itemView.setOnClickListener {
            if (mContext != null) {
                val removeArray =
                    fragment.dslAdapter.dataItems.filter {
                        !it.itemIsGroupHead &&
                                it.itemGroups ==
                                        ArrayUtils.toList(arrayOf(fragment.ITEM_GROUPS_TAG))
                    }.toMutableList()

                fragment.dslAdapter.removeItem(removeArray)
                fragment.dslAdapter.updateItemDepend()
                // The selection is stored before the adapters are notified, so their rebinding
                // reads the new position and day.
                fragment.curPosition = position
                fragment.curDataPosition = item.mLessonIndex
                fragment.curTimeDay = item.timeDay
                fragment.setReachedTarget(item.isCompleted)
                fragment.mListAdapter.forEach {
                    it.notifyDataSetChanged()
                }
                fragment.showPlanFunction()
                fragment.dslAdapter.apply {
                    render {
                        // Re-rendering runs after the stale items have been removed and
                        // showPlanFunction has run.
                        setAdapterStatus(0)
                    }
                }

            }
        }
    }
}
