/*
 * Lists watch-face files from a directory in a grid, lets the user delete one or stream its binary
 * to the connected watch, and shows the stream's progress in a popup. initList builds InfoImage
 * path pairs from the directory, and notifyData gives them to a new adapter. A tap on an item's
 * button stores that item and its bytes before syncDialPopup offers delete or sync. syncDial
 * starts the WATCH_FACE stream, and the BLE callback registered in init updates or closes the
 * progress popup until onDestroy removes it.
 */
package com.telnevio.smartv3.ui.device.dial

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.CurrencyUtils
import com.android.mltcode.paycertificationapi.ErrorMessageProvider
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.ProgressButton
import com.telnevio.smartv3.view.ProgressButtonV2
import com.telnevio.smartv3.view.text.PFMedium
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import java.io.File

class DialRecordActivity : BaseActivity() {

    // Set when a dial file is deleted; posts "sync_dial" on destroy.
    var mChange: Boolean = false

    /**
     * These hold the item last tapped and the bytes of its bin file. Both are lateinit, so
     * syncDialPopup and syncDial work only after an item's button has set them.
     */
    private lateinit var mCurInfoImage: InfoImage
    private lateinit var mCurSendBytes: ByteArray

    private var mSyncDialPopup: MessagePopup? = null
    /**
     * This stays non-null while a stream is running. syncDial starts no other stream until
     * completion or syncFailed sets it back to null.
     */
    private var mProgressPop: ProgressPopup? = null

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val abhTitleCenter: PFMedium by lazy { findViewById(R.id.abh_title_center) }


    val mRecyclerSpanCount = 3

    private val mBleHandleCallback = object : BleHandleCallback {


        override fun onStreamProgress(
            success: Boolean, errorCode: Int, total: Int, current: Int, bleKey: BleKey
        ) {
            // Progress from other BleKey streams is ignored.
            if (bleKey == BleKey.WATCH_FACE) {
                if (!success) {
                    syncFailed(errorCode)

                } else {
                    // This is the percent of bytes sent, e.g. current 512 of total 2048 gives 25.
                    mProgressPop?.setProgress(((current.toFloat() / total) * 100).toInt())
                    // Reaching total closes the popup and clears mProgressPop so that a new sync
                    // can start.
                    if (total == current) {
                        mProgressPop?.dismiss()
                        mProgressPop = null
                        ToastUtils.showLong(R.string.dial_sync_done)
                    }
                }
            }
        }

    }

    override fun layoutId() = R.layout.activity_dial_record_more


    override fun init(savedInstanceState: Bundle?) {
        // The callback is registered here and removed in onDestroy, and every stream event reaches
        // this screen between the two.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initView() {

        abhTitleCenter.text = getString(R.string.more)
        notifyData()
    }


    fun onTitleLeftClick(view: View) {
        finish()
    }

    private fun initList(path: String): MutableList<InfoImage> {
        // 1: entries not ending in .bin, paired with "<name>.bin"
        // 0: entries not ending in .png, paired with "<name>.png"
        val dialType = if (mArg1 != 0 && mArg1 != 4) {
            0
        } else {
            1
        }

        val binExt = ".bin"
        val imgExt = ".png"
        // The filter is the extension carried by the paired file, so each collected entry is the
        // partner without that extension.
        var filter = if (dialType == 0) {
            imgExt
        } else {
            binExt
        }
        val imgSuffix = if (dialType == 0) {
            imgExt
        } else {
            ""
        }
        val binSuffix = if (dialType == 0) {
            ""
        } else {
            binExt
        }
        val list: MutableList<File> = mutableListOf()
        // With mArg1 equal to 0, only names containing BleCache.mPrototype followed by an
        // underscore are listed.
        if (mArg1 == 0) {
            FileUtils.listFilesInDir(path).forEach { file ->
                if (!file.name.endsWith(filter) && file.name.contains(BleCache.mPrototype + "_")) {
                    list.add(file)
                }
            }
        } else {

            FileUtils.listFilesInDir(path).forEach { file ->
                if (!file.name.endsWith(filter)) {
                    list.add(file)
                }
            }
        }

        // Example for type 0: entry abc gives image dir/abc.png and bin dir/abc. For type 1, entry
        // abc gives image dir/abc and bin dir/abc.bin, and the text content of dir/abc becomes
        // mImgWorkPath.
        return list.map { file ->
            InfoImage(
                "$path${File.separator}${file.name}$imgSuffix",
                "$path${File.separator}${file.name}$binSuffix",
                if (dialType != 0) {
                    FileIOUtils.readFile2String("$path${File.separator}${file.name}$imgSuffix")
                } else {
                    ""
                }
            )
        }.toMutableList()
    }


    private fun notifyData() {
        // The layout manager and adapter are rebuilt on each call, so after a delete the grid
        // reloads from disk.
        recyclerView.layoutManager = GridLayoutManager(this, mRecyclerSpanCount)
        val viewType = if (mArg1 == 4) {
            R.layout.item_dial_f4_v2
        } else {
            R.layout.item_dial_f3_v2
        }
        val data = initList(mArg0.orEmpty())
        val adapter = object : CommonAdapter<InfoImage>(this, viewType, data) {
            override fun convert(holder: ViewHolder, t: InfoImage, position: Int) {
                this.mContext?.run {
                    viewHolder(t, this, holder)
                    if (mArg1 == 4) {
                        holder.getView<ProgressButton>(R.id.pb).setTextResource(R.string.edit)
                        val tvPrice = holder.getView<TextView>(R.id.pay_amount)
                        // The price is the part of the name before the first underscore, e.g.
                        // 12_face shows the currency symbol followed by 12.
                        val arr = File(t.mImgPath).name.split("_")
                        if(arr.isNotEmpty()){
                            tvPrice.text = "${CurrencyUtils.getSymbol()}${arr[0]}"
                            tvPrice.isVisible = true
                        }else{
                            tvPrice.isInvisible = true
                        }
                    } else {
                        holder.getView<ProgressButtonV2>(R.id.pb).setTextResource(R.string.edit)
                    }
                }
            }
        }
        recyclerView.adapter = adapter
    }


    private fun viewHolder(
        dialInfo: InfoImage, context: Context, holder: ViewHolder
    ): ViewHolder {

        // mImgWorkPath is filled only for type 1, and when it is non-empty it is used as the Glide
        // source instead of mImgPath.
        val imgWork =
            if (StringUtils.isEmpty(dialInfo.mImgWorkPath)) dialInfo.mImgPath else dialInfo.mImgWorkPath

        Glide.with(context).load(imgWork).into(holder.getView<ImageView>(R.id.iv))
        return holder.setOnClickListener(R.id.pb) {
            mCurInfoImage = dialInfo
            // The bytes are read at tap time, so a later sync sends the file as it was at that
            // moment.
            mCurSendBytes = FileIOUtils.readFile2BytesByStream(dialInfo.mBinPath)
            syncDialPopup()
        }
    }

    fun syncDialPopup() {
        val popup = MessagePopup(mContext)
        popup.setTitleRes(R.string.edit)
        // Delete removes both files of the pair and sets mChange so that onDestroy posts
        // sync_dial.
        popup.setPositiveButton(R.string.delete) {
            FileUtils.delete(mCurInfoImage.mImgPath)
            FileUtils.delete(mCurInfoImage.mBinPath)
            mChange = true
            notifyData()
            true
        }
        popup.setNegativeButton(R.string.sync) {
            syncDial()
            true
        }
        mSyncDialPopup = popup
        mSyncDialPopup?.showOnContent()
    }


    private fun syncDial() {
        // Taps are ignored while a stream is running, until the callback or syncFailed clears
        // mProgressPop.
        if (mProgressPop == null) {
            mProgressPop = ProgressPopup(mContext).apply {
                setTitleRes(R.string.dial_generated_start)
                setProgress(0)
            }.also { it.showOnContent() }

            mProgressPop?.setTitleRes(R.string.dial_generated_sync)
            // Progress and the result of this stream arrive in
            // mBleHandleCallback.onStreamProgress.
            BleConnector.sendStream(BleKey.WATCH_FACE, mCurSendBytes, 0)
        }
    }

    /**
     * With no code given, the message is looked up for error code 0. Clearing the popup lets the
     * user retry the sync.
     */
    private fun syncFailed(errorCode: Int=0) {
        mProgressPop?.dismiss()
        mProgressPop = null
        ToastUtils.showLong(ErrorMessageProvider.getErrorMessage(errorCode))
    }

    override fun onDestroy() {
        // The callback is removed before super.onDestroy, so stream events no longer touch this
        // activity's popups.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        if (mChange) {
            EventTracker.post("sync_dial")
        }
        super.onDestroy()
    }

    override fun initEvent(): Boolean {
        return true
    }

    /**
     * This holds the paths of an image and its bin file, plus an optional image source, with an
     * empty string meaning none.
     */
    data class InfoImage(
        var mImgPath: String = "", var mBinPath: String = "",
        var mImgWorkPath: String = "",
    )
}
