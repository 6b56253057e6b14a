// Stand-in for the launcher's splash-ad service (an ad SDK that no registry serves): it never has
// an ad to show, so it leaves the container empty and hands the launcher on at once.
package com.telnevio.smartv3.ad

import android.app.Activity
import android.view.ViewGroup

object SplashAd {

    /** Shows the splash ad in [container], then calls [onFinished] (at once: there is no ad). */
    fun show(activity: Activity, container: ViewGroup, onFinished: () -> Unit) {
        onFinished()
    }
}
