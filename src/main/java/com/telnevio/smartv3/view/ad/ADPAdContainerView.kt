package com.telnevio.smartv3.view.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.telnevio.smartv3.biz.ad.ADPAdError
import com.telnevio.smartv3.biz.ad.ADPAdListener

/**
 * Plain stand-in for the ad SDK's banner container: it holds its ad unit id and shows no ad (a
 * load tells the listener that none came).
 */
class ADPAdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var adUnitId: String = ""

    private var adListener: ADPAdListener? = null

    fun setAdListener(listener: ADPAdListener?) {
        adListener = listener
    }

    fun loadAdView() {
        removeAllViews()
        adListener?.onAdFailed(ADPAdError("0", "no ad"))
    }
}
