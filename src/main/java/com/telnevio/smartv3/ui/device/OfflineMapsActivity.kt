/*
 * Lists the offline maps stored on the phone, pairs them with the map folders reported by the
 * connected watch, and lets the user sync a map to the watch or delete it from either side. Each
 * local map is a ".jpg" preview plus a sibling folder of the same name without the extension,
 * found in the map directory. The BLE callback object drives everything asynchronously: requests
 * are sent through BleConnector, and replies update mDeviceMapList, the storage bar, the sync
 * queue and the list. A sync builds a queue of FileTransfer entries, announces the package with
 * CREATE, and then alternates UPDATE headers and byte streams as the watch answers.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.MapFileItem
import com.telnevio.smartv3.pop.MessageListV2Popup
import com.telnevio.smartv3.util.DeviceItemDecoration
import com.telnevio.smartv3.util.loginOffLineUser
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMapFileList
import com.valrevia.smable3.entity.BleSDCardInfo
import com.valrevia.smable3.entity.DeleteFileTransfer
import com.valrevia.smable3.entity.FileTransfer
import com.valrevia.smable3.entity.MultipleFileTransfer
import com.valrevia.smable3.entity.SearchFileTransfer
import java.io.File

/**
 * Open so subclasses can replace addOffLineMap or the title; the callback is registered in init
 * and removed in onDestroy.
 */
open class OfflineMapsActivity : BaseActivity() {

    val TAG = "OfflineMapsActivity"

    val abhTitleCenter by lazy { findViewById<TextView>(R.id.abh_title_center) }

    val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }

    /**
     * Scanned by showData on every refresh, including each onResume.
     */
    private val mMapDir: File = DialFileHelper.getFileDir(SdkBootstrap.MAP_DIR)

    /**
     * Backs the adapter directly, so showData clears and refills this same list instance before
     * calling notifyDataSetChanged.
     */
    val mList = mutableListOf<MapFileItem>()

    var mListAdapter: CommonAdapter<MapFileItem>? = null

    private var mListPopup: MessageListV2Popup? = null

    private var mProgressPopup: ProgressPopup? = null

    private var mDeletePopup: MessagePopup? = null

    private val mRecyclerView by lazy { findViewById<RecyclerView>(R.id.rv) }

    private val mOfflineTitle by lazy { findViewById<TextView>(R.id.offline_maps_title) }

    /**
     * Folder names on the watch, replaced on each onReadMultiFileTransfer reply; an item counts as
     * synced when its folder name is in here.
     */
    val mDeviceMapList = mutableListOf<String>()

    private val mDeviceStorage by lazy { findViewById<TextView>(R.id.storage_device) }

    private val mStorageProgressBar by lazy { findViewById<ProgressBar>(R.id.step_v2_goal_pb_progress) }

    private val mNullView by lazy { findViewById<View>(R.id.null_view) }

    /**
     * Local image path to remove once the watch confirms a device delete; set only for the "device
     * and app" option and read in onDeleteFileResponse.
     */
    var deletePath = ""

    private fun delete(path: String = "", imgName: String = "", type: Int, contentRes: Int) {
        showDeletePopup(path, imgName, type, contentRes)
    }

    /**
     * The list refresh here runs before the watch replies, so the synced flags only change after
     * onDeleteFileResponse calls readMapList and the new folder list arrives.
     */
    private fun deleteDevice(imgName: String) {
        val fileTransfer = DeleteFileTransfer().apply {
            mFileName = "/map/${imgName}"
        }
        BleConnector.sendData(
            BleKey.MULTIPLE_FILES_CONTROLLER, BleKeyFlag.DELETE, fileTransfer.toByteArray()
        )
        showData()
    }

    private fun dismissSyncPoP() {
        // Clears the global syncing flag that blocks back navigation, so every failure and finish
        // path goes through here.
        BleInitializer.setSyncing(false)
        mProgressPopup?.dismiss()
    }

    open fun addOffLineMap() {
        loginOffLineUser { itPass ->
            if (itPass) {
                startActivity(Intent(this, DownLoadMapsActivity::class.java))
            } else {
                ToastUtils.showLong(R.string.fail)
            }
        }
    }

    /**
     * Asks the watch for the entries under "/map"; the answer arrives in onReadMultiFileTransfer,
     * which refreshes the list.
     */
    private fun readMapList() {
        val readFileTransfer = SearchFileTransfer().apply {
            mSearchType = "DIR"
            mFilePath = "/map"
        }
        BleConnector.sendData(
            BleKey.MULTIPLE_FILES_CONTROLLER, BleKeyFlag.RESET, readFileTransfer.toByteArray()
        )
    }

    val mFileTransferList = mutableListOf<FileTransfer>()

    var mCurFile: FileTransfer? = null

    /**
     * Byte total of the current package and bytes of files already finished, used together for the
     * overall percentage.
     */
    var mFilesTotalSize = 0
    var mPopupCompleted = 0f
    /**
     * Called twice per file: with no current file it takes the queue head and sends its header as
     * UPDATE; after the watch answers state 0 again, the current file is set, so its bytes are
     * streamed and the progress popup appears.
     */
    private fun nextTransfer() {
        val value = mCurFile
        if (value == null) {
            // first() throws on an empty queue, so callers check isNotEmpty before calling.
            mCurFile = mFileTransferList.first()
            AppLogger.log("offLineMap create  mCurFile = ${mCurFile}")

            mCurFile?.let {
                BleConnector.sendData(
                    BleKey.MULTIPLE_FILES_CONTROLLER,
                    BleKeyFlag.UPDATE,
                    it.toByteArray()
                )
            }

        } else {
            AppLogger.log("$TAG  file  mCurFile = ${mCurFile}")
            BleConnector.sendStream(BleKey.FILE_TRANSFER, value.mFileByteArray)
            toShowSyncPoP()
        }
    }

    private fun toShowSyncPoP() {
        // Creating the popup only once per sync keeps later stream chunks from stacking popups;
        // syncMap resets it to null for a new sync.
        if (mProgressPopup == null) {
            mProgressPopup = ProgressPopup(this)
            BleInitializer.setSyncing(true)
            mProgressPopup?.apply {
                setCancelable(false)
                setTitleRes(R.string.syncing)
                setProgress(0)
                showOnContent()
            }
        }
    }

    private val mBleHandleCallback = object : BleHandleCallback {
        // Any connect or disconnect ends the sync popup and the syncing flag, whether or not a
        // sync was running.
        override fun onSessionStateChange(connected: Boolean) {
            dismissSyncPoP()
        }

        override fun onReadMultiFileTransfer(info: BleMapFileList) {
            super.onReadMultiFileTransfer(info)
            mDeviceMapList.clear()
            if (info.mList.isNotEmpty()) {
                mDeviceMapList.addAll(info.mList)
            }
            AppLogger.log("$TAG  mDeviceMapList = ${mDeviceMapList}")

            // Replies that arrive before initView has built the adapter only update the stored
            // names.
            mListAdapter?.let {
                showData()
            }
        }

        override fun onStreamProgress(
            success: Boolean,
            resultCode: Int,
            dataLength: Int,
            completed: Int,
            bleKey: BleKey
        ) {
            // 每一次的进度
            if (success) {
                // Per-file progress, where completed is compared against dataLength. For example,
                // 500 of 2000 gives 25, and only an exact 100 counts as this file finished.
                val percentageProgress =
                    (completed.toFloat() / dataLength.toFloat() * 100).toInt()

                // 总进度
                val popupProgress =
                    ((completed + mPopupCompleted) / mFilesTotalSize * 100).toInt()


                mProgressPopup?.apply {
                    setTitleRes(R.string.syncing)
                    setProgress(popupProgress)
                }

                if (percentageProgress == 100) {
                    // The finished file leaves the queue and the current file is cleared, so the
                    // next nextTransfer sends a header for the next file rather than streaming
                    // again.
                    mPopupCompleted += completed
                    mFileTransferList.remove(mCurFile)
                    mCurFile = null
                    if (mFileTransferList.isNotEmpty()) {
                        nextTransfer()
                    } else {
                        dismissSyncPoP()
                        ToastUtils.showLong(R.string.offline_synced)
                        // Re-reading the device list after the last file marks the map as synced
                        // in the list.
                        readMapList()
                    }
                }
            } else {
                dismissSyncPoP()
                ToastUtils.showLong(R.string.sync_failed)
            }
        }

        override fun onMultiFileTransferResponse(state: Int) {
            super.onMultiFileTransferResponse(state)
            AppLogger.log("$TAG onMultiFileTransferResponse state = ${state} , mFileList.size = ${mFileTransferList.size}")
            // State 0 means continue with the queue: a header or stream for the next step, or a
            // failure if nothing is left. State 20 is treated as done and refreshes the device
            // list; every other state ends the sync as failed.
            when (state) {
                0 -> {
                    if (mFileTransferList.isNotEmpty()) {
                        nextTransfer()
                    } else {
                        ToastUtils.showLong(R.string.sync_failed)
                        dismissSyncPoP()
                    }
                }

                20 -> {
                    readMapList()
                    ToastUtils.showLong(R.string.synced)
                    dismissSyncPoP()
                }

                else -> {
                    ToastUtils.showLong(R.string.sync_failed)
                    dismissSyncPoP()
                }
            }
        }

        override fun onReadSDCardInfo(sdCardInfo: BleSDCardInfo) {
            watchFreeSpaceToText(sdCardInfo)
        }

        override fun onSDCardInfoUpdate(sdCardInfo: BleSDCardInfo) {
            watchFreeSpaceToText(sdCardInfo)
        }

        // A device delete that succeeded always refreshes the device list; local files are removed
        // only when deletePath was set by the "device and app" option.
        override fun onDeleteFileResponse(state: Int) {
            when (state) {
                0 -> {
                    readMapList()
                    if (deletePath.isNotEmpty()) {
                        val isSuccess = FileUtils.delete(deletePath)
                        // Strips the four-character ".jpg" so the map folder of the same name is
                        // deleted along with the image; only the image result decides the toast.
                        val mapDirPath = deletePath.substring(0, deletePath.length - 4)
                        FileUtils.delete(mapDirPath)
                        if (isSuccess) {
                            ToastUtils.showLong(getString(R.string.delete_success))
                        } else {
                            ToastUtils.showLong(getString(R.string.failed_to_delete))
                        }
                        showData()
                    }

                }

                else -> {
                    ToastUtils.showLong(R.string.failed_to_delete)
                }
            }
        }

        // Any timed-out command, not only sync steps, shows the sync failure and closes the popup.
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            ToastUtils.showLong(R.string.sync_failed)
            dismissSyncPoP()
        }
    }

    /**
     * The path is the preview image; dropping its last four characters gives the folder whose
     * files are sent. An empty or missing folder stops here with an error toast and leaves the
     * previous queue state as it was.
     */
    private fun syncMap(path: String) {
        val mapDirPath = path.substring(0, path.length - 4)
        val mapFile = File(mapDirPath)
        AppLogger.log("$TAG  -->  path = $path  ,   folder.name = ${mapFile.name}")
        val files = mapFile.listFiles()
        if (files.isNullOrEmpty()) {
            ToastUtils.showLong(getString(R.string.offline_error_tip))
            return
        }
        // Resetting the queue, counters and popup before a new sync keeps earlier progress out of
        // the new percentage.
        mFileTransferList.clear()
        mCurFile = null
        mFilesTotalSize = 0
        mPopupCompleted = 0f
        dismissSyncPoP()
        mProgressPopup = null
        for (file in files) {
            // Each file is read fully into memory and kept in the queue until its stream finishes.
            val fileArray = FileIOUtils.readFile2BytesByStream(file)


            mFilesTotalSize += fileArray.size

            // Device paths mirror the local layout, for example folder "alps" and file "a.bin"
            // become "/map/alps/a.bin".
            mFileTransferList.add(
                FileTransfer(
                    mCRC16 = calculate(fileArray),
                    mFileName = "/map/${mapFile.name}/${file.name}",
                    mFileByteArray = fileArray
                )
            )
        }

        val mCurSyncPackageFileInfo = MultipleFileTransfer(
            mFilesTotalSize = mFilesTotalSize,
            mFileName = "/map/${mapFile.name}"
        )
        AppLogger.log("$TAG  offLineMap = ${mCurSyncPackageFileInfo.toString()}")
        // Only the package header is sent here; the per-file transfers start when the watch
        // answers state 0 in onMultiFileTransferResponse.
        BleConnector.sendData(
            BleKey.MULTIPLE_FILES_CONTROLLER,
            BleKeyFlag.CREATE,
            mCurSyncPackageFileInfo.toByteArray()
        )
    }


    companion object {
        /**
         * @return 当前校验和
         */
        fun calculate(bytes: ByteArray): Int {
            // Bitwise CRC-16 with polynomial 0x1021 and starting value 0, taking each byte from
            // its highest bit down. Bits that move above bit 15 never shift back down, so masking
            // once at the end is enough.
            var crc = 0x0000
            val polynomial = 0x1021
            for (b in bytes) {
                for (i in 0..7) {
                    val bit = (b.toInt() shr (7 - i) and 1) == 1
                    val c15 = (crc shr 15 and 1) == 1
                    crc = crc shl 1
                    if (c15 xor bit) crc = crc xor polynomial
                }
            }

            crc = crc and 0xffff
            // Returns the two bytes of the CRC swapped, so 0x1234 becomes 0x3412.
            return (crc and 0xff shl 8) or (crc shr 8 and 0xff)
        }
    }

    fun getSDCardInfo() {
        BleConnector.sendData(BleKey.SDCARD_INFO, BleKeyFlag.READ)
    }


    private fun setTitleRightResource(@DrawableRes icon: Int) {
        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(icon)
        abhTitleRight.imageTintList = ContextCompat.getColorStateList(mContext, R.color.abh_text_color)
    }

    /**
     * Type 0 deletes only local files, type 1 only the watch copy, type 2 both. For type 2 the
     * local files are removed later, in onDeleteFileResponse, after the watch confirms.
     */
    private fun showDeletePopup(path: String, name: String = "", type: Int, contentRes: Int) {

        mDeletePopup = MessagePopup(this).apply {
            setTitleRes(R.string.delete)
            setContentRes(contentRes)
            setGravity(0x1)
            setNegativeButton(R.string.cancel)
            setPositiveButton(R.string.confirm) {
                when (type) {
                    0 -> {
                        deletePath = ""
                        val isSuccess = FileUtils.delete(path)
                        val mapDirPath = path.substring(0, path.length - 4)
                        FileUtils.delete(mapDirPath)
                        if (isSuccess) {
                            ToastUtils.showLong(getString(R.string.delete_success))
                        } else {
                            ToastUtils.showLong(getString(R.string.failed_to_delete))
                        }
                        showData()
                    }

                    1 -> {
                        BleActionGuard.withConnector { bleConnector ->
                            deletePath = ""
                            deleteDevice(name)
                        }
                    }

                    2 -> {
                        BleActionGuard.withConnector { bleConnector ->
                            deleteDevice(name)
                            deletePath = path
                        }
                    }
                }
                // Returning true from the button handler is passed on to MessagePopup.
                true
            }
        }

        mDeletePopup?.showOnContent()
    }

    private fun showListPopup(mapFileItem: MapFileItem) {
        // Synced maps offer delete from both, from the app and from the watch; unsynced maps offer
        // sync to the watch and delete from the app.
        val list = if (mapFileItem.isSync) mutableListOf(
            getString(R.string.offline_device_app_delete),
            getString(R.string.offline_app_delete),
            getString(R.string.offline_device_delete)
        )
        else mutableListOf(
            getString(R.string.offline_syne_device),
            getString(R.string.offline_app_delete)
        )


        mListPopup = MessageListV2Popup(this, list = list)

        mListPopup?.setItemClickListener(object : MessageListV2Popup.ItemClickListener {
            override fun onItemClick(position: Int, data: String) {
                // Options are matched by their displayed text, so each branch must use the same
                // string resources as the list built above.
                when (data) {
                    getString(R.string.offline_device_app_delete) -> {
                        delete(
                            mapFileItem.imgPath,
                            mapFileItem.name,
                            2,
                            R.string.offline_all_delete_tip
                        )
                    }

                    getString(R.string.offline_app_delete) -> {
                        delete(
                            mapFileItem.imgPath,
                            type = 0,
                            contentRes = R.string.offline_app_delete_tip
                        )
                    }

                    getString(R.string.offline_device_delete) -> {
                        delete(
                            imgName = mapFileItem.name,
                            type = 1,
                            contentRes = R.string.offline_device_delete_tip
                        )
                    }

                    getString(R.string.offline_syne_device) -> {
                        if (BleConnector.isAvailable()) {
                            syncMap(mapFileItem.imgPath)
                        } else {
                            ToastUtils.showLong(R.string.offline_not_connected)
                        }
                    }
                }
            }
        })



        if (mListPopup?.isShowing == true) {
            mListPopup?.dismiss()
        }
        mListPopup?.showOnContent()
    }

    fun setDeviceStorage(total: String, surplus: String) {
        mDeviceStorage?.text = getString(R.string.app_store_title_tip_2, total, surplus)
    }

    fun watchFreeSpaceToText(sdCardInfo: BleSDCardInfo?) {
        // Sizes are multiplied by 1024, so the watch values are treated as kilobytes; a missing
        // info object gives 0, and the zero total skips the whole update.
        val available = (sdCardInfo?.mFreeSize ?: 0).toLong() * 1024
        val total = (sdCardInfo?.mTotalSize ?: 0).toLong() * 1024
        if (total != 0L && available >= 0) {
            val deviceStorageTotal =
                if (total <= 512 * 1024 * 1024) {
                    0.5
                } else if (total <= 1024 * 1024 * 1024) {
                    1.0
                } else {
                    if (total % (1024 * 1024 * 1024) == 0L) (total / (1024 * 1024 * 1024)).toDouble() else (total / (1024 * 1024 * 1024) + 1).toDouble()
                }
            val totalText = ConvertUtils.byte2FitMemorySize((deviceStorageTotal * 1024 * 1024 * 1024).toLong(), 1)
            val availableText = ConvertUtils.byte2FitMemorySize(available, 1)
            setDeviceStorage(totalText, availableText)

            if (total != 0L) {
                // The bar works in kilobytes: max is the total and progress is the used part,
                // total minus free.
                val totalKb = total / 1024
                mStorageProgressBar.max = totalKb.toInt()
                mStorageProgressBar.progress = (totalKb - available / 1024).toInt()
            }
        }
    }

    override fun initView() {
        abhTitleCenter.text = setTitle()
        // Shows the cached storage figures at once, before the reply to getSDCardInfo arrives.
        val sdCardInfo = BleCache.getObject(BleKey.SDCARD_INFO, BleSDCardInfo::class.java)
        sdCardInfo?.let {
            watchFreeSpaceToText(sdCardInfo)
        }

        readMapList()

        setTitleRightResource(R.drawable.ic_coaching_add)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.addItemDecoration(
            DeviceItemDecoration(
                SizeUtils.dp2px(16f)
            )
        )

        // A local adapter is built and then copied into the field so that callbacks and
        // setOffLineView can reach it.
        val mListAdapter = object : CommonAdapter<MapFileItem>(
            this@OfflineMapsActivity, R.layout.item_off_line_map, mList
        ) {
            override fun convert(holder: ViewHolder, t: MapFileItem, position: Int) {
                holder.setText(R.id.off_line_map_title, t.name)
                holder.setText(R.id.off_line_map_size, t.fileAllSize)
                holder.getView<View>(R.id.off_line_map_type)?.visibility =
                    if (t.isSync) View.VISIBLE else View.GONE
                Glide.with(mContext).load(t.imgPath).into(
                    holder.getView(R.id.off_line_map_icon) as ImageView
                )
                // Each tap opens the options popup for that item.
                holder.itemView.setOnClickListener {
                    showListPopup(t)
                }
            }


        }
        mRecyclerView.adapter = mListAdapter
        this.mListAdapter = mListAdapter
    }


    fun setTitle(): String {
        val title = getString(R.string.offline_maps)
        return title
    }

    fun onTitleLeftClick(view: View) {
        // Leaving is blocked while the global syncing flag is set, the same rule as the system
        // back handler below.
        if (BleInitializer.isSyncing()) {
            ToastUtils.showLong(R.string.syncing)
        } else {
            finish()
        }
    }

    fun onBottomClick(view: View) {
        addOffLineMap()
    }

    fun onTitleRightClick(view: View) {
        addOffLineMap()
    }

    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)

        getSDCardInfo()
    }


    fun showData() {

        mList.clear()
        // A preview counts only if a directory with its name minus ".jpg" sits next to it and has
        // a size above zero, so "alps.jpg" pairs with the folder "alps".
        val files = mMapDir.listFiles()

        val filterFiles = files?.filter { it.name.endsWith(".jpg") }

        filterFiles?.let {
            for (imgFile in it) {
                if (imgFile.exists() && imgFile.name.length > 4) {
                    val mapDir =
                        files?.firstOrNull { it.name == imgFile.name.substring(0, imgFile.name.length - 4) }
                    if (mapDir?.isDirectory == true) {
                        // Size is the folder's byte length converted to megabytes.
                        val size = FileUtils.getLength(mapDir).toFloat() / 1024 / 1024
                        if (size > 0) {
                            mList.add(
                                MapFileItem(
                                    imgPath = imgFile.absolutePath,
                                    name = mapDir.name,
                                    fileNumber = mapDir.listFiles().size,
                                    isSync = mDeviceMapList.contains(mapDir.name),
                                    fileAllSize = FileSizeUtils.formatNumber(
                                        size.toDouble(), true
                                    ) + "MB"
                                )
                            )
                        }
                    }
                }
            }
        }

        // Shows local and device map counts, which can differ when the watch holds maps that are
        // not on the phone.
        val titleText = getString(R.string.map_total) + " : " + mList.size + "  " + getString(
            R.string.device_map
        ) + " : " + mDeviceMapList.size
        mOfflineTitle.text = titleText
        mListAdapter?.notifyDataSetChanged()
        setOffLineView()
    }

    override fun layoutId() = R.layout.activity_offline_maps


    private fun setOffLineView() {
        // The title, storage text and bar are hidden whenever the list is empty, and only the
        // empty placeholder is shown.
        if (mListAdapter?.itemCount == 0) {
            mOfflineTitle.visibility = View.GONE
            mDeviceStorage.visibility = View.GONE
            mStorageProgressBar.visibility = View.GONE
            mNullView.visibility = View.VISIBLE
        } else {
            mOfflineTitle.visibility = View.VISIBLE
            mDeviceStorage.visibility = View.VISIBLE
            mStorageProgressBar.visibility = View.VISIBLE
            mNullView.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Rescans local files each time the screen returns, for example after a download screen
        // added a map.
        showData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback stops replies that arrive after the screen is gone from touching
        // its views.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    override fun onHandleBackPressed() {
        if (BleInitializer.isSyncing()) {
            ToastUtils.showLong(R.string.syncing)
        } else {
            super.onHandleBackPressed()
        }
    }
}
