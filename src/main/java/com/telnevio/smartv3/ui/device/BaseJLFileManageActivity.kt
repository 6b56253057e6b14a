/*
 * Base screen for browsing and managing files on a connected device over BLE. It switches between
 * a list mode and a delete mode, and shows a progress panel while a stream transfer runs. A BLE
 * callback, registered in init and removed in onDestroy, drives the screen: stream progress fills
 * the panel, an app-op status of 1 or an error restores the list, FILE_PATH replies go to
 * deleteFilePath, and SD card info replies refresh the free-space text. Subclasses fill in the
 * empty open hooks that read, refresh and delete list data. The isTransfer flag is set by progress
 * and cleared by completion, error or cancel, and it gates adding files and leaving the screen
 * through doTransfer.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.MessagePopup
import com.brinomex.androidbase.recycler.BaseDSLRecyclerActivity
import com.blankj.utilcode.util.ToastUtils
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.jieli.jl_filebrowse.interfaces.SimpleFileObserver
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AudioBookItem
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAppAudioBookList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleSDCardInfo

open class BaseJLFileManageActivity : BaseDSLRecyclerActivity() {

    private val leftBtn: Button by lazy { findViewById<Button>(R.id.audio_book_left_btn) }
    val openDeleteBtn: PFMedium by lazy { findViewById(R.id.audio_book_open_delete_btn) }
    val rightBtn: Button by lazy { findViewById<Button>(R.id.audio_book_right_btn) }
    val tvFreeSpace: TextView by lazy { findViewById<TextView>(R.id.tv_free_space) }
    val taskPanel: View by lazy { findViewById<View>(R.id.task_panel) }
    val tvProgress: TextView by lazy { findViewById<TextView>(R.id.tv_progress) }
    val tvProgressTip: TextView by lazy { findViewById<TextView>(R.id.tv_progress_tip) }
    val pbProgress: ProgressBar by lazy { findViewById<ProgressBar>(R.id.pb_progress) }
    val tvCancel: View by lazy { findViewById<View>(R.id.tv_cancel) }
    val tvRetry: View by lazy { findViewById<View>(R.id.tv_retry) }
    val tvTotalProgress: TextView by lazy { findViewById<TextView>(R.id.tv_total_progress) }
    val tvName: TextView by lazy { findViewById<TextView>(R.id.tv_name) }
    val recyclerViewTitle: View by lazy { findViewById<View>(R.id.audio_book_reclerview_title) }

    /**
     * Tracks the select-all toggle; the left button flips it and allSelect rewrites the left
     * button label to match.
     */
    var isAllSelect = false
    /**
     * True while the screen is in delete mode; the open-delete button flips it and
     * changeActivityState redraws around it.
     */
    var openDeleteType = false

    var deleteNum = 0

    /**
     * Created on the first showDeleteTipPopup call and reused afterwards.
     */
    private var mDeleteTipPopup: MessagePopup? = null

    var mLoadingPopup: LoadPopup? = null

    override fun layoutId(): Int {
        return R.layout.activity_audio_book_learn
    }

    override fun recyclerViewId() = R.id.rv

    override fun refreshLayoutId(): Int {
        return 0
    }

    override fun initView() {
        super.initView()
        // Requests fresh SD card info from the device, then shows the cached value at once;
        // onReadSDCardInfo and onSDCardInfoUpdate redraw the text when the reply arrives.
        getSDCardInfo()
        showFreeSpace()
        openDeleteBtn.setOnClickListener {
            // Entering or leaving delete mode resets the delete count and clears select-all before
            // the views are redrawn, so no selection carries across modes.
            openDeleteType = !openDeleteType
            deleteNum = 0
            allSelect(false)
            changeActivityState()
        }
        leftBtn.setOnClickListener {
            allSelect(!isAllSelect)
        }
        // onStreamProgress writes whole percents, so the bar runs from 0 to 100.
        pbProgress.max = 100
    }

    fun changeActivityState() {
        // The adapter is notified first so the items redraw for the current mode before the
        // buttons change.
        dslAdapter.notifyDataChanged()

        changeDeleteBtnText()
        if (openDeleteType) {
            leftBtn.visibility = View.VISIBLE
            // The right button is shown or hidden here only when supportsNfc is true and mArg1 is
            // 0; otherwise its visibility is left as it was.
            if (AndroidVersionConfig.supportsNfc() && mArg1 == 0) {
                rightBtn.visibility = View.VISIBLE
            }
        } else {
            leftBtn.visibility = View.GONE
            if (AndroidVersionConfig.supportsNfc() && mArg1 == 0) {
                rightBtn.visibility = View.GONE
            }
        }
        openDeleteBtn.text =
            if (openDeleteType) getString(R.string.cancel) else getString(R.string.delete)
    }

    /**
     * The base version only stores the flag and labels the left button Cancel when all are
     * selected, or Select all otherwise; subclasses override it to mark their items.
     */
    open fun allSelect(isAll: Boolean) {
        isAllSelect = isAll
        leftBtn.text = if (isAllSelect) {
            getString(R.string.cancel)
        } else {
            getString(R.string.text_select_all)
        }
    }

    /**
     * Outside delete mode this also hides the left button and labels the right one for adding
     * files; in delete mode a count above zero is appended, so 3 selected gives the delete text
     * followed by "(3)".
     */
    fun changeDeleteBtnText(selectSize: Int = 0) {
        rightBtn.text = if (!openDeleteType) {
            leftBtn.visibility = View.GONE
            getString(R.string.audio_book_btn_add_files)
        } else {
            if (selectSize > 0) {
                getString(R.string.item_audio_book_learn_delete) + "($selectSize)"
            } else {
                getString(R.string.item_audio_book_learn_delete)
            }
        }
    }

    fun dismissLoading() {
        // Both loading calls post to the UI thread, so BLE callbacks can call them.
        runOnUiThread {
            mLoadingPopup?.dismiss()
        }
    }

    fun showLoading(showText: Boolean = false) {
        runOnUiThread {
            // The popup is built once, so showText only takes effect on the call that creates it;
            // later calls reuse that first popup as is.
            if (mLoadingPopup == null) mLoadingPopup = LoadPopup(mContext).apply {
                if (showText) {
                    contentResId = R.string.waiting
                }
            }
            mLoadingPopup?.showOnContent()
        }
    }

    private val TAG = "BaseJLFileManageActivity"

    open fun confirmDeleteFile() {
    }

    open fun deleteFilePath(status: Boolean) {}

    var mAudioBookItem: AudioBookItem? = null
    var mSDCardName = "music"
    val mFiles = mutableListOf<FileStruct>()
    var mCurListSize = 0
    var mTotalListSize = 0

    fun getSDCardInfo() {
        // Skipped when the device does not report SD card support; showFreeSpace then hides the
        // text too.
        if (DeviceStatus.supportsSdCardInfo()) BleConnector.sendData(BleKey.SDCARD_INFO, BleKeyFlag.READ)
    }

    /**
     * Opens the top-level directory whose name matches fileName, ignoring case, and loads more
     * entries from the device page by page until the directory appears or loading stops.
     */
    fun browToDir(sdCard: SDCardBean?, fileName: String) {
        var curReadFile = FileBrowseManager.getInstance().getCurrentReadFile(sdCard)
            ?: return
        // Go back up to the top folder
        while (curReadFile.parent != null) {
            FileBrowseManager.getInstance().backBrowse(sdCard, false)
            curReadFile = FileBrowseManager.getInstance().getCurrentReadFile(sdCard)
        }

        // Only directories match; a file with the same name is ignored.
        val dir = curReadFile.childFileStructs.find {
            !it.isFile && it.name.equals(
                fileName,
                true
            )
        }
        if (dir != null) {
            append(sdCard, dir)
            return
        }

        // If the top folder is fully loaded and holds no match, the method ends without doing
        // anything.
        if (!curReadFile.isLoadFinished(false)) {
            AppLogger.log("$TAG -> browseToDir add simpleFileObserver")
            // The observer is one-shot: it removes itself on read failure, read stop or an SD card
            // status change. Only a read stop retries the search with the newly loaded entries.
            val simpleFileObserver = object : SimpleFileObserver() {
                override fun onFileReadFailed(errorCode: Int) {
                    super.onFileReadFailed(errorCode)
                    FileBrowseManager.getInstance().removeFileObserver(this)
                }

                override fun onFileReadStop(stopped: Boolean) {
                    super.onFileReadStop(stopped)
                    FileBrowseManager.getInstance().removeFileObserver(this)
                    browToDir(sdCard, fileName)
                }

                override fun onSdCardStatusChange(onLineCards: List<SDCardBean>) {
                    super.onSdCardStatusChange(onLineCards)
                    FileBrowseManager.getInstance().removeFileObserver(this)
                }
            }
            FileBrowseManager.getInstance().addFileObserver(simpleFileObserver)
            // Each retry loads up to 30 more entries before the search runs again.
            FileBrowseManager.getInstance().pageSize = 30
            val ret = FileBrowseManager.getInstance().loadMore(sdCard)
            // A non-zero result means the load did not start, so no stop event will come and the
            // observer is removed at once.
            if (ret != 0) {
                FileBrowseManager.getInstance().removeFileObserver(simpleFileObserver)
            }
        }
    }

    fun loadMore(sdCard: SDCardBean?) {
        val ret = FileBrowseManager.getInstance().loadMore(sdCard)
        AppLogger.log("$TAG -> loadMoreFile $ret")
    }

    /**
     * mFiles is cleared only when the device accepts the browse into dir, so the old listing is
     * dropped just before the new one loads.
     */
    private fun append(sdCard: SDCardBean?, dir: FileStruct) {
        val ret = FileBrowseManager.getInstance().appenBrowse(dir, sdCard)
        AppLogger.log("$TAG -> appendToDir $ret")
        if (ret == 0) {
            mFiles.clear()
        }
    }

    var isTransfer = false

    /**
     * Runs action only when no transfer is in progress and returns whether it ran; otherwise it
     * shows a toast and returns false.
     */
    fun doTransfer(action: () -> Unit): Boolean {
        if (isTransfer) {
            ToastUtils.showLong(getString(R.string.transfering))
            return false
        }
        action()
        return true
    }

    open fun getFile() {

    }

    private fun showFreeSpace() {
        tvFreeSpace.visibility = if (DeviceStatus.supportsSdCardInfo()) View.VISIBLE else View.GONE
        // The space comes from the BLE cache, so it shows the last stored SD card info without
        // waiting for a reply.
        tvFreeSpace.text = getString(
            R.string.watch_free_space,
            FileSizeUtils.formatSpace(BleCache.getObject(BleKey.SDCARD_INFO, BleSDCardInfo::class.java))
        )
    }

    /**
     * File picking goes through doTransfer, so getFile is not called while a transfer runs.
     */
    fun add() {
        doTransfer {
            getFile()
        }
    }

    /**
     * 刷新列表
     */
    open fun showList() {

    }

    /**
     * 读列表
     */
    open fun readListData() {

    }

    /**
     * 更新文件列表
     */
    open fun upListData(filePath: BleAppAudioBookList) {

    }

    /**
     * onAudioAppOpUpdate calls this before readListData, so subclasses can drop old items before
     * the list is read again.
     */
    open fun cleanListData() {

    }

    /**
     * Registered in init and removed in onDestroy; its callbacks update views directly.
     */
    private val mBleHandleCallback: BleHandleCallback = object : BleHandleCallback {

        override fun onAppOpUpdate(appOp: BleAppOp) {
            super.onAppOpUpdate(appOp)
            onAudioAppOpUpdate(appOp)
        }

        override fun onSDCardInfoUpdate(sdCardInfo: BleSDCardInfo) {
            showFreeSpace()
        }

        override fun onReadSDCardInfo(sdCardInfo: BleSDCardInfo) {
            showFreeSpace()
        }

        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, success: Boolean) {
            super.onCommandReply(bleKey, bleKeyFlag, success)
            if (bleKey == BleKey.FILE_PATH) {
                AppLogger.log("$TAG onCommandReply status = $success")
                // The success flag of the FILE_PATH reply is passed on as the status of the delete.
                deleteFilePath(success)
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            super.onCommandSendTimeout(bleKey, bleKeyFlag)
            // Only a FILE_PATH timeout restores the list view; isTransfer is not changed here.
            if (bleKey == BleKey.FILE_PATH) {
                ToastUtils.showLong("Command Send Timeout")
                taskPanel.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                recyclerViewTitle.visibility = View.VISIBLE
                rightBtn.visibility = View.VISIBLE
            }
        }

        // Hands the device's file list to upListData, where subclasses turn it into items.
        override fun onReadFilePath(filePath: BleAppAudioBookList) {
            super.onReadFilePath(filePath)
            upListData(filePath)
        }

        override fun onStreamProgress(
            isSendStream: Boolean,
            errorCode: Int,
            total: Int,
            done: Int,
            bleKey: BleKey
        ) {
            super.onStreamProgress(isSendStream, errorCode, total, done, bleKey)
            // Any non-zero error code hides the progress panel and shows the list again.
            // isTransfer is cleared.
            if (errorCode != 0) {
                ToastUtils.showLong("errorCode = $errorCode")
                taskPanel.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                recyclerViewTitle.visibility = View.VISIBLE
                rightBtn.visibility = View.VISIBLE
                isTransfer = false
                return
            }
            // For example, done 45 and total 200 give 22.5, which is truncated to 22.
            val percent = (done.toFloat() / total.toFloat() * 100).toInt()
            // At 100 percent nothing is updated here; the panel stays until onAudioAppOpUpdate
            // gets a status of 1.
            if (percent < 100) {
                tvProgressTip.text = mAudioBookItem?.name + getString(R.string.transfering)
                tvName.text = getString(R.string.waiting)
                tvTotalProgress.text = "$mCurListSize/$mTotalListSize"
                pbProgress.progress = percent
                tvProgress.text = "$percent%"

                // The first progress event of a transfer sets the flag, which then blocks add and
                // back until completion, error or cancel.
                if (!isTransfer) {
                    isTransfer = true
                }
            }
        }
    }

    /**
     * A status of 1 ends the transfer: the list view returns, the data is cleared and read again,
     * and isTransfer is cleared last.
     */
    open fun onAudioAppOpUpdate(appOp: BleAppOp) {
        if (appOp.mStatus == 1) {
            taskPanel.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            recyclerViewTitle.visibility = View.VISIBLE
            rightBtn.visibility = View.VISIBLE
            cleanListData()
            readListData()
            isTransfer = false
        }
    }

    override fun init(bundle: Bundle?) {
        // Callbacks reach this screen only after this registration.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    /**
     * While a transfer runs, back is ignored and a toast is shown.
     */
    override fun onHandleBackPressed() {
        doTransfer {
            super.onHandleBackPressed()
        }
    }

    fun onCancel(view: View) {
        MessagePopup(mContext).apply {
            setTitleRes(R.string.cancel_transfer)
            setContentRes(R.string.cancel_transfer)
            setGravity(1)
            setPositiveButton(R.string.cancel) {
                true
            }
            // The confirm action is on the negative button. It stops the running stream and ends
            // the transfer, as an error in onStreamProgress does.
            setNegativeButton(R.string.confirm) {
                BleConnector.stopStream()
                isTransfer = false
                taskPanel.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
                true
            }
            showOnContent()
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun showDeleteTipPopup(
        title: Int = R.string.tip,
        content: Int = R.string.clear_ai_chat_list,
        btn: Int = R.string.confirm
    ) {
        if (mDeleteTipPopup == null) {
            // Built once, so title, content and btn only take effect on the first call; later
            // calls show the same popup.
            mDeleteTipPopup = MessagePopup(this).apply {
                setTitleRes(title)
                setContentRes(content)
                setGravity(1)
                setPositiveButton(R.string.cancel) {
                    true
                }
                setNegativeButton(btn) {
                    // Confirming hands the deletion to the subclass's confirmDeleteFile.
                    confirmDeleteFile()
                    true
                }
            }
        }
        mDeleteTipPopup?.showOnContent()
    }

    override fun onDestroy() {
        // The callback is removed before the base teardown, so its view updates stop with the
        // screen.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
    }

}
