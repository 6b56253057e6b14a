package com.android.mltcode.paycertificationapi

import com.angcyo.dsladapter.DslAdapterItem

/**
 * Caps how many items pass through the chain. With the default maxCount nothing is cut.
 */
open class LimitingInterceptor : BaseInterceptor() {

    var maxCount = Int.MAX_VALUE

    override fun intercept(chain: InterceptorChain): List<DslAdapterItem> {
        // Example: with 10 items and maxCount 4, only the first four are kept.
        return if (chain.items.size >= maxCount) {
            // subList returns a view over chain.items, not a copy, so later changes to that list
            // show through it.
            chain.items.subList(0, maxCount)
        } else {
            chain.items
        }
    }

}
