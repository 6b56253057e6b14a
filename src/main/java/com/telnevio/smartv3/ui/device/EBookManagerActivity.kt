package com.telnevio.smartv3.ui.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import com.android.mltcode.paycertificationapi.TransferFile
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.ToastUtils
import com.jieli.jl_filebrowse.FileBrowseManager
import com.jieli.jl_filebrowse.bean.FileStruct
import com.jieli.jl_filebrowse.bean.SDCardBean
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleAppAudioBookList
import java.io.File

/**
 * The e-books on the watch (the files of its "music" folder that are not songs): the list, a book
 * picked on the phone sent there, and in delete mode the books ticked deleted on the watch.
 */
class EBookManagerActivity : BaseJLFileManageActivity() {

    val TAG = "EBookManagerActivity"

    /** The watch's storage being browsed; null while the watch is not linked. */
    var mSDCardBean: SDCardBean? = null

    /** Entries in the last batch the watch listed (books, songs and others). */
    var onFileReceiverSize = 0

    /** The copy of the book being sent, deleted once it is sent. */
    var cacheFile: File? = null

    /** The books ticked in delete mode. */
    val mSelected = mutableSetOf<FileStruct>()

    val mFileObserver = EBookFileObserver(this)
    private val mTransferCallback = EBookTransferCallback(this)

    override fun init(bundle: Bundle?) {
        super.init(bundle)
        MusicTransferManager.init(application)
        MusicTransferManager.addCallback(mTransferCallback)
        FileBrowseManager.getInstance().addFileObserver(mFileObserver)
    }

    override fun initView() {
        super.initView()
        findViewById<android.widget.TextView>(R.id.abh_title_center).setText(R.string.ebook_manager)
        changeDeleteBtnText()
        rightBtn.setOnClickListener {
            if (!openDeleteType) add()
            else if (mSelected.isNotEmpty()) showDeleteTipPopup(R.string.delete, R.string.ebook_delete_tip)
        }
        mSDCardBean = FileBrowseManager.getInstance().onlineDev.firstOrNull { it.isOnline }
        getCurrentInfo(mSDCardBean)
    }

    /** Opens the watch's "music" folder on [sdCard]. */
    fun getCurrentInfo(sdCard: SDCardBean?) {
        if (sdCard != null) browToDir(sdCard, "music")
    }

    override fun showList() {
        renderAdapter {
            clearItems()
            mFiles.forEach { file ->
                dslItem(R.layout.item_music) {
                    itemBindOverride = { holder, _, _, _ ->
                        holder.tv(R.id.tv)?.text = file.name
                        holder.v<View>(R.id.btn_delete)?.visibility = if (openDeleteType) View.VISIBLE else View.GONE
                        holder.v<View>(R.id.btn_delete)?.isSelected = file in mSelected
                    }
                    itemClick = { if (openDeleteType) select(file) }
                }
            }
        }
    }

    /** Ticks [file] for deleting, or unticks it. */
    private fun select(file: FileStruct) {
        if (!mSelected.remove(file)) mSelected.add(file)
        deleteNum = mSelected.size
        changeDeleteBtnText(deleteNum)
        dslAdapter.notifyDataChanged()
    }

    override fun allSelect(isAll: Boolean) {
        super.allSelect(isAll)
        mSelected.clear()
        if (isAll) mSelected.addAll(mFiles)
        deleteNum = mSelected.size
        changeDeleteBtnText(deleteNum)
        dslAdapter.notifyDataChanged()
    }

    /** The ticked books' paths go to the watch (FILE_PATH DELETE, one a line). */
    override fun confirmDeleteFile() {
        val paths = mSelected.joinToString("\n") { it.path }
        if (BleConnector.sendObject(BleKey.FILE_PATH, BleKeyFlag.DELETE, BleAppAudioBookList(paths))) showLoading(false)
        else ToastUtils.showLong(R.string.failed_to_delete)
    }

    /** The watch deleted them: delete mode ends and the folder is read again. */
    override fun deleteFilePath(status: Boolean) {
        dismissLoading()
        if (!status) {
            ToastUtils.showLong(R.string.failed_to_delete)
            return
        }
        openDeleteType = false
        allSelect(false)
        changeActivityState()
        getSDCardInfo()
        getCurrentInfo(mSDCardBean)
    }

    override fun getFile() {
        val pick = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("text/plain")
        startActivityForResult(pick, PICK_BOOK)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != PICK_BOOK || resultCode != Activity.RESULT_OK || uri == null) return
        val name = displayName(uri).substringAfterLast('/')
        val copy = File(cacheDir, name)
        contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return
        cacheFile = copy
        MusicTransferManager.addTask(TransferFile(null, Uri.fromFile(copy).toString(), name))
        showLoading(false)
        MusicTransferManager.startTransfer()
    }

    private fun displayName(uri: Uri): String {
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return uri.lastPathSegment?.substringAfterLast('/') ?: "book.txt"
    }

    /** Shows the file at [index] of the transfer at [progress] percent. */
    fun refreshTaskPanel(index: Int, progress: Int) {
        val files = MusicTransferManager.transferList()
        taskPanel.visibility = View.VISIBLE
        tvCancel.visibility = View.VISIBLE
        tvRetry.visibility = View.GONE
        tvName.text = files.getOrNull(index)?.title
        tvProgressTip.setText(R.string.transfering)
        pbProgress.progress = progress
        tvProgress.text = "$progress%"
        tvTotalProgress.text = "${index + 1}/${files.size}"
    }

    override fun onDestroy() {
        FileBrowseManager.getInstance().removeFileObserver(mFileObserver)
        MusicTransferManager.removeCallback(mTransferCallback)
        super.onDestroy()
    }

    private companion object {
        const val PICK_BOOK = 1
    }
}
