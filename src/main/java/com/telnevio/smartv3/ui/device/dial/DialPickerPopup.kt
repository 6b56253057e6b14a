/*
 * Shows a bottom popup with a grid of watch-face previews, one cell per entry in ids, and reports
 * the tapped cell's position through the callback before closing itself. Preview data comes from a
 * JSON array kept in device storage: the full face list when type is 0, otherwise the list of the
 * stored category whose type matches. Each id picks its image source: 0 shows a grayed preview of
 * the first stored face, ids below 1000000 show the matching face's preview, and larger ids show a
 * PNG saved on the phone, falling back to the grayed preview when that file is absent.
 */
package com.telnevio.smartv3.ui.device.dial

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BottomPopupWindow
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.FileDirs
import com.android.mltcode.paycertificationapi.IntCallback
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.WatchFaceCategory
import com.telnevio.smartv3.model.WatchFaceInfo
import com.valrevia.smable3.component.BleCache
import java.io.File

/**
 * The order of ids sets the order of the cells, and the callback receives a cell's adapter
 * position rather than its id.
 */
class DialPickerPopup(activity: Activity, ids: MutableList<Int>, type: Int=0, callback: IntCallback) : BottomPopupWindow(activity) {

    val recyclerView: RecyclerView

    init {
        // infos is null when nothing is stored or no category has this type; the id 0 and
        // missing-file branches read infos!![0], so they require a non-empty list.
        val infos = if (type == 0) {
            Gson().fromJson(SpStore.deviceSp.getString("WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name), Array<WatchFaceInfo>::class.java)
        } else {
            Gson().fromJson(SpStore.deviceSp.getString("WATCHFACE_CATEGORY_" + Array<WatchFaceCategory>::class.java.name), Array<WatchFaceCategory>::class.java)?.find { it.type == type }?.list
        }
        LayoutInflater.from(mActivity).inflate(R.layout.pop_dial_picker, contentContainer)
        recyclerView=contentContainer.findViewById(R.id.rv)
        // Column count: 1 id gives 1 column, 2 ids give 2, and 3 or more are capped at 3.
        recyclerView.layoutManager = GridLayoutManager(mActivity, if (ids.size > 2) 3 else ids.size)
        recyclerView.adapter = object : CommonAdapter<Int>(activity, R.layout.item_dial_picker, ids) {
            override fun convert(holder: ViewHolder, id: Int, position: Int) {
                val imageView = holder.getView(R.id.iv) as ImageView
                if (id == 0) {
                    loadPreview(imageView, infos!![0].previewPath)
                } else if (id < 1000000) {
                    // When no face has this id, info is null, Glide gets a null path and the cell
                    // keeps its line_color placeholder background.
                    val info = infos?.find { it.id == id }
                    LogUtils.d(info?.previewPath)
                    // The gray background stands in until the bitmap arrives and is cleared only
                    // in onResourceReady.
                    imageView.setBackgroundResource(R.color.line_color)
                    Glide.with(mActivity)
                        .asBitmap()
                        .load(info?.previewPath)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                imageView.setImageBitmap(resource)
                                imageView.setBackgroundResource(android.R.color.transparent)
                            }
                        })
                } else {
                    // Ids from 1000000 up use a preview image saved on the phone
                    val file=File(DialFileHelper.io(FileDirs.dialDir),"${BleCache.mPrototype}_${BleCache.mBleName}_${id}.png")
                    if(FileUtils.isFileExists(file)){
                        imageView.setImageURI(Uri.fromFile(file))
                    }else{
                        loadPreview(imageView, infos!![0].previewPath)
                    }
                }
                (holder.getView(R.id.iv) as ImageView).setOnClickListener {
                    // Position, not id, is reported, so callers must index the same list they
                    // passed as ids.
                    callback.onValue(position)
                    dismiss()
                }
            }
        }
    }

    /**
     * Loads url as a bitmap, converts it to grayscale and tints it darker gray; the line_color
     * background covers the cell until the load succeeds.
     */
    fun loadPreview(imageView: ImageView, url: String){
        imageView.setBackgroundResource(R.color.line_color)
        Glide.with(mActivity)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageView.setImageBitmap(ImageUtils.toGray(resource))
                    imageView.imageTintList = mActivity.resources.getColorStateList(android.R.color.darker_gray)
                    imageView.setBackgroundResource(android.R.color.transparent)
                }
            })

    }
}
