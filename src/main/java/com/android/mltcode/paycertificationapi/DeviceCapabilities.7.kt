/*
 * Reads what BleCache holds for the connected watch and turns it into yes/no answers, resource IDs
 * and numeric settings for the rest of the app. The cached values are the device name, prototype,
 * platform, firmware flag and per-feature support fields. Most checks compare those cached strings
 * against fixed names in when expressions, and most feature checks treat a cached value of exactly
 * 1 as enabled. A few answers come instead from config info or the settings store. Nothing here
 * talks to the device, so each answer reflects the cache at the moment of the call and changes
 * once the cache is refreshed.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector

/**
 * Being a Kotlin object, this is one process-wide instance, so its mutable pairMode is shared by
 * every caller.
 */
object DeviceCapabilities {

    // ── Model / firmware string constants ────────────────────────────────────

    const val BLE_NAME_TRAIL_FORCE_WATCH = "Trail Force Watch"

    const val G4 = "G4"

    const val BLE_NAME_EXPLORE_LE = "Explore_LE"

    const val HK90 = "HK90"

    const val Y2 = "Y2"

    const val HOCO_GA10 = "HOCO GA10"

    const val SMA_R5 = "SMA-R5"

    const val MODEL_TGP78 = "TGP78"

    const val ZEB_MAMBA = "Zeb-Mamba"

    const val OUTDOOR_WATCH = "Outdoor Watch"

    const val TK78G = "TK78G"

    const val R2_LE = "R2_LE"

    const val MTS028_LE = "MTS028_LE"

    const val U8 = "U8"

    const val R15 = "R15"

    const val Y1 = "Y1"

    const val F3 = "F3"

    const val BLE_NAME_HUFIT4 = "HUFit4"

    const val SPARK_WATCH_V1 = "Spark Watch V1"

    const val R9 = "R9"

    const val IML = "IML"

    const val JR_PREFIX = "JR-"

    const val BLE_NAME_FITSHOT_ZEST = "FitShot Zest"

    const val OLIKE_OW_W2 = "OLIKE OW-W2"

    const val OT_R4 = "OT-R4"

    const val FXS_2S = "FXS 2s"

    const val BEATXP_UNBOUND_NEO = "beatXP Unbound Neo"

    const val SPORTY_1 = "SPORTY 1"

    const val ALTSWAT1BLK = "ALTSWAT1BLK"

    const val FXS_2 = "FXS 2"

    const val KRONOS_SPORT = "KRONOS SPORT"

    const val F11 = "F11"

    const val RIZTO_R11 = "RIZTO R11"

    const val ST_R11 = "ST R11"

    const val AM02S = "AM02S"

    const val HK27 = "HK27"

    const val BLE_NAME_HUFIT6 = "HUFit6"

    const val R12 = "R12"

    const val H56 = "H56"

    const val BLE_NAME_EDIARY_WATCH_1 = "eDiary Watch 1"

    const val BLE_NAME_KRONOS_X1 = "Kronos X1"

    const val GRC_WAY = "GRC_WAY"

    const val SB_305 = "SB-305"

    const val G26 = "G26"

    const val ABYX_FIT_8 = "Abyx-Fit-8"

    const val F1R = "F1R"

    const val HK4 = "HK4"

    const val GT_WATCH_PLUS = "GT WATCH PLUS"

    const val OT_R3 = "OT-R3"

    const val M3 = "M3"

    const val AMAZON_MODEL = "Amazon"

    const val UP_SMART_CONNECT_LE = "UP! Smart Connect_LE"

    const val FW37 = "FW37"

    const val GT04_LE = "GT04_LE"

    // ── Grouped string sets used in multiple checks ───────────────────────────

    private val lazyLegacyModels = lazy { buildLegacyModels() }

    /**
     * buildLegacyModels runs on first access only and the same collection is returned afterwards;
     * Kotlin's default lazy is synchronized, so concurrent first calls still build it once.
     */
    fun getLegacyModels(): Collection<String> = lazyLegacyModels.value

    /**
     * A plain mutable var starting at 1, so a change made by any caller is seen by every later
     * reader.
     */
    var pairMode = 1

    val deviceFlag: Int

    /**
     * Re-read from DeviceStatus on every access rather than stored in this object.
     */
    val AURAFIT_MODEL_SET: Set<String>
        get() = DeviceStatus.AURAFIT_MODEL_SET

    val LEGACY_MODEL_SET: Set<String>
        get() = DeviceStatus.LEGACY_MODEL_SET

    val firmwareUrls: List<String>
        get() {
            // Only one device name combined with one firmware flag yields a two-entry list; that
            // name with any other flag, and every other device, gets an empty list.
            if (BleCache.mBleName == "KUMI KU1S") {
                return if (BleCache.mFirmwareFlag == "KUMI_NewHRIC") {
                    listOf(
                        "https://files.example/firmwareVersion/f2_KUMI_NewHRIC_MP_repair_0.0.0.7.bin",
                        "https://files.example/firmwareVersion/f2_SLW_KUMI_NewHRIC_MP_repair_0.0.0.8.bin"
                    )
                } else emptyList()
            }
            return emptyList()
        }

    /**
     * True for three firmware flags; supportsSimultaneousTranslation uses it to veto translation
     * even when the device reports support.
     */
    fun isJl09dFlex(): Boolean =
        when (BleCache.mFirmwareFlag) {
            "JL09D_FLEX", "JL09D_FLEX_AURAFIT", "YZ01_C13_NEW_SDK" -> true
            else -> false
        }

    fun isYm03Firmware(): Boolean = BleCache.mFirmwareFlag == "YM03_O18B"

    // Both branches report false: the platform check has no effect on the result.
    fun isJlPlatformFamily(): Boolean =
        when (BleCache.mPlatform) {
            "JL", "SIFLI", "JL707", "JL707Lite" -> false
            else -> false
        }

    // Both branches report false: the platform check has no effect on the result.
    fun isJlPlatform2(): Boolean = if (BleCache.mPlatform == "JL") false else false

    /**
     * The second check is evaluated only when the first returns false.
     */
    fun isLegacyWatch(): Boolean = isSupportedPrototype() || isNotExcludedPrototype()

    /**
     * Needs voice support without AI-service support, so a device reporting both counts as not
     * standard.
     */
    fun isStandardLe(): Boolean = !isAiServiceSupported() && supportsVoice()

    val isHuFit4Supported: Boolean
        get() = false

    fun isFeatureEnabled(): Boolean = false

    /**
     * The required firmware flag depends on the name: two names each need their own flag, and any
     * other name is true only with one fallback flag.
     */
    val isSpecialFirmware3: Boolean
        get() = when (BleCache.mBleName) {
            "itel ISW-O43" -> BleCache.mFirmwareFlag == "itel_ISW_O43"
            "C80" -> BleCache.mFirmwareFlag == "G6_C80"
            else -> BleCache.mFirmwareFlag == "ENIGMA_X400_Radiant"
        }

    /**
     * && binds tighter than ||, so this is (non-empty flag found in the AURAFIT set) or (name in
     * the legacy set); an empty flag skips the set lookup, but a legacy name still matches.
     */
    fun isInSpecialSet(): Boolean =
        BleCache.mFirmwareFlag.isNotEmpty() && AURAFIT_MODEL_SET.contains(BleCache.mFirmwareFlag) ||
        BleCache.mBleName in LEGACY_MODEL_SET

    /**
     * A null config or null supMember makes the safe call yield null, and null == true is false,
     * so only the exact string "0" gives true.
     */
    val isSingleMember: Boolean
        get() = appConfigInfo?.supMember?.equals("0") == true

    /**
     * Falls back to an empty string when either the config info or its prompt is null.
     */
    val aiPrompt: String
        get() = appConfigInfo?.aiPrompt ?: ""

    /**
     * Nullable, and read from the app settings store rather than from BleCache.
     */
    fun getOpenAiKey(): String? = AppSettings.getStore().getString("OPENAI_KEY")

    fun isNotGt04Le(): Boolean = !isGt04Le()

    /**
     * Branches are tried in order, so an isRn01 device gets 120 even if it also carries the CA19
     * name; CA19 alone gets 60 and any other device gets 30.
     */
    val enableDuration: Int
        get() = when {
            isRn01() -> 120
            "CA19" == BleCache.mBleName -> 60
            else -> 30
        }

    /**
     * All three must hold, so for example a bound connector with a current index of -1 still
     * reports not ready.
     */
    val isConnectionReady: Boolean
        get() = BleConnector.isBound() && !AndroidVersionConfig.isSyncing() && DeviceSyncState.currentIndex() >= 0

    val temperatureUnit: Int
        get() {
            // One device name is forced to unit 1 whatever the stored TEMPERATURE_UNIT holds;
            // every other device uses the cached value.
            if (BleCache.mBleName == "UM88") {
                return 1
            }
            return BleCache.getInt(BleKey.TEMPERATURE_UNIT)
        }

    /**
     * Picks the backlight-duration array keyed first on prototype, then for several prototypes on
     * name or firmware flag; e.g. prototype F6 gets backlight_time_eight for one name and
     * backlight_time_secondary otherwise. Unlisted prototypes fall back to a platform check.
     */
    fun backlightTimeArrayRes(): Int =
        when (BleCache.mPrototype) {
            "SMA-10G" -> R.array.backlight_time
            "SMA-F13" -> R.array.backlight_time_four
            "F6" -> if (BleCache.mBleName == "G5 TALK") {
                R.array.backlight_time_eight
            } else {
                R.array.backlight_time_secondary
            }
            "S2" -> if (BleCache.mFirmwareFlag == "S2_Girl" || BleCache.mFirmwareFlag == "S2_V2") {
                R.array.backlight_time_five
            } else {
                R.array.backlight_time_secondary
            }
            "T78" -> if (BleCache.mBleName == "AceFit" || BleCache.mBleName == "F7") {
                R.array.backlight_time_six
            } else {
                R.array.backlight_time_secondary
            }
            "AM05", "AM22" -> if (BleCache.mBleName == "HK85" || BleCache.mBleName == "Madvell Talon") {
                R.array.backlight_time_ten
            } else {
                R.array.backlight_time_secondary
            }
            "F13A" -> if (BleCache.mBleName == "Edyson 3" ||
                BleCache.mBleName == "Edyson3" ||
                BleCache.mBleName == "SENS5"
            ) {
                R.array.backlight_time_seven
            } else {
                R.array.backlight_time_secondary
            }
            "F13J" -> R.array.backlight_time_four
            else -> if (BleCache.mPlatform == "MTK") {
                R.array.backlight_time_three
            } else {
                R.array.backlight_time_secondary
            }
        }

    /**
     * Most listed prototypes qualify outright, but F3 qualifies only for an allow-list of names
     * and M7 for any name outside a deny-list; unlisted or empty prototypes return false.
     */
    fun isClassicPrototype(): Boolean =
        when (BleCache.mPrototype) {
            "REALTEK_GTM5", "SMA-F1", "SMA-F2", "SMA-R4", "SMA-R5", "SMA-R7", "SMA-V1",
            "SMA-F13", "SMA-F1N", "SMA-F2D", "SMA-F2R", "SMA-F3C", "SMA-F3R", "SMA_S03" -> true

            "F3" -> BleCache.mBleName == "F3D_LE" ||
                BleCache.mBleName == "MTS028_LE" ||
                BleCache.mBleName == "P8 Pro_LE" ||
                BleCache.mBleName == "AFTWS-0521_LE" ||
                BleCache.mBleName == "T88_LE" ||
                BleCache.mBleName == "T88 Pro_LE" ||
                BleCache.mBleName == "M9016_LE" ||
                BleCache.mBleName == "SX24 Pro_LE"

            "F5", "F6", "F7", "M3", "M4" -> true

            "M7" -> BleCache.mBleName != "MC-GPSWATCH_LE" &&
                BleCache.mBleName != "TCRD_TGW1_LE" &&
                BleCache.mBleName != "V8_LE" &&
                BleCache.mBleName != "Michelin_LE" &&
                BleCache.mBleName != "Explore_LE" &&
                BleCache.mBleName != "HUFit3_LE"

            "R2", "R9", "M4C", "M5C", "M6C", "M7C", "R3H", "R3Q", "T78",
            "SMA-F1RT", "SMA-GTM5", "SMA-ND08", "SMA-ND09", "SMA-B5CRT", "SMA-LG19T" -> true

            else -> false
        }

    /**
     * Exact, case-sensitive match on two prototypes only.
     */
    fun isB10Series(): Boolean {
        val prototype = BleCache.mPrototype
        return prototype == "B10" || prototype == "B11"
    }

    /**
     * These support checks, apart from the card-code one, count a cached field as enabled only
     * when it is exactly 1, so 0, 2 or any other value means unsupported.
     */
    fun supportsMedicationAlarm(): Boolean = BleCache.mSupportMedicationAlarm == 1

    fun supportsWeChat(): Boolean = BleCache.mSupportWeChat == 1

    fun supportsStudyCards(): Boolean = BleCache.mSupportStudyCards == 1

    fun supportsHrWarnSet(): Boolean = BleCache.mSupportHrWarnSet == 1

    fun supportsCyWeeAlgorithm(): Boolean = BleCache.mSupportCyWeeAlgorithm == 1

    fun supportsChangeClassicBluetoothState(): Boolean = BleCache.mSupportChangeClassicBluetoothState == 1

    fun supportsAMapOfflineMap(): Boolean = BleCache.mSupportAMapOfflineMap == 1

    /**
     * Tests a size rather than a flag: any positive value, such as 1 or 200, means supported.
     */
    fun supportsMyCardCode(): Boolean = BleCache.mSupportMyCardCodeSize > 0

    fun supportsActivityRecognition(): Boolean = BleCache.mSupportActivityRecognition == 1

    fun supportsRecordNote(): Boolean = BleCache.mSupportRecordNote == 1

    fun supportsWechatPay(): Boolean = BleCache.mSupportWechatPay == 1

    fun supportsPressureTimingMeasurement(): Boolean = BleCache.mSupportPressureTimingMeasurement == 1

    fun supportsVoiceMaxLength(): Boolean = BleCache.mSupportVoiceMaxLength == 1

    /**
     * A device flag of 1 is not enough: with a JL09D_FLEX-family firmware flag this still returns
     * false.
     */
    fun supportsSimultaneousTranslation(): Boolean =
        BleCache.mSupportSimultaneousTranslation == 1 && !isJl09dFlex()

    fun supportsQiblaSet(): Boolean = BleCache.mSupportQiblaSet == 1

    fun supportsPowerSaveMode(): Boolean = BleCache.mSupportPowerSaveMode == 1

    fun supportsFallSet(): Boolean = BleCache.mSupportFallSet == 1

    fun supportsStandbySet(): Boolean = BleCache.mSupportStandbySet == 1

    /**
     * Config info takes precedence: when present, its supportGirlCare value decides through
     * FlagUtils, and the prototype check is used only when the info is null.
     */
    fun supportsGirlCare(): Boolean {
        // Copied to a local so that the null check and the later field access see the same
        // instance, which allows the smart cast.
        val info = deviceConfigInfo
        return if (info != null) {
            FlagUtils.isEnabled(info.supportGirlCare)
        } else {
            isSupportedPrototype3()
        }
    }

    /**
     * The platform check runs before the name table, so an MTK device gets 3 even if its name is
     * listed; non-MTK listed names get 8, 10, 15 or 30, and unlisted names get 5 or 15 depending
     * on isAdvancedDevice.
     */
    val retryCount: Int
        get() {
            if (BleCache.mPlatform == "MTK") {
                return 3
            }
            return when (BleCache.mBleName) {
                "G9 Signature", "CLASSIC 6", "Apollo W1", "Elle Soleil", "Elite 4", "DOM 3",
                "G5 TALK", "G10 Professional", "G7 Talk PRO", "ALPS 3", "ALPS 4" -> 15

                "S5 PRO", "Watch 4", "Romance", "A6", "R5", "A10", "HK24", "HK85",
                "POWER", "WATCH5 PRO", "Watch5 Pro", "A-SW F07", "HK9PRO" -> 10

                "TOUCHMATE_500" -> 8

                "RC09", "RC10" -> 30

                else -> if (!isAdvancedDevice()) 5 else 15
            }
        }
}
