package com.telnevio.smartv3.view.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.telnevio.smartv3.biz.ad.ADPCAdError
import com.telnevio.smartv3.biz.ad.ADPCAdListener

/**
 * Plain stand-in for the ad SDK's banner container: it holds its ad unit id and shows no ad
 * (a load tells the listener that no ad came, so screens keep the slot hidden). The host
 * activity's lifecycle events reach the observer set with setHostActivityObserver.
 */
class ADPCAdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var adUnitId: String = ""

    private var adListener: ADPCAdListener? = null

    fun setAdListener(listener: ADPCAdListener?) {
        adListener = listener
    }

    fun setHostActivityObserver(observer: (LifecycleOwner, Lifecycle.Event) -> Unit) {
        (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { owner, event -> observer(owner, event) })
    }

    fun loadAdView() {
        removeAllViews()
        adListener?.onADError(ADPCAdError("0", "no ad"), adUnitId)
    }

    /** A banner [width] px wide (adaptive or not) for [activity] (null: the view's own): no ad either. */
    @Suppress("UNUSED_PARAMETER")
    fun loadAdView(activity: android.app.Activity?, width: Int, adaptive: Boolean) = loadAdView()
}
