/*
 * Answers capability questions about the connected watch by reading the shared BleCache fields:
 * name, platform, firmware flag, prototype and the int support flags. It turns them into booleans,
 * numbers, resource ids or strings. Most getters are recomputed on every read, so they follow
 * whatever BleCache holds at that moment. Only the two lazy name lists are built once and kept.
 * The one writable field is modeValue, which setStoredValue sets. Several getters call other
 * DeviceStatus helpers such as isRn01, isBc01Prototype or isNoDisturbSupported, so one answer can
 * depend on another.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * A singleton object, so callers read these checks without creating an instance, and every member
 * sees the same BleCache state.
 */
object DeviceStatus {
    /**
     * Advertised Bluetooth names used for exact string comparison. Entries that differ only by a
     * space, case or underscore suffix are separate values.
     */
    const val BLE_NAME_ARMODD_SIL3GPS = "ARMODD Sil3GPS"
    const val BLE_NAME_KUBE = "KUBE"
    const val BLE_NAME_F3D_LE = "F3D_LE"
    const val BLE_NAME_CGWATCH_CLASSIC = "CGWatch Classic"
    const val BLE_NAME_EDYSON = "Edyson"
    const val BLE_NAME_EDYSON3 = "Edyson3"
    const val BLE_NAME_F3B = "F3B"
    const val BLE_NAME_EDYSON_3 = "Edyson 3"
    const val BLE_NAME_CAPRI = "Capri"
    const val BLE_NAME_P8_PRO_LE = "P8 Pro_LE"
    const val BLE_NAME_F6 = "F6"
    const val BLE_NAME_FXR_2 = "FXR 2"
    const val BLE_NAME_IGNITE_S2 = "IGNITE-S2"
    const val BLE_NAME_URBAN_6X = "Urban 6X"
    const val BLE_NAME_M5C_GPS_WATCH = "M5C-GPS WATCH"
    const val BLE_NAME_FW53 = "FW53"
    const val BLE_NAME_T88_PRO_LE = "T88 Pro_LE"
    const val BLE_NAME_KRONOS_X4 = "Kronos X4"
    const val BLE_NAME_F5 = "F5"
    const val BLE_NAME_HK_CSS = "HK--CSS"
    const val BLE_NAME_GRC_LIVE = "GRC_LIVE"
    const val BLE_NAME_F2K = "F2K"
    const val BLE_NAME_MANCITY = "ManCity"
    const val BLE_NAME_UBON_SW_81 = "UBON SW 81"
    const val BLE_NAME_ZEST_FIT = "ZEST FIT"
    const val BLE_NAME_B9 = "B9"
    const val BLE_NAME_SBT_2 = "SBT-2"
    const val BLE_NAME_AFWG0721 = "AFWG0721"
    const val BLE_NAME_MICHELIN_LE = "Michelin_LE"
    const val BLE_NAME_F10 = "F10"
    const val BLE_NAME_FITSHOT_CURL = "FitShot Curl"
    const val BLE_NAME_LG19T = "LG19T"
    const val BLE_NAME_AEROSMART_R = "Aerosmart R"
    const val BLE_NAME_X_AGE_CLICK = "X-AGE CLICK"
    const val BLE_NAME_R11 = "R11"
    const val BLE_NAME_B9C = "B9C"
    const val BLE_NAME_R5 = "R5"
    const val BLE_NAME_RC08 = "RC08"
    const val BLE_NAME_L8_LE = "L8_LE"
    const val BLE_NAME_X83 = "X83"
    const val BLE_NAME_F3_LE = "F3_LE"
    const val BLE_NAME_M9016_PRO = "M9016 Pro"
    const val BLE_NAME_ERAONE = "EraOne"
    const val BLE_NAME_M9014 = "M9014"
    const val BLE_NAME_D_SMART = "d:smart"
    const val BLE_NAME_JETE_AM1 = "JETE-AM1"
    const val BLE_NAME_QUID_PLUS = "QUID Plus"
    const val BLE_NAME_PRIMIA = "PRIMIA_"
    const val BLE_NAME_ZEWA_AT3 = "Zewa AT3"
    const val BLE_NAME_G3 = "G3"
    const val BLE_NAME_T80_LE = "T80_LE"
    const val BLE_NAME_R8 = "R8"
    const val BLE_NAME_KU1_PRO = "KU1 Pro"
    const val BLE_NAME_I_WATCH_SPORT = "i-Watch Sport"
    const val BLE_NAME_L9_LE = "L9_LE"
    const val BLE_NAME_R9J = "R9J"
    const val BLE_NAME_OMT_E_JOY_SE = "OMT E-Joy SE"
    const val BLE_NAME_KRONOS_ULTIMATE = "KRONOS ULTIMATE"
    const val BLE_NAME_M5_LE = "M5_LE"
    const val BLE_NAME_HK4 = "HK4"
    const val BLE_NAME_S2_LE = "S2_LE"
    const val BLE_NAME_AMAZON = "Amazon"
    const val BLE_NAME_FW37 = "FW37"

    /**
     * Starts at 0 and changes only through setStoredValue.
     */
    var modeValue: Int = 0

    /**
     * Built on the first read of value, or of nameListB, and reused after that. Kotlin's default
     * lazy is synchronized, so concurrent first reads build one list. The ArrayList is mutable and
     * shared, so any caller's edits are visible to every later reader.
     */
    val lazyNameListB: Lazy<ArrayList<String>> =
        lazy { getKnownDeviceNames() }
    val lazyNameListA: Lazy<ArrayList<String>> =
        lazy { getSecondaryDeviceNames() }

    val nameListA: ArrayList<String>
        get() {
            // Forces the lazy list and returns the same instance on every read.
            return lazyNameListA.value
        }

    val supportsSportData: Boolean
        get() {
            // Support flags are ints reported by the device. Only exactly 1 counts as supported,
            // so 0, 2 or any other value gives false. The other support getters follow the same
            // rule.
            return BleCache.mSupportDeviceSportData == 1
        }

    val isNotExcludedModel: Boolean
        get() {
            val bleCache = BleCache
            // Excludes one name per platform. On JL only HK85 gives false. On any other platform
            // only R1502 gives false, so an R1502 on JL still gives true.
            return if (bleCache.mPlatform == "JL") {
                bleCache.mBleName != "HK85"
            } else {
                bleCache.mBleName != "R1502"
            }
        }

    val isLegacyBleNameDevice: Boolean
        get() {
            BleCache.mBleName
            return false
        }

    val prototypeFeatureLevel: Int
        get() {
            BleCache.mPrototype
            return 9
        }


    val supportsWorldClock: Boolean
        get() {
            return BleCache.mSupportWorldClock == 1
        }

    /**
     * Delegates entirely to supportsVoice, so the two always agree.
     */
    fun isSpecialModel(): Boolean = supportsVoice()


    /**
     * Case-sensitive substring test, so a name with either marker anywhere in it, with any prefix
     * or suffix, counts.
     */
    fun isAiNoteDevice(name: String): Boolean = name.contains("BK_AI_Note") || name.contains("AuraNote-N1")

    val hasNoF6Feature: Boolean
        get() = false

    val isNotNy58Prototype: Boolean
        get() = BleCache.mPrototype != "NY58"

    val receiptCodeSize: Int
        get() {
            // Returned as the device reported it, with no range check.
            return BleCache.mSupportReceiptCodeSize
        }

    val supportsJlTransport: Boolean
        get() {
            return BleCache.mSupportJLTransport == 1
        }


    val isPowerSaveModeOn: Boolean
        get() {
            // Reads a stored key rather than a support field, and only the value 1 means power
            // save is on.
            return BleCache.getInt(BleKey.POWER_SAVE_MODE) == 1
        }


    val supportsNotSaveAppSport: Boolean
        get() {
            return BleCache.mSupportNotSaveAPPSport == 1
        }

    val isAc15kP1OnFit: Boolean
        get() {
            // Exact match only. This flag is absent from isSpecialFirmware's list, so that check
            // is false whenever this one is true.
            return BleCache.mFirmwareFlag == "AC15K_P1_ON_FIT"
        }

    val isSpecialFirmware: Boolean
        get() {
            val isSpecialFirmware = when (BleCache.mFirmwareFlag) {
                "AC15K_P1", "AC15K_P2", "AC15K_P2_AM30", "AC15K_P5_AM32",
                "AC15K_P5_SW_S5GT_PRO", "AC15K_P5_SmartX_IW11pro",
                "AC15K_P4_Kronos_Ultra", "AC15K_P1_Kronos_Odyssey" -> true
                else -> false
            }
            return isSpecialFirmware
        }

    val shouldShowAllDaySleep: Boolean
        get() {
            // If the stored preference is true, the || short-circuits and isSpecialMonitorDevice
            // is not called.
            return SpStore.userSp.getBoolean("IS_SHOW_ALLDAYSLEEP", false) ||
                DeviceStatus.isSpecialMonitorDevice()
        }

    val supportsGoMoreSet: Boolean
        get() {
            return BleCache.mSupportGoMoreSet == 1
        }

    val isSpecialNameDevice: Boolean
        get() {
            val bleCache = BleCache
            // Decides in three stages. Listed names are true outright. The generic name "Smart
            // Watch" is true only with one of three firmware flags. Any other name falls back to
            // isNoDisturbSupported. A "Smart Watch" with another flag gets false without that
            // fallback.
            return when (bleCache.mBleName) {
                "ENFIT PRO", "AWEI Watch",
                "A8 Plus", "L1", "L2", "AM02S", "R4",
                "OT-F2", "OT-R3", "OT-R4", "OT-RL", "VIDIVE-SW1603",
                "VIDVIE-SW1603", "Trail Force Watch", "TCRD_TBW1", "RIZTO R11" -> true
                "Smart Watch" -> {
                    when (bleCache.mFirmwareFlag) {
                        "SmartWatch_lc302", "SmartWatch_LC201_64M",
                        "SmartWatch_LC201_64M_NOCALL" -> true
                        else -> false
                    }
                }
                else -> DeviceStatus.isNoDisturbSupported()
            }
        }

    val supportsOfflineMap: Boolean
        get() {
            // The binding check comes first. While BleConnector reports no binding the result is
            // false, even if the cached flag is 1.
            return BleConnector.isBound() && BleCache.mSupportOfflineMap == 1
        }

    val supportsDateFormatSet: Boolean
        get() {
            return BleCache.mSupportDateFormatSet == 1
        }

    val isKumiFirmware: Boolean
        get() {
            // Membership test over four exact firmware flags.
            return when (BleCache.mFirmwareFlag) {
                "GW6_NEWMINE", "KUMI_DeepSeek", "KUMI_KU7_Plus_V1", "KUMI_KU7_Plus" -> true
                else -> false
            }
        }



    val hasWatchFaceFeature: Boolean
        get() {
            val bleCache = BleCache
            val watchFaceType = bleCache.mWatchFaceType
            // Watch face types 2, 3, 6 and 7 skip this block and return true.
            if (watchFaceType != 2 && watchFaceType != 3 && watchFaceType != 6 &&
                watchFaceType != 7) {
                // Type 99 is decided only by whether the prototype is in this list. Every other
                // type falls through to the range check below.
                if (watchFaceType == 99) {
                    return when (bleCache.mPrototype) {
                        "A7", "A8", "AC05E_S1838B", "A8_Ultra_Pro",
                        "A9mini", "AM11",
                        "AM01", "AM01J", "AM02J", "AM05", "AM08",
                        "AM22",
                        "AM23Pro", "AM25", "AM36", "AW37",
                        "B9", "B9C_JL",
                        "C31", "F1", "F12", "F12Pro",
                        "F13A", "F13B", "F17", "F2K", "F2R",
                        "F35", "F36", "F36Pro",
                        "FC1", "FC2", "FT5", "HW01",
                        "JX621D", "K10",
                        "K18", "NY58", "R1386", "R16",
                        "S2", "S4", "SF15GUC",
                        "UB6Mini", "UB6Pro",
                        "V2", "V61", "W9", "WS001" -> true
                        else -> false
                    }

                }
                when (watchFaceType) {
                    // Types 9 to 13 and 15 to 21 continue to true. Any other type returns false;
                    // for example, 14 is not in the first set, is not 99 and is missing here, so
                    // it gives false.
                    9, 10, 11, 12, 13, 15, 16, 17, 18, 19, 20, 21 -> { }
                    else -> return false
                }
            }
            return true
        }

    val supportsNetwork: Boolean
        get() {
            return BleCache.mSupportNetwork == 1
        }

    val supportsSyncAgpsInBackground: Boolean
        get() {
            return BleCache.mSupportSyncAGPSInBackground == 1
        }

    val isWhitelistedBleName: Boolean
        get() {
            // Whole-name matching, so names ending in an underscore match only an advertised name
            // that ends exactly there.
            return when (BleCache.mBleName) {
                "Spark Watch V1", "TX_WA9V1_",
                "TRXF-002", "TICK-R1A", "SPECTRE AMO",
                "Urban 2X", "Monster ET1",
                "R9", "CONEKT Race 1i", "F13S", "M9030", "MERCURY_",
                "PRIMIA_", "PW13", "R10 Pro", "Kronos X2",
                "SPACEFIT_", "BSW013" -> true
                else -> false
            }
        }

    val isNotAceFit: Boolean
        get() {
            return BleCache.mBleName != "AceFit"
        }

    val hasGb1Feature: Boolean
        get() {
            BleCache.mPrototype == "GB1"
            return false
        }

    val supportsLoveTap: Boolean
        get() {
            return BleCache.mSupportLoveTap == 1
        }

    val ragFlow: String
        get() {
            // Maps a firmware flag to a service name. Any unlisted flag gives an empty string.
            return when (BleCache.mFirmwareFlag) {
                "F34_WSQ_GT", "AM05_AURAFIT" -> "openAIService"
                "KW17_WSQ_GR", "WSQ_GR_1" -> "ChatGpt"
                else -> ""
            }
        }

    val isNotBlockedFirmware: Boolean
        get() {
            // Deny list: the five listed flags give false and every other flag gives true.
            return when (BleCache.mFirmwareFlag) {
                "BS_GS3_OS_GM_LITE", "BS_GS3_KR_GM_LITE", "AC23H_W2410A",
                "BS_W2406", "BS_W2406_OVERSEA" -> false
                else -> true
            }
        }

    val isSupRideCodeEnabled: Boolean
        get() {
            // If the config info or customConfig is null, the call chain yields null, and null ==
            // "1" is false. Only the exact string "1" enables the feature.
            return DeviceStatus.getDeviceConfigInfo()?.customConfig?.supRideCode == "1"
        }

    val isNotOtOrSpecialBleName: Boolean
        get() {
            // Evaluated left to right, so isBc01Prototype runs only when the name is neither OT-F2
            // nor OT-R3.
            return BleCache.mBleName != "OT-F2" && BleCache.mBleName != "OT-R3" &&
                !DeviceStatus.isBc01Prototype()
        }

    val isJl04OrG6Firmware: Boolean
        get() {
            val firmwareFlag: String = BleCache.mFirmwareFlag
            return firmwareFlag == "JL04_G6_JETE_V3" || firmwareFlag == "G6_NEW_CF2_V2"
        }

    val notFw37Flag: Int
        get() = if (!DeviceStatus.isRn01()) 1 else 0

    val supportsDoubleScreen: Boolean
        get() {
            return BleCache.mSupportDoubleScreen == 1
        }

    fun getDeviceImageResIds(deviceInfo: BleDeviceInfo): Pair<Int, Int> {
        val bleName: String? = deviceInfo.mBleName
        // Exact match on a nullable name. Null or any name other than X6 or X5L gets the x3
        // images, so a pair is always returned.
        return if (bleName == "X6") {
            Pair(R.drawable.x6_1, R.drawable.x6_2)
        } else if (bleName == "X5L") {
            Pair(R.drawable.x5l_1, R.drawable.x5l_2)
        } else {
            Pair(R.drawable.x3_1, R.drawable.x3_2)
        }
    }

    val supportsWearWay: Boolean
        get() {
            return BleCache.mSupportWearWay == 1
        }

    val nameListB: ArrayList<String>
        get() {
            return lazyNameListB.value
        }

    val isKu7Device: Boolean
        get() {
            val bleCache = BleCache
            // Both the name and the firmware flag must match. The same name with other firmware
            // gives false.
            return bleCache.mBleName == "KUMI KU7" &&
                bleCache.mFirmwareFlag == "JL14_AM08_AM10A_V12_KUMI_KU7"
        }

    val isNotK10Argom: Boolean
        get() {
            return BleCache.mFirmwareFlag != "K10_Argom"
        }

    fun adjustForAf28(sportMode: Int): Int {
        val bleCache = BleCache
        // Replaces the given mode with 4 only for this name and firmware pair. Elsewhere the input
        // comes back unchanged, so 2 stays 2.
        return if (bleCache.mBleName == "AF28" &&
            bleCache.mFirmwareFlag == "AM28_AF28") {
            4
        } else {
            sportMode
        }
    }

    val delaySeconds: Int
        get() {
            val bleCache = BleCache
            // The platform check comes first, so a SIFLI device gets 30 whatever its name.
            // Otherwise the four listed names and C80 get 30 and every other name gets 20.
            if (bleCache.mPlatform == "SIFLI") {
                return 30
            }
            when (bleCache.mBleName) {
                "Black Shark GSX", "Black Shark S1",
                "Black Shark S1 Classic", "R1502" -> return 30
                "C80" -> {
                    return 30
                }
                else -> return 20
            }
        }

    val supportsWalkAndBike: Boolean
        get() {
            return BleCache.mSupportWalkAndBike == 1
        }

    val hasMatchRecord2: Boolean
        get() {
            // True when the device's reported data keys include MATCH_RECORD2's key.
            return BleCache.mDataKeys.contains(BleKey.MATCH_RECORD2.mKey)
        }

    val hasValidClassicAddress: Boolean
        get() {
            val bleCache = BleCache
            // Rejects an empty address and the two placeholder addresses listed below.
            return bleCache.mClassicAddress.length > 0 &&
                bleCache.mClassicAddress != "FF:FF:FF:FF:FF:FF" &&
                bleCache.mClassicAddress != "00:00:00:00:00:00"
        }

    val mtkPlatformCode: Int
        get() {
            // Returns 5 for the MTK platform and 0 for any other.
            return if (BleCache.mPlatform == "MTK") 5 else 0
        }

    val supportsBloodOxygenSet: Boolean
        get() {
            return BleCache.mSupportBloodOxyGenSet == 1
        }

    val shockStringResId: Int
        get() {
            // Picks the string resource by platform: SIFLI gets notification_shock and every other
            // platform gets shock.
            return if (BleCache.mPlatform == "SIFLI") {
                R.string.notification_shock
            } else {
                R.string.shock
            }
        }

    val reminderIntervalMinutes: Int
        get() {
            // Checked in order: isRn01 first, then the name CA19. Both give 60, and everything
            // else gives 30.
            return when {
                DeviceStatus.isRn01() -> 60
                BleCache.mBleName == "CA19" -> 60
                else -> 30
            }
        }

    val isC80Firmware: Boolean
        get() {
            return BleCache.mFirmwareFlag == "G6_C80"
        }

    fun setStoredValue(value: Int) {
        modeValue = value
    }


    val featureNameSet: Set<String>
        get() {
            // Returns the shared set itself, so callers must not rely on getting a separate copy.
            return DeviceStatus.PREFIX_SET_SUPPORTED
        }

    val supportsWeather2: Boolean
        get() {
            return BleCache.mSupportWeather2 == 1
        }

    val isFeatureDisabled2: Boolean
        get() {
            return false
        }

    val supportsSleepSet: Boolean
        get() {
            return BleCache.mSupportSleepSet == 1
        }

    val isFw37OrS2Le: Boolean
        get() {
            // True when either helper matches. isBc01Prototype is skipped when isRn01 is already
            // true.
            return DeviceStatus.isRn01() || DeviceStatus.isBc01Prototype()
        }
}
