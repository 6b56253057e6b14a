package com.telnevio.smartv3.view.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Plain stand-in for the ad SDK's banner container: it holds its ad unit id and shows no ad.
 */
class ADPAdContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var adUnitId: String = ""

    fun loadAdView() {
        removeAllViews()
    }
}
