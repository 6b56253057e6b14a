/*
 * Reads the signed-in user and the cached BLE device details, decides whether the translate
 * feature can be used, and opens the translate order web page. buildBleInfo reads the AppUser JSON
 * stored in SpStore, or a blank AppUser if none is stored, together with BleCache values. Its mac
 * value also goes into the order URL. The access checks combine BLE binding, a saved third-party
 * device, Android version support and special models. openTranslateOrder uses the language setting
 * to choose both the page name and which web activity to start.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.telnevio.smartv3.dto.ThirdPartyDeviceInfo
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.BleInfo
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity
import com.telnevio.smartv3.ui.translate.WebTransChargeActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

object TranslateOrderHelper {

    /**
     * Strips the colons from the MAC, so AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
     */
    fun buildBleInfo(): BleInfo {
        return BleInfo(
            (Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()).identity,
            BleCache.mBleName,
            BleCache.mFirmwareFlag,
            "2",
            BleCache.getString(BleKey.FIRMWARE_VERSION),
            AppUtils.getAppVersionName(),
            BleCache.mBleAddress.replace(":", ""),
            0
        )
    }

    fun isBleBound(): Boolean = BleConnector.isBound()

    fun hasActiveDevice(): Boolean {
        return ThirdPartyDeviceInfo.loadSaved() != null &&
                AndroidVersionConfig.isSupported()
    }

    // Evaluated once, when the object is initialized
    val translateAllowed: Boolean = hasActiveDevice() &&
                ThirdPartyDeviceInfo.loadSaved()?.connected == true

    fun hasAnyAccess(): Boolean {
        return hasActiveDevice() || checkSpecialAccess()
    }

    fun canUseTranslate(): Boolean {
        // Because && binds tighter than ||, this reads as (6663 device, bound and with access) or
        // hasActiveDevice alone. A true hasActiveDevice also makes hasAnyAccess true.
        return is6663Device() && isBleBound() && hasAnyAccess() ||
                hasActiveDevice()
    }

    /**
     * Builds a new BleInfo on every read, so the result follows the current BleCache.
     */
    val bleInfoJson: String
        get() = Gson().toJson(buildBleInfo())

    fun openTranslateOrder(activity: Activity, orderNum: String? = "") {
        val appUser = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
        val pid = appUser.projectId
        val identity = appUser.identity
        val useEn = AndroidVersionConfig.isEnglish()

        var params = "Translate"
        var page = "translateOrder"

        // A null or empty orderNum opens the order list. With orderNum A1, page becomes
        // translateOrderDetail and params becomes Translate&orderNum=A1.
        if (orderNum?.isNotEmpty() == true) {
            page = "translateOrderDetail"
            params = "${params}&orderNum=$orderNum"
        }
        // For English, the page gets an En suffix, for example translateOrderDetailEn.
        if (useEn) page = "${page}En"

        val host = "${AppConfig.apiHost}/orderDetail/#"
        val url = "$host/$page?orderType=$params&identity=$identity&pid=$pid&mac=${buildBleInfo().mac}"

        if (useEn) {
            // The English viewer receives the URL, the integer 4 and two null extras under the
            // keys mArg0 to mArg3.
            val bundle = Bundle()
            bundle.putString("mArg0", url)
            bundle.putInt("mArg1", 4)
            bundle.putParcelable("mArg2", null)
            bundle.putSerializable("mArg3", null)
            val intent = Intent(activity, GoogleWebViewActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            // Returning here stops WebTransChargeActivity from also being started.
            return
        }
        val intent = Intent(activity, WebTransChargeActivity::class.java)
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }

    fun checkSpecialAccess(): Boolean {
        return DeviceStatus.isSpecialModel() || ModelChecker.isInfinixX6255()
    }
    /**
     * Stores Has_Permission as true only when the check passes. A failed check does not clear a
     * true value saved earlier.
     */
    fun checkPermission(): Boolean {
        val bleBound = BleConnector.isBound()
        if (is6663Device() && bleBound) {
            SpStore.defaultSp.put("Has_Permission", true)
        }
        return is6663Device() && bleBound
    }
}
