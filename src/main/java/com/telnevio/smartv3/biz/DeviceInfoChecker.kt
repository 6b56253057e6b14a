package com.telnevio.smartv3.biz

import android.app.Activity
import android.content.Intent
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.blankj.utilcode.util.ActivityUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.telnevio.smartv3.model.DeviceOnlineInfo
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.model.FirmwareVersion
import com.valrevia.smable3.BleKey
import com.telnevio.smartv3.model.OnlineWatchFace
import com.telnevio.smartv3.model.WatchFaceCategory
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.ui.device.BaseFirmwareUpgradeActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeATSActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeGQActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeJSma2Activity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeNSmaActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeRSmaActivity
import com.telnevio.smartv3.ui.device.FirmwareUpgradeSmaActivity
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleLanguagePackVersion

/**
 * Keeps what the app's server offers for the connected watch up to date: the watch-face store by
 * category, cached for the store screens (WATCHFACE_CATEGORY_…, and every face in WATCHFACE_LIST_…),
 * the model's configuration, firmware and its extra packs.
 */
object DeviceInfoChecker {

    const val CATEGORY_URL = "/watchface/category"

    /** Posted when the cached store lists were renewed. */
    const val WATCHFACE_LIST_CHANGED = "WATCHFACE_LIST_CHANGED"

    val categoryKey: String = "WATCHFACE_CATEGORY_" + Array<WatchFaceCategory>::class.java.name
    val listKey: String = "WATCHFACE_LIST_" + Array<WatchFaceInfo>::class.java.name

    /** Fetches the store of the connected watch's face type and caches it. */
    fun checkWatchFaceList() {
        if (BleCache.mDeviceInfo == null) return
        NetWorkUtils.post(CATEGORY_URL, mapOf(
            "watchFaceType" to BleCache.mWatchFaceType.toString(),
            "prototype" to BleCache.mPrototype,
        ), object : ResultCallback<OnlineWatchFace> {
            override fun handleResponse(response: OnlineWatchFace?) {
                val categories = response?.categorys ?: emptyArray()
                SpStore.deviceSp.put(categoryKey, Gson().toJson(categories), false)
                SpStore.deviceSp.put(listKey, Gson().toJson(categories.flatMap { it.list?.toList() ?: emptyList() }.toTypedArray()), false)
                EventTracker.post(WATCHFACE_LIST_CHANGED)
            }

            override fun handleError(error: String) {
                AppLogger.log("checkWatchFaceList -> $error")
            }
        })
    }

    const val KEY_URL = "/key/vault"

    /**
     * Asks the app's server for a service key (ExternalKeyManager.SPEECH_KEY, AI_KEY) and stores
     * it for readConfig; [callback] learns whether the server answered.
     */
    fun checkKey(key: String, callback: ((Boolean) -> Unit)?) {
        NetWorkUtils.post(KEY_URL, mapOf("key" to key), KeyVaultResultHandler(key, callback))
    }

    const val LANGUAGE_LIST_URL = "/firmware/languageList"

    /** The language packs the server offers for the connected watch's firmware (type = watch language code). */
    fun getLanguagePackage(callback: ResultCallback<Array<ExtraPackageData>?>) {
        NetWorkUtils.post(LANGUAGE_LIST_URL, mapOf(
            Api.FIRMWARE_FLAG2 to BleCache.mFirmwareFlag,
            "prototype" to BleCache.mPrototype,
        ), @Suppress("UNCHECKED_CAST") LanguageListResultHandler(callback as ResultCallback<Array<ExtraPackageData>>))
    }

    /**
     * The firmware check asked from a screen of the [flag] firmware line (e.g. "N"): the check of
     * checkFirmwareVersion, whose answer reaches [callback] only when it is an offer; none (no
     * version, or flag 3, which the Device tab prompts nothing for) reaches its handleError, as a
     * failed check does.
     */
    fun checkFirmwareUpgrade(callback: ResultCallback<FirmwareVersion>, flag: String) {
        AppLogger.log("checkFirmwareUpgrade -> $flag")
        checkFirmwareVersion(object : ResultCallback<FirmwareVersion?> {
            override fun handleResponse(response: FirmwareVersion?) {
                if (response != null && response.flag != 3) callback.handleResponse(response)
                else callback.handleError("no newer firmware")
            }

            override fun handleError(error: String) = callback.handleError(error)
        })
    }

    const val DEVICE_INFO_URL = "/ble_device/getDeviceInfo"

    /**
     * Asks the app's server for the configuration of the connected watch's model (and of this watch)
     * and stores it where DeviceStatus.getDeviceConfigInfo reads it (at bind, and when a watch
     * picked in My watches has linked); none configured leaves the
     * app's built-in defaults, a failed request the stored one.
     */
    fun checkDeviceInfo() {
        if (BleCache.mDeviceInfo == null) return
        NetWorkUtils.post(DEVICE_INFO_URL, mapOf(
            Api.PROTOTYPE to BleCache.mPrototype,
            Api.FIRMWARE_FLAG2 to BleCache.mFirmwareFlag,
            Api.MAC_ADDRESS to BleCache.mBleAddress,
        ), object : TypeToken<Response<DeviceConfigInfo>>() {}, GetDeviceInfoResponseHandler(null, object : ResultCallback<DeviceConfigInfo> {
            override fun handleResponse(response: DeviceConfigInfo?) {
                SpStore.getDeveloperSp().put(DeviceConfigInfo::class.java.name, Gson().toJson(response))
                // the Device tab draws its rows (Music, Schedule, ...) again with it
                EventTracker.post(LiveEventKeys.REFRESH_MAIN)
            }

            override fun handleError(error: String) {
                AppLogger.log("checkDeviceInfo -> $error")
            }
        }, null))
    }

    /**
     * Opens the firmware upgrade screen of the connected watch's platform. The screen reads the
     * offered [version] and packs from the cache the check filled.
     */
    fun openUpgrade(activity: Activity, version: FirmwareVersion?) {
        AppLogger.log("openUpgrade -> platform=${BleCache.mPlatform} version=${version?.version}")
        val screen = when (BleCache.mPlatform) {
            "Realtek" -> FirmwareUpgradeRSmaActivity::class.java
            "JL", "JL707", "JL707Lite" -> FirmwareUpgradeJSma2Activity::class.java
            "Goodix" -> FirmwareUpgradeGQActivity::class.java
            // a Nordic watch that takes OTA files gets them over its own link (below)
            "Nordic" -> if (DeviceCapabilities.isOtaFileSupported) FirmwareUpgradeSmaActivity::class.java
                else FirmwareUpgradeNSmaActivity::class.java
            "ATS" -> FirmwareUpgradeATSActivity::class.java
            // MTK, SiFli and the rest take the files over the watch's own link
            else -> FirmwareUpgradeSmaActivity::class.java
        }
        activity.startActivity(Intent(activity, screen))
    }

    const val FIRMWARE_URL = "/firmware/version"
    const val GPS_PACKAGE_URL = "/firmware/gps_package"
    const val ONLINE_DEVICES_URL = "/ble_device/online_list"

    /**
     * Asks the app's server which firmware it offers for the connected watch (none newer: no version);
     * the answer is cached for the upgrade screens (CheckFirmwareVersionCallback).
     */
    fun checkFirmwareVersion(callback: ResultCallback<FirmwareVersion?>) {
        NetWorkUtils.post(FIRMWARE_URL, mapOf(
            Api.FIRMWARE_FLAG to BleCache.mFirmwareFlag,
            Api.FIRMWARE_VERSION to BleCache.getString(BleKey.FIRMWARE_VERSION),
            Api.PROTOTYPE to BleCache.mPrototype,
        ), @Suppress("UNCHECKED_CAST") CheckFirmwareVersionCallback(callback as ResultCallback<FirmwareVersion>))
    }

    const val EXTRA_PACK_URL = "/firmware/extra_pack"

    /**
     * When no newer firmware is offered: asks the app's server for the extra packs (UI, language,
     * font, GPS and network firmware) newer than the watch's; ExtraPackCheckCallback keeps them for
     * the upgrade screens and offers the upgrade over [activity].
     */
    fun check(activity: Activity) {
        AppLogger.log("DeviceInfoChecker check -> ${activity.localClassName}")
        NetWorkUtils.post(EXTRA_PACK_URL, mapOf(
            Api.FIRMWARE_FLAG to BleCache.mFirmwareFlag,
            Api.FIRMWARE_VERSION to BleCache.getString(BleKey.FIRMWARE_VERSION),
            Api.PROTOTYPE to BleCache.mPrototype,
            Api.UI_PACK_VERSION to BleCache.getString(BleKey.UI_PACK_VERSION),
            Api.LANGUAGE_PACK_VERSION to BleCache.getObjectNotNull(BleKey.LANGUAGE_PACK_VERSION, BleLanguagePackVersion::class.java).mVersion,
            Api.GPS_PACK_VERSION to BleCache.getString(BleKey.GPS_FIRMWARE_VERSION),
            Api.NETWORK_PACK_VERSION to BleCache.getString(BleKey.NETWORK_FIRMWARE_VERSION),
        ), ExtraPackCheckCallback(true, activity))
    }

    /**
     * The GPS firmware package the server offers for the watch's AGPS type, if any: one the watch
     * has already reaches [callback]'s handleError (CheckGpsFirmwareVersionCallback).
     */
    fun checkGpsPackage(callback: ResultCallback<ExtraPackageData?>) {
        NetWorkUtils.post(GPS_PACKAGE_URL, mapOf(
            Api.AGPS_TYPE to BleCache.mAGpsType.toString(),
            Api.PROTOTYPE to BleCache.mPrototype,
        ), @Suppress("UNCHECKED_CAST") CheckGpsFirmwareVersionCallback(callback as ResultCallback<ExtraPackageData>))
    }

    /**
     * The watch models the server lists (DeviceCapabilities.onlineDevices: the scan shows them,
     * some bind without the confirm dialog), stored as ONLINE_DEVICE_LIST_OBJECT; [callback] learns
     * whether the list was renewed.
     */
    fun loadOnlineDevices(callback: (Boolean) -> Unit) {
        NetWorkUtils.post(ONLINE_DEVICES_URL, emptyMap<String, String>(), object : ResultCallback<Array<DeviceOnlineInfo>> {
            override fun handleResponse(response: Array<DeviceOnlineInfo>?) {
                if (response == null) return callback(false)
                SpStore.getMyClientSp().put("ONLINE_DEVICE_LIST_OBJECT", Gson().toJson(response))
                callback(true)
            }

            override fun handleError(error: String) {
                AppLogger.log("loadOnlineDevices -> $error")
                callback(false)
            }
        })
    }

    /** "Already the latest version" is told when the check ran from an upgrade screen, not in the background. */
    fun shouldShowLatestToast(): Boolean = ActivityUtils.getTopActivity() is BaseFirmwareUpgradeActivity
}
