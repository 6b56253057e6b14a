/*
 * Builds a guide from only the steps named in the launching intent's string list: a phone-binding
 * slide, a set-password slide, or both, in list order. If the list is missing or empty, the
 * activity finishes at once. Otherwise it adds the slides and then finishes one open
 * AutoBindActivity. While either step slide is shown, swiping is off and the next and done buttons
 * are hidden.
 */
package com.telnevio.smartv3.ui.device.guide

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.ui.device.AutoBindActivity

// 废弃
@Deprecated("废弃")
class HykyGuideActivity: BaseAppGuideActivity() {
    /**
     * Keys shared with callers: extraKey names the intent extra, and the two function values are
     * the only entries initHyky turns into slides.
     */
    object FunctionKeys {
        private const val EXTRA_FUNCTION_LIST = "set_function"
        private const val BIND_PHONE_FUNCTION = "function_bind_phone"
        private const val SET_PASSWORD_FUNCTION = "function_set_password"
        val extraKey get() = EXTRA_FUNCTION_LIST
        val setPasswordFunction get() = SET_PASSWORD_FUNCTION
        val bindPhoneFunction get() = BIND_PHONE_FUNCTION
    }

    private val nextButton by lazy { findViewById<TextView>(R.id.next) }
    private val doneButton by lazy { findViewById<TextView>(R.id.done) }

    private val functionList = ArrayList<String>()

    val next: TextView get() = nextButton

    private fun initHyky() {
        functionList.forEach {
            // Unrecognized entries add nothing, and a repeated entry adds a second copy of the
            // same slide.
            when (it) {
                FunctionKeys.bindPhoneFunction -> {
                    addSlide(PhoneBindGuideFragment())
                }
                FunctionKeys.setPasswordFunction -> {
                    addSlide(SetPasswordGuideFragment())
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSkipButtonEnabled(false)
        showStatusBar(true)

        val listData = intent.getStringArrayListExtra(FunctionKeys.extraKey)
        if (listData != null) {
            functionList.addAll(listData)
        }
        // With no recognized steps there would be no slides, so it leaves before building
        // anything.
        if (functionList.isEmpty()) {
            finish()
            return
        }
        initHyky()

        // find returns only the first match, so at most one AutoBindActivity is finished.
        ActivityUtils.getActivityList().find {
            it is AutoBindActivity
        }?.finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
        when (newFragment) {
            is PhoneBindGuideFragment -> {
                setSwipe(false)
                next.visibility = View.GONE
                doneButton.visibility = View.GONE
            }
            is SetPasswordGuideFragment -> {
                setSwipe(false)
                next.visibility = View.GONE
                doneButton.visibility = View.GONE
            }
            else -> {
                // Other slides restore swiping, and next is shown only when done is not already
                // visible.
                setSwipe(true)
                next.visibility = if (doneButton.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Done and skip both close the activity after the base handling; skip is also disabled in
     * onCreate.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        finish()
    }

    /**
     * The empty body replaces the base class's back handling.
     */
    override fun onHandleBackPressed() {
    }

    override fun onSkipPressed(currentFragment: Fragment?) {
        super.onSkipPressed(currentFragment)
        finish()
    }
}
