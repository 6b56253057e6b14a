/*
 * Builds a custom video watch face, previews it and streams it to the connected device over BLE.
 * The screen shows a preview with pointer or scale hands, a digital time and four control views,
 * each picked from one of three tab pages. A chosen or recorded video goes to VideoTrimmerActivity
 * with the wanted frame count. A result with request code 1 then fills mBgFiles with frame images,
 * which mHandler cycles on the preview. On sync, the face bytes are generated on a worker thread
 * and sent with BleConnector.sendStream, and progress comes back through mBleHandleCallback. A
 * non-null mProgressPop marks a sync in progress, which blocks repeated syncs and back navigation.
 */
package com.telnevio.smartv3.ui.device.watchface

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.AvatarPopup
import com.android.mltcode.paycertificationapi.CustomWatchFace
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.ErrorPopup
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.FragmentProvider
import com.android.mltcode.paycertificationapi.NumberRangeFilter
import com.android.mltcode.paycertificationapi.PermissionHelper2
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.ResultCallback2
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.StateListener
import com.android.mltcode.paycertificationapi.getDialDir
import com.android.mltcode.paycertificationapi.getPrototypeDir
import com.android.mltcode.paycertificationapi.getSaveDir
import com.android.mltcode.paycertificationapi.getTempDir
import com.angcyo.dsladapter.setWidthHeight
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.viewpager.BaseFragmentPagerAdapter
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.getWatchFaceElementColors
import com.telnevio.smartv3.model.getWatchFaceElementDigitalTimes
import com.telnevio.smartv3.model.getWatchFaceElementPointers
import com.telnevio.smartv3.model.getWatchFaceElementScales
import com.telnevio.smartv3.ui.device.watchface.fragment.ControlElementFragment
import com.telnevio.smartv3.ui.device.watchface.fragment.PointerElementFragment
import com.telnevio.smartv3.ui.device.watchface.fragment.TimeElementFragment
import com.telnevio.smartv3.ui.trim.VideoTrimmerActivity
import com.telnevio.smartv3.util.getFilePathFromUri
import com.telnevio.smartv3.view.ImageViewRound
import com.telnevio.smartv3.view.NoScollViewPager
import com.telnevio.smartv3.view.dial.DialElementView
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWatchFaceMaxSize
import java.io.File

class WatchFaceVideoActivity : BaseActivity() {

    private val TAG = WatchFaceVideoActivity::class.java.simpleName

    /** 选择视频请求码 */
    private val REQUEST_SELECT_VIDEO = 1001

    /** 录制视频请求码 */
    private val REQUEST_RECORD_VIDEO = 1002

    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }


    /**
     * 手表视图
     */
    private val WATCHFACEVIEW_HEIGHT = 260f
    /**
     * Card that holds the preview. Its height is fixed at WATCHFACEVIEW_HEIGHT dp, and
     * adjustWatchfaceViewWidth derives its width and corner radius.
     */
    private val watchfaceView: CardView by lazy { findViewById(R.id.watchface_view) }
    /**
     * Rounded background image whose radius and shape type follow mCustomWatchFace.
     */
    private val customizeDialBg: ImageViewRound by lazy { findViewById(R.id.customizeDialBg) }
    /**
     * controlViewStep, controlViewHr, controlViewCa and controlViewDis are toggled by the control
     * fragment's dialSelect0..3 clicks, and take their text colour from the chosen colour index.
     */
    private val controlViewStep: DialElementView by lazy { findViewById(R.id.controlViewStep) }
    private val controlViewHr: DialElementView by lazy { findViewById(R.id.controlViewHr) }
    private val controlViewCa: DialElementView by lazy { findViewById(R.id.controlViewCa) }
    private val controlViewDis: DialElementView by lazy { findViewById(R.id.controlViewDis) }
    /**
     * Digital time, pointer and scale previews are kept apart: choosing a pointer or scale hides
     * the digital time, and choosing a digital time hides both pointer and scale.
     */
    private val timeDigitalView: DialElementView by lazy { findViewById(R.id.timeDigitalView) }
    private val timePointView: ImageView by lazy { findViewById(R.id.timePointView) }
    private val timeScaleView: ImageView by lazy { findViewById(R.id.timeScaleView) }

    /**
     * 编辑框
     */
    private val tvMaxCount: TextView by lazy { findViewById(R.id.tv_max_count) }
    /**
     * The minus and plus buttons around etFrameEdit step mTotalCount by one within the range that
     * isInRange allows.
     */
    private val ivFrameReduce: ImageView by lazy { findViewById(R.id.iv_frame_reduce) }
    private val etFrameEdit: EditText by lazy { findViewById(R.id.et_frame_edit) }
    private val ivFrameAdd: ImageView by lazy { findViewById(R.id.iv_frame_add) }


    /**
     * Tab strip bound to mViewPager in initElementView; tabs are the only way to change page
     * because swiping is disabled.
     */
    private val table: TabLayout by lazy { findViewById(R.id.table) }
    private val mViewPager: NoScollViewPager by lazy { findViewById(R.id.view_pager) }


    /**
     * 是否是2D加速功能
     */
    private val is2DAcceleration: String =
        if (DeviceStatus.isSupport2DAcceleration()) "/2d/" else "/default/"

    /**
     * 各个手表的私有目录名
     */
    private val paramName: String = BleCache.mPrototype + "/"

    /**
     * Index into mDialIds, also passed as the position argument to sendStream; onSycn sets it to
     * 0.
     */
    private var mCurSyncDevicePosition: Int = 0
    /**
     * Set by onSycn, used in the saved file names and stored into mDialIds once a stream
     * completes.
     */
    private var mCurSyncDialId: Int = 0

    /**
     * Starts with one entry so index 0 can be written on completion before onReadWatchFaceId has
     * replaced the list.
     */
    private val mDialIds = mutableListOf<Int>(0)

    /**
     * Assigned in initElementView. The pointer and time callbacks reset each other's fragment, so
     * all three must exist before any callback fires.
     */
    private lateinit var timeElementFragment: TimeElementFragment
    private lateinit var pointerElementFragment: PointerElementFragment
    private lateinit var controlElementFragment: ControlElementFragment

    private var mFragmentPagerAdapter: BaseFragmentPagerAdapter? = null

    /**
     * Filled on the sync worker thread and read by saveRecord after the stream reports completion;
     * saveRecord needs a sync to have run first.
     */
    private lateinit var mCurSendBytes: ByteArray


    /**
     * 默认一共多少帧
     */
    private var mDefaultFrameCount = 3

    /**
     * 用户提交的一共多少帧
     */
    private var mTotalCount: Int = 3

    /**
     * 设备可接收的最大帧数
     */
    private var mMaxFrameCount: Int = 8

    /**
     * Paths of the trimmed frame images. The list is cleared whenever the frame count changes or
     * onReset runs, and onSycn refuses to sync while it is empty.
     */
    private val mBgFiles = mutableListOf<String>()


    /**
     * Delay in milliseconds between preview frames, taken from the "interval" extra; with 0 the
     * runnable reposts itself with no delay.
     */
    private var mPlayInterval: Int = 0
    /**
     * Main-looper handler, so mImageSwitchRunnable sets the preview bitmap on the UI thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var mBackgroundImageIndex = 0


    /**
     * Shows the frame at mBackgroundImageIndex, then advances the index modulo the list size; with
     * 3 files the frames go 0, 1, 2, 0 and so on. The catch swallows a failed bitmap load, so one
     * bad file does not end the loop.
     */
    private val mImageSwitchRunnable = object : Runnable {
        override fun run() {
            try {
                if (mBgFiles.isNotEmpty()) {
                    val idx = mBackgroundImageIndex
                    val bitmap = ImageUtils.getBitmap(mBgFiles[idx])
                    mCustomWatchFace.setBackgroundBitmap(bitmap)
                    mBackgroundImageIndex = ((idx + 1) % mBgFiles.size)
                }
            } catch (e: Exception) {
            }
            // Reposts itself unconditionally, even with an empty list, so only
            // stopBackgroundImagePlayback ends the cycle.
            mHandler.postDelayed(this, mPlayInterval.toLong())
        }
    }

    /**
     * Created in initWatchfaceView. It supplies the face size, shape and corner radius, holds the
     * element indices and generates the preview and send bytes.
     */
    private lateinit var mCustomWatchFace: CustomWatchFace


    /**
     * Keeps the face's aspect ratio at a fixed height: a 240x280 face gives a ratio of about 0.857
     * and a width of about 222.9 dp against 260 dp. A round face uses background type 0 and a
     * fixed 200 dp card radius; otherwise type 1 and the face's own corner radius are used.
     */
    private fun adjustWatchfaceViewWidth() {
        val rateScreen = mCustomWatchFace.width.toFloat() / mCustomWatchFace.height.toFloat()
        val width = WATCHFACEVIEW_HEIGHT * rateScreen
        watchfaceView.setWidthHeight(SizeUtils.dp2px(width), SizeUtils.dp2px(WATCHFACEVIEW_HEIGHT))
        customizeDialBg.radius = SizeUtils.dp2px(mCustomWatchFace.cornerRadius)
        customizeDialBg.type =
            if (mCustomWatchFace.isCircle) 0 else 1
        val watchfaceViewRadius =
            if (mCustomWatchFace.isCircle) 200F else mCustomWatchFace.cornerRadius
        watchfaceView.radius = SizeUtils.dp2px(watchfaceViewRadius).toFloat()
    }


    /**
     * Toggles one control element. A visible view becomes GONE and its icon becomes the add icon;
     * a view in any other state becomes VISIBLE and shows the delete icon.
     */
    private fun controlChangeStatus(
        dialElementView: DialElementView,
        iv: ImageView
    ) {
        if (dialElementView.visibility == View.VISIBLE) {
            dialElementView.visibility = View.GONE
            iv.setImageResource(R.drawable.ic_watchface_element_add)
        } else {
            dialElementView.visibility = View.VISIBLE
            iv.setImageResource(R.drawable.ic_watchface_element_del)
        }
    }


    /**
     * Errors are shown only while the activity is at least RESUMED, so codes arriving in the
     * background are dropped. Code 2 on a Jl platform gets ErrorPopup; every other case gets a
     * toast with ErrorMessageProvider's text.
     */
    private fun handleErrorCode(code: Int) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            if (code == 2 && DeviceStatus.isJlPlatform()) {
                ErrorPopup(this).showOnContent()
            } else {
                ToastUtils.showLong(ErrorMessageProvider.getMessage(code))
            }
        }
    }

    /**
     * Sets up the frame editor with the starting values, 3 by default and at most 8.
     * initVideoDialQuality later repeats the text and filter setup with limits read from the
     * device. NumberRangeFilter(1, mMaxFrameCount) runs its block, which hides the keyboard and
     * shows the allowed range.
     */
    private fun initEditFrameView() {
        tvMaxCount.text = getString(R.string.watch_face_video__max_count_info, mMaxFrameCount.toString())
        etFrameEdit.setText(mDefaultFrameCount.toString())
        etFrameEdit.inputType = InputType.TYPE_CLASS_NUMBER
        etFrameEdit.filters = arrayOf<InputFilter>(NumberRangeFilter(1, mMaxFrameCount) {
            KeyboardUtils.hideSoftInput(etFrameEdit)
            ToastUtils.showShort(getString(R.string.watch_face_video__frame_count_scope, mMaxFrameCount.toString()))
        })
        // Runs on every edit, including the setText calls from the plus and minus buttons,
        // initVideoDialQuality and onReset. Each change updates mTotalCount and drops the current
        // frames, which were trimmed for the old count.
        etFrameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    try {
                        mTotalCount = s.toString().toInt()
                    } catch (e: Exception) {
                        mTotalCount = mDefaultFrameCount
                        etFrameEdit.setText("1")
                        etFrameEdit.setSelection(etFrameEdit.text.length)
                    }
                    releaseBackgroundImagePlayback()
                }
            }

        })

        // With max 8 and a count of 1, the next value 0 is out of range, so the count stays and
        // the range toast shows.
        ivFrameReduce.setOnClickListener {
            if (isInRange(mMaxFrameCount, mTotalCount - 1)) {
                mTotalCount -= 1
                etFrameEdit.setText(mTotalCount.toString())
                etFrameEdit.setSelection(etFrameEdit.text.length)
                releaseBackgroundImagePlayback()
            } else {
                ToastUtils.showShort(getString(R.string.watch_face_video__frame_count_scope, mMaxFrameCount.toString()))
            }
        }

        // With max 8 and a count of 8, the next value 9 is out of range and is refused.
        ivFrameAdd.setOnClickListener {
            if (isInRange(mMaxFrameCount, mTotalCount + 1)) {
                mTotalCount += 1
                etFrameEdit.setText(mTotalCount.toString())
                etFrameEdit.setSelection(etFrameEdit.text.length)
                releaseBackgroundImagePlayback()
            } else {
                ToastUtils.showShort(getString(R.string.watch_face_video__frame_count_scope, mMaxFrameCount.toString()))
            }
        }
    }

    /**
     * Builds the three element pages from the lists for pointers, scales, colours and digital
     * times. It reads BleCache.mDeviceInfo with !!, so device info must already be cached.
     */
    private fun initElementView() {
        val wfPointers =
            getWatchFaceElementPointers(BleCache.mDeviceInfo!!)
        val wfScales =
            getWatchFaceElementScales(BleCache.mDeviceInfo!!, mCustomWatchFace.isCircle)
        val wfColors =
            getWatchFaceElementColors(this)
        val wfDigitalTimes = getWatchFaceElementDigitalTimes()
        // Pointer
        pointerElementFragment = PointerElementFragment(
            wfPointers,
            wfScales,
            mCustomWatchFace.isCircle,
            object : StateListener<Int> {
                // The state indexes wfPointers. The face's pointer index is updated, and the time
                // fragment is reset so that only one time style stays selected.
                override fun onStateForced(state: Int, updateView: Boolean) {
                    timeDigitalView.visibility = View.GONE
                    timePointView.setImageResource(wfPointers[state].resId)
                    mCustomWatchFace.setPointerIndex(state)
                    timePointView.visibility = if (updateView) View.VISIBLE else View.GONE
                    timeElementFragment.reset()
                }

                // Same pattern for scales: the state indexes wfScales and is stored with
                // setScaleIndex.
                override fun onStateChanged(state: Int, updateView: Boolean) {
                    timeDigitalView.visibility = View.GONE
                    timeScaleView.setImageResource(wfScales[state].resId)
                    mCustomWatchFace.setScaleIndex(state)
                    timeScaleView.visibility = if (updateView) View.VISIBLE else View.GONE
                    timeElementFragment.reset()
                }
            })
        // Time
        timeElementFragment = TimeElementFragment(
            wfColors, mCustomWatchFace.isCircle,
            object : ResultCallback2<Int> {
                // bean indexes wfDigitalTimes. success decides whether the digital view shows, and
                // pointer and scale are always hidden.
                override fun onResult(bean: Int, success: Boolean) {
                    timeDigitalView.visibility = if (success) View.VISIBLE else View.GONE
                    timePointView.visibility = View.GONE
                    timeScaleView.visibility = View.GONE
                    timeDigitalView.setImageRes(wfDigitalTimes[bean].resId)
                    mCustomWatchFace.setDigitalTimeIndex(bean)
                }
            }
        ).apply {
            // Clicking dialSelect0 flips its status view and mirrors that visibility onto
            // timeDigitalView. It also hides pointer and scale and resets the pointer fragment.
            this.setOnViewClickListener {
                when (it.id) {
                    R.id.dialSelect0 -> {
                        dialSelectStatus0.visibility =
                            if (dialSelectStatus0.visibility == View.GONE) View.VISIBLE else View.GONE
                        timeDigitalView.visibility = dialSelectStatus0.visibility
                        timePointView.visibility = View.GONE
                        timeScaleView.visibility = View.GONE
                        pointerElementFragment.reset()
                    }
                    else -> {}
                }
            }
        }
        // Control
        controlElementFragment = ControlElementFragment(
            wfColors, mCustomWatchFace.isCircle,
            object : ResultCallback2<Int> {
                // bean indexes wfColors; all four control views take that entry's secondaryId as
                // text colour.
                override fun onResult(bean: Int, success: Boolean) {
                    controlViewStep.setTextColor(wfColors[bean].secondaryId)
                    controlViewHr.setTextColor(wfColors[bean].secondaryId)
                    controlViewCa.setTextColor(wfColors[bean].secondaryId)
                    controlViewDis.setTextColor(wfColors[bean].secondaryId)
                    mCustomWatchFace.setControlIndex(bean)
                }
            }
        ).apply {
            // dialSelect0..3 map in order to step, Hr, Ca and Dis, each toggled together with its
            // matching status icon.
            this.setOnViewClickListener {
                when (it.id) {
                    R.id.dialSelect0 -> {
                        controlChangeStatus(controlViewStep, dialSelectStatus0)
                    }
                    R.id.dialSelect1 -> {
                        controlChangeStatus(controlViewHr, dialSelectStatus1)
                    }
                    R.id.dialSelect2 -> {
                        controlChangeStatus(controlViewCa, dialSelectStatus2)
                    }
                    R.id.dialSelect3 -> {
                        controlChangeStatus(controlViewDis, dialSelectStatus3)
                    }
                }
            }
        }

        // Fragment order here must match the title order set below.
        mFragmentPagerAdapter = BaseFragmentPagerAdapter(object : FragmentProvider {
            override fun initFragments(): List<Fragment> {
                return listOf(
                    pointerElementFragment,
                    timeElementFragment,
                    controlElementFragment
                )
            }

            override fun provideFragmentManager(): FragmentManager {
                return supportFragmentManager
            }
        })

        mFragmentPagerAdapter?.let {
            it.setTitles(
                arrayOf(
                    getString(R.string.pointer) + "&" + getString(R.string.scale),
                    getString(R.string.time),
                    getString(R.string.control)
                )
            )
            mViewPager.adapter = it
            // Keeps all three pages alive, so their views stay available, for example the
            // dialSelectStatus icons that onReset changes.
            mViewPager.offscreenPageLimit = it.count

            table.setupWithViewPager(mViewPager)

            mViewPager.setCanScroll(false)
        }

    }


    /**
     * 根据硬件内存自动设置是否支持视频帧数
     */
    private fun initVideoDialQuality(sizeInfo: BleWatchFaceMaxSize) {
        // Sets frame limits by whole megabytes, using integer division of mTotalSize by 1048576.
        // For example, 2621440 bytes gives 2, so the max is 15 and the default 6; 3 or more gives
        // 20 and 9; below 2 gives 8 and 3. A size of 0 or less keeps the current values.
        Log.d(TAG, "onReadWatchFaceMaxSize: sizeInfo = $sizeInfo")
        if (sizeInfo.mTotalSize <= 0) {
            return
        } else {
            val mbSize = sizeInfo.mTotalSize / (1024 * 1024)
            if (mbSize >= 3) {
                mMaxFrameCount = 20
                mDefaultFrameCount = 9
            } else if (mbSize >= 2) {
                mMaxFrameCount = 15
                mDefaultFrameCount = 6
            } else if (mbSize >= 1) {
                mMaxFrameCount = 8
                mDefaultFrameCount = 3
            } else {
                mMaxFrameCount = 8
                mDefaultFrameCount = 3
            }
        }
        // The setText below also passes through the TextWatcher, which sets mTotalCount again and
        // clears any frames.
        mTotalCount = mDefaultFrameCount

        tvMaxCount.text = getString(R.string.watch_face_video__max_count_info, mMaxFrameCount.toString())
        etFrameEdit.setText(mDefaultFrameCount.toString())
        etFrameEdit.inputType = InputType.TYPE_CLASS_NUMBER
        // The filter is replaced so the new maximum applies to typed input.
        etFrameEdit.filters = arrayOf<InputFilter>(NumberRangeFilter(1, mMaxFrameCount) {
            KeyboardUtils.hideSoftInput(etFrameEdit)
            ToastUtils.showShort(getString(R.string.watch_face_video__frame_count_scope, mMaxFrameCount.toString()))
        })
    }

    /**
     * Must run before initElementView and initEditFrameView, because both read mCustomWatchFace.
     */
    private fun initWatchfaceView() {
        mCustomWatchFace = CustomWatchFaceImpl(this, Utils.getApp())

        controlViewStep.setIsRangeCircle(mCustomWatchFace.isCircle)
        controlViewHr.setIsRangeCircle(mCustomWatchFace.isCircle)
        controlViewCa.setIsRangeCircle(mCustomWatchFace.isCircle)
        controlViewDis.setIsRangeCircle(mCustomWatchFace.isCircle)
        timeDigitalView.setIsRangeCircle(mCustomWatchFace.isCircle)

        adjustWatchfaceViewWidth()
    }

    /**
     * 判断是否在一个数范围内
     */
    private fun isInRange(maxCount: Int, nextCount: Int): Boolean {
        // For maxCount 8 the valid range is 1..8, so 0 and 9 are rejected. For maxCount 1 or less
        // the range is maxCount..1; with 1 it is just 1.
        return if (maxCount > 1) {
            nextCount in 1..maxCount
        } else {
            nextCount in maxCount..1
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_watchface_video
    }

    /**
     * The callback is registered before the request is sent, so the max-size reply reaches
     * onReadWatchFaceMaxSize.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        BleConnector.sendData(BleKey.GET_WATCH_FACE_MAX_SIZE, BleKeyFlag.READ)
    }

    /**
     * initWatchfaceView goes first, since the element pages and frame editor depend on the face it
     * creates.
     */
    override fun initView() {
        abhTitleCenter.setText(R.string.video_watchface)
        initWatchfaceView()
        initElementView()
        initEditFrameView()
    }

    /**
     * 拍摄视频
     */
    private fun recordVideo() {
        // Quality 1 asks the camera app for high quality. Nothing starts if no activity can handle
        // the intent.
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            .putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQUEST_RECORD_VIDEO)
        }
    }

    /**
     * 停止并重置背景图预览
     */
    private fun releaseBackgroundImagePlayback() {
        // After this, mBgFiles is empty, so onSycn refuses until a new trimmed frame set arrives.
        stopBackgroundImagePlayback()
        mBackgroundImageIndex = 0
        mBgFiles.clear()
        mCustomWatchFace.backgroundImage.setImageResource(R.drawable.pic_custom_video_bg_def)
    }

    private fun saveRecord() {
        // The base name is <mBleName>_<mCurSyncDialId>_<millis>, under the prototype folder and
        // the "/2d/" or "/default/" branch. The preview is written as base.png and the sent bytes
        // as base with no extension, so each pair shares a name.
        val timeId = BleCache.mBleName + "_" + mCurSyncDialId + "_" + System.currentTimeMillis()
        val records = paramName + is2DAcceleration + timeId
        val recordFile = File(DialFileHelper.getSaveDir(), "$records.png")
        val pngBytes = mCustomWatchFace.previewBytes
        FileIOUtils.writeFileFromBytesByStream(recordFile, pngBytes)
        val binFile = File(DialFileHelper.getSaveDir(), records)
        FileIOUtils.writeFileFromBytesByStream(binFile, mCurSendBytes)
        EventTracker.track("sync_dial")
    }

    /**
     * 选择图片
     */
    private var mSelectAvatarPopup: AvatarPopup? = null

    private fun selectImagePopup() {
        // The popup is created once and reused. The camera choice requests camera permission
        // before recordVideo, and the album choice requests video permission before selectVideo;
        // each continues only if the grant succeeds.
        if (mSelectAvatarPopup == null) {
            mSelectAvatarPopup = AvatarPopup(this).apply {
                this.setOnCameraClick {
                    PermissionHelper2.requestCameraPermission(this.getActivity2()) {
                        if (it) {
                            recordVideo()
                        }
                    }
                }
                this.setOnAlbumClick {
                    PermissionHelper2.requestVideoPermission(mContext) {
                        if (it) {
                            selectVideo()
                        }
                    }
                }
            }
        }
        mSelectAvatarPopup?.showOnContent()
    }


    private fun selectVideo() {
        // Picks any video; the result arrives in onActivityResult with REQUEST_SELECT_VIDEO.
        val intent = Intent(Intent.ACTION_PICK).setType("video/*")
        startActivityForResult(intent, REQUEST_SELECT_VIDEO)
    }

    /**
     * Removes any queued run first so that only one switching chain exists, then restarts from the
     * first frame.
     */
    private fun startBackgroundImagePlayback() {
        stopBackgroundImagePlayback()
        mBackgroundImageIndex = 0
        mHandler.post(mImageSwitchRunnable)
    }

    private fun stopBackgroundImagePlayback() {
        mHandler.removeCallbacks(mImageSwitchRunnable)
    }

    private var mProgressPop: ProgressPopup? = null

    /**
     * Clears mProgressPop, which ends the in-progress state, then reports the code; the default 0
     * is passed on to handleErrorCode as is.
     */
    private fun syncFailed(errCode: Int = 0) {
        mProgressPop?.dismiss()
        mProgressPop = null
        handleErrorCode(errCode)
    }

    /**
     * 同步到手表
     */
    private fun syncWatchFace() {
        // A non-null popup means a sync is running, so further calls, including from
        // onWatchFaceIdUpdate, do nothing.
        if (mProgressPop == null) {
            mProgressPop = ProgressPopup(this)
                .apply {
                    setMessageResId(R.string.dial_generated_start)
                    setProgress(0)
                }
            mProgressPop?.showOnContent()

            // The start message is shown and at once replaced by the sync message.
            mProgressPop?.setMessageResId(R.string.dial_generated_sync)

            // 在子线程生成表盘数据并发送
            Thread {
                mCustomWatchFace.setFrameDuration(200)
                // Background files are passed only when there is more than one frame; a single
                // frame passes an empty list.
                mCustomWatchFace.setBackgroundFiles(if (mBgFiles.size > 1) mBgFiles else
                    emptyList())
                mCurSendBytes = mCustomWatchFace.watchFaceBytes
                val outputFile = DialFileHelper.getPrototypeDir()
                val inputFile = File(
                    DialFileHelper.getDialDir(),
                    "${BleCache.mPrototype}_${BleCache.mBleName}_${mCurSyncDialId}.png"
                )
                // Copies from getPrototypeDir() to the .png file named from mPrototype, mBleName
                // and mCurSyncDialId inside getDialDir().
                FileUtils.copy(outputFile, inputFile)
                AppLogger.log("${mCurSyncDevicePosition} Custom WatchFace bytes size  ${mCurSendBytes.size}")

                BleConnector.sendStream(
                    BleKey.WATCH_FACE,
                    mCurSendBytes,
                    mCurSyncDevicePosition
                )
            }.start()
        }
    }


    /**
     * Registered in init and removed in onDestroy.
     */
    private val mBleHandleCallback = object : BleHandleCallback {
        /**
         * 会话状态更改，关闭后提示传输失败
         */
        override fun onSessionStateChange(open: Boolean) {
            // If the session closes while a popup exists, the sync is reported failed with code 0.
            if (!open) {
                if (mProgressPop != null) {
                    syncFailed()
                }
            }
        }

        override fun onCommandSendTimeout(key: BleKey, flag: BleKeyFlag) {
            if (key == BleKey.WATCH_FACE) {
                syncFailed()
            }
        }

        // For a stream update the percent is progress/total*100, so 512 of 2048 gives 25. When
        // progress equals total, the popup closes, the dial id is recorded, "syncId" is reset and
        // the record is saved. A non-stream update counts as failure with its code.
        override fun onStreamProgress(
            stream: Boolean,
            code: Int,
            total: Int,
            progress: Int,
            bleKey: BleKey
        ) {
            if (stream) {
                mProgressPop?.setProgress(
                    (progress.toFloat() / total * 100).toInt()
                )
                if (total == progress) {
                    mProgressPop?.dismiss()
                    mProgressPop = null
                    ToastUtils.showLong(R.string.dial_sync_done)
                    // Writes the synced id into the slot for the device position, 0 from onSycn.
                    mDialIds[mCurSyncDevicePosition] = mCurSyncDialId
                    SpStore.developerSp.put("syncId", 0)

                    saveRecord()
                }
            } else {
                syncFailed(code)
            }
        }


        override fun onWatchFaceIdUpdate(complete: Boolean) {
            syncWatchFace()
        }

        // Rebuilds mDialIds from the device list, storing 0 for any id of 0 or less.
        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {
            mDialIds.clear()
            for (i in watchFaceId.mIdList) {
                if (i <= 0) {
                    mDialIds.add(0)
                } else {
                    mDialIds.add(i.toInt())
                }
            }
            LogUtils.d("mDialIds -> ${mDialIds.toString()}")
        }

        /**
         * 读取视频表盘最大尺寸信息
         */
        override fun onReadWatchFaceMaxSize(sizeInfo: BleWatchFaceMaxSize) {
            initVideoDialQuality(sizeInfo)
        }

    }

    /**
     * Works in two stages. A picked or recorded video URI is resolved to a path and sent to the
     * trimmer with the face size and mTotalCount. A result with request code 1 supplies "interval"
     * and "urls", the frames. resultCode is not checked; a missing data URI simply skips the
     * trimmer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d("onActivityResult ${requestCode} ${resultCode} ${data?.data}")
        if (requestCode == REQUEST_SELECT_VIDEO || requestCode == REQUEST_RECORD_VIDEO) {
            mSelectAvatarPopup?.dismiss()
            data?.data?.let {
                val videoPath = getFilePathFromUri(this, it)

                VideoTrimmerActivity.call(
                    this,
                    videoPath, // 资源视频
                    mCustomWatchFace.width, mCustomWatchFace.height, // 分辨率参数
                    mTotalCount   // 一共n张
                )
            }
        } else if (requestCode == 1) {
            // A result with request code 1 carries the frame paths and playback interval.
            mSelectAvatarPopup?.dismiss()

            if (data != null) {
                mPlayInterval = data.getIntExtra("interval", 0)
            }
            val urls = data?.getStringArrayListExtra("urls")
            urls?.let {
                AppLogger.log("${TAG} onActivityResult: ${it.size}, ${mPlayInterval}")
                // An empty or missing list leaves the current frames and playback as they were.
                if (it.isNotEmpty()) {
                    mBgFiles.clear()
                    mBgFiles.addAll(it)
                    startBackgroundImagePlayback()
                }
            }
        }
    }


    /**
     * 更改背景图片
     */
    fun onAddBg(view: View) {
        selectImagePopup()
    }

    /**
     * Unregisters the BLE callback, deletes the temp directory and stops the frame loop, so the
     * runnable no longer runs after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        BleConnector.removeHandleCallback(mBleHandleCallback)
        FileUtils.delete(DialFileHelper.getTempDir())
        stopBackgroundImagePlayback()
    }

    /**
     * Back is refused while a sync popup is active.
     */
    override fun onHandleBackPressed() {
        if (mProgressPop != null) {
            ToastUtils.showLong(R.string.syncing)
        } else {
            super.onHandleBackPressed()
        }
    }

    /**
     * 全部重置
     */
    fun onReset(view: View) {
        // Hides every element, restores the four add icons, drops the frames, and restores the
        // default count through the TextWatcher. Then it resets all three pages.
        controlViewStep.visibility = View.GONE
        controlViewHr.visibility = View.GONE
        controlViewCa.visibility = View.GONE
        controlViewDis.visibility = View.GONE
        timeDigitalView.visibility = View.GONE
        timePointView.visibility = View.GONE
        timeScaleView.visibility = View.GONE
        controlElementFragment.dialSelectStatus0.setImageResource(R.drawable.ic_watchface_element_add)
        controlElementFragment.dialSelectStatus1.setImageResource(R.drawable.ic_watchface_element_add)
        controlElementFragment.dialSelectStatus2.setImageResource(R.drawable.ic_watchface_element_add)
        controlElementFragment.dialSelectStatus3.setImageResource(R.drawable.ic_watchface_element_add)

        releaseBackgroundImagePlayback()
        etFrameEdit.setText(mDefaultFrameCount.toString())
        pointerElementFragment.reset()
        timeElementFragment.reset()
        controlElementFragment.reset()
    }

    /**
     * 同步
     */
    fun onSycn(view: View) {
        // Needs a frame set first. It then syncs to position 0 with the fixed dial id 10000000.
        if (mBgFiles.isEmpty()) {
            ToastUtils.showLong(R.string.select_file_tip)
            return
        }
        mCurSyncDevicePosition = 0
        mCurSyncDialId = 10000000
        syncWatchFace()
    }


    /**
     * Like back, the title's left button does not close the screen while a sync is running.
     */
    fun onTitleLeftClick(view: View) {
        if (mProgressPop != null) {
            ToastUtils.showLong(R.string.syncing)
        } else {
            finish()
        }
    }
}
