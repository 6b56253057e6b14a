package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * Apart from lazyPt1Models, every check reads BleCache at call time, so results follow the
 * currently cached device.
 */
object DeviceStatus {
    const val BLE_NAME_OT_F2: String = "OT-F2"
    const val BLE_NAME_HM: String = "HiMate"
    const val BLE_NAME_M7_LE: String = "M7_LE"
    const val BLE_NAME_IS08: String = "IS08"
    const val BLE_NAME_POLS11: String = "Polartec POLS11"
    const val BLE_NAME_CB_ORBIT: String = "CB-ORBIT"
    const val AT803T_MODEL: String = "AT803T"
    const val BLE_NAME_L2: String = "L2"
    const val Am01Model: String = "AM01"
    const val BLE_NAME_HUFIT3_LE: String = "HUFit3_LE"
    const val BLE_NAME_GRAVITY_2: String = "SEEKEN GRAVITY 2"
    const val BLE_NAME_KUBE: String = "KUBE"
    const val BLE_NAME_R6: String = "R6"
    const val BLE_NAME_R3H: String = "R3H"
    const val BLE_NAME_F13: String = "F13"
    const val BLE_NAME_CB_ATLAS: String = "CB-ATLAS"
    const val BLE_NAME_R10_PRO: String = "R10 Pro"
    const val BLE_NAME_ZEST_PRO: String = "ZEST PRO"
    const val BLE_NAME_GX_2: String = "GX-2"
    const val BLE_NAME_FR11: String = "JETE-FR11"
    const val BLE_NAME_86: String = "86"
    const val BLE_NAME_M9019G: String = "M9019G"
    const val BLE_NAME_IK_W55: String = "IK-W55"
    const val Awsf6Model: String = "AWSF6"
    const val BLE_NAME_OPTIMA: String = "OPTIMA"
    const val BLE_NAME_RL_BT_LE: String = "Redlemon BT_LE"
    const val BLE_NAME_TCRD_TGW1_LE: String = "TCRD_TGW1_LE"
    const val BLE_NAME_SF_LITE: String = "SF Lite"
    const val BLE_NAME_TRAIL_FORCE_WATCH: String = "Trail Force Watch"
    const val BLE_NAME_ST: String = "Senturon"
    const val BLE_NAME_HW22_PRO_LE: String = "HW22 Pro_LE"
    const val BLE_NAME_HK_CSS: String = "HK--CSS"
    const val M3_MODEL: String = "M3"
    const val BLE_NAME_AZ: String = "Amazon"
    const val bleNameFw37: String = "FW37"
    const val BLE_NAME_NY58: String = "NY58"
    const val B2_MODEL: String = "B2"
    const val BLE_NAME_F6_PRO: String = "F6 Pro"
    @JvmField
    val lazyPt1Models: kotlin.Lazy<ArrayList<String>> = lazy { getRecommendedDeviceNames() }
    @JvmField
    var altConfigFlag: Int = 1
    fun isSifliOrJl707Platform(platform: String): Boolean {
        return platform == "SIFLI" || platform == "JL707"
    }
    fun needsFirmwareFlagCheck(): Boolean {
        val flag = BleCache.mFirmwareFlag
        return isJlB10Firmware()
    }
    fun isType116(type: Int): Boolean {
        return type == 116
    }
    fun getScheduleMaxOrDefault(): Int {
        val info = getDeviceConfigInfo()
        // getPrototypeLevel is used when config info is null or its scheduleMax is null.
        return info?.scheduleMax ?: getPrototypeLevel()
    }
    fun isSpecialBleModel(): Boolean {
        // Pure OR of exact, case-sensitive matches on BLE name or prototype, so the order of terms
        // does not matter. A few terms carry exclusions, e.g. prototype "F6" counts unless the
        // name is "YH04" or the firmware flag is "SmartWatch_LC201_64M_NOCALL".
        return BleCache.run {
            (mBleName == "F3R") || (mBleName == "KUMI KU1PRO") || (mBleName == "IGNITE-S2") || (mBleName == "R7") ||
                (mBleName == "G26") || (mBleName == (BLE_NAME_CB_ORBIT)) || (mBleName == "MK09") || (mBleName == "TIME") ||
                (mBleName == "M WATCH") || (mBleName == "R10") || (mBleName == "SECTOR S-01") || (mBleName == "L1") ||
                (mBleName == "DUBAI") ||
                (mPrototype == "F6" && mBleName != "YH04" && mFirmwareFlag != "SmartWatch_LC201_64M_NOCALL") ||
                (mBleName == "R9") || (mBleName == "PRIMIA_") || (mBleName == "F13S") || (mPrototype == "T78") ||
                (mBleName == "LG19T") || (mBleName == "ACTIVE 1") || (mBleName == "HUFit2") || (mBleName == "PA89") ||
                (mBleName == "R7J") || (mBleName == "Fitme Spectre") || (mBleName == "FIT GO R1") ||
                (mBleName == "SPORTY 1") || (mBleName == "NoiseFit Buzz") || (mBleName == "AWSR10") ||
                (mBleName == "Y1") || (mBleName == "Exk Vip") || (mPrototype == "V2") || (mBleName == "Y3") ||
                (mBleName == "R10 Pro") || (mBleName == "BSW013") || (mBleName == "SW37_LE") || (mPrototype == "R11") ||
                (mPrototype == "R11S") || (mPrototype == "V5") || (mPrototype == "V3") ||
                (mBleName == "d:smart" && mPrototype == "SMA-R7") || (mBleName == "R15") ||
                (mBleName == "UP! Smart Active") || (mBleName == "MS-GPSWATCH_LE") || (mBleName == "SECTOR S-03 PRO") ||
                (mBleName == "KUBE Pro") || (mBleName == "HS2000") || (mBleName == "M7_LE") ||
                (mBleName == "Smart Watch" && mFirmwareFlag != "SmartWatch_LC201_64M_NOCALL") ||
                (mBleName == "ZEST FIT") || (mBleName == "Seeken Gravity") || (mBleName == "EraOne") ||
                (mBleName == "PW13") || (mBleName == "FXR 2") || (mPrototype == "F12") || (mBleName == "M9030") ||
                (mPrototype == "R9J") || (mBleName == "SPECTRE AMO") || (mBleName == "CB-ATLAS") ||
                (mBleName == "TRXF-002") || (mPrototype == "F13A") || (mBleName == BLE_NAME_GX_2) || (mBleName == "G3") ||
                (mPrototype == "F13B" && mBleName != "HS2001" && mBleName != "AUKEY LS02 PRO" && mBleName != "F24" &&
                    mFirmwareFlag != "JL08_F27" && mBleName != "MAREA 33") ||
                (mPrototype == "A8" && mBleName != "Motive 5 Pro") || (mPrototype == "AM01") ||
                (mBleName == "TICK-R1A") || (mPrototype == "A7") || (mPrototype == "AM01J") || (mPrototype == "AM02J") ||
                (mPrototype == "F17") || (mBleName == "Spark Watch V1") || (mBleName == "GT5") ||
                (mPrototype == "HW01") || (mPrototype == "F12Pro") || (mPrototype == "K18") || (mPrototype == "AM05") ||
                (mPrototype == "K30") || (mPrototype == "AM22") || (mPrototype == "FC1") || (mPrototype == "FC2") ||
                (mBleName == "ManCity") || (mPrototype == "FT5") || (mPrototype == "R16") ||
                (mBleName == "The Outdoor Watch") || (mBleName == "Outdoor Watch") || (mBleName == "i-Watch Classic") ||
                (mBleName == "CGWatch Classic") || (mBleName == "CGWatch Round") || (mBleName == "GARETT_V10") ||
                (mPrototype == "A8_Ultra_Pro") || (mBleName == "G4") || (mPrototype == "AM08") ||
                (mPrototype == "JX621D") || (mBleName == "M-Watch C") || (mBleName == "Trail Force Watch") ||
                (mPrototype == "V61") || (mPrototype == "AM11") || (mPrototype == "AW37") || (mPrototype == "B9")
        }
    }
    fun isFirmwareInList(): Boolean {
        val firmware = BleCache.mFirmwareFlag
        return getCachedList().contains(firmware)
    }
    fun isFallDetectionSupported(): Boolean {
        val info = getDeviceConfigInfo()
        val support = info?.customConfig?.supFallDetection
        // Only the exact string "1" enables fall detection. Missing config info or a missing flag
        // yields false.
        return if (support != null) {
            support == "1"
        } else {
            false
        }
    }
    fun isBsW2406Firmware(): Boolean {
        val firmware = BleCache.mFirmwareFlag
        return firmware == "BS_W2406_OVERSEA" || firmware == "BS_W2406"
    }
    fun isWashSetSupported(): Boolean {
        return BleCache.mSupportWashSet == 1
    }
    fun isSpecialMonitorDevice(): Boolean {
        return supportsGoMoreSet() || supportsShsyAlgorithm()
    }
    fun isHeartRateMonitoringEnabled(): Boolean {
        val info = getDeviceConfigInfo()
        // When config info exists, its switch decides and hasExcludedBleName is not consulted. The
        // fallback applies only when getDeviceConfigInfo returns null.
        return if (info != null) {
            SwitchUtils.isOn(info.defHeartRateMonitoringSwitch)
        } else {
            hasExcludedBleName()
        }
    }
    fun getWorkoutList(): ArrayList<String> {
        return lazyPt1Models.value
    }
    fun getGuideWarmTipResId(): Int {
        return if (isRn01()) {
            R.string.guide_warm_tip_2
        } else {
            R.string.guide_warm_tip
        }
    }
    fun isFirmwareNotExcluded(): Boolean {
        val firmware = BleCache.mFirmwareFlag
        return firmware != "CA19" && firmware != "AC05W_RC10"
    }
    fun isBloodGlucoseSupported(): Boolean {
        return BleCache.mSupportMeasurementBloodGlucose == 1
    }
    fun isAlwaysAllowed(): Boolean {
        return true
    }
    fun isR6ProFirmwareValid(): Boolean {
        // Names other than "R6 Pro" always pass. "R6 Pro" passes only with that exact firmware
        // flag.
        return if (BleCache.mBleName == "R6 Pro") {
            BleCache.mFirmwareFlag == "R8_r6_pro_EBOHR"
        } else {
            true
        }
    }
    fun enableStreamLogForHw01() {
        // Only HW01 changes the flag here. Other prototypes leave BleConnector.disableStreamLog as
        // it was, and nothing here sets it back.
        if (BleCache.mPrototype == "HW01") {
            BleConnector.disableStreamLog = false
        }
    }
    fun isAdTestModeEnabled(): Boolean {
        // Reads the developer preferences. It is false when the key has never been written.
        return SpHelper.getDeveloperSp().getBoolean("IS_SHOW_AD_TEST_MODE", false)
    }
    fun getWatchFaceTypeForName(): Int {
        // Only "F13" and "F13S" are remapped: reported type 10 becomes 19 or 20 respectively.
        // Every other name and type passes through unchanged.
        return when (BleCache.mBleName) {
            "F13" -> if (BleCache.mWatchFaceType == 10) 19 else BleCache.mWatchFaceType
            "F13S" -> if (BleCache.mWatchFaceType == 10) 20 else BleCache.mWatchFaceType
            else -> BleCache.mWatchFaceType
        }
    }
    fun isGameControlSupported(): Boolean {
        return BleCache.mSupportGameControl == 1
    }
    fun isAlwaysEnabled(): Boolean {
        return true
    }
    fun isModeFlagSet(): Boolean {
        return altConfigFlag == 1
    }
    fun isAlwaysOn(): Boolean {
        return true
    }
    fun checkM3Compatibility(): Boolean {
        val prototype = BleCache.mPrototype
        return isBleDeviceSupported()
    }
    fun getDefaultValue(): Int {
        val name = BleCache.mBleName
        return 0
    }
    fun isSupportedPrototype(): Boolean {
        return run {
            val prototype = BleCache.mPrototype
            // Prototypes not listed are supported. "SMA-R5" is rejected only for the listed BLE
            // names. "R6_PRO_DK", "GB1" and "SMA-GTM5" are always rejected.
            when (prototype) {
                "SMA-R5" -> !(BleCache.mBleName == "R6") && BleCache.mBleName != "R6 Pro" && BleCache.mBleName != "KUMI K17" && BleCache.mBleName != "M9015" && BleCache.mBleName != "R8" && BleCache.mBleName != "OT-RL" && BleCache.mBleName != "TYME JEWL" && BleCache.mBleName != "SB-305" && BleCache.mBleName != "AMPM-216"
                "R6_PRO_DK" -> false
                "F7" -> BleCache.mBleName != "eDiary Watch 1"
                "GB1" -> false
                "K18" -> BleCache.mFirmwareFlag != "CY30_WATCH3_V4_PRO"
                "SMA-GTM5" -> false
                else -> true
            }
        }
    }
    // Dial preview layout by watch face type; type 99 is resolved per prototype.
    fun getDialBackgroundLayout(): Int {
        return when (BleCache.mWatchFaceType) {
            3 -> R.layout.pop_dial_bg_3
            6 -> R.layout.pop_dial_bg_6
            10 -> R.layout.pop_dial_bg_10
            // Types 19, 20 and 21 share the type 10 layout.
            19, 20, 21 -> R.layout.pop_dial_bg_10
            // For type 99 the prototype decides. An unlisted prototype gets pop_dial_bg_2, the
            // same as an unlisted face type.
            99 -> {
                when (BleCache.mPrototype) {
                    "UB6Pro" -> R.layout.pop_dial_bg_10
                    "A9mini" -> R.layout.pop_dial_bg_10
                    "V2" -> R.layout.pop_dial_bg_10
                    "AM01J" -> R.layout.pop_dial_bg_10
                    "AM02J" -> R.layout.pop_dial_bg_10
                    "AM01" -> R.layout.pop_dial_bg_10
                    "JX621D" -> R.layout.pop_dial_bg_10
                    "AM08" -> R.layout.pop_dial_bg_10
                    "F12" -> R.layout.pop_dial_bg_10
                    "F13A" -> R.layout.pop_dial_bg_10
                    "F13B" -> R.layout.pop_dial_bg_10
                    "A8_Ultra_Pro" -> R.layout.pop_dial_bg_10
                    "A7" -> R.layout.pop_dial_bg_10
                    "A8" -> R.layout.pop_dial_bg_10
                    "F36Pro" -> R.layout.pop_dial_bg_10
                    "UB6Mini" -> R.layout.pop_dial_bg_10
                    "F12Pro" -> R.layout.pop_dial_bg_10
                    "F17" -> R.layout.pop_dial_bg_10
                    "AM11" -> R.layout.pop_dial_bg_10
                    "FT5" -> R.layout.pop_dial_bg_10
                    "B9C_JL" -> R.layout.pop_dial_bg_172
                    "B9" -> R.layout.pop_dial_bg_172
                    "AM36" -> R.layout.pop_dial_bg_3
                    "F35" -> R.layout.pop_dial_bg_3
                    "NY58" -> R.layout.pop_dial_bg_3
                    "AW37" -> R.layout.pop_dial_bg_3
                    "F1" -> R.layout.pop_dial_bg_3
                    "F2R" -> R.layout.pop_dial_bg_3
                    "W9" -> R.layout.pop_dial_bg_3
                    "AC05E_S1838B" -> R.layout.pop_dial_bg_10
                    "S4" -> R.layout.pop_dial_bg_10
                    "S2" -> R.layout.pop_dial_bg_128
                    "F2K" -> R.layout.pop_dial_bg_128
                    else -> R.layout.pop_dial_bg_2
                }
            }
            12 -> R.layout.pop_dial_bg_3
            16 -> R.layout.pop_dial_bg_10
            else -> R.layout.pop_dial_bg_2
        }
    }
    /**
     * Builds a string resource name from the workout type and variant. For type 7, variant 1 gives
     * "workout7_3", variant 4 gives "workout7_2", and any other variant gives "workout7". An
     * unknown name makes getIdentifier return 0, and getString(0) then throws, so the catch
     * returns the workout9 string instead of crashing.
     */
    fun getWorkoutString(workoutType: Int, variant: Int): String {
        return try {
            val str = when (variant) {
                1 -> "workout${workoutType}_3"
                4 -> "workout${workoutType}_2"
                else -> "workout$workoutType"
            }
            val id = Utils.getApp().getResources().getIdentifier(str, "string", Utils.getApp().getPackageName())
            Utils.getApp().getString(id)
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.getApp().getString(R.string.workout9)
        }
    }
}
