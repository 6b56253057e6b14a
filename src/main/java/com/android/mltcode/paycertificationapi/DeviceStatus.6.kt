/*
 * Answers feature, format and behaviour questions about the connected watch by reading fields
 * cached in BleCache, such as its Bluetooth name, prototype, firmware flag and platform, and
 * checking them against fixed lists. Some answers first consult a per-device config or the online
 * device list, and fall back to built-in rules only when that config is missing. The class keeps
 * no state of its own except the mutable modeFlag in its companion. Every answer therefore depends
 * on BleCache having been filled for the current device before these methods run. A few methods
 * act on that data by choosing which activity to open or by building the watch face download list.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.model.WatchFaceInfo
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.otherdevice.charge.ChargeMainActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.util.isDayFirstDateFormat
import com.telnevio.smartv3.util.isYearFirstDateFormat
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

/**
 * Instances carry no fields, so any instance gives the same answers for the same cached device
 * data.
 */
class DeviceStatus {

    companion object {
        const val bleNameS2Le =  "S2_LE"
        const val bleNameFw37 = "FW37"
        const val GRC_LIVE_G_BLE_NAME = "GRC_LIVE_G"
        const val SW07C_BLE_NAME = "SW07C"
        const val F2D_BLE_NAME = "F2D"
        const val AWS115_BLE_NAME = "AWS115"
        const val MS_GPSWATCH_LE_BLE_NAME = "MS-GPSWATCH_LE"
        const val R10_BLE_NAME = "R10"
        const val PARIGI_BLE_NAME = "PARIGI"
        const val XO_J8_BLE_NAME = "XO-J8"
        const val NWF6_BLE_NAME = "NWF6"
        const val FM_PRO_S_BLE_NAME = "FM PRO S"
        const val AM02J_BLE_NAME = "AM02J"
        const val CURREN_R2S_BLE_NAME = "CURREN R2S"
        const val JETE_FR12_BLE_NAME = "JETE-FR12"
        const val H56 = "H56"
        const val M5_LE_BLE_NAME = "M5_LE"
        const val F3C_BLE_NAME = "F3C"
        const val HK24_BLE_NAME = "HK24"
        const val ZH02_BLE_NAME = "ZH02"
        const val T9_BLE_NAME = "T9"
        const val AWEI_WATCH_BLE_NAME = "AWEI Watch"
        const val W01_MODEL = "W-01"
        const val F3_PLUS_BLE_NAME = "F3 Plus"
        const val M3_MODEL = "M3"
        const val SW_SPORT_BLE_NAME = "SW SPORT"
        const val G5_TALK_BLE_NAME = "G5 TALK"
        const val AM11_BLE_NAME = "AM11"
        const val URBAN3_PRO_MODEL = "Urban3 pro"
        const val OLIKE_OW_W4_BLE_NAME = "OLIKE OW-W4"
        const val AMAZON_MODEL = "Amazon"
        const val HUFIT1_BLE_NAME = "HUFit1"
        const val REDLEMON_BT_BLE_NAME = "Redlemon BT"
        const val T88_DEVICE_NAME = "T88_LE"
        const val PT2_BLE_NAME = "PT2"
        /**
         * Mutable and shared by every caller because it lives in the companion object;
         * isDefaultMode reports true only while it holds 1, its starting value.
         */
        var modeFlag: Int = 1
        const val MODEL_PRIMIA = "PRIMIA_"
        /**
         * Evaluated once, when the companion is first loaded, by comparing a build-time constant,
         * so it never changes while the app runs.
         */
        val IS_M100_PROTOTYPE =
            BuildConfig.IBEACON_UUID == "999e7788-e447-4844-bc11-cebf54218002"
        const val RHINE_1_BLE_NAME = "Rhine 1"
        const val M_WATCH_BLE_NAME = "M WATCH"
        const val BLE_NAME_HUFIT3_LE = "HUFit3_LE"
        const val SMART_WATCH_BLE_NAME = "Smart Watch"
        const val KRONOS_X2_BLE_NAME = "Kronos X2"
        const val FITME_SPECTRE_BLE_NAME = "Fitme Spectre"
        const val KUMI_KU1S_BLE_NAME = "KUMI KU1S"
        const val UP_SMART_ACTIVE_BLE_NAME = "UP! Smart Active"
        const val TX_WA9V1_BLE_NAME_PREFIX = "TX_WA9V1_"
        const val MODEL_M_WATCH_C = "M-Watch C"
    }

    // Devices flagged online as auto-binding, or listed here by Bluetooth name, bind automatically
    fun isAutoBindingSupported(bleName: String?): Boolean {
        // find returns the first online entry whose name matches, so duplicate names resolve to
        // the earliest entry.
        val onlineDevice = getOnlineDevices().find { it.bleName == bleName }
        // An online entry whose flag is not set does not reject the device: control falls through
        // to the fixed name list below.
        if (onlineDevice != null && onlineDevice.supportAutoBinding.isFlagSet()) return true
        // Names must match exactly and case-sensitively, and a null name is never in the list, so
        // it returns false here.
        return bleName in listOf(
            "M8 Pro",
            "BeFit Watch Ultra 1",
            "BeFit Watch Ultra 2",
            "PBL Luxe 3",
            "RNCF11",
            "S5 PRO",
            "SK4Max",
            "IMS-754",
            "IMS-755",
            "IMS-756",
            "IMS-757",
            "IMS-758",
            "T-fit 400 C",
            "R9 AMOLED",
            "mibro ultra 8",
            "Lunar Peak",
            "aigo v8",
            "G-FORCE SMART",
            "KSIX CORE",
            "HML Snore Stopper",
            "JETE-AM3",
            "KONKA WB10",
            "R1",
            "S5",
            "A19",
            "HK4",
            "V92",
            "AW32",
            "AirX",
            "GF07",
            "GF09",
            "HK27",
            "HK40",
            "HK85",
            "HK89",
            "HK90",
            "HK95",
            "HK98",
            "HX05",
            "SK30",
            "HOCO Y15",
            "GF010",
            "HK87K",
            "JX943",
            "MAX11",
            "MH 75",
            "R1431",
            "GOALTAGE-SW03",
            "XO-J5",
            "XO-J6",
            "XO-J8",
            "XO-J9",
            "MOJU J12",
            "HK8Ultra",
            "watch 10",
            "Kata Smartwatch AM10",
            "Kata Smartwatch AM20",
            "Wave Vivid",
            "PLAYFIT SW71",
            "D4PRO AMOLED",
            "Kata AM10_Gold",
            "Motive 9 Pro",
            "ColorFit Hexa",
            "Phonemax Watch1",
            "Kata AM10",
            "ANUDHA",
            "SPETRA Arc",
            "Salpido SW-66"
        )
    }

    fun supportsPeriodicHeartRate(): Boolean {
        // When a device config exists, its flag decides the answer even if that flag is false; the
        // default rule applies only when there is no config.
        val info = getDeviceConfig()
        if (info != null) {
            return info.supportPeriodicHeartRateMonitoring.isFlagSet()
        }
        return supportsPeriodicHeartRateByDefault()
    }

    fun supports2DAcceleration(): Boolean {
        return BleCache.mSupport2DAcceleration == 1
    }

    fun supportsTemperature(): Boolean {
        // The device must report the temperature data key first, and the name rules below can only
        // turn that support off, never on.
        if (BleCache.mDataKeys.contains(BleKey.TEMPERATURE.mKey)) {
            // The listed names either never support temperature or lose it only when their
            // firmware flag equals the given value; all other names keep support.
            val supported = when (BleCache.mBleName) {
                "IK-W55", "OLIKE OW-W2", "OLIKE OW-W4" -> false
                "F7C" -> BleCache.mFirmwareFlag != "F7C_notemperature"
                "Gizmore 953" -> BleCache.mFirmwareFlag != "GIZFIT_953"
                else -> true
            }
            if (supported) return true
        }
        return false
    }

    fun isNewPrototype(): Boolean {
        return when (BleCache.mPrototype) {
            "S2", "F2K", "NY58" -> false
            else -> true
        }
    }

    // Interval in seconds
    fun getDataSyncInterval(): Int {
        // Checks run in order, so a device passing isRn01 gets 120 seconds even when its firmware
        // flag would otherwise select 30.
        if (isRn01()) {
            return 2 * 60
        } else if (BleCache.mBleName == "CA19") {
            return 60
        }
        return if (BleCache.mFirmwareFlag == "JL_B10" || isB10OrB11()) {
            30
        } else {
            1 * 60
        }
    }

    fun getBleNameCategory(): Int {
        val bleName = BleCache.mBleName
        // These three exact names give category 0; every other name, including null, gives 1.
        if (bleName == "RC10" || bleName == "HW22 Pro_LE"
            || bleName == "T88 Pro_LE") {
            return 0
        }
        return 1
    }

    fun supportsFindWatch(): Boolean {
        return BleCache.mSupportFindWatch == 1
    }

    fun requiresReadAlarm(): Boolean {
        // Same precedence as supportsPeriodicHeartRate: a present config wins over the default
        // rule.
        val info = getDeviceConfig()
        if (info != null) {
            return info.requireReadAlarm.isFlagSet()
        }
        return requiresReadAlarmByDefault()
    }

    // Listed devices only need the check on Realtek firmware
    fun needsPlatformCheck(): Boolean {
        val bleName =BleCache.mBleName
        // For example, a listed name on any other platform returns false, while an unlisted name
        // returns true on every platform.
        return bleName !in listOf("S1", "F2K", "F3B", "NY58", "CT-S2", "Watch A1")
                || BleCache.mPlatform == "Realtek"
    }

    fun isCommandSupported(cmd: Int, extraCheck: Boolean): Boolean {
        // Command 0x0c bypasses isFeatureEnabled, so extraCheck has no effect on it.
        if (cmd == 0x0c) {
            return !isSpecialPlatform2()
        }
        return isFeatureEnabled(cmd, extraCheck)
    }

    fun getSifliPlatformType(): Int {
        return if (BleCache.mPlatform == "SIFLI") 5 else 1
    }

    fun startMainActivity(activity: Activity) {
        // Any exception from starting the activity is printed and swallowed; finish then never
        // runs, so the current activity stays open.
        try {
            BleCache.mPrototype
            if (isChargeDevice()) {
                activity.startActivity(Intent(activity, ChargeMainActivity::class.java))
            } else {
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
            activity.finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isTestFirmware(): Boolean {
        return BleCache.mFirmwareFlag == "TEST_AURA_FIT"
    }

    // Listed devices always use day-first dates, others follow the app locale
    fun getDateTimeFormat(): DateTimeFormat {
        return when (BleCache.mBleName) {
            "Amoled Action Voice", "Amoled Square Voice", "Amoled Round Voice",
            "TOUCHMATE_500", "Action Plus GPS", "CGV GEKO ELITE" -> DateTimeFormat.ddMMyyyy
            else -> {
                // The year-first check runs before the day-first check, so a locale matching both
                // gets year-first; month-first is used only when neither matches.
                if (isYearFirstDateFormat(Utils.getApp())) {
                    DateTimeFormat.yyyyMMdd
                } else if (isDayFirstDateFormat(Utils.getApp())) {
                    DateTimeFormat.ddMMyyyy
                } else {
                    DateTimeFormat.MMddyyyy
                }
            }
        }
    }

    fun isB10Firmware(): Boolean {
        val firmwareFlag = BleCache.mFirmwareFlag
        // Either of the two firmware flags returns true at once; any other flag defers to
        // isB10OrB11.
        if (firmwareFlag != "JL04_S2Pro_Spintso" && firmwareFlag != "JL_B10") {
            return isB10OrB11()
        }
        return true
    }

    fun alwaysSupported(): Boolean {
        return true
    }

    // Returns the first supported prefix the Bluetooth name starts with
    fun findSupportedPrefix(bleName: String?): String? {
        // The iteration order of PREFIX_SET_SUPPORTED decides which prefix wins when several
        // match, and a null name scans the whole set and returns null.
        for (prefix in PREFIX_SET_SUPPORTED) {
            if (bleName != null && bleName.startsWith(prefix)) {
                return prefix
            }
        }
        return null
    }

    fun getWatchFaceList(): List<WatchFaceInfo> {
        return try {
            // Two base URLs share one storage host, one has its own, and any other value,
            // including an unexpected one, falls back to the default host.
            val url = when (Api.BASE_URL) {
                "https://staging.example/kotlinweb",
                "https://dev.example/kotlinweb" -> {
                    "https://oss-test.example"
                }
                "https://api-us.example/kotlinweb" -> {
                    "https://oss-us.example"
                }
                else -> {
                    "https://oss.example"
                }
            } + "/watchFace/WatchFaceType"
            // Maps each watch face type to the number of dials available for it
            val map = Gson().fromJson<HashMap<Int, Int>>(ResourceUtils.readAssets2String("wft"), object : TypeToken<HashMap<Int, Int>>() {}.type)
            // For example, type 3 with a count of 2 gives ids 101 and 102, previews dial_3_1.webp
            // and dial_3_2.webp, and binaries dial_3/dial1.bin and dial_3/dial2.bin.
            val watchFaceType = BleCache.mWatchFaceType
            // A type missing from the asset map yields 0 dials and an empty list.
            val tmp = map[watchFaceType] ?: 0
            val list = ArrayList<WatchFaceInfo>(tmp)
            var i = 0
            while (i < tmp) {
                val index = i + 1
                // Dial ids start at 101, file names at 1
                list.add(WatchFaceInfo(i + 101, "${url}/preview/dial_${watchFaceType}_$index.webp", "${url}/bin/dial_${watchFaceType}/dial$index.bin"))
                i = index
            }
            list
        } catch (e: Exception) {
            e.printStackTrace()
            listOf()
        }
    }

    fun isSpecialFirmware2(): Boolean {
        // The isBsW2406Firmware check runs first; the four flags below are compared only when it
        // is false.
        if(isBsW2406Firmware()){return true}
        when(BleCache.mFirmwareFlag) {
            "AC23H_W2410A" -> {return true}
            "AC05D_W2411" -> {return true}
            "BS_GS3_OS_W2412" -> {return true}
            "AC15K_P3_W2413" -> {return true}
            else ->{}
        }

        return false
    }

    fun isDefaultMode(): Boolean {
        return modeFlag == 1
    }

    fun isCustomizedDevice(): Boolean {
        // The checks short-circuit left to right, so later ones are skipped once any returns true.
        return isRn01() || isCustomDevice() || isCustomFirmware() || isB10OrB11() || IS_M100_PROTOTYPE
    }

    fun checkSpecialPlatform(): Boolean {
        return isSpecialPlatform()
    }

    fun supportsNoDisturbSet2(): Boolean {
        return BleCache.mSupportNoDisturbSet2 == 1
    }

    fun supportsVoiceControl(): Boolean {
        return BleCache.mSupportVoiceControl == 1
    }

    fun getAiModelService(): String {
        // A missing config, sub-config or service value each collapses to an empty string, and any
        // surrounding whitespace is trimmed.
        return getDeviceConfig()?.macConfig?.aiModelService?.trim() ?: ""
    }

    // Goodix firmware reports the enabled state as 0, other platforms as non-zero
    fun isSwitchOn(value: Int): Boolean {
        if (BleCache.mPlatform == "Goodix") {
            // For example, a value of 0 reads as on for this platform but as off everywhere else.
            return value == 0
        }
        return value != 0
    }

    fun supportsPlatformFeature(): Boolean {
        // Under the new protocol only the platform counts, plus two exact names on one platform;
        // otherwise the prototype list and isLegacyDevice decide.
        if (isNewProtocol()) {
            return when (BleCache.mPlatform) {
                "Realtek", "JL", "JL707", "SIFLI", "JL707Lite" -> true
                "MTK" -> BleCache.mBleName == "Michelin_LE" || BleCache.mBleName == "V8_LE"
                else -> false
            }
        }
        return when (BleCache.mPrototype) {
            "S2", "F2K", "NY58" -> false
            else -> !isLegacyDevice()
        }
    }

    fun isAzureTranslation(): Boolean {
        // A missing config makes the left side null, which never equals the string, so the result
        // is false.
        return getDeviceConfig()?.customConfig?.transModel?.trim() == "azureTransService"
    }

    fun isSupportedPrototype(): Boolean {
        val bleName = BleCache.mBleName
        // Prototypes not listed return false. Within a listed prototype, some branches also
        // require or exclude particular Bluetooth names or firmware flags.
        return when (BleCache.mPrototype) {
            "REALTEK_GTM5", "JX621D", "R10Pro", "Explorer" -> true
            "SMA-F1" -> bleName == "F1" || bleName == "V1"
            "SMA-R4" -> bleName == "GT03" || bleName == "R4" && BleCache.mFirmwareFlag == "E_LAND"
                    || bleName == "OT-R4"
            "SMA-R5", "SMA-R7", "SMA-V1", "Sport4", "SMA-F13" -> true
            "SMA-F2R" -> bleName != "OT-F2"
                    && bleName != "MERCURY_"
                    && bleName != "GT WATCH PLUS"
                    && bleName != "Redlemon BT"
                    && bleName != "B2"
                    && bleName != "Senturon"
                    && bleName != "KUMI KU1S"
                    && bleName != "SPACEFIT_"
                    && bleName != "SW SPORT"
            "SMA-F3R", "SMA_S03", "A8_Ultra_Pro", "A7", "A8", "F5", "F6" -> true
            "F7" -> bleName != "eDiary Watch 1"
            "R9", "S4", "V2", "V3", "V5", "W9", "Y1", "Y2", "Y3", "F11", "F12", "F17",
            "FC1", "FC2", "FT5", "K18", "K30" -> true
            "R10" -> BleCache.mFirmwareFlag != "noisefit_r10j_8080a"
            "R11", "R16", "R3H", "R3Q", "R9J", "T78", "V61", "AM01", "AM05", "AM08", "AM11",
            "AM22", "AW37", "F13A", "F13B", "F13J", "HW01", "R11S", "AM01J", "AM02J", "F3-LH",
            "F2Pro", "R3Pro", "SMA-ND08", "SMA-ND09", "SMA-SW01", "SMA-B5CRT", "SMA-LG19T",
            "Match_S1", "SMA_FA_86", "SMA_MC_11", "F12Pro" -> true
            else -> false
        }
    }

    /**
     * Returns 1 only for an exact prototype match and 0 otherwise, including when the prototype is
     * null.
     */
    fun getSma10gFlag() = if ("SMA-10G" == BleCache.mPrototype) 1 else 0
}
