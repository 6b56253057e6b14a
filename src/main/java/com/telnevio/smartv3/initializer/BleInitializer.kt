package com.telnevio.smartv3.initializer

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.Initializer
import com.telnevio.smartv3.db.MyDb
import com.android.mltcode.paycertificationapi.BluetoothReceiverManager
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.component.ConnectorManage
import com.blankj.utilcode.util.ThreadUtils
import com.valrevia.smable3.entity.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Starts the watch link when the app starts: registers the connector (ConnectorManage, BleConnector)
 * and the Bluetooth state receivers, connects to the bound watch, sets the watch's clock when a
 * session opens and then reads the watch's records. It also holds the app-wide state of the link
 * the screens share (syncing, streaming, firmware update, camera...) and the DAOs the record tasks
 * write to.
 */
object BleInitializer : Initializer {

    val instance: BleInitializer
        get() = this

    private val mHandler = Handler(Looper.getMainLooper())

    val activityDao get() = MyDb.mDatabase.activityDao()
    val heartRateDao get() = MyDb.mDatabase.heartRateDao()
    val bloodPressureDao get() = MyDb.mDatabase.bloodPressureDao()
    val bloodOxygenDao get() = MyDb.mDatabase.bloodOxygenDao()
    val hrvDao get() = MyDb.mDatabase.hrvDao()
    val temperatureDao get() = MyDb.mDatabase.temperatureDao()
    val sleepDao get() = MyDb.mDatabase.sleepDao()
    val workoutDao get() = MyDb.mDatabase.workoutDao()
    val workoutIndexDao get() = MyDb.mDatabase.workoutIndexDao()
    val locationDao get() = MyDb.mDatabase.locationDao()
    val electrocardiogramDao get() = MyDb.mDatabase.electrocardiogramDao()
    val bloodGlucoseDao get() = MyDb.mDatabase.bloodGlucoseDao()
    val matchRecordDao get() = MyDb.mDatabase.matchRecordDao()
    val alipayBindInfoDao get() = MyDb.mDatabase.alipayBindInfoDao()
    val hanBaoVibrationDao get() = MyDb.mDatabase.hanBaoVibrationDao()
    val vitalityDao get() = MyDb.mDatabase.vitalityDao()

    @Volatile
    private var mSyncing = false

    @Volatile
    private var mUpgrading = false

    private var mStreaming = false
    private var mDialSyncing = false
    private var mInDialPage = false
    private var mCameraActive = false
    private var mSkipNextMusic = false

    /** When the last heart-rate and acceleration samples came (0: none yet). */
    var mHrTime = 0L
        private set
    var mGSensorTime = 0L
        private set

    /** Time of the first sample of the CSV exports in progress (0: none yet). */
    private var mFirstTimestamp = 0L
    var startTime = 0L

    /** A call notification already on the watch, until the call is over. */
    private var mPendingCallNotification: BleNotification? = null
    private val mClearPendingCall = Runnable { mPendingCallNotification = null }
    private var mLastSmsTime = 0L
    private var mSendMissedCall = false
    private var mSmsPending = false

    private var mApp: Application? = null
    private var mLocationListener: LocationListener? = null

    override fun initialize(app: Application) {
        mApp = app
        ConnectorManage.init(app)
        BleConnector.Builder(app)
            .supportNordicOta(true)
            .supportRealtekDfu(true)
            .supportMtkOta(true)
            .build()
        BleConnector.addHandleCallback(mBleHandleCallback)
        BluetoothReceiverManager.register(app)
        // reconnects to the watch bound in an earlier run
        if (BleConnector.isBound()) BleConnector.launch()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onSessionStateChange(state: Boolean) {
            AppLogger.log("BleInitializer onSessionStateChange -> $state")
            if (!state) {
                mSyncing = false
                return
            }
            BleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.ofLocal(System.currentTimeMillis()))
            BleConnector.sendObject(BleKey.TIME_ZONE, BleKeyFlag.UPDATE, BleTimeZone())
            mSyncing = BleConnector.syncData()
        }

        override fun onSyncData(syncState: Int, bleKey: BleKey) {
            // 100 is the last key, below 0 an interrupted sync
            if (syncState >= 100 || syncState < 0) mSyncing = false
        }

        override fun onTimeUpdate() {
            BleConnector.sendObject(BleKey.TIME, BleKeyFlag.UPDATE, BleTime.ofLocal(System.currentTimeMillis()))
        }

        override fun onOTA(state: Boolean) {
            mUpgrading = state
        }

        override fun onIdentityDeleteByDevice(state: Boolean) {
            mSyncing = false
        }

        // Records the watch hands over go to the database, each batch in its save task.
        override fun onReadActivity(list: List<BleActivity>) =
            save(ActivityInsertTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadSleep(list: List<BleSleep>) =
            save(SleepInsertTask(list, timeOffset(), Date(), localTimeFormat(), BleCache.mSleepAlgorithmType))

        override fun onReadHeartRate(list: List<BleHeartRate>) =
            list.forEach { save(HeartRateSaveTask(it, timeOffset(), Date(), localTimeFormat())) }

        override fun onReadBloodOxygen(list: List<BleBloodOxygen>) =
            save(BloodOxygenInsertTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadBloodPressure(list: List<BleBloodPressure>) =
            save(BloodPressureInsertTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadTemperature(list: List<BleTemperature>) =
            save(TemperatureSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadBleHrv(list: List<BleHrv>) =
            save(HrvSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadBloodGlucose(list: List<BleBloodGlucose>) =
            save(BloodGlucoseSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadPressure(list: List<BlePressure>) =
            save(PressureSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadRespiratoryRate(list: List<BleRespiratoryRate>) =
            save(RespiratoryRateSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadDailyPower(list: List<BlePhysicalPower>) =
            save(DailyPowerSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadLocation(list: List<BleLocation>) =
            save(LocationSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadWorkout(list: List<BleWorkout>) =
            save(WorkoutSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadWorkout2(list: List<BleWorkout2>) =
            save(Workout2InsertTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadWorkout3(list: List<BleWorkout3>) =
            save(Workout3InsertTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadMatchRecord(list: List<BleMatchRecord>) =
            save(MatchRecordSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadMatchRecord2(list: List<BleMatchRecord2>) =
            save(MatchRecord2SaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadMatchRecord3(list: List<BleMatchRecord3>) =
            save(MatchRecordInsertTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadHanBaoVibration(list: List<BleHanBaoVibration>) =
            save(HanBaoVibrationSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadEcg(list: List<BleEcg>) = save(ElectrocardiogramSaveTask(list))

        override fun onReadVitalityValue(list: List<BleVitality>) =
            save(VitalitySaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadAlipayBindInfo(list: List<BleAlipayBindInfo>) =
            save(AlipayBindInfoSaveTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadWorkout4(list: List<BleWorkout4>) =
            save(WorkoutInsertTask(list, timeOffset(), Date(), localTimeFormat()))

        override fun onReadEnergyRating(list: List<BleEnergyRating>) =
            save(EnergyRatingSaveTask(list, timeOffset(), Date(), localTimeFormat()))
    }

    private fun <T> save(task: ThreadUtils.SimpleTask<T>) = ThreadUtils.executeByIo(task)

    /** Records carry the watch's local time; this turns it into UTC. */
    private fun timeOffset(): Long = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()

    private fun localTimeFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun isSyncing(): Boolean = mSyncing

    fun setSyncing(syncing: Boolean) {
        mSyncing = syncing
    }

    fun isUpgrading(): Boolean = mUpgrading

    fun setUpgrading(upgrading: Boolean) {
        mUpgrading = upgrading
    }

    /** A firmware, UI or language file is going to the watch. */
    fun isFirmwareUpdating(): Boolean = mUpgrading || BleConnector.mBleStream?.mBleKey.let {
        it == BleKey.OTA_FILE || it == BleKey.UI_FILE || it == BleKey.LANGUAGE_FILE || it == BleKey.FONT_FILE
    }

    fun setStreaming(streaming: Boolean) {
        mStreaming = streaming
    }

    fun isStreaming(): Boolean = mStreaming

    fun setDialSyncing(syncing: Boolean) {
        mDialSyncing = syncing
    }

    fun isDialSyncing(): Boolean = mDialSyncing

    fun setInDialPage(inDialPage: Boolean) {
        mInDialPage = inDialPage
    }

    fun isInDialPage(): Boolean = mInDialPage

    fun setCameraActive(active: Boolean) {
        mCameraActive = active
    }

    fun isCameraActive(): Boolean = mCameraActive

    fun setSkipNextMusic(skip: Boolean) {
        mSkipNextMusic = skip
    }

    fun isSkipNextMusic(): Boolean = mSkipNextMusic

    fun updateHrTime(time: Long) {
        mHrTime = time
    }

    fun updateGSensorTime(time: Long) {
        mGSensorTime = time
    }

    fun getFirstTimestamp(): Long = mFirstTimestamp

    fun setFirstTimestamp(timestamp: Long) {
        mFirstTimestamp = timestamp
    }

    /** Hands the watch where the phone is, so it can use its AGPS data. */
    fun setAgpsPrerequisite(prerequisite: BleAgpsPrerequisite) {
        BleConnector.sendObject(BleKey.AGPS_PREREQUISITE, BleKeyFlag.UPDATE, prerequisite)
    }

    /** Asks for one location for the watch's AGPS; the listener calls setAgpsPrerequisite. */
    @SuppressLint("MissingPermission")
    fun requestAgpsLocation(listener: LocationListener) {
        val app = mApp ?: return
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        stopAgpsLocation()
        mLocationListener = listener
        try {
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
        } catch (e: Exception) {
            AppLogger.log("BleInitializer requestAgpsLocation -> $e")
        }
    }

    fun stopAgpsLocation() {
        val app = mApp ?: return
        val listener = mLocationListener ?: return
        mLocationListener = null
        (app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(listener)
    }

    /**
     * Sends a phone notification to the watch; a call stays pending until the next one is allowed.
     * An incoming call is only kept pending: the notification listener has put it on the watch already.
     */
    fun sendNotification(notification: BleNotification) {
        if (notification.mCategory == BleNotification.CATEGORY_INCOMING_CALL || notification.mCategory == BleNotification.CATEGORY_MESSAGE) {
            mPendingCallNotification = notification
            mHandler.removeCallbacks(mClearPendingCall)
            mHandler.postDelayed(mClearPendingCall, CALL_NOTIFICATION_MS)
        }
        if (notification.mCategory == BleNotification.CATEGORY_SMS) mLastSmsTime = System.currentTimeMillis()
        if (notification.mCategory == BleNotification.CATEGORY_INCOMING_CALL) return
        BleConnector.sendObject(BleKey.NOTIFICATION, BleKeyFlag.UPDATE, notification)
    }

    fun getPendingCallNotification(): BleNotification? = mPendingCallNotification

    /** A missed call already reached the watch; the next call-app post is only remembered. */
    fun isSendMissedCall(): Boolean = mSendMissedCall

    fun setSendMissedCall(sent: Boolean) {
        mSendMissedCall = sent
    }

    /** An SMS reached the watch from the SMS broadcast; the SMS app's own post is then dropped for a while. */
    fun isSmsNotificationReceive(): Boolean = mSmsPending

    fun setSmsPending(pending: Boolean) {
        mSmsPending = pending
    }

    fun setLastSmsTime(time: Long) {
        mLastSmsTime = time
    }

    fun getLastSmsTime(): Long = mLastSmsTime

    private const val CALL_NOTIFICATION_MS = 30_000L
}
