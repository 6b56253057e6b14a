/*
 * Runs a developer screen that records g-sensor and heart-rate raw data from the BLE device into
 * CSV files during timed sessions, and charts the most recent samples. The activity registers as a
 * BleHandleCallback in init and unregisters in onDestroy. toggle switches device output on or off
 * through BleConnector, opens new timestamped files and starts a two-minute countdown whose
 * onFinish calls toggle again to stop. The callbacks ignore data unless mState is true, append CSV
 * rows and keep the last 60 batches for the chart. share zips the internal, log and DB directories
 * and opens a send chooser.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AppPaths
import com.android.mltcode.paycertificationapi.DbFiles
import com.android.mltcode.paycertificationapi.FileLocations
import com.android.mltcode.paycertificationapi.Logger2
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.formatDuration
import com.github.mikephil.charting.data.LineData
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.io.Location
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.view.chart.MyMarkerView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleGSensorMotion
import com.valrevia.smable3.entity.BleGSensorRaw
import com.valrevia.smable3.entity.BleHRRaw
import com.android.mltcode.paycertificationapi.SpStore
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.math.sqrt

class DeveloperGsensor2Activity : BaseActivity(), BleHandleCallback {

    private val lineChart: LineChart by lazy { findViewById(R.id.line_chart) }
    private val btn: Button by lazy { findViewById(R.id.btn_start) }

    /**
     * Rolling window of raw batches, one entry per callback. It is capped at 60 batches, oldest
     * first out, and redrawn in full on every update.
     */
    private val mData = LinkedList<List<BleGSensorRaw>>()
    /**
     * Same 60-batch window for motion values, charted by updateMotion.
     */
    private val mMotionData = LinkedList<List<BleGSensorMotion>>()
    /**
     * Session CSV targets are null until the first start, so earlier appends are skipped. toggle
     * replaces them with newly named files on each start.
     */
    private var mGsensorFile: File? = null
    private var mHrFile: File? = null
    /**
     * Parsed from the stored user JSON. It falls back to a default AppUser when parsing yields
     * null, so nickname lookups in file names never hit a null user.
     */
    private val mAppUser =
        Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()

    /**
     * True while recording. It gates all three BLE callbacks and tells onDestroy whether device
     * output must be turned off.
     */
    private var mState = false

    private val tvInfo: TextView by lazy { findViewById(R.id.tv_info) }
    private var mLoadingPopup: LoadPopup? = null


    /**
     * Minute-resolution stamp used only in the share zip name, so shares within the same minute
     * produce the same name.
     */
    private fun getMNow(): String {
        return SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault()).format(Date())
    }

    private fun getShareFile(fileName: String): File {
        return FileLocations.instance.getFile(Location.EXTERNAL, AppPaths.instance.root.child("share"), fileName)
    }

    /**
     * Registers for BLE callbacks up front, paired with removal in onDestroy.
     */
    override fun init(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        BleConnector.addHandleCallback(this)
    }

    override fun initView() {
        val mv = MyMarkerView(this, R.layout.marker_view_developer_gsensor) // 定义marker即可电机时显示数据弹窗
        mv.chartView = lineChart // 绑定当前的图表
        lineChart.marker = mv // 设置mark

        tvInfo.movementMethod = ScrollingMovementMethod()
    }

    override fun layoutId() = R.layout.activity_developer_gsensor_2

    override fun onDestroy() {
        BleConnector.removeHandleCallback(this)
        // Stops device output only when a session is still running, so the device is not left
        // streaming after the screen closes.
        if (mState) BleConnector.sendBoolean(BleKey.GSENSOR_OUTPUT, BleKeyFlag.UPDATE, false)
        mCountDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Rebuilds all three series from the retained window. x is the running sample index: with 60
     * batches of 10 samples, x spans 0 to 599 and every point shifts left when an old batch drops.
     */
    private fun updateGsensor() {
        val xValues = ArrayList<Entry>()
        val yValues = ArrayList<Entry>()
        val zValues = ArrayList<Entry>()
        mData.forEach { list ->
            list.forEach {
                xValues.add(Entry(xValues.size.toFloat(), it.mX.toFloat()))
                yValues.add(Entry(yValues.size.toFloat(), it.mY.toFloat()))
                zValues.add(Entry(zValues.size.toFloat(), it.mZ.toFloat()))
            }
        }

        val lineDataX = LineDataSet(xValues, "X")
        lineDataX.setDrawCircles(false)
        lineDataX.setColor(Color.parseColor("#FF0000"))
        lineDataX.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER) // 设置曲线模式

        val lineDataY = LineDataSet(yValues, "Y")
        lineDataY.setDrawCircles(false)
        lineDataY.setColor(Color.parseColor("#00FF00"))
        lineDataY.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER) // 设置曲线模式

        val lineDataZ = LineDataSet(zValues, "Z")
        lineDataZ.setDrawCircles(false)
        lineDataZ.setColor(Color.parseColor("#0000FF"))
        lineDataZ.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER) // 设置曲线模式


        // Replaces the chart's whole data set. updateMotion uses the same LineChart, so whichever
        // callback ran last decides what is shown.
        val data = LineData(lineDataX, lineDataY, lineDataZ)
        lineChart.data = data
        lineChart.invalidate()
    }

    private fun updateMotion() {
        val motions = ArrayList<Entry>()
        mMotionData.forEach {
            it.forEach { m ->
                motions.add(Entry(motions.size.toFloat(), m.mMotion.toFloat()))
            }
        }

        val lineDataX = LineDataSet(motions, "motion")
        lineDataX.setColor(Color.parseColor("#FF0000"))
        lineDataX.setHighlightEnabled(true)
        lineDataX.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER) // 设置曲线模式
        lineDataX.setDrawCircles(false)

        val data = LineData(lineDataX)
        lineChart.data = data
        lineChart.invalidate()
    }

    private var count = 0
    /**
     * Resets the session counter, log text and countdown. It leaves mState and the device output
     * unchanged.
     */
    fun clear(view: View) {
        count = 0
        tvInfo.text = ""
        mCountDownTimer.cancel()
    }

    fun copy(view: View) {
        ClipboardUtils.copyText(tvInfo.text?.toString() ?: "")
        ToastUtils.showLong(R.string.copied)
    }

    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Declared above mCountDownTimer because property initializers run in order, and the timer
     * reads this value when it is constructed.
     */
    private val MAX_TIME = TimeUnit.MINUTES.toMillis(2)
    private val hmssformat = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
    private val tvTime: TextView by lazy { findViewById(R.id.tv_time) }
    /**
     * Counts down two minutes, ticking once per second. onFinish calls toggle, which ends the
     * running session exactly as a button press would.
     */
    private val mCountDownTimer = object : CountDownTimer(MAX_TIME, 1000) {
        override fun onFinish() {
            println("onFinish")
            toggle(tvInfo)
        }

        override fun onTick(millisUntilFinished: Long) {
            println("onTick -> ${millisUntilFinished}")
            tvTime.text = "剩余时间:${millisUntilFinished.toInt().formatDuration()}"
        }

    }

    fun toggle(view: View) {
        // Each call flips between recording and stopped. The new state is sent to the device
        // before any files are set up.
        mState = !mState
        btn.text = if (mState) "Pause" else "Start"

        BleConnector.sendBoolean(BleKey.GSENSOR_OUTPUT, BleKeyFlag.UPDATE, mState)

        if (mState) {
            BleInitializer.updateGSensorTime(0)
            BleInitializer.updateHrTime(0)
            val sdf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
            // File names combine the nickname, the sensor kind and the start time to the second.
            mGsensorFile =
                DbFiles.getGSensorFile(FileLocations.instance, "${mAppUser.nickname}_GSensor_${sdf.format(Date())}.csv")
            mHrFile = DbFiles.getHrFile(FileLocations.instance, "${mAppUser.nickname}_HR_${sdf.format(Date())}.csv")

            startTime = System.currentTimeMillis()
            // Numbers each started session in the on-screen log.
            count++
            tvInfo.append("\n${count}\n开始时间:${hmssformat.format(startTime)}")

            mCountDownTimer.start()
        } else {
            endTime = System.currentTimeMillis()
            tvInfo.append("\n结束时间:${hmssformat.format(endTime)}")

            mCountDownTimer.cancel()
        }
        // Cleared on both start and stop. While running, onTick overwrites it with the remaining
        // time.
        tvTime.text = "剩余时间:"


        // Posted so it runs after the appended text is laid out. It scrolls until the last line
        // sits at the bottom, with 10 extra pixels.
        tvInfo.post {
            val offset = tvInfo.layout.getLineTop(tvInfo.lineCount) - tvInfo.height
            tvInfo.scrollTo(0, offset + 10)
        }
    }

    override fun onReceiveGSensorRaw(gSensorRaws: MutableList<BleGSensorRaw>) {
        if (!mState) return
        // average() of an empty batch gives NaN, which only reaches the log line below.
        val avgX: Double = gSensorRaws.map { it.mX }.average()
        val avgY: Double = gSensorRaws.map { it.mY }.average()
        val polar = sqrt(avgX * avgX + avgY * avgY)
        // Magnitude of the averaged X/Y vector scaled by 90/512. It is only logged and never
        // stored or charted.
        val a = polar * 90 / 512
        Logger2.instance.d("onReceiveGSensorRaw -> xAvg=$avgX, yAvg=$avgY, p=$polar, a=$a")

        // Every row in a batch gets the same wall-clock stamp to the second, not a per-sample
        // time.
        val sf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val strX = gSensorRaws
            .joinToString { sf.format(Date()) + "," + it.mX.toInt() + "," + it.mY.toInt() + "," + it.mZ.toInt() + "\n" }
            .replace(", ", "")
        mGsensorFile?.appendText(strX)

        mData.add(gSensorRaws)
        // Drops the oldest batch once 61 are held, keeping the window at 60.
        if (mData.size > 60) mData.removeFirst()
        updateGsensor()
    }

    override fun onReceiveHRRaw(hrRaws: MutableList<BleHRRaw>) {
        if (!mState) return
        val sf = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        // Same row layout as the g-sensor file: timestamp, then the PPG value, one row per sample.
        val strX = hrRaws.joinToString(transform = { sf.format(Date()) + "," + it.mPpg + "\n" }).replace(", ", "")
        mHrFile?.appendText(strX)
    }

    override fun onReceiveGSensorMotion(gSensorMotions: MutableList<BleGSensorMotion>) {
        if (!mState) return
        mMotionData.add(gSensorMotions)
        // Same 60-batch cap as the raw data.
        if (mMotionData.size > 60) mMotionData.removeFirst()
        updateMotion()
    }

    /**
     * The popup is created once and reused. It stays up until the chooser is launched.
     */
    fun share(view: View) {
        if (mLoadingPopup == null) {
            mLoadingPopup = LoadPopup(mContext)
        }
        mLoadingPopup?.show()

        // Zipping starts 6 seconds after the popup appears and runs on a worker thread, so the UI
        // thread is not blocked.
        Handler().postDelayed({
            thread {
                val shareFile = getShareFile("${mAppUser.nickname}-db&log-${getMNow()}.zip")
                FileUtils.createOrExistsFile(shareFile)
                try {
                    ZipUtils.zipFiles(
                        listOf(
                            FileLocations.instance.getDir(
                                Location.INTERNAL,
                                AppPaths.instance.internal
                            ), DbFiles.getLogDir(FileLocations.instance), DbFiles.getDbDir(FileLocations.instance)
                        ), shareFile
                    )
                } catch (e: Exception) {
                    // A zip failure is only printed. The chooser still opens with the file created
                    // just above.
                    e.printStackTrace()
                }
                // Back on the UI thread to start the chooser and dismiss the popup.
                runOnUiThread {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Share DB And Log")
                    shareIntent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileLocations.instance.getUri(shareFile)
                    )
                    shareIntent.type = "*/*"
                    startActivity(Intent.createChooser(shareIntent, "Share DB And Log"))
                    mLoadingPopup?.dismiss()
                }
            }
        }, 6 * 1000L)
    }

}
