package com.android.mltcode.paycertificationapi

import com.google.gson.Gson
import com.telnevio.smartv3.model.AppConfigInfo
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

// This file shows part 16 of 21 of the DeviceStatus class. This part holds the device checks that
// decide which features and models a device supports, and the device model name constants.
// Used here, declared in other parts:
//   fun getOtherDeviceNames(): ArrayList<String> (companion object)
//   fun isBloodGlucoseSupported(): Boolean
//   fun isSupportedPrototype2(): Boolean
//   fun getDeviceConfigInfo(): DeviceConfigInfo?
//   fun supportsEcg(): Boolean
class DeviceStatus {
    /**
     * Determines whether a Bluetooth device is not on the blocklist and is supported by the app.
     */
    fun isNotBlockedDevice(): Boolean {
        // Check if the device name is in the blocklist
        when (BleCache.mBleName) {
            "HOCO Y10 Pro" -> return false
            "GT4 mini" -> return false
            "Ultima classic" -> return false
            "RIMLO-RS1" -> return false
            "PS-WT7" -> return false
            "Kratos Octane Pro" -> return false
            "R-5010" -> return false
            "RBK-QB" -> return false
            "RNCF11" -> return false
            "S3 PRO" -> return false
            "S5 PRO" -> return false
            "STRIKE" -> return false
            "jbtx801" -> return false
            "jbtx802" -> return false
        }
        // Check if the device name is in the blocklist
        when (BleCache.mBleName) {
            "VIRGIN" -> return false
            "Amoled Action Voice" -> return false
            "XO-J10" -> return false
            "IMS-754" -> return false
            "IMS-755" -> return false
            "IMS-756" -> return false
            "IMS-758" -> return false
            "Alewa Strike" -> return false
            "Watch 4" -> return false
            "FOXBOX | ZEON" -> return false
            "PiXAi HK89 Pro" -> return false
            "PixAi HK84pro" -> return false
            "Romance" -> return false
            "Lunar Link" -> return false
            "Lunar Peak" -> return false
            "GARETT_LOVE" -> return false
            "G-FORCE SMART" -> return false
            "Mypower M707" -> return false
        }
        // Check if the device name is in the blocklist
        when (BleCache.mBleName) {
            "GT4mini-HK42" -> return false
            "KSIX CORE" -> return false
            "Wave Hype" -> return false
            "K-Watch" -> return false
            "GEKO WATCHG" -> return false
            "HML Snore Stopper" -> return false
            "Enigma X700" -> return false
            "TOG2002" -> return false
            "KONKA WB10" -> return false
            "XO-Watch4" -> return false
            "Amoled Square Voice" -> return false
            "OG PEARL" -> return false
            "VL41 PRO" -> return false
            "KICK NEKXA NEBULA" -> return false
            "G6" -> return false
            "R5" -> return false
            "SY" -> return false
        }
        // Check if the device name is in the blocklist
        when (BleCache.mBleName) {
            "BD8" -> return false
            "D95" -> return false
            "D98" -> return false
            "G12" -> return false
            "HK4" -> return false
            "MT4" -> return false
            "V92" -> return false
            "WAY" -> return false
            "X38" -> return false
            "X83" -> return false
            "Y15" -> return false
            "Y16" -> return false
            "Y18" -> return false
            "Y20" -> return false
            "Y21" -> return false
            "Air3" -> return false
            "AirX" -> return false
            "CXT1" -> return false
            "CXT6" -> return false
            "CXT7" -> return false
            "CXT8" -> return false
            "CXT9" -> return false
            "DUEL" -> return false
            "GD85" -> return false
            "HK21" -> return false
            "HK26" -> return false
            "HK40" -> return false
            "HK41" -> return false
            "HK42" -> return false
            "HK85" -> return false
            "HK89" -> return false
            "HK90" -> return false
            "HK95" -> return false
            "HK98" -> return false
            "Glow" -> return false
            "ICON" -> return false
            "KM19" -> return false
            "SH23" -> return false
            "Spovan Apeiron" -> return false
            "HOCO BD8" -> return false
            "HOCO Y15" -> return false
            "CAT98" -> return false
            "CXT10" -> return false
            "Active 3 Pro" -> return false
            "HK4-A" -> return false
            "M9039" -> return false
            "MAX11" -> return false
            "MH 75" -> return false
            "NH-01" -> return false
            "Mento" -> return false
            "OA300" -> return false
            "POWER" -> return false
            "SWW17" -> return false
            "SWW18" -> return false
            "XO-J5" -> return false
            "XO-J6" -> return false
        }
        // Check if the device name is in the blocklist
        when (BleCache.mBleName) {
            "XO-J8" -> return false
            "XO-J9" -> return false
            "Ultima magnum E400" -> return false
            "Ultima magnum E500" -> return false
            "COMMANDO" -> return false
            "FTXUB6M" -> return false
            "MOJU J12" -> return false
            "MOJU J20" -> return false
            "GEKO WATCH 3 PRO" -> return false
            "WATCH5 PRO" -> return false
            "PS-WT15" -> return false
            "HK89 PRO" -> return false
            "Amoled Round Voice" -> return false
            "G-FRC GS-60" -> return false
            "watch 11" -> return false
            "T-Fit 430 A" -> return false
            "T-Fit 458 A" -> return false
            "Watch 10" -> return false
            "XO-GT4 mini" -> return false
            "BLP5254" -> return false
            "V92plus" -> return false
            "Wave Vivid" -> return false
            "RONIN WATCH" -> return false
            "Madvell Frontier" -> return false
            "GT4mini" -> return false
            "t-fit 335" -> return false
            "iWatch10" -> return false
            "Madvell Talon" -> return false
            "Zedx z4" -> return false
        }
        // Check if the device name is in the blocklist
        when (BleCache.mBleName) {
            "SIA SW-8002" -> return false
            "Faster NERV Pro" -> return false
            "Axon Clever" -> return false
            "DEFENDER" -> return false
            "Boult Watch RI" -> return false
            "HML-II Snore Arrester" -> return false
            "Pepsi Watch" -> return false
            "RS TEMPO PRO" -> return false
            "RBK-SBQ" -> return false
            "Phonemax Watch1" -> return false
            "VS43 PRO" -> return false
            "Kufone M80" -> return false
            "RONIN WATCH R-012" -> return false
            "RONIN WATCH R-013" -> return false
            "RONIN WATCH R-014" -> return false
            "MOJU M8" -> return false
            "DESIRE" -> return false
            "TimeSqr-8" -> return false
            "MILANO OLED" -> return false
            "GT4PRO" -> return false
            "Salpido SW-66" -> return false
            "HK21-A" -> return false
            "HK9PRO" -> return false
        }
        // Check if the device firmware flag is in the blocklist
        when (BleCache.mFirmwareFlag) {
            "AC02_HK95_S5_PRO" -> return false
            "HK4_16_PixAi_V1" -> return false
            "AC02_HK89_ZFB_PIXAI" -> return false
            "HK4_6_POWER" -> return false
            "V61_HK39_ROMANCE" -> return false
            "HK89_ZFB_R5_PRO" -> return false
            "HK4_4" -> return false
            "JX621D_S2015_HK21_S3_PRO" -> return false
            "JL_PULSE02" -> return false
        }

        // Check if the firmware flag contains specific patterns
        return !(BleCache.mFirmwareFlag.contains("G6")
                || BleCache.mFirmwareFlag.contains("SF04")
                || BleCache.mFirmwareFlag.contains("G12")
                || BleCache.mFirmwareFlag.contains("SF12"))
                && BleCache.mBlockSwimmingReminders == 0
    }

    /**
     * Determines whether the device supports voice functionality.
     *
     * @return true if the device supports voice functionality, false otherwise.
     */
    fun supportsVoice(): Boolean {
        // Only the value 1 means supported; 0 or any other value means unsupported.
        return BleCache.mSupportVoice == 1
    }

    /**
     * Determines whether the device supports real-time measurement.
     *
     * @return true if the device supports real-time measurement, false otherwise.
     */
    fun supportsRealTimeMeasurement(): Boolean {
        // Only 1 counts as supported; any other cached value gives false.
        return BleCache.mSupportRealTimeMeasurement == 1
    }

    /**
     * Function to check if the device prototype is supported in prototype 3.
     * Some prototypes are shared by several watches, so the device name or firmware flag is checked as well.
     *
     * @return true if the device prototype is supported, false otherwise
     */
    fun isSupportedPrototype3(): Boolean {
        // Each prototype either accepts outright or also checks the device name or firmware flag,
        // because one prototype is shared by several watches. Every branch returns, including the
        // nested "S4" one, so no case falls through to the code after the when. In the "SMA-F1RT"
        // branch && binds tighter than ||, so it reads: name "B1", or flag "SMA_BP_6x_PMC" with
        // name "F1R", or flag "SmartR_Phy" with name "F1", or one of the names "MILANO", "V1",
        // "GT02". For example, name "F1R" with any other flag is rejected.
        when (BleCache.mPrototype) {
            "JX621D" -> return true
            "R10Pro" -> return true
            "Explorer" -> return true
            "SMA-F1" -> return BleCache.mBleName != "F1R" && BleCache.mBleName != "LANE"
            "SMA-F2" -> return BleCache.mBleName != "W-01" && BleCache.mBleName != "TX_WA3V1_"
            "SMA-R4" -> return true
            "SMA-R5" -> return BleCache.mBleName != "AMPM-216"
            "SMA-R7" -> return BleCache.mBleName != "SECTOR S-01" && BleCache.mBleName != "GX-2"
            "SMA-V1" -> return true
            "Sport4" -> return true
            "R6_PRO_DK" -> return true
            "SF15GUC" -> return true
            "SMA-F13" -> return true
            "SMA-F2D" -> return true
            "SMA-F2R" -> return true
            "SMA-F3C" -> return BleCache.mBleName == "F3C" || BleCache.mBleName == "KUMI KU1"
            "SMA-F3R" -> return true
            "SMA_S03" -> return BleCache.mBleName != "SECTOR S-03 PRO"
            "A8_Ultra_Pro" -> return true
            "A7" -> return true
            "A8" -> return true
            "B9" -> return BleCache.mBleName != "AMPM-215"
            "F1" -> return true
            "F5" -> return true
            "F6" -> return BleCache.mBleName != "AMPM-217"
            "F7" -> return BleCache.mBleName != "eDiary Watch 1"
            "R9" -> return true
            "S4" -> when (BleCache.mBleName) {
                "Air3" -> return false
                "Air4" -> return BleCache.mFirmwareFlag != "Air_SmartWatch"
                else -> return true
            }
            "V2" -> return true
            "V3" -> return true
            "V5" -> return true
            "Y1" -> return true
            "Y2" -> return true
            "Y3" -> return true
            "F11" -> return true
            "F12" -> return true
            "F17" -> return true
            "F2R" -> return true
            "FC1" -> return true
            "FC2" -> return true
            "FT5" -> return true
            "K18" -> return true
            "K30" -> return true
            "R10" -> return true
            "R11" -> return BleCache.mBleName != "SW-700"
            "R16" -> return true
            "R3H" -> return true
            "R3Q" -> return true
            "R9J" -> return true
            "T78" -> return BleCache.mBleName != "AceFit" && BleCache.mBleName != "F7"
            "V61" -> return true
            "AM01" -> return true
            "AM05" -> return BleCache.mFirmwareFlag != "BLACK_SHARK_NEW_105"
            "AM08" -> return true
            "AM11" -> return true
            "AM22" -> return true
            "AM25" -> return true
            "AW37" -> return true
            "F13A" -> return true
            "F13B" -> return true
            "F13J" -> return true
            "HW01" -> return true
            "R11S" -> return true
            "AM01J" -> return true
            "AM02J" -> return true
            "F3-LH" -> return true
            "F2Pro" -> return true
            "R3Pro" -> return BleCache.mBleName != "AMPM-218"
            "WS001" -> return true
            "SMA-F1RT" -> return BleCache.mBleName == "B1" || BleCache.mFirmwareFlag == "SMA_BP_6x_PMC" && BleCache.mBleName == "F1R" || BleCache.mFirmwareFlag == "SmartR_Phy" && BleCache.mBleName == "F1" || BleCache.mBleName == "MILANO" || BleCache.mBleName == "V1" || BleCache.mBleName == "GT02"
            "SMA-ND09" -> return true
            "SMA-LG19T" -> return true
            "A9mini" -> return true
            "B9C_JL" -> return true
            "F12Pro" -> return true
        }

        // Any prototype not listed above ends here as unsupported. All comparisons are exact and
        // case-sensitive.
        return false
    }

    /**
     * Checks if the device uses the Baidu AI service.
     * @return True if the device uses the Baidu AI service, false otherwise.
     */
    fun usesBaiduAiService(): Boolean {
        val deviceConfigInfo = getDeviceConfigInfo()
        // The safe calls turn a missing config or macConfig into null, which never equals the
        // string, so the result is then false. The match is exact and case-sensitive.
        return deviceConfigInfo?.macConfig?.aiModelService == "baiduAIService"
    }

    fun getAppConfigInfo(): AppConfigInfo? {
        // The JSON is stored under the fully qualified class name as its key. Gson returns null
        // when the stored string is null or empty. Malformed JSON throws instead of returning
        // null.
        return Gson().fromJson(SpStore.getDefaultSp().getString(AppConfigInfo::class.java.name),AppConfigInfo::class.java)
    }

    /**
     * Determines whether the device supports secondary language reading.
     *
     * @return true if the device supports secondary language reading, false otherwise.
     */
    fun supportsReadLanguages2(): Boolean {
        // Only 1 counts as supported; any other cached value gives false.
        return BleCache.mSupportReadLanguages2 == 1
    }

    /**
     * Checks if the device is an ITEL or POWER V4 model.
     */
    fun isItelOrPowerV4(): Boolean {
        // Either exact match is enough on its own. The flag "HK4_6_POWER_V4" is not caught by the
        // exact "HK4_6_POWER" entry in isNotBlockedDevice.
        return BleCache.mBleName == "itel ISW-O43" || BleCache.mFirmwareFlag == "HK4_6_POWER_V4"
    }

    /**
     * Checks if the device requires reading no disturbance data.
     *
     * @return the device config info's requirement to read no disturbance data if the config info exists,
     *         otherwise whether the device is a supported prototype 2 device.
     */
    fun requiresReadNoDisturb(): Boolean {
        // When config info exists, its requireReadNoDisturb flag decides the result even if it is
        // false. isSupportedPrototype2 is consulted only when there is no config info.
        return getDeviceConfigInfo()?.let { it.requireReadNoDisturb.isTrue() }
            ?: isSupportedPrototype2()
    }

    /**
     * Checks if the blood oxygen functionality is enabled.
     *
     * @return `true` if blood oxygen functionality is enabled, otherwise `false`.
     */
    fun isBloodOxygenEnabled(): Boolean {
        // Returns true unconditionally, so callers gate blood oxygen only on their other
        // conditions.
        return true
    }

    /**
     * Checks whether the device is a Realtek device and not excluded.
     *
     * @return `false` if the device is a Realtek device with an excluded prototype, otherwise `true`.
     */
    fun isNotExcludedRealtek(): Boolean {
        return if (BleCache.mPlatform == "Realtek") {
            // Exclusion applies only when the platform string matches exactly. For example,
            // prototype "R10" on that platform gives false, while the same prototype on any other
            // platform gives true.
            BleCache.mPrototype != "R10" && BleCache.mPrototype != "F7" && BleCache.mPrototype != "F5" && BleCache.mPrototype != "R9" && BleCache.mPrototype != "R10Pro" && BleCache.mPrototype != "R11" && BleCache.mPrototype != "R11S" && BleCache.mPrototype != "F6"
        } else {
            // Every other platform, including an unset one, is never excluded here.
            true
        }
    }

    /**
     * Function to return a string of supported data types.
     * This function uses the BleCache to get the supported data keys and constructs a string of supported data types.
     * If there are no supported data keys, it returns a default string, with weight if weight is supported.
     *
     * @return A string of supported data types. The types are separated by commas.
     */
    fun getSupportedDataTypes(): String {
        // Get the list of supported data keys from BleCache
        val supportedDataKeys = BleCache.mDataKeys

        // If there are no supported data keys, return a default string
        if (supportedDataKeys.isEmpty()) {
            // The default list is used only when mDataKeys itself is empty. It ignores
            // supportsEcg, blood pressure and blood glucose, and weight is appended last when
            // supported. A non-empty key set that matches nothing does not fall back to this list.
            return if (AndroidVersionConfig.supportsWeight()) {
                "heart_rate,sleep,pressure,weight"
            } else {
                "heart_rate,sleep,pressure"
            }
        }

        // Initialize an empty list to store the supported data types
        val supportedDataTypes: MutableList<String> = ArrayList()

        // Check each supported data key and add the corresponding data type to the list
        if (supportedDataKeys.contains(BleKey.HEART_RATE.mKey)) supportedDataTypes.add("heart_rate")
        // ECG is decided by supportsEcg alone, not by the device's data keys.
        if (supportsEcg()) supportedDataTypes.add("ecg")
        // Entries are appended in this fixed order, so the output order never depends on the order
        // of mDataKeys.
        if (supportedDataKeys.contains(BleKey.HRV.mKey)) supportedDataTypes.add("hrv")
        // Blood pressure comes from the app configuration, not from the device keys.
        if (AndroidVersionConfig.supportsBloodPressure()) supportedDataTypes.add("blood_pressure")
        // isBloodOxygenEnabled always returns true, so only the data key decides this entry.
        if (supportedDataKeys.contains(BleKey.BLOOD_OXYGEN.mKey) && isBloodOxygenEnabled()) supportedDataTypes.add(
            "blood_oxygen"
        )
        if (supportedDataKeys.contains(BleKey.SLEEP.mKey)) supportedDataTypes.add("sleep")
        if (supportedDataKeys.contains(BleKey.TEMPERATURE.mKey)) supportedDataTypes.add("temperature")
        if (supportedDataKeys.contains(BleKey.PRESSURE.mKey)) supportedDataTypes.add("pressure")
        // This entry and "blood_glucose2" below are independent, so either one, both or neither
        // can appear.
        if (supportedDataKeys.contains(BleKey.BLOOD_GLUCOSE.mKey)) supportedDataTypes.add("blood_glucose")
        if (isBloodGlucoseSupported()) supportedDataTypes.add("blood_glucose2")

        // If weight is supported, add "weight" to the list
        if (AndroidVersionConfig.supportsWeight()) {
            // Weight is always the last entry when present. For example, keys for heart rate,
            // sleep and pressure with weight support, and no ECG or blood pressure, give
            // "heart_rate,sleep,pressure,weight".
            supportedDataTypes.add("weight")
        }

        // Join the list of supported data types with a comma and return the result
        return supportedDataTypes.joinToString(",")
    }

    /**
     * Determines whether the device's prototype is neither X5L nor X6.
     *
     * @return true if the device's prototype is not X5L or X6, false otherwise.
     */

    fun isNotLegacyPrototype(): Boolean {
        // Any other prototype, including one that is unset or unknown, returns true.
        return BleCache.mPrototype != "X5L" && BleCache.mPrototype != "X6"
    }

    /**
     * Determines whether the device supports requesting real-time weather.
     *
     * @return true if the device supports requesting real-time weather, false otherwise.
     */
    fun supportsRealtimeWeather(): Boolean {
        // Only 1 counts as supported; any other cached value gives false.
        return BleCache.mSupportRequestRealtimeWeather == 1
    }

    /**
     * Determines whether the device supports custom logo.
     *
     * @return true if the device supports custom logo, false otherwise.
     */
    fun supportsCustomLogo(): Boolean {
        // Only 1 counts as supported; any other cached value gives false.
        return BleCache.mSupportCustomLogo == 1
    }

    /**
     * Determines whether the device's prototype is BC01.
     *
     * @return true if the device's prototype is BC01, false otherwise.
     */
    fun isBc01Prototype(): Boolean {
        // The comparison is exact and case-sensitive, so "bc01" does not match.
        return BleCache.mPrototype == "BC01"
    }

    /**
     * Returns the lazily built list of other device names.
     */
    fun getDeviceNames2(): ArrayList<String> {
        // The first call runs getOtherDeviceNames once and caches the result in the companion.
        // Every later call, from any instance, returns the same ArrayList, so changes to it are
        // seen by all callers. The list is not rebuilt when the connected device changes.
        return deviceNames2.value
    }



    companion object {
        /**
         * The space matters: this differs from the prototype string "R10Pro" matched in
         * isSupportedPrototype3.
         */
        const val BLE_NAME_R10_PRO = "R10 Pro"
        const val KUMI_KU1S_BLE_NAME = "KUMI KU1S"
        const val MODEL_FM_SP_U = "FM SP U"
        /**
         * A device whose name is exactly this value is rejected by the name blocklist in
         * isNotBlockedDevice.
         */
        const val HK4 = "HK4"
        const val MODEL_SPINTSO_S2_PRO = "Spintso S2 Pro"
        const val GT_WATCH_PLUS = "GT WATCH PLUS"
        const val MODEL_M5S_LE = "M5S_LE"
        const val MODEL_OT_R3 = "OT-R3"
        const val MODEL_LG19 = "LG19"
        const val MODEL_SW203 = "SW203"
        const val MODEL_TIME = "TIME"
        const val MODEL_KUBE_PRO = "KUBE Pro"
        const val MODEL_THE_OUTDOOR_WATCH = "The Outdoor Watch"
        const val MODEL_NOISEFIT_BUZZ = "NoiseFit Buzz"
        const val MODEL_ECK0_TECH = "ECK0-TECH"
        const val MODEL_URBAN_2X = "Urban 2X"
        const val MODEL_TICK_R1A = "TICK-R1A"
        const val bleNameS2Le = "S2_LE"
        const val MODEL_OT_RL = "OT-RL"
        const val AMAZON_MODEL = "Amazon"
        /**
         * This has the same value as the "SMA-F1RT" prototype branch in isSupportedPrototype3.
         * Changing one without the other makes them diverge.
         */
        const val MODEL_SMA_F1RT = "SMA-F1RT"

        /**
         * lazy uses synchronized initialization by default, so concurrent first calls still build
         * the list only once.
         */
        val deviceNames2: Lazy<ArrayList<String>> = lazy { getOtherDeviceNames() }
    }
}
