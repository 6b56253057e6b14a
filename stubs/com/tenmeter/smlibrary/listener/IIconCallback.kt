package com.tenmeter.smlibrary.listener

import com.tenmeter.smlibrary.entity.SMIconListParent

/** Stand-in of the motion-game SDK (no registry serves it): the store's categories, or why there are none. */
interface IIconCallback {
    fun onError(s: String?)
    fun onSuccessFul(list: List<SMIconListParent>?)
}
