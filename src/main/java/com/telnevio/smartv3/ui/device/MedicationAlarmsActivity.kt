package com.telnevio.smartv3.ui.device

import android.view.View
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.telnevio.smartv3.R

class MedicationAlarmsActivity : BaseTitleActivity() {
    private class SwipeListener(private val listView: SwipeMenuListView) : SwipeMenuListView.oxoX {
        override fun oIX0oI(position: Int) {
            // getChildAt counts only the visible rows, so the adapter position is shifted by
            // firstVisiblePosition; an off-screen row gives null and is skipped.
            val view: View? = listView.getChildAt(position - listView.firstVisiblePosition)
            if (view != null) if (view is com.baoyz.swipemenulistview.SwipeMenuLayout) (view as com.baoyz.swipemenulistview.SwipeMenuLayout).setBackgroundResource(R.drawable.swipe_menu_layout_color)
        }

        override fun II0xO0(position: Int) {

        }
    }
}
