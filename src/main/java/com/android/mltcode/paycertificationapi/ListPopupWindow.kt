/*
 * Builds a top-anchored popup whose RecyclerView shows a list of strings, with buttons that close
 * it, empty the list, start or stop voice recording, and stop speech playback. The list's content
 * comes only from whatever adapter callers assign. Clicks go to private companion handlers, which
 * act on the popup passed to them or on the shared VoiceManager, DcsTtsPlayer and VoicePlayer.
 * showAtCenter shows the popup only while the host activity is still alive.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.voice.DcsTtsPlayer
import com.telnevio.smartv3.biz.voice.VoiceManager
import com.telnevio.smartv3.biz.voice.VoicePlayer

class ListPopupWindow(activity: Activity, layoutId: Int = R.layout.pop_list2): BasePopup(activity) {

    val recyclerView: RecyclerView

    /**
     * Assigning an adapter also attaches it to the list, so setting it to null empties the list's
     * display.
     */
    var adapter: CommonAdapter<String>? = null
        set(value) {
            field = value
            recyclerView.adapter = value
        }

    var activity: Activity = activity

    companion object {

        /**
         * Stops both the TTS player and the plain voice player, because either one may be the one
         * speaking.
         */
        private fun onStopPlayClick(view: View) {
            DcsTtsPlayer.stop()
            VoicePlayer.stop()
        }

        private fun onClosureClick(popup: ListPopupWindow, view: View) {
            popup.dismiss()
        }

        // Empties the list and shows a single completion message in its place
        private fun onClearDataClick(popup: ListPopupWindow, view: View) {
            popup.adapter?.datas?.clear()
            popup.adapter?.datas?.add(0, "清除完毕")
            popup.adapter?.notifyDataSetChanged()
        }

        private fun onBluetoothRecordClick(view: View) {
            // The source flag must be set before startRecord, so the recording that starts now
            // uses the Bluetooth source.
            VoiceManager.recordBluetooth = true
            VoiceManager.startRecord()
        }

        private fun onClearRecordingClick(view: View) {
            VoiceManager.stopRecording()
        }

        private fun onAppRecordClick(view: View) {
            // Clears the Bluetooth flag before starting, so this recording uses the app's own
            // source.
            VoiceManager.recordBluetooth = false
            VoiceManager.startRecord()
        }
    }


    init {
        // Inflating with a root attaches the layout to convertView and returns that root, so view
        // and convertView refer to the same hierarchy.
        val view: View = LayoutInflater.from(activity).inflate(layoutId, convertView)
        recyclerView = convertView.findViewById(R.id.pop_list_recycler)
        recyclerView.layoutManager = LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false)
        gravity = Gravity.TOP

        view.findViewById<View>(R.id.pop_list_closure).setOnClickListener { v -> onClosureClick(this, v) }
        view.findViewById<View>(R.id.pop_list_data_cancel).setOnClickListener { v -> onClearDataClick(this, v) }
        view.findViewById<View>(R.id.pop_list_app_recording).setOnClickListener { v -> onAppRecordClick(v) }
        view.findViewById<View>(R.id.pop_list_bluetooth_recording).setOnClickListener { v -> onBluetoothRecordClick(v)}
        view.findViewById<View>(R.id.pop_list_clear_recording).setOnClickListener { v -> onClearRecordingClick(v) }
        view.findViewById<View>(R.id.pop_list_stop_play).setOnClickListener { v -> onStopPlayClick(v)}
        setDimBackground(false)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun showAtCenter(anchor: View) {
        try {
            // Showing a popup over a finishing activity fails, so the call is skipped; any other
            // exception is printed and the callback is not run.
            if (!hostActivity.isFinishing) {
                // The popup is raised above center by twice the anchor's height; for example, an
                // anchor 48 px tall gives a y offset of -96.
                showAtLocation(anchor, Gravity.CENTER, 0, -anchor.height * 2)
                onShowCallback?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
