/*
 * Shows a bottom popup with a two-column grid of images loaded from the given file paths. Tapping
 * an image passes its position to callback and closes the popup. The layout is inflated into
 * contentContainer before the button and list are looked up, so the init steps must keep this
 * order. bottomButton is exposed but gets no behaviour here.
 */
package com.telnevio.smartv3.ui.device.dial

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.BgPickCallback
import com.android.mltcode.paycertificationapi.BottomPopupWindow
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.blankj.utilcode.util.FileUtils
import com.telnevio.smartv3.R
import java.io.File

class DialBgFilePickerPopup(
    activity: Activity,
    paths: List<String>,
    callback: BgPickCallback
) : BottomPopupWindow(activity) {

    val bottomButton: Button
    val recyclerView: RecyclerView

    init {
        LayoutInflater.from(activity).inflate(R.layout.pop_dial_bg_file_picker, contentContainer)
        bottomButton = contentContainer.findViewById(R.id.btn_bottom)
        recyclerView = contentContainer.findViewById(R.id.rv)

        recyclerView.layoutManager = GridLayoutManager(activity, 2)
        recyclerView.adapter = object : CommonAdapter<String>(activity, R.layout.item_dial_bg_file_picker, paths) {
            override fun convert(holder: ViewHolder, item: String, position: Int) {
                val iv = holder.getView<ImageView>(R.id.iv)
                // Paths that do not exist get no image set for this cell.
                if (FileUtils.isFileExists(item)) {
                    iv.setImageURI(Uri.fromFile(File(item)))
                }
                holder.getView<ImageView>(R.id.iv).setOnClickListener {
                    // The caller gets the position the cell was bound at, not the path itself.
                    callback.onPicked(position)
                    // Dismissal follows the callback, so the popup closes only after the pick is
                    // reported.
                    this@DialBgFilePickerPopup.dismiss()
                }
            }
        }
    }
}
