package com.telnevio.smartv3.ui.timezonepicker

import android.app.Activity
import android.content.Intent
import java.util.ArrayList

/**
 * Opens the time-zone picker (TimeZonePickerActivity) for a result: the screens set it up with the
 * builder and read the picked zones back with obtainResult.
 */
object TimeZonePicker {

    const val EXTRA_RESULT_SELECTION = "extra_result_selection"

    internal const val EXTRA_MAX_SELECT = "extra_max_select"
    internal const val EXTRA_CHOICE_MODE = "extra_choice_mode"
    internal const val EXTRA_TITLE = "extra_title"
    internal const val EXTRA_SELECTED = "extra_selected"
    internal const val EXTRA_HIDE_SCROLLBAR = "extra_hide_scrollbar"
    internal const val EXTRA_SHOW_TRACK = "extra_show_track"

    /** Choice modes: pick several zones, or exactly one. */
    const val CHOICE_MODE_MULTIPLE = 0
    const val CHOICE_MODE_SINGLE = 1

    @JvmStatic
    fun obtainResult(data: Intent?): ArrayList<TimeZoneResult> =
        data?.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION) ?: ArrayList()

    class Builder(private val activity: Activity) {
        private val intent = Intent(activity, TimeZonePickerActivity::class.java)

        fun hideScrollbar(hide: Boolean) = apply { intent.putExtra(EXTRA_HIDE_SCROLLBAR, hide) }

        fun showTrack(show: Boolean) = apply { intent.putExtra(EXTRA_SHOW_TRACK, show) }

        /** The search icon and the scroll bubble are not drawn by this picker. */
        fun searchIconColor(color: Int) = this

        fun bubbleTextColor(color: Int) = this

        /** The list is read in one pass, so there is one way of loading it. */
        fun setLoadingType(type: Int) = this

        fun setMaxSelectCount(count: Int) = apply { intent.putExtra(EXTRA_MAX_SELECT, count) }

        fun setChoiceMode(mode: Int) = apply { intent.putExtra(EXTRA_CHOICE_MODE, mode) }

        fun setTitleText(title: String) = apply { intent.putExtra(EXTRA_TITLE, title) }

        /** The cities already chosen: they are not offered again. */
        fun setSelected(cityNames: List<String>) = apply { intent.putStringArrayListExtra(EXTRA_SELECTED, ArrayList(cityNames)) }

        fun showPickerForResult(requestCode: Int) {
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
