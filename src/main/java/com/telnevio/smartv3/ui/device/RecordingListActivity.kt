/*
 * Lists the audio recordings kept in a local directory, copies new recordings from a BLE device
 * into it, and plays them back. initView asks for audio or storage permission and, once it is
 * granted, sends a DEVICE_FILE READ. Each onReadDeviceFile callback appends one chunk to a
 * timestamp-named .wav file and requests the next chunk. A zero-size reply ends the sync: the list
 * is reloaded from disk and the loading panel is swapped for the data panel. The loading panel's
 * visibility is the only sync flag, and the back handlers read it through isSync. One shared
 * MediaPlayer plays a single file at a time, and mCurPlayName marks which row shows the playing
 * icon.
 */
package com.telnevio.smartv3.ui.device

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.ItemSelector
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SelectableItem
import com.android.mltcode.paycertificationapi.requestPermission
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.brinomex.androidbase.extension.PermissionStatus
import com.brinomex.androidbase.list.BaseListActivity
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleDeviceFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * 声音录制列表
 */
class RecordingListActivity : BaseListActivity<File>() {
    private val syncStatus by lazy { findViewById<TextView>(R.id.sync_status) }

    val format: SimpleDateFormat = DateFormats.simpleFormat()

    /**
     * Single Date instance that each chunk callback overwrites to build its file name.
     */
    val date = Date()

    /**
     * Taken once, when the activity is created. Subtracting it treats the device count as local
     * wall-clock time, so at UTC+8 (28800000 ms) each name is eight hours earlier than the plain
     * conversion.
     */
    val offset: Long = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()

    private val mPlayer = MediaPlayer()

    /**
     * Formatted display name of the playing row; null or "" means no row shows the playing icon.
     */
    private var mCurPlayName: String? = null

    private val mRecordDir: File = DialFileHelper.getDirectory(SdkBootstrap.RECORDING_DIR)

    private val mBleHandleCallback = object : BleHandleCallback {
        override fun onReadDeviceFile(deviceFile: BleDeviceFile) {
            // A zero file size is the end-of-transfer reply.
            if (deviceFile.mFileSize != 0) {
                // device time is counted in seconds from 2000-01-01
                date.time = (deviceFile.mTime + 946684800) * 1000L - offset
                val file = File(mRecordDir, date.time.toString() + ".wav")
                // Offset 0 marks the first chunk of a recording, so an existing file with the same
                // timestamp is deleted and then rebuilt instead of being appended to twice.
                if (deviceFile.mOffsetValue == 0) {
                    file.delete()
                }
                syncStatus.text = "${FileUtils.getSize(file)}/${deviceFile.mFileSize / 1024}KB"
                // The true flag appends, so the chunks build up in the order the device sends
                // them.
                FileIOUtils.writeFileFromBytesByStream(file, deviceFile.mFileContent, true)
                // The transfer is driven by the callbacks: each stored chunk asks for the next
                // one, until the zero-size reply arrives.
                BleConnector.sendData(BleKey.DEVICE_FILE, BleKeyFlag.READ_CONTINUE)
            } else {
                // Rebuilds the rows from disk rather than from the received chunks, so the files
                // written above appear sorted as initList sorts them.
                mList.clear()
                mList.addAll(initList())
                LogUtils.d(mList)
                mListAdapter.notifyDataSetChanged()

                findViewById<View>(R.id.ll_loading).visibility = View.GONE
                findViewById<View>(R.id.ll_data).visibility = View.VISIBLE
            }
        }
    }

    override fun init(bundle: Bundle?) {
        // Paired with removeHandleCallback in onDestroy.
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initItem(holder: BaseViewHolder, item: File, position: Int) {
        // A file name without its extension is expected to be epoch milliseconds; toLong below
        // throws otherwise.
        var name = FileUtils.getFileNameNoExtension(item.name)
        try {
            holder.getView<TextView>(R.id.tv_time).text = "00:00:00"
            // A throwaway player is used so that reading the duration never disturbs the shared
            // playback player; prepare is synchronous and runs on every bind.
            val player = MediaPlayer()
            try {
                player.setDataSource(item.path)
                player.prepare()
                holder.getView<TextView>(R.id.tv_time)
                    .text = secondsToTime(player.duration / 1000)
            } finally {
                player.release()
            }

            holder.getView<TextView>(R.id.tv_date).text =
                DateFormats.dateTimeFormat().format(Date(name.toLong()))
            // This formatted string is what mCurPlayName stores and what the icon check compares
            // against.
            name = SimpleDateFormat("yyyyMMddHHmmss").format(Date(name.toLong()))
            holder.getView<TextView>(R.id.tv_name).text = name
        } catch (e: Exception) {
            e.printStackTrace()
            // Fallback for names that are not numeric: lastModified gives the date and the raw
            // name is shown.
            holder.getView<TextView>(R.id.tv_date).text =
                DateFormats.dateTimeFormat().format(Date(item.lastModified()))
            holder.getView<TextView>(R.id.tv_name).text = name
        }

        val view = holder.getView<ImageView>(R.id.btn_play)
        if (mCurPlayName == name) {
            view.setImageResource(R.drawable.icon_playing)
        } else {
            view.setImageResource(R.drawable.icon_play)
        }
        view.setOnClickListener {
            try {
                // A tap on the playing row only stops it, while a tap on another row stops the
                // current file and falls through to start the new one.
                if (mPlayer.isPlaying) {
                    LogUtils.d("暂停播放 $mCurPlayName")
                    mPlayer.stop()
                    if (name == mCurPlayName) {
                        view.setImageResource(R.drawable.icon_play)
                        return@setOnClickListener
                    }
                }
                // reset is needed before setDataSource, because the player may be stopped or
                // completed.
                mPlayer.reset()
                mPlayer.setDataSource(item.path)
                mPlayer.setOnCompletionListener {
                    LogUtils.d("播放完成 $name")
                    mCurPlayName = ""
                    mListAdapter.notifyDataSetChanged()
                }
                mPlayer.setOnErrorListener { _, what, _ ->
                    LogUtils.d("播放失败 $what $name")
                    mCurPlayName = ""
                    mListAdapter.notifyDataSetChanged()
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
                mPlayer.prepare()
                LogUtils.d("开始播放 $name")
                mPlayer.start()
                mCurPlayName = name
                // The rows are rebound so that only the new row shows the playing icon.
                mListAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
                mCurPlayName = ""
                mListAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Keeps the .wav and .aac files directly inside the directory, without recursing, and sorts
     * them by name in descending order. Timestamp names with the same digit count therefore come
     * out newest first.
     */
    override fun initList(): List<File> = FileUtils.listFilesInDirWithFilter(mRecordDir, { file: File ->
        val path = file.path
        path.endsWith(".wav") || path.endsWith(".aac")
    }, false, { o1: File, o2: File ->
        o2.name.compareTo(o1.name)
    })

    override fun initView() {
        super.initView()

        findViewById<TextView>(R.id.abh_title_center).setText(R.string.record_list)

        // The loading panel is shown only while a device is connected, and isSync reads this
        // state.
        if (BleConnector.isAvailable()) {
            findViewById<View>(R.id.ll_loading).visibility = View.VISIBLE
            findViewById<View>(R.id.ll_data).visibility = View.GONE
        } else {
            findViewById<View>(R.id.ll_loading).visibility = View.GONE
            findViewById<View>(R.id.ll_data).visibility = View.VISIBLE
        }

        mListView.emptyView = findViewById(R.id.empty)

        (mListView as SwipeMenuListView).setMenuCreator { menu ->
            val deleteItem =
                SelectableItem(mContext).apply {
                    // Swipe action 72 dp wide with a delete icon.
                    setWidth(SizeUtils.dp2px(72f))
                    setIcon(R.drawable.ic_delete)
                    setBackground(R.drawable.hr_color)
                    with(menu) { addItem(this@apply) }
                }
        }
        (mListView as SwipeMenuListView).setOnMenuItemClickListener { position: Int, _: ItemSelector?, _: Int ->
            MessagePopup(this).apply {
                setTitleRes(R.string.delete_record_remind)
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.confirm) {
                    // Removes by adapter position, then deletes the file on disk. Any playback is
                    // stopped, even if it is a different file.
                    val file = mList.removeAt(position)
                    if (mPlayer.isPlaying) {
                        mPlayer.stop()
                        mCurPlayName = ""
                    }
                    FileUtils.delete(file)
                    mListAdapter.notifyDataSetChanged()
                    true
                }
                showAtBottom(mListView.rootView)
            }
            true
        }

        // On API 33 and above the audio-media permission is requested; below that the "STORAGE"
        // group is requested.
        PermissionUtils.permission(
            if (Build.VERSION.SDK_INT >= 33) "android.permission.READ_MEDIA_AUDIO"
            else "STORAGE"
        ).requestPermission { status: PermissionStatus ->
            if (status == PermissionStatus.GRANTED) {
                BleConnector.sendData(BleKey.DEVICE_FILE, BleKeyFlag.READ)
            } else {
                ToastUtils.showLong("No Storage Permission")
                // Without the permission the screen closes and no sync is sent.
                finish()
            }
        }
    }

    override fun itemLayoutId() = R.layout.item_record

    override fun layoutId() = R.layout.activity_recording_list

    override fun onDestroy() {
        // Removed first so that late chunks cannot touch this activity's views; the player is
        // released after super.
        BleConnector.removeHandleCallback(mBleHandleCallback)
        super.onDestroy()
        mPlayer.release()
    }

    override fun onHandleBackPressed() {
        // Back is blocked while syncing, and the user only gets a toast.
        if (isSync()) {
            ToastUtils.showLong(R.string.syncing)
        } else {
            super.onHandleBackPressed()
        }
    }

    fun onTitleLeftClick(view: View) {
        // While syncing, the title button asks for confirmation before leaving; otherwise it
        // closes at once.
        return if (isSync()) {
            val popup =
                MessagePopup(this)
            popup.apply {
                setTitleRes(R.string.syncing)
                setNegativeButton(R.string.cancel)
                setPositiveButton(R.string.confirm) {
                    finish()
                    true
                }
                showAtBottom(view.rootView)
            }
            Unit
        } else {
            finish()
        }
    }

    /**
     * Sync state has no separate flag; it is whether the loading panel is visible.
     */
    fun isSync() = findViewById<View>(R.id.ll_loading).visibility == View.VISIBLE

    /**
     * Splits the seconds into hours, minutes and seconds and pads each to two digits. 3725 gives 1
     * h, 125 s left, 2 min, 5 s, so "01:02:05", and 65 gives "00:01:05". Three or more hour digits
     * print in full.
     */
    fun secondsToTime(seconds: Int): String {
        var tempSeconds = seconds
        var tempHour: String
        var tempMinute: String
        var tempSecond: String
        val hour = tempSeconds / 3600
        tempSeconds -= hour * 3600
        val minute = tempSeconds / 60
        tempSeconds -= minute * 60
        val second = tempSeconds
        if (hour != 0) {
            tempHour = if (hour >= 10) hour.toString() else "0$hour"
            tempMinute = if (minute >= 10) minute.toString() else "0$minute"
            tempSecond = if (second >= 10) second.toString() else "0$second"
            return "$tempHour:$tempMinute:$tempSecond"
        }
        // Every branch yields the same HH:MM:SS layout; the shorter branches only fill in the
        // leading zeros directly.
        if (minute != 0) {
            tempMinute = if (minute >= 10) minute.toString() else "0$minute"
            tempSecond = if (second >= 10) second.toString() else "0$second"
            return "00:$tempMinute:$tempSecond"
        }
        tempSecond = if (second >= 10) second.toString() else "0$second"
        return "00:00:$tempSecond"
    }

}
