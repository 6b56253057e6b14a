/*
 * Turns stored health measurements into graded summary rows (TodayData), saves them as
 * HealthyReport rows and reads them back, and drives the AI analysis UI for each item.
 * collectTodayData queries each DAO over a recent window and hands each list to a helper, which
 * grades the latest value and appends a row. saveHealthyReport flattens those rows into one
 * HealthyReport, and buildTodayDataFromReport turns a report back into rows with the same add
 * helpers. Before any AI or report step, checkAuthorizeAndRun checks membership, a stored consent
 * flag and, for the report style, how fresh the data is, using one shared popup. AI answers for
 * each item are kept as a JSON list in default shared preferences, which bindItemTip reads and
 * saveItemAuthorization writes.
 */
package com.telnevio.smartv3.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BmiUtils
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.AIManager
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.dao.BloodGlucose2Dao
import com.telnevio.smartv3.db.dao.BloodOxygenDao
import com.telnevio.smartv3.db.dao.BloodPressureDao
import com.telnevio.smartv3.db.dao.HealthyReportDao
import com.telnevio.smartv3.db.dao.HeartRateDao
import com.telnevio.smartv3.db.dao.PressureDao
import com.telnevio.smartv3.db.dao.SleepDao
import com.telnevio.smartv3.db.dao.WeightDao
import com.telnevio.smartv3.db.dao.WorkoutDao
import com.telnevio.smartv3.db.entity.BloodGlucose2
import com.telnevio.smartv3.db.entity.HealthyReport
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.model.AIAnswer
import com.telnevio.smartv3.model.AIFunction
import com.telnevio.smartv3.model.AIFunctionType
import com.telnevio.smartv3.model.AIQuestion
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.HeathItemReports
import com.telnevio.smartv3.model.SleepAllDayDataParse
import com.telnevio.smartv3.model.TodayData
import com.telnevio.smartv3.model.addHealthyDataBloodOxy
import com.telnevio.smartv3.model.addHealthyDataBloodPressure
import com.telnevio.smartv3.model.addHealthyDataHeart
import com.telnevio.smartv3.model.addHealthyDataPressure
import com.telnevio.smartv3.model.getHealthyDataBloodOxy
import com.telnevio.smartv3.model.getHealthyDataBloodPressure
import com.telnevio.smartv3.model.getHealthyDataHeart
import com.telnevio.smartv3.model.getHealthyDataPressure
import com.telnevio.smartv3.model.toAIFunction
import com.telnevio.smartv3.ui.ai.AIChatActivity
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity
import com.telnevio.smartv3.ui.status.HeathReportsGenerateActivity
import com.telnevio.smartv3.ui.status.HistoryReportsActivity
import com.valrevia.smable3.entity.BleSleep
import java.time.Instant
import java.time.ZoneId

/**
 * Apart from popupWindow it keeps no state between calls; every other member reads the database or
 * shared preferences again on each use.
 */
object HeathReportsUtils {

    private val TAG = HeathReportsUtils::class.java.simpleName

    /**
     * The style value picks the flow in checkAuthorizeAndRun, generateHeathReport and
     * handleAuthorizeAction. With defaultStyle, consent is reported straight back to the caller.
     * With reportStyle, the code goes on to the data checks and the report screen.
     */
    private const val defaultStyle = 0
    private const val reportStyle = 1
    /**
     * One popup is kept for the whole object. Each call builds it anew with its own title, texts and
     * callbacks, unless the current one is still showing. The agree path in handleAuthorizeAction
     * also clears it, so the next popup can be built with new texts.
     */
    private var popupWindow: MessagePopup? = null

    /**
     * Used both as the dataType of the weekly sport row and as the key that saveHealthyReport
     * matches when it copies rows into a report, so the two sides stay in step through this one
     * value.
     */
    val weeklySportDataType = "WeeklyExerciseStatistics"

    /**
     * The DAOs are read from MyDb.mDatabase on each use (it must be ready before), so a database
     * opened anew is the one used.
     */
    val heartRateDao: HeartRateDao get() = MyDb.mDatabase.heartRateDao()
    val bloodPressureDao: BloodPressureDao get() = MyDb.mDatabase.bloodPressureDao()
    val bloodOxygenDao: BloodOxygenDao get() = MyDb.mDatabase.bloodOxygenDao()
    val sleepDao: SleepDao get() = MyDb.mDatabase.sleepDao()
    val pressureDao: PressureDao get() = MyDb.mDatabase.pressureDao()
    val bloodGlucose2Dao: BloodGlucose2Dao get() = MyDb.mDatabase.bloodGlucose2Dao()
    val weightDao: WeightDao get() = MyDb.mDatabase.weightDao()
    val workoutDao: WorkoutDao get() = MyDb.mDatabase.workoutDao()
    val healthyReportDao: HealthyReportDao get() = MyDb.mDatabase.healthyReportDao()


    /**
     * Exposes the private style constants so callers can pass them to checkAuthorizeAndRun.
     */
    fun getDefaultStyle(): Int = defaultStyle

    fun getReportStyle(): Int = reportStyle

    fun getHealthyReport(): List<HealthyReport> = healthyReportDao.getListASC()

    fun loadHealthyReport(time: Long): HealthyReport = healthyReportDao.getHealthyReport(time)

    /**
     * Rebuilds the summary rows from one saved report, in the same order that collectTodayData
     * calls its helpers. A null report gives an empty list. Each item is added only when its guard
     * shows it was stored: most guards check that the value is above zero, but blood oxygen and
     * sleep check their time and weekly sport checks its total time, so a field left at zero
     * counts as absent. The AI text saved with each item comes back as mExtraInfo.
     */
    fun buildTodayDataFromReport(report: HealthyReport?): List<TodayData> {
        val todayData = ArrayList<TodayData>()
        if (report != null) {
            if (report.mHeartRateValue > 0) {
                addHealthyDataHeart(
                    todayData,
                    report.mHeartRateValue,
                    report.mHeartRateTime,
                    report.mHeartRateAIRecords
                )
            }
            if (report.mSystolicValue > 0 && report.mDiastolicValue > 0) {
                addHealthyDataBloodPressure(
                    todayData,
                    report.mSystolicValue,
                    report.mDiastolicValue,
                    report.mBloodPressureTime,
                    report.mBloodPressureAIRecords
                )
            }
            if (report.mBloodOxygenTime > 0L) {
                addHealthyDataBloodOxy(
                    todayData,
                    report.mBloodOxygenValue,
                    report.mBloodOxygenTime,
                    report.mBloodOxygenAIRecords
                )
            }
            // Sleep lengths are stored as Float and truncated to Int here, so a stored 450.0 comes
            // back as 450.
            if (report.mSleepTime > 0L) {
                addSleepSummary(
                    todayData,
                    report.mSleepDeepLengthTime.toInt(),
                    report.mSleepPiecemealTime.toInt(),
                    report.mSleepTime,
                    report.mSleepAIRecords
                )
            }
            if (report.mPressureValue > 0) {
                addHealthyDataPressure(
                    todayData,
                    report.mPressureValue,
                    report.mPressureTime,
                    report.mPressureAIRecords
                )
            }
            if (report.mBloodGlucose2Value > 0) {
                addBloodGlucoseData(
                    todayData, report.mBloodGlucose2Value.toDouble(),
                    report.mBloodGlucose2Time,
                    report.mBloodGlucose2AIRecords
                )
            }
            if (report.mWeightValue > 0) {
                addWeightData(
                    todayData,
                    report.mWeightValue, report.mUserHeight,
                    report.mWeightTime,
                    report.mWeightAIRecords
                )
            }
            if (report.mWeekSportsAllTime > 0) {
                addWeekSportData(
                    todayData,
                    report.mWeekSportsNumber,
                    report.mWeekSportsAllTime,
                    report.mWeekSportsTime,
                    report.mWeekSportsAIRecords
                )
            }
        }
        return todayData
    }


    /**
     * Builds the live summary from the database. Every vital sign is read over the 12 hours ending
     * now, while workouts use a 7-day window. The helpers are called in this order: heart rate,
     * blood pressure, blood oxygen, sleep, pressure, glucose, weight, weekly sport. The helpers
     * shown here add nothing for an empty list and at most one row otherwise.
     */
    fun collectTodayData(): List<TodayData> {
        val todayData = ArrayList<TodayData>()
        val endTime = System.currentTimeMillis()
        // 12 hours is 43,200,000 ms. It is computed in Int arithmetic, which fits, before it is
        // subtracted from the Long end time.
        val startTime = endTime - (12 * 60 * 60 * 1000)

        val todayHeartRateList = heartRateDao.getHeartRates(startTime, endTime)
        getHealthyDataHeart(todayHeartRateList, todayData)

        val todayBloodPressureList = bloodPressureDao.getBloodPressures(startTime, endTime)
        getHealthyDataBloodPressure(todayBloodPressureList, todayData)

        val todayBloodOxygenList = bloodOxygenDao.getBloodOxygen(startTime, endTime)
        getHealthyDataBloodOxy(todayBloodOxygenList, todayData)

        val todaySleepList = sleepDao.getSleeps(startTime, endTime)
        addSleepData(todaySleepList, todayData, endTime)

        val todayPressureList = pressureDao.getPressures(startTime, endTime)
        getHealthyDataPressure(todayPressureList, todayData)
        val todayBloodGlucose2List = bloodGlucose2Dao.getList(startTime, endTime)
        addBloodGlucoseList(todayBloodGlucose2List, todayData)

        val weightList = weightDao.getWeightsASC(startTime, endTime)
        addWeightList(weightList, todayData)

        // 7 days is 604,800,000 ms, still below the Int maximum. This start time also becomes the
        // time stamp of the weekly sport row.
        val sportListStartTime = endTime - (7 * 24 * 60 * 60 * 1000)
        val workoutList = workoutDao.getListDESC(sportListStartTime, endTime)
        addWorkoutData(sportListStartTime, workoutList, todayData)

        return todayData
    }

    /**
     * Gate in front of both the per-item AI analysis and report generation. Users who are
     * single-member, not a paid member, not on a legacy LE device and without voice support get a
     * purchase tip, whose confirm button opens the order page. Everyone else is checked for the
     * stored HEATH_REPORTS_AUTHORIZE flag: if it is set, the flow goes straight on to
     * generateHeathReport; if not, a consent popup appears and its agree button carries on. The
     * cancel button on any of these popups reports false to action.
     */
    fun checkAuthorizeAndRun(
        activity: Activity,
        action: (Boolean) -> Unit,
        style: Int = defaultStyle
    ) {
        if (DeviceStatus.isSingleMember() && !AndroidVersionConfig.isUserMember() && !DeviceStatus.isLegacyLeDevice() && !DeviceStatus.supportsVoice()) {
            AppLogger.debug("startHeathAnalyze NO AI inlineSupport = ${DeviceStatus.isSingleMember()} , isUserMember = ${AndroidVersionConfig.isUserMember()},  userMemberLatestDateTime = ${AndroidVersionConfig.getUserMemberLatest()} isSupportSparkChainAI = ${DeviceStatus.isLegacyLeDevice()}")
            showConfirmPopup(
                activity,
                R.string.tip,
                R.string.ai_benefit_buy_tip,
                R.string.cancel,
                R.string.confirm,
                action,
                style
            )
            return
        }
        // The flag defaults to false, so without a stored value the consent popup is shown.
        val authorize =
            SpStore.getDefaultSp().getBoolean("HEATH_REPORTS_AUTHORIZE", false)
        if (authorize) {
            generateHeathReport(activity, action, style)
        } else {
            showConfirmPopup(
                activity,
                R.string.information_authorization,
                R.string.information_authorization_content,
                R.string.dis_agree,
                R.string.agree,
                action,
                style
            )
        }
    }

    /**
     * With defaultStyle this only confirms consent, by calling back true. With reportStyle it
     * reads today's heart rates and the last measurement time. When a report can be made, it calls
     * back false and opens the generate screen. Otherwise a popup explains why, and its confirm
     * button leads to the report history.
     */
    private fun generateHeathReport(
        activity: Activity,
        authorizeCallback: (Boolean) -> Unit,
        style: Int = defaultStyle
    ) {

        if (style == defaultStyle) {
            authorizeCallback.invoke(true)
            return
        }

        // Index 0 and index 1 of the returned range are used as the start and end of the
        // heart-rate query.
        val timeRange = DateFormats.getTimeRange(timePeriod = TimePeriod.DAY)
        val todayHeartRateList = heartRateDao.getHeartRates(timeRange[0], timeRange[1])
        val sp = SpStore.getDefaultSp()
        // A missing time reads as 0, so 0 + 43,200,000 is below the current time and the time
        // check passes as soon as there is heart rate data today.
        val measurementTime =
            sp.getLong(
                "HEATH_REPORTS_MEASUREMENT_TIME",
                0L
            )
        // a new report needs today's heart rates and at least 12 hours since the last measurement
        if (todayHeartRateList.isNotEmpty() && (measurementTime + 43200000) <= System.currentTimeMillis()) {
            authorizeCallback.invoke(false)
            activity.startActivity(
                Intent(
                    activity,
                    HeathReportsGenerateActivity::class.java
                )
            )
        } else {
            // The message separates the two failures: no heart rate today, or data present but the
            // last measurement is less than 12 hours old.
            showConfirmPopup(
                activity,
                R.string.guide_warm_title,
                if (todayHeartRateList.isEmpty()) R.string.heath_reports_lack_of_data_tip else R.string.heath_reports_unchanged_of_data_tip,
                R.string.game_detail_guidance_knew,
                R.string.heath_reports_history_btn,
                authorizeCallback,
                style
            )
        }
    }


    /**
     * Maps a dataType key to its localized title for the AI prompt. The weekly sport key and any
     * unknown key fall back to the generic health data title.
     */
    private fun getItemTitle(itemType: String): String {
        return when (itemType) {
            "weight" -> getString(R.string.weight)
            "blood_oxygen" -> getString(R.string.blood_oxygen)
            "sleep" -> getString(R.string.sleep)
            "blood_pressure" -> getString(R.string.blood_pressure)
            "blood_glucose2" -> getString(R.string.blood_glucose)
            "heart_rate" -> getString(R.string.heart_rate)
            "pressure" -> getString(R.string.pressure)
            else -> getString(R.string.health_data)

        }
    }

    /**
     * Flattens multi-line row content into one line for the prompt, so "a\nb" becomes "a,b".
     */
    private fun replaceNewlineWithComma(input: String): String {
        return input.replace("\n", ",")
    }

    /**
     * Builds the prompt for one item from its content. The word limit is doubled unless
     * isImperialUnit is true, so the default 50 becomes 100 for metric users. Weight prompts use
     * the stored user's gender and height and ignore title. Sleep and the five vital-sign types
     * each use their own template, and the vital-sign template repeats title and content twice.
     * Any other type, weekly sport included, gives an empty string.
     */
    fun buildAiQuestion(
        itemType: String,
        title: String,
        query: String,
        maxWords: Int = 50
    ): String {
        val cleanedResult = replaceNewlineWithComma(query)
        val imperialUnit = Utils.getApp().isImperialUnit()
        val mMaxWords = if (imperialUnit) {
            maxWords
        } else {
            maxWords * 2
        }
        return when (itemType) {
            "weight" -> {
                // A null parse result falls back to a default AppUser. Gender 0 maps to female and
                // every other value maps to male.
                val userJson = SpStore.getUserSp().getString(AppUser::class.java.name)
                val user = Gson().fromJson(userJson, AppUser::class.java) ?: AppUser()
                val sex = if (user.gender == 0) {
                    Utils.getApp().getString(R.string.female)
                } else {
                    Utils.getApp().getString(R.string.male)
                }
                Utils.getApp().getString(
                    R.string.ai_heath_question3,
                    sex,
                    user.height.toString(),
                    cleanedResult,
                    mMaxWords
                )
            }

            "sleep" -> {
                Utils.getApp().getString(R.string.ai_heath_question2, title, cleanedResult, mMaxWords)
            }

            "blood_pressure", "blood_oxygen", "blood_glucose2", "heart_rate", "pressure" -> Utils.getApp().getString(
                R.string.ai_heath_question1,
                title,
                cleanedResult,
                title,
                cleanedResult,
                mMaxWords
            )

            else -> ""
        }
    }

    /**
     * Sends the question under HEALTH_QA_ANALYZE. It goes through askQuestion when isAiEnabled is
     * true and through askQuestionWithOptions otherwise, with streaming off in both; maxWords is
     * passed on only in the second branch. In every outcome action receives either the answer or
     * null: an error or a null response is logged and shown as a toast, then reported as null, and
     * the UI callers then re-enable their button.
     */
    fun startAIAnalyze(
        mAiQuestion: String = "",
        maxWords: Int = 50,
        action: ((AIAnswer?) -> Unit),
    ) {

        if (AndroidVersionConfig.isAiEnabled()) {
            AIManager.askQuestion(
                AIQuestion(
                    AIFunctionType.HEALTH_QA_ANALYZE,
                    mAiQuestion

                ),
                object : ResultCallback<AIAnswer> {
                    override fun handleError(error: String) {
                        AppLogger.error("startAIAnalyze v2 handleError error = $error")
                        ToastUtils.showLong(error)
                        action.invoke(null)
                    }

                    override fun handleResponse(response: AIAnswer?) {
                        if (response != null) {
                            action.invoke(response)
                        } else {
                            AppLogger.error("startAIAnalyze v2 handleResponse error ")
                            ToastUtils.showLong(getString(R.string.voice_assistant_common_error))
                            action.invoke(null)
                        }
                    }
                }, false
            )
        } else {
            AIManager.askQuestionWithOptions(
                AIQuestion(
                    AIFunctionType.HEALTH_QA_ANALYZE,
                    mAiQuestion
                ),
                object : ResultCallback<AIAnswer> {
                    override fun handleError(error: String) {
                        AppLogger.error("startAIAnalyze handleError error = $error")
                        ToastUtils.showLong(error)
                        action.invoke(null)
                    }

                    override fun handleResponse(response: AIAnswer?) {
                        if (response != null) {
                            action.invoke(response)
                        } else {
                            AppLogger.error("startAIAnalyze handleResponse error ")
                            ToastUtils.showLong(getString(R.string.voice_assistant_common_error))
                            action.invoke(null)
                        }
                    }
                },
                useStream = false,
                maxWords = maxWords
            )
        }
    }


    /**
     * Collapses the summary rows into one new HealthyReport, stamped with the current time and the
     * stored user's gender, weight and height. It inserts the report and passes the DAO's insert
     * result to action. A null or empty list writes nothing and passes 0. Rows are matched by
     * dataType: if two rows share a type, the later one wins, and rows of unknown types only add
     * to the abnormal count.
     */
    fun saveHealthyReport(todayData: List<TodayData>?, action: (Long) -> Unit) {

        if (todayData.isNullOrEmpty()) {
            action.invoke(0L)
            return
        }
        val sp = SpStore.getUserSp()
        val json = sp.getString(AppUser::class.java.name)
        val appUser = Gson().fromJson(json, AppUser::class.java) ?: AppUser()
        val currentTimeMillis = System.currentTimeMillis()
        val healthyReport = HealthyReport().apply {
            this.mUserGender = appUser.gender
            this.mUserWeight = appUser.weight
            this.mUserHeight = appUser.height
            this.mTime = currentTimeMillis
            this.mLocalTime = DateFormats.localFormat().format(currentTimeMillis)
        }
        // Every row whose stateColor is not 2 counts as abnormal, and rows from addWeekSportData
        // carry 2. For example, stateColors 2, 3 and 1 give mAbnormalNumber 2.
        var abnormalNumber = 0
        todayData.forEach {
            if (it.stateColor != 2) {
                abnormalNumber++
            }
            // Each branch copies the row's time, Float values and AI text into that item's report
            // fields, converting the values to the field types.
            when (it.dataType) {
                "heart_rate" -> {
                    healthyReport.mHeartRateTime = it.time
                    healthyReport.mHeartRateValue = it.value1.toInt()
                    healthyReport.mHeartRateAIRecords = it.mExtraInfo
                }

                "blood_pressure" -> {
                    healthyReport.mBloodPressureTime = it.time
                    healthyReport.mSystolicValue = it.value1.toInt()
                    healthyReport.mDiastolicValue = it.value2.toInt()
                    healthyReport.mBloodPressureAIRecords = it.mExtraInfo
                }

                "blood_oxygen" -> {
                    healthyReport.mBloodOxygenTime = it.time
                    healthyReport.mBloodOxygenValue = it.value1.toInt()
                    healthyReport.mBloodOxygenAIRecords = it.mExtraInfo
                }

                "sleep" -> {
                    healthyReport.mSleepTime = it.time
                    healthyReport.mSleepDeepLengthTime = it.value1
                    healthyReport.mSleepPiecemealTime = it.value2
                    healthyReport.mSleepAIRecords = it.mExtraInfo
                }

                //压力
                "pressure" -> {
                    healthyReport.mPressureTime = it.time
                    healthyReport.mPressureValue = it.value1.toInt()
                    healthyReport.mPressureAIRecords = it.mExtraInfo
                }

                "blood_glucose2" -> {
                    healthyReport.mBloodGlucose2Time = it.time
                    healthyReport.mBloodGlucose2Value = it.value1.toFloat()
                    healthyReport.mBloodGlucose2AIRecords = it.mExtraInfo
                }

                "weight" -> {
                    healthyReport.mWeightTime = it.time
                    healthyReport.mWeightValue = it.value1.toFloat()
                    healthyReport.mWeightAIRecords = it.mExtraInfo
                }
                weeklySportDataType -> {
                    healthyReport.mWeekSportsTime = it.time
                    healthyReport.mWeekSportsNumber = it.value1.toInt()
                    healthyReport.mWeekSportsAllTime = it.value2.toInt()
                    healthyReport.mWeekSportsAIRecords = it.mExtraInfo
                }
            }

        }
        healthyReport.mIsSync = 0
        healthyReport.mAbnormalNumber = abnormalNumber
        val insert = healthyReportDao.insert(healthyReport)
        action.invoke(insert)
    }


    /**
     * True only when start is later than end by more than 3,600,000 ms. A start earlier than end
     * gives a negative difference and false.
     */
    private fun isMoreThanOneHour(start: Long, end: Long): Boolean {
        return start - end > (60 * 60 * 1000)
    }

    /**
     * Opens the health Q&A function through toAIFunction, handing it an AIChatActivity intent
     * built on the application context.
     */
    private fun openHealthQaChat(activity: Activity, clickedView: View) {
        val intent = Intent(
            Utils.getApp(),
            AIChatActivity::class.java
        )
        activity.toAIFunction(
            AIFunction(
                AIFunctionType.HEALTH_QA,
                getString(R.string.health_qa),
                R.drawable.ai_function_health_qa_bg,
                getString(R.string.health_qa_desc),
                R.drawable.icon_ai_function_health_qa,
                openChatActivity = true,
                openIntent = intent
            )
        )
    }

    /**
     * Builds the popup only when none is showing, then shows it unless one already is. The
     * positive button carries the cancel label and reports false. The negative button carries the
     * confirm label, and that label's resource id is what handleAuthorizeAction switches on, so
     * the label the caller picks also picks the action.
     */
    private fun showConfirmPopup(
        activity: Activity,
        title: Int = R.string.tip,
        message: Int = R.string.points_insufficient_tip,
        cancel: Int = R.string.cancel,
        confirm: Int = R.string.confirm,
        authorize: (Boolean) -> Unit,
        style: Int = defaultStyle
    ) {
        if (popupWindow?.isShowing != true) {
            popupWindow = MessagePopup(activity).apply {
                setTitleRes(
                    title
                )
                setContentRes(message)
                setGravity(1)
                setPositiveButton(
                    cancel
                ) {
                    authorize.invoke(false)
                    true
                }
                setNegativeButton(
                    confirm
                ) {
                    handleAuthorizeAction(confirm, activity, style, authorize)

                }
            }
        }
        // After the build step, this check only stops a second show of a popup that was already
        // visible.
        if (popupWindow?.isShowing == true) {
            return
        }
        popupWindow?.showOnContent()
    }

    /**
     * Runs the confirm button's action according to its label. The history label opens
     * HistoryReportsActivity. The confirm label opens the order page in GoogleWebViewActivity,
     * with the URL in mArg0 and 2 in mArg1. The agree label either reports true (defaultStyle) or
     * saves consent and retries generateHeathReport (reportStyle). Any other label does nothing.
     * Every branch returns true to the popup's button handler.
     */
    private fun handleAuthorizeAction(
        actionRes: Int,
        activity: Activity,
        style: Int,
        authorize: (Boolean) -> Unit
    ): Boolean {
        return when (actionRes) {
            R.string.heath_reports_history_btn -> {
                activity.startActivity(
                    Intent(
                        activity,
                        HistoryReportsActivity::class.java
                    )
                )
                true
            }
            R.string.confirm -> {
                val buildOrderUrl = OrderManager.buildOrderUrl()
                val bundle = Bundle()
                bundle.putString("mArg0", buildOrderUrl)
                bundle.putInt("mArg1", 2)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", null)
                val intent = Intent(
                    activity,
                    GoogleWebViewActivity::class.java
                ).apply {
                    putExtras(bundle)
                }
                activity.startActivity(intent)
                true
            }
            R.string.agree -> {
                // The defaultStyle branch does not save the consent flag here;
                // onAuthorizationResult saves it when it receives true.
                if (style == defaultStyle) {
                    authorize.invoke(true)
                } else {
                    popupWindow = null
                    val sp = SpStore.getDefaultSp()
                    sp.put("HEATH_REPORTS_AUTHORIZE", true)
                    generateHeathReport(activity, authorize, style)
                }
                true
            }
            else -> true
        }
    }

    /**
     * Shows the last saved AI analysis for one item and decides whether its analyze button may be
     * used. The stored list is read from HEATH_REPORTS_ITEM_AUTHORIZE_NUMBER, and a missing or
     * malformed value counts as no records. With no record for itemType, the tip is hidden and the
     * button is enabled. With a record, the tip shows the record's time and text. The button is
     * enabled only when currentTime is more than an hour after the record time: a record made at
     * 10:00 allows a new analysis from 11:00:00.001.
     */
    fun bindItemTip(
        itemType: String,
        currentTime: Long,
        btn: View,
        tv: TextView,
        layoutTip: View,
        questionsBtn: View,
        activity: Activity
    ) {
        val sp = SpStore.getDefaultSp()
        val json = sp.getString("HEATH_REPORTS_ITEM_AUTHORIZE_NUMBER")
        val itemReports = try {
            JsonParser.parseString(json).asJsonArray.map {
                Gson().fromJson(it, HeathItemReports::class.java)
            }
        } catch (e: Exception) {
            listOf<HeathItemReports>()
        }
        // Disabled first, so each branch below either leaves it off or turns it back on.
        btn.isEnabled = false
        val item = itemReports.firstOrNull { it.dataType == itemType }
        AppLogger.debug("$TAG itemLayoutNumberControl item = $item")

        if (item == null) {
            tv.visibility = View.GONE
            layoutTip.visibility = View.GONE
            btn.isEnabled = true
        } else {
            if (currentTime != item.time && isMoreThanOneHour(currentTime, item.time)) {
                btn.isEnabled = true
                layoutTip.visibility = View.VISIBLE
                tv.visibility = View.VISIBLE
                tv.text = item.aiExtraInfo
                tv.text = "${getString(R.string.ai_parsing_time)} : ${
                    DateFormats.displayFormat().format(item.time)
                } \n${item.aiExtraInfo}"
            } else {
                layoutTip.visibility = View.VISIBLE
                tv.visibility = View.VISIBLE
                tv.text = item.aiExtraInfo
                tv.text = "${getString(R.string.ai_parsing_time)} : ${
                    DateFormats.displayFormat().format(item.time)
                } \n${item.aiExtraInfo}"
            }


        }
        // The question button is wired whatever the record state is.
        questionsBtn.setOnClickListener {
            openHealthQaChat(activity, it)
        }
    }

    /**
     * Prepares one item's AI entry. It uses mAiQuestion as given or, when that is empty, builds a
     * question from itemType and query. The layout is shown and the button wired only when
     * isLayoutVisibility is true; its default is read from AndroidVersionConfig on each call. The
     * question is fixed at this point, so later changes to query do not reach the click.
     */
    fun setupAiEntry(
        layout: View,
        btn: View,
        tv: TextView,
        activity: Activity,
        itemType: String,
        query: String,
        dateTime: Long,
        mAiQuestion: String = "",
        isLayoutVisibility: Boolean = AndroidVersionConfig.isLayoutVisible()
    ) {
        val finalQuestion = if (mAiQuestion.isEmpty()) {
            buildAiQuestion(itemType, getItemTitle(itemType), query)
        } else {
            mAiQuestion
        }

        AppLogger.debug("Project isLayoutVisibility :${AndroidVersionConfig.isLayoutVisible()}")

        layout.visibility = if (isLayoutVisibility) {
            btn.setOnClickListener { clickedView ->
                onAnalyzeClick(activity, btn, finalQuestion, tv, itemType, dateTime, clickedView)
            }
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * On click, the button is disabled on the UI thread. Then the consent check runs in
     * defaultStyle, and its result goes to onAuthorizationResult.
     */
    private fun onAnalyzeClick(
        activity: Activity,
        btn: View,
        aiQuestion: String,
        tv: TextView,
        itemType: String,
        dateTime: Long,
        clickedView: View
    ) {
        activity.runOnUiThread { disableView(btn) }

        AppLogger.debug("$TAG setOnClickListener")

        checkAuthorizeAndRun(activity, { b ->
            onAuthorizationResult(
                activity,
                aiQuestion,
                btn,
                tv,
                itemType,
                dateTime,
                b
            )
        })
    }

    private fun disableView(view: View) {
        view.isEnabled = false
    }

    /**
     * On true, it saves the consent flag (which covers the defaultStyle agree path), clears the
     * old text and sends the question. On false, it re-enables the button so the user can try
     * again.
     */
    private fun onAuthorizationResult(
        activity: Activity,
        aiQuestion: String,
        btn: View,
        tv: TextView,
        itemType: String,
        dateTime: Long,
        b: Boolean
    ) {
        AppLogger.debug("$TAG startHeathAnalyze b = $b")

        if (b) {
            SpStore.getDefaultSp().put("HEATH_REPORTS_AUTHORIZE", true)
            activity.runOnUiThread { clearText(tv) }
            startAIAnalyze(aiQuestion) { answer ->
                onAnalyzeResult(activity, btn, tv, itemType, dateTime, answer)
            }
        } else {
            btn.isEnabled = true
        }
    }

    private fun clearText(tv: TextView) {
        tv.text = ""
    }

    /**
     * The views are updated inside runOnUiThread, since this runs from the AI callback.
     */
    private fun onAnalyzeResult(
        activity: Activity,
        btn: View,
        tv: TextView,
        itemType: String,
        dateTime: Long,
        answer: AIAnswer?
    ) {
        AppLogger.debug("$TAG startAIAnalyze")

        activity.runOnUiThread {
            showAnswer(answer, btn, tv, itemType, dateTime)
        }
    }

    /**
     * A non-null answer is shown and leaves the button disabled. Only an answer whose ended equals
     * 1 is saved as the item's record, which bindItemTip later uses to decide when the button
     * opens again. A null answer re-enables the button.
     */
    private fun showAnswer(
        answer: AIAnswer?,
        btn: View,
        tv: TextView,
        itemType: String,
        dateTime: Long
    ) {
        if (answer != null) {
            tv.visibility = View.VISIBLE
            tv.text = answer.text
            if (answer.ended == 1) {
                saveItemAuthorization(itemType, dateTime, answer.text)
            }
        } else {
            btn.isEnabled = true
        }
    }

    /**
     * Updates the list of item records in shared preferences. A new item starts with number 1. An
     * existing item counts up when dateTime falls on the same local day as its last time and
     * restarts at 1 otherwise; in both cases it takes the new time and text. For example, records
     * at 09:00 and 15:00 on the same day give number 2, and a third record the next morning gives
     * 1. A parse failure starts from an empty list, which then replaces the stored value.
     */
    private fun saveItemAuthorization(itemType: String, dateTime: Long, result: String) {

        val sp = SpStore.getDefaultSp()
        val json = sp.getString("HEATH_REPORTS_ITEM_AUTHORIZE_NUMBER")

        val itemNumbers: MutableList<HeathItemReports> = try {
            JsonParser.parseString(json)
                .asJsonArray
                .map { Gson().fromJson(it, HeathItemReports::class.java) }
                .toMutableList()
        } catch (_: Exception) {
            mutableListOf()
        }

        val existingItem = itemNumbers.find { it.dataType == itemType }

        if (existingItem == null) {
            val newItem = HeathItemReports(dateTime, itemType, 1, result)
            itemNumbers.add(newItem)
        } else {
            if (isSameDay(dateTime, existingItem.time)) {
                existingItem.number = existingItem.number + 1
                existingItem.time = dateTime
            } else {
                existingItem.number = 1
                existingItem.time = dateTime
            }
            existingItem.aiExtraInfo = result
        }
        SpStore.getDefaultSp()
            .put("HEATH_REPORTS_ITEM_AUTHORIZE_NUMBER", Gson().toJson(itemNumbers))
    }

    /**
     * Compares calendar dates in the device's current time zone, so 23:30 and 00:10 the next day
     * count as different days even though they are 40 minutes apart.
     */
    private fun isSameDay(timestamp1: Long, timestamp2: Long): Boolean {
        val date1 = Instant.ofEpochMilli(timestamp1).atZone(ZoneId.systemDefault()).toLocalDate()
        val date2 = Instant.ofEpochMilli(timestamp2).atZone(ZoneId.systemDefault()).toLocalDate()
        return date1.isEqual(date2)
    }

    /**
     * Uses only the last entry of the list as the DAO returns it, and grades its mUpperBound
     * value.
     */
    fun addBloodGlucoseList(bloodGlucose2List: List<BloodGlucose2>, list: MutableList<TodayData>) {
        if (bloodGlucose2List.isNotEmpty()) {
            val bloodGlucose2 = bloodGlucose2List.last()
            addBloodGlucoseData(
                list,
                bloodGlucose2.mUpperBound.toDouble(), bloodGlucose2.mTime
            )
        }
    }

    /**
     * Takes the last weight entry and pairs it with the stored user's height for the BMI. A null
     * user parse falls back to a default AppUser.
     */
    fun addWeightList(weightList: List<Weight>, list: MutableList<TodayData>) {
        if (weightList.isNotEmpty()) {
            val weightData = weightList.last()
            val sp = SpStore.getUserSp()
            val json = sp.getString(AppUser::class.java.name)
            val appUser = Gson().fromJson(json, AppUser::class.java) ?: AppUser()
            addWeightData(
                list, weightData.mWeight,
                appUser.height, weightData.mTime
            )
        }
    }

    /**
     * Adds one weekly sport row that counts every workout in the list and sums their mDuration as
     * an Int. Nothing is added when the list is empty or the sum is 0. For example, three workouts
     * of 1800, 1200 and 2400 give number 3 and total 5400.
     */
    fun addWorkoutData(
        sportListStartTime: Long,
        workoutList: List<Workout>,
        list: MutableList<TodayData>
    ) {

        if (workoutList.isNotEmpty()) {
            var totalSportTime = 0
            workoutList.forEach {
                totalSportTime += it.mDuration
            }
            if (totalSportTime > 0) {
                addWeekSportData(list, workoutList.size, totalSportTime, sportListStartTime)
            }
        }
    }


    /**
     * Summarizes the sleep records through SleepAllDayDataParse.filterData. A sleep row is added
     * only when the night sleep sum is non-zero, so piecemeal sleep alone adds nothing.
     */
    private fun addSleepData(
        todaySleepList: List<Sleep>,
        todayData: MutableList<TodayData>, endTime: Long = 0L
    ) {
        if (todaySleepList.isNotEmpty()) {
            val sleepAllDayDataParse = SleepAllDayDataParse.filterData(
                todaySleepList,
                100f,
                null,
                endTime
            )
            LogUtils.d(sleepAllDayDataParse.toString())
            // status slots 1-3 add up to the night sleep, slot 8 holds the piecemeal sleep
            val sleepDeepLengthTime =
                sleepAllDayDataParse.status[BleSleep.DEEP] + sleepAllDayDataParse.status[BleSleep.LIGHT] + sleepAllDayDataParse.status[BleSleep.AWAKE]
            val sleepPiecemealTime = sleepAllDayDataParse.status[SleepAllDayDataParse.PIECEMEAL]
            if (sleepDeepLengthTime != 0) {
                // The row time is the mTime of the first START record in list order. With no START
                // record, it stays 0.
                var sleepTime = 0L
                todaySleepList.forEach {
                    if (it.mMode == BleSleep.START) {
                        if (sleepTime == 0L) {
                            sleepTime = it.mTime
                        }
                    }
                }
                addSleepSummary(
                    todayData,
                    sleepDeepLengthTime,
                    sleepPiecemealTime,
                    sleepTime
                )

            }
        }
    }

    /**
     * Shows the night length and, when it is non-zero, the piecemeal length as whole hours plus
     * the remainder, using the localized unit strings. The sum is graded by whole hours: 9 or more
     * is high (3), 7 to 8 is general (2) and anything less is low (1). For example, sleep 450 with
     * piecemeal 30 shows 7 and 30, then 0 and 30, and the total of 480 gives 8 hours and
     * stateColor 2. A total of 419 gives 6 hours and stateColor 1.
     */
    fun addSleepSummary(
        list: MutableList<TodayData>,
        sleepLength: Int,
        piecemealLength: Int,
        time: Long,
        mExtraInfo: String = ""
    ) {
        val content: String
        val totalLength: Int
        if (piecemealLength != 0) {
            content = getString(R.string.night_sleep) + ":" + sleepLength / 60 + getString(R.string.h) +
                sleepLength % 60 + getString(R.string.h_m) + "\n" + getString(R.string.piecemeal) + ":" +
                piecemealLength / 60 + getString(R.string.h) + piecemealLength % 60 + getString(R.string.h_m)
            totalLength = sleepLength + piecemealLength
        } else {
            content = getString(R.string.night_sleep) + ":" + sleepLength / 60 + getString(R.string.h) +
                sleepLength % 60 + getString(R.string.h_m)
            totalLength = sleepLength
        }
        val hours = totalLength / 60
        val state: String
        val stateColor: Int
        if (hours >= 9) {
            state = getString(R.string.lightness_high)
            stateColor = 3
        } else if (hours >= 7 && hours < 9) {
            state = getString(R.string.general)
            stateColor = 2
        } else {
            state = getString(R.string.data_lower)
            stateColor = 1
        }
        val title = getString(R.string.sleep)
        list.add(
            TodayData(
                time, title, content, state, stateColor, "sleep",
                mExtraInfo = mExtraInfo,
                value1 = sleepLength.toFloat(),
                value2 = piecemealLength.toFloat()
            )
        )
    }

    /**
     * Grades the value by fixed cut-offs: 6.9 and above is high (3), below 6.1 is low (1), and
     * anything in between is normal (2). So 6.5 is normal and 6.9 is high. The content is the
     * value to one decimal, formatted in the default locale, followed by the unit.
     */
    fun addBloodGlucoseData(
        list: MutableList<TodayData>,
        value: Double,
        time: Long,
        mExtraInfo: String = ""
    ) {
        val state: String
        val stateColor: Int
        if (value >= 6.9) {
            state = getString(R.string.lightness_high)
            stateColor = 3
        } else if (value < 6.1) {
            state = getString(R.string.data_lower)
            stateColor = 1
        } else {
            state = getString(R.string.pressure_level_normal)
            stateColor = 2
        }
        val title = getString(R.string.blood_glucose)
        val content = "${String.format("%.1f", value)} ${getString(R.string.bg_unit)}"
        list.add(
            TodayData(
                time, title, content, state, stateColor, "blood_glucose2",
                mExtraInfo = mExtraInfo,
                value1 = value.toFloat()
            )
        )
    }

    /**
     * Computes BMI from weight and height and grades it. 29.9 and above shows too heavy with
     * stateColor 3, and above 24.9 also shows too heavy but with stateColor 1. Above 18.4 is
     * normal (2), and anything lower is thin (0). For example, 70 and 175 give 70 / 3.0625 ≈ 22.9,
     * which is normal. The BMI text shown comes from BmiUtils, while value2 stores the raw Float.
     */
    fun addWeightData(
        list: MutableList<TodayData>,
        weight: Float,
        height: Float,
        time: Long,
        mExtraInfo: String = ""
    ) {
        // height is in centimetres
        val bmi = weight / (height * height / 10000)
        val bmiValue = bmi.toDouble()
        val state: String
        val stateColor: Int
        if (bmiValue >= 29.9) {
            state = getString(R.string.too_heavy)
            stateColor = 3
        } else if (bmiValue > 24.9) {
            state = getString(R.string.too_heavy)
            stateColor = 1
        } else if (bmiValue > 18.4) {
            state = getString(R.string.normal)
            stateColor = 2
        } else {
            state = getString(R.string.thin)
            stateColor = 0
        }
        val title = getString(R.string.weight)
        val content = "$weight ${getString(R.string.kg)}\n${getString(R.string.bmi)}:${BmiUtils.getBmiText(weight, height)}"
        list.add(
            TodayData(
                time, title, content, state, stateColor, "weight",
                mExtraInfo = mExtraInfo,
                value1 = weight,
                value2 = bmi
            )
        )
    }

    /**
     * Builds the weekly sport row with an empty state and a fixed stateColor of 2. The hours shown
     * are allTime / 3600 in integer division, so 5400 shows as 1H and anything under 3600 shows as
     * 0H. The raw count and total are kept in value1 and value2 so they can be saved.
     */
    fun addWeekSportData(
        list: MutableList<TodayData>,
        number: Int,
        allTime: Int,
        time: Long,
        mExtraInfo: String = ""
    ) {
        val title = getString(R.string.heath_week_sport_title)
        val content = "$number ${getString(R.string.times)}\n${getString(R.string.heath_week_sport_alltime)}:${allTime / 3600}H"
        list.add(
            TodayData(
                time, title, content, "", 2, weeklySportDataType,
                mExtraInfo = mExtraInfo,
                value1 = number.toFloat(),
                value2 = allTime.toFloat()
            )
        )
    }
}
