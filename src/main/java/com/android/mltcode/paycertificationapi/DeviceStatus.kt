/*
 * Answers questions about the watch that BleCache currently describes: whether it is a given
 * model, which features it has, and which strings, layouts, intervals and codes the app uses for
 * it. Most checks read BleCache's BLE name, prototype, platform or firmware flag, or compare one
 * of its mSupport… flags with 1. They run on every call, so results change as soon as the cache
 * does. Name lists and several platform answers come from DeviceCapabilities, and the lists are
 * held in lazy fields that keep their first result. Server-side switches are parsed from SpStore
 * JSON on each call through getDeviceConfigInfo and getAppConfigInfo; each such check falls back
 * to a cache-based default when nothing is stored.
 */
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
import com.telnevio.smartv3.model.AppConfigInfo
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.telnevio.smartv3.model.DeviceOnlineInfo
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.otherdevice.charge.ChargeMainActivity
import com.telnevio.smartv3.ui.main.MainActivity
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.util.getResString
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

    const val r4 = "R4"

    const val parigi = "PARIGI"

    const val BLE_NAME_HK_CSS = "HK--CSS"

    const val MODEL_R5_T = "R5-T"

    const val rc10 = "RC10"

    const val gt9 = "GT9"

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

    /**
     * Same text as the firmware flag that lets a watch named "F1R" pass the SMA-F1RT branch of
     * isSupportedPrototype3.
     */
    const val smaBp6xPmc = "SMA_BP_6x_PMC"

    const val bleNameM9016Pro = "M9016 Pro"

    const val w37ProMax = "W37 Pro MAX"

    const val motive7E = "Motive 7E"

    const val bleNameEraOne = "EraOne"

    const val waveVivid = "Wave Vivid"

    const val smaR4 = "SMA-R4"

    const val actionPlusGps = "Action Plus GPS"

    const val bleNameM9014 = "M9014"

    const val bleNameDSmart = "d:smart"

    const val jeteAm1 = "JETE-AM1"

    const val bleNameQuidPlus = "QUID Plus"

    const val hk95 = "HK95"

    /**
     * Ends in an underscore and also appears in PREFIX_SET_SUPPORTED, so getNamePrefix and
     * findSupportedPrefix reduce any name that starts with it to this value. The exact-name checks
     * that use the same text (isSpecialBleModel, isWhitelistedBleName) match only a name that is
     * literally "PRIMIA_".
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

    /**
     * Same number that getProtocolVersionCode returns for a watch named HK85 on an AM05 or AM22
     * prototype; that method writes the literal rather than using this constant.
     */
    const val codeValue = 510152030

    const val fw47 = "FW47"

    const val ultraProMax = "Ultra Pro Max"

    const val bleNameKronosUltimate = "KRONOS ULTIMATE"

    const val M5_LE_BLE_NAME = "M5_LE"

    const val v8Pro = "V8 Pro"

    const val AWEI_WATCH_BLE_NAME = "AWEI Watch"

    /**
     * Listed in PREFIX_SET_SUPPORTED, where names are matched with startsWith. A name such as
     * "TX_WA9V1_01" therefore maps back to this value through getNamePrefix.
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

    const val w112 = "W112"

    const val itouchAir4 = "iTOUCH Air 4"

    const val ssw002 = "SSW002"

    /**
     * Mixed-case form of a prefix. PREFIX_SET_SUPPORTED holds both "Radiant_" and "RADIANT_"
     * because its startsWith test is case-sensitive, so each casing needs its own entry.
     */
    const val radiant = "Radiant_"

    const val M_WATCH_BLE_NAME = "M WATCH"

    const val eonPlus = "Eon+"

    const val UP_SMART_ACTIVE_BLE_NAME = "UP! Smart Active"

    const val AM11_BLE_NAME = "AM11"

    const val jrFc2 = "JR-FC2"

    const val HUFIT1_BLE_NAME = "HUFit1"

    const val f3Plus = "F3 Plus"

    const val fireBoltt174 = "FireBoltt 174"

    const val beatXpUnboundCurv = "BeatXP Unbound Curv"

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

    const val gf03ProA = "GF03Pro"

    const val sw2U = "SW-2U"

    const val bloodGlucose = "blood_glucose"

    const val v61 = "V61"

    const val cgvGekoElite = "CGV GEKO ELITE"

    const val GT5_MODEL = "GT5"

    /**
     * Holds the same text as gf03ProA, so a name matched by one constant is matched by the other.
     */
    const val gf03ProB = "GF03Pro"

    const val MOTIVO_MODEL = "MOTIVO"

    const val s3Pro = "S3 PRO"

    const val sw21vPro = "SW-21V PRO"

    const val cgWatchRound = "CGWatch Round"

    const val evo247 = "24-7 EVO"

    /**
     * Also an entry of PREFIX_SET_SUPPORTED, so longer names beginning with it are reduced to it
     * by getNamePrefix.
     */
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

    /**
     * Also an entry of PREFIX_SET_SUPPORTED; the trailing underscore is part of the text that
     * names must start with.
     */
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

    const val F3 = "F3"

    const val hs2001 = "HS2001"

    const val HUFIT4 = "HUFit4"

    const val aw47 = "AW47"

    const val SPARK_WATCH_V1 = "Spark Watch V1"

    const val R9 = "R9"

    const val IML = "IML"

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

    const val MODEL_UP_S_SLIM_ALT = "UP! S.Slim"

    const val MODEL_P8_ULTRA = "P8 ULTRA"

    const val MODEL_BEAT_5 = "Beat 5"

    const val MODEL_JETE_AURA = "JETE-AURA"

    const val MODEL_HK21 = "HK21"

    const val MODEL_C30 = "C30"

    const val M9015_NAME = "M9015"

    const val MODEL_T78 = "T78"

    /**
     * Listed in PREFIX_SET_SUPPORTED as well, where it is matched with a case-sensitive
     * startsWith.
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
     * Same text as the "MERCURY_" prefix entry. isWhitelistedBleName accepts a watch with this
     * exact name, and the SMA-F2R branches of isSupportedPrototype2 and isKnownPrototype refuse
     * it.
     */
    const val MERCURY_MODEL = "MERCURY_"

    const val MODEL_S1961A = "S1961A"

    const val MODEL_AMMO = "AMMO"

    const val KUMI_KU1PRO_MODEL = "KUMI KU1PRO"

    const val MODEL_A80 = "A80"

    /**
     * Same number that getProtocolVersionCode returns for a watch named "G5 TALK" on the F6
     * prototype.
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
     * Prefix entry of PREFIX_SET_SUPPORTED. The SMA-F2R checks in isSupportedPrototype2 and
     * isKnownPrototype refuse a name that is exactly this text.
     */
    const val PREFIX_SPACEFIT = "SPACEFIT_"

    const val MODEL_S13_ULTRA_MAX = "S13 Ultra MAX"

    /**
     * Same text as a PREFIX_SET_SUPPORTED entry that has no underscore, so any name starting with
     * "WGLORYBT" reduces to it.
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
     * Kotlin lazy: getSmartWatchNames runs on the first .value only, in the default synchronized
     * mode. That list is then returned on every later read for the life of the process, even if
     * the bound watch changes.
     */
    @JvmField
    val cachedList = lazy { getSmartWatchNames() }

    /**
     * Backs getCachedNameList and isFirmwareInList. The list from getZx1662EuDeviceNames is built
     * once and reused, so isFirmwareInList compares against that first snapshot.
     */
    @JvmField
    val cachedNameList = lazy { getZx1662EuDeviceNames() }

    /**
     * setOf keeps insertion order, so getNamePrefix and findSupportedPrefix test these entries in
     * the order written and return the first match. Matching is a case-sensitive startsWith:
     * "Radiant_X" and "RADIANT_X" each need their own entry. Entries without an underscore, such
     * as "HORIZON" or "YE02", also match longer names like "HORIZON2". featureNameSet returns this
     * same set object.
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
     * Built once from getSortedDeviceNames on first access. matchKnownPrefix and createNameList
     * call getSortedDeviceNames directly instead of reading this field.
     */
    @JvmField
    val lazyLegacyModels = lazy { getSortedDeviceNames() }

    /**
     * Read through nameListB; the first result of getKnownDeviceNames is kept for all later reads.
     */
    @JvmField
    val lazyNameListB = lazy { getKnownDeviceNames() }

    /**
     * Read through getWorkoutList, which therefore returns the getRecommendedDeviceNames list
     * built on its first use.
     */
    @JvmField
    val lazyPt1Models = lazy { getRecommendedDeviceNames() }

    /**
     * Holds the first getSupportedWatchNames result; later changes in its source are not seen
     * through this field.
     */
    @JvmField
    val deviceNames = lazy { getSupportedWatchNames() }

    /**
     * Read by isConfigFlagEnabled, which is true only for exactly 1. It starts at 1, so the check
     * passes until something writes another value.
     */
    @JvmField
    var configFlag = 1

    /**
     * Read by isModeFlagSet. Like configFlag it starts at 1, so that check passes until another
     * value is written.
     */
    @JvmField
    var altConfigFlag = 1

    @JvmField
    var extraConfigFlag = 1

    @JvmField
    val DEFAULT_COUNT = 5

    @JvmField
    val VERSION_MINOR = 5

    /** Read on every use, so it follows the bound watch. */
    val IS_M100_PROTOTYPE: Boolean
        get() = BleCache.mPrototype == "M100"

    /**
     * Caches the getRn01DeviceNames result on first access and returns it on every later read.
     */
    @JvmField
    val SUPPORTED_NAMES = lazy { getRn01DeviceNames() }

    const val FLAG_ENABLED = 1

    /**
     * Entries are compared by exact, case-sensitive equality when a caller uses contains. A
     * firmware string that differs only in letter case or in a suffix is not a member.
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

    /**
     * Matches the "TX_WA10V1_" entry of PREFIX_SET_SUPPORTED, including its trailing underscore.
     */
    const val MODEL_TX_WA10V1 = "TX_WA10V1_"

    /**
     * Written by setStoredValue and read by getStoredValue; neither one checks or bounds the
     * value.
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

    /**
     * isStatusFlagSet treats only 1 as set, while getStatusFlag returns the raw value, 0 by
     * default.
     */
    @JvmField
    var statusFlag = 0

    /**
     * createNameList copies getSortedDeviceNames into a new ArrayList, and this lazy keeps that
     * copy. getNameList hands out the same mutable instance, so a caller that edits it changes
     * what every later caller sees.
     */
    @JvmField
    val nameList = lazy { createNameList() }

    /**
     * Read and written through getSelectedMode and setSelectedMode. It starts at 1 and takes any
     * Int without a range check.
     */
    @JvmField
    var selectedMode = 1

    @JvmField
    var defaultMode = 1

    // Picks the voice assistant icon for the connected firmware.
    fun getVoiceIconRes(): Int {
        // Matches the exact firmware flag. Eight flags get icon_voice_gpt_2 and seven get
        // icon_voice_bd; everything else, "S1_PRO_OVERSEAS" included, gets icon_voice_gpt. Because
        // the match is exact, a flag such as "BS_S3_PRO_V2" falls to the default.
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
        // Walks PREFIX_SET_SUPPORTED in its declared order; for example "SPACEFIT_7" returns
        // "SPACEFIT_". With no match the input comes back unchanged, so "F3" stays "F3".
        // findSupportedPrefix does the same walk but returns null instead of the name.
        for (s in PREFIX_SET_SUPPORTED) {
            if (name.startsWith(s)) {
                return s
            }
        }
        return name
    }

    fun getDefaultType(): Int {
        return 1
    }

    fun isSupportOtaFile(): Boolean {
        // Only the value 1 counts as support, here and in the other mSupport… comparisons of this
        // object. 0 or any other value means unsupported.
        return BleCache.mSupportOTAFile == 1
    }

    fun isSupportEnergyRating(): Boolean {
        // Also requires BleConnector to report a bound watch. isEnergyRatingSupported reads the
        // cached flag alone, so it can be true while this is false whenever nothing is bound.
        return BleConnector.isBound() && BleCache.mSupportEnergyRating == 1
    }

    fun getMyCardCodeSize(): Int {
        // Returns the raw cached size with no default substituted for 0. getMaxContactCount, by
        // contrast, maps 0 to 20.
        return BleCache.mSupportMyCardCodeSize
    }

    fun getClassicNoteContentRes(): Int {
        // The prototype read has no effect on the result; every watch gets the middle classic-note
        // string.
        BleCache.mPrototype
        return R.string.classic_note_content_middle
    }

    fun isSupportedPlatformDevice(): Boolean {
        val cache = BleCache
        // Nordic counts only for the four listed prototypes. Realtek and the three JieLi platform
        // names count for any prototype. SIFLI, MTK, Goodix or an unknown platform give false; for
        // example Nordic with "SMA-ND07" gives false.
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
        // Unlike isSpecialPlatform2, plain "JL" is included here. isSifliOrJl707 leaves out both
        // "JL" and "JL707Lite".
        return when (BleCache.mPlatform) {
            "JL", "SIFLI", "JL707", "JL707Lite" -> true
            else -> false
        }
    }

    fun isSupportDrinkWaterSet(): Boolean {
        return BleCache.mSupportDrinkWaterSet == 1
    }

    fun isExtraFeatureSupported(): Boolean {
        return false
    }

    fun isAigoV8(): Boolean {
        // Exact, case-sensitive compare: "AIGO V8" or "aigo v8 " does not match.
        return BleCache.mBleName == "aigo v8"
    }

    fun isSupportSpecialPrototype(): Boolean {
        val cache = BleCache
        // Five prototypes qualify outright. R10 and T78 qualify only with one specific name each,
        // so an R10 named "R10" gives false while one named "Smart Watch" gives true.
        return when (cache.mPrototype) {
            "F3", "R2", "Y3", "R3H", "R3Q" -> true
            "R10" -> cache.mBleName == "Smart Watch"
            "T78" -> cache.mBleName == "AceFit"
            else -> false
        }
    }

    fun isSupportIncomingCallRing(): Boolean {
        val cache = BleCache
        // The firmware exception is checked before the flag, so this firmware is refused even when
        // it reports mSupportIncomingCallRing as 1.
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
        // For the listed types, the caller's enabled value passes through only while
        // isLimitedFeatureMode is false (power save supported and switched on). For example, type
        // 22 with enabled=true while power save is on gives false. Type 65 ignores enabled and
        // depends only on mHideDigitalPower not being 1. Unlisted types always give false.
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
        // Needs a usable classic address first (non-empty and neither of the placeholders
        // hasValidClassicAddress rejects), and only then compares it with the BLE address.
        // isSameAddress only requires a non-empty classic address, so the two checks can disagree
        // for a placeholder that equals the BLE address.
        if (isSupportClassicBluetooth()) {
            val cache = BleCache
            if (cache.mBleAddress == cache.mClassicAddress) {
                return true
            }
        }
        return false
    }

    fun checkCurrentDevice(): Boolean {
        // The prototype read does not change the result. This is the same test as checkDevice and
        // isBleDeviceSupported: whether device info has been cached.
        BleCache.mPrototype
        return checkDevice()
    }

    fun isSupportAiOngoingDialogue(): Boolean {
        return BleCache.mSupportAiOngoingDialogue == 1
    }

    fun getDisplayName(bleName: String): String {
        return bleName
    }

    fun getStoredValue(): Int {
        return storedValue
    }

    fun getDefaultCount(): Int {
        // Always 12, whatever the prototype.
        BleCache.mPrototype
        return 12
    }

    fun isFeatureAvailableForPrototype(): Boolean {
        // Four prototypes are excluded outright. K10 is excluded only when isSpecialVariant holds,
        // meaning its firmware flag ends in "_S": "K10_S" gives false and "K10_A" gives true. Any
        // other prototype, including an empty one, gives true.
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

    fun isSupportEbookTransfer(): Boolean {
        return BleCache.mSupportEbookTransfer == 1
    }

    fun isLegacyFeatureSupported(): Boolean {
        return false
    }

    fun setStoredValue(value: Int) {
        storedValue = value
    }

    fun getDefaultVersion(): Int {
        // Always 1; the firmware flag read does not affect it.
        BleCache.mFirmwareFlag
        return 1
    }

    fun isSifliOrJl707(): Boolean {
        val mPlatform = BleCache.mPlatform
        // Leaves out "JL707Lite" and plain "JL". isSpecialPlatform2 adds JL707Lite and JieLi
        // B10/B11 to these same two.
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

    fun isSupportGetWatchFaceMaxSize(): Boolean {
        return BleCache.mSupportGetWatchFaceMaxSize == 1
    }

    fun isCa19(): Boolean {
        val mFirmwareFlag = BleCache.mFirmwareFlag
        // Accepts these two casings only; "Ca19" gives false. reminderIntervalMinutes and
        // getDataSyncInterval test the BLE name "CA19" instead of this firmware flag.
        return mFirmwareFlag == "ca19" || mFirmwareFlag == "CA19"
    }

    fun isSupportQrcode(): Boolean {
        return BleCache.mSupportQrcode == 1
    }

    fun isDefaultFeatureSupported(): Boolean {
        return true
    }

    fun getNameList(): ArrayList<String> {
        // The first call runs createNameList; later calls return that same list instance.
        return nameList.value
    }

    fun isSupportStock(): Boolean {
        return BleCache.mSupportStock == 1
    }

    fun isReservedFeatureSupported(): Boolean {
        return false
    }

    fun getDialTitleRes(): Int {
        // Four exact prototypes get the online-screensavers title; any other prototype, including
        // an empty one, gets the plain dial title.
        return when (BleCache.mPrototype) {
            "X2", "X3", "X6", "X5L" -> R.string.online_screensavers
            else -> R.string.dial
        }
    }

    fun getFontFileName(): String {
        // Only the exact name "LANE" gets the Korean font; "LANE3" and all other names get the
        // default font file.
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
        // && binds tighter than ||, so the test is (Realtek platform and firmware not excluded) or
        // one of the listed prototypes on any platform. getExcludedFirmwareFlags is empty, so
        // every Realtek watch passes the first half.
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
            // Names are filtered after the platform and prototype test. Six are refused, and "F6"
            // passes unless its firmware is "F6_V3_64M_Ignite_S3". Example: a Realtek watch named
            // "RC08" gives false; an R10 prototype named "G4" gives true.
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
        return false
    }

    fun isSupportAiTranslation(): Boolean {
        // isAiTranslationHidden is the negation of the same flag, so the result equals
        // mSupportAITranslation == 1.
        return BleCache.mSupportAITranslation == 1 && !isAiTranslationHidden()
    }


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
        // Tests the string it is given, not BleCache. isDeviceTypeTenSupported passes its own
        // platform argument here.
        return platform == "SIFLI" || platform == "JL707"
    }

    fun needsFirmwareFlagCheck(): Boolean {
        // True only for a watch named B10 or B11 on a platform whose name starts with "JL".
        return isJlB10Firmware()
    }

    fun isType116(type: Int): Boolean {
        return type == 116
    }

    fun isSpecialBleModel(): Boolean {
        // One long OR: most terms compare the exact BLE name, some compare the prototype, and a
        // few carry exclusions. Prototype F6 counts unless the name is "YH04" or the firmware is
        // "SmartWatch_LC201_64M_NOCALL", and "Smart Watch" is excluded with that same firmware.
        // F13B excludes four names and firmware "JL08_F27"; A8 excludes "Motive 5 Pro". So an F13B
        // named "HS2001" gives false.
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

    fun isBsW2406Firmware(): Boolean {
        val firmware = BleCache.mFirmwareFlag
        // Accepts both variants. isSpecialFirmware2 calls this first, and isNotBlockedFirmware
        // lists the same two flags as blocked.
        return firmware == "BS_W2406_OVERSEA" || firmware == "BS_W2406"
    }

    fun isWashSetSupported(): Boolean {
        return BleCache.mSupportWashSet == 1
    }

    fun isSpecialMonitorDevice(): Boolean {
        // Calls the supportsGoMoreSet function, which reads the same flag as the supportsGoMoreSet
        // property. Either the GoMore flag or the SHSY algorithm flag at 1 is enough.
        return supportsGoMoreSet() || supportsShsyAlgorithm()
    }

    fun getWorkoutList(): ArrayList<String> {
        // Returns the lazily built getRecommendedDeviceNames list; the same instance comes back on
        // every call.
        return lazyPt1Models.value
    }

    fun getGuideWarmTipResId(): Int {
        // The second tip is used only for the RN01 prototype.
        return if (isRn01()) {
            R.string.guide_warm_tip_2
        } else {
            R.string.guide_warm_tip
        }
    }

    fun isFirmwareNotExcluded(): Boolean {
        val firmware = BleCache.mFirmwareFlag
        // Exact flags only: lower-case "ca19" is not excluded here, although isCa19 accepts it.
        return firmware != "CA19" && firmware != "AC05W_RC10"
    }

    fun isBloodGlucoseSupported(): Boolean {
        return BleCache.mSupportMeasurementBloodGlucose == 1
    }

    fun isAlwaysAllowed(): Boolean {
        return true
    }

    fun isR6ProFirmwareValid(): Boolean {
        // Only a watch named exactly "R6 Pro" is restricted, and then only firmware
        // "R8_r6_pro_EBOHR" passes. Every other name passes regardless of firmware.
        return if (BleCache.mBleName == "R6 Pro") {
            BleCache.mFirmwareFlag == "R8_r6_pro_EBOHR"
        } else {
            true
        }
    }

    fun enableStreamLogForHw01() {
        // Only ever clears disableStreamLog. For any other prototype the connector's setting is
        // left as it was, not switched back on.
        if (BleCache.mPrototype == "HW01") {
            BleConnector.disableStreamLog = false
        }
    }

    fun getWatchFaceTypeForName(): Int {
        // Only the names F13 and F13S remap, and only type 10: F13 becomes 19 and F13S becomes 20.
        // Every other type or name returns the cached type unchanged. dialBackgroundLayout reads
        // mWatchFaceType directly and places 10, 19 and 20 on the same layout.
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
        // Same test as checkDevice: whether device info is cached.
        return isBleDeviceSupported()
    }

    fun getDefaultValue(): Int {
        return 0
    }

    fun isSupportedPrototype(): Boolean {
        return run {
            val prototype = BleCache.mPrototype
            // SMA-R5 is supported unless its name is one of nine listed; F7 unless it is named
            // "eDiary Watch 1"; K18 unless its firmware is "CY30_WATCH3_V4_PRO". Three prototypes
            // are never supported and any other prototype is. Example: SMA-R5 named "R6" gives
            // false; SMA-R5 named "SMA-R5" gives true.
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

    val dialBackgroundLayout: Int get() {
        // Types 10, 16, 19, 20 and 21 share pop_dial_bg_10, and 3 and 12 share pop_dial_bg_3. Any
        // unlisted type, 0 included, falls to pop_dial_bg_2.
        return when (BleCache.mWatchFaceType) {
            3 -> R.layout.pop_dial_bg_3
            6 -> R.layout.pop_dial_bg_6
            10 -> R.layout.pop_dial_bg_10
            19, 20, 21 -> R.layout.pop_dial_bg_10
            99 -> {
                // For type 99: B9 and B9C_JL use the 172 layout, S2 and F2K the 128 layout, seven
                // prototypes the 3 layout, and the other listed ones the 10 layout. An unlisted
                // prototype gets pop_dial_bg_2; for example, type 99 on NY58 gives pop_dial_bg_3.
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

    fun getWorkoutString(workoutType: Int, variant: Int): String {
        return try {
            // Variant 1 picks the "_3" resource and variant 4 the "_2" one; any other variant uses
            // the bare name. Example: (5, 4) looks up "workout5_2".
            val str = when (variant) {
                1 -> "workout${workoutType}_3"
                4 -> "workout${workoutType}_2"
                else -> "workout$workoutType"
            }
            // getIdentifier returns 0 when no such string exists. getString(0) then throws
            // Resources.NotFoundException, which the catch turns into the workout9 text.
            val id = Utils.getApp().getResources().getIdentifier(str, "string", Utils.getApp().getPackageName())
            Utils.getApp().getString(id)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, a missing resource name included, ends here, so the caller always gets
            // a string.
            Utils.getApp().getString(R.string.workout9)
        }
    }

    const val BLE_NAME_ARMODD_SIL3GPS = "ARMODD Sil3GPS"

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

    val supportsSportData: Boolean
        get() {
            // Same flag as the supportsSportData() function.
            return BleCache.mSupportDeviceSportData == 1
        }

    val isNotExcludedModel: Boolean
        get() {
            val bleCache = BleCache
            // On the plain "JL" platform only HK85 is excluded; on every other platform only R1502
            // is, so an HK85 on Realtek passes.
            return if (bleCache.mPlatform == "JL") {
                bleCache.mBleName != "HK85"
            } else {
                bleCache.mBleName != "R1502"
            }
        }

    val isLegacyBleNameDevice: Boolean
        get() {
            // Always false; the name read does not affect it.
            BleCache.mBleName
            return false
        }

    /** How many medication alarms the watch holds. */
    @get:JvmName("prototypeFeatureLevelValue")
    val prototypeFeatureLevel: Int
        get() = 9

    fun getPrototypeFeatureLevel(): Int = prototypeFeatureLevel

    val supportsWorldClock: Boolean
        get() {
            return BleCache.mSupportWorldClock == 1
        }

    /**
     * Same result as supportsVoice: the voice flag equal to 1.
     */
    fun isSpecialModel(): Boolean = supportsVoice()

    /**
     * Substring match, so any name containing either text qualifies, for example "My BK_AI_Note
     * 2".
     */
    fun isAiNoteDevice(name: String): Boolean = name.contains("BK_AI_Note") || name.contains("AuraNote-N1")

    val hasNoF6Feature: Boolean
        get() = false

    val isNotNy58Prototype: Boolean
        get() = BleCache.mPrototype != "NY58"

    val receiptCodeSize: Int
        get() {
            // Raw size. supportReceiptCode turns it into a boolean by testing whether it is
            // greater than 0.
            return BleCache.mSupportReceiptCodeSize
        }

    val supportsJlTransport: Boolean
        get() {
            return BleCache.mSupportJLTransport == 1
        }

    val isPowerSaveModeOn: Boolean
        get() {
            // Reads only the saved power-save value. isPowerSaveMode also requires
            // mSupportPowerSaveMode == 1, so the two can differ on a watch without the feature.
            return BleCache.getInt(BleKey.POWER_SAVE_MODE) == 1
        }

    val supportsNotSaveAppSport: Boolean
        get() {
            return BleCache.mSupportNotSaveAPPSport == 1
        }

    val isAc15kP1OnFit: Boolean
        get() {
            // Exact flag; it is not one of the AC15K flags that isSpecialFirmware lists.
            return BleCache.mFirmwareFlag == "AC15K_P1_ON_FIT"
        }

    fun isSpecialFirmware(): Boolean {
            // Eight exact AC15K flags; isSpecialFirmware4 adds two more on top of these.
            return when (BleCache.mFirmwareFlag) {
                "AC15K_P1", "AC15K_P2", "AC15K_P2_AM30", "AC15K_P5_AM32",
                "AC15K_P5_SW_S5GT_PRO", "AC15K_P5_SmartX_IW11pro",
                "AC15K_P4_Kronos_Ultra", "AC15K_P1_Kronos_Odyssey" -> true
                else -> false
            }
        }

    val supportsGoMoreSet: Boolean
        get() {
            return BleCache.mSupportGoMoreSet == 1
        }

    val isSpecialNameDevice: Boolean
        get() {
            val bleCache = BleCache
            // Listed names give true outright. "Smart Watch" depends only on its firmware and
            // never falls through. Any other name falls back to isNoDisturbSupported, so an
            // unlisted watch with either no-disturb flag at 1 also counts. Example: "Smart Watch"
            // on firmware "SmartWatch_x" gives false even when no-disturb is supported.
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
            // Needs a bound connection as well as the flag, like isSupportEnergyRating.
            return BleConnector.isBound() && BleCache.mSupportOfflineMap == 1
        }

    val supportsDateFormatSet: Boolean
        get() {
            return BleCache.mSupportDateFormatSet == 1
        }

    val isKumiFirmware: Boolean
        get() {
            // Four exact firmware flags. isKu7Device instead requires a specific name and a
            // specific firmware together.
            return when (BleCache.mFirmwareFlag) {
                "GW6_NEWMINE", "KUMI_DeepSeek", "KUMI_KU7_Plus_V1", "KUMI_KU7_Plus" -> true
                else -> false
            }
        }

    val hasWatchFaceFeature: Boolean
        get() {
            val bleCache = BleCache
            val watchFaceType = bleCache.mWatchFaceType
            // Types 2, 3, 6 and 7 skip the inner checks and reach the final true.
            if (watchFaceType != 2 && watchFaceType != 3 && watchFaceType != 6 &&
                watchFaceType != 7) {
                // Type 99 returns straight from the prototype list below and never reaches the
                // type check that follows; for example, 99 on "F7" gives false.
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
                // For the remaining types, 9–13 and 15–21 leave the empty branch and end at true;
                // 14, 8, 0 and any other value return false.
                when (watchFaceType) {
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
            // Exact names. Entries like "MERCURY_" or "SPACEFIT_" match only a name that is
            // literally that prefix text, unless the name was first reduced with getNamePrefix.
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
            // Always false; the prototype comparison on the line above does not feed the result.
            BleCache.mPrototype == "GB1"
            return false
        }

    val supportsLoveTap: Boolean
        get() {
            return BleCache.mSupportLoveTap == 1
        }

    val ragFlow: String
        get() {
            // Maps two firmware flags each to an AI service name. Any other flag gives an empty
            // string, never null.
            return when (BleCache.mFirmwareFlag) {
                "F34_WSQ_GT", "AM05_AURAFIT" -> "openAIService"
                "KW17_WSQ_GR", "WSQ_GR_1" -> "ChatGpt"
                else -> ""
            }
        }

    val isNotBlockedFirmware: Boolean
        get() {
            // Five exact flags are blocked. isSpecialFirmware2 treats three of them, the two
            // BS_W2406 flags and AC23H_W2410A, as special.
            return when (BleCache.mFirmwareFlag) {
                "BS_GS3_OS_GM_LITE", "BS_GS3_KR_GM_LITE", "AC23H_W2410A",
                "BS_W2406", "BS_W2406_OVERSEA" -> false
                else -> true
            }
        }

    val isNotOtOrSpecialBleName: Boolean
        get() {
            // Refuses two exact names and the BC01 prototype; names such as "OT-R4" or "OT-RL"
            // still pass.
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
        // mBleName is nullable here. A null name, or any name other than X6 and X5L, gets the X3
        // image pair.
        val bleName: String? = deviceInfo.mBleName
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
            // Both must match: a KUMI KU7 on another firmware gives false.
            return bleCache.mBleName == "KUMI KU7" &&
                bleCache.mFirmwareFlag == "JL14_AM08_AM10A_V12_KUMI_KU7"
        }

    val isNotK10Argom: Boolean
        get() {
            return BleCache.mFirmwareFlag != "K10_Argom"
        }

    fun adjustForAf28(sportMode: Int): Int {
        val bleCache = BleCache
        // Replaces the input with 4 only for the name AF28 on firmware AM28_AF28. For example,
        // sportMode 2 becomes 4 there and stays 2 on any other watch.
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
            // SIFLI is tested first, so any SIFLI watch gets 30 whatever its name. Otherwise five
            // names get 30 and all the rest get 20.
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
            // Checks whether the cached data-key collection contains the enum's mKey.
            return BleCache.mDataKeys.contains(BleKey.MATCH_RECORD2.mKey)
        }

    val hasValidClassicAddress: Boolean
        get() {
            val bleCache = BleCache
            // An empty address and the two placeholder addresses count as absent.
            // isSupportClassicBluetooth is this same test.
            return bleCache.mClassicAddress.length > 0 &&
                bleCache.mClassicAddress != "FF:FF:FF:FF:FF:FF" &&
                bleCache.mClassicAddress != "00:00:00:00:00:00"
        }

    val mtkPlatformCode: Int
        get() {
            // 5 on MTK and 0 on any other platform. getSifliPlatformType uses 5 for SIFLI and 1
            // otherwise.
            return if (BleCache.mPlatform == "MTK") 5 else 0
        }

    val supportsBloodOxygenSet: Boolean
        get() {
            return BleCache.mSupportBloodOxyGenSet == 1
        }

    val shockStringResId: Int
        get() {
            return if (BleCache.mPlatform == "SIFLI") {
                R.string.notification_shock
            } else {
                R.string.shock
            }
        }

    val reminderIntervalMinutes: Int
        get() {
            // RN01 is checked first. The CA19 test is on the BLE name, not on the firmware flag
            // that isCa19 reads.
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

    val featureNameSet: Set<String>
        get() {
            // Returns the PREFIX_SET_SUPPORTED instance itself, not a copy.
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
            // True for the RN01 prototype or the BC01 prototype.
            return DeviceStatus.isRn01() || DeviceStatus.isBc01Prototype()
        }

    const val bleNameS2Le =  "S2_LE"

    const val PARIGI_BLE_NAME = "PARIGI"

    const val CURREN_R2S_BLE_NAME = "CURREN R2S"

    const val H56 = "H56"

    const val W01_MODEL = "W-01"

    const val F3_PLUS_BLE_NAME = "F3 Plus"

    const val URBAN3_PRO_MODEL = "Urban3 pro"

    const val OLIKE_OW_W4_BLE_NAME = "OLIKE OW-W4"

    /**
     * Read by isDefaultMode, which is true at 1, the starting value.
     */
    var modeFlag: Int = 1

    fun supports2DAcceleration(): Boolean {
        return BleCache.mSupport2DAcceleration == 1
    }

    fun supportsTemperature(): Boolean {
        // Requires the TEMPERATURE data key first, then filters by name. Three names are refused,
        // and F7C and Gizmore 953 are refused only on one firmware each. Example: "F7C" with
        // "F7C_notemperature" gives false, and "F7C" with other firmware gives true.
        // hasTemperatureSensor applies the key check alone.
        if (BleCache.mDataKeys.contains(BleKey.TEMPERATURE.mKey)) {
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
        // Only S2, F2K and NY58 count as old. supportsPlatformFeature uses the same three in its
        // branch for watches without the newer protocol.
        return when (BleCache.mPrototype) {
            "S2", "F2K", "NY58" -> false
            else -> true
        }
    }

    // Interval in seconds
    fun getDataSyncInterval(): Int {
        // Order decides. RN01 gives 120 even when the watch is named B10; then the name CA19 gives
        // 60; then firmware JL_B10 or a B10/B11 name gives 30; everything else gives 60.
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
        // 0 for three exact names; 1 for any other name, including an empty one.
        if (bleName == "RC10" || bleName == "HW22 Pro_LE"
            || bleName == "T88 Pro_LE") {
            return 0
        }
        return 1
    }

    fun supportsFindWatch(): Boolean {
        return BleCache.mSupportFindWatch == 1
    }

    // Listed devices only need the check on Realtek firmware
    fun needsPlatformCheck(): Boolean {
        val bleName =BleCache.mBleName
        // Example: "F2K" on JL gives false and on Realtek gives true; "F3" on any platform gives
        // true.
        return bleName !in listOf("S1", "F2K", "F3B", "NY58", "CT-S2", "Watch A1")
                || BleCache.mPlatform == "Realtek"
    }

    fun getSifliPlatformType(): Int {
        return if (BleCache.mPlatform == "SIFLI") 5 else 1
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
                // Year-first wins when both locale helpers would return true; MMddyyyy is used
                // only when neither does.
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
        // Two exact firmware flags count directly; otherwise the result falls back to the B10/B11
        // name test.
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
        // Same order and test as getNamePrefix, but a null or unmatched name gives null rather
        // than the input.
        for (prefix in PREFIX_SET_SUPPORTED) {
            if (bleName != null && bleName.startsWith(prefix)) {
                return prefix
            }
        }
        return null
    }

    fun isSpecialFirmware2(): Boolean {
        // The two BS_W2406 flags, plus four more exact flags in the when below.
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
        // Any one of five tests is enough: the RN01 prototype, "CUSTOM" in the prototype or
        // firmware (any case), a B10/B11 name, or the M100 prototype.
        return isRn01() || isCustomDevice() || isCustomFirmware() || isB10OrB11() || IS_M100_PROTOTYPE
    }

    fun checkSpecialPlatform(): Boolean {
        // Same as isSpecialPlatform: the platform is exactly SIFLI.
        return isSpecialPlatform()
    }

    fun supportsNoDisturbSet2(): Boolean {
        return BleCache.mSupportNoDisturbSet2 == 1
    }

    fun supportsVoiceControl(): Boolean {
        return BleCache.mSupportVoiceControl == 1
    }

    // Goodix firmware reports the enabled state as 0, other platforms as non-zero
    fun isSwitchOn(value: Int): Boolean {
        if (BleCache.mPlatform == "Goodix") {
            // Example: value 0 on Goodix means on; value 0 on Realtek means off; value 2 on Goodix
            // means off.
            return value == 0
        }
        return value != 0
    }

    fun supportsPlatformFeature(): Boolean {
        // Newer-protocol watches are judged by platform. Realtek, the JieLi names and SIFLI pass;
        // MTK passes only for Michelin_LE or V8_LE; Goodix or an unknown platform fails.
        if (isNewProtocol()) {
            return when (BleCache.mPlatform) {
                "Realtek", "JL", "JL707", "SIFLI", "JL707Lite" -> true
                "MTK" -> BleCache.mBleName == "Michelin_LE" || BleCache.mBleName == "V8_LE"
                else -> false
            }
        }
        // Other watches: S2, F2K and NY58 fail, and the rest pass when not legacy. This branch
        // means mSupportReadLanguages2 is not 1, so a watch with it at 0 passes exactly when
        // mSupportReadDeviceInfo is not 0.
        return when (BleCache.mPrototype) {
            "S2", "F2K", "NY58" -> false
            else -> !isLegacyDevice()
        }
    }

    fun isSupportedPrototype2(): Boolean {
        val bleName = BleCache.mBleName
        // && binds tighter than ||, so SMA-R4 accepts "GT03", "OT-R4", or "R4" only with firmware
        // E_LAND. SMA-F2R accepts every name but nine, F7 refuses "eDiary Watch 1", and R10
        // refuses firmware "noisefit_r10j_8080a". Unlisted prototypes give false.
        // requiresReadNoDisturb falls back to this check.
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
     * 1 for the SMA-10G prototype, else 0; getProtocolVersionCode gives that prototype 0.
     */
    fun getSma10gFlag() = if ("SMA-10G" == BleCache.mPrototype) 1 else 0

    /**
     * Read by isSupportFlagSet, which is true only at 1; it starts at 0.
     */
    @JvmField
    var SelectedModelCode = 0

    const val M4LeModel = "M4_LE"

    const val MODEL_M5S_LE = "M5S_LE"

    const val MODEL_OT_R3 = "OT-R3"

    const val ActiveLeModel = "Active_LE"

    fun getWorkoutName(no: Int): String =
        try {
            // Unlike getWorkoutString, a missing base name is caught by testing for id 0 before
            // getString is called.
            val id = Utils.getApp().resources.getIdentifier("workout$no", "string", Utils.getApp().packageName)
            if (id == 0) Utils.getApp().getString(R.string.workout9)
            else if (isSpecialPlatform2()) { //some special platform using a different workout name
                // On those platforms the "_2" form is preferred, and the base string is used when
                // it does not exist. For example, no 7 looks up "workout7_2" and falls back to
                // "workout7".
                val id2 = Utils.getApp().resources.getIdentifier("workout${no}_2", "string", Utils.getApp().packageName)
                if(id2 == 0) Utils.getApp().getString(id) else Utils.getApp().getString(id2)
            }
            else Utils.getApp().getString(id)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any other failure also falls back to the workout9 text.
            Utils.getApp().getString(R.string.workout9)
        }

    fun isSupportFlagSet() = SelectedModelCode == 1

    fun isGoogleNavigationSupported() = BleCache.mSupportGoogleNavigation == 1

    /**
     * Checks if the given feature code is supported in the current model
     */
    fun isFeatureSupportedForType(code: Int): Boolean {
        // For the first group of codes, B10/B11 names are refused. Code 65 is off on SIFLI, JL707,
        // JL707Lite and JieLi B10/B11. isTypeEnabled covers an overlapping list but gates on power
        // save instead.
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
        // Returns 5 unless a rule below applies; each other number is tied to one name or firmware
        // on one prototype. Example: T78 named "AceFit" gives 581015, T78 named "T78" gives 5, and
        // an unlisted prototype on MTK gives 8. codeValue, PRODUCT_CODE_101520 and ExtraCode hold
        // the same numbers as three of these branches.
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
        // PermissionUtils.getPermissions() lists the permissions the app declares in its manifest;
        // it does not tell whether SEND_SMS has been granted.
        return PermissionUtils.getPermissions().contains(android.Manifest.permission.SEND_SMS) && BleCache.mSupportSMSQuickReply == 1
    }

    fun isTemperatureUnitSettable() = BleCache.mSupportTemperatureUnitSet == 1

    /**
     * Accepts every code isInSpecialCodeSet accepts, plus 7, 9, 12, 13, 19, 33 and 50.
     */
    fun isSpecialFeatureCode(code: Int): Boolean = when(code) {
        12,19,28,29,33,63,81,89,96,97,98,100,101,109,133,134,136,147,148,7,9,10,13,50,70,86 -> true
        else -> false
    }

    val isF9Supported: Boolean get() {
        return false
    }

    fun isJl707Platform(): Boolean {
        // Exact "JL707"; JL707Lite gives false.
        return BleCache.mPlatform == "JL707"
    }

    // This file shows part 16 of 21 of the DeviceStatus class. This part holds the device checks that
    // decide which features and models a device supports, and the device model name constants.
    // Used here, declared in other parts:
    //   fun getOtherDeviceNames(): ArrayList<String> (companion object)
    //   fun isBloodGlucoseSupported(): Boolean
    //   fun isSupportedPrototype2(): Boolean
    //   fun getDeviceConfigInfo(): DeviceConfigInfo?
    //   fun supportsEcg(): Boolean

    const val MODEL_FM_SP_U = "FM SP U"

    const val HK4 = "HK4"

    const val MODEL_SPINTSO_S2_PRO = "Spintso S2 Pro"

    const val GT_WATCH_PLUS = "GT WATCH PLUS"

    const val MODEL_LG19 = "LG19"

    const val MODEL_SW203 = "SW203"

    const val MODEL_TIME = "TIME"

    const val MODEL_KUBE_PRO = "KUBE Pro"

    const val MODEL_THE_OUTDOOR_WATCH = "The Outdoor Watch"

    const val MODEL_NOISEFIT_BUZZ = "NoiseFit Buzz"

    const val MODEL_ECK0_TECH = "ECK0-TECH"

    const val MODEL_URBAN_2X = "Urban 2X"

    const val MODEL_TICK_R1A = "TICK-R1A"

    const val MODEL_OT_RL = "OT-RL"

    const val MODEL_SMA_F1RT = "SMA-F1RT"

    /**
     * Returns false as soon as the exact name or firmware matches one of the lists below. The when
     * blocks have no else, so an unmatched value falls through to the next block. After them, the
     * final test refuses any firmware containing G6, SF04, G12 or SF12, and any watch whose
     * mBlockSwimmingReminders is not 0. Example: firmware "JL04_G6_JETE_V3" gives false through
     * the substring test.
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
        return BleCache.mSupportVoice == 1
    }

    /**
     * Determines whether the device supports real-time measurement.
     *
     * @return true if the device supports real-time measurement, false otherwise.
     */
    fun supportsRealTimeMeasurement(): Boolean {
        return BleCache.mSupportRealTimeMeasurement == 1
    }

    /**
     * Function to check if the device prototype is supported in prototype 3.
     * Some prototypes are shared by several watches, so the device name or firmware flag is checked as well.
     *
     * @return true if the device prototype is supported, false otherwise
     */
    fun isSupportedPrototype3(): Boolean {
        // Every listed branch returns, and an unlisted prototype reaches the final false. "R11"
        // named "SW-700" gives false; "S4" named "Air4" passes unless its firmware is
        // "Air_SmartWatch". In SMA-F1RT, && binds first: "B1", "MILANO", "V1" and "GT02" pass by
        // name, "F1R" only with firmware SMA_BP_6x_PMC, and "F1" only with SmartR_Phy.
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

        return false
    }

    /**
     * Determines whether the device supports secondary language reading.
     *
     * @return true if the device supports secondary language reading, false otherwise.
     */
    fun supportsReadLanguages2(): Boolean {
        return BleCache.mSupportReadLanguages2 == 1
    }

    /**
     * Checks if the device is an ITEL or POWER V4 model.
     */
    fun isItelOrPowerV4(): Boolean {
        // Either the exact name or the exact firmware flag is enough.
        return BleCache.mBleName == "itel ISW-O43" || BleCache.mFirmwareFlag == "HK4_6_POWER_V4"
    }

    /**
     * Checks if the blood oxygen functionality is enabled.
     *
     * @return `true` if blood oxygen functionality is enabled, otherwise `false`.
     */
    fun isBloodOxygenEnabled(): Boolean {
        // Always true, so getSupportedDataTypes lists blood_oxygen whenever the BLOOD_OXYGEN key
        // is present.
        return true
    }

    /**
     * Checks whether the device is a Realtek device and not excluded.
     *
     * @return `false` if the device is a Realtek device with an excluded prototype, otherwise `true`.
     */
    fun isNotExcludedRealtek(): Boolean {
        return if (BleCache.mPlatform == "Realtek") {
            // Only Realtek watches are filtered, and only these eight prototypes are refused; an
            // R10 on a JieLi platform still passes.
            BleCache.mPrototype != "R10" && BleCache.mPrototype != "F7" && BleCache.mPrototype != "F5" && BleCache.mPrototype != "R9" && BleCache.mPrototype != "R10Pro" && BleCache.mPrototype != "R11" && BleCache.mPrototype != "R11S" && BleCache.mPrototype != "F6"
        } else {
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
            // This default ignores ECG and every other check below; only the weight setting
            // decides between the two texts.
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
        // supportsEcg tests the ECG key in the same mDataKeys.
        if (supportsEcg()) supportedDataTypes.add("ecg")
        if (supportedDataKeys.contains(BleKey.HRV.mKey)) supportedDataTypes.add("hrv")
        // Added on the app configuration alone; the watch's data keys are not consulted for blood
        // pressure.
        if (AndroidVersionConfig.supportsBloodPressure()) supportedDataTypes.add("blood_pressure")
        if (supportedDataKeys.contains(BleKey.BLOOD_OXYGEN.mKey) && isBloodOxygenEnabled()) supportedDataTypes.add(
            "blood_oxygen"
        )
        // Output order follows these lines. With keys HEART_RATE and SLEEP only, no ECG, blood
        // pressure and weight off, and the glucose flag at 0, the result is "heart_rate,sleep".
        if (supportedDataKeys.contains(BleKey.SLEEP.mKey)) supportedDataTypes.add("sleep")
        if (supportedDataKeys.contains(BleKey.TEMPERATURE.mKey)) supportedDataTypes.add("temperature")
        if (supportedDataKeys.contains(BleKey.PRESSURE.mKey)) supportedDataTypes.add("pressure")
        if (supportedDataKeys.contains(BleKey.BLOOD_GLUCOSE.mKey)) supportedDataTypes.add("blood_glucose")
        // Independent of the BLOOD_GLUCOSE key above, so both "blood_glucose" and "blood_glucose2"
        // can appear.
        if (isBloodGlucoseSupported()) supportedDataTypes.add("blood_glucose2")

        // If weight is supported, add "weight" to the list
        if (AndroidVersionConfig.supportsWeight()) {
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
        return BleCache.mPrototype != "X5L" && BleCache.mPrototype != "X6"
    }

    /**
     * Determines whether the device supports requesting real-time weather.
     *
     * @return true if the device supports requesting real-time weather, false otherwise.
     */
    fun supportsRealtimeWeather(): Boolean {
        return BleCache.mSupportRequestRealtimeWeather == 1
    }

    /**
     * Determines whether the device supports custom logo.
     *
     * @return true if the device supports custom logo, false otherwise.
     */
    fun supportsCustomLogo(): Boolean {
        return BleCache.mSupportCustomLogo == 1
    }

    /**
     * Determines whether the device's prototype is BC01.
     *
     * @return true if the device's prototype is BC01, false otherwise.
     */
    fun isBc01Prototype(): Boolean {
        return BleCache.mPrototype == "BC01"
    }

    // Model name constants, BLE name checks and feature-support queries for the connected device.

    const val GT04_LE = "GT04_LE"

    const val UP_SMART_CONNECT_LE = "UP! Smart Connect_LE"

    const val MGpsWatchModel = "M-GPS WATCH"

    const val ACTIVE_LE = "Active_LE"

    const val TICK_WSWE = "TICK-WSWE"

    const val bleNameGtWatchPlus = "GT WATCH PLUS"

    const val G_STAYER_MODEL = "G-Stayer"

    /**
     * Read and written through getDisplayStyle and setDisplayStyle; any Int is stored as given.
     */
    @JvmField
    var displayStyle: Int = 0

    /**
     * Nineteen codes, compared one by one. isSpecialFeatureCode accepts all of them and seven
     * more.
     */
    fun isInSpecialCodeSet(value: Int) = value == 10 ||
            value == 63 ||
            value == 70 ||
            value == 81 ||
            value == 86 ||
            value == 89 ||
            value == 109 ||
            value == 136 ||
            value == 28 ||
            value == 29 ||
            value == 100 ||
            value == 101 ||
            value == 133 ||
            value == 134 ||
            value == 147 ||
            value == 148 ||
            value == 96 ||
            value == 97 ||
            value == 98

    const val bleNameZboankR4 = "Zboank-R4"

    const val bleNameNewYork = "NEW YORK"

    const val bleNameLondra = "LONDRA"

    const val bleNameHufit2 = "HUFit2"

    const val bleNameF2 = "F2"

    const val bleNameV1 = "V1"

    const val bleNameV2 = "V2"

    const val bleNameDw01 = "DW01"

    const val bleNameHxH08 = "HX-H08"

    const val bleNameIgniteS3 = "Ignite S3"

    const val bleNameHw33 = "HW33"

    const val ampm218 = "AMPM-218"

    const val bleNameF3r = "F3R"

    const val bleNameFxs3s = "FXS 3s"

    const val bleNameTt08 = "TT08"

    const val b8 = "B8"

    const val bleNameKessaris = "Kessaris"

    const val bleNameY3 = "Y3"

    const val bleNamePw12 = "PW12"

    const val AT806 = "AT806"

    const val bsw015 = "BSW015"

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

    /**
     * Returns the lazily built list; the first getZx1662EuDeviceNames result stays for the
     * process.
     */
    fun getCachedNameList(): ArrayList<String> = cachedNameList.value

    /**
     * Exact match on the argument, not on BleCache.
     */
    fun isKnownSpecialName(name: String) = name == "W952" || name == "OE5"

    fun isSpecialMaleDevice(): Boolean {
        // Parses the saved AppUser JSON from the user store on each call; when fromJson yields
        // null, a default AppUser() is used instead. A malformed string would make Gson throw, and
        // nothing here catches it.
        val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()
        // Only gender 1 reaches the name checks. Swiss International is accepted on any firmware,
        // while five other names need specific firmware flags. Any other name or gender gives
        // false; for example, C80 with firmware G6_C80_V2 gives true.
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
        // Same parse as isSpecialMaleDevice. When no user parses, the result depends on
        // AppUser()'s default gender.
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
        // Exact prototype RN01. Several intervals and flags in this object branch on it.
        return BleCache.mPrototype == "RN01"
    }

    fun getConnectionHelpResId(): Int = when {
        // Gives R.string.not_connected when no BLE name is cached or DeviceCapabilities reports
        // special features, and the FAQ text otherwise. notConnectedTip returns this same id.
        checkBleDevice() || hasSpecialFeatures() -> R.string.not_connected
        else -> R.string.goto_faq_solutions
    }

    fun setDisplayStyle(style: Int) {
        displayStyle = style
    }

    fun getDisplayStyle(): Int = displayStyle

    fun isConfigFlagEnabled(): Boolean = configFlag == 1

    fun getHealthCareTitle(): String {
        // Only firmware SENS5 gets a fixed English title instead of the localized resource.
        return when (BleCache.mFirmwareFlag) {
            "SENS5" -> "Woman Health Tracker"
            else -> Utils.getApp().getString(R.string.health_care)
        }
    }

    fun supportsWatchFace(): Boolean {
        return BleCache.mSupportWatchFaceId == 1
    }

    fun supportsEcg(): Boolean {
        return BleCache.mDataKeys.contains(BleKey.ECG.mKey)
    }

    fun supportsSosSet() = BleCache.mSupportSOSSet2 == 1

    fun supportsTimerStandby() = BleCache.mSupportTimerStandbySet == 1

    fun supportsNewsfeed() = BleCache.mSupportNewsfeed == 1

    fun supportsHydrationReminder() = BleCache.mSupportHydrationReminder == 1

    fun isExploreDevice(): Boolean {
        return isYm03Firmware()
    }

    fun isSpecialFirmware4(): Boolean {
        // Two extra flags, then the eight-flag isSpecialFirmware list.
        return when (BleCache.mFirmwareFlag) {
            "SF04_CGWatch",
            "G6_NEW_CF2",
            -> true
            else ->
                isSpecialFirmware()
        }
    }

    fun supportsGpsFirmwareFile(): Boolean {
        return BleCache.mSupportGPSFirmwareFile == 1
    }

    fun isNotExcludedDevice(): Boolean {
        // Six exact names are refused, and so is any watch whose mHideDigitalPower is not 0.
        return BleCache.mBleName != "AFWG0720" &&
                BleCache.mBleName != "FW47" &&
                BleCache.mBleName != "S1 Pro" &&
                BleCache.mBleName != "GT-M5" &&
                BleCache.mBleName != "TEMPUS SW70.3" &&
                BleCache.mBleName != "Urban 8X" &&
                BleCache.mHideDigitalPower == 0
    }

    /**
     * True for platform SIFLI, JL707 or JL707Lite, or for a B10/B11 name on a platform beginning
     * with "JL". Plain JL without that name gives false.
     */
    fun isSpecialPlatform2() = BleCache.mPlatform == "SIFLI" || BleCache.mPlatform == "JL707" ||
            isJlB10Firmware() || BleCache.mPlatform == "JL707Lite"

    fun supportsRestoreFactory(): Boolean {
        return BleCache.mSupportRestoreFactory == 1
    }

    fun isNotSw200tFirmware(): Boolean {
        return BleCache.mFirmwareFlag != "AC15K_P8_Astrum_SW200T"
    }

    /**
     * True for any one of the RN01 prototype, the BC01 prototype, the M100 prototype or a B10/B11
     * name.
     */
    fun hasSpecialSupport() = isRn01() || isBc01Prototype() || IS_M100_PROTOTYPE || isB10OrB11()

    fun isNotS1ProOverseas(): Boolean {
        // Only the exact flag S1_PRO_OVERSEAS gives false. The five listed flags return true, as
        // any other flag does.
        return when (BleCache.mFirmwareFlag) {
            "BS_S1_PRO_LOCKFACE", "BLACK_SHARK_S1_PRO", "S1_PRO_OVERSEAS_V2", "BS_S3_PRO", "BLACK_SHARK_GT3" -> true
            "S1_PRO_OVERSEAS" -> false
            else -> true
        }
    }

    fun getWr03Flag(): Int {
        // 1 for any name except "IT Exceed Pro WR03", which gives 0.
        return if (BleCache.mBleName != "IT Exceed Pro WR03") 1 else 0
    }

    fun getLaneModelFlag(): Int {
        return if (BleCache.mBleName != "LANE") 1 else 0
    }

    fun isNotF3OrR2(): Boolean {
        val mPrototype = BleCache.mPrototype
        return mPrototype != "F3" && mPrototype != "R2"
    }

    fun getMaxContactCount(): Int {
        val bleName = BleCache.mBleName
        // The two LINSAY names always get 100. Other watches use the cached size, with 0 treated
        // as unreported and replaced by 20: size 50 gives 50, size 0 gives 20.
        if (bleName != "LINSAY EX-10L" && bleName != "LINSAY EX-11L") {
            val contactSize = BleCache.mSupportContactSize
            return if (contactSize == 0) 20 else contactSize
        }
        return 100
    }

    fun isWsqFirmware(): Boolean {
        val mFirmwareFlag = BleCache.mFirmwareFlag
        // These two flags are the WSQ entries of ragFlow, which maps one to openAIService and the
        // other to ChatGpt.
        return mFirmwareFlag == "F34_WSQ_GT" || mFirmwareFlag == "WSQ_GR_1"
    }

    fun getSpecialFirmwareCode(): Int {
        // 2 only for AM10A_KUMI_KU8_PLUS, and -1 for every other firmware.
        if (BleCache.mFirmwareFlag == "AM10A_KUMI_KU8_PLUS") {
            return 2
        }
        return -1
    }

    fun supportsWatchPassword(): Boolean {
        // The firmware exception wins over the flag.
        if (BleCache.mFirmwareFlag == "AM10A_KUMI_KU7_L02A") {
            return false
        }
        return BleCache.mSupportSetWatchPassword == 1
    }

    fun isFeatureSupported(value: Int): Boolean {
        // Listed codes are always true. 21, 25 and 26 are off, and 47 is on, exactly when
        // isSpecialPlatform2 holds: on SIFLI, 25 gives false and 47 gives true. Unlisted codes
        // give false.
        return when (value) {
            7, 8, 9, 12, 13, 16, 17, 18, 19, 20, 23, 27, 33, 34, 37,
            39, 40, 42, 43, 45, 46,
            49, 50, 51, 53,
            61, 66, 88, 91, 92, 102, 105, 106 -> true
            21, 25, 26 -> !isSpecialPlatform2()
            47 -> isSpecialPlatform2()
            else -> false
        }
    }

    fun isSupportedPrototype4(): Boolean {
        val mPrototype = BleCache.mPrototype
        // Listed prototypes pass outright. R3Q needs one of three name-and-firmware pairs
        // (OT-R3/E_LAND, R3/SmartWatch, PARIGI/PARIGI), or the name SW203 or AMPM-218 on any
        // firmware.
        return when (mPrototype) {
            "FT5", "AW37", "K18", "R16", "F17" -> true
            "HW01", "AM01J", "AM02J" -> true
            "FC1", "FC2" -> true
            "AM08", "F13A", "F13B", "AM05", "AM11", "AM01", "AM22" -> true
            "K30" -> true
            "JX621D", "A8_Ultra_Pro", "A8", "B9", "F11", "F12", "V2", "V61" , "A7" -> true
            "SMA-B5CRT", "F12Pro" -> true
            "R3Q" -> (BleCache.mFirmwareFlag == "E_LAND" && BleCache.mBleName == "OT-R3") ||
                    (BleCache.mFirmwareFlag == "SmartWatch" && BleCache.mBleName == MODEL_R3) ||
                    (BleCache.mFirmwareFlag == "PARIGI" && BleCache.mBleName == "PARIGI") ||
                    BleCache.mBleName == MODEL_SW203 ||
                    BleCache.mBleName == ampm218

            else -> false
        }
    }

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

    const val M7_LE_MODEL = "M7_LE"

    const val R2_LE_MODEL = "R2_LE"

    const val IML_MODEL = "IML"

    const val AM02S_MODEL = "AM02S"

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

    const val R7_MODEL = "R7"

    const val VIDIVE_SW1603_MODEL = "VIDIVE-SW1603"

    const val R3_PRO_MODEL = "R3 Pro"

    const val ALT_GOAT_PHONE_MODEL = "alt GOAT_ Phone"

    const val SW700_MODEL = "SW-700"

    const val G16_MODEL = "G16"

    const val MILANO_MODEL = "MILANO"

    const val F13B_MODEL = "F13B"

    const val T78_MODEL = "T78"

    /**
     * Only deviceType 10 can pass. Then either the cached platform is special (isSpecialPlatform2)
     * or the platform passed in is SIFLI or JL707; for example, (10, "SIFLI") gives true even when
     * the cached platform is Realtek.
     */
    fun isDeviceTypeTenSupported(deviceType: Int, platform: String): Boolean =
        deviceType == 10 && (isSpecialPlatform2() || isSifliOrJl707Platform(platform))

    val isHkCssDevice: Boolean
        get() = BleCache.mBleName == "HK--CSS"

    val isJieLiPlatform: Boolean
        get() {
            // Exactly three names. isJlPlatform instead accepts any platform that starts with
            // "JL".
            val platform = BleCache.mPlatform
            return platform == "JL" || platform == "JL707" || platform == "JL707Lite"
        }

    val isDeviceFlagOne: Boolean
        get() = activeModelIndex == 1

    val isAlwaysSupported: Boolean
        get() = true

    val hasWorkoutData: Boolean
        get() = BleCache.mDataKeys.contains(BleKey.WORKOUT.mKey) || BleCache.mDataKeys.contains(BleKey.WORKOUT2.mKey) || BleCache.mDataKeys.contains(BleKey.WORKOUT3.mKey)

    val isAlwaysFalse: Boolean
        get() = false

    val isKnownPrototype: Boolean
        get() {
            // SMA-F1, SMA-R4 and SMA-R5 accept only their listed names; SMA-F2R and F3 accept all
            // names but the listed ones. The long group passes outright and any other prototype
            // fails. Example: F3 named "F3_LE" gives false; F3 named "F3" gives true.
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
            // Needs a bound connection as well as the flag, as supportsOfflineMap does.
            return BleConnector.isBound() && BleCache.mSupportQcyProtocol == 1
        }

    val supportReceiptCode: Boolean
        get() {
            // True for any positive size; 0 or a negative size reads as unsupported.
            return BleCache.mSupportReceiptCodeSize > 0
        }

    /** How many world clocks the watch holds. */
    @get:JvmName("defaultLevelValue")
    val defaultLevel: Int
        get() = 5

    /**
     * Same JvmName arrangement as getPrototypeFeatureLevel; the property and this function both
     * return 5.
     */
    fun getDefaultLevel(): Int = defaultLevel

    /**
     * Nordic and the JieLi names give 1. Realtek gives 1 only for the listed prototypes and 0 for
     * others. Every other platform, SIFLI and MTK included, gives 2. Example: Realtek "R9" gives
     * 1; Realtek "R16" gives 0.
     */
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

    /**
     * True for Nordic, the JieLi names or SIFLI, for prototype R3Q on any platform, or whenever
     * DeviceCapabilities.firmwareUrls is non-empty. A Realtek watch therefore passes only through
     * the last two.
     */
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

    /**
     * Some firmware flags get the wenxinyiyan string and S1_PRO_OVERSEAS gets the chatgpt string;
     * MWC_MW01_HW gets a fixed text. The listed SharkGPT flags return the same text as any
     * unlisted flag.
     */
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
            val firmwareFlag = BleCache.mFirmwareFlag
            return firmwareFlag == "AC05W_RC10" || firmwareFlag == "SQUARE_RC0"
        }

    val supportBloodPressureCalibration: Boolean
        get() = BleCache.mSupportBloodPressureCalibration == 1

    val onlineDeviceList: List<DeviceOnlineInfo>
        get() {
            // Reads the stored JSON array from the client store on every access and converts each
            // element with Gson.
            val sp = SpStore.getMyClientSp()
            return try {
                JsonParser.parseString(sp.getString("ONLINE_DEVICE_LIST_OBJECT")).asJsonArray.map { element ->
                    Gson().fromJson(element, DeviceOnlineInfo::class.java)
                }
            } catch (e: Exception) {
                // Any failure, whether a missing value, a non-array or a malformed element, yields
                // an empty list rather than a partial one.
                emptyList()
            }
        }

    /**
     * A8 refuses the names IS08 and IS10, K18 refuses two firmware flags, and F13B refuses the
     * name GSW-1020; other prototypes pass.
     */
    val isSupportedModelVariant: Boolean
        get() = when (BleCache.mPrototype) {
            "A8" -> BleCache.mBleName != "IS08" && BleCache.mBleName != "IS10"
            "K18" -> BleCache.mFirmwareFlag != "SmartWatch_AW12_W3_HR3301" && BleCache.mFirmwareFlag != "AW12_W3_FireBoltt"
            "F13B" -> BleCache.mBleName != "GSW-1020"
            else -> true
        }

    val supportWhatsApp: Boolean
        get() = BleCache.mSupportWhatsApp == 1

    val defaultMaxCount: Int
        get() {
            // Always 6; the prototype read does not affect it.
            BleCache.mPrototype
            return 6
        }

    /**
     * Prototype list only. The platform is not read, so an R10 that reports JL still counts.
     */
    val isRealtekPrototype: Boolean
        get() = when (BleCache.mPrototype) {
            "REALTEK_GTM5", "R10Pro", "Explorer", "Sport4", "R6_PRO_DK", "SMA_S03", "B9", "F1", "F5", "F6", "F7",
            "R9", "S2", "S4", "V2", "V3", "V5", "W9", "Y1", "Y2", "Y3", "F11", "F12", "F2K", "F2R", "R10", "R11",
            "T78", "AM01", "F13A", "F13J", "NY58", "R11S", "F3-LH", "F2Pro", "R3Pro", "Match_S1" -> true

            else -> false
        }

    /**
     * 10 and 65 are off on special platforms (isSpecialPlatform2). The listed codes are always on,
     * and all others are off.
     */
    fun isTypeSupported(type: Int): Boolean = when (type) {
        10 -> !isSpecialPlatform2()
        16, 18, 33, 49, 68, 89, 97, 102, 109, 133, 134, 136, 147, 148, 223 -> true
        65 -> !isSpecialPlatform2()
        else -> false
    }

    const val KUMI_KU1_NAME: String = "KUMI KU1"

    const val Aw12Model: String = "AW12"

    const val HK8_ULTRA_NAME: String = "HK8Ultra"

    const val S2011aModel: String = "S2011A"

    const val Ssw001Model: String = "SSW001"

    const val S1836aModel: String = "S1836A"

    const val KataSmartwatchAm10Model: String = "Kata Smartwatch AM10"

    const val Q3Model: String = "Q3"

    const val ActiveProModel: String = "Active Pro"

    const val MC11_NAME: String = "MC11"

    const val MONSTER_ET1_NAME: String = "Monster ET1"

    const val GrcStyleModel: String = "GRC_STYLE"

    const val Sy04Model: String = "SY04"

    const val Go2Model: String = "Go 2"

    const val PROWATCH_M18_NAME: String = "ProWatch-M18"

    const val LunarTigonModel: String = "LUNAR TIGON"

    const val SmawatchModel: String = "smawatch"

    const val Jx943Model: String = "JX943"

    const val KubeV2Model: String = "KUBE V2"

    const val LunarSpaceBtModel: String = "LUNARSPACEBT"

    const val D3cModel: String = "D3C"

    const val RoninWatchR012Model: String = "RONIN WATCH R-012"

    const val BloodPressureModel: String = "blood_pressure"

    /**
     * PREFIX_SET_SUPPORTED also lists this text. The SMA-F2 branch of isSupportedPrototype3
     * refuses a name that is exactly this text.
     */
    const val TX_WA3V1_NAME: String = "TX_WA3V1_"

    const val SMA_F2_NAME: String = "SMA-F2"

    const val Hx02MiniModel: String = "HX02 mini"

    const val EnigmaOrionModel: String = "ENIGMAORION_"

    const val MuWatch1Model: String = "muWATCH1"

    const val SEEKEN_GRAVITY_NAME: String = "Seeken Gravity"

    const val Ys04ProModel: String = "YS04PRO"

    const val JmItouchAir4Model: String = "JM iTOUCH Air 4"

    const val H03Model: String = "H03"

    const val R5Model: String = "R5"

    const val R11S_NAME: String = "R11S"

    const val SBT_1_NAME: String = "SBT-1"

    const val JovialModel: String = "JOVIAL"

    const val C80Model: String = "C80"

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
     * Same number that getProtocolVersionCode returns for S2 on firmware S2_Girl or S2_V2.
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

    const val S1Model: String = "S1"

    const val Am05leModel: String = "AM05LE"

    const val BeatExtremModel: String = "BeatExtrem"

    const val RiztoR20Model: String = "Rizto_R20"

    const val BeatXpMarvUltraModel: String = "BeatXP Marv Ultra"

    const val PhonemaxWatch1Model: String = "Phonemax Watch1"

    const val Motive9ProModel: String = "Motive 9 Pro"

    const val Am06Model: String = "AM06"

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

    const val EdysonModel: String = "Edyson"

    const val Edyson3Model: String = "Edyson3"

    const val R9MaxModel: String = "R9 MAX"

    const val F3bModel: String = "F3B"

    const val R1522Model: String = "R1522"

    const val HaylouWatchModel: String = "HAYLOU WATCH"

    const val Swim50Model: String = "SWIM 50"

    const val Edyson3SpacedModel: String = "Edyson 3"

    const val CapriModel: String = "Capri"

    const val MilanoOledModel: String = "MILANO OLED"

    const val Sy05Model: String = "SY05"

    const val DanxDr40Model: String = "DANX-DR40"

    const val P8ProLeModel: String = "P8 Pro_LE"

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

    /** The message to show when a command cannot go out because the watch is not connected. */

    fun notConnectedTip(): Int = getConnectionHelpResId()

    /** Power save mode is on, on a watch that has it. */
    fun isPowerSaveMode(): Boolean =
        BleCache.mSupportPowerSaveMode == 1 && BleCache.getInt(BleKey.POWER_SAVE_MODE) == 1

    /** The "B10" and "B11" watches. */
    fun isB10OrB11(): Boolean = BleCache.mBleName == "B10" || BleCache.mBleName == "B11"

    /** B10/B11 on the JieLi platform. */
    fun isJlB10Firmware(): Boolean = isJlPlatform() && isB10OrB11()

    /** A JieLi-platform watch (JL, JL707, JL707Lite...). */
    fun isJlPlatform(): Boolean = BleCache.mPlatform.startsWith("JL")

    /** A watch of the SiFli platform. */
    fun isSpecialPlatform(): Boolean = BleCache.mPlatform == "SIFLI"

    /** The charging-case earphones, whose home is ChargeMainActivity. */
    fun isChargeDevice(): Boolean = BleCache.mPrototype.startsWith("CHARGE") || BleCache.mFirmwareFlag.startsWith("CHARGE")

    /**
     * Charge devices open ChargeMainActivity and all others open MainActivity. finish runs only
     * after startActivity returns, so if starting throws, the exception is printed and the current
     * activity stays open.
     */
    fun startMainActivity(activity: Activity) {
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

    /** A watch built for one customer: its prototype or firmware flag says CUSTOM. */
    fun isCustomDevice(): Boolean = BleCache.mPrototype.contains("CUSTOM", ignoreCase = true)

    /**
     * Case-insensitive, so "custom" anywhere in the flag counts. isCustomizedDevice combines this
     * with isCustomDevice.
     */
    fun isCustomFirmware(): Boolean = BleCache.mFirmwareFlag.contains("CUSTOM", ignoreCase = true)

    /** A watch of the newer protocol, which reports its languages the second way. */
    fun isNewProtocol(): Boolean = BleCache.mSupportReadLanguages2 == 1

    /** A watch of the older generation: one that reports none of the newer device data. */
    fun isLegacyDevice(): Boolean = BleCache.mSupportReadDeviceInfo == 0 && BleCache.mSupportReadLanguages2 == 0

    fun isBleDeviceSupported(): Boolean = BleCache.mDeviceInfo != null

    /** Whether a watch has the classic (BR/EDR) link for calls and audio. */
    fun isSupportClassicBluetooth(): Boolean = hasValidClassicAddress

    /**
     * Either of the two no-disturb flags at 1 is enough. isSpecialNameDevice falls back to this
     * check.
     */
    fun isNoDisturbSupported(): Boolean = BleCache.mSupportNoDisturbSet == 1 || BleCache.mSupportNoDisturbSet2 == 1

    fun isStockSupported(): Boolean = BleCache.mSupportStock == 1

    /**
     * Reads the flag alone, with no bound-connection check (compare isSupportEnergyRating).
     */
    fun isEnergyRatingSupported(): Boolean = BleCache.mSupportEnergyRating == 1

    /** The watch records temperature. */
    fun hasTemperatureSensor(): Boolean = BleCache.mDataKeys.contains(BleKey.TEMPERATURE.mKey)

    fun supportsAppSport(): Boolean = BleCache.mSupportAppSport == 1

    fun supportsSdCardInfo(): Boolean = BleCache.mSupportSDCardInfo == 1

    fun supportsMedicationAlarm(): Boolean = BleCache.mSupportMedicationAlarm == 1

    fun supportsAppStore(): Boolean = BleCache.mSupportAppStore == 1

    fun supportsWatchFace2(): Boolean = BleCache.mSupportWatchface2 == 1

    fun supportsTouchSet(): Boolean = BleCache.mSupportTouchSet == 1

    fun supportsStandbySet(): Boolean = BleCache.mSupportStandbySet == 1

    fun supportsRelaxReminder(): Boolean = BleCache.mSupportRelaxReminder == 1

    fun supportsReadPackageStatus(): Boolean = BleCache.mSupportReadPackageStatus == 1

    fun supportsQiblaSet(): Boolean = BleCache.mSupportQiblaSet == 1

    fun supportsHid(): Boolean = BleCache.mSupportHID == 1

    /** The most alarms the watch keeps. */
    fun getFallbackLevel(): Int = 8

    /** The most coachings the watch keeps. */
    fun maxCoachingCount(): Int = 10

    /** The name matching [name] among the known model names (the longest that it starts with), or "". */
    fun matchKnownPrefix(name: String): String =
        getSortedDeviceNames().filter { name.startsWith(it) }.maxByOrNull { it.length } ?: ""

    /** The sport modes whose records have a distance (walks, runs, rides, swims...). */
    fun isDistanceMode(mode: Int): Boolean = mode in DISTANCE_MODES

    /**
     * isDistanceMode tests membership: 1–11, 13 and 97 qualify, so mode 12 or 0 is not a distance
     * mode.
     */
    private val DISTANCE_MODES = setOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 97)

    /**
     * Delegates to onlineDeviceList, so each call reads and parses the store again.
     */
    fun getOnlineDevices(): List<com.telnevio.smartv3.model.DeviceOnlineInfo> = onlineDeviceList

    /**
     * Any non-empty classic address equal to the BLE address counts, placeholders included, unlike
     * isSameBleAndClassicAddress.
     */
    fun isSameAddress(): Boolean = BleCache.mClassicAddress.isNotEmpty() && BleCache.mClassicAddress == BleCache.mBleAddress

    /**
     * Either the SMA-Q3 prototype or the exact name Q3.
     */
    fun isQ3Device(): Boolean = BleCache.mPrototype == "SMA-Q3" || BleCache.mBleName == "Q3"

    /**
     * True when the cached BLE name has no characters; getConnectionHelpResId uses it.
     */
    fun checkBleDevice(): Boolean = BleCache.mBleName.isEmpty()

    fun checkDevice(): Boolean = BleCache.mDeviceInfo != null

    /**
     * Default that requiresReadAlarm uses when no server configuration is stored.
     */
    fun requiresReadAlarmByDefault(): Boolean = !isLegacyDevice()

    /**
     * Default that supportsPeriodicHeartRate uses when no configuration is stored.
     */
    fun supportsPeriodicHeartRateByDefault(): Boolean = BleCache.mSupportRealTimeMeasurement == 1

    /**
     * Suffix test on the firmware flag; it decides the K10 case of isFeatureAvailableForPrototype.
     */
    fun isSpecialVariant(): Boolean = BleCache.mFirmwareFlag.endsWith("_S")

    /**
     * Power save is in effect; isTypeEnabled turns its listed types off while this holds.
     */
    fun isLimitedFeatureMode(): Boolean = isPowerSaveMode()

    fun isOptionHidden(): Boolean = BleCache.mHideDigitalPower == 1

    fun isAiTranslationHidden(): Boolean = BleCache.mSupportAITranslation != 1

    /**
     * Always false, so isShowAds reduces to isAdsSupportedByDevice.
     */
    fun isAdsConfigured(): Boolean = false

    fun isAdsSupportedByDevice(): Boolean = !isLegacyDevice()

    fun isPaypalOnly(): Boolean = false

    /**
     * Same test as checkBleDevice. isHeartRateMonitoringEnabled uses it when no configuration is
     * stored.
     */
    fun hasExcludedBleName(): Boolean = BleCache.mBleName.isEmpty()

    /**
     * Empty, so the exclusion in isSupportRealtekFeature never removes a Realtek watch.
     */
    fun getExcludedFirmwareFlags(): List<String> = emptyList()

    fun createNameList(): ArrayList<String> = ArrayList(getSortedDeviceNames())

    /**
     * Removes one trailing "_LE", then trims, in that order. "F3_LE" becomes "F3" and "X_LE_LE"
     * becomes "X_LE". "F3_LE " keeps its suffix because the space hides it, and ends as "F3_LE".
     */
    fun normalizeBleName(name: String): String = name.removeSuffix("_LE").trim()

    /**
     * Always false, so in isLegacyLeDevice only the Baidu check can force false.
     */
    fun isExcludedFromLegacyLe(): Boolean = false

    fun isAiServiceBlocked(): Boolean = false

    /**
     * True for any firmware flag that begins with the character 1.
     */
    fun isSpecialFirmware1(): Boolean = BleCache.mFirmwareFlag.startsWith("1")

    fun needsSpecialHandling(): Boolean = BleCache.mSupportRestoreFactory == 1

    fun isVoiceAiChatEnabled(): Boolean = BleCache.mSupportAiOngoingDialogue == 1

    fun isSupportedDevice(): Boolean = DeviceCapabilities.isSupportedDevice()

    fun isSupport2DAcceleration(): Boolean = BleCache.mSupport2DAcceleration == 1

    fun supportsLegacyFirmware(): Boolean = isLegacyDevice()

    /**
     * Only 1 matches; 0, 2 or any other value does not.
     */
    fun isGoodixPlatformMatch(enabled: Int): Boolean = enabled == 1

    fun isDisabledFeature(): Boolean = BleCache.mSupportVoice != 1

    fun isLoginRequired(): Boolean = false

    val isEmotionSupported: Boolean
        get() = BleCache.mSupportAiOngoingDialogue == 1

    val openAiKey: String
        get() = SpStore.userSp.getString("OPENAI_KEY", "")

    fun supportsWorldClock(): Boolean = BleCache.mSupportWorldClock == 1

    fun supportsNotSaveAppSport(): Boolean = BleCache.mSupportNotSaveAPPSport == 1

    fun supportsSportData(): Boolean = BleCache.mSupportDeviceSportData == 1

    fun isDisabledByDefault(): Boolean = DeviceCapabilities.isDisabledByDefault()

    private val STEP_MODES = setOf(1, 2, 3, 4, 5, 97)

    private val GPS_MODES = setOf(1, 2, 3, 5, 6, 7)

    /** Watch faces may go to this watch as PNG pictures (DeviceCapabilities decides). */
    fun isSmartWatchOrSiFliPlatform(): Boolean = DeviceCapabilities.isSmartWatchOrSiFliPlatform()

    fun isFeatureEnabled(featureLabel: Int, fileSupport: Boolean): Boolean =
        DeviceCapabilities.isFeatureEnabled(featureLabel, fileSupport)

    /** The watch takes the GoMore algorithm settings. */
    fun supportsGoMoreSet(): Boolean = BleCache.mSupportGoMoreSet == 1

    /** Schedule slots without a server configuration: schedules are a configured feature, so none. */
    private fun getPrototypeLevel(): Int = 0

    /** A server switch is on when its value is "1". */
    private object SwitchUtils {
        /**
         * Compares the text form, so Int 1 and "1" pass, while " 1", "01", true and 1.0 (text
         * "1.0") do not; null fails.
         */
        fun isOn(value: Any?): Boolean = value?.toString() == "1"
    }

    /** The developer store under its older name. */
    private val SpHelper: SpStore
        get() = SpStore

    /** A server flag (number or text) is set when it is 1. */
    private fun Any?.isFlagSet(): Boolean = this?.toString() == "1"

    /**
     * Read through DeviceCapabilities on each access; isSupportedPlatform checks whether it is
     * empty.
     */
    val firmwareUrls get() = DeviceCapabilities.firmwareUrls

    fun getKnownDeviceNames() = DeviceCapabilities.getKnownDeviceNames()

    fun getRecommendedDeviceNames() = DeviceCapabilities.getRecommendedDeviceNames()

    fun getRn01DeviceNames() = DeviceCapabilities.getRn01DeviceNames()

    fun getSmartWatchNames() = DeviceCapabilities.getSmartWatchNames()

    /**
     * Source of nameList (copied), of lazyLegacyModels, and of matchKnownPrefix, which calls it
     * again on every use.
     */
    fun getSortedDeviceNames() = DeviceCapabilities.getSortedDeviceNames()

    fun getSupportedWatchNames() = DeviceCapabilities.getSupportedWatchNames()

    fun getZx1662EuDeviceNames() = DeviceCapabilities.getZx1662EuDeviceNames()

    fun hasSpecialFeatures() = DeviceCapabilities.hasSpecialFeatures()

    fun isFeatureEnabled() = DeviceCapabilities.isFeatureEnabled()

    fun isSifliOrKnownPrototype() = DeviceCapabilities.isSifliOrKnownPrototype()

    fun isYm03Firmware() = DeviceCapabilities.isYm03Firmware()

    fun supportsVoiceMaxLength() = DeviceCapabilities.supportsVoiceMaxLength()

    // The server's configuration of the watch model and of the app (model.DeviceConfigInfo,
    // model.AppConfigInfo): where one is stored its flag decides, else the built-in default.

    fun getDeviceConfigInfo(): DeviceConfigInfo? {
        // Parses the developer store's JSON on every call, with no caching. Gson gives null for a
        // missing or empty string, and a malformed string makes it throw JsonSyntaxException,
        // which is not caught here. Callers below that call this several times parse the JSON
        // several times.
        return Gson().fromJson(
            SpStore.getDeveloperSp().getString(DeviceConfigInfo::class.java.name),
            DeviceConfigInfo::class.java
        )
    }

    fun getAppConfigInfo(): AppConfigInfo? {
        // Same parse pattern for AppConfigInfo, read from the default store instead of the
        // developer store.
        return Gson().fromJson(SpStore.getDefaultSp().getString(AppConfigInfo::class.java.name),AppConfigInfo::class.java)
    }

    fun getScheduleMaxOrDefault(): Int {
        val info = getDeviceConfigInfo()
        // A stored scheduleMax wins, even 0. When the configuration or its value is absent, the
        // private default of 0 is used.
        return info?.scheduleMax ?: getPrototypeLevel()
    }

    fun isFallDetectionSupported(): Boolean {
        val info = getDeviceConfigInfo()
        // Only the exact text "1" enables fall detection. A missing configuration, custom config
        // or value gives false.
        val support = info?.customConfig?.supFallDetection
        return if (support != null) {
            support == "1"
        } else {
            false
        }
    }

    fun isHeartRateMonitoringEnabled(): Boolean {
        val info = getDeviceConfigInfo()
        // With a configuration present, the switch alone decides (SwitchUtils: text "1"). Without
        // one, the result is hasExcludedBleName, which is true only when no BLE name is cached.
        return if (info != null) {
            SwitchUtils.isOn(info.defHeartRateMonitoringSwitch)
        } else {
            hasExcludedBleName()
        }
    }

    fun isAdTestModeEnabled(): Boolean {
        // Boolean from the developer store; false when it has never been set.
        return SpHelper.getDeveloperSp().getBoolean("IS_SHOW_AD_TEST_MODE", false)
    }

    fun supportsPeriodicHeartRate(): Boolean {
        val info = getDeviceConfigInfo()
        // A stored configuration decides through isFlagSet (text "1"), even when its value is
        // null, which gives false. Only a missing configuration falls back to the cached
        // real-time-measurement flag.
        if (info != null) {
            return info.supportPeriodicHeartRateMonitoring.isFlagSet()
        }
        return supportsPeriodicHeartRateByDefault()
    }

    fun requiresReadAlarm(): Boolean {
        val info = getDeviceConfigInfo()
        // As with supportsPeriodicHeartRate: with a configuration present its flag decides;
        // otherwise the result is true unless the watch is legacy.
        if (info != null) {
            return info.requireReadAlarm.isFlagSet()
        }
        return requiresReadAlarmByDefault()
    }

    /**
     * Checks if the device uses the Baidu AI service.
     * @return True if the device uses the Baidu AI service, false otherwise.
     */
    fun usesBaiduAiService(): Boolean {
        val deviceConfigInfo = getDeviceConfigInfo()
        // Reads macConfig. getAiModelService reads customConfig, so the two can name different
        // services.
        return deviceConfigInfo?.macConfig?.aiModelService == "baiduAIService"
    }

    /**
     * Checks if the device requires reading no disturbance data.
     *
     * @return the device config info's requirement to read no disturbance data if the config info exists,
     *         otherwise whether the device is a supported prototype 2 device.
     */
    fun requiresReadNoDisturb(): Boolean {
        // let always yields a non-null Boolean, so the elvis fallback to isSupportedPrototype2
        // applies only when no configuration is stored. A stored configuration with no value gives
        // false.
        return getDeviceConfigInfo()?.let { it.requireReadNoDisturb.isTrue() }
            ?: isSupportedPrototype2()
    }

    fun supportsNfc(): Boolean {
        // False without a configuration; otherwise the value must read "1".
        return getDeviceConfigInfo()?.supportNFC?.isEnabled() ?: false
    }

    fun isAzureTransService(): Boolean {
        // Same outcome as isAzureTranslation. Because of the trim, " azureTransService " also
        // matches.
        val transModel = getDeviceConfigInfo()?.customConfig?.transModel?.trim()?.toString()
        return transModel == "azureTransService"
    }

    fun isAzureTranslation(): Boolean {
        return getDeviceConfigInfo()?.customConfig?.transModel?.trim() == "azureTransService"
    }

    fun getAiModelService(): String {
        // Trimmed service name from customConfig, or "" when any link in the chain is missing.
        return getDeviceConfigInfo()?.customConfig?.aiModelService?.trim()?.toString() ?: ""
    }

    // The mac config value takes priority over the custom config one.
    fun getSupDirectAI(): String {
        // A mac value that is blank after trimming counts as absent, so the custom config is used:
        // mac " 1 " gives "1", while a blank mac value with custom "0" gives "0". The
        // configuration is parsed again for each getDeviceConfigInfo call here.
        val macDirectAI = getDeviceConfigInfo()?.macConfig?.supDirectAI?.trim()?.toString()
        if (macDirectAI != null && macDirectAI.length > 0) {
            return getDeviceConfigInfo()!!.macConfig!!.supDirectAI.trim().toString()
        }
        return getDeviceConfigInfo()?.customConfig?.supDirectAI?.trim()?.toString() ?: ""
    }

    fun isShowAds(): Boolean {
        // isAdsConfigured is false, so this block is skipped and the result is
        // isAdsSupportedByDevice: true for any watch that is not legacy.
        if (isAdsConfigured()) {
            val supOpenScreenAds = getDeviceConfigInfo()?.customConfig?.supOpenScreenAds
            if (supOpenScreenAds != "1") {
                return true
            }
        }
        return isAdsSupportedByDevice()
    }

    fun isSparkAIService(): Boolean {
        // Also reads macConfig. isSparkAiService, spelled with a lower-case i, is a separate
        // DeviceCapabilities check.
        val aiModelService = getDeviceConfigInfo()?.macConfig?.aiModelService
        return aiModelService == "sparkAIService"
    }

    /** The watch's own (mac) configuration names the Spark service. */
    fun isSparkAiService2(): Boolean = isSparkAIService()

    /**
     * Its name differs from isSparkAIService only in letter case; this one delegates to
     * DeviceCapabilities instead of reading macConfig.
     */
    fun isSparkAiService(): Boolean = DeviceCapabilities.isSparkAiService()

    val isSupRideCodeEnabled: Boolean
        get() {
            // True for the exact text "1" only.
            return DeviceStatus.getDeviceConfigInfo()?.customConfig?.supRideCode == "1"
        }

    fun isAdscSupported(): Boolean {
        val appConfigInfo = getAppConfigInfo()
        // True when supAdsc_ equals "1"; a missing configuration or value gives false.
        return appConfigInfo?.supAdsc_?.equals("1") ?: false
    }

    fun isAliPaySupported(): Boolean {
        // run returns customConfig. A missing configuration or custom config returns false at
        // once.
        val cci = getDeviceConfigInfo()?.run { customConfig } ?: return false
        return cci.supHardwareAliPay?.equals("1") ?: false
    }

    fun isLegacyLeDevice(): Boolean {
        // A Spark service in macConfig returns true first. Otherwise a Baidu service in macConfig
        // forces false, and failing that, DeviceCapabilities' Spark check decides.
        if (isSparkAiService2()) return isSparkAiService2()
        return if(usesBaiduAiService() || isExcludedFromLegacyLe()) false else isSparkAiService()
    }

    fun isSingleMember(): Boolean = DeviceCapabilities.isSingleMember

    /** The name of the watch's voice assistant. */
    fun getAssistantName(): String = aiAssistantName

    val supportWatchFace2: Boolean
        get() {
            val info = getDeviceConfigInfo()
            if (info != null) {
                // A stored configuration decides through supWf; without one the result is false.
                // This differs from supportsWatchFace2(), which reads the watch's own flag.
                return BooleanIntConverter.intToBoolean(info.supWf)
            }
            return false
        }

    val supportMusic: Boolean
        get() {
            val info = getDeviceConfigInfo()
            if (info != null) {
                // When no configuration is stored, DeviceCapabilities.isSifliOrKnownPrototype
                // decides.
                return BooleanIntConverter.intToBoolean(info.supportMusic)
            }
            return isSifliOrKnownPrototype()
        }

    val supportDirectAi: Boolean
        get() {
            val supDirectAI = getSupDirectAI()
            // An empty or "-1" value means no direct AI, and the isSingleMember result is
            // discarded. Any other text must parse as an integer: "1" goes through intToBoolean,
            // while text such as "yes" makes toInt throw NumberFormatException, which is not
            // caught here.
            if (supDirectAI.length == 0 || supDirectAI == "" || supDirectAI == "-1") {
                isSingleMember()
                return false
            }
            return BooleanIntConverter.intToBoolean(supDirectAI.toInt())
        }

    /**
     * Both aliases reduce to isFlagSet: the text form equal to "1".
     */
    private fun Any?.isTrue(): Boolean = isFlagSet()

    private fun Any?.isEnabled(): Boolean = isFlagSet()

    fun isFirmwareInList(): Boolean {
        val firmware = BleCache.mFirmwareFlag
        // Compares the firmware flag, not the BLE name, against the cached list.
        return getCachedNameList().contains(firmware)
    }

    fun isAiServiceSupported(): Boolean {
        // A Baidu service in either config returns true first, before the block check.
        if (getAiModelService() == "baiduAIService" || usesBaiduAiService())
            return true
        // && binds first, so this gives false when the service is blocked, or when it is
        // openAIService and supportsNumericFlag is false.
        if (isAiServiceBlocked() || getAiModelService() == "openAIService" && !supportsNumericFlag())
            return false
        // One name-and-firmware pair is refused; everything else that reaches here is supported.
        // Example: custom service "openAIService" with supportsNumericFlag false gives false at
        // the line above.
        if (BleCache.mBleName == "VIDVIE_1619" && BleCache.mFirmwareFlag == "AC02K_AM07_W113_BW115C") return false
        return true
    }

    fun supportsNumericFlag() = DeviceCapabilities.supportsNumericFlag()
}
