/*
 * Computes pixel sizes and horizontal offsets for a navigation panel from the content width, the
 * screen width and dimension resources. Most values are lazy with no locking, so each is computed
 * once on first read and then kept; later screen-size changes do not reach an existing instance.
 * The landscape flag fixed at construction sets the ETA bar height, which feeds totalOffset.
 */
package com.baidu.navisdk.pronavi.hd.hdnavi.model

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.util.ProNaviScreenUtil
import com.baidu.navisdk.util.jar.JarUtils

class NaviPanelLayout(private val landscape: Boolean) {
    /**
     * Unlike the lazy members, these read the resource again on every call.
     */
    companion object LayoutDimens {
        fun getGap9(): Int {
            return JarUtils.getResources()
                .getDimensionPixelSize(R.dimen.navi_dimens_9dp)
        }
        fun getShadowPortraitHeight(): Int {
            return JarUtils.getResources()
                .getDimensionPixelSize(R.dimen.nsdk_rg_hd_shadow_portrait_height)
        }
        fun getGap4(): Int {
            return JarUtils.getResources()
                .getDimensionPixelSize(R.dimen.navi_dimens_4dp)
        }
    }

    private val minSidePanelWidthMetric by lazy(LazyThreadSafetyMode.NONE) { -1 }
    private val maxSidePanelWidthMetric by lazy(LazyThreadSafetyMode.NONE) { -1 }
    /**
     * toInt truncates: a content width of 1000 gives width33 = 330 and width34 = 340.
     */
    val width33 by lazy(LazyThreadSafetyMode.NONE) { (ProNaviScreenUtil.instance.getContentWidth() * 0.33).toInt() }
    val width34 by lazy(LazyThreadSafetyMode.NONE) { (ProNaviScreenUtil.instance.getContentWidth() * 0.34).toInt() }

    /**
     * In landscape this is 0, so totalOffset equals width33.
     */
    val etaBarHeight by lazy(LazyThreadSafetyMode.NONE) {
        if (landscape) {
            0
        } else {
            JarUtils.getResources()
                .getDimensionPixelSize(R.dimen.nsdk_rg_bottom_bar_new_eta_height)
        }
    }
    val zero by lazy(LazyThreadSafetyMode.NONE) { 0 }

    init {
        // 返回值未使用
        ProNaviScreenUtil.instance.getScreenWidth()
    }

    val totalOffset by lazy(LazyThreadSafetyMode.NONE) { width33 + etaBarHeight }

    val baseHeight by lazy(LazyThreadSafetyMode.NONE) { width34 }

    init {
        // 返回值未使用
        ProNaviScreenUtil.instance.getScreenWidth()
    }

    /**
     * A true isShow selects the narrower 33% width.
     */
    fun getSize(isShow: Boolean) = if (isShow) width33 else width34

    /**
     * 计算TR的水平偏移量
     */
    fun getEdgeOffset(bubbleType: Int, isShowNsgGuideMapSkinImg: Boolean): Long {
        if (isShowNsgGuideMapSkinImg) {
            return when (bubbleType) {
                1 -> 0
                2 -> {
                    // Example: width33 = 330 and 52dp = 156px give -(165 - 156) = -9.
                    val tr1=JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_52dp)
                    -(width33 / 2 - tr1).toLong() //将TR往左移动半个width33 - 52dp
                }
                3 -> {
                    val trW2=ProNaviScreenUtil.instance.getContentWidth()
                    val tr2=JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_190dp)
                    -(trW2 / 2 - tr2).toLong() //将TR往左移动半个宽度 - 190dp
                }
                else -> {
                    // Unknown bubble types get no offset.
                    0
                }
            }
        } else {
            // Without the skin image, the screen width is used rather than the content width,
            // whatever the bubble type.
            val trW=ProNaviScreenUtil.instance.getScreenWidth()
            val tr=JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_90dp)
            return -(trW / 2 - tr).toLong() //将TR往左移动半个宽度 - 90dp
        }

    }
}
