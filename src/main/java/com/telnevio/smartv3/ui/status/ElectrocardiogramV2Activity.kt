/*
 * Hosts the main ECG screen: initView places an EcgV2DayFragment into layout_frame and sets up the
 * title bar with a calendar icon and a tinted more icon. onTitleRightClick shows a menu below the
 * icon whose sync entry opens EleRecordListActivity and whose guide and describe entries show a
 * toast. onTitleRightOtherClick forwards to the fragment's own calendar popup, so it depends on
 * initView having created that fragment first.
 */
package com.telnevio.smartv3.ui.status

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.android.mltcode.paycertificationapi.DensityUtils
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.status.fragment.EcgV2DayFragment
import com.telnevio.smartv3.view.text.PFMedium

/**
 * 心电页面
 */
class ElectrocardiogramV2Activity : BaseActivity() {
    private val abhTitleCenter by lazy { findViewById<PFMedium>(R.id.abh_title_center) }
    private val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }
    private val abhTitleOtherRight by lazy { findViewById<ImageView>(R.id.abh_title_other_right) }
    override fun layoutId() = R.layout.activity_electrocardiogram_v3


    override fun init(savedInstanceState: Bundle?) {

    }

    /**
     * Late-initialised in initView; reading it earlier, as onTitleRightOtherClick does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mEcgV2DayFragment:EcgV2DayFragment
    override fun initView() {
        mEcgV2DayFragment= EcgV2DayFragment()
        abhTitleCenter.text = getString(R.string.electrocardiogram)
        // replace removes any fragment already in layout_frame before adding this one, and commit
        // runs the transaction asynchronously.
        supportFragmentManager.beginTransaction().replace(R.id.layout_frame, mEcgV2DayFragment).commit()

        abhTitleOtherRight.visibility = View.VISIBLE
        abhTitleOtherRight.setImageResource(R.drawable.icon_calendar_normal)

        abhTitleRight.visibility = View.VISIBLE
        abhTitleRight.setImageResource(R.drawable.ele_more_icon)
        // Tints the more icon with the abh_text_color colour state list.
        abhTitleRight.imageTintList=ContextCompat.getColorStateList(mContext,R.color.abh_text_color)

    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    private var mPopupWindow: PopupWindow? = null
    fun onTitleRightClick(view: View) {
        val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView: View = mInflater.inflate(R.layout.popup_ele_right_title_layout, null)

        // The window is built once and reused; a later tap first closes any copy still showing
        // before placing it again.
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
        // Example: viewX 900, width 100 and 20dp as 40px give x = 800 + 40 = 840.
        val x = (viewX - view.width) + DensityUtils.dp2px(this, 20.0f).toInt()
        // The menu's top edge sits at the icon's bottom edge, in absolute screen pixels since
        // NO_GRAVITY is used.
        val y = viewY + view.height
        mPopupWindow?.showAtLocation(view, Gravity.NO_GRAVITY, x, y)

        popupView.findViewById<View>(R.id.ele_synchronous_recording).setOnClickListener {
            //同步心电记录
            startActivity(Intent(this,EleRecordListActivity::class.java))
            mPopupWindow?.dismiss()
        }

        popupView.findViewById<View>(R.id.ele_operating_guide).setOnClickListener {
            //心电操作指南
            ToastUtils.showLong(getString(R.string.operating_guide))
            mPopupWindow?.dismiss()
        }

        popupView.findViewById<View>(R.id.ele_describe).setOnClickListener {
            //心电描述

            ToastUtils.showLong(getString(R.string.describe))
            mPopupWindow?.dismiss()
        }
    }

    fun onTitleRightOtherClick(view: View) {
        // The calendar popup opens only while the fragment's userVisibleHint is true, which is its
        // default unless something clears it.
        if(mEcgV2DayFragment.userVisibleHint){
            mEcgV2DayFragment.showCalendarPopup()
        }


    }
}
