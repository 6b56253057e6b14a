package com.telnevio.smartv3.ui.device.guide

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import androidx.core.graphics.ColorUtils
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.ThemeController
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.github.appintro.AppIntro
import com.telnevio.smartv3.R

abstract class BaseAppGuideActivity : AppIntro() {
    public override val layoutId: Int = R.layout.activity_app_guide

    lateinit var mContext: Activity
    private var fakeStatusBar: View? = null
    private var fakeNavBar: View? = null

    /**
     * 添加虚拟状态栏和导航栏
     */
    private fun addFakeSystemBars() {
        // Get the content view
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // Needs the content view already inflated, or getChildAt(0) returns null; onCreate calls
        // this only after super.onCreate.
        val contentRootView = contentView.getChildAt(0)
        val parent = contentRootView.parent as ViewGroup
        // The wrapper goes back at the same index, so sibling order under android.R.id.content is
        // unchanged.
        val index = parent.indexOfChild(contentRootView)

        // Remove content view from its parent
        parent.removeView(contentRootView)

        // Create a new LinearLayout to hold the fake bars and content
        val layout = LinearLayout(this).apply {
            // The bars are stacked top to bottom: status bar, then content, then navigation bar.
            // In edge-to-edge mode the system draws behind the real bars, so these views pad the
            // content by their heights.
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        // Create a fake status bar view
        fakeStatusBar = View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                BarUtils.getStatusBarHeight()
            )
        }

        // Create a fake navigation bar view
        fakeNavBar = View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                BarUtils.getNavBarHeight()
            )
        }

        // Add fake status bar, content, and fake navigation bar to the new layout
        layout.addView(fakeStatusBar)
        // Height 0 with weight 1 lets the content fill whatever space the two fixed-height bars
        // leave.
        layout.addView(
            contentRootView,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1f
            )
        )
        layout.addView(fakeNavBar)

        // Add the new layout to the content view container
        parent.addView(layout, index)
    }

    /**
     * Set the app navigation bar color
     */
    fun setNavBarColor(activity: Activity, @ColorInt color: Int) {
        // In edge-to-edge mode the color goes on the fake view, and BarUtils is still called in
        // both modes.
        if (isEnableEdgeToEdge()) {
            fakeNavBar?.setBackgroundColor(color)
        }
        BarUtils.setNavBarColor(activity, color)

        // Adjust the navigation bar color according to the luminance of the color
        if (isLightColor(color)) {
            BarUtils.setNavBarLightMode(activity, true)
        } else {
            BarUtils.setNavBarLightMode(activity, false)
        }
    }

    /**
     * Set the app status bar color
     */
    private fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        if (isEnableEdgeToEdge()) {
            fakeStatusBar?.setBackgroundColor(color)
        } else {
            val window = activity.window
            // Clear the translucent status bar flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // Add the flag to allow the status bar background to be drawn
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Set the status bar color
            window.statusBarColor = color
        }

        // Adjust the status bar color according to the luminance of the color
        if (isLightColor(color)) {
            BarUtils.setStatusBarLightMode(activity, true)
        } else {
            BarUtils.setStatusBarLightMode(activity, false)
        }
    }

    /**
     * 设置导航栏可见性
     */
    fun setNavBarVisibility(isVisible: Boolean) {
        if (isEnableEdgeToEdge()) {
            fakeNavBar?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        BarUtils.setNavBarVisibility(this, isVisible)
    }

    /**
     * 设置状态栏透明
     */
    fun transparentStatusBar() {
        // Hiding the fake bar lets the content extend up behind the real status bar.
        if (isEnableEdgeToEdge()) {
            fakeStatusBar?.visibility = View.GONE
        } else {
            BarUtils.transparentStatusBar(this)
        }
    }

    /**
     * 设置导航栏透明
     */
    fun transparentNavBar() {
        if (isEnableEdgeToEdge()) {
            fakeNavBar?.visibility = View.GONE
        }
    }

    /**
     * App是否开启了全面屏适配
     */
    fun isEnableEdgeToEdge(): Boolean {
        // App是否开启了全面屏适配
        if (packageManager.getPackageInfo(packageName, 0).applicationInfo?.targetSdkVersion ?: 0 >= 35) {
            // Android版本是否支持全面屏适配
            if (Build.VERSION.SDK_INT>=35) {
                return true
            }
        }

        return false
    }

    /**
     * 判断颜色是浅色还是深色
     */
    fun isLightColor(@ColorInt color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) > 0.5
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lock to portrait when the preference is set
        if (SPUtils.getInstance().getBoolean("screen_orientation_portrait", true)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // This must be set before setTheme, which reads mContext. Reading it earlier throws on the
        // lateinit.
        mContext = this

        // 适配Android 15全面屏
        if (isEnableEdgeToEdge()) {
            addFakeSystemBars()
        }
        setTheme()

        // Register the back press callback
        addBackPressedDispatcher()
    }

    open fun onHandleBackPressed() {
        finish()
    }

    /**
     * Add a callback to handle the back press event
     */
    fun addBackPressedDispatcher() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onHandleBackPressed()
                }
            }
        )
    }

    fun setSwipe(swipeEnabled: Boolean) {
        // The flag is inverted, so true unlocks swiping.
        setSwipeLock(!swipeEnabled)
    }

    fun setTheme() {
        if (ThemeController.getInstance() == null) {
            // Without a controller, the bar colors are not set either.
            return
        }
        val theme = SPUtils.getInstance().getInt("SELECT_THEME", 0)
        // Values outside 0 to 3 apply no theme, but the bars are still colored below.
        when (theme) {
            1 -> {
                ThemeController.getInstance().useDefaultTheme()
            }
            2 -> {
                ThemeController.getInstance().changeTheme("light", null, 1)
            }
            3 -> {
                ThemeController.getInstance().changeTheme("brown_black", null, 1)
            }
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // When SELECT_THEME is 0, follow the system theme
                    if (SPUtils.getInstance().getInt("SELECT_THEME", 0) == 0) {
                        val currentNightMode =
                            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                        // UI_MODE_NIGHT_UNDEFINED matches neither branch, so no theme is applied.
                        when (currentNightMode) {
                            Configuration.UI_MODE_NIGHT_NO -> {
                                ThemeController.getInstance().changeTheme("light", null, 1)
                            }
                            Configuration.UI_MODE_NIGHT_YES -> {
                                ThemeController.getInstance().useDefaultTheme()
                            }
                        }
                    }
                } else {
                    ThemeController.getInstance().useDefaultTheme()
                }
            }
        }
        // The colors are resolved only after the theme calls above.
        setStatusBarColor(this, ColorResolver.resolveColor(mContext, R.color.statusBarColor))
        setNavBarColor(this, ColorResolver.resolveColor(mContext, R.color.navBarColor))
    }

    override fun getDelegate(): AppCompatDelegate {
        return SkinAppCompatDelegateImpl.get(this, this)
    }
}
