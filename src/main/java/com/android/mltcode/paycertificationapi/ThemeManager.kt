/*
 * Saves a theme choice, maps it to a ThemeController theme, then paints the status and navigation
 * bars. Bar colors come from BaseActivity's bar theme types. setTheme writes the preference and
 * then calls applyTheme, which always ends with applyBarColors unless no controller exists. Bar
 * icon contrast follows the luminance of each bar color.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.telnevio.smartv3.R

object ThemeManager {

    // 色彩亮度判断（ARGB int）
    fun isLightColor(@ColorInt color: Int): Boolean {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        // Weighted RGB brightness. Mid grey (128,128,128) gives 128, which counts as light. Pure
        // red (255,0,0) gives about 76.2, which counts as dark. The 127.5 threshold is half of
        // 255.
        val luminance = 0.299 * r + 0.587 * g + 0.114 * b
        return luminance >= 127.5
    }

    // 设置主题，保存主题模式并重新应用
    fun setTheme(type: Int, activity: AppCompatActivity) {
        // Saved before applyTheme runs, so the choice persists even when applyTheme returns early.
        SpStore.defaultSp.put("SELECT_THEME", type)
        applyTheme(activity)
    }

    fun getStatusBarColorRes(): Int {
        return when (BaseActivity.getStatusBarThemeType()) {
            0 -> R.color.statusBarColor
            1 -> R.color.elie_statusBarColor
            else -> R.color.statusBarColor
        }
    }

    fun getNavBarColorRes(): Int {
        return when (BaseActivity.getNavBarThemeType()) {
            0 -> R.color.navBarColor
            // Nav bar type 1 reuses the status bar color resource.
            1 -> R.color.elie_statusBarColor
            else -> R.color.navBarColor
        }
    }

    fun applyTheme(activity: Activity) {
        // Returns before any bar coloring when no controller instance exists.
        if (ThemeController.getInstance() == null) return
        Log.i("SELECT_THEME", "" + SPUtils.getInstance().getInt("SELECT_THEME", 0))
        val currentTheme: Int =
            SpStore.defaultSp.getInt("SELECT_THEME", 0)
        Log.i("currentTheme", "theme: $currentTheme")
        when (currentTheme) {
            // 0：跟随系统深浅色模式
            0 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The system-following branch acts only if this second preference read is also 0.
                // UI_MODE_NIGHT_NO selects "light", UI_MODE_NIGHT_YES selects the default theme,
                // and any other night value changes nothing.
                val theme: Int =
                    SPUtils.getInstance().getInt("SELECT_THEME", 0)
                if (theme == 0) {
                    when (activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_NO ->
                            ThemeController.getInstance().changeTheme("light", null, 1)

                        Configuration.UI_MODE_NIGHT_YES ->
                            ThemeController.getInstance().useDefaultTheme()
                    }
                }
            } else {
                // Below Android P, mode 0 falls back to the default theme.
                ThemeController.getInstance().useDefaultTheme()
            }

            1 -> ThemeController.getInstance().useDefaultTheme()

            2 -> ThemeController.getInstance().changeTheme("light", null, 1)

            3 -> ThemeController.getInstance().changeTheme("brown_black", null, 1)
        }

        // Runs for every stored value, including values outside 0 to 3, which leave the theme
        // unchanged.
        applyBarColors(activity)
    }

    fun applyBarColors(activity: Activity) {
        applyStatusBarColor(activity, ColorResolver.resolveColor(activity, getStatusBarColorRes()))
        applyNavBarColor(activity, ColorResolver.resolveColor(activity, getNavBarColorRes()))
    }

    // 状态栏字体颜色
    fun applyStatusBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window

        // 清除透明状态栏 FLAG
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // 添加绘制系统栏背景 FLAG
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // 设置颜色
        window.statusBarColor = color

        // 根据亮暗设置状态栏文字颜色
        if (isLightColor(color)) {
            // Assignment replaces all systemUiVisibility flags. A light bar color gets dark status
            // icons, and any other flags set earlier are dropped.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clearing every flag gives light icons for dark bar colors.
            window.decorView.systemUiVisibility = 0
        }
    }

    // 导航栏字体颜色
    fun applyNavBarColor(activity: Activity, @ColorInt color: Int) {
        // 设置颜色
        BarUtils.setNavBarColor(activity, color)
        // 根据亮暗设置导航栏文字颜色
        if (isLightColor(color)) {
            // Light mode gives dark navigation icons, which stay readable on a light bar color.
            BarUtils.setNavBarLightMode(activity, true)
        } else {
            BarUtils.setNavBarLightMode(activity, false)
        }
    }
}
