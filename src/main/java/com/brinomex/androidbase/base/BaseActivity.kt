package com.brinomex.androidbase.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import com.android.mltcode.paycertificationapi.EventBusProvider
import com.blankj.utilcode.util.BarUtils
import skin.support.app.SkinCompatActivity
import java.io.Serializable

/**
 * Base of the app's screens. onCreate shows layoutId(), then calls init(savedInstanceState) and
 * initView(). The intent extras "mArg0" (String), "mArg1" (Int), "mArg2" (Parcelable) and "mArg3"
 * (Serializable) are read into mArg0..mArg3 before that. Back presses go to onHandleBackPressed().
 */
abstract class BaseActivity : SkinCompatActivity() {

    lateinit var mContext: Activity
    var mArg0: String? = null
    var mArg1: Int = -1
    var mArg2: Parcelable? = null
    var mArg3: Serializable? = null

    private val mBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onHandleBackPressed()
        }
    }

    abstract fun layoutId(): Int

    abstract fun init(savedInstanceState: Bundle?)

    abstract fun initView()

    /**
     * true: the screen's @EventTag methods receive the events posted while it lives.
     */
    open fun initEvent(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        initIntentBundle()
        onBackPressedDispatcher.addCallback(this, mBackPressedCallback)
        setContentView(layoutId())
        init(savedInstanceState)
        initView()
        if (initEvent()) EventBusProvider.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBusProvider.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initIntentBundle() {
        mArg0 = intent.getStringExtra("mArg0")
        mArg1 = intent.getIntExtra("mArg1", -1)
        mArg2 = intent.getParcelableExtra("mArg2")
        mArg3 = intent.getSerializableExtra("mArg3")
    }

    /**
     * Subclasses override this to refuse or delay leaving the screen; calling super goes back as
     * the system would (popping a fragment or finishing the activity).
     */
    open fun onHandleBackPressed() {
        mBackPressedCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        mBackPressedCallback.isEnabled = true
    }

    fun transparentStatusBar() {
        BarUtils.transparentStatusBar(this)
    }

    fun transparentNavBar() {
        BarUtils.transparentNavBar(this)
    }

    /**
     * Keeps the current orientation while a transfer runs.
     */
    fun disableOrientation() {
        requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    companion object {
        // 0: the standard bar colours, 1: the elie ones (ThemeManager)
        var mStatusBarThemeType = 0
        var mNavBarThemeType = 0

        @JvmStatic
        fun getStatusBarThemeType(): Int = mStatusBarThemeType

        @JvmStatic
        fun getNavBarThemeType(): Int = mNavBarThemeType
    }
}
