package com.telnevio.smartv3.biz.ad

/** What an ADP banner tells its screen: an ad loaded, or none. */
interface ADPAdListener {
    fun onAdLoaded() {
    }

    fun onAdFailed(error: ADPAdError) {
    }
}
