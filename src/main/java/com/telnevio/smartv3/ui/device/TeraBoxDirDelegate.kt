/*
 * Displays directory rows (isdir == 1) of the TeraBox file list with their name and local
 * modification time, and on a tap moves the list into that directory. Navigation writes straight
 * into the activity's shared state: it sets mCurDir, records the title in mMapTitle, and then
 * either replays a cached listing from mMapData or starts a fresh fetch. mCurDir must be assigned
 * first, because the title map, the cache lookup and the fetch all read it.
 */
package com.telnevio.smartv3.ui.device

import android.view.View
import android.widget.TextView
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.ItemViewDelegate
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.TeraBoxListItem

class TeraBoxDirDelegate(private val activity: TeraBoxFileManagerActivity) :
    ItemViewDelegate<TeraBoxListItem> {
    override fun getLayoutId(): Int {
        return R.layout.item_tera_box_dir
    }

    override fun isForViewType(item: TeraBoxListItem?, position: Int): Boolean {
        // A null item or any isdir other than 1 is not handled here; isdir == 0 goes to the music
        // file delegate.
        return item != null && item.isdir == 1
    }

    override fun convert(holder: ViewHolder, mTeraBoxListItem: TeraBoxListItem, position: Int) {
        val title = holder.getView<TextView>(R.id.item_tera_box_title)
        val tip = holder.getView<TextView>(R.id.item_tera_box_tip)
        title.text = mTeraBoxListItem.server_filename
        tip.text = DateFormats.getDateFormat().format(mTeraBoxListItem.local_mtime)

        holder.itemView.setOnClickListener {
            enterDir(activity, mTeraBoxListItem, it)
        }
    }

    companion object {
        private fun enterDir(
            activity: TeraBoxFileManagerActivity,
            item: TeraBoxListItem,
            view: View
        ) {
            activity.mCurDir = item.path
            // Titles are keyed by directory path, so entering the same directory again overwrites
            // its entry.
            activity.mMapTitle[activity.mCurDir] = item.server_filename
            activity.mTitle.text = item.server_filename
            // Reuse the cached listing of this directory if it was loaded before
            if (activity.mMapData.containsKey(activity.mCurDir)) {
                // The contains check keeps a path from being added to mKeyIndex twice when a
                // cached directory is reopened.
                if (!activity.mKeyIndex.contains(activity.mCurDir)) activity.mKeyIndex.add(activity.mCurDir)
                activity.initData(activity.mMapData[activity.mCurDir]!!)
            } else {
                // The page counter is reset before the fetch, so the previous directory's page is
                // not carried over.
                activity.page = 1
                activity.getTeraBoxList()
            }
        }
    }
}
