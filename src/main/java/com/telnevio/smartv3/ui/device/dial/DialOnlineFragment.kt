/*
 * Lists the watch faces cached as JSON in device prefs and pushes a chosen one to the connected
 * watch over BLE. A tap on an item's button may first open a slot picker, then syncDial downloads
 * the bin if it is not cached, sendDial either writes the face id or streams at once, and the BLE
 * callback streams the file and reports progress. The click handler, download callback and BLE
 * callbacks all share the current dial id, list position, device slot and SyncStatus, and the
 * adapter redraws each button from them. Sends wait while AGPS is syncing, and streaming waits
 * until the fragment is resumed.
 */
package com.telnevio.smartv3.ui.device.dial

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.IntCallback
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.recycler.BaseRecyclerFragment
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.biz.WatchFaceManager
import com.telnevio.smartv3.initializer.AGPSInitializer
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.view.ProgressButton
import com.telnevio.smartv3.view.SquareImageView
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import java.io.File

open class DialOnlineFragment : BaseRecyclerFragment<WatchFaceInfo>() {

    val recyclerView by lazy { mView.findViewById<RecyclerView>(R.id.recycler_view) }
    val tvView by lazy { mView.findViewById<TextView>(R.id.tv_view) }
    private var dialPickerPopup: DialPickerPopup? = null
    /**
     * Adapter position of the item being synced; it is the target of every notifyItemChanged
     * during a sync.
     */
    private var mCurSyncPosition = 0
    /**
     * Dial id per device slot, indexed by slot, where 0 marks an empty slot. It starts with one
     * slot so the path in onResume can write index 0, and an item whose id is listed here is drawn
     * as synced.
     */
    private val mDialIds = mutableListOf(0)
    private var mCurSyncDialId = 0
    private var mCurSyncStatus = SyncStatus.NO_SYNC
    /**
     * Total and completed counts from the last stream progress report; their ratio drives the
     * button, e.g. 30 of 120 gives 0.25.
     */
    private var mCurSyncTotal = 0
    private var mCurSyncCompleted = 0
    /**
     * Device slot picked for the current sync; it indexes mDialIds and is passed to sendStream.
     */
    private var mCurSyncDevicePosition = 0
    /**
     * Set when sendDial found AGPS syncing; onAGPSSyncState clears it and sends again.
     */
    private var mPendingSend = false
    /**
     * Set when the watch accepted the face id while the fragment was not resumed; onResume then
     * starts the stream.
     */
    private var mPendingStream = false
    /**
     * Assigned in syncDial before any path can reach streamDial, which reads it.
     */
    private lateinit var mBinFileName: String

    override fun initItem(holder: ViewHolder, item: WatchFaceInfo, position: Int) {
        val id = item.id
        Glide.with(requireContext()).load(item.previewPath).into(holder.getView<SquareImageView>(R.id.iv))

        holder.getView<ProgressButton>(R.id.pb).let { pb ->
            pb.setTextResource(R.string.sync)
            // The item under sync shows live status, and other items already on a device slot show
            // synced.
            if (mCurSyncDialId == id) {
                syncStatusChange(pb, mCurSyncStatus)
            } else if (mDialIds.contains(id)) {
                pb.setTextResource(R.string.synced, true)
            }
            holder.setOnClickListener(R.id.pb) {
                // DOWNLOAD counts as busy too, so a second sync cannot start while a bin is
                // downloading.
                if (isSync()) {
                    ToastUtils.showLong(R.string.syncing_remind)
                    return@setOnClickListener
                }
                if (mDialIds.contains(id)) {
                    ToastUtils.showLong(R.string.dial_sync_done)
                    return@setOnClickListener
                }
                BleActionGuard.runIfConnected {
                    (mActivity as BaseActivity).disableOrientation()
                    if (DeviceStatus.supportsWatchFace()) {
                        // Keeps a second picker from opening over one that is still showing.
                        if (dialPickerPopup?.isShowing == true) return@runIfConnected
                        // The picked slot becomes mCurSyncDevicePosition, the index written in
                        // mDialIds when the stream completes.
                        dialPickerPopup = DialPickerPopup(mActivity, mDialIds, 0, object : IntCallback {
                            override fun onValue(devicePosition: Int) {
                                pb.setTextResource(R.string.syncing)
                                syncDial(id, position, devicePosition, pb, item)
                            }
                        })
                        dialPickerPopup?.showAtBottom(recyclerView)
                    } else {
                        // Without the picker the dial always goes to slot 0.
                        syncDial(id, position, 0, pb, item)
                    }
                }
            }
        }
    }

    private fun syncStatusChange(pb: ProgressButton, syncStatus: SyncStatus) {
        when (syncStatus) {
            SyncStatus.FAILED -> pb.setTextResource(R.string.sync_failed)
            SyncStatus.NO_SYNC -> pb.setTextResource(R.string.sync)
            // Progress is completed over total, and 0 while total is still 0, so no ratio is built
            // before the first report.
            SyncStatus.SYNCING -> pb.setProgressDecimalPlaces(if (mCurSyncTotal > 0) mCurSyncCompleted / mCurSyncTotal.toFloat() else 0f)
            SyncStatus.SYNCED -> pb.setTextResource(R.string.synced, true)
            else -> {}
        }
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    open fun initAdapterList() {
        // The list is stored as a JSON array under a key built from the array class name; a
        // missing entry parses to null.
        val list: Array<WatchFaceInfo>? = Gson().fromJson(SpStore.deviceSp.getString("WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name), Array<WatchFaceInfo>::class.java)
        LogUtils.d("list -> ${list?.size}")
        // With no cached list the empty view is shown and DeviceInfoChecker is asked to check the
        // list, and this call adds nothing.
        if (list == null || list.isEmpty()) {
            recyclerView.visibility = View.GONE
            tvView.visibility = View.VISIBLE
            DeviceInfoChecker.checkWatchFaceList()
            return
        }
        recyclerView.visibility = View.VISIBLE
        tvView.visibility = View.GONE
        // Appends to mList, so each call adds the stored faces again.
        mList.addAll(list.toList())
        mRecyclerAdapter.notifyDataSetChanged()
    }

    override fun initEvent() = true

    override fun initList() = mutableListOf<WatchFaceInfo>()

    override fun initView() {
        super.initView()
        mRecyclerAdapter = object : CommonAdapter<WatchFaceInfo>(mActivity, itemLayoutId(), mList) {
            override fun convert(viewHolder: ViewHolder, item: WatchFaceInfo, i: Int) {
                initItem(viewHolder, item, i)
            }

            // A payload comes from notifyItemChanged(position, dialId); then only the button is
            // redrawn from mCurSyncStatus, with no image reload or click rebinding.
            override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
                if (payloads.isEmpty()) {
                    onBindViewHolder(holder, position)
                    return
                }
                val pb = holder.getView<ProgressButton>(R.id.pb)
                syncStatusChange(pb, mCurSyncStatus)
            }

            override fun getItemCount() = count
        }
        mRecyclerView.adapter = mRecyclerAdapter
        // Three-column grid.
        recyclerView.layoutManager = GridLayoutManager(mActivity, 3)
        initAdapterList()
    }

    fun isSync() = mCurSyncStatus == SyncStatus.SYNCING || mCurSyncStatus == SyncStatus.DOWNLOAD

    override fun itemLayoutId() = R.layout.item_dial_f3

    override fun layoutId() = R.layout.fragment_dial_online

    @EventTag(tag = "AGPS_SYNC_STATE")
    fun onAGPSSyncState(isSync: Boolean) {
        AppLogger.log("onAGPSSyncState -> $isSync, ${this.isSync()}")
        // Resumes a dial send that was left waiting while AGPS was busy.
        if (!isSync && mPendingSend && this.isSync()) {
            mPendingSend = false
            sendDial()
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in init so callbacks stop once the fragment is destroyed.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Finishes a stream deferred by onWatchFaceIdUpdate, and only if no failure came in
        // between.
        if (mPendingStream && mCurSyncStatus == SyncStatus.SYNCING) {
            streamDial()
        }
        mPendingStream = false
        // The slot ids arrive in onReadWatchFaceId. Otherwise the single slot is loaded from
        // syncId, which onStreamProgress writes on success and resets on failure.
        if (DeviceStatus.supportsWatchFace()) BleConnector.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ)
        else {
            mDialIds[0] = SpStore.developerSp.getInt("syncId", 0)
            LogUtils.d("mDialIds -> $mDialIds")
            mRecyclerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 发送表盘bin文件
     */
    fun sendDial() {
        // Status stays DOWNLOAD here, so isSync() still blocks new taps and onAGPSSyncState can
        // resume the send.
        if (AGPSInitializer.isSyncing()) {
            mPendingSend = true
            return
        }
        mCurSyncStatus = SyncStatus.SYNCING
        // The id is written first, and onWatchFaceIdUpdate starts the stream once the watch
        // accepts it.
        if (DeviceStatus.supportsWatchFace()) BleConnector.sendInt32(BleKey.WATCHFACE_ID, BleKeyFlag.UPDATE, mCurSyncDialId)
        else {
            streamDial()
        }
    }

    /** Streams the current dial's bin to the position it is synced to. */
    private fun streamDial() {
        // Reads the bin named in syncDial and sends it to the chosen device slot.
        BleConnector.sendStream(BleKey.WATCH_FACE, DialFileHelper.getDialFile(SdkBootstrap, mBinFileName), mCurSyncDevicePosition)
        DeviceStatus.enableStreamLogForHw01()
    }

    /**
     * 同步表盘
     */
    fun syncDial(id: Int, position: Int, devicePosition: Int, pb: ProgressButton, item: WatchFaceInfo) {
        if (DeviceStatus.supportsWatchFace2()) WatchFaceManager.recordSyncDial(id.toString())
        LogUtils.d("syncDial -> mCurSyncPosition:$devicePosition mCurSyncDialId:$id")
        mCurSyncDialId = id
        mCurSyncPosition = position
        mCurSyncStatus = SyncStatus.DOWNLOAD
        mCurSyncDevicePosition = devicePosition
        mCurSyncTotal = 0
        mCurSyncCompleted = 0
        // The name joins prototype, BLE name and face id, e.g. prototype P, name W and id 42 give
        // P_W_42.bin, so a bin is cached per device type and name.
        mBinFileName = "${BleCache.mPrototype}_${BleCache.mBleName}_" + item.id + ".bin"

        val dialFile = File(DialFileHelper.getDialDir(SdkBootstrap), mBinFileName)

        // 缓存表盘预览图地址
        val tempFile = File(DialFileHelper.getDialDir(SdkBootstrap), "${BleCache.mPrototype}_${BleCache.mBleName}_" + item.id)
        if (!FileUtils.isFileExists(tempFile)) {
            FileUtils.createOrExistsFile(tempFile)
            FileIOUtils.writeFileFromString(tempFile, item.previewPath, false)
        }

        // A cached bin is sent without downloading again.
        if (dialFile.exists()) {
            // bin already exists, send dial bin directly
            AppLogger.log("syncDial -> dial try get from dialFile file = $mBinFileName size:" + FileUtils.getSize(dialFile))
            pb.setTextResource(R.string.syncing)
            sendDial()
            return
        }

        // download bin to dialFile directory first
        pb.setTextResource(R.string.downloading)
        NetWorkUtils.download(item.binPath, DialFileHelper.getDialDir(SdkBootstrap).absolutePath, mBinFileName, object : NetWorkUtils.DownloadCallback {
            override fun onProgress(progress: Int) {
                AppLogger.log("syncDial -> Downloading progress:$progress")
            }

            override fun onSuccess(path: String) {
                // Success is also checked by looking for the file under the expected name, since
                // the callback alone is not trusted for that.
                if (!FileUtils.isFileExists(dialFile)) {
                    mCurSyncStatus = SyncStatus.FAILED
                    pb.setTextResource(R.string.download_failed)
                    AppLogger.log("syncDial -> download_failed $path")
                    return
                }

                pb.setTextResource(R.string.syncing)
                sendDial()
            }

            override fun onFailure(t: Throwable) {
                AppLogger.log("syncDial -> onFailure " + t.localizedMessage)
                // Setting FAILED ends the busy state, so the user can tap again.
                mCurSyncStatus = SyncStatus.FAILED
                pb.setTextResource(R.string.download_failed)
            }

        })
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {
            // The list is rebuilt from the reply, and ids of 0 or less become 0 so each index
            // still matches its device slot.
            mDialIds.clear()
            watchFaceId.mIdList.forEach {
                if (it.toInt() <= 0) mDialIds.add(0)
                else mDialIds.add(it.toInt())
            }
            LogUtils.d("mDialIds -> $mDialIds")
            mRecyclerAdapter.notifyDataSetChanged()
        }

        override fun onWatchFaceIdUpdate(isSuccess: Boolean) {
            // Only the reply to the id written by sendDial counts; none is awaited outside a sync.
            if (mCurSyncStatus != SyncStatus.SYNCING) return
            if (!isSuccess) {
                mCurSyncStatus = SyncStatus.FAILED
                // Passes the dial id as payload, so only the button of that item is redrawn.
                mRecyclerAdapter.notifyItemChanged(mCurSyncPosition, mCurSyncDialId)
                return
            }
            // The stream is started only while this fragment is resumed; otherwise onResume starts it.
            if (!isResumed) mPendingStream = true
            else {
                streamDial()
            }
        }

        override fun onStreamProgress(isSuccess: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            // Progress from other streams is ignored.
            if (bleKey != BleKey.WATCH_FACE) return
            if (isSuccess) {
                mCurSyncStatus = SyncStatus.SYNCING
                BleInitializer.setStreaming(true)
                // On the final report the face is recorded in its slot, and syncId is saved on
                // watches without the slot path so onResume can restore it.
                if (total == completed) {
                    mCurSyncStatus = SyncStatus.SYNCED
                    mDialIds[mCurSyncDevicePosition] = mCurSyncDialId
                    if (!DeviceStatus.supportsWatchFace()) SpStore.developerSp.put("syncId", mCurSyncDialId)
                    EventTracker.track("sync_dial")
                    mRecyclerAdapter.notifyDataSetChanged()
                    BleInitializer.setStreaming(false)
                }
            } else {
                mCurSyncStatus = SyncStatus.FAILED
                ToastUtils.showLong(ErrorMessageProvider.getStreamErrorMessage(errorCode))
                BleInitializer.setStreaming(false)
                // On failure the slot is cleared and syncId reset, so the face no longer shows as
                // synced.
                mDialIds.set(mCurSyncDevicePosition, 0)
                if (!DeviceStatus.supportsWatchFace()) SpStore.developerSp.put("syncId", 0)
            }
            // The counts are saved after either branch, so the next redraw shows the latest ratio.
            mCurSyncTotal = total
            mCurSyncCompleted = completed
            mRecyclerAdapter.notifyItemChanged(mCurSyncPosition, mCurSyncDialId)
        }

        override fun onSessionStateChange(isConnected: Boolean) {
            LogUtils.d("prog error onSessionStateChange $isConnected")
            // A connection change either way fails a running stream, while a sync still in
            // DOWNLOAD keeps its status.
            if (mCurSyncDialId != 0 && mCurSyncStatus == SyncStatus.SYNCING) mCurSyncStatus = SyncStatus.FAILED
            mRecyclerAdapter.notifyDataSetChanged()
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // Only timeouts for the watch-face stream end the sync, and every item is redrawn.
            if (bleKey == BleKey.WATCH_FACE) {
                mCurSyncStatus = SyncStatus.FAILED
                ToastUtils.showLong(ErrorMessageProvider.getTimeoutMessage(0))
                mRecyclerAdapter.notifyDataSetChanged()
            }
        }
    }
}
