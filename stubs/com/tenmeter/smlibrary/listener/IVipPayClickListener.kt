package com.tenmeter.smlibrary.listener

import android.app.Activity

/** Stand-in of the motion-game SDK (no registry serves it): the membership button of the SDK's store. */
fun interface IVipPayClickListener {
    fun onVipPayClick(activity: Activity?)
}
