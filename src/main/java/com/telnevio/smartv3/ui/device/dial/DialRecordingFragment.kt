package com.telnevio.smartv3.ui.device.dial

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.EventTag
import com.blankj.utilcode.util.FileIOUtils
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.recycler.BaseRecyclerFragment
import com.bumptech.glide.Glide
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache
import java.io.File

/**
 * The history tab of the watch-face screen: the folders of faces made for the connected watch
 * (one per editor), each shown by its newest face; a folder opens in DialRecordActivity, where its
 * faces are synced again or deleted.
 */
class DialRecordingFragment : BaseRecyclerFragment<File>() {

    private val tvView: TextView by lazy { mView.findViewById(R.id.tv_view) }

    override fun layoutId() = R.layout.fragment_dial_online

    override fun itemLayoutId() = R.layout.item_dial_record_folder

    override fun initList() = mutableListOf<File>()

    override fun initEvent() = true

    override fun init(bundle: Bundle?) {}

    override fun initView() {
        super.initView()
        mRecyclerView.layoutManager = GridLayoutManager(mActivity, 3)
    }

    override fun onResume() {
        super.onResume()
        showFolders()
    }

    /** A face synced elsewhere (or deleted in DialRecordActivity) changes the history. */
    @EventTag(tag = "sync_dial")
    fun onDialSynced() {
        showFolders()
    }

    /** The faces kept in [folder] for the connected watch, newest first (each the path of its preview). */
    private fun records(folder: File): List<File> =
        folder.listFiles { file -> file.isFile && file.name.startsWith(BleCache.mPrototype + "_") && !file.name.endsWith(".bin") }
            ?.sortedByDescending { it.lastModified() }.orEmpty()

    private fun showFolders() {
        val folders = DialFileHelper.getSaveDir().listFiles { file -> file.isDirectory }
            ?.filter { records(it).isNotEmpty() }?.sortedBy { it.name }.orEmpty()
        mList.clear()
        mList.addAll(folders)
        mRecyclerAdapter.notifyDataSetChanged()
        tvView.visibility = if (folders.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun initItem(holder: ViewHolder, item: File, position: Int) {
        val newest = records(item).firstOrNull()
        Glide.with(mActivity).load(newest?.let { FileIOUtils.readFile2String(it) }).into(holder.getView<ImageView>(R.id.iv))
        holder.setText(R.id.tv_title, "${records(item).size}")
        holder.setOnClickListener(R.id.iv) {
            startActivity(Intent(mActivity, DialRecordActivity::class.java).putExtra("mArg0", item.path).putExtra("mArg1", 0))
        }
    }
}
