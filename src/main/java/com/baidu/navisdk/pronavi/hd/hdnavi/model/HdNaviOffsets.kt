/*
 * Derives pixel margins and offsets for an HD navigation view from the current screen size and SDK
 * dimension resources. Each lazy property computes once on first read, so it keeps the screen size
 * from that moment. The Dimens getters re-read resources on every call. totalHeight and
 * shadowHeight are built from portraitMargin, landscapeMargin and bottomBarHeight. The constructor
 * flag only affects bottomBarHeight, while getOffset and getMarginByOrientation take orientation
 * as an argument.
 */
package com.baidu.navisdk.pronavi.hd.hdnavi.model

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.util.ScreenMetrics
import com.baidu.navisdk.util.jar.JarUtils
import kotlin.LazyThreadSafetyMode

class HdNaviOffsets(private val landscape: Boolean) {

    init {
        // Created but never read.
        lazy(LazyThreadSafetyMode.NONE) {
            Dimens.smallPadding
        }
    }

    val portraitMargin: Int by lazy(LazyThreadSafetyMode.NONE) {
        ScreenMetrics.instance.getScreenWidth() - Dimens.shadowPortraitHeight
    }

    /**
     * Integer arithmetic truncates: a height of 1000 px and a shadow of 200 px give 800 * 3 / 4 =
     * 600.
     */
    val landscapeMargin: Int by lazy(LazyThreadSafetyMode.NONE) {
        (ScreenMetrics.instance.getScreenHeight() - Dimens.shadowPortraitHeight) * 3 / 4
    }

    init {
        // Created but never read.
        lazy(LazyThreadSafetyMode.NONE) {
            Dimens.shadowPortraitHeight
        }
    }

    val bottomBarHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        // Landscape yields 0, so there totalHeight equals portraitMargin.
        if (landscape) 0 else JarUtils.getResources()
            .getDimensionPixelSize(R.dimen.nsdk_rg_bottom_bar_new_eta_height)
    }

    val topOffset: Int by lazy(LazyThreadSafetyMode.NONE) {
        Dimens.tinyPadding
    }

    init {
        ScreenMetrics.instance.getScreenWidth()
    }

    val totalHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        portraitMargin + bottomBarHeight
    }

    val shadowHeight: Int by lazy(LazyThreadSafetyMode.NONE) {
        landscapeMargin
    }

    init {
        ScreenMetrics.instance.getScreenWidth()
    }

    /**
     * Returns a negated half-distance minus a fixed dp inset. For example, with portraitMargin 800
     * and a 52dp inset of 156 px, index 2 gives -(400 - 156) = -244. Landscape ignores index.
     */
    fun getOffset(index: Int, isPortrait: Boolean): Long {
        if (isPortrait) {
            return when (index) {
                2 -> -(portraitMargin / 2 - JarUtils.getResources()
                    .getDimensionPixelOffset(R.dimen.navi_dimens_52dp)).toLong()

                3 -> -(ScreenMetrics.instance.getScreenHeight() / 2 - JarUtils.getResources()
                    .getDimensionPixelOffset(R.dimen.navi_dimens_190dp)).toLong()

                else -> 0L
            }
        } else {
            return -(ScreenMetrics.instance.getScreenWidth() / 2 - JarUtils.getResources()
                .getDimensionPixelOffset(R.dimen.navi_dimens_90dp)).toLong()
        }
    }

    fun getMarginByOrientation(isPortrait: Boolean): Int {
        return if (isPortrait) portraitMargin else landscapeMargin
    }

    /**
     * These getters are not cached, so each read queries the resources again.
     */
    companion object Dimens {
        val tinyPadding: Int
            get() {
                return JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_4dp)
            }

        val shadowPortraitHeight: Int
            get() {
                return JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.nsdk_rg_hd_shadow_portrait_height)
            }

        val smallPadding: Int
            get() {
                return JarUtils.getResources()
                    .getDimensionPixelSize(R.dimen.navi_dimens_9dp)
            }
    }
}
