/*
 * Shows the setup screen for one of four exercise modes, chosen by the exact string in mArg0: L1,
 * L2_EASY, L2_MAF or L3. initView sets the header title and sync icon, then showContent picks the
 * description, background image and the one visible mode section; any other value finishes the
 * activity. The header's right icon reveals the sync status row and remove button and toasts the
 * mode name, and the remove button opens a confirmation popup that is built once and reused. The
 * click handlers take a single View, the shape that layout onClick attributes require.
 */
package com.telnevio.smartv3.ui.me

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.mltcode.paycertificationapi.MessagePopup
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.PFMedium

class CoachingCommonSetActivity : BaseActivity() {
    /**
     * Each view is looked up on first use and then cached, so the first access must come after the
     * layout from layoutId is inflated.
     */
    private val rootView by lazy { findViewById<LinearLayout>(R.id.rootView) }
    private val syncRl by lazy { findViewById<RelativeLayout>(R.id.syncRl) }
    private val syncTv by lazy { findViewById<PFMedium>(R.id.syncTv) }
    private val btRemove by lazy { findViewById<Button>(R.id.btRemove) }

    private val tvExerciseDesc by lazy { findViewById<PFMedium>(R.id.tvExerciseDesc) }
    private val ivExerciseBg by lazy { findViewById<RelativeLayout>(R.id.ivExerciseBg) }
    private val exerciseL1 by lazy { findViewById<LinearLayout>(R.id.exerciseL1) }
    private val exerciseL2Easy by lazy { findViewById<LinearLayout>(R.id.exerciseL2Easy) }
    private val exerciseL2Amf by lazy { findViewById<LinearLayout>(R.id.exerciseL2Amf) }
    private val exerciseL3 by lazy { findViewById<LinearLayout>(R.id.exerciseL3) }

    /**
     * Null until the first remove tap, then holds the same popup for every later tap.
     */
    private var removePopup: MessagePopup? = null
    override fun layoutId(): Int {
        return R.layout.activity_exercise_course_common_set
    }

    /**
     * Nothing is read from the bundle; the mode comes only from mArg0.
     */
    override fun init(bundle: Bundle?) {
    }

    override fun initView() {
        findViewById<TextView>(R.id.abh_title_center).setText(R.string.goal_set)
        findViewById<ImageView>(R.id.abh_title_right).setImageResource(R.drawable.icon_synchronize)

        showContent()
    }

    private fun showContent() {
        // The sync row and remove button start hidden whenever content is shown; only
        // onTitleRightClick makes them visible.
        syncRl.visibility = View.GONE
        btRemove.visibility = View.GONE

        // Matching is exact and case-sensitive. For example, "L2_MAF" sets the l2_maf text and
        // image and leaves exerciseL2Amf as the only visible section.
        when (mArg0) {
            "L1" -> {
                tvExerciseDesc.setText(R.string.l1_run_walk)
                ivExerciseBg.setBackgroundResource(R.drawable.l1_top_image)

                exerciseL1.visibility = View.VISIBLE
                exerciseL2Easy.visibility = View.GONE
                exerciseL2Amf.visibility = View.GONE
                exerciseL3.visibility = View.GONE
            }

            "L2_EASY" -> {
                tvExerciseDesc.setText(R.string.l2_easy_fat_top_desc)
                ivExerciseBg.setBackgroundResource(R.drawable.l2_easy_top_image)

                exerciseL1.visibility = View.GONE
                exerciseL2Easy.visibility = View.VISIBLE
                exerciseL2Amf.visibility = View.GONE
                exerciseL3.visibility = View.GONE
            }

            "L2_MAF" -> {
                tvExerciseDesc.setText(R.string.l2_maf_top_desc)
                ivExerciseBg.setBackgroundResource(R.drawable.l2_maf_top_image)

                exerciseL1.visibility = View.GONE
                exerciseL2Easy.visibility = View.GONE
                exerciseL2Amf.visibility = View.VISIBLE
                exerciseL3.visibility = View.GONE
            }

            "L3" -> {
                tvExerciseDesc.setText(R.string.l3_top_desc)
                ivExerciseBg.setBackgroundResource(R.drawable.l3_top_image)

                exerciseL1.visibility = View.GONE
                exerciseL2Easy.visibility = View.GONE
                exerciseL2Amf.visibility = View.GONE
                exerciseL3.visibility = View.VISIBLE
            }

            else -> {
                // A null or unrecognised mode closes the screen instead of leaving every section
                // in its default state.
                finish()
            }
        }
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightClick(view: View) {
        // The row and remove button are revealed for any mode, including ones without a matching
        // toast branch.
        syncRl.visibility = View.VISIBLE

        syncTv.setText("同步成功")

        syncTv.setText("同步失败")

        syncTv.setText("设备未连接")

        btRemove.visibility = View.VISIBLE

        // There is no else branch, so an unknown mode shows no toast here.
        when (mArg0) {
            "L1" -> {
                ToastUtils.showLong("同步L1锻炼模式")
            }

            "L2_EASY" -> {
                ToastUtils.showLong("同步L2 Easy锻炼模式")
            }

            "L2_MAF" -> {
                ToastUtils.showLong("同步L2 MAF锻炼模式")
            }

            "L3" -> {
                ToastUtils.showLong("同步L3锻炼模式")
            }

        }


    }

    fun removeClick(view: View) {
        // The popup is built on the first tap only, so its title and buttons are configured once.
        if (removePopup == null) {
            removePopup = MessagePopup(this).apply {
                setTitleRes(R.string.remove_remind)
                setPositiveButton(R.string.cancel)
                // The confirm label sits in the negative-button slot; its handler shows a toast
                // and returns true.
                setNegativeButton(R.string.confirm) {
                    ToastUtils.showLong("Remove")
                    true
                }
            }
        }

        // Runs on every tap and shows the cached popup at the bottom, anchored to rootView.
        removePopup?.showAtBottom(rootView)
    }

}
