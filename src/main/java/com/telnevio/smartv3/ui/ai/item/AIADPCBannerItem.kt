/*
 * Shows a banner ad in a list item and hides the item until an ad has loaded. bindView wires the
 * container's ad callbacks, a host lifecycle observer and a global layout listener. The layout
 * listener starts a load once the item is visible, and the callbacks update isLoaded and isLoading
 * and then call initView to toggle itemHidden. isFirstLoad gates loading: it is cleared on resume
 * when there is no ad and no load in flight, or on AD_STATE_CHANGE when the connection is ready,
 * so the next layout pass loads again.
 */
package com.telnevio.smartv3.ui.ai.item

import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.EventTag
import androidx.annotation.NonNull
import com.angcyo.dsladapter.DslViewHolder
import com.brinomex.androidbase.dsl.BaseDslItem
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.ad.ADPCAdError
import com.telnevio.smartv3.biz.ad.ADPCAdListener
import com.telnevio.smartv3.view.ad.ADPCAdContainerView

/**
 * AI 页面横幅广告item
 * @property adContainerView ADPCAdContainerView
 * @property isLoaded Boolean
 * @property mViewWidth Int
 * @property isFirstLoad Boolean
 * @property isLoading Boolean
 * @property TAG String
 * @property isVisibility Boolean
 */
class AIADPCBannerItem : BaseDslItem() {

    /**
     * Set in bindView; loadAd and the event handlers read it, so they need a bind to have happened
     * first.
     */
    private lateinit var adContainerView: ADPCAdContainerView
    private var isLoaded: Boolean = false
    private var mViewWidth: Int = 0
    /**
     * True once the layout listener has started a load.
     */
    private var isFirstLoad: Boolean = false // 首次加载
    private var isLoading: Boolean = false // 标记是否正在加载广告
    @NonNull
    private val TAG: String = "AIADPCBannerItem"
    private var isVisibility: Boolean = false // 当前是否可见
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override val initEvent: Boolean = true

    override fun layoutId(): Int {
        return R.layout.ai_item_banner_adpc
    }

    override fun bindView(@NonNull itemHolder: DslViewHolder) {
        // This must run before the reassignment below, so the listener is removed from the
        // previously bound container and each bound item keeps one listener.
        layoutListener?.let { adContainerView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        adContainerView = itemHolder.v<ADPCAdContainerView>(R.id.adContainerView)!!
        // 回调中使用本次绑定的视图
        val containerView = adContainerView

        adContainerView.setAdListener(object : ADPCAdListener {
            override fun onADReceive(adUnitId: String) {//加载成功
                AppLogger.log("$TAG -> Ad State : Loaded")
                AppLogger.log("$TAG -> Ad State : ai页面  加载.... 广告加载.了 -->  id:${containerView.adUnitId}")

                isLoaded = true
                isLoading = false
                initView()
            }

            override fun onADError(error: ADPCAdError, adUnitId: String) {//加载失败
                AppLogger.log("$TAG -> Ad State : Error, Info: ${error.code}, ${error.msg}")
                // A failure hides the item through initView. isFirstLoad stays true, so there is
                // no retry until a resume or a connection event clears it.
                isLoaded = false
                isLoading = false
                initView()
            }

            override fun onADClosed(adUnitId: String) {//广告关闭
                AppLogger.log("$TAG -> Ad State : Closed")
                isLoaded = false
                initView()
            }

            override fun onADPresent(adUnitId: String) {//广告展示
                AppLogger.log("$TAG -> Ad State : Present")
                AppLogger.logSecondary("$TAG -> Ad State : ai页面  展示.... 广告展示了 -->  id:${containerView.adUnitId}")
            }
        })

        adContainerView.setHostActivityObserver { owner, event ->//生命周期
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    AppLogger.log("$TAG -> Ad State : Lifecycle, Event: $event, isLoaded: $isLoaded, isLoading: $isLoading")
                    // 如果广告没有加载成功且没有正在加载广告，需要重新加载
                    if (!isLoaded && !isLoading) {
                        // Clearing the flag does not start a load by itself; the next layout pass
                        // with isVisibility true does.
                        isFirstLoad = false
                    }
                }
                else -> {}
            }
        }

        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // This runs on every layout pass. The flag allows at most one load until it is
            // cleared, and nothing loads while the item is not visible.
            if (!isFirstLoad && isVisibility) {
                isFirstLoad = true
                isLoading = true
                // A width of 0 here means the view is not yet measured, and loadAd then falls back
                // to a width based on the screen.
                mViewWidth = containerView.width
                AppLogger.log("$TAG -> Ad State : loadAdView isVisibility = $isVisibility viewWidth:${containerView.width}, id:${containerView.adUnitId}")
                loadAd()
            }
        }
        layoutListener = listener
        adContainerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun loadAd() {
        // For example, a 1080 px screen with a 48 px margin dimension gives 1080 - 2 × 48 = 984
        // px.
        if (mViewWidth == 0) {
            mViewWidth = (adContainerView.context.resources.displayMetrics.widthPixels - adContainerView.context.resources.getDimension(R.dimen.ab_banner_margin) * 2).toInt()
        }
        adContainerView.loadAdView(null, mViewWidth, true)
    }

    fun setMViewWidth(viewWidth: Int) {
        mViewWidth = viewWidth
    }

    fun getMViewWidth(): Int {
        return mViewWidth
    }

    fun setVisibility(visibility: Boolean) {
        isVisibility = visibility
    }

    fun isVisibility(): Boolean {
        return isVisibility
    }

    override fun initView() {

        // The item stays hidden unless the last callback was a successful receive.
        itemHidden = !isLoaded

    }

    @EventTag(tag = "AD_STATE_CHANGE_AI")
    fun onAIViewVisibilityChange(@NonNull data: Any) {
        AppLogger.log("$TAG -> Ad State :  onAIViewVisibilityChange  isVisibility = $isVisibility")
        // 切换 AI 页面时加载广告
        if (!isVisibility) {
            isVisibility = true
            loadAd()
        }
    }


    @EventTag(tag = "AD_STATE_CHANGE")
    fun onAdStateChange(@NonNull data: Any) {
        val connectionReady = DeviceCapabilities.isConnectionReady()
        AppLogger.log("$TAG -> Ad State : onAdStateChange $connectionReady")
        // If the connection is not ready, nothing changes.
        if (connectionReady) {
            isFirstLoad = false
        }
    }

}
