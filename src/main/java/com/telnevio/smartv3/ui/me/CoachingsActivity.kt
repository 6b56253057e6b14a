/*
 * Lists the coaching workouts kept in BleCache, lets the user add, edit and swipe-delete them, and
 * sends them to the device through BleConnector. On start it registers a callback and asks the
 * device for its coaching ids. The reply replaces mCoachingIds, which decides each row's synced
 * icon, and a reply with a zero count pushes every local coaching to the device. Editing goes
 * through SpStore: toEdit stores the chosen or a new coaching as JSON and opens
 * CoachingEditActivity, and onActivityResult reads it back, sends it as CREATE or UPDATE depending
 * on mIndex, and reloads the list from the cache. mIndex is shared between the row that was tapped
 * or swiped and the later popup or editor result, so it must be set before either of them runs.
 */
package com.telnevio.smartv3.ui.me

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.SelectableItem
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.ItemSelector
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey.COACHING
import com.valrevia.smable3.BleKeyFlag.CREATE
import com.valrevia.smable3.BleKeyFlag.READ
import com.valrevia.smable3.BleKeyFlag.UPDATE
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleCoaching
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleCoachingSegment
import com.valrevia.smable3.entity.CompletionCondition
import com.valrevia.smable3.entity.SegmentActivity
import com.valrevia.smable3.entity.Stage

class CoachingsActivity : BaseListActivity<BleCoaching>() {

    private val btnBottom by lazy { findViewById<View>(R.id.btn_bottom) }
    /**
     * -1 marks a new coaching; any other value is the position in mList that the open delete popup
     * or editor result applies to.
     */
    private var mIndex = -1
    /**
     * Built on the first swipe-menu click and reused afterwards.
     */
    private var mDeletePopup: MessagePopup? = null

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadCoachingIds(bleCoachingIds: BleCoachingIds) {
            LogUtils.d(bleCoachingIds)
            // The device's list replaces the local id set, so rows whose id is absent show the
            // not-synced icon after the refresh below.
            mCoachingIds = bleCoachingIds
            // Zero ids from the device means the local list is uploaded in full: with the three
            // defaults, three CREATE sends go out and three ids are recorded, so every row then
            // shows as synced.
            if (bleCoachingIds.mCount == 0) {
                BleCache.remove(COACHING)
                repeat(mList.size) {
                    BleConnector.sendObject(COACHING, CREATE, mList[it])
                    mCoachingIds.mIds.add(mList[it].mId)
                }
            }
            mListAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Ids of the coachings known to the device; initItem checks membership here to pick the sync
     * icon and whether the sync button does anything.
     */
    var mCoachingIds = BleCoachingIds()

    override fun init(bundle: Bundle?) {
        BleConnector.apply {
            // The callback is registered before the read request so the reply cannot arrive
            // unhandled; onDestroy removes it again.
            addHandleCallback(mBleHandleCallback)
            sendInt8(COACHING, READ, 0xff)
        }
    }

    override fun initList(): MutableList<BleCoaching> {
        val coaching = BleCache.getList(COACHING, BleCoaching::class.java)
        // A copy of the cached list is used when it has entries; an empty cache falls back to the
        // built-in presets.
        return if (coaching.size > 0) coaching.toMutableList() else setDefaultCoaching()
    }

    override fun layoutId() = R.layout.activity_coachings

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.exercise_course)
        // 空列表
        mListView.emptyView = findViewById(R.id.empty)
        val listView = mListView as SwipeMenuListView
        // 滑动删除
        listView.setMenuCreator { menu: ItemSelector ->
            val selectableItem = SelectableItem(mContext)
            selectableItem.width = SizeUtils.dp2px(72f)
            selectableItem.setIcon(R.drawable.ic_delete)
            selectableItem.setBackground(R.drawable.hr_color)
            menu.addItem(selectableItem)
        }
        // Only the row position is kept here; the popup reads mIndex when confirm is pressed, so a
        // reused popup still deletes the row most recently swiped.
        listView.setOnMenuItemClickListener { position: Int, _: ItemSelector?, _: Int ->
            mIndex = position
            if (null == mDeletePopup) {
                mDeletePopup = MessagePopup(mContext).apply {
                    setTitleRes(R.string.delete_exercise_course_tip)
                    setPositiveButton(R.string.cancel)
                    // Confirm drops the id, the row and the cached copy together so the list, the
                    // sync icons and BleCache stay aligned, then re-evaluates the add button.
                    setNegativeButton(R.string.confirm) {
                        mCoachingIds.mIds.remove(mList[mIndex].mId)
                        mList.removeAt(mIndex)
                        mListAdapter.notifyDataSetChanged()
                        BleCache.putList(COACHING, mList)
                        checkCount()
                        true
                    }
                }
            }
            mDeletePopup?.showOnContent()
            // Returning true reports the menu click as handled.
            true
        }
        // item 点击事件
        mListView.setOnItemClickListener { _, _, i, _ -> toEdit(i) }
        checkCount()
    }

    override fun itemLayoutId() = R.layout.item_coaching

    override fun initItem(holder: BaseViewHolder, item: BleCoaching, i: Int) {
        // isExist is captured when the row is bound; the click handler below uses this value, not
        // a fresh lookup, until the row is bound again.
        val isExist = mCoachingIds.mIds.contains(mList[i].mId)
        val view = holder.getView(R.id.iv_sync) as ImageView
        view.apply {
            setImageResource(if (isExist) R.drawable.ic_coaching_synced else R.drawable.ic_coaching_not_synced)
            setOnClickListener {
                // Rows already on the device ignore clicks, so a coaching is sent with CREATE at
                // most once per binding.
                if (!isExist) {
                    BleActionGuard.runIfConnected {
                        // The icon is disabled for the 600 ms spin so repeated taps cannot send
                        // the same coaching again before the row refreshes.
                        isEnabled = false
                        BleConnector.sendObject(COACHING, CREATE, mList[i])
                        // The id is recorded right after the send, but the icon only flips once
                        // the animation ends and notifyDataSetChanged rebinds the row.
                        mCoachingIds.mIds.add(mList[i].mId)
                        val objectAnimator =
                            ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).setDuration(600)
                        objectAnimator.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                // Rotation is reset to 0 so the next spin starts from the same
                                // angle.
                                view.rotation = 0f
                                view.isEnabled = true
                                // The list is written to the cache only after the animation
                                // finishes.
                                BleCache.putList(COACHING, mList)
                                mListAdapter.notifyDataSetChanged()
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                        objectAnimator.start()
                    }
                }
            }
        }
        holder.setText(R.id.tv_title, mList[i].mTitle)
        holder.setText(R.id.tv_description, mList[i].mDescription)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the connector would keep calling into a finished activity when coaching ids
        // arrive.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onBottomClick(view: View) {
        // -1 makes toEdit serialize a fresh coaching and makes onActivityResult treat the result
        // as a new entry.
        toEdit(-1)
    }

    /**
     * The coaching travels to the editor through SpStore under the class name key rather than in
     * the Intent; the same key is read back in onActivityResult.
     */
    private fun toEdit(i: Int) {
        mIndex = i
        SpStore.objectEditorSp.put(
            BleCoaching::class.java.name,
            Gson().toJson(if (i < 0) newCoaching() else mList[i])
        )
        val bundle = Bundle()
        bundle.putString("mArg0", null)
        // mArg1 carries the edited position, -1 for a new coaching; the other three extras are
        // placed explicitly as null.
        bundle.putInt("mArg1", mIndex)
        bundle.putParcelable("mArg2", null)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(this, CoachingEditActivity::class.java)
        intent.putExtras(bundle)
        startActivityForResult(intent, 0)
    }

    private fun checkCount() {
        // The add button stays enabled only while the list is below the device limit; with a limit
        // of 5 and five coachings it turns off, and deleting one turns it back on.
        btnBottom.isEnabled = mList.size < DeviceStatus.maxCoachingCount()
    }

    /**
     * Three preset workouts built from localized strings; initList uses them only when BleCache
     * holds no coaching.
     */
    private fun setDefaultCoaching(): MutableList<BleCoaching> {
        val runWalk = BleCoaching(
            this.getString(R.string.run_walk),
            this.getString(R.string.run_walk_desc),
            3,
            listOf(
                BleCoachingSegment(
                    CompletionCondition.DURATION.condition,
                    this.getString(R.string.segment_activity1),
                    SegmentActivity.RUN.activity,
                    Stage.GO_FOR.stage,
                    60,
                    0
                ),
                BleCoachingSegment(
                    CompletionCondition.DURATION.condition,
                    this.getString(R.string.segment_activity6),
                    SegmentActivity.WALK.activity,
                    Stage.GO_FOR.stage,
                    60,
                    0
                )
            )
        )
        val hrZoneWorkout = BleCoaching(
            this.getString(R.string.hr_zone_workout),
            this.getString(R.string.hr_zone_workout_desc),
            1,
            listOf(
                BleCoachingSegment(
                    CompletionCondition.DURATION_IN_HR_ZONE.condition,
                    this.getString(R.string.hr_zone_1),
                    SegmentActivity.WARM_UP.activity,
                    Stage.GO_FOR.stage,
                    120,
                    1
                ),
                BleCoachingSegment(
                    CompletionCondition.DURATION_IN_HR_ZONE.condition,
                    this.getString(R.string.hr_zone_2),
                    SegmentActivity.WALK.activity,
                    Stage.GO_FOR.stage,
                    60,
                    2
                )
            )
        )
        val quickAerobic = BleCoaching(
            this.getString(R.string.quick_aerobic),
            this.getString(R.string.quick_aerobic_desc),
            3,
            listOf(
                BleCoachingSegment(
                    CompletionCondition.DURATION.condition,
                    this.getString(R.string.jumping_jacks),
                    SegmentActivity.JUMP_JACKS.activity,
                    Stage.OTHER.stage,
                    30,
                    0
                ),
                BleCoachingSegment(
                    CompletionCondition.DURATION_IN_HR_ZONE.condition,
                    this.getString(R.string.rest),
                    SegmentActivity.COOL_DOWN.activity,
                    Stage.RECOVERY.stage,
                    10,
                    0
                ),
                BleCoachingSegment(
                    CompletionCondition.MANUAL.condition,
                    this.getString(R.string.push_ups),
                    SegmentActivity.PUSH_UP.activity,
                    Stage.GO_FOR.stage,
                    10,
                    0
                ),
                BleCoachingSegment(
                    CompletionCondition.DURATION.condition,
                    this.getString(R.string.rest),
                    SegmentActivity.WALK.activity,
                    Stage.RECOVERY.stage,
                    10,
                    0
                ),
                BleCoachingSegment(
                    CompletionCondition.MANUAL.condition,
                    this.getString(R.string.segment_activity15),
                    SegmentActivity.SIT_UP.activity,
                    Stage.GO_FOR.stage,
                    10,
                    0
                ),
                BleCoachingSegment(
                    CompletionCondition.MANUAL.condition,
                    this.getString(R.string.rest),
                    SegmentActivity.COOL_DOWN.activity,
                    Stage.RECOVERY.stage,
                    10,
                    0
                )
            )
        )
        return mutableListOf(runWalk, hrZoneWorkout, quickAerobic)
    }

    /**
     * Template for a new coaching: empty title and description and three DURATION segments,
     * warm-up, run and walk, each with the value 30.
     */
    private fun newCoaching(): BleCoaching {
        val condition = CompletionCondition.DURATION
        return BleCoaching(
            "", "", 1,
            listOf(
                BleCoachingSegment(condition.condition, "", SegmentActivity.WARM_UP.activity, Stage.WARM_UP.stage, 30, 0),
                BleCoachingSegment(condition.condition, "", SegmentActivity.RUN.activity, Stage.GO_FOR.stage, 30, 0),
                BleCoachingSegment(condition.condition, "", SegmentActivity.WALK.activity, Stage.COOL_DOWN.stage, 30, 0)
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // A missing or unparsable stored value that yields null falls back to a newly
            // instantiated BleCoaching, so the send below always gets an object.
            val coaching = Gson().fromJson(
                SpStore.objectEditorSp.getString(BleCoaching::class.java.name),
                BleCoaching::class.java
            )
                ?: BleCoaching::class.java.newInstance()
            // mIndex still holds the value set in toEdit, so -1 means the editor produced a new
            // coaching whose id must be recorded as known to the device.
            if (mIndex < 0) {
                BleConnector.sendObject(COACHING, CREATE, coaching)
                mCoachingIds.mIds.add(coaching.mId)
            } else {
                BleConnector.sendObject(COACHING, UPDATE, coaching)
            }
            // The list is rebuilt from BleCache rather than patched with coaching, so it shows whatever
            // the cache holds after the send.
            mList.clear()
            mList.addAll(BleCache.getList(COACHING, BleCoaching::class.java))
            mListAdapter.notifyDataSetChanged()
            // The reloaded list may have a different size, so the add button is checked again.
            checkCount()
        }
    }
}
