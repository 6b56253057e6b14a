/*
 * Holds the watch model and BLE name strings, the prefix and model sets, the mutable integer flags
 * and the lazily built name lists of DeviceStatus, all as members of one shared object. Each Lazy
 * runs one list-building function of this object the first time its value is read, then returns
 * that same list. Kotlin's default lazy is synchronized, so concurrent first reads build the list
 * once. Because the Lazy fields carry @JvmField, Java callers get the Lazy itself and must call
 * getValue() to reach the list.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.component.BleCache

// Device and model name constants, model sets, and lazily built name lists of the DeviceStatus object.
// The functions its lazies use are declared elsewhere in this object:
// fun getSupportedWatchNames(): ArrayList<String>
// fun getRn01DeviceNames(): ArrayList<String>
// fun getZx1662EuDeviceNames(): ArrayList<String>
// fun getSmartWatchNames(): ArrayList<String>
// fun getSortedDeviceNames(): Collection<String>
// fun getRecommendedDeviceNames(): ArrayList<String>
// fun getKnownDeviceNames(): ArrayList<String>
// fun getSecondaryDeviceNames(): ArrayList<String>
// fun getOtherDeviceNames(): ArrayList<String>
object DeviceStatus {

    const val Is10Model = "IS10"
    const val MODEL_YH03 = "YH03"
    const val AerosmartFModel = "Aerosmart F"
    const val HI_WAVE_NAME = "HiWave"
    const val MODEL_R5_T = "R5-T"
    const val A8_PLUS_NAME = "A8 Plus"
    const val MODEL_X_AGE_BUZZ = "X-AGE BUZZ"
    const val QUO_PLUS_NAME = "QUO Plus"
    const val MODEL_UP_S_SLIM = "UP! S. Slim"
    const val MODEL_PT1 = "PT1"
    const val MODEL_TCRD_TBW1 = "TCRD_TBW1"
    /**
     * Differs from MODEL_UP_S_SLIM only by the missing space after "S.", so exact string
     * comparison treats the two as separate names.
     */
    const val MODEL_UP_S_SLIM_ALT = "UP! S.Slim"
    const val MODEL_P8_ULTRA = "P8 ULTRA"
    const val MODEL_BEAT_5 = "Beat 5"
    const val MODEL_JETE_AURA = "JETE-AURA"
    const val MODEL_HK21 = "HK21"
    const val MODEL_C30 = "C30"
    const val M9015_NAME = "M9015"
    const val MODEL_T78 = "T78"
    /**
     * Same text as the "LUNARSEEK_" entry in PREFIX_SET_SUPPORTED, so changing one without the
     * other makes them disagree.
     */
    const val PREFIX_LUNARSEEK = "LUNARSEEK_"
    @JvmField
    var modeValue = 0
    const val MODEL_ERA_CLASS = "ERA CLASS"
    const val MODEL_BC_1 = "BC-1"
    const val MODEL_MOTIVE_6_GT = "Motive 6 GT"
    const val MODEL_DANX_DR10 = "DANX-DR10"

    const val MODEL_SH23 = "SH23"


    const val B2_MODEL = "B2"
    const val MODEL_W34_PRO_MAX = "W34 Pro MAX"
    const val MODEL_VERYFIT_V1_ULTRA = "Veryfit V1 Ultra"
    const val ALTSWAT2BLK_MODEL = "ALTSWAT2BLK"
    const val GIZFT_910_PRO_MODEL = "GIZFT 910 PRO"
    const val MODEL_HT12 = "HT12"
    const val GT03_NAME = "GT03"
    /**
     * Also listed in PREFIX_SET_SUPPORTED; keep both strings identical.
     */
    const val MERCURY_MODEL = "MERCURY_"
    const val MODEL_S1961A = "S1961A"
    const val MODEL_AMMO = "AMMO"
    const val KUMI_KU1PRO_MODEL = "KUMI KU1PRO"
    const val MODEL_A80 = "A80"
    /**
     * The only Int in this block of constants, so it cannot be compared directly against the
     * String model names.
     */
    const val PRODUCT_CODE_101520 = 101520
    const val MODEL_WAVEFURYBT = "WAVEFURYBT"
    const val MODEL_RIRO_W1PRO = "RIRO W1Pro"
    const val MODEL_K98 = "K98"
    const val MODEL_GT_S4 = "GT-S4"
    const val MC_GPSWATCH_LE_MODEL = "MC-GPSWATCH_LE"
    const val MODEL_C70 = "C70"
    const val MODEL_MI_10 = "MI 10"
    const val MODEL_RELOJ_M9014 = "Reloj M9014"
    const val BLE_NAME_F6_PRO = "F6 Pro"
    const val MODEL_R9MAX = "R9max"
    const val MODEL_VIDVIE_SW1603 = "VIDVIE-SW1603"
    const val MODEL_T30_K = "T30_K"
    const val ACEFIT_MODEL = "AceFit"
    const val MODEL_MOJU_J12 = "MOJU J12"
    const val MODEL_HK98 = "HK98"
    const val MODEL_AM05 = "AM05"
    const val F2R_MODEL = "F2R"
    const val MODEL_F32 = "F32"
    const val MODEL_SW250 = "SW250"
    const val MODEL_GRC_FENIX = "GRC_FENIX"
    const val MODEL_M_WATCH_C = "M-Watch C"
    const val MODEL_V8_LE = "V8_LE"
    const val MODEL_NOISE_FIT_DEFENDER = "Noise Fit Defender"
    const val MODEL_FIREBOLTT = "FireBoltt"
    const val MODEL_SPECTRE_AMO = "SPECTRE AMO"
    const val MODEL_GF07_01 = "GF07-01"
    const val MODEL_TICK_WSWD = "TICK-WSWD"
    const val ACTIVE1_MODEL = "ACTIVE 1"
    const val MODEL_AIR_4 = "Air 4"
    const val AMPM217_MODEL = "AMPM-217"
    const val MODEL_WEIGHT = "weight"
    const val MODEL_AW50 = "AW50"
    const val MODEL_TRXF_001 = "TRXF-001"
    /**
     * Duplicates the "SPACEFIT_" entry of PREFIX_SET_SUPPORTED.
     */
    const val PREFIX_SPACEFIT = "SPACEFIT_"
    const val MODEL_S13_ULTRA_MAX = "S13 Ultra MAX"
    /**
     * Also appears in PREFIX_SET_SUPPORTED, there without a trailing underscore like its neighbour
     * "WGENESISBT".
     */
    const val MODEL_WGLORYBT = "WGLORYBT"
    const val MODEL_GT_03 = "GT-03"
    const val MODEL_MAREA_39 = "MAREA 39"
    const val MODEL_POWER = "POWER"
    const val B1_MODEL = "B1"
    const val ITECH_GLADIATOR2_MODEL = "iTechGladiator2"
    const val MODEL_R6_PRO ="R6 Pro"
    const val FM_U_MODEL = "FM U"
    const val MODEL_AIGO_GTS1 = "aigo GTS1"
    const val MODEL_W113_PRO = "W113 PRO"
    const val MODEL_A8_PLUS_PLUS = "A8 Plus+"
    const val MODEL_ELITE_4 = "Elite 4"
    const val MODEL_P270 = "P270"
    const val FASTER_NERV_PRO_MODEL = "Faster NERV Pro"
    const val MODEL_R3 = "R3"
    const val MODEL_MOTIVE_6_PRO = "Motive 6 Pro"
    const val MODEL_RNCF11 = "RNCF11"
    const val MODEL_S1 = "S1"
    const val MODEL_RIZTO_R15 = "Rizto R15"
    const val MODEL_GEOZON_NEW = "Geozon_new"
    const val MODEL_HX08 = "HX08"
    const val MODEL_AWEI_H27 = "AWEI H27"
    const val MODEL_M82_ENC = "M82-ENC"
    const val LINSAY_EX11L_MODEL = "LINSAY EX-11L"
    const val MODEL_S82_LE = "S82_LE"
    const val GT_M5_MODEL = "GT-M5"
    const val MODEL_PBL_DARE = "PBL Dare"
    const val MODEL_Y809PRO = "Y809PRO"
    const val MODEL_LANE3 = "LANE3"
    const val ENFIT_PRO_MODEL = "ENFIT PRO"
    const val MODEL_MYPHONE_WATCH_LS = "myPhone Watch LS"

    /**
     * Holds the Lazy wrapper, not the list; reading cachedList.value first calls
     * getSmartWatchNames and caches the result.
     */
    @JvmField
    val cachedList = lazy { getSmartWatchNames() }

    @JvmField
    val cachedNameList = lazy { getZx1662EuDeviceNames() }

    /**
     * Read-only set in insertion order; contains() is exact and case sensitive, which is why both
     * "Radiant_" and "RADIANT_" are listed. Some entries end in "_" and some do not, such as
     * "HORIZON" and "YE02".
     */
    @JvmField
    val PREFIX_SET_SUPPORTED = setOf(
        "TX_WA3V1_",
        "MERCURY_",
        "TX_WA9V1_",
        "PRIMIA_",
        "TX_WA10V1_",
        "SPACEFIT_",
        "WGENESISBT",
        "WGLORYBT",
        "ELEVATEPRO_",
        "GENESISPRO_",
        "GLORYPRO_",
        "ULTIMAVOGUE_",
        "LUNARCOMET_",
        "LUNARSEEK_",
        "LUNARVELOCITY_",
        "HORIZON",
        "Radiant_",
        "RADIANT_",
        "ENIGMAORION_",
        "ASCEND_",
        "YE02",
        "Green Vector I40",
        "Green Vector I50"
    )

    /**
     * The same caching rule as cachedList holds for this Lazy and for those below: each function
     * runs at most once per process.
     */
    @JvmField
    val lazyLegacyModels = lazy { getSortedDeviceNames() }

    @JvmField
    val lazyNameListB = lazy { getKnownDeviceNames() }

    @JvmField
    val lazyNameListA = lazy { getSecondaryDeviceNames() }

    @JvmField
    val deviceNames2 = lazy { getOtherDeviceNames() }

    @JvmField
    val lazyPt1Models = lazy { getRecommendedDeviceNames() }

    @JvmField
    val deviceNames = lazy { getSupportedWatchNames() }

    /**
     * These three flags are mutable, start at 1 and are exposed as static fields, so any caller
     * can change them at runtime.
     */
    @JvmField
    var configFlag = 1

    @JvmField
    var altConfigFlag = 1

    @JvmField
    var extraConfigFlag = 1

    /**
     * A plain val rather than const, so Java reads it through the object's static field instead of
     * an inlined constant.
     */
    @JvmField
    val DEFAULT_COUNT = 5
    @JvmField
    val VERSION_MINOR = 5

    /**
     * Evaluated once when the object initializes, so later changes to BleCache.mPrototype never
     * update it. Kotlin's == compares string content, and a null prototype gives false.
     */
    @JvmField
    val IS_M100_PROTOTYPE = BleCache.mPrototype == "M100"

    /**
     * Despite its name, this caches whatever getRn01DeviceNames returns.
     */
    @JvmField
    val SUPPORTED_NAMES = lazy { getRn01DeviceNames() }

    const val FLAG_ENABLED = 1


    /**
     * Mixed-case identifiers such as "F39Pro_5" and "UB6mini_Aurafit" must be matched with exact
     * case, because Set lookup does not ignore case.
     */
    @JvmField
    val AURAFIT_MODEL_SET =
        setOf("AM12_Aurafit_NEW_V4", "AURAFIT_SIS", "JL13_AM18_AM18_WA", "AM26_AURAFIT",
            "AM18P_AM28_AURAFIT_V5_WA", "G6_NEW_3V7_7013A6_V9", "AM05_AM32_NEW_ANATEL_V6",
            "AM29_ANATEL_NEW_AURAFIT", "AM35_ANATEL_WA", "A10MINI_F36_AURAFIT_V0", "AC23_AM34_THATS_APP",
            "A10MINI_FRH_A10PRO_V1", "AM18_AM18A", "AM23_ANATEL_V4", "AM13_SIS", "F24", "AM05_AM25_V2", "F39Pro_5",
            "AURAFIT_AM10B_V2", "SmartWatch_R13_64M", "JL09_A11TMINI_T", "JL09_A11C_1", "F39C_F39C",
            "AM39A_AURAFIT_V1", "JL07_G15", "JL05_G13", "UB6Pro_Aurafit", "UB6mini_Aurafit", "MEMO_NONTC",
            "JL09D_FLEX_AURAFIT", "AC15K_P_WATCH")

    /**
     * Five exact names; "A11T-MINI" uses a hyphen, so a name written with an underscore in that
     * place does not match.
     */
    @JvmField
    val LEGACY_MODEL_SET =
        setOf("G12", "A11C", "A11MINI", "A11T-MINI", "A11PRO")
}
