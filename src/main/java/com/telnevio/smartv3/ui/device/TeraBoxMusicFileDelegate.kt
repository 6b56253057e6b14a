/*
 * Displays file rows (isdir == 0) with their name, modification time and size in megabytes, plus a
 * check icon. The selection lives in activity.mCheckedListID, which is shared with the activity.
 * Every bind redraws the icon from that list, and every tap toggles the item's membership, capped
 * at 20, before activity.setButtonText refreshes the activity's button. Because the list is held
 * by the activity, selections persist while rows are recycled during scrolling.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.ItemViewDelegate
import com.android.mltcode.paycertificationapi.toFileSize
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.TeraBoxListItem

class TeraBoxMusicFileDelegate(private val activity: TeraBoxFileManagerActivity) : ItemViewDelegate<TeraBoxListItem> {
    override fun getLayoutId(): Int {
        return R.layout.item_tera_box_music_file
    }

    override fun isForViewType(item: TeraBoxListItem?, position: Int): Boolean {
        return item != null && item.isdir == 0
    }

    override fun convert(holder: ViewHolder, mTeraBoxListItem: TeraBoxListItem, position: Int) {
        val title = holder.getView<TextView>(R.id.item_tera_box_title)
        val tip = holder.getView<TextView>(R.id.item_tera_box_tip)
        val checkMusic = holder.getView<ImageView>(R.id.item_check_music)

        title.text = mTeraBoxListItem.server_filename
        // Bytes are divided by 1024 twice to give megabytes, for example 5242880 bytes gives 5.0,
        // which toFileSize formats before "MB" is appended.
        tip.text =
            DateFormats.getDateFormat().format(mTeraBoxListItem.local_mtime) + " " + (mTeraBoxListItem.size
                .toFloat() / 1024 / 1024).toFileSize() + "MB"
        // The icon is set on every bind because holders are reused, so a recycled row would
        // otherwise keep the previous item's check state.
        checkMusic.setImageResource(if (activity.mCheckedListID.contains(mTeraBoxListItem)) R.drawable.file_check_icon else R.drawable.file_uncheck_icon)

        holder.itemView.setOnClickListener {
            toggleChecked(activity, mTeraBoxListItem, checkMusic, it)
        }
    }

    companion object {
        private fun toggleChecked(
            activity: TeraBoxFileManagerActivity,
            item: TeraBoxListItem,
            checkMusic: ImageView,
            view: View
        ) {
            // Membership is decided by contains/remove, which use the item's equality, not its
            // position in the list.
            if (activity.mCheckedListID.contains(item)) {
                activity.mCheckedListID.remove(item)
                checkMusic.setImageResource(R.drawable.file_uncheck_icon)
            } else {
                // At most 20 files can be selected at once
                if (activity.mCheckedListID.size >= 20) {
                    // When the cap is reached, the tapped item stays unselected and its icon is
                    // reset to unchecked.
                    checkMusic.setImageResource(R.drawable.file_uncheck_icon)
                    ToastUtils.showLong(R.string.too_manyfile_tip)
                } else {
                    activity.mCheckedListID.add(item)
                    checkMusic.setImageResource(R.drawable.file_check_icon)
                }
            }
            // This runs after every tap, including a rejected one, so the button text always
            // follows the current selection.
            activity.setButtonText()
        }
    }
}
