package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.DeviceOnlineInfo
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.util.isChineseLanguage
import com.telnevio.smartv3.util.isDayFirstDateFormat
import com.telnevio.smartv3.util.isYearFirstDateFormat
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleDeviceInfo
import java.util.ArrayList

/**
 * The state of the bound watch as the app sees it: which model it is, what it supports and how
 * the app behaves for it (from the cached BleDeviceInfo, the name and the app's configuration).
 */
object DeviceStatus {

    // Device model and BLE name constants, plus a mutable active model index.

    /**
     * Every const val here is inlined into callers at compile time. Changing a value only takes
     * effect in code recompiled against this object. Java sees each one as a static final field.
     */
    const val riroWatchW5 = "RIRO WATCH W5"

    const val bleNameT88ProLe = "T88 Pro_LE"

    const val huFit5 = "HUFit5"

    const val kronosOptimum = "KRONOS OPTIMUM"

    const val bleNameKronosX4 = "Kronos X4"

    const val hx8Ultra = "HX8 Ultra"

    const val riroWatchW1P = "RIRO WATCH W1P"

    const val bleNameF5 = "F5"

    const val dv05 = "DV05"

    const val jeteFr22 = "JETE-FR22"

    const val jrFt5 = "JR-FT5"

    const val am09 = "AM09"

    const val auraNoteN1 = "AuraNote-N1"

    const val cj08 = "CJ08"
    /**
     * "R4" is a leading substring of r4TTcrd ("R4_T_TCRD") and r4Daewoo ("R4_DAEWOO"). A prefix
     * match on it accepts all three.
     */

    const val r4 = "R4"

    const val parigi = "PARIGI"

    const val BLE_NAME_HK_CSS = "HK--CSS"

    const val MODEL_R5_T = "R5-T"

    const val rc10 = "RC10"

    const val gt9 = "GT9"
    /**
     * "GRC_LIVE" is a leading substring of GRC_LIVE_G_BLE_NAME ("GRC_LIVE_G"). A prefix test on it
     * also accepts the longer name, so the longer name should be tried first.
     */

    const val bleNameGrcLive = "GRC_LIVE"

    const val ims756 = "IMS-756"

    const val zeus2Pro = "ZEUS 2 PRO"

    const val bleNameF2k = "F2K"

    const val bleNameManCity = "ManCity"

    const val kumiKu7 = "KUMI KU7"

    const val UBON_SW81_MODEL = "UBON SW 81"

    const val smartXMini = "SmartX Mini"

    const val mibroUltra8 = "mibro ultra 8"

    const val ZEST_FIT_MODEL = "ZEST FIT"

    const val b9 = "B9"

    const val bleNameSbt2 = "SBT-2"

    const val aSwF07 = "A-SW F07"

    const val dsmartR16 = "DSMART R16"

    const val jx521c = "JX521C"

    const val afwg0721 = "AFWG0721"

    const val gf08 = "GF08"

    const val bleNameMichelinLe = "Michelin_LE"

    const val oa300 = "OA300"

    const val itouchSport4Se = "iTOUCH Sport 4 SE"

    const val leader = "LEADER"

    const val bleNameF10 = "F10"

    const val am05l = "AM05L"

    const val bleNameFitShotCurl = "FitShot Curl"

    const val bleNameLg19t = "LG19T"

    const val hk85 = "HK85"

    const val aerosmartR = "Aerosmart R"

    const val seekenGravityN = "SEEKEN GRAVITY N"

    const val bleNameXAgeClick = "X-AGE CLICK"

    const val bleNameR11 = "R11"
    /**
     * This value is lowercase "v8", while v8Pro is "V8 Pro". A case-sensitive startsWith("v8")
     * does not match "V8 Pro"; an ignoreCase one does.
     */

    const val v8 = "v8"

    const val b9c = "B9C"

    const val ecg = "ecg"

    const val bleNameR5 = "R5"

    const val A8_PLUS_NAME = "A8 Plus"

    const val cy500 = "CY500"

    const val fmSoul = "FM SOUL"

    const val altSwatCallBk = "ALTSWATCALLBK"

    const val hx04 = "HX04"

    const val kodak203 = "KODAK203"

    const val v92 = "V92"

    const val bleNameRc08 = "RC08"

    const val L8_LE_NAME = "L8_LE"

    const val madvellTalon = "Madvell Talon"

    const val stormU = "STORM U"

    const val k900Ultra = "K900 Ultra"

    const val s1836 = "S1836"

    const val gt4MaxPro = "GT4MAXpro"

    const val x6 = "X6"

    const val riztoR10 = "Rizto R10"

    const val bleNameX83 = "X83"

    const val bleNameF3Le = "F3_LE"

    const val smaBp6xPmc = "SMA_BP_6x_PMC"

    const val bleNameM9016Pro = "M9016 Pro"

    const val w37ProMax = "W37 Pro MAX"

    const val motive7E = "Motive 7E"

    const val bleNameEraOne = "EraOne"

    const val waveVivid = "Wave Vivid"

    const val smaR4 = "SMA-R4"

    const val actionPlusGps = "Action Plus GPS"

    const val bleNameM9014 = "M9014"
    /**
     * The ':' is part of the name, so the value must be matched literally.
     */

    const val bleNameDSmart = "d:smart"

    const val jeteAm1 = "JETE-AM1"

    const val bleNameQuidPlus = "QUID Plus"

    const val hk95 = "HK95"
    /**
     * The value ends with '_'. An exact equals matches only the bare "PRIMIA_". A name such as
     * "PRIMIA_X1" is matched only by a prefix test, and that test needs the underscore present.
     */

    const val MODEL_PRIMIA = "PRIMIA_"

    const val dom3 = "DOM 3"

    const val bloodOxygen = "blood_oxygen"

    const val bleNameZewaAt3 = "Zewa AT3"

    const val bleNameG3 = "G3"

    const val fc1 = "FC1"

    const val bleNameT80Le = "T80_LE"

    const val bleNameR8 = "R8"

    const val ku1Pro = "KU1 Pro"

    const val mt37 = "MT37"

    const val bleNameIWatchSport = "i-Watch Sport"

    const val bleNameL9Le = "L9_LE"

    const val kodak209 = "KODAK209"

    const val bleNameR9j = "R9J"

    const val heartRate = "heart_rate"

    const val bleNameOmtEJoySe = "OMT E-Joy SE"

    const val spunkPro = "SPUNK PRO"

    const val dv08 = "DV08"

    const val riroWatchW2Se = "RIRO WATCH W2 SE"

    const val s35p = "S35P"

    const val eraArmyEros = "ERA ARMY EROS"

    const val dv06 = "DV06"

    const val tFit400C = "T-fit 400 C"

    const val is07 = "IS07"

    const val defaultCode = 0

    const val codeValue = 510152030

    const val fw47 = "FW47"

    const val ultraProMax = "Ultra Pro Max"

    const val bleNameKronosUltimate = "KRONOS ULTIMATE"

    const val M5_LE_BLE_NAME = "M5_LE"

    const val v8Pro = "V8 Pro"

    const val AWEI_WATCH_BLE_NAME = "AWEI Watch"
    /**
     * The value ends with '_', so a startsWith test on it does not match a name that is exactly
     * "TX_WA9V1".
     */

    const val TX_WA9V1_BLE_NAME_PREFIX = "TX_WA9V1_"

    const val s80k = "S80K"

    const val SMART_WATCH_BLE_NAME = "Smart Watch"

    const val a7 = "A7"

    const val f33 = "F33"

    const val KRONOS_X2_BLE_NAME = "Kronos X2"

    const val FITME_SPECTRE_BLE_NAME = "Fitme Spectre"

    const val hx12 = "HX12"

    const val REDLEMON_BT_BLE_NAME = "Redlemon BT"

    const val curv = "Curv"

    const val eraOneLite = "ERA ONE LITE"

    const val r4TTcrd = "R4_T_TCRD"

    const val F3C_BLE_NAME = "F3C"

    const val vidvie1619 = "VIDVIE_1619"

    const val s59MaxWatch = "S59MAX Watch"

    const val riroWatchW1Se = "RIRO WATCH W1 SE"

    const val eLand = "E_LAND"

    const val kronosPrime = "KRONOS PRIME"

    const val T9_BLE_NAME = "T9"

    const val f18Plus = "F18Plus"

    const val x7 = "X7"

    const val cosmicX = "Cosmic X"
    /**
     * "W112" is a leading substring of w112Plus ("W112 Plus"). A prefix test on it accepts both.
     */

    const val w112 = "W112"

    const val itouchAir4 = "iTOUCH Air 4"

    const val ssw002 = "SSW002"

    const val radiant = "Radiant_"

    const val M_WATCH_BLE_NAME = "M WATCH"
    /**
     * '+' is a regex quantifier. Match this value with equals, startsWith or Regex.escape rather
     * than as a raw pattern. The same applies to '!' in UP_SMART_ACTIVE_BLE_NAME.
     */

    const val eonPlus = "Eon+"

    const val UP_SMART_ACTIVE_BLE_NAME = "UP! Smart Active"

    const val AM11_BLE_NAME = "AM11"

    const val jrFc2 = "JR-FC2"

    const val HUFIT1_BLE_NAME = "HUFit1"

    const val f3Plus = "F3 Plus"

    const val fireBoltt174 = "FireBoltt 174"

    const val beatXpUnboundCurv = "BeatXP Unbound Curv"
    /**
     * The value has two spaces between "HAYLOU" and "Watch". An exact comparison against "HAYLOU
     * Watch R8" with one space fails.
     */

    const val haylouWatchR8 = "HAYLOU  Watch R8"

    const val rock31 = "ROCK 31"

    const val gtV2h = "GT-V2H"

    const val motive8 = "Motive 8"

    const val G5_TALK_BLE_NAME = "G5 TALK"

    const val awsam05 = "AWSAM05"

    const val ZH02_BLE_NAME = "ZH02"

    const val HK24_BLE_NAME = "HK24"

    const val f1N = "F1N"

    const val RHINE_1_BLE_NAME = "Rhine 1"

    const val rter = "RTER"

    const val T88_DEVICE_NAME = "T88_LE"

    const val SECTOR_S03_PRO_NAME = "SECTOR S-03 PRO"

    const val buzzWatchS1 = "buzz Watch S1"

    const val PT2_BLE_NAME = "PT2"

    @JvmField
    var activeModelIndex = 0

    const val pfbDare = "PFB Dare"

    const val fmSpUltra = "FM SP ULTRA"

    const val nk36 = "NK36"

    const val ch08 = "CH08"

    const val JETE_FR12_BLE_NAME = "JETE-FR12"

    const val FM_PRO_S_BLE_NAME = "FM PRO S"

    const val sleep = "sleep"

    const val sampleCount = 8

    const val ak01 = "AK01"

    const val oa89 = "OA89"

    const val yf120 = "YF120"

    const val am07 = "AM07"

    const val f23C = "F23C"

    const val thortonKlok = "THORTON #Klok"

    const val w111 = "W111"

    const val grcStyle = "GRC-STYLE"

    const val s1912A = "S1912A"

    const val swissInternational = "Swiss International"

    const val ssw004 = "SSW-004"

    const val NWF6_BLE_NAME = "NWF6"

    const val b06 = "B06"

    const val XO_J8_BLE_NAME = "XO-J8"

    const val jeteMuse = "JETE-MUSE"

    const val GRC_LIVE_G_BLE_NAME = "GRC_LIVE_G"

    const val AM02J_BLE_NAME = "AM02J"

    const val AWS115_BLE_NAME = "AWS115"

    const val MS_GPSWATCH_LE_BLE_NAME = "MS-GPSWATCH_LE"

    const val fwa10 = "FWA10"

    const val R10_BLE_NAME = "R10"

    const val anudha = "ANUDHA"

    const val SW07C_BLE_NAME = "SW07C"

    const val KUMI_KU1S_BLE_NAME = "KUMI KU1S"

    const val awsf13b = "AWSF13B"

    const val F2D_BLE_NAME = "F2D"

    const val r9FlsHr = "R9_FLS_HR"
    /**
     * gf03ProA and gf03ProB hold the same string, "GF03Pro". A name compared against one also
     * equals the other, so the two cannot be told apart by name.
     */

    const val gf03ProA = "GF03Pro"

    const val sw2U = "SW-2U"

    const val bloodGlucose = "blood_glucose"

    const val v61 = "V61"

    const val cgvGekoElite = "CGV GEKO ELITE"

    const val GT5_MODEL = "GT5"

    const val gf03ProB = "GF03Pro"

    const val MOTIVO_MODEL = "MOTIVO"

    const val s3Pro = "S3 PRO"

    const val sw21vPro = "SW-21V PRO"

    const val cgWatchRound = "CGWatch Round"

    const val evo247 = "24-7 EVO"

    const val ascend = "ASCEND_"

    const val AWSR10_MODEL = "AWSR10"

    const val jx627 = "JX627"

    const val gizmore934 = "Gizmore 934"

    const val qor9Ticktalk = "QOR9 TICKTALK"

    const val F2_PRO_MODEL = "F2 Pro"

    const val air4 = "Air4"

    const val F1RT_MODEL = "F1RT"

    const val s55 = "S55"

    const val gizfit953 = "GIZFIT 953"

    const val CURREN_R3_PRO_MODEL = "CURREN R3 PRO"

    const val xAgeArc = "X-AGE ARC"

    const val IGNITE_PRO_MODEL = "IGNITE PRO"

    const val POWER_G1_MODEL = "POWER G1"

    const val NEO_MODEL = "Neo"

    const val beatXpNuke = "beatXP nuke"

    const val swGtr9 = "SW-GTR9"

    const val danxDr50 = "DANX-DR50"

    const val s2011 = "S2011"

    const val elevatePro = "ELEVATEPRO_"

    const val dcw01 = "DCW-01"

    const val gkS30A = "GK-S30A"

    const val buzzWatchS2 = "buzz Watch S2"

    const val s2016 = "S2016"

    const val SW_SPORT_BLE_NAME = "SW SPORT"

    const val iWatchS2 = "i-Watch S2"

    const val W9_MODEL = "W9"

    const val G4 = "G4"

    const val thullTw2 = "Thull TW2"

    const val fitRistIcon2E = "FitRist Icon 2E"

    const val P280_MODEL = "P280"

    const val orchid = "ORCHID"

    const val M9030_MODEL = "M9030"

    const val welevateBt = "WELEVATEBT"

    const val kataSmartwatchAm20 = "Kata Smartwatch AM20"

    const val tc002 = "TC002"

    const val watch13 = "WATCH 13"

    const val MT05A_LE_MODEL = "MT05A_LE"

    const val f2C = "F2C"

    const val cornRw5 = "CORN RW5"

    const val watch4Pro = "Watch4pro"

    const val curve9 = "CURVE 9"

    const val blackSharkS1 = "Black Shark S1"

    const val r1431 = "R1431"

    const val xLevelXWearSmart = "X-Level X-WearSmart"

    const val r16 = "R16"

    const val aftws0521Le = "AFTWS-0521_LE"

    const val gf07 = "GF07"

    const val MODEL_X_AGE_BUZZ = "X-AGE BUZZ"

    const val s1968 = "S1968"

    const val gf010 = "GF010"

    const val w112Plus = "W112 Plus"

    const val gl3 = "GL-3"

    const val g3Pro = "G3 Pro"

    const val g10Professional = "G10 Professional"

    const val plutoSw250 = "PLUTO SW250"

    const val QUO_PLUS_NAME = "QUO Plus"

    const val ampm216 = "AMPM-216"

    const val jx624F = "JX624F"

    const val s2012 = "S2012"

    const val fireBoltt187 = "FireBoltt 187"

    const val thortonGeni = "THORTON #Geni"

    const val dv07 = "DV07"

    const val f12 = "F12"

    const val gizfit910Pro = "GIZFIT 910 PRO"

    const val w16 = "W16"

    const val f9 = "F9"

    const val smartTime = "smart time"

    const val aukeySw1 = "AUKEY SW-1"

    const val f29Pro = "F29 Pro"

    const val itimeF3Pro = "iTIME F3 pro"

    const val boss = "BOSS"

    const val v6 = "v6"

    const val yh11 = "YH11"

    const val haylouWatchS8 = "HAYLOU Watch S8"

    const val grcClassic = "GRC_CLASSIC"

    const val eraDayLine = "ERA DAY LINE"

    const val hocoY10Pro = "HOCO Y10 Pro"

    const val fireBoltt094 = "FireBoltt 094"

    const val KUMI_K17_NAME = "KUMI K17"

    const val sparkWatch = "Spark watch"

    const val goaltageSw03 = "GOALTAGE-SW03"

    const val EXPLORE_LE = "Explore_LE"

    const val sw2Pro = "SW-2 PRO"

    const val amoledRoundVoice = "Amoled Round Voice"

    const val marea34 = "MAREA 34"

    const val HK90 = "HK90"

    const val kumiKu8Plus = "KUMI KU8 Plus"

    const val r4Daewoo = "R4_DAEWOO"

    const val r1391 = "R1391"

    const val Y2 = "Y2"

    const val w102 = "W102"

    const val r1501 = "R1501"

    const val motive9 = "Motive 9"

    const val y96 = "Y96"

    const val HOCO_GA10 = "HOCO GA10"

    const val SMA_R5 = "SMA-R5"

    const val rncf10 = "RNCF10"

    const val sbtX = "SBT-X"

    const val MODEL_TGP78 = "TGP78"

    const val boultWatchSd = "Boult Watch SD"

    const val ZEB_MAMBA = "Zeb-Mamba"
    /**
     * The value is lowercase "dv06Pro", while dv06 is "DV06". They share a case-insensitive prefix
     * but not a case-sensitive one.
     */

    const val dv06Pro = "dv06Pro"

    const val beatXpRaze = "beatXP Raze"

    const val OUTDOOR_WATCH = "Outdoor Watch"

    const val motive8Ultra = "Motive 8 Ultra"

    const val r1523 = "R1523"

    const val fireBoltt151 = "FireBoltt 151"

    const val TK78G = "TK78G"

    const val f25 = "F25"

    const val R2_LE = "R2_LE"

    const val fw56 = "FW56"

    const val JXJS_AM01_NAME = "JXJS-AM01"

    const val sk30 = "SK30"

    const val hrv = "hrv"

    const val MTS028_LE = "MTS028_LE"

    const val U8 = "U8"

    const val hearFitRex = "HearFit REX"

    const val f95 = "F95"

    const val am13 = "AM13"

    const val f2rSmartr = "F2R_SMARTR"

    const val R15 = "R15"

    const val Y1 = "Y1"

    const val watch11 = "watch 11"

    const val fireBoltt210 = "FireBoltt 210"
    /**
     * "F3" is a leading substring of f3Plus ("F3 Plus"), bleNameF3Le ("F3_LE") and F3C_BLE_NAME
     * ("F3C"). Only an exact equals keeps them apart.
     */

    const val F3 = "F3"

    const val hs2001 = "HS2001"

    const val HUFIT4 = "HUFit4"

    const val aw47 = "AW47"

    const val SPARK_WATCH_V1 = "Spark Watch V1"

    const val R9 = "R9"

    const val IML = "IML"
    /**
     * "JR-" is also the start of jrFt5 ("JR-FT5") and jrFc2 ("JR-FC2"). A startsWith test on it
     * accepts both unless those exact names are checked first.
     */

    const val JR_PREFIX = "JR-"

    const val FITSHOT_ZEST = "FitShot Zest"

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

    const val Is10Model = "IS10"

    const val MODEL_YH03 = "YH03"

    const val AerosmartFModel = "Aerosmart F"

    const val HI_WAVE_NAME = "HiWave"

    const val MODEL_UP_S_SLIM = "UP! S. Slim"

    const val MODEL_PT1 = "PT1"

    const val MODEL_TCRD_TBW1 = "TCRD_TBW1"
    /**
     * Differs from MODEL_UP_S_SLIM only by the missing space after "S.", so the two strings never
     * compare equal.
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
     * Also repeated as a literal in PREFIX_SET_SUPPORTED; keep the two in step.
     */

    const val PREFIX_LUNARSEEK = "LUNARSEEK_"
    /**
     * Public mutable static field with no synchronization; it starts at 0 and any caller may
     * overwrite it.
     */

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
     * Same text as an entry in PREFIX_SET_SUPPORTED, which repeats the literal, so changing this
     * constant leaves that set unchanged.
     */

    const val MERCURY_MODEL = "MERCURY_"

    const val MODEL_S1961A = "S1961A"

    const val MODEL_AMMO = "AMMO"

    const val KUMI_KU1PRO_MODEL = "KUMI KU1PRO"

    const val MODEL_A80 = "A80"
    /**
     * The only Int constant here; all the others are Strings.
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
     * Also repeated as a literal in PREFIX_SET_SUPPORTED; keep the two in step.
     */

    const val PREFIX_SPACEFIT = "SPACEFIT_"

    const val MODEL_S13_ULTRA_MAX = "S13 Ultra MAX"
    /**
     * Also repeated as a literal in PREFIX_SET_SUPPORTED; keep the two in step.
     */

    const val MODEL_WGLORYBT = "WGLORYBT"
    /**
     * Differs from GT03_NAME only by the hyphen, so they never compare equal.
     */

    const val MODEL_GT_03 = "GT-03"

    const val MODEL_MAREA_39 = "MAREA 39"

    const val MODEL_POWER = "POWER"

    const val B1_MODEL = "B1"

    const val ITECH_GLADIATOR2_MODEL = "iTechGladiator2"

    const val MODEL_R6_PRO ="R6 Pro"

    const val FM_U_MODEL = "FM U"

    const val MODEL_AIGO_GTS1 = "aigo GTS1"

    const val MODEL_W113_PRO = "W113 PRO"
    /**
     * Differs from A8_PLUS_NAME only by the trailing "+"; keep both distinct.
     */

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

    const val FLAG_ENABLED = 1

    /**
     * Entries must match exactly, including case and underscores; a repeated entry would be merged
     * silently.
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

    @JvmField
    val LEGACY_MODEL_SET =
        setOf("G12", "A11C", "A11MINI", "A11T-MINI", "A11PRO")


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
     * These companion fields are shared by every DeviceStatus instance, so a setter on one
     * instance changes the value for all.
     */
    @JvmField
    var storedValue = 0

    const val ArmoddSil3GpsModel = "ARMODD Sil3GPS"

    const val IkWsbb9Model = "IK-WSBB9"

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

    const val MODEL_H56 = "H56"

    const val MODEL_M3 = "M3"

    const val MODEL_URBAN3_PRO = "Urban3 pro"

    const val AMAZON_MODEL = "Amazon"

    const val MODEL_SX24_PRO_LE = "SX24 Pro_LE"

    @JvmField
    var statusFlag = 0

    const val BLE_NAME_R3H: String = "R3H"

    const val BLE_NAME_F13: String = "F13"

    const val BLE_NAME_CB_ATLAS: String = "CB-ATLAS"

    const val BLE_NAME_R10_PRO: String = "R10 Pro"

    const val BLE_NAME_ZEST_PRO: String = "ZEST PRO"

    const val BLE_NAME_GX_2: String = "GX-2"

    const val BLE_NAME_FR11: String = "JETE-FR11"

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

    const val M3_MODEL: String = "M3"

    const val BLE_NAME_AZ: String = "Amazon"

    const val bleNameFw37: String = "FW37"

    const val BLE_NAME_NY58: String = "NY58"

    fun isSifliOrJl707Platform(platform: String): Boolean {
        return platform == "SIFLI" || platform == "JL707"
    }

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

    const val bleNameGt02 = "GT02"

    const val am01s = "AM01S"

    const val am01j = "AM01J"

    const val am02ce = "AM02CE"

    const val bleNameFt11 = "FT1-1"

    const val bleNameR7j = "R7J"

    const val PRO_WATCH_B18 = "ProWatch-B18"

    const val bleNameF13b = "F13B"

    const val SENS5 = "SENS5"

    const val bleNameSynjones = "Synjones"

    const val bleNameMetaNebulas = "MetaNebulas"

    const val bleNameInfinity = "infinity"

    fun isKnownSpecialName(name: String) = name == "W952" || name == "OE5"

    /**
     * Gson returns null when the stored string is null or empty, so a missing profile falls back
     * to a default AppUser instead of failing.
     */
    fun isSpecialMaleDevice(): Boolean {
        val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()
        // Only gender 1 can qualify, and then the BLE name and firmware flag must both match one
        // of the pairs below.
        return if (user.gender == 1) {
            when (BleCache.mBleName) {
                "WATCH4" -> return BleCache.mFirmwareFlag == "GT10PRO_WATCH4"
                "Swiss International" -> return true
                "G9" -> return BleCache.mFirmwareFlag == "JL04_G9"
                "C80" -> return BleCache.mFirmwareFlag == "G6_C80" || BleCache.mFirmwareFlag == "G6_C80_V2" || BleCache.mFirmwareFlag == "G6_C80_V3"
                "Watch4 mini" -> return BleCache.mFirmwareFlag == "V61_WATCH4_MINI"
                "PulseOne" -> return BleCache.mFirmwareFlag == "A10MINI_F36_PULSEONE"
                else -> return false
            }
        } else {
            return false
        }
    }

    fun isGenderZero(): Boolean {
        val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()
        return user.gender == 0
    }

    fun supportsGameTimeReminder(): Boolean {
        return BleCache.mSupportGameTimeReminder == 1
    }

    fun supportsIBeaconSet(): Boolean {
        return BleCache.mSupportIBeaconSet == 1
    }

    fun supportsShsyAlgorithm(): Boolean {
        return BleCache.mSupportSHSYAlgorithm == 1
    }

    fun isRn01(): Boolean {
        return BleCache.mPrototype == "RN01"
    }

    const val MILANO_MODEL = "MILANO"

    const val F13B_MODEL = "F13B"

    const val T78_MODEL = "T78"

    const val D3cModel: String = "D3C"

    const val RoninWatchR012Model: String = "RONIN WATCH R-012"

    const val BloodPressureModel: String = "blood_pressure"

    /**
     * The trailing underscore is part of the value. A lookup that trims it or adds a suffix will
     * not equal this constant.
     */
    const val TX_WA3V1_NAME: String = "TX_WA3V1_"

    const val SMA_F2_NAME: String = "SMA-F2"

    const val Hx02MiniModel: String = "HX02 mini"

    /**
     * The trailing underscore belongs to the value, as in "GENESISPRO_", "GLORYPRO_", "RADIANT_"
     * and "TX_WA10V1_".
     */
    const val EnigmaOrionModel: String = "ENIGMAORION_"

    const val MuWatch1Model: String = "muWATCH1"

    /**
     * Compare "SEEKEN GRAVITY 2" further down. The two values differ in case and by the " 2", so
     * neither equals the other under an exact or case-sensitive comparison.
     */
    const val SEEKEN_GRAVITY_NAME: String = "Seeken Gravity"

    /**
     * "POLO YS04PRO" ends with this value. A suffix or contains check would match both entries.
     */
    const val Ys04ProModel: String = "YS04PRO"

    const val JmItouchAir4Model: String = "JM iTOUCH Air 4"

    const val H03Model: String = "H03"

    /**
     * This value appears inside "F24 R5". Only an exact comparison keeps the two apart.
     */
    const val R5Model: String = "R5"

    const val R11S_NAME: String = "R11S"

    const val SBT_1_NAME: String = "SBT-1"

    const val JovialModel: String = "JOVIAL"

    const val C80Model: String = "C80"

    /**
     * "R4" is a prefix of "R4-T". A starts-with lookup would match both, so any prefix-based check
     * would need the longer value tried first.
     */
    const val R4Model: String = "R4"

    const val SmaQ3Model: String = "SMA-Q3"

    const val SmartWatchModel: String = "SmartWatch"

    const val Sk29Model: String = "SK29"

    const val Touchmate500Model: String = "TOUCHMATE_500"

    const val YH04_NAME: String = "YH04"

    const val Jx639cModel: String = "JX639C"

    const val R17Model: String = "R17"

    const val Am10aModel: String = "AM10A"

    const val SiaWooh1Model: String = "SIA-WOOH1"

    /**
     * This is 0, the same as the initial value of SelectedModelCode. Until something assigns that
     * field, it reads as this code.
     */
    const val UnknownModelCode : Int = 0

    const val K96Model: String = "K96"

    const val L1Model: String = "L1"

    const val Ft1Model: String = "FT1"

    const val TymeEliteModel: String = "TYME ELITE"

    const val InfinityModel: String = "Infinity"

    const val IonModel: String = "ION"

    const val Sk24Model: String = "SK24"

    const val S1833Model: String = "S1833"

    const val PoloYs04ProModel: String = "POLO YS04PRO"

    const val HocoY15Model: String = "HOCO Y15"

    const val F12ProModel: String = "F12Pro"

    const val G7TalkProModel: String = "G7 Talk PRO"

    const val BoultWatchRiModel: String = "Boult Watch RI"

    const val X3Model: String = "X3"

    const val HongKongModel: String = "HONG KONG"

    const val LunarMirageModel: String = "LUNARMIRAGE"

    const val Kodak210Model: String = "KODAK210"

    const val Fc2Model: String = "FC2"

    const val GrcLiteModel: String = "GRC_LITE"

    const val Mi10ProModel: String = "MI 10 Pro"

    const val Watch5ProModel: String = "WATCH5 PRO"

    const val Ws001Model: String = "WS001"

    const val CurrenS1Model: String = "CURREN S1"

    const val WRoundModel: String = "W-Round"

    const val RiroWatchW2Model: String = "RIRO WATCH W2"

    const val SpunkModel: String = "SPUNK"

    const val ZebWinterModel: String = "Zeb-Winter"

    const val W952Model: String = "W952"

    const val Awsr13Model: String = "AWSR13"

    const val F3ProModel: String = "F3 Pro"

    const val DsmartA8uModel: String = "DSMART A8U"

    const val AigoV2Model: String = "aigo-V2"

    /**
     * This is a plain Int constant with no annotation, like UnknownModelCode and ExtraCode.
     */
    const val TypeCodeThree: Int = 3

    const val Tai8promaxModel: String = "Tai8promax"

    const val SpetraArcModel: String = "SPETRA Arc"

    const val F24R5Model: String = "F24 R5"

    const val BlackSharkS1LiteModel: String = "Black Shark S1 Lite"

    const val Roam4Model: String = "Roam 4"

    const val LemaModel: String = "Lema"

    const val V6hModel: String = "V6H"

    const val WatchUltraModel: String = "Watch Ultra"

    const val ShaaimuEvolveModel: String = "Shaaimu Evolve"

    const val V63Model: String = "V63"

    const val ThullTw3Model: String = "Thull TW3"

    const val Gen9seModel: String = "GEN 9SE"

    const val JeteFr21Model: String = "JETE-FR21"

    const val T95ProModel: String = "T95 Pro"

    const val Hk39Model: String = "HK39"

    const val JrFt1Model: String = "JR-FT1"

    const val A8miniModel: String = "A8mini"

    const val Gw6Model: String = "GW6"

    const val AigoV8Model: String = "aigo v8"

    const val Ms02Model: String = "MS02"

    const val NinjaProModel: String = "NINJA PRO"

    const val Jx695Model: String = "JX695"

    const val DhProModel: String = "DH PRO"

    const val ZeroProModel: String = "ZERO PRO"

    const val F28Model: String = "F28"

    const val Jx683Model: String = "JX683"

    const val FlashGen2BtModel: String = "FLASHGEN2BT"

    const val Sw03Model: String = "SW-03"

    const val KataAm10GoldModel: String = "Kata AM10_Gold"

    const val AigoGtv2Model: String = "aigo GTV2"

    const val TickWsweModel: String = "TICK-WSWE"

    const val SvestonNitroModel: String = "Sveston Nitro"

    const val A10Model: String = "A10"

    const val Kodak204Model: String = "KODAK204"

    const val ItelIswO43Model: String = "itel ISW-O43"

    const val MODEL_PA89: String = "PA89"

    const val G5MaxModel: String = "G5 MAX"

    const val Mh75Model: String = "MH 75"

    const val Gsw1020Model: String = "GSW-1020"

    const val K9Model: String = "K9"

    const val BfitModel: String = "bfit"

    const val Gen9xModel: String = "GEN 9X"

    const val Oe5Model: String = "OE5"

    const val F6jModel: String = "F6J"

    const val BlackSharkGt3Model: String = "Black Shark GT3"

    const val S2Model: String = "S2"

    const val BeatXpSigmaModel: String = "beatXP Sigma"

    const val SouyieL1Model: String = "SOUYIE L1"

    const val BeatXpMarvAceModel: String = "BeatXP Marv-Ace"

    const val Ims758Model: String = "IMS-758"

    const val Gw60Model: String = "GW60"

    const val R23Model: String = "R23"

    const val PoloYs10Model: String = "POLO YS10"

    /**
     * "M5" is a prefix of "M5C-GPS WATCH". Under prefix matching, both would match a name starting
     * with "M5C".
     */
    const val M5Model: String = "M5"

    const val BuzzWatchProModel: String = "buzz Watch PRO"

    const val AwsfR19Model: String = "AWSFR19"

    const val Max11Model: String = "MAX11"

    const val F6PlusModel: String = "F6 Plus"

    const val Sw01UltraModel: String = "SW01 Ultra"

    const val TwhiteOneModel: String = "twhite one"

    const val MODEL_ZEWA_SW1: String = "Zewa SW1"

    const val Ampm215Model: String = "AMPM-215"

    const val Am12Model: String = "AM12"

    const val X2Model: String = "X2"

    const val FitSModel: String = "Fit-S"

    const val GtS1Model: String = "GT-S1"

    const val ItWatchWr02Model: String = "IT Watch WR02"

    const val Fwa24Model: String = "FWA24"

    const val AdyfhkIs8UltraModel: String = "ADYFHK IS8 ultra"

    const val Hk9ProModel: String = "HK9PRO"

    const val ErafitBtcModel: String = "ERAFIT-BTC"

    const val M8ProModel: String = "M8 Pro"

    const val Fxr3Model: String = "FXR 3"

    const val S12UltraMaxModel: String = "S12 Ultra MAX"

    const val F17Model: String = "F17"

    const val AirXModel: String = "AirX"

    const val RiztoR19Model: String = "Rizto R19"

    const val F18Model: String = "F18"

    const val SportalandX1Model: String = "sportaland-X1"

    const val XoJ9Model: String = "XO-J9"

    const val BLE_NAME_HIMATE: String = "HiMate"

    const val ItWatchWr01Model: String = "IT Watch WR01"

    const val BeatXpUnboundNovaModel: String = "BeatXP Unbound Nova"

    const val Gizmore953Model: String = "Gizmore 953"

    const val Air5ProModel: String = "Air5PRO"

    const val Hk26Model: String = "HK26"

    const val CgwatchSportModel: String = "CGWatch Sport"

    const val R6ProModel: String = "R6pro"

    const val DsmartF3pModel: String = "DSMART F3P"

    /**
     * "Pro" is a substring of values such as "Active Pro" and "Motive 5pro". Under a
     * case-insensitive contains check it would also hit "G7 Talk PRO" and others. Only an exact
     * comparison limits it to this one name.
     */
    const val ProModel: String = "Pro"

    const val Motive5ProModel: String = "Motive 5pro"

    const val R21Model: String = "R21"

    const val BlackSharkGsxModel: String = "Black Shark GSX"

    const val HammerLuxorModel: String = "Hammer Luxor"

    const val DubaiModel: String = "DUBAI"

    const val BeatXpFluxModel: String = "BeatXP Flux"

    const val GenesisProModel: String = "GENESISPRO_"

    const val ZebHydraModel: String = "Zeb-Hydra"

    const val StAm05Model: String = "ST AM05"

    const val Active3ProModel: String = "Active 3 Pro"

    const val WaveVastModel: String = "WAVE VAST"

    const val PblLuxe3Model: String = "PBL Luxe 3"

    const val Ye02Model: String = "YE02"

    const val M9039Model: String = "M9039"

    const val SalpidoSw66Model: String = "Salpido SW-66"

    const val R20Model: String = "R20"

    const val BLE_NAME_POLARTEC_POLS11: String = "Polartec POLS11"

    const val BefitWatchUltra2Model: String = "BeFit Watch Ultra 2"

    const val Hs2002Model: String = "HS2002"

    const val BlackSharkGs3Model: String = "Black Shark GS3"

    const val R9Model: String = "R9"

    const val BeatXpVegaNeoModel: String = "BeatXP Vega Neo"

    const val W35ProMaxModel: String = "W35 Pro MAX"

    const val SonesIsw12uModel: String = "Sones ISW-12U"

    const val Hk40Model: String = "HK40"

    const val T18KModel: String = "T18_K"

    const val Oa88Model: String = "OA88"

    /**
     * This is an Int constant. The value 51015 is well within the Int range.
     */
    const val ExtraCode: Int = 51015

    const val PhantomModel: String = "PHANTOM"

    const val PrimiaCelestialModel: String = "PRIMIACELESTIAL"

    const val GizmorePrimeModel: String = "Gizmore PRIME"

    const val BLE_NAME_SEEKEN_GRAVITY_2: String = "SEEKEN GRAVITY 2"

    const val F34Model: String = "F34"

    const val BeatXpFlareModel: String = "BeatXP Flare"

    const val LunarLinkModel: String = "Lunar Link"

    const val MWatchSModel: String = "M-Watch S"

    const val Hx8Model: String = "HX8"

    const val Hk48Model: String = "HK48"

    const val W113Model: String = "W113"

    const val KsixCoreModel: String = "KSIX CORE"

    const val V62Model: String = "V62"

    const val S1916Model: String = "S1916"

    const val A8UltraProModel: String = "A8 Ultra Pro"

    const val GreybandHorizonModel: String = "GreyBand Horizon"

    const val Yh15Model: String = "YH15"

    const val Fxs3Model: String = "FXS 3"

    const val S99Model: String = "S99"

    const val XoJ5Model: String = "XO-J5"

    const val BeFitWatchUltra1Model: String = "BeFit Watch Ultra 1"

    const val F23Model: String = "F23"

    const val BLE_NAME_JETE_FR11: String = "JETE-FR11"

    /**
     * "S1" is a prefix of "S1833", "S1836A" and "S1916", and a suffix of "CURREN S1" and "Mixx
     * S1". Keep comparisons exact when using it.
     */
    const val S1Model: String = "S1"

    const val Am05leModel: String = "AM05LE"

    const val BeatExtremModel: String = "BeatExtrem"

    const val RiztoR20Model: String = "Rizto_R20"

    const val BeatXpMarvUltraModel: String = "BeatXP Marv Ultra"

    const val PhonemaxWatch1Model: String = "Phonemax Watch1"

    const val Motive9ProModel: String = "Motive 9 Pro"

    const val Am06Model: String = "AM06"

    /**
     * The value is just "H9". Nothing in the string itself marks a variant, so it equals any name
     * that is exactly "H9".
     */
    const val H9Variant2Model: String = "H9"

    const val BLE_NAME_REDLEMON_BT_LE: String = "Redlemon BT_LE"

    const val AwS006Model: String = "AW-S006"

    const val Watch4Model: String = "Watch 4"

    const val S5ProModel: String = "S5 PRO"

    const val Kodak2012Model: String = "KODAK201-2"

    const val Tini2Model: String = "TINI 2"

    const val Am08Model: String = "AM08"

    const val BLE_NAME_SENTURON: String = "Senturon"

    const val WgenesisBtModel: String = "WGENESISBT"

    const val A8Model: String = "A8"

    const val ParlentModel: String = "Parlent"

    const val GloryProModel: String = "GLORYPRO_"

    const val RadiantModel: String = "RADIANT_"

    const val D12cModel: String = "D12C"

    const val F3dLeModel: String = "F3D_LE"

    const val FireBoltt179Model: String = "FireBoltt 179"

    const val CgwatchClassicModel: String = "CGWatch Classic"

    /**
     * "Edyson" is a prefix of both "Edyson3" and "Edyson 3". Those two differ only by a space, so
     * each needs its own entry under exact matching.
     */
    const val EdysonModel: String = "Edyson"

    const val Edyson3Model: String = "Edyson3"

    const val R9MaxModel: String = "R9 MAX"

    const val F3bModel: String = "F3B"

    const val R1522Model: String = "R1522"

    const val HaylouWatchModel: String = "HAYLOU WATCH"

    const val Swim50Model: String = "SWIM 50"

    /**
     * This value differs from "Edyson3" only by the space. Normalising whitespace before
     * comparison would merge the two entries.
     */
    const val Edyson3SpacedModel: String = "Edyson 3"

    const val CapriModel: String = "Capri"

    const val MilanoOledModel: String = "MILANO OLED"

    const val Sy05Model: String = "SY05"

    const val DanxDr40Model: String = "DANX-DR40"

    const val P8ProLeModel: String = "P8 Pro_LE"

    /**
     * "F6" is a prefix of "F6J" and "F6 Plus". Under a starts-with check it would also claim those
     * names.
     */
    const val F6Model: String = "F6"

    const val MiamiModel: String = "MIAMI"

    const val JrFc1Model: String = "JR-FC1"

    const val SwWia102ProModel: String = "SW-WIA102 PRO"

    const val EraDayModel: String = "ERA DAY"

    const val Fxr2Model: String = "FXR 2"

    const val IgniteS2Model: String = "IGNITE-S2"

    const val Urban6xModel: String = "Urban 6X"

    const val LunarPeakModel: String = "Lunar Peak"

    const val CoreUltraModel: String = "Core Ultra"

    const val UltraMaxModel: String = "ULTRA MAX"

    const val R22Model: String = "R22"

    const val M5cGpsWatchModel: String = "M5C-GPS WATCH"

    const val Gf0901Model: String = "GF09-01"

    const val HyJ05Model: String = "HY-J05"

    const val M1Model: String = "M1"

    const val Ims755Model: String = "IMS-755"

    const val Fw53Model: String = "FW53"

    const val AltWokeModel: String = "alt Woke"

    const val Jx520cModel: String = "JX520C"

    const val CurveModel: String = "Curve"
}
