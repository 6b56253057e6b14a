/*
 * Lists store watch faces in a three-column grid and carries one face at a time from download to a
 * slot on the watch. onResume asks the watch for its slot ids and maximum face size, and the
 * replies refill mDialIds and DialFlags.maxSize. A tap hands the face to ItemSyncAction, and
 * syncDial then fetches the .bin file or reuses a cached one. sendDial either writes the face id
 * first or streams the file at once. The BLE callback drives the rest: the id reply starts the
 * stream, and stream progress fills the button and records the slot. Every ending goes through
 * syncEnded, and the mCurSync* fields hold the in-flight sync for all of these steps.
 */
package com.telnevio.smartv3.ui.device.dialpay.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.FeatureFlags
import com.android.mltcode.paycertificationapi.isPaid
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.recycler.BaseRecyclerFragment
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.biz.WatchFaceManager
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.SyncStatus
import com.telnevio.smartv3.model.WatchFaceCategoryV2
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.dial.DialPickerPopup
import com.android.mltcode.paycertificationapi.DialFlags
import com.telnevio.smartv3.view.ProgressButtonV2
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWatchFaceMaxSize
import kotlinx.coroutines.launch
import java.io.File

/**
 * The paid watch-face store (v2), the faces of category mArg1 with their prices: a free, paid or
 * member face is synced to a slot of the watch (ItemSyncAction); any other face is ordered and
 * paid on the store's page, and once back here it is synced only when the server has the order
 * paid. One sync runs at a time.
 */
open class PayOnlineMoveFragment : BaseRecyclerFragment<WatchFaceCategoryV2>() {

    val recyclerView: RecyclerView by lazy { mView.findViewById(R.id.recycler_view) }
    val tvView: TextView by lazy { mView.findViewById(R.id.tv_view) }

    /**
     * Moves from NO_SYNC to DOWNLOAD in syncDial, then to SYNCING in sendDial. syncEnded then sets
     * SYNCED or FAILED.
     */
    var mCurSyncStatus = SyncStatus.NO_SYNC

    /** The face id in each slot of the watch (0 = empty), as it reported them. */
    val mDialIds = mutableListOf(0)
    var dialPickerPopup: DialPickerPopup? = null
    /**
     * These five fields describe the one sync in flight. The BLE callbacks read them, and so does
     * onResume when it resumes a sync after payment.
     */
    var mCurSyncDialId = 0
    var mCurSyncPosition = 0
    var mCurSyncDevicePosition = 0
    var mCurProgressButton: ProgressButtonV2? = null
    var mCurItem: WatchFaceCategoryV2? = null

    /** The order of the face being paid, and whether its payment is to be checked on return. */
    var orderNum = ""
    /**
     * onResume clears this flag before it checks the order, so a later resume does not ask the
     * server again.
     */
    var needPayDialog = false

    /**
     * This is the .bin of the sync in flight, which sendDial and the id-update reply both stream.
     */
    private var mCurSyncFile: File? = null
    /**
     * This flag is true only between sendDial's WATCHFACE_ID update and its reply. It keeps a
     * stray reply from starting a stream.
     */
    private var mAwaitingId = false

    override fun layoutId() = R.layout.fragment_dial_online

    override fun itemLayoutId() = R.layout.item_dial_pay

    override fun initList() = mutableListOf<WatchFaceCategoryV2>()

    override fun init(bundle: Bundle?) {
        // The callback is registered here and removed in onDestroy, so the watch's replies reach
        // this fragment for its whole life.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = GridLayoutManager(mActivity, 3)
        initAdapterList()
    }

    /** Fills the list (PayOnlineMoveV2Fragment: the cached faces, then the server's). */
    open fun initAdapterList() {}

    override fun onResume() {
        super.onResume()
        // These are read requests only; the answers arrive in onReadWatchFaceId and
        // onReadWatchFaceMaxSize below.
        if (BleConnector.isAvailable()) {
            if (DeviceStatus.supportsWatchFace()) BleConnector.sendData(BleKey.WATCHFACE_ID, BleKeyFlag.READ)
            BleConnector.sendData(BleKey.GET_WATCH_FACE_MAX_SIZE, BleKeyFlag.READ)
        }
        if (needPayDialog) {
            // back from the store's payment page: the face is synced only once its order is paid
            needPayDialog = false
            val item = mCurItem ?: return
            val button = mCurProgressButton ?: return
            // Once the server reports the order paid, the item is marked "Payed" so it binds as a
            // plain sync. It is then synced to the row and slot saved before the store page
            // opened.
            OrderManager.getOrderStatus(orderNum) { paid ->
                AppLogger.log("PayOnlineMove order $orderNum paid=$paid")
                if (paid) {
                    item.payStatus = "Payed"
                    syncDial(mCurSyncDialId, mCurSyncPosition, mCurSyncDevicePosition, button, item)
                } else {
                    ToastUtils.showLong(R.string.order_pay_status_created)
                }
            }
        }
    }

    override fun initItem(holder: ViewHolder, item: WatchFaceCategoryV2, position: Int) {
        Glide.with(mActivity).load(item.previewUrl).into(holder.getView(R.id.iv))
        val pb = holder.getView<ProgressButtonV2>(R.id.pb)
        val price = if (FeatureFlags.useDollarPrice()) item.dollar else item.amount
        // The branch order matters. The state of the current sync wins over "synced", which wins
        // over the price check. For example, a face already in mDialIds that is failing a re-sync
        // shows sync_failed.
        when {
            mCurSyncDialId == item.id && mCurSyncStatus == SyncStatus.SYNCING -> pb.setTextResource(R.string.syncing)
            mCurSyncDialId == item.id && mCurSyncStatus == SyncStatus.FAILED -> pb.setTextResource(R.string.sync_failed)
            mDialIds.contains(item.id) -> pb.setTextResource(R.string.synced, true)
            price == 0f || item.payStatus.isPaid() || item.limitFreeFlag || item.memberAttr == "1" -> pb.setTextResource(R.string.sync)
            else -> pb.setButtonText(price.toString())
        }
        holder.setOnClickListener(R.id.pb) {
            // One sync at a time: a tap during DOWNLOAD or SYNCING only shows a toast.
            if (isSync()) {
                ToastUtils.showLong(R.string.syncing_remind)
                return@setOnClickListener
            }
            if (mDialIds.contains(item.id)) {
                ToastUtils.showLong(R.string.dial_sync_done)
                return@setOnClickListener
            }
            // ItemSyncAction runs in lifecycleScope, so it is cancelled with the fragment's
            // lifecycle.
            lifecycleScope.launch { ItemSyncAction(this@PayOnlineMoveFragment, item, item.id, position, pb).execute() }
        }
    }

    /**
     * DOWNLOAD counts as busy too, so a second tap is refused while the file is still downloading.
     */
    fun isSync() = mCurSyncStatus == SyncStatus.SYNCING || mCurSyncStatus == SyncStatus.DOWNLOAD

    /** Syncs face [item] (row [position]) with id [dialId] to slot [devicePosition]: downloaded once, then streamed. */
    fun syncDial(dialId: Int, position: Int, devicePosition: Int, progressButton: ProgressButtonV2, item: WatchFaceCategoryV2) {
        AppLogger.log("PayOnlineMove syncDial -> id=$dialId slot=$devicePosition")
        mCurSyncDialId = dialId
        mCurSyncPosition = position
        mCurSyncDevicePosition = devicePosition
        mCurProgressButton = progressButton
        mCurItem = item
        // The status is DOWNLOAD even for a cached file; sendDial switches it to SYNCING right
        // away.
        mCurSyncStatus = SyncStatus.DOWNLOAD
        BleInitializer.setDialSyncing(true)
        // The cache key is the model, the watch name and the face id. For example, prototype P1,
        // name W and id 305 give P1_W_305.bin, so another watch model never reuses the file.
        val file = File(DialFileHelper.getDialDir(), "${BleCache.mPrototype}_${BleCache.mBleName}_$dialId.bin")
        mCurSyncFile = file
        if (file.exists()) {
            progressButton.setTextResource(R.string.syncing)
            sendDial()
            return
        }
        progressButton.setTextResource(R.string.downloading)
        // The download result goes to PayOnlineMoveFragmentSyncDialCallback, which receives the
        // item, the target file, the button and this fragment.
        NetWorkUtils.download(item.binUrl, file.parent, file.name, PayOnlineMoveFragmentSyncDialCallback(item, file, progressButton, this))
    }

    /** Streams the downloaded face: first the slot gets its id, when the watch has slots. */
    fun sendDial() {
        // Without a file from syncDial, this returns at once and the status is left unchanged.
        val file = mCurSyncFile ?: return
        mCurSyncStatus = SyncStatus.SYNCING
        // On watches with face ids, the slot's id is written first. The stream then starts only
        // when onWatchFaceIdUpdate reports success.
        if (DeviceStatus.supportsWatchFace()) {
            mAwaitingId = true
            BleConnector.sendInt32(BleKey.WATCHFACE_ID, BleKeyFlag.UPDATE, mCurSyncDialId)
        } else {
            BleConnector.sendStream(BleKey.WATCH_FACE, file, mCurSyncDevicePosition)
        }
    }

    /**
     * This is the single exit of a sync. Clearing mAwaitingId makes a late id reply harmless, and
     * the full redraw brings every row's label in line with the new status.
     */
    private fun syncEnded(status: SyncStatus) {
        mCurSyncStatus = status
        mAwaitingId = false
        BleInitializer.setDialSyncing(false)
        BleInitializer.setStreaming(false)
        mRecyclerAdapter.notifyDataSetChanged()
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadWatchFaceId(watchFaceId: BleWatchFaceId) {
            mDialIds.clear()
            // The list is rebuilt from scratch, and ids <= 0 become empty slots. For example,
            // [305, -1, 0] becomes [305, 0, 0].
            watchFaceId.mIdList.forEach { mDialIds.add(if (it.toInt() <= 0) 0 else it.toInt()) }
            mRecyclerAdapter.notifyDataSetChanged()
        }

        override fun onReadWatchFaceMaxSize(sizeInfo: BleWatchFaceMaxSize) {
            DialFlags.maxSize = sizeInfo
        }

        override fun onWatchFaceIdUpdate(isSuccess: Boolean) {
            // Only the reply to sendDial's own update counts.
            if (!mAwaitingId) return
            mAwaitingId = false
            val file = mCurSyncFile
            if (isSuccess && file != null) {
                BleConnector.sendStream(BleKey.WATCH_FACE, file, mCurSyncDevicePosition)
            } else {
                syncEnded(SyncStatus.FAILED)
            }
        }

        override fun onStreamProgress(isSuccess: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            // Progress from other streams is dropped, and so is progress arriving after this sync
            // has already ended.
            if (bleKey != BleKey.WATCH_FACE || mCurSyncStatus != SyncStatus.SYNCING) return
            if (!isSuccess) {
                ToastUtils.showLong(ErrorMessageProvider.getStreamErrorMessage(errorCode))
                syncEnded(SyncStatus.FAILED)
                return
            }
            BleInitializer.setStreaming(true)
            // The button takes a fraction: 300 of 1200 chunks gives 0.25.
            mCurProgressButton?.setProgressDecimalPlaces(completed / total.toFloat())
            if (completed == total) {
                // The list is padded with empty slots up to the target index. For example, [305]
                // with slot 2 becomes [305, 0, 0], and then slot 2 takes the new id.
                while (mDialIds.size <= mCurSyncDevicePosition) mDialIds.add(0)
                mDialIds[mCurSyncDevicePosition] = mCurSyncDialId
                WatchFaceManager.recordSyncDial(mCurSyncDialId.toString())
                EventTracker.track("sync_dial")
                syncEnded(SyncStatus.SYNCED)
            }
        }

        override fun onSessionStateChange(isConnected: Boolean) {
            // A disconnect fails only a sync that is streaming; a download in progress carries on.
            if (!isConnected && mCurSyncStatus == SyncStatus.SYNCING) syncEnded(SyncStatus.FAILED)
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // This covers a timeout of either step: the id update or the stream.
            if ((bleKey == BleKey.WATCH_FACE || bleKey == BleKey.WATCHFACE_ID) && mCurSyncStatus == SyncStatus.SYNCING) {
                ToastUtils.showLong(ErrorMessageProvider.getTimeoutMessage(0))
                syncEnded(SyncStatus.FAILED)
            }
        }
    }

    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
