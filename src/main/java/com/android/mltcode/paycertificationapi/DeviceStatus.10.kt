/*
 * Derives device capability flags from the values BleCache holds for the connected watch:
 * platform, prototype, advertised name, firmware flag, data keys and support fields. Most getters
 * match one of these strings exactly against fixed lists. Others prefer deviceConfigInfo when it
 * is present and fall back to the cache or to helper checks. Each getter recomputes on every read,
 * so results follow whatever BleCache holds at that moment. The companion object holds model name
 * constants and a mutable activeModelIndex that all instances share.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.DeviceOnlineInfo
import com.telnevio.smartv3.util.isChineseLanguage
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

// Model name constants and the checks that decide device support by model, platform, firmware and prototype.
// Members used here that are declared elsewhere in the class:
//   val supDirectAI: String
//   fun isSifliOrJl707Platform(platform: String): Boolean
//   fun hasWatchFaceFeature(): Boolean
//   fun isSifliOrKnownPrototype(): Boolean
//   fun isSingleMember(): Boolean
//   val firmwareUrls: List<String>
//   fun supportsVoiceMaxLength(): Boolean
//   fun isSpecialPlatform2(): Boolean
//   val deviceConfigInfo: DeviceConfigInfo?
//   fun isM3Family(info: BleDeviceInfo? = null): Boolean
class DeviceStatus {
    /**
     * Needs type 10 and at least one of the two platform checks. For example, type 10 on a
     * platform that both checks reject returns false, and any type other than 10 returns false
     * without calling either check.
     */
    fun isDeviceTypeTenSupported(deviceType: Int, platform: String): Boolean =
        deviceType == 10 && (isSpecialPlatform2() || isSifliOrJl707Platform(platform))

    /**
     * Exact, case-sensitive match on the cached Bluetooth name, so a name with different case or a
     * suffix fails.
     */
    val isHkCssDevice: Boolean
        get() = BleCache.mBleName == "HK--CSS"

    val isJieLiPlatform: Boolean
        get() {
            val platform = BleCache.mPlatform
            // Only these three exact platform strings pass; other spellings or letter case return
            // false.
            return platform == "JL" || platform == "JL707" || platform == "JL707Lite"
        }

    /**
     * Reads the shared companion field, so any write to activeModelIndex changes this result for
     * every instance.
     */
    val isDeviceFlagOne: Boolean
        get() = activeModelIndex == 1

    val isAlwaysSupported: Boolean
        get() = true

    /**
     * True if the device reports any one of the three workout keys among its data keys.
     */
    val hasWorkoutData: Boolean
        get() = BleCache.mDataKeys.contains(BleKey.WORKOUT.mKey) || BleCache.mDataKeys.contains(BleKey.WORKOUT2.mKey) || BleCache.mDataKeys.contains(BleKey.WORKOUT3.mKey)

    val isAlwaysFalse: Boolean
        get() = false

    val isKnownPrototype: Boolean
        get() {
            // Checks the prototype first, then the name. For some prototypes the name must appear
            // in a short allow list. For "SMA-F2R" and "F3" the names are a deny list, so any name
            // not listed passes: prototype "F3" with name "F3" gives true, but with "F3_LE" it
            // gives false. Prototypes in the long list pass whatever the name, and any other
            // prototype gives false.
            return when (BleCache.mPrototype) {
                "SMA-F1" -> BleCache.mBleName == "F1" || BleCache.mBleName == "V1"

                "SMA-R4" -> BleCache.mBleName == "OT-R4"
                        || BleCache.mBleName == "R4"
                        || BleCache.mBleName == "d:smart"

                "SMA-R5" -> BleCache.mBleName == "SMA-R5"
                        || BleCache.mBleName == "R6"
                        || BleCache.mBleName == "LONDRA"

                "SMA-F2R" -> BleCache.mBleName != "OT-F2"
                        && BleCache.mBleName != "MERCURY_"
                        && BleCache.mBleName != "GT WATCH PLUS"
                        && BleCache.mBleName != "Redlemon BT"
                        && BleCache.mBleName != "B2"
                        && BleCache.mBleName != "Senturon"
                        && BleCache.mBleName != "KUMI KU1S"
                        && BleCache.mBleName != "SPACEFIT_"
                        && BleCache.mBleName != "SW SPORT"

                "F3" -> BleCache.mBleName != "F3_LE"
                        && BleCache.mBleName != "F3D_LE"
                        && BleCache.mBleName != "M9016_LE"

                "REALTEK_GTM5", "JX621D", "R10Pro", "Explorer", "SMA-V1", "Sport4", "SMA-10G", "SMA-F13",
                "SMA_S03", "A8_Ultra_Pro", "A7", "A8", "B9", "F5", "F6", "F7", "M3", "M4", "M6", "M7",
                "R9", "S2", "S4", "V2", "V3", "V5", "W9", "Y1", "Y2", "Y3", "F11", "F12", "F17", "F2K",
                "FC1", "FC2", "FT5", "K18", "K30", "M4C", "M4S", "M5C", "M6C", "M7C", "R10", "R11", "R16",
                "R3H", "R3Q", "R9J", "T78", "V61", "AM01", "AM05", "AM08", "AM11", "AM22", "AW37", "F13A",
                "F13B", "F13J", "HW01", "NY58", "R11S", "AM01J", "AM02J", "F3-LH", "F2Pro", "R3Pro",
                "SMA-ND08", "SMA-ND09", "SMA-SW01", "SMA-B5CRT", "Match_S1", "SMA_FA_86", "SMA_MC_11",
                "F12Pro" -> true

                else -> false
            }
        }

    val isQcyProtocolSupported: Boolean
        get() {
            // Both conditions are needed: the connector must be bound and the flag must equal
            // exactly 1, so 0, 2 or any other value gives false.
            return BleConnector.isBound() && BleCache.mSupportQcyProtocol == 1
        }

    val supportReceiptCode: Boolean
        get() {
            // Any positive size means supported; zero or a negative size gives false.
            return BleCache.mSupportReceiptCodeSize > 0
        }

    val supportWatchFace2: Boolean
        get() {
            // Without config info this returns false and does not consult any cached flag.
            val info = deviceConfigInfo
            if (info != null) {
                return BooleanIntConverter.intToBoolean(info.supWf)
            }
            return false
        }

    val defaultLevel: Int
        get() {
            BleCache.mPrototype
            return 5
        }

    val platformType: Int
        get() = when (BleCache.mPlatform) {
            "Nordic" -> 1
            "Realtek" -> when (BleCache.mPrototype) {
                "R9", "R10", "REALTEK_GTM5", "F7", "F6", "F5", "Y1", "F3-LH", "Y3", "V2", "T78", "SMA_S03", "R10Pro", "Y2", "F2Pro", "S2", "B9", "F13J", "R11", "V5", "V3", "Match_S1", "F2K", "W9", "R11S", "Explorer", "R3Pro", "NY58", "F12", "F11", "F13A", "AM01", "F2R", "F1", "S4", "R6_PRO_DK", "Sport4" -> 1

                else -> 0
            }

            "JL", "JL707", "JL707Lite" -> 1
            else -> 2
        }

    val isSupportedPlatform: Boolean
        get() = BleCache.mPlatform == "Nordic" || BleCache.mPrototype == "R3Q" || !firmwareUrls.isEmpty()
                || BleCache.mPlatform == "JL"
                || BleCache.mPlatform == "JL707"
                || BleCache.mPlatform == "JL707Lite"
                || BleCache.mPlatform == "SIFLI"

    val supportContactSort: Boolean
        get() {
            return BleCache.mSupportContactSort == 1
        }

    val supportMusic: Boolean
        get() {
            // The config value takes precedence when present; the prototype-based fallback is used
            // only when deviceConfigInfo is null.
            val info = deviceConfigInfo
            if (info != null) {
                return BooleanIntConverter.intToBoolean(info.supportMusic)
            }
            return isSifliOrKnownPrototype()
        }

    val aiAssistantName: String
        get() = when (BleCache.mFirmwareFlag) {
            "BLACK_SHARK_S1_PRO", "BS_S1_PRO_LOCKFACE", "BS_S1_PRO_VC30FS" -> Utils.getApp().getString(R.string.wenxinyiyan)
            "S1_PRO_OVERSEAS" -> Utils.getApp().getString(R.string.chatgpt)
            "BS_S3_PRO", "BS_S3_PRO_CC1165W_ZFB" -> Utils.getApp().getString(R.string.wenxinyiyan)
            // Localized name when the app runs in Chinese, English name otherwise
            "BS_S3_PRO_CC1165W", "S1_LITE_V6" -> {
                val app = Utils.getApp()
                if (isChineseLanguage(app)) Utils.getApp().getString(R.string.wenxinyiyan) else "Ernie Bot"
            }
            "MWC_MW01_HW" -> "ChatGPT"
            "SF04_SEM2023E" -> Utils.getApp().getString(R.string.voice_assistant)
            "S1_PRO_OVERSEAS_V2", "F34_BS_GT3_NEO", "BLACK_SHARK_GT3" -> "SharkGPT"
            else -> "SharkGPT"
        }

    val supportHrvSet: Boolean
        get() {
            return BleCache.mSupportHrvSet == 1
        }

    val isAc05wOrSquareFirmware: Boolean
        get() {
            // Exact match against two firmware flags only.
            val firmwareFlag = BleCache.mFirmwareFlag
            return firmwareFlag == "AC05W_RC10" || firmwareFlag == "SQUARE_RC0"
        }

    val supportBloodPressureCalibration: Boolean
        get() = BleCache.mSupportBloodPressureCalibration == 1

    val onlineDeviceList: List<DeviceOnlineInfo>
        get() {
            // Reads the JSON text stored under "ONLINE_DEVICE_LIST_OBJECT" and converts each array
            // element into a DeviceOnlineInfo, creating a new Gson for each element.
            val sp = SpStore.getMyClientSp()
            return try {
                JsonParser.parseString(sp.getString("ONLINE_DEVICE_LIST_OBJECT")).asJsonArray.map { element ->
                    Gson().fromJson(element, DeviceOnlineInfo::class.java)
                }
            } catch (e: Exception) {
                // Any exception during parsing yields an empty list instead of an error. This
                // covers text that is missing, malformed or not an array, so callers cannot tell a
                // parse failure from a stored empty list.
                emptyList()
            }
        }

    val supportDirectAi: Boolean
        get() {
            // An empty string and "-1" both count as unsupported. Any other text goes to toInt(),
            // which throws NumberFormatException for non-numeric input, and nothing here catches
            // it.
            if (supDirectAI.length == 0 || supDirectAI == "" || supDirectAI == "-1") {
                isSingleMember()
                return false
            }
            return BooleanIntConverter.intToBoolean(supDirectAI.toInt())
        }

    val voiceMaxLength: Int
        get() {
            // The order of the checks matters: a device that passes both checks gets 250, not 50.
            // A device that passes neither check gets 150.
            if (supportsVoiceMaxLength()) {
                return 250
            }
            if (isM3Family()) {
                return 50
            }
            return 150
        }

    val isSupportedModelVariant: Boolean
        get() = when (BleCache.mPrototype) {
            "A8" -> BleCache.mBleName != "IS08" && BleCache.mBleName != "IS10"
            "K18" -> BleCache.mFirmwareFlag != "SmartWatch_AW12_W3_HR3301" && BleCache.mFirmwareFlag != "AW12_W3_FireBoltt"
            "F13B" -> BleCache.mBleName != "GSW-1020"
            else -> true
        }

    val supportWhatsApp: Boolean
        get() = BleCache.mSupportWhatsApp == 1

    val isWatchFaceFeatureEnabled: Boolean
        get() = when (BleCache.mFirmwareFlag) {
            "S1_LITE_OVERSEAS_300", "AIGO_V6H_V8_V51", "AC15K_P1_ON_FIT", "BLACK_SHARK", "BLACK_SHARK_S1_LITE",
            "BLACK_SHARK_NEW_105", "S1_LITE_OVERSEAS", "BLACK_SHARK_NEW", "JL31D_C31_NO_ZFB", "BS_W2406_OVERSEA" -> false

            else -> hasWatchFaceFeature()
        }

    val defaultMaxCount: Int
        get() {
            BleCache.mPrototype
            return 6
        }

    val isRealtekPrototype: Boolean
        get() = when (BleCache.mPrototype) {
            "REALTEK_GTM5", "R10Pro", "Explorer", "Sport4", "R6_PRO_DK", "SMA_S03", "B9", "F1", "F5", "F6", "F7",
            "R9", "S2", "S4", "V2", "V3", "V5", "W9", "Y1", "Y2", "Y3", "F11", "F12", "F2K", "F2R", "R10", "R11",
            "T78", "AM01", "F13A", "F13J", "NY58", "R11S", "F3-LH", "F2Pro", "R3Pro", "Match_S1" -> true

            else -> false
        }

    /**
     * Types 10 and 65 pass only when isSpecialPlatform2 is false; the fixed list always passes,
     * and any other type fails. So for type 10 with isSpecialPlatform2 true, this returns false
     * while isDeviceTypeTenSupported returns true.
     */
    fun isTypeSupported(type: Int): Boolean = when (type) {
        10 -> !isSpecialPlatform2()
        16, 18, 33, 49, 68, 89, 97, 102, 109, 133, 134, 136, 147, 148, 223 -> true
        65 -> !isSpecialPlatform2()
        else -> false
    }

    companion object {
        const val GARETT_V10_MODEL = "GARETT_V10"
        const val M7_LE_MODEL = "M7_LE"
        const val ZEST_FIT_MODEL = "ZEST FIT"
        const val NEO_MODEL = "Neo"
        const val R2_LE_MODEL = "R2_LE"
        const val IML_MODEL = "IML"
        const val AM02S_MODEL = "AM02S"
        const val M3_MODEL = "M3"
        const val URBAN3_PRO_MODEL = "Urban3 pro"
        const val AMAZON_MODEL = "Amazon"
        const val PB_Z5_MODEL = "PB Z5"
        const val URBAN_4X_MODEL = "Urban 4X"
        const val MK09_MODEL = "MK09"
        const val M9016_LE_MODEL = "M9016_LE"
        const val URBAN_8X_MODEL = "Urban 8X"
        const val F13A_MODEL = "F13A"
        const val GRC_MAXX_MODEL = "GRC_MAXX"
        const val MAREA_31_MODEL = "MAREA 31"
        const val SECTOR_S01_MODEL = "SECTOR S-01"
        const val EXK_VIP_MODEL = "Exk Vip"
        const val HS2000_MODEL = "HS2000"
        const val BSW013_MODEL = "BSW013"
        const val PARIGI_BLE_NAME = "PARIGI"
        const val R7_MODEL = "R7"
        const val VIDIVE_SW1603_MODEL = "VIDIVE-SW1603"
        const val R3_PRO_MODEL = "R3 Pro"
        const val ALT_GOAT_PHONE_MODEL = "alt GOAT_ Phone"
        const val W01_MODEL = "W-01"
        const val SW700_MODEL = "SW-700"
        const val G16_MODEL = "G16"
        const val MILANO_MODEL = "MILANO"
        const val F13B_MODEL = "F13B"
        const val T78_MODEL = "T78"
        const val B2_MODEL = "B2"
        const val ALTSWAT2BLK_MODEL = "ALTSWAT2BLK"
        const val GIZFT_910_PRO_MODEL = "GIZFT 910 PRO"
        const val MERCURY_MODEL = "MERCURY_"
        const val KUMI_KU1PRO_MODEL = "KUMI KU1PRO"
        const val MC_GPSWATCH_LE_MODEL = "MC-GPSWATCH_LE"

        /**
         * Starts at 0, so isDeviceFlagOne stays false until some code sets the index to exactly 1.
         */
        @JvmField
        var activeModelIndex = 0
    }
}
