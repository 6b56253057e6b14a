package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.view.LayoutInflater
import android.widget.GridView
import android.widget.ListAdapter
import android.widget.TextView
import com.telnevio.smartv3.R

class GridPopup(activity: Activity) : BasePopup(activity) {
  val titleView: TextView
  val gridView: GridView
  /**
   * Assigning the adapter also sets it on gridView, and null clears the grid.
   */
  var adapter: ListAdapter? = null
    set(value) {
      field = value
      gridView.adapter = value
    }

  var selectedIndex: Int = 0
    set(value) {
      field = value
      // The position selects a grid item rather than being used as a string resource id. The
      // default 0 never reaches this setter.
      gridView.setSelection(value)
    }

  init {
    LayoutInflater.from(context).inflate(R.layout.pop_grid, contentContainer)
    titleView = contentContainer.findViewById(R.id.tv_title)
    // This id comes from the com.valrevia.navi R class, so pop_grid must use that id.
    gridView = contentContainer.findViewById(com.valrevia.navi.R.id.grid_view)
  }
}
