/*
 * Ad lifecycle callbacks keyed by ad unit id; every method has an empty default body, so
 * implementers override only the events they need.
 */
package com.telnevio.smartv3.biz.ad

interface ADPCAdListener {
    open fun onADReceive(adUnitId: String) {
    }

    open fun onADError(error: ADPCAdError, adUnitId: String) {
    }

    open fun onADClicked(adUnitId: String) {
    }

    open fun onADPresent(adUnitId: String) {
    }

    open fun onADClosed(adUnitId: String) {
    }
}
