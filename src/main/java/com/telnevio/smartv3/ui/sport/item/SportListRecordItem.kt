/*
 * Shows a summary card for one workout read from the database, or a no-data placeholder, plus a
 * link to the full record list. bindView looks up and keeps the card's views. initView takes the
 * first workout from the DAO list into mWorkout and fills the views from it. A "workout_change"
 * event calls initView again on the same views, so the empty branch hides or blanks what the
 * filled branch shows. Click handlers read mWorkout when tapped, not when they are set.
 */
package com.telnevio.smartv3.ui.sport.item

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.SportTopListUtils
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.SportRecordData
import com.telnevio.smartv3.model.getWorkoutImage
import com.telnevio.smartv3.ui.sport.SportDetailV2Activity
import com.telnevio.smartv3.ui.status.SportRecordsV3Activity
import com.telnevio.smartv3.util.getStringRes

open class SportListRecordItem : BaseDslItem() {

    lateinit var mContext: Context

    private var recordLayout: View? = null
    var moreRecordLayout: View? = null

    private var sportIcon: ImageView? = null

    var workoutLayout: View? = null
    private var sportTitle: TextView? = null
    private var sportStartTime: TextView? = null
    private var sportDistance: TextView? = null
    private var sportCalorieDuration: TextView? = null
    private var sourceIcon: ImageView? = null

    override val initEvent: Boolean = true

    var mWorkout: Workout? = null
    /**
     * Resolved on first use, which is the first initView call.
     */
    private val mWorkoutDao by lazy { MyDb.mDatabase.workoutDao() }

    override fun layoutId(): Int {
        return R.layout.sport_list_item_record
    }

    override fun bindView(itemHolder: DslViewHolder) {
        recordLayout = itemHolder.v<View>(R.id.sport_records_ll)
        mContext = recordLayout!!.context
        moreRecordLayout = itemHolder.v<View>(R.id.sport_records_more)

        sportIcon = itemHolder.v<ImageView>(R.id.record_sports_icon)

        workoutLayout = itemHolder.v<View>(R.id.data_workout)
        sportTitle = itemHolder.v<TextView>(R.id.record_sports_title)
        sportStartTime = itemHolder.v<TextView>(R.id.record_sports_time)
        sportDistance = itemHolder.v<TextView>(R.id.record_sports_value)
        sportCalorieDuration = itemHolder.v<TextView>(R.id.record_sports_duration)
        sourceIcon = itemHolder.v(R.id.abh_sport_source_icon)
    }

    override fun initView() {
        // Nothing is filled until bindView has found the record layout, so an event that arrives
        // before binding does no work.
        recordLayout?.let {
            val workouts = mWorkoutDao.list
            // Only the first element of the list is shown; an empty list leaves mWorkout null and
            // takes the placeholder branch.
            mWorkout = workouts.firstOrNull()
            if (mWorkout != null) {
                sportIcon?.let { icon ->
                    icon.visibility = View.VISIBLE
                    Glide.with(mContext)
                        .load(getWorkoutImage(mContext, SportRecordData().apply { mMode = mWorkout!!.mMode }))
                        .into(icon)
                }

                sourceIcon?.let { icon ->
                    icon.visibility = View.VISIBLE
                    Glide.with(icon.context)
                        .load(if (mWorkout!!.mSource == 0) R.drawable.sport_watch_icon else R.drawable.sport_phone_icon)
                        .into(icon)
                }

                // Modes in the top-list set get an orange circle behind the icon, and all other
                // modes get a green one.
                if (SportTopListUtils.isTopListType(mWorkout!!.mMode)) {
                    sportIcon?.setBackgroundResource(R.drawable.shape_sport_oval_orange_bg)
                } else {
                    sportIcon?.setBackgroundResource(R.drawable.shape_sport_oval_green_bg)
                }

                sportTitle?.let { name ->
                    name.text = DeviceStatus.getWorkoutName(mWorkout!!.mMode)
                    name.setTextColor(ContextCompat.getColor(name.context, R.color.abh_text_color))
                }

                sportStartTime?.let { time ->
                    time.text = DateFormats.getDateTimeFormat().format(mWorkout!!.mStart)
                }

                if (DeviceStatus.isDistanceMode(mWorkout!!.mMode)) {
                    // User settings are stored as JSON under the AppUser class name; when nothing
                    // parses to an object, a default AppUser supplies the distance unit.
                    val userStr = SpStore.getUserSp().getString(AppUser::class.java.name)
                    var user = Gson().fromJson(userStr, AppUser::class.java)
                    user = user ?: AppUser()

                    val distance = FileSizeUtils.formatDistance(mWorkout!!.mDistance, user.unit)
                    sportDistance?.let { it.text = (distance.toString() + getStringRes(FileSizeUtils.distanceUnitRes(user.unit))) }
                    sportCalorieDuration?.let {
                        // Calories are divided by 1000 before being shown as kcal, and duration is
                        // multiplied by 1000 before formatting, so a stored 1800 reaches
                        // formatDuration as 1800000.
                        it.text =
                            ((mWorkout!!.mCalorie / 1000).toString() + getStringRes(R.string.kcal)) + " | " + DateFormats.formatDuration(mWorkout!!.mDuration * 1000)
                    }
                } else {
                    // For modes without distance, the distance field shows calories instead and
                    // the second field shows the duration alone.
                    sportDistance?.let { it.text = (mWorkout!!.mCalorie / 1000).toString() + getStringRes(R.string.kcal) }
                    sportCalorieDuration?.let { it.text = DateFormats.formatDuration(mWorkout!!.mDuration * 1000).toString() }
                }

                // The listener reads mWorkout at tap time, so after a refresh it opens the workout
                // shown then; that workout's id goes in the mArg1 extra.
                workoutLayout?.setOnClickListener {
                    val intent = Intent(
                        recordLayout?.context, SportDetailV2Activity::class.java
                    )
                    intent.putExtra("mArg1", mWorkout!!.mId)
                    workoutLayout?.context?.startActivity(intent)
                }

            } else {
                sourceIcon?.visibility = View.GONE
                sportIcon?.visibility = View.GONE
                // Removing the listener keeps a tap on the empty card from reaching mWorkout!!
                // while mWorkout is null.
                workoutLayout?.setOnClickListener(null)

                sportCalorieDuration?.text = ""
                sportDistance?.text = ""
                sportStartTime?.text = ""

                // The title doubles as the placeholder and is greyed with the line color; the
                // filled branch sets the normal text color back.
                sportTitle?.let { name ->
                    name.text = getStringRes(R.string.no_data)
                    val color = ContextCompat.getColor(
                        name.context, R.color.line_color
                    )
                    name.setTextColor(color)
                }
            }

            // The link is set in both branches, so the full record list stays reachable even when
            // there are no workouts.
            moreRecordLayout?.setOnClickListener {
                val intent = Intent(
                    recordLayout?.context, SportRecordsV3Activity::class.java
                )
                recordLayout?.context?.startActivity(intent)
            }
        }
    }

    /**
     * Tagged for the workout_change event; the payload is ignored and the card is rebuilt from the
     * database through initView.
     */
    @EventTag(tag = "workout_change")
    fun onWorkoutChanged(data: Any) {
        LogUtils.v("onWorkoutChanged")
        initView()
    }
}
