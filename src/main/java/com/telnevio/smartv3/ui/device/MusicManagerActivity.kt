/*
 * Lists the phone's audio files and sends a tapped one to the watch through MusicTransferManager,
 * marking songs whose names the watch already holds. init registers this screen with
 * MusicTransferManager and BleConnector. initView loads the songs, builds the list and asks the
 * watch for its free space and its music folder's file names. Transfer events drive the task
 * panel, and a finished transfer asks again for the folder list, whose answer marks rows.
 * onDestroy unregisters both callbacks.
 */
package com.telnevio.smartv3.ui.device

import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.TransferFile
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.databinding.ActivityMusicManagerBinding
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleMapFileList
import com.valrevia.smable3.entity.BleSDCardInfo
import com.valrevia.smable3.entity.SearchFileTransfer

/** The phone's songs; one tapped is sent to the watch's "music" folder. Songs the watch holds are marked. */
class MusicManagerActivity : BaseActivity() {
    /**
     * Holds the activity and forwards each transfer event to its views and refresh methods.
     */
    private class ActivityTransferCallback(private val activity: MusicManagerActivity) : MusicTransferManager.TransferCallback {
        override fun onTransferReady(index: Int) {
            super.onTransferReady(index)
            // The waiting popup shown by send is closed only once the manager reports the task
            // ready.
            if (MusicTransferManager.isTaskReady()) {
                activity.dismissLoadPopup()
            }
            activity.getSDCardInfo()
        }

        override fun onTransferProgress(index: Int, progress: Int) {
            activity.refreshTaskPanel(index, progress)
        }

        override fun onTransferStart(index: Int) {
            activity.refreshTaskPanel(index, 0)
        }

        /**
         * A successful transfer hides the panel and refreshes free space; success or not, the
         * watch's file list is read again so the new song can be marked.
         */
        override fun onFileTransferFinish(index: Int, success: Boolean) {
            if (success) {
                activity.taskPanel.setVisibility(View.GONE)
                activity.onMusicFileTransferStop()
                activity.getSDCardInfo()
            }
            AppLogger.log(activity.TAG + " onFileTransferFinish")
            activity.getDeviceFileList()
        }

        override fun onTransferFailed(index: Int, errorCode: Int, msg: String) {
            // Swaps Cancel for Retry and resets the bar; the toast names the song and shows the
            // error code and message.
            activity.tvCancel.setVisibility(View.GONE)
            activity.tvRetry.setVisibility(View.VISIBLE)
            activity.tvProgressTip.setText(R.string.music_transfer_task_failed_tip)
            activity.pbProgress.setProgress(0)
            ToastUtils.showLong(MusicTransferManager.transferList()[index].title + "\n" + errorCode + ":" + msg)
        }

        override fun onTransferCancel(index: Int) {
            activity.taskPanel.setVisibility(View.GONE)
            activity.onMusicFileTransferStop()
        }
    }

    /**
     * Public because ActivityTransferCallback builds its log line from it.
     */
    val TAG = "MusicManagerActivity"

    /**
     * Set in initView; the getters below read through it, so using them any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMusicManagerBinding
    val taskPanel: View get() = binding.taskPanel
    val tvCancel: View get() = binding.tvCancel
    val tvRetry: View get() = binding.tvRetry
    val tvProgressTip: TextView get() = binding.tvProgressTip
    val pbProgress: ProgressBar get() = binding.pbProgress

    private val mSongs = mutableListOf<TransferFile>()
    /**
     * Holds the names of the watch's music-folder files; a row is marked when its title matches
     * one exactly.
     */
    private val mDeviceFiles = mutableSetOf<String>()
    private var mLoadPopup: LoadPopup? = null
    private val mTransferCallback = ActivityTransferCallback(this)

    private val mBleHandleCallback = object : BleHandleCallback {
        // Replaces the set with the watch's answer and redraws, so matching rows become activated.
        override fun onReadMultiFileTransfer(bleMapFileList: BleMapFileList) {
            mDeviceFiles.clear()
            mDeviceFiles.addAll(bleMapFileList.mList)
            binding.rv.adapter?.notifyDataSetChanged()
        }

        // Both answers go to showFreeSpace, which reads the size from BleCache rather than from
        // the argument.
        override fun onReadSDCardInfo(sdCardInfo: BleSDCardInfo) = showFreeSpace()

        override fun onSDCardInfoUpdate(sdCardInfo: BleSDCardInfo) = showFreeSpace()
    }

    override fun layoutId() = R.layout.activity_music_manager

    override fun init(savedInstanceState: Bundle?) {
        MusicTransferManager.init(application)
        MusicTransferManager.addCallback(mTransferCallback)
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {
        // Binds to the root view already under android.R.id.content instead of inflating the
        // layout a second time.
        binding = ActivityMusicManagerBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        loadSongs()
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = object : CommonAdapter<TransferFile>(this, R.layout.item_music, mSongs) {
            override fun convert(holder: ViewHolder, t: TransferFile, position: Int) {
                holder.setText(R.id.tv, t.title)
                holder.getView<View>(R.id.btn_delete)?.visibility = View.GONE
                // An activated row marks a song the watch already has.
                holder.itemView.isActivated = t.title in mDeviceFiles
                holder.itemView.setOnClickListener { send(t) }
            }
        }
        binding.empty.visibility = if (mSongs.isEmpty()) View.VISIBLE else View.GONE
        taskPanel.visibility = View.GONE
        showFreeSpace()
        getSDCardInfo()
        getDeviceFileList()
    }

    /** The phone's songs, from its media store. */
    private fun loadSongs() {
        val columns = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DISPLAY_NAME)
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        // Rows are sorted by display name, a null cursor leaves mSongs empty, and use closes the
        // cursor. Column 0 is the id and column 1 the name, in the order given in columns.
        contentResolver.query(uri, columns, null, null, MediaStore.Audio.Media.DISPLAY_NAME)?.use {
            while (it.moveToNext()) {
                // Builds each song's content URI by appending its id to the collection URI.
                val song = ContentUris.withAppendedId(uri, it.getLong(0))
                mSongs.add(TransferFile(null, song.toString(), it.getString(1)))
            }
        }
    }

    private fun send(song: TransferFile) {
        // Only one transfer runs at a time: any queued task blocks a new one.
        if (MusicTransferManager.transferList().isNotEmpty()) {
            ToastUtils.showLong(R.string.transfering)
            return
        }
        if (!BleConnector.isAvailable()) {
            ToastUtils.showLong(R.string.offline_not_connected)
            return
        }
        MusicTransferManager.addTask(song)
        // The popup is created once and reused on later sends.
        if (mLoadPopup == null) mLoadPopup = LoadPopup(this).apply { contentResId = R.string.waiting }
        mLoadPopup?.showOnContent()
        MusicTransferManager.startTransfer()
    }

    fun dismissLoadPopup() {
        mLoadPopup?.dismiss()
    }

    fun getSDCardInfo() {
        // The reply arrives in onReadSDCardInfo.
        if (DeviceStatus.supportsSdCardInfo()) BleConnector.sendData(BleKey.SDCARD_INFO, BleKeyFlag.READ)
    }

    private fun showFreeSpace() {
        binding.tvFreeSpace.visibility = if (DeviceStatus.supportsSdCardInfo()) View.VISIBLE else View.GONE
        binding.tvFreeSpace.text = getString(
            R.string.watch_free_space,
            FileSizeUtils.formatSpace(BleCache.getObject(BleKey.SDCARD_INFO, BleSDCardInfo::class.java))
        )
    }

    /** Reads the names in the watch's "music" folder. */
    fun getDeviceFileList() {
        val search = SearchFileTransfer(mSearchType = "DIR", mFilePath = "/music")
        // The folder's names come back in onReadMultiFileTransfer.
        BleConnector.sendData(BleKey.MULTIPLE_FILES_CONTROLLER, BleKeyFlag.RESET, search.toByteArray())
    }

    /** Shows the song at [index] of the transfer at [progress] percent. */
    fun refreshTaskPanel(index: Int, progress: Int) {
        val files = MusicTransferManager.transferList()
        taskPanel.visibility = View.VISIBLE
        tvCancel.visibility = View.VISIBLE
        tvRetry.visibility = View.GONE
        // getOrNull leaves the name blank for an index outside the list.
        binding.tvName.text = files.getOrNull(index)?.title
        tvProgressTip.setText(R.string.transfering)
        pbProgress.progress = progress
        binding.tvProgress.text = "$progress%"
        // Counts from 1, so index 0 of 3 files shows 1/3.
        binding.tvTotalProgress.text = "${index + 1}/${files.size}"
    }

    fun onMusicFileTransferStop() {
        binding.rv.visibility = View.VISIBLE
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    override fun onDestroy() {
        // Unregisters what init added, so neither source calls into this activity after it is
        // destroyed.
        MusicTransferManager.removeCallback(mTransferCallback)
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }
}
