package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.SPUtils

/**
 * The app's preference files, one SPUtils handle each. Each named handle is a separate file, so
 * the same key in two handles holds two values. SpUtilsStore and AppServices open the same files.
 */
object SpStore {

    @JvmField
    val defaultSp: SPUtils = SPUtils.getInstance()

    @JvmField
    val deviceSp: SPUtils = SPUtils.getInstance("device")

    @JvmField
    val userSp: SPUtils = SPUtils.getInstance("user")

    @JvmField
    val developerSp: SPUtils = SPUtils.getInstance("developer")

    @JvmField
    val objectEditorSp: SPUtils = SPUtils.getInstance("object_editor")

    @JvmField
    val onSaveDataSp: SPUtils = SPUtils.getInstance("onSaveData")

    /** The device file (the WeChat profile is kept there). */
    val prefs: SPUtils get() = deviceSp

    /** The developer file (firmware versions, last device power). */
    val developer: SPUtils get() = developerSp

    val config: SPUtils get() = developerSp

    @JvmStatic
    fun getDefaultSp(): SPUtils = defaultSp

    @JvmStatic
    fun getDefault(): SPUtils = defaultSp

    @JvmStatic
    fun getDeviceSp(): SPUtils = deviceSp

    @JvmStatic
    fun getUserSp(): SPUtils = userSp

    /** The user's file, where lists fetched for this client are cached. */
    @JvmStatic
    fun getMyClientSp(): SPUtils = userSp

    @JvmStatic
    fun getDeveloperSp(): SPUtils = developerSp

    @JvmStatic
    fun getObjectEditorSp(): SPUtils = objectEditorSp

    @JvmStatic
    fun getOnSaveDataSp(): SPUtils = onSaveDataSp
}
