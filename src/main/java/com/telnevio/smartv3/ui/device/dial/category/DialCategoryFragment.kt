/*
 * Drives the store list and the sync of one face at a time through shared fields: the cached store
 * JSON fills the rows, a tap leads to syncDial, which downloads the face file or reuses it, and
 * sendDial then sets the slot's id before streaming. The BLE callback, registered in init and
 * removed in onDestroy, carries the sync on: an accepted id starts the stream, progress updates
 * the tapped button, and success, failure, disconnect or timeout all end in syncEnded.
 * mCurSyncStatus moves from DOWNLOAD to SYNCING to SYNCED or FAILED, and every row's label is
 * drawn from it and from mDialIds.
 */
package com.telnevio.smartv3.ui.device.dial.category

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.brinomex.androidbase.recycler.BaseRecyclerFragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.biz.WatchFaceManager
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategory
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.model.getWatchFaceCategoryName
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.dial.DialPickerPopup
import com.telnevio.smartv3.view.ProgressButton
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import java.io.File

/**
 * The online store by category (the first tab of DialCategoryActivity): each category of the
 * store the server offers for the watch, with its faces. A face is synced to a slot of the watch
 * (picked when the watch has slots): its file is downloaded once, the slot gets the face's id, and
 * the file is streamed there. One sync runs at a time.
 */
class DialCategoryFragment : BaseRecyclerFragment<WatchFaceCategory>() {

    val recyclerView: RecyclerView by lazy { mView.findViewById(R.id.recycler_view) }
    val tvView: TextView by lazy { mView.findViewById(R.id.tv_view) }

    /**
     * Set to DOWNLOAD by syncDial, SYNCING by sendDial, and SYNCED or FAILED by syncEnded; isSync
     * is true in the first two.
     */
    var mCurSyncStatus = SyncStatus.NO_SYNC

    /** The face id in each slot of the watch (0 = empty), as it reported them. */
    private val mDialIds = mutableListOf(0)
    /**
     * Stays set after the sync ends, so a face whose sync failed keeps its failed label until
     * another sync starts.
     */
    private var mCurSyncDialId = 0
    /**
     * The slot the face goes to; 0 when the watch has no slots.
     */
    private var mCurSyncDevicePosition = 0
    /**
     * The .bin file of the running sync; sendDial does nothing while it is null.
     */
    private var mCurSyncFile: File? = null
    /**
     * The tapped button, which receives the stream progress.
     */
    private var mCurButton: ProgressButton? = null
    /**
     * True only between sendDial's id update and its reply, so onWatchFaceIdUpdate ignores replies
     * this fragment did not ask for.
     */
    private var mAwaitingId = false
    /**
     * Kept so a second tap while it is showing opens no second popup.
     */
    private var mDialPickerPopup: DialPickerPopup? = null

    override fun layoutId() = R.layout.fragment_dial_online

    override fun itemLayoutId() = R.layout.item_dial_category

    override fun initList() = mutableListOf<WatchFaceCategory>()

    override fun initEvent() = true

    override fun init(bundle: Bundle?) {
        // Must stay paired with the removal in onDestroy.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(mActivity)
        // With no cached store, DeviceInfoChecker is asked to check the list; the rows appear when
        // WATCHFACE_LIST_CHANGED reaches onWatchFaceListChanged.
        if (!showList()) DeviceInfoChecker.checkWatchFaceList()
    }

    override fun onResume() {
        super.onResume()
        // Reads the slot ids on each resume, only for watches with slots and a usable connection;
        // the reply lands in onReadWatchFaceId.
        if (DeviceStatus.supportsWatchFace() && BleConnector.isAvailable()) {
            BleConnector.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ)
        }
    }

    /** Shows the cached store; false when there is none yet. */
    private fun showList(): Boolean {
        // A missing stored string parses to null and becomes an empty list; categories with a null
        // or empty list are dropped, which is what lets initItem use item.list!!.
        val categories = Gson().fromJson(SpStore.deviceSp.getString(DeviceInfoChecker.categoryKey), Array<WatchFaceCategory>::class.java)
            ?.filter { !it.list.isNullOrEmpty() }.orEmpty()
        mList.clear()
        mList.addAll(categories)
        mRecyclerAdapter.notifyDataSetChanged()
        recyclerView.visibility = if (categories.isEmpty()) View.GONE else View.VISIBLE
        // Exactly one of the list and the empty text is visible.
        tvView.visibility = if (categories.isEmpty()) View.VISIBLE else View.GONE
        return categories.isNotEmpty()
    }

    @EventTag(tag = DeviceInfoChecker.WATCHFACE_LIST_CHANGED)
    fun onWatchFaceListChanged() {
        // While downloading or syncing a refreshed store is not shown; it waits for a later event.
        if (!isSync()) showList()
    }

    override fun initItem(holder: ViewHolder, item: WatchFaceCategory, position: Int) {
        holder.setText(R.id.tv_title, getString(getWatchFaceCategoryName(mActivity, item.type)))
        val faces = holder.getView<RecyclerView>(R.id.rv)
        faces.layoutManager = GridLayoutManager(mActivity, 3)
        // Each category row gets its own three-column grid with a new adapter on every bind.
        faces.adapter = object : CommonAdapter<WatchFaceInfo>(mActivity, R.layout.item_dial_f3, item.list!!.toList()) {
            override fun convert(viewHolder: ViewHolder, info: WatchFaceInfo, i: Int) {
                // The inner index i becomes the face's position and the outer row's position its
                // category index.
                initFace(viewHolder, info, i, position, item)
            }
        }
    }

    private fun initFace(holder: ViewHolder, info: WatchFaceInfo, position: Int, categoryIndex: Int, category: WatchFaceCategory) {
        Glide.with(mActivity).load(info.previewPath).into(holder.getView(R.id.iv))
        val pb = holder.getView<ProgressButton>(R.id.pb)
        when {
            // Order matters: the running or failed sync of this face is checked before slot
            // presence, so a face being synced shows syncing even if its id is already in a slot.
            mCurSyncDialId == info.id && mCurSyncStatus == SyncStatus.SYNCING -> pb.setTextResource(R.string.syncing)
            mCurSyncDialId == info.id && mCurSyncStatus == SyncStatus.FAILED -> pb.setTextResource(R.string.sync_failed)
            mDialIds.contains(info.id) -> pb.setTextResource(R.string.synced, true)
            else -> pb.setTextResource(R.string.sync)
        }
        holder.setOnClickListener(R.id.pb) {
            // Any tap during a download or sync is refused, which keeps to one sync at a time.
            if (isSync()) {
                ToastUtils.showLong(R.string.syncing_remind)
                return@setOnClickListener
            }
            // A face already in a slot is not synced again.
            if (mDialIds.contains(info.id)) {
                ToastUtils.showLong(R.string.dial_sync_done)
                return@setOnClickListener
            }
            BleActionGuard.runIfConnected {
                (mActivity as BaseActivity).disableOrientation()
                if (DeviceStatus.supportsWatchFace()) {
                    if (mDialPickerPopup?.isShowing == true) return@runIfConnected
                    // The popup gets mDialIds itself and the category type, and the listener gets
                    // the row, button and face a later sync needs.
                    mDialPickerPopup = DialPickerPopup(mActivity, mDialIds, category.type,
                        DialSyncListener(this, position, categoryIndex, pb, info, category))
                    mDialPickerPopup?.showAtBottom(recyclerView)
                } else {
                    // Without slots the face goes straight to slot 0.
                    syncDial(position, categoryIndex, 0, pb, info, category.type)
                }
            }
        }
    }

    fun isSync() = mCurSyncStatus == SyncStatus.SYNCING || mCurSyncStatus == SyncStatus.DOWNLOAD

    /** Syncs face [info] (row [position] of category [categoryIndex], of [type]) to slot [devicePosition]. */
    fun syncDial(position: Int, categoryIndex: Int, devicePosition: Int, button: ProgressButton, info: WatchFaceInfo, type: Int) {
        AppLogger.log("DialCategory syncDial -> id=${info.id} type=$type category=$categoryIndex slot=$devicePosition")
        // All sync state is recorded before any I/O, so initFace, sendDial and the BLE callback
        // read the same face, slot, button and file.
        mCurSyncDialId = info.id
        mCurSyncDevicePosition = devicePosition
        mCurButton = button
        mCurSyncStatus = SyncStatus.DOWNLOAD
        BleInitializer.setDialSyncing(true)
        // For prototype P1, BLE name W1 and face id 1234, the files are P1_W1_1234.bin and
        // P1_W1_1234.
        val name = "${BleCache.mPrototype}_${BleCache.mBleName}_${info.id}"
        val binFile = File(DialFileHelper.getDialDir(), "$name.bin")
        mCurSyncFile = binFile
        // the preview's address, which the slot picker shows the face by
        val tempFile = File(DialFileHelper.getDialDir(), name)
        // Written only when absent, so the file's time stays that of the first sync;
        // DialRecordingFragment lists these extensionless files by the prototype prefix, sorts
        // them by that time and loads the address they hold.
        if (!FileUtils.isFileExists(tempFile)) FileIOUtils.writeFileFromString(tempFile, info.previewPath, false)
        // A face downloaded before is reused: no download, and sendDial moves the status straight
        // to SYNCING.
        if (binFile.exists()) {
            button.setTextResource(R.string.syncing)
            sendDial()
            return
        }
        button.setTextResource(R.string.downloading)
        // Saved into binFile's folder under its name, so the next sync of this face finds it at
        // the check above.
        NetWorkUtils.download(info.binPath, binFile.parent, binFile.name, SyncDialCallback(info, binFile, position, button, this, tempFile))
    }

    /** Streams the downloaded face: first the slot gets its id, when the watch has slots. */
    fun sendDial() {
        val file = mCurSyncFile ?: return
        mCurSyncStatus = SyncStatus.SYNCING
        if (DeviceStatus.supportsWatchFace()) {
            // Set before sending, so the reply cannot arrive before the flag.
            mAwaitingId = true
            BleConnector.sendInt32(BleKey.WATCHFACE_ID, BleKeyFlag.UPDATE, mCurSyncDialId)
        } else {
            // Without slots the stream starts at once.
            BleConnector.sendStream(BleKey.WATCH_FACE, file, mCurSyncDevicePosition)
        }
    }

    private fun syncEnded(status: SyncStatus) {
        // The final status is kept; only the flags and the syncing and streaming marks are
        // cleared.
        mCurSyncStatus = status
        mAwaitingId = false
        BleInitializer.setDialSyncing(false)
        BleInitializer.setStreaming(false)
        // Redraws every row so each label matches the new status and slot ids.
        mRecyclerAdapter.notifyDataSetChanged()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {
            mDialIds.clear()
            // Ids of zero or less become 0, the empty mark: a reported list [-1, 1234] is stored
            // as [0, 1234].
            watchFaceId.mIdList.forEach { mDialIds.add(if (it.toInt() <= 0) 0 else it.toInt()) }
            mRecyclerAdapter.notifyDataSetChanged()
        }

        override fun onWatchFaceIdUpdate(isSuccess: Boolean) {
            if (!mAwaitingId) return
            mAwaitingId = false
            val file = mCurSyncFile
            if (isSuccess && file != null) {
                // The slot accepted the face's id, so its file is streamed to the same slot.
                BleConnector.sendStream(BleKey.WATCH_FACE, file, mCurSyncDevicePosition)
            } else {
                syncEnded(SyncStatus.FAILED)
            }
        }

        override fun onStreamProgress(isSuccess: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            // Only watch-face streams count, and only while SYNCING.
            if (bleKey != BleKey.WATCH_FACE || mCurSyncStatus != SyncStatus.SYNCING) return
            if (!isSuccess) {
                ToastUtils.showLong(ErrorMessageProvider.getStreamErrorMessage(errorCode))
                syncEnded(SyncStatus.FAILED)
                return
            }
            BleInitializer.setStreaming(true)
            // For 512 of 2048 bytes the button gets 512 / 2048 = 0.25.
            mCurButton?.setProgressDecimalPlaces(completed / total.toFloat())
            if (completed == total) {
                // Pads with empty slots so the index exists: [0] with slot 2 becomes [0, 0, 0],
                // then slot 2 gets the id.
                while (mDialIds.size <= mCurSyncDevicePosition) mDialIds.add(0)
                mDialIds[mCurSyncDevicePosition] = mCurSyncDialId
                if (DeviceStatus.supportsWatchFace2()) WatchFaceManager.recordSyncDial(mCurSyncDialId.toString())
                EventTracker.track("sync_dial")
                syncEnded(SyncStatus.SYNCED)
            }
        }

        override fun onSessionStateChange(isConnected: Boolean) {
            // A disconnect ends only a sync in the SYNCING stage; a download is not touched here.
            if (!isConnected && mCurSyncStatus == SyncStatus.SYNCING) syncEnded(SyncStatus.FAILED)
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // A timeout of either the id update or the stream fails the running sync.
            if ((bleKey == BleKey.WATCH_FACE || bleKey == BleKey.WATCHFACE_ID) && mCurSyncStatus == SyncStatus.SYNCING) {
                ToastUtils.showLong(ErrorMessageProvider.getTimeoutMessage(0))
                syncEnded(SyncStatus.FAILED)
            }
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy(), matching the registration in init.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
