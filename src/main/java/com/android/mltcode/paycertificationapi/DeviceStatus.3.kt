/*
 * Answers feature, icon and text questions about the connected watch by reading values cached in
 * BleCache (platform, prototype, firmware flag, BLE name and integer support flags, where only 1
 * counts as supported) and the config returned by getDeviceConfigInfo. The companion object holds
 * model name constants and mutable settings (storedValue, statusFlag, selectedMode, defaultMode).
 * Because these live in the companion object, every instance and every caller shares them. Each
 * check reads the cache at call time and keeps no state of its own, so results follow whatever
 * BleCache holds at that moment.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

class DeviceStatus {
    companion object {
        const val MODEL_L1 = "L1"
        const val MODEL_FT1 = "FT1"
        const val MODEL_TYME_ELITE = "TYME ELITE"
        const val MODEL_POLAR_SW300 = "POLAR SW300"
        const val MODEL_PA87 = "PA87"
        const val MODEL_WATCH_A1 = "Watch A1"
        const val MODEL_HONGKONG = "HONG KONG"
        const val ConektRace1iModel = "CONEKT Race 1i"
        const val MODEL_CURREN_S1 = "CURREN S1"
        const val IWatchClassicModel = "i-Watch Classic"
        const val F7cModel = "F7C"
        const val MODEL_F3_PRO = "F3 Pro"
        const val MODEL_TRXF_002 = "TRXF-002"
        const val MODEL_MAGNUS = "magnus"
        const val FitGoR1Model = "FIT GO R1"
        const val MODEL_TX_WA10V1 = "TX_WA10V1_"

        /**
         * Starts at 0 and changes only through setStoredValue or a direct field write; nothing
         * here checks its range.
         */
        @JvmField
        var storedValue = 0

        const val ArmoddSil3GpsModel = "ARMODD Sil3GPS"
        const val IkWsbb9Model = "IK-WSBB9"
        const val MODEL_YH03 = "YH03"
        const val MODEL_JR_FT1 = "JR-FT1"
        const val MODEL_ROMA = "ROMA"
        const val MODEL_SW300 = "SW300"
        const val Gt01LeModel = "GT01_LE"
        const val MODEL_TICK_WSWE = "TICK-WSWE"
        const val MODEL_R4_T = "R4-T"
        const val F13sModel = "F13S"
        const val PA89Model = "PA89"
        const val MODEL_TYME_JEWL = "TYME JEWL"
        const val MODEL_BFIT = "bfit"
        const val F6JModel = "F6J"
        const val F1Model = "F1"
        const val GARETT_V10_MODEL = "GARETT_V10"
        const val ZewaSW1Model = "Zewa SW1"
        const val MODEL_AMPM_215 = "AMPM-215"
        const val MODEL_ULTRA_K8 = "ultra k8"
        const val MODEL_MIXX_S1 = "Mixx S1"
        const val Hvt02Model = "HVT02"
        const val AybfhkIs8Ultra = "ADYFHK IS8 ultra"
        const val MODEL_N61 = "N61"
        const val MODEL_NWF5 = "NWF5"
        const val MODEL_X29 = "X29"
        const val LaneModel = "LANE"
        const val ExplorLeModel = "Explor_LE"
        const val MODEL_PW13 = "PW13"
        const val LINSAY_EX_10L_MODEL = "LINSAY EX-10L"
        const val MODEL_PW16 = "PW16"
        const val MODEL_HIMATE = "HiMate"
        const val MODEL_HK26 = "HK26"
        const val MODEL_DUBAI = "DUBAI"
        const val MODEL_TEMPUS_SW70_3 = "TEMPUS SW70.3"
        const val ItimeModel = "ITIME"
        const val CtS2Model = "CT-S2"
        const val DChainModel = "D-Chain"
        const val CallWatchModel = "Call Watch"
        const val BLE_NAME_86 = "86"
        const val MODEL_PRIMIA = "PRIMIA_"
        const val MODEL_TGP78 = "TGP78"
        const val FITSHOT_ZEST = "FitShot Zest"
        const val MODEL_H56 = "H56"
        const val MODEL_M3 = "M3"
        const val MODEL_URBAN3_PRO = "Urban3 pro"
        const val MODEL_R3 = "R3"
        const val AMAZON_MODEL = "Amazon"
        const val MODEL_SX24_PRO_LE = "SX24 Pro_LE"

        /**
         * Only the value 1 makes isStatusFlagSet true; 0, 2 or a negative value all count as not
         * set.
         */
        @JvmField
        var statusFlag = 0

        /**
         * createNameList runs once, on the first getNameList call; Kotlin's default lazy is
         * synchronized, so concurrent first calls still build one list, and every caller then
         * shares that same mutable ArrayList.
         */
        @JvmField
        val nameList = lazy { createNameList() }

        /**
         * Starts at 1; setSelectedMode stores any Int without validation.
         */
        @JvmField
        var selectedMode = 1

        /**
         * This class has no setter for it, but the var is a public field, so other code can
         * reassign it.
         */
        @JvmField
        var defaultMode = 1

        /**
         * A constant false, so isPresetFlag always returns false.
         */
        @JvmField
        val presetFlag: Boolean = false
    }

    // Picks the voice assistant icon for the connected firmware.
    fun getVoiceIconRes(): Int {
        // Matching is exact and case-sensitive on the whole flag, so "BS_S3_PRO" maps to
        // icon_voice_bd while "BS_S3_PRO_OVERSEAS_CC1165W" maps to icon_voice_gpt_2; any unlisted
        // flag gets the same icon as "S1_PRO_OVERSEAS".
        return when (BleCache.mFirmwareFlag) {
            "BS_GT3_NEO_KV",
            "S1_PRO_OVERSEAS_V2",
            "S1_PRO_OVERSEAS_V5",
            "BS_S3_PRO_OVERSEAS_CC1165W",
            "F34_BS_GT3_NEO",
            "BS_S3_PRO_KOREAN_CC1165W",
            "BLACK_SHARK_GT3_V101",
            "BLACK_SHARK_GT3" -> R.drawable.icon_voice_gpt_2
            "S1_PRO_OVERSEAS" -> R.drawable.icon_voice_gpt
            "BS_S1_PRO_LOCKFACE",
            "BLACK_SHARK_S1_PRO",
            "BS_S3_PRO_CC1165W_ZFB",
            "BS_S3_PRO",
            "BS_S3_PRO_CC1165W",
            "BS_S1_PRO_VC30FS",
            "S1_LITE_V6" -> R.drawable.icon_voice_bd
            else -> R.drawable.icon_voice_gpt
        }
    }

    // Returns the first supported prefix the name starts with, or the name itself.
    fun getNamePrefix(name: String): String {
        // When several entries are prefixes of the name, the one the set yields first wins, so the
        // set's iteration order decides the result.
        for (s in PREFIX_SET_SUPPORTED) {
            if (name.startsWith(s)) {
                return s
            }
        }
        // With no match the input comes back unchanged, so callers always get a usable string.
        return name
    }

    fun getDefaultType(): Int {
        return 1
    }

    fun isSupportOtaFile(): Boolean {
        // Any value other than 1, such as 0 or 2, reads as unsupported; the other mSupport checks
        // below use the same rule.
        return BleCache.mSupportOTAFile == 1
    }

    fun isSupportEnergyRating(): Boolean {
        // && short-circuits, so while the connector is not bound the cached flag is never read and
        // the result is false, even if the cache still holds 1.
        return BleConnector.isBound() && BleCache.mSupportEnergyRating == 1
    }

    fun getMyCardCodeSize(): Int {
        // Returns the raw cached size without any bounds check.
        return BleCache.mSupportMyCardCodeSize
    }

    fun getClassicNoteContentRes(): Int {
        BleCache.mPrototype
        // Returns the same resource whatever the prototype is.
        return R.string.classic_note_content_middle
    }

    fun isSupportedPlatformDevice(): Boolean {
        val cache = BleCache
        // Nordic qualifies only for the four listed prototypes, while any Realtek or JL variant
        // qualifies; SIFLI falls to false here, unlike in isJlOrSifliPlatform.
        return when (cache.mPlatform) {
            "Nordic" -> cache.mPrototype == "SMA-ND09"
                    || cache.mPrototype == "SMA-ND08"
                    || cache.mPrototype == "SMA_FA_86"
                    || cache.mPrototype == "SMA_MC_11"
            "Realtek" -> true
            "JL", "JL707", "JL707Lite" -> true
            else -> false
        }
    }

    fun isStatusFlagSet(): Boolean {
        return statusFlag == 1
    }

    fun isJlOrSifliPlatform(): Boolean {
        return when (BleCache.mPlatform) {
            "JL", "SIFLI", "JL707", "JL707Lite" -> true
            else -> false
        }
    }

    fun isSupportDrinkWaterSet(): Boolean {
        return BleCache.mSupportDrinkWaterSet == 1
    }

    fun isPresetFlag(): Boolean {
        return presetFlag
    }

    fun isExtraFeatureSupported(): Boolean {
        return false
    }

    fun isAigoV8(): Boolean {
        // Exact, case-sensitive comparison, so "Aigo V8" gives false.
        return BleCache.mBleName == "aigo v8"
    }

    fun isSupportSpecialPrototype(): Boolean {
        val cache = BleCache
        // R10 and T78 also need a specific BLE name; for example prototype "R10" named "R10" gives
        // false.
        return when (cache.mPrototype) {
            "F3", "R2", "Y3", "R3H", "R3Q" -> true
            "R10" -> cache.mBleName == "Smart Watch"
            "T78" -> cache.mBleName == "AceFit"
            else -> false
        }
    }

    fun isSupportIncomingCallRing(): Boolean {
        val cache = BleCache
        // The firmware check comes first, so this firmware gets false even when its support flag
        // is 1.
        if (cache.mFirmwareFlag == "JL09_A10TMini_bazik") {
            return false
        }
        return cache.mSupportIncomingCallRing == 1
    }

    fun isSupportNoDisturbSet(): Boolean {
        return BleCache.mSupportNoDisturbSet == 1
    }

    fun isSupportWatchface2(): Boolean {
        return BleCache.mSupportWatchface2 == 1
    }

    fun isTypeEnabled(type: Int, enabled: Boolean): Boolean {
        // Listed types return the caller's enabled value only outside limited feature mode; type
        // 65 ignores enabled. For example, type 7 with enabled true and limited mode off gives
        // true, while type 8 always gives false.
        return when (type) {
            7, 9, 10, 12, 13, 19, 22, 28, 29, 30, 33, 50, 63, 68, 81, 84, 86, 89,
            96, 97, 98, 100, 101, 109, 223 -> enabled && !isLimitedFeatureMode()
            65 -> !isOptionHidden()
            else -> false
        }
    }

    fun getStatusFlag(): Int {
        return statusFlag
    }

    fun isSupportMeetingReminder(): Boolean {
        return BleCache.mSupportMeetingReminder == 1
    }

    fun isSameBleAndClassicAddress(): Boolean {
        // Addresses are compared only when classic Bluetooth is supported; the Kotlin == compares
        // string contents.
        if (isSupportClassicBluetooth()) {
            val cache = BleCache
            if (cache.mBleAddress == cache.mClassicAddress) {
                return true
            }
        }
        return false
    }

    fun checkCurrentDevice(): Boolean {
        BleCache.mPrototype
        return checkDevice()
    }

    fun isSupportAiOngoingDialogue(): Boolean {
        return BleCache.mSupportAiOngoingDialogue == 1
    }

    fun getDisplayName(bleName: String): String {
        return bleName
    }

    fun isAzureTransService(): Boolean {
        // Trimming lets surrounding spaces match; if any link in the chain is null, the result is
        // null and the method returns false.
        val transModel = getDeviceConfigInfo()?.customConfig?.transModel?.trim()?.toString()
        return transModel == "azureTransService"
    }

    fun getStoredValue(): Int {
        return storedValue
    }

    fun getAiModelService(): String {
        // Gives "" when the config, customConfig or the field is missing.
        return getDeviceConfigInfo()?.customConfig?.aiModelService?.trim()?.toString() ?: ""
    }

    fun getDefaultCount(): Int {
        BleCache.mPrototype
        // Always 12, whatever the prototype.
        return 12
    }

    fun isFeatureAvailableForPrototype(): Boolean {
        // Unknown prototypes default to true; K10 is the only one that depends on another check.
        return when (BleCache.mPrototype) {
            "AC05E_S1838B" -> false
            "S2" -> false
            "F2K" -> false
            "K10" -> !isSpecialVariant()
            "NY58" -> false
            else -> true
        }
    }

    fun getSelectedMode(): Int {
        return selectedMode
    }

    // The mac config value takes priority over the custom config one.
    fun getSupDirectAI(): String {
        // The mac value wins only if it is non-empty after trimming; for example " " trims to ""
        // and falls through to the custom config value.
        val macDirectAI = getDeviceConfigInfo()?.macConfig?.supDirectAI?.trim()?.toString()
        if (macDirectAI != null && macDirectAI.length > 0) {
            return getDeviceConfigInfo()!!.macConfig!!.supDirectAI.trim().toString()
        }
        // "" when customConfig or its value is missing.
        return getDeviceConfigInfo()?.customConfig?.supDirectAI?.trim()?.toString() ?: ""
    }

    fun isSupportEbookTransfer(): Boolean {
        return BleCache.mSupportEbookTransfer == 1
    }

    fun isLegacyFeatureSupported(): Boolean {
        return false
    }

    /**
     * Writes the shared companion field, so every instance sees the new value.
     */
    fun setStoredValue(value: Int) {
        storedValue = value
    }

    fun getDefaultVersion(): Int {
        BleCache.mFirmwareFlag
        // Always 1, whatever the firmware flag.
        return 1
    }

    fun isSifliOrJl707(): Boolean {
        val mPlatform = BleCache.mPlatform
        // Exact match, so "JL707Lite" is not included here.
        return mPlatform == "SIFLI" || mPlatform == "JL707"
    }

    fun setSelectedMode(mode: Int) {
        selectedMode = mode
    }

    fun getDefaultMode(): Int {
        return defaultMode
    }

    fun isShowAntiLostSwitch(): Boolean {
        return BleCache.mShowAntiLostSwitch == 1
    }

    fun isShowAds(): Boolean {
        // When ads are configured and supOpenScreenAds is anything but "1" (null included), the
        // result is true. Otherwise, including configured with "1", isAdsSupportedByDevice
        // decides.
        if (isAdsConfigured()) {
            val supOpenScreenAds = getDeviceConfigInfo()?.customConfig?.supOpenScreenAds
            if (supOpenScreenAds != "1") {
                return true
            }
        }
        return isAdsSupportedByDevice()
    }

    fun isSupportGetWatchFaceMaxSize(): Boolean {
        return BleCache.mSupportGetWatchFaceMaxSize == 1
    }

    fun isSparkAIService(): Boolean {
        // Unlike getAiModelService, this reads macConfig and does not trim, so " sparkAIService"
        // gives false.
        val aiModelService = getDeviceConfigInfo()?.macConfig?.aiModelService
        return aiModelService == "sparkAIService"
    }

    fun isCa19(): Boolean {
        val mFirmwareFlag = BleCache.mFirmwareFlag
        // Only these two spellings match; "Ca19" gives false.
        return mFirmwareFlag == "ca19" || mFirmwareFlag == "CA19"
    }

    fun isSupportQrcode(): Boolean {
        return BleCache.mSupportQrcode == 1
    }

    fun isDefaultFeatureSupported(): Boolean {
        return true
    }

    fun getNameList(): ArrayList<String> {
        // The first call triggers createNameList, and later calls return the same list object.
        return nameList.value
    }

    fun isSupportStock(): Boolean {
        return BleCache.mSupportStock == 1
    }

    fun isReservedFeatureSupported(): Boolean {
        return false
    }

    fun getDialTitleRes(): Int {
        // Only these four prototypes use the screensaver title; all others use the dial title.
        return when (BleCache.mPrototype) {
            "X2", "X3", "X6", "X5L" -> R.string.online_screensavers
            else -> R.string.dial
        }
    }

    fun getFontFileName(): String {
        // Exact match on the same value as LaneModel; any other name, including "lane", gets the
        // default font.
        if (BleCache.mBleName == "LANE") {
            return "korean_lane.bin"
        }
        return "arialuni_U24.bin"
    }

    fun isSupportNavigation(): Boolean {
        return BleCache.mSupportNavigation == 1
    }

    fun isSupportRealtekFeature(): Boolean {
        val cache = BleCache
        // && binds tighter than ||, so the excluded firmware list limits only the Realtek platform
        // clause. Each listed prototype qualifies regardless of platform or firmware; for example
        // a Realtek device with excluded firmware but prototype "R11" still passes.
        if (cache.mPlatform == "Realtek" && !getExcludedFirmwareFlags().contains(cache.mFirmwareFlag)
            || cache.mPrototype == "R10"
            || cache.mPrototype == "REALTEK_GTM5"
            || cache.mPrototype == "F6" || cache.mPrototype == "F7"
            || cache.mPrototype == "SMA-ND08"
            || cache.mPrototype == "SMA-ND09"
            || cache.mPrototype == "F3-LH"
            || cache.mPrototype == "Y3"
            || cache.mPrototype == "R10Pro"
            || cache.mPrototype == "R11"
            || cache.mPrototype == "R11S"
            || cache.mPrototype == "SMA_S03"
        ) {
            // Even after passing the prototype and platform test, these BLE names are rejected;
            // "F6" is rejected only with firmware F6_V3_64M_Ignite_S3.
            return when (cache.mBleName) {
                "Rhine 1" -> false
                "F6" -> cache.mFirmwareFlag != "F6_V3_64M_Ignite_S3"
                "NY58" -> false
                "RC08" -> false
                "Trail Force Watch" -> false
                "AFWG0721" -> false
                "BSW015" -> false
                else -> true
            }
        }
        // Reached when neither the platform clause nor any listed prototype matches.
        return false
    }

    fun isSupportAiTranslation(): Boolean {
        // Needs both the device flag and that the translation option is not hidden.
        return BleCache.mSupportAITranslation == 1 && !isAiTranslationHidden()
    }
}
