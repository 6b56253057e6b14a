/*
 * Holds shared SPUtils handles, one for the default preferences store and one for each named
 * store, so callers reach every store through this single object.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.SPUtils

object AppServices {

    val defaultSp: SPUtils = SPUtils.getInstance()
    val deviceSp: SPUtils = SPUtils.getInstance("device")
    val userSp: SPUtils = SPUtils.getInstance("user")
    val developerSp: SPUtils = SPUtils.getInstance("developer")
    val objectEditorSp: SPUtils = SPUtils.getInstance("object_editor")
    val onSaveDataSp: SPUtils = SPUtils.getInstance("onSaveData")
}
