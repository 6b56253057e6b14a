/*
 * Keeps the paired watch's AGPS data current. A minute-tick receiver calls startSync, which checks
 * the AGPS type, the BLE link, the sync interval, any firmware update and background support
 * before starting a sync. Type 6 goes through a location permission and a location dialog; every
 * other type downloads a file and streams it to the watch, and type 7 is repacked first. The
 * syncing flag, popupWindow and loadingDialog are shared with the BLE, download and location
 * callbacks, and each of these ends a sync by clearing syncing and dismissing the popup. A
 * completed sync stores AGPS_SYNC_TIME, which later interval checks read. initialize must run
 * first so the bus, receiver and BLE callback are registered.
 */
package com.telnevio.smartv3.initializer

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.DialogFactory
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.Initializer
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.android.mltcode.paycertificationapi.LoadingDialog
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.ReceiverRegistrar
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.postEvent
import com.android.mltcode.paycertificationapi.postStickyEvent
import com.android.mltcode.paycertificationapi.requestPermission
import com.brinomex.androidbase.extension.PermissionStatus
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.concurrent.thread

internal object AGPSInitializer : Initializer {
    private const val LOG_TAG = "AGPS"

    /**
     * Hours between automatic syncs, chosen per type by getSyncIntervalHours. For example, type 7
     * waits 48 h, which is 172,800,000 ms in shouldSyncAgps.
     */
    private const val SHORT_SYNC_INTERVAL_HOURS = 3
    private const val MID_SYNC_INTERVAL_HOURS = 48
    private const val LONG_SYNC_INTERVAL_HOURS = 144
    private const val MAX_SYNC_INTERVAL_HOURS = LONG_SYNC_INTERVAL_HOURS

    /**
     * The sticky event key that setSyncing posts the syncing flag under.
     */
    private const val SYNC_STATE_KEY = "AGPS_SYNC_STATE"
    /**
     * The progress popup of the latest startSync call that got past the syncing check. Auto calls
     * pass null and so clear it. BLE and download failures dismiss it and show a toast.
     */
    private var popupWindow: ProgressPopup? = null

    /**
     * True from setSyncing(true) in startSync until a failure, a finished stream or the end of the
     * location step sets it false. While it is true, startSync returns at once.
     */
    private var syncing = false
    /**
     * Built by onLocationWhere. It is only shown for type 6 once the location permission is
     * granted.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Each of these registrations must happen once before any sync can run or end. Without the
     * receiver nothing triggers auto syncs; without the callback a stream never clears syncing.
     */
    override fun initialize(app: Application) {
        EventBusProvider.getDefault().register(this)

        // 1. Register to receive the system time tick broadcast
        ReceiverRegistrar.registerReceiver(
            app,
            TimeTickReceiver(),
            IntentFilter(Intent.ACTION_TIME_TICK),
            Context.RECEIVER_EXPORTED,
        )

        // 2. Add BLE status listener
        BleConnector.addHandleCallback(HANDLE_CALLBACK)
    }

    /**
     * Bus handler for the "LOCATION_WHERE" tag. Each call while the watch is bound replaces
     * loadingDialog with a new one, and that dialog reports back through AGPSLocationCallback.
     */
    @EventTag(tag = "LOCATION_WHERE")
    fun onLocationWhere(data: Any) {
        if (BleConnector.isBound()) {
            LogUtils.v("AGPS onLocationWhere")
            loadingDialog = DialogFactory.create(AGPSLocationCallback())
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Type 6 sends no file, so its sync ends with this location step, whatever the outcome:
        // the caller's popup and the syncing flag go now, and the next auto sync waits its
        // interval from now (a failed step would otherwise show the dialog again every minute).
        ThreadUtils.runOnUiThread { popupWindow?.dismiss() }
        setSyncing(false)
        SpStore.developerSp.put("AGPS_SYNC_TIME", System.currentTimeMillis())
    }

    /**
     * Watches BLE sessions and streams. The handlers for progress and timeout act only on the two
     * AGPS keys.
     */
    private object AGPSHandleCallback : BleHandleCallback {
        /**
         * Any session change, whether connected or not, ends a running sync with an error toast if
         * a popup is still held.
         */
        override fun onSessionStateChange(connected: Boolean) {
            ThreadUtils.runOnUiThread {
                popupWindow?.apply {
                    dismiss()
                    ToastUtils.showLong(R.string.request_error)
                }
            }
            setSyncing(false)
        }

        override fun onStreamProgress(
            finished: Boolean,
            index: Int,
            sent: Int,
            total: Int,
            bleKey: BleKey,
        ) {
            when (bleKey) {
                BleKey.AGPS_FILE, BleKey.AGPS_FILE2 ->
                    if (!finished || sent == total) {
                        // The sync has ended: its popup goes now (a failure says so), not at a
                        // later session change.
                        val popup = popupWindow
                        // Clearing the field before dismissing means a later session change or
                        // timeout finds no popup. So no second error toast appears for the same
                        // sync.
                        popupWindow = null
                        ThreadUtils.runOnUiThread {
                            popup?.apply {
                                dismiss()
                                if (!finished) ToastUtils.showLong(R.string.request_error)
                            }
                        }
                        setSyncing(false)
                        if (finished) {
                            AppLogger.log("AGPS -> Sync AGPS completed")

                            // 记录同步时间
                            SpStore.developerSp.put(
                                "AGPS_SYNC_TIME",
                                System.currentTimeMillis(),
                            )
                        }
                    }

                else -> {}
            }
        }

        /**
         * A send timeout on an AGPS key fails the sync. The sync time is not stored, so an auto
         * sync that was due stays due.
         */
        override fun onCommandSendTimeout(
            bleKey: BleKey,
            bleKeyFlag: BleKeyFlag,
        ) {
            when (bleKey) {
                BleKey.AGPS_FILE, BleKey.AGPS_FILE2 -> {
                    ThreadUtils.runOnUiThread {
                        popupWindow?.apply {
                            dismiss()
                            ToastUtils.showLong(R.string.request_error)
                        }
                    }
                    setSyncing(false)
                }

                else -> {}
            }
        }
    }

    /**
     * Every change to the flag goes through here, so the stored value and the posted event stay in
     * step.
     */
    private fun setSyncing(value: Boolean) {
        syncing = value
        postStickyEvent(SYNC_STATE_KEY, value)
    }

    fun isSyncing(): Boolean {
        return syncing
    }

    /**
     * Auto calls come from the minute tick with no popup. Manual calls skip the interval check and
     * the large-file block below.
     */
    fun startSync(
        isAuto: Boolean = true,
        popup: ProgressPopup? = null,
    ) {
        // A manual call made during a sync gets a toast, and its own popup is dismissed if it is
        // showing.
        if (syncing) {
            AppLogger.log("AGPS syncAGPS -> Syncing")
            if (!isAuto) {
                ToastUtils.showLong("AGPS is syncing, please wait...")
                if (popup?.isShowing == true) {
                    popup.dismiss()
                    return
                }
            }
            return
        }
        // This is set before the checks below, so a call that returns early still leaves its popup
        // as the one later callbacks act on.
        popupWindow = popup

        // Type 0 means nothing is synced.
        if (BleCache.mAGpsType == 0) {
            return
        }

        if (!BleConnector.isAvailable()) {
            AppLogger.log("AGPS syncAGPS -> BleConnector is not available")
            return
        }
        val shouldSync = shouldSyncAgps()
        if (!shouldSync && isAuto) {
            AppLogger.log("AGPS syncAGPS -> Not time to sync AGPS")
            return
        }
        if (BleInitializer.isFirmwareUpdating()) {
            AppLogger.log("AGPS firmware update.....")
            return
        }

        // 如果面板不支援"背景開啟藍芽下載大檔"，禁止自動同步大檔
        if (!DeviceCapabilities.supportsSyncAgpsInBackground() && isAuto &&
            (
                BleCache.mAGpsType == 8 ||
                    BleCache.mAGpsType == 7 ||
                    BleCache.mAGpsType == 9 ||
                    BleCache.mAGpsType == 10
            )
        ) {
            // Types 7 to 10 are not auto-synced when background transfer is unsupported. At most
            // every 2 hours an event asks the user to start it by hand.
            val show = shouldShowSyncPopup()
            if (show) {
                AppLogger.log("AGPS syncAGPS -> AGPS file too large! Need to popup!")
                postEvent("show_sync_agps_popup")
            }
            return
        }
        // Set before the asynchronous branches so further ticks return early while a permission
        // request or download is pending.
        setSyncing(true)
        if (6 == BleCache.mAGpsType) {
            PermissionUtils.permission(com.blankj.utilcode.constant.PermissionConstants.LOCATION)
                .requestPermission { status ->
                    onLocationPermissionResult(status)
                }
        } else {
            // The download is saved as "agps" in the AGPS directory. SyncAgpsDownloadCallback then
            // streams or repacks it.
            NetWorkUtils.download(
                BleCache.mAGpsFileUrl,
                DialFileHelper.getDirectory(SdkBootstrap.AGPS_TYPE).absolutePath,
                "agps",
                SyncAgpsDownloadCallback(),
            )
        }
    }

    private fun onLocationPermissionResult(status: PermissionStatus) {
        if (status == PermissionStatus.GRANTED) {
            // On type 6, a granted permission only shows the location dialog. It does not start a
            // download. Without a dialog the sync ends here.
            loadingDialog?.show(R.string.get_your_location, false) ?: dismissLoadingDialog()
        } else {
            AppLogger.log("syncAGPS -> Location permission is not granted")
            setSyncing(false)
        }
    }

    fun shouldSyncAgps(): Boolean {
        val lastSyncTime = SpStore.developerSp.getLong("AGPS_SYNC_TIME")
        // The interval is counted in milliseconds. For example, 144 h is 518,400,000 ms, which
        // still fits in an Int.
        return System.currentTimeMillis() - lastSyncTime >= getSyncIntervalHours() * 60 * 1000 * 60
    }

    fun shouldShowSyncPopup(): Boolean {
        val lastSyncTime =
            SpStore.developerSp.getLong("SHOW_SYNC_AGPS_POPUP_TIME")
        // Two hours is 7,200,000 ms since the last time stored under SHOW_SYNC_AGPS_POPUP_TIME.
        return System.currentTimeMillis() - lastSyncTime >= 2 * 60 * 1000 * 60
    }

    /**
     * Sends the request text to a fixed host and port with a 5000 ms connect timeout. It writes
     * the reply to the AGPS file and then streams that file to the watch. Any exception ends the
     * sync the same way a download failure does.
     */
    private fun aGpsFileSocket(request: String) {
        try {
            AppLogger.log("AGPS -> aGpsFileSocket socket connect")
            val socket = Socket()
            socket.connect(InetSocketAddress("203.0.113.10", 2621), 5000)
            val outputStream = socket.getOutputStream()
            outputStream.write(request.toByteArray())
            outputStream.flush()
            val fileOutputStream =
                BufferedOutputStream(FileOutputStream(DialFileHelper.getFile(SdkBootstrap.AGPS_TYPE)))
            val inputStream = BufferedInputStream(socket.getInputStream())
            // readBytes reads to the end of the stream. So the first pass takes the whole reply
            // and the second returns empty, which stops the loop.
            while (true) {
                val readBytes = inputStream.readBytes()
                if (readBytes.isEmpty()) {
                    break
                }
                fileOutputStream.write(readBytes)
            }
            fileOutputStream.flush()
            socket.shutdownInput()
            socket.shutdownOutput()
            fileOutputStream.close()
            inputStream.close()
            outputStream.close()
            socket.close()
            BleConnector.sendStream(getAgpsKey(), DialFileHelper.getFile(SdkBootstrap.AGPS_TYPE))
        } catch (e: Exception) {
            AppLogger.log("AGPS -> aGpsFileSocket error: ${e.message}")
            ThreadUtils.runOnUiThread {
                popupWindow?.apply {
                    dismiss()
                    ToastUtils.showLong(R.string.request_error)
                }
            }
            setSyncing(false)
        }
    }

    /**
     * Reorders the EPO2 file before sending. Any exception, including a file shorter than 12 *
     * 4032 = 48384 bytes, fails the sync.
     */
    private fun sendAgpsEpo2File(file: File) {
        try {
            val fileInputStream = FileInputStream(file)
            // Both arrays are sized from available(), so packedBytes is as long as the file.
            val fileBytes = ByteArray(fileInputStream.available())
            val packedBytes = ByteArray(fileInputStream.available())
            val firstParts = ArrayList<Byte>()
            val secondParts = ArrayList<Byte>()
            fileInputStream.read(fileBytes)
            fileInputStream.close()
            // 12 blocks of 4032 bytes: the first 2304 bytes of each block are packed first,
            // the remaining bytes of each block follow from offset 27648 (12 * 2304)
            for (block in 0 until 12) {
                // This loops over every file offset, but only offsets below 4032 add a byte. For
                // example, block 1 offset 0 (file index 4032) becomes packed byte 2304. Block 1
                // offset 2304 (file index 6336) becomes secondParts[1728], which is packed byte
                // 29376.
                for (offset in fileBytes.indices) {
                    if (offset < 2304) {
                        var index = (block * 4032) + offset
                        firstParts.add(fileBytes[index])
                    } else if (offset < 4032) {
                        var index = (block * 4032) + offset
                        secondParts.add(fileBytes[index])
                    }
                }
            }
            for (i in firstParts.indices) {
                packedBytes[i] = firstParts[i]
            }
            var j = 0
            while (j < secondParts.size) {
                // Second parts follow all 12 * 2304 first parts. The 20736 bytes land at 27648 to
                // 48383.
                var target = j + 27648
                packedBytes[target] = secondParts[j]
                j++
            }
            LogUtils.d(ConvertUtils.bytes2HexString(packedBytes))
            BleConnector.sendStream(getAgpsKey(), packedBytes)
        } catch (e: Exception) {
            AppLogger.log("AGPS -> sendAGPSEPO2File error: ${e.message}")
            ThreadUtils.runOnUiThread {
                popupWindow?.apply {
                    dismiss()
                    ToastUtils.showLong(R.string.request_error)
                }
            }
            setSyncing(false)
        }
    }

    /**
     * Set when the object is first loaded, so it exists before initialize hands it to
     * addHandleCallback.
     */
    private val HANDLE_CALLBACK =
        AGPSHandleCallback

    /**
     * Types 9 and 8 use 144 h and type 7 uses 48 h. Every other type, including 10, uses 3 h.
     */
    fun getSyncIntervalHours(): Int {
        return when (BleCache.mAGpsType) {
            9, 8 -> LONG_SYNC_INTERVAL_HOURS
            7 -> MID_SYNC_INTERVAL_HOURS
            else -> SHORT_SYNC_INTERVAL_HOURS
        }
    }

    /**
     * A showing popup forces AGPS_FILE. Without one, AGPS_FILE2 is used when the device supports
     * background sync, and AGPS_FILE otherwise.
     */
    private fun getAgpsKey(): BleKey {
        return if (popupWindow?.isShowing == true) {
            BleKey.AGPS_FILE
        } else if (DeviceCapabilities.supportsSyncAgpsInBackground()) {
            BleKey.AGPS_FILE2
        } else {
            BleKey.AGPS_FILE
        }
    }

    private class SyncAgpsDownloadCallback : NetWorkUtils.DownloadCallback {
        override fun onSuccess(path: String) {
            AppLogger.log("AGPS -> the file saved at $path")
            // only the EPO2 file (type 7) is repacked; the others go to the watch as they are
            if (BleCache.mAGpsType == 7) sendAgpsEpo2File(File(path))
            else BleConnector.sendStream(getAgpsKey(), File(path))
        }

        /**
         * The sync time is not stored, so a due auto sync is tried again on a later tick.
         */
        override fun onFailure(error: Throwable) {
            AppLogger.log("AGPS syncAGPS download filed -> ${error.message}")
            ThreadUtils.runOnUiThread {
                popupWindow?.apply {
                    dismiss()
                    ToastUtils.showLong(R.string.request_error)
                }
            }
            setSyncing(false)
        }

        /**
         * Progress reaches the popup only while it is showing.
         */
        override fun onProgress(progress: Int) {
            if (popupWindow?.isShowing == true) {
                popupWindow?.setProgress(progress)
            }
        }
    }

    /**
     * ACTION_TIME_TICK arrives once a minute, so auto sync conditions are checked every minute.
     */
    private class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            startSync()
        }
    }

    /**
     * Runs the socket transfer on a new thread because it blocks on network reads.
     */
    private fun startSocketSync(request: String) {
        thread {
            aGpsFileSocket(request)
        }
    }

    /**
     * Every outcome except onRequestSent ends the type 6 sync through dismissLoadingDialog.
     * onRequestSent only logs and waits for a later outcome, and a timeout also shows a toast.
     */
    private class AGPSLocationCallback : LocationCallbackAdapter() {
        override fun onRequestSent() {
            AppLogger.log("AGPS onLocationWhere -> onRequestSent")
        }

        override fun onRequestError() {
            AppLogger.log("AGPS onLocationWhere -> onRequestError")
            AGPSInitializer.dismissLoadingDialog()
        }

        override fun onTimeout() {
            AppLogger.log("AGPS onLocationWhere -> onTimeout")
            ToastUtils.showLong(R.string.fetch_location_fail)
            AGPSInitializer.dismissLoadingDialog()
        }

        override fun onLocationDataReady() {
            AppLogger.log("AGPS onLocationWhere ->  onLocationDataReady")
            AGPSInitializer.dismissLoadingDialog()
        }

        override fun onTrackerNotStarted() {
            AppLogger.log("AGPS onLocationWhere ->  onTrackerNotStarted")
            AGPSInitializer.dismissLoadingDialog()
        }
    }
}
