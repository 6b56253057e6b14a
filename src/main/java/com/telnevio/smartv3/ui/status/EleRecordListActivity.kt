/*
 * Shows the ECG record list screen: initView fills the shared title bar with a title, a calendar
 * icon and a delete icon, and makes the title open showTitlePopup, a small menu below it whose two
 * entries currently only close it. The popup window is kept in a field across taps, while its
 * content is inflated anew on each call.
 */
package com.telnevio.smartv3.ui.status

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.android.mltcode.paycertificationapi.DensityUtils
import com.brinomex.androidbase.base.BaseActivity
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.PFMedium

/**
 * 心电记录页面
 */
class EleRecordListActivity : BaseActivity() {
    /**
     * Each title-bar view is looked up once, on first use, and then cached, so it must not be
     * touched before the layout is set.
     */
    private val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }
    val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }
    val abhTitleOtherRight by lazy { findViewById<ImageView>(R.id.abh_title_other_right) }
    override fun layoutId() = R.layout.activity_electrocardiogram_list


    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        abhTitleCenter.text = getString(R.string.electrocardiogram_measurement_title)

        abhTitleOtherRight.visibility = View.VISIBLE
        abhTitleOtherRight.setImageResource(R.drawable.icon_calendar_normal)

        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.ic_delete)

        abhTitleCenter.setOnClickListener {
            showTitlePopup(it)
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        //删除
    }

    private var mPopupWindow: PopupWindow? = null
    fun showTitlePopup(view: View) {
        val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = mInflater.inflate(R.layout.popup_ele_center_title_layout, null)

        // Only the first call builds the window; later calls close any copy still showing and show
        // the same window again at the new position.
        if (mPopupWindow == null) {
            mPopupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            mPopupWindow?.dismiss()
        }

        mPopupWindow?.isFocusable = true
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation) //获取view在屏幕上的坐标
        val viewX = viewLocation[0] //原点是左上角
        val viewY = viewLocation[1] //原点还是左上角
        // The menu's left edge sits 20dp right of the title's horizontal centre; for example viewX
        // 100, width 200 and 20dp as 40px give x = 100 + 100 + 40 = 240.
        val x = viewX + view.width / 2 + DensityUtils.dp2px(this, 20.0f).toInt()
        val y = viewY + view.height
        mPopupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, x, y)

        popupView.findViewById<View>(R.id.ele_all_record).setOnClickListener {
            //全部记录
            mPopupWindow?.dismiss()
        }

        popupView.findViewById<View>(R.id.ele_symptom_record).setOnClickListener {
            //症状记录
            mPopupWindow?.dismiss()
        }

    }

}
