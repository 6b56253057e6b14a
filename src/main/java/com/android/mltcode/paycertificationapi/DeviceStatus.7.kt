package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache

import java.util.ArrayList

object DeviceStatus  {
    @JvmField
    var SelectedModelCode = 0

    const val M4LeModel = "M4_LE"
    const val ExplorLeModel = "Explor_LE"
    const val f2C = "F2C"
    const val aftws0521Le = "AFTWS-0521_LE"
    const val w112Plus = "W112 Plus"
    const val plutoSw250 = "PLUTO SW250"
    const val QUO_PLUS_NAME = "QUO Plus"
    const val ampm216 = "AMPM-216"
    const val f12 = "F12"
    const val gizfit910Pro = "GIZFIT 910 PRO"
    const val w16 = "W16"
    const val f9 = "F9"
    const val smartTime = "smart time"
    const val aukeySw1 = "AUKEY SW-1"
    const val itimeF3Pro = "iTIME F3 pro"
    const val grcClassic = "GRC_CLASSIC"
    const val H56 = "H56"
    const val MODEL_M5S_LE = "M5S_LE"
    const val MODEL_OT_R3 = "OT-R3"
    const val URBAN3_PRO_MODEL = "Urban3 pro"
    const val AMAZON_MODEL = "Amazon"
    const val ActiveLeModel = "Active_LE"

    /**
     * Computed once on first access; later changes are not reflected.
     */
    val deviceNames: ArrayList<String> by lazy { getSupportedWatchNames() }

    fun getWorkoutName(no: Int): String =
        try {
            // getIdentifier returns 0 when no string resource is named like "workout3", so unknown
            // workout numbers fall back to workout9.
            val id = Utils.getApp().resources.getIdentifier("workout$no", "string", Utils.getApp().packageName)
            if (id == 0) Utils.getApp().getString(R.string.workout9)
            else if (isSpecialPlatform2()) { //some special platform using a different workout name
                // Special platforms prefer the "_2" variant, e.g. "workout3_2", and use the plain
                // name when that variant is absent.
                val id2 = Utils.getApp().resources.getIdentifier("workout${no}_2", "string", Utils.getApp().packageName)
                if(id2 == 0) Utils.getApp().getString(id) else Utils.getApp().getString(id2)
            }
            else Utils.getApp().getString(id)
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.getApp().getString(R.string.workout9)
        }

    fun isSupportFlagSet() = SelectedModelCode == 1

    fun isGoogleNavigationSupported() = BleCache.mSupportGoogleNavigation == 1

    /**
     * Checks if the given feature code is supported in the current model
     */
    fun isFeatureSupportedForType(code: Int): Boolean {
        // Codes not listed here are unsupported.
        return when (code) {
            12, 19, 21, 28, 29, 30, 33, 51, 63, 81, 84, 86, 89, 96, 97, 98, 100, 101, 109, 223 -> {
                !isB10OrB11()
            }
            50 -> true
            65 -> !isSpecialPlatform2()
            7,9,10,13 -> true
            else -> false
        }
    }

    fun getProtocolVersionCode(): Int {
        // Name and flag checks are exact, case-sensitive matches, which is why both "Edyson 3" and
        // "Edyson3" are listed.
        return when(BleCache.mPrototype) {
            "T78" -> {
                if(BleCache.mBleName == "AceFit" || BleCache.mBleName == "F7") 581015
                else 5
            }
            "F13A" -> {
                if(BleCache.mBleName == "Edyson 3" || BleCache.mBleName == "Edyson3" || BleCache.mBleName == "SENS5") 5101520
                else 5
            }
            "F6" -> {
                if(BleCache.mBleName == "G5 TALK") 101520
                else 5
            }
            "AM05", "AM22" -> {
                if(BleCache.mBleName == "HK85") 510152030
                else 5
            }
            "S2" -> {
                if(BleCache.mFirmwareFlag == "S2_Girl" || BleCache.mFirmwareFlag == "S2_V2") 51015
                else 5
            }
            "F13J" -> 3
            "SMA-10G" -> 0
            "SMA-F13" -> 3
            else -> {
                if(BleCache.mPlatform == "MTK") 8
                else 5
            }
        }
    }

    /**
     * Checks if can send quick reply for sms.
     */
    fun canSendSmsQuickReply(): Boolean {
        return PermissionUtils.getPermissions().contains(android.Manifest.permission.SEND_SMS) && BleCache.mSupportSMSQuickReply == 1
    }

    fun isAdscSupported(): Boolean {
        val ci = getAppConfigInfo()
        // A missing config or flag reads as unsupported; only the exact string "1" enables it.
        return ci?.supAdsc_?.equals("1") ?: false
    }

    fun isTemperatureUnitSettable() = BleCache.mSupportTemperatureUnitSet == 1

    /**
     * This set is kept apart from isFeatureSupportedForType and differs from it, so a code must be
     * added to each separately.
     */
    fun isSpecialFeatureCode(code: Int): Boolean = when(code) {
        12,19,28,29,33,63,81,89,96,97,98,100,101,109,133,134,136,147,148,7,9,10,13,50,70,86 -> true
        else -> false
    }

    val isF9Supported: Boolean get() {
        return false
    }

    fun isJl707Platform(): Boolean {
        return BleCache.mPlatform == "JL707"
    }

    fun isAliPaySupported(): Boolean {
        // A missing device config or custom config returns false early.
        val cci = getDeviceConfigInfo()?.run { customConfig } ?: return false
        return cci.supHardwareAliPay?.equals("1") ?: false
    }

    fun isLegacyLeDevice(): Boolean {
        // When isSparkAiService2 holds, the result is true regardless of the Baidu and exclusion
        // checks below.
        if (isSparkAiService2()) return isSparkAiService2()
        return if(usesBaiduAiService() || isExcludedFromLegacyLe()) false else isSparkAiService()
    }
}
