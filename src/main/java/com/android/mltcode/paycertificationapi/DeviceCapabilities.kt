/*
 * Answers, for the watch the app is bound to, which features it has and how the app should present
 * it. Many checks read the shared BleCache state at call time: the reported Bluetooth name,
 * prototype, platform, firmware flag and per-feature support flags. Their answers change as soon
 * as the cache is refilled for another watch. Other answers come from the server configuration
 * through DeviceStatus, and many members simply forward to it. Apart from the prefix fallback in
 * getPairImageResId and the prefix test in isHykyDevice, name and prototype tests are exact and
 * case-sensitive, so each spelling of a model needs its own entry in the lists, switches and image
 * maps. The name getters build a new list on every call, except getLegacyModels, which keeps its
 * first copy. getDeviceImageRes, getPairImageResId and openDialEditor turn a watch's identity into
 * drawables or the matching dial-editor screen.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.SPUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString
import com.telnevio.smartv3.ui.device.DialCustomize240_283Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize128Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize172_320Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240_280Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240_286Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize240_296Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize320Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize320_386Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize336_480Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize360_400Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize368_448Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize390Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize390_450Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize410_502Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize412Activity
import com.telnevio.smartv3.ui.device.dial.DialCustomize466Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize10Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize11Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize12Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize15Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize17Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize18Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize21Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize2Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize3Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize6Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize7Activity
import com.telnevio.smartv3.ui.device.dial.old.DialCustomize9Activity
import com.telnevio.smartv3.ui.device.watchface.WatchFaceCustomActivity
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BaseBleCache
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleDeviceInfo

/**
 * What each watch model can do and how the app shows it: the model names the app knows, the
 * features each one supports (from the cached BleDeviceInfo and the name), and the images, texts
 * and screens that go with it.
 */
object DeviceCapabilities {

    // Constant strings that name device models and Bluetooth names, plus a few integer codes.
    const val OLIKE_OW_W2 = "OLIKE OW-W2"

    const val OT_R4 = "OT-R4"

    /**
     * Differs from FXS_2 only by the trailing letter, and every name comparison in the lists and
     * image maps is exact, so the two are separate watches. getDeviceImageRes gives this one t9_4
     * and the other t9_3. On prototype F6, isLegacyListedDevice lists only the shorter spelling.
     */
    const val FXS_2S = "FXS 2s"

    const val a19 = "A19"

    const val jeteAm2 = "JETE-AM2"

    const val r1Max = "R1 MAX"

    const val KODAK_205 = "KODAK205"

    const val jx623 = "JX623"

    const val BEATXP_UNBOUND_NEO = "beatXP Unbound Neo"

    const val fmUMax = "FM U MAX"

    const val hk89 = "HK89"

    const val fireboltt175 = "FireBoltt 175"

    const val jx696 = "JX696"

    /**
     * Holds the same text as the prototype code that prototypeLevel, isListedPrototypeDevice and
     * isSifliOrKnownPrototype compare with mPrototype. The name lists and image maps compare the
     * same text with the Bluetooth name instead. getSupportedWatchNames carries this literal
     * twice, which does not change a contains() check.
     */
    const val a72 = "A7"

    const val SPORTY_1 = "SPORTY 1"

    const val iswO43 = "ISW-O43"

    const val w17 = "W17"

    const val gt4Max = "GT4MAX"

    const val r9UltraMax = "R9 ultra max"

    const val gekoWatchR = "GEKO WATCH R"

    const val alps4 = "ALPS 4"

    const val z02Pro = "Z02 Pro"

    const val ALTSWAT1BLK = "ALTSWAT1BLK"

    const val qcyWatchGt2 = "QCY Watch GT2"

    const val r1301 = "R1301"

    const val FXS_2 = "FXS 2"

    const val watch4 = "WATCH4"

    const val go = "Go"

    const val alps3 = "ALPS 3"

    const val yh12 = "YH12"

    const val ims754 = "IMS-754"

    const val KRONOS_SPORT = "KRONOS SPORT"

    const val F11 = "F11"

    /**
     * Same value as M3_MODEL, BLE_NAME_M3 and M3. checkM3Device compares against M3_MODEL only, so
     * changing this constant alone leaves that check and the literal lists untouched.
     */
    const val m3 = "M3"

    const val F18_PRO = "F18Pro"

    const val RIZTO_R11 = "RIZTO R11"

    const val skyfitElevate = "Skyfit- Elevate"

    /**
     * Differs from motive5ProLower only in the case of one letter. Both image maps and the name
     * lists compare exactly, so each spelling has its own entry, and a watch reporting a third
     * casing would fall to the defaults.
     */
    const val motive5Pro = "Motive 5 Pro"

    const val jrFt6 = "JR-FT6"

    const val ST_R11 = "ST R11"

    const val awsf25 = "AWSF25"

    const val AM02S = "AM02S"

    const val HK27 = "HK27"

    const val HUFIT6 = "HUFit6"

    /**
     * Differs from MODEL_UP_S_SLIM_ALT only by the space after the period. getDeviceImageRes gives
     * both up_smart_watch, but any exact test treats them as two names.
     */
    const val MODEL_UP_S_SLIM = "UP! S. Slim"

    const val R12 = "R12"

    const val horizon = "HORIZON"

    const val f6V364mIgniteS3 = "F6_V3_64M_Ignite_S3"

    const val H56 = "H56"

    const val EDIARY_WATCH_1 = "eDiary Watch 1"

    const val hx10 = "HX10"

    const val poloys04pro = "POLOYS04PRO"

    const val aw51 = "AW51"

    const val hx08S = "HX08-S"

    const val air3 = "Air3"

    const val motive7s = "Motive 7S"

    const val fwa11 = "FWA11"

    const val KRONOS_X1 = "Kronos X1"

    const val swGia102Pro = "SW-GIA102 PRO"

    const val fireboltFbl08 = "FireBoltt FBL08"

    /**
     * Appears in getKnownDeviceNames, secondaryDeviceNames and getSortedDeviceNames.
     * getDeviceImageRes maps it to s03_4 and getPairImageResId to f6_pair.
     */
    const val GRC_WAY = "GRC_WAY"

    const val blackSharkS1Pro = "Black Shark S1 Pro"

    const val kufoneM80 = "Kufone M80"

    const val watch3Pro = "Watch3 Pro"

    const val s14UltraMax = "S14 Ultra MAX"

    const val SB_305 = "SB-305"

    const val G26 = "G26"

    const val ABYX_FIT_8 = "Abyx-Fit-8"

    const val F1R = "F1R"

    const val code5101520 = 5101520

    const val MODEL_PT1 = "PT1"

    const val kw18 = "KW18"

    const val MODEL_FM_SP_U = "FM SP U"

    const val HK4 = "HK4"

    const val MODEL_SPINTSO_S2_PRO = "Spintso S2 Pro"

    /**
     * Same value as bleNameGtWatchPlus. The literal appears twice in getKnownDeviceNames and twice
     * in getSortedDeviceNames; after sorting the two copies sit next to each other.
     */
    const val GT_WATCH_PLUS = "GT WATCH PLUS"

    const val MODEL_M5S_LE = "M5S_LE"

    const val MODEL_OT_R3 = "OT-R3"

    const val gekoWatchS = "GEKO WATCH S"

    const val MODEL_LG19 = "LG19"

    const val tm10 = "TM10"

    const val zebForce = "Zeb-Force"

    const val watch4Mini = "Watch4 mini"

    const val watch5Pro = "Watch5 Pro"

    const val MODEL_SW203 = "SW203"

    /**
     * On prototype SMA-R7 this is one of the three names for which isLegacyListedDevice returns
     * true. getDeviceImageRes maps it to r7_m_watch.
     */
    const val MODEL_TIME = "TIME"

    const val t68 = "T68"

    const val hmlSnoreStopper = "HML Snore Stopper"

    const val marea32 = "MAREA 32"

    const val beatXpMarvAura = "beatXP Marv Aura"

    const val MODEL_KUBE_PRO = "KUBE Pro"

    const val MODEL_THE_OUTDOOR_WATCH = "The Outdoor Watch"

    const val x700 = "X700"

    const val kronosEvolution = "KRONOS EVOLUTION"
    /**
     * Holds "M3", the same value as m3, so a comparison against either constant matches
     * exactly the same names.
     * The list holds "M3" as a literal twice rather than referring to this constant, so a
     * change here does not reach that list.
     */

    const val M3_MODEL = "M3"

    const val yh10 = "YH10"

    const val blackSharkGt3Neo = "Black Shark GT3 Neo"

    const val jeteAm3 = "JETE-AM3"

    const val jx951c = "JX951C"

    const val ims757 = "IMS-757"

    const val s1835 = "S1835"

    const val MODEL_NOISEFIT_BUZZ = "NoiseFit Buzz"

    const val fmUPlus = "FM U PLUS"

    const val code2 = 2

    const val itouchSport4 = "iTOUCH Sport 4"

    const val code581015 = 581015

    const val ultimavogue = "ULTIMAVOGUE_"

    const val MODEL_ECK0_TECH = "ECK0-TECH"

    const val x5l = "X5L"

    const val lcdlcWatch = "LCDLC WATCH"

    const val s3 = "S3"

    const val aw28 = "AW28"

    const val hx4Pro = "HX 4Pro"

    const val am18 = "AM18"

    const val motive7c = "Motive 7C"

    const val MODEL_URBAN_2X = "Urban 2X"

    const val MODEL_TICK_R1A = "TICK-R1A"

    const val w15 = "W15"

    const val d4proAmoled = "D4PRO AMOLED"

    const val a8 = "A8"

    /**
     * On prototype F3 this name makes isNotExcludedPrototype return false. The image maps give it
     * f3 and f3_pair.
     */
    const val bleNameS2Le = "S2_LE"

    const val MODEL_OT_RL = "OT-RL"

    const val yh08 = "YH08"

    const val ampm218 = "AMPM-218"

    const val bleNameDw01 = "DW01"

    const val code5 = 5

    const val romance = "Romance"

    const val pressure = "pressure"

    const val r1502 = "R1502"

    /**
     * Differs from urban3ProAlt by one space. getDeviceImageRes gives this spelling f7_7 or f7_6,
     * depending on the firmware flag, and the spaced spelling f7_4.
     */
    const val URBAN3_PRO_MODEL = "Urban3 pro"

    const val am10b = "AM10B"

    const val bleNameHxH08 = "HX-H08"

    const val bkAiNote = "BK_AI_Note"

    const val fireboltt186 = "FireBoltt 186"

    const val v61Dr = "V61_DR"

    const val vidvie1620 = "VIDVIE-1620"

    const val fut88 = "FUT88"

    const val r7 = "R7"

    const val jx946c = "JX946C"

    const val bleNameHw33 = "HW33"

    const val r13 = "R13"

    const val ca07 = "CA07"

    const val garettV12 = "GARETT_V12"

    const val MODEL_TCRD_TBW1 = "TCRD_TBW1"

    const val playfitSw71 = "PLAYFIT SW71"

    const val bleNameF3r = "F3R"

    const val a6 = "A6"

    const val gf09 = "GF09"

    const val r1521 = "R1521"

    const val motive7 = "Motive 7"

    const val r10j = "R10J"

    const val bleNameLondra = "LONDRA"

    const val swim40 = "SWIM 40"

    const val fmProX = "FM PRO X"

    const val kumiNewHric = "KUMI_NewHRIC"

    const val waveHype = "Wave Hype"

    const val r9Amoled = "R9 AMOLED"

    const val bleNameFxs3s = "FXS 3s"

    const val xoJ6 = "XO-J6"

    const val gt10pro = "GT10PRO"

    const val gt4Mini = "GT4 mini"

    const val bleNameTt08 = "TT08"

    const val bleNameNewYork = "NEW YORK"

    const val t97 = "T97"

    const val amoledSquareVoice = "Amoled Square Voice"

    const val m82Anc = "M82-ANC"

    const val tm09 = "TM09"

    const val bleNameKessaris = "Kessaris"

    const val bleNameY3 = "Y3"

    const val bleNameIgniteS3 = "Ignite S3"

    const val kronosElite = "KRONOS ELITE"

    const val jx624c = "JX624C"

    const val pallSOnePlus = "PALL S ONE PLUS"

    const val colorfitHexa = "ColorFit Hexa"

    const val r1 = "R1"

    const val smartrPhy = "SmartR_Phy"

    const val ms01 = "MS01"

    const val amoledActionVoice = "Amoled Action Voice"

    const val bleNameR7j = "R7J"

    /**
     * The trailing underscore is part of the value. Lists and getDeviceImageRes match it exactly,
     * and the latter maps it to fc2_3.
     */
    const val lunarcomet = "LUNARCOMET_"

    const val bleNameInfinity = "infinity"

    const val qd36 = "QD36"

    const val at806 = "AT806"

    const val am02ce = "AM02CE"

    const val OLIKE_OW_W4_BLE_NAME = "OLIKE OW-W4"

    const val r162 = "R16"

    const val MODEL_R3 = "R3"

    const val smartx03 = "SmartX03"

    const val um88 = "UM88"

    const val blackSharkS1Classic = "Black Shark S1 Classic"

    const val dizoWatchR2 = "DIZO Watch R2"

    const val am01j = "AM01J"

    const val G_STAYER_MODEL = "G-Stayer"

    const val hk87k = "HK87K"

    const val aukeyLs02Pro = "AUKEY LS02 PRO"

    const val afwg0720 = "AFWG0720"

    const val r21 = "R21"

    const val hapipolaCurve = "Hapipola Curve"

    const val sw2p = "SW-2P"

    const val s59Max = "S59MAX"

    const val kw17 = "KW17"

    const val s80Pro = "S80 PRO"

    const val bleNameF2 = "F2"

    const val bleNameV1 = "V1"

    const val k99 = "K99"

    const val mojuM8 = "MOJU M8"

    const val AMAZON_MODEL = "Amazon"

    const val aw32 = "AW32"

    const val bleNameBsw015 = "BSW015"

    const val dw07 = "DW07"

    const val code1 = 1

    const val sw2Ultra = "SW-2 Ultra"

    const val motive5t = "Motive 5T"

    const val am19 = "AM19"

    const val ys09pro = "YS09PRO"

    const val CURREN_R2S_BLE_NAME = "CURREN R2S"

    const val bleNameProwatchB18 = "ProWatch-B18"

    const val s02 = "S02"

    const val motive6cPro = "Motive 6C Pro"

    const val am01s = "AM01S"

    const val a8PlusF5 = "A8 Plus F5"

    const val MODEL_SMA_F1RT = "SMA-F1RT"

    const val UP_SMART_CONNECT_LE = "UP! Smart Connect_LE"

    const val pbZ3 = "PB Z3"

    const val aigoV6 = "aigo v6"

    const val blackSharkS3 = "Black Shark S3"

    const val air5 = "Air5"

    const val bleNameGt02 = "GT02"

    const val a8Plus = "A8 plus"

    const val m7Pro = "M7 Pro"

    const val riroWatchW1 = "RIRO WATCH W1"

    /**
     * getKnownDeviceNames refers to this constant instead of a literal, so editing its value edits
     * that list. getSortedDeviceNames spells both variants as literals and is not affected.
     */
    const val MODEL_UP_S_SLIM_ALT = "UP! S.Slim"

    const val f26 = "F26"

    const val konkaWb10 = "KONKA WB10"

    const val tRound2 = "T-ROUND2"

    const val b8 = "B8"

    const val s5 = "S5"

    const val aw37 = "AW37"

    const val gizmore966 = "Gizmore 966"

    const val aw46 = "AW46"

    const val thullTw1 = "Thull TW1"

    const val bleNameFw37 = "FW37"

    /**
     * isGt04Le compares the cached name with this constant, so editing it changes isGt04Le and
     * isNotGt04Le together.
     */
    const val GT04_LE = "GT04_LE"

    const val jx621 = "JX621"

    const val g9Signature = "G9 Signature"

    const val bleNameGtWatchPlus = "GT WATCH PLUS"

    const val bleNameZboankR4 = "Zboank-R4"

    const val bleNamePw12 = "PW12"

    const val w77ProMax = "W77 Pro MAX"

    const val bleNameFt11 = "FT1-1"

    const val fmOneMax = "FM ONE MAX"

    const val bleNameV2 = "V2"

    const val BLE_NAME_NY58 = "NY58"

    const val bleNameHufit2 = "HUFit2"

    const val bleNameSynjones = "Synjones"

    const val k10 = "K10"

    const val r1Pro = "R1 pro"

    const val bleNameMetaNebulas = "MetaNebulas"

    const val air8 = "Air8"

    const val bleNameSens5 = "SENS5"

    /**
     * Same value as p8Ultra; either constant compares equal to the same names.
     */
    const val P8_ULTRA = "P8 ULTRA"

    const val tempo4r = "Tempo 4R"

    const val M6 = "M6"

    /**
     * Same value as activeLe. getDeviceImageRes maps this name to m5 and getPairImageResId to
     * m7_pair.
     */
    const val ACTIVE_LE = "Active_LE"

    const val r18j = "R18J"

    const val hx09 = "HX09"

    /**
     * Same value as sw37Le. getDeviceImageRes splits this name by the passed prototype: M4S gives
     * m4 and any other prototype gives m7.
     */
    const val SW37_LE = "SW37_LE"

    const val sd2 = "SD-2"

    const val s1Pro = "S1 Pro"

    /**
     * Differs from a8Ultra only in letter case. Both spellings are listed separately and both map
     * to f13b_33 and a8_pair, so a watch reporting either gets the same images.
     */
    const val a8UltraLower = "A8 ultra"

    const val F7_NAME = "F7"

    const val a8Ultra = "A8 Ultra"

    const val rc09 = "RC09"

    const val fitShotEaseModel = "FitShot Ease"

    const val MODEL_SX24_PRO_LE = "SX24 Pro_LE"

    /**
     * On prototype F3 this name makes isNotExcludedPrototype false. getDeviceImageRes gives it f3.
     */
    const val HS4_LE_NAME = "HS4_LE"

    const val kw16 = "KW16"

    /**
     * retryCount gives this name 15 retries unless the watch sits on the platform that is answered
     * first with 3.
     */
    const val classic6 = "CLASSIC 6"

    const val urban3ProAlt = "Urban 3 pro"

    const val air10 = "Air10"

    const val watch10 = "watch 10"

    const val beatXpVegaX = "beatXP Vega X"

    const val lunarvelocity = "LUNARVELOCITY_"

    const val aerosmartFPro = "Aerosmart F Pro"

    const val hx03 = "HX03"

    const val ys01pro = "YS01PRO"

    const val kessarisModel = "KESSARIS"

    const val kataAm10 = "Kata AM10"

    const val dw05 = "DW05"

    const val syskaProximaSw350 = "SYSKA PROXIMA SW350"

    const val kumiGw6 = "KUMI GW6"

    const val PB_Z5_MODEL = "PB Z5"

    const val poloYs01pro = "POLO YS01PRO"

    const val danxDr30 = "DANX-DR30"

    const val URBAN_4X_MODEL = "Urban 4X"

    const val temperature = "temperature"

    const val f30 = "F30"

    const val MK09 = "MK09"

    const val M9016_LE_MODEL = "M9016_LE"

    const val URBAN_8X_MODEL = "Urban 8X"

    const val m9030Pro = "M9030 Pro"

    const val F13A_MODEL = "F13A"

    const val rs9188 = "RS-9188"

    const val ys05pro = "YS05PRO"

    const val GRC_MAXX_MODEL = "GRC_MAXX"

    const val marea33 = "MAREA 33"

    const val MAREA_31_MODEL = "MAREA 31"

    const val hx05 = "HX05"

    const val SECTOR_S01_MODEL = "SECTOR S-01"

    const val EXK_VIP_MODEL = "Exk Vip"

    const val oa88s = "OA88S"

    const val w68Ultra = "W68 ULTRA"

    const val HS2000_MODEL = "HS2000"

    const val elleSoleil = "Elle Soleil"

    const val motive5ProLower = "Motive 5 pro"

    const val riroWatchW3 = "RIRO WATCH W3"

    const val BSW013_MODEL = "BSW013"

    const val PARIGI_BLE_NAME = "PARIGI"

    const val sk4Max = "SK4Max"

    /**
     * Same value as r7. As a name it maps to r7 in getDeviceImageRes. As a prototype, the same
     * text is not tested by any switch here.
     */
    const val R7_MODEL = "R7"

    const val v82 = "V8"

    const val apolloW1 = "Apollo W1"

    const val g7TalkPro = "G7 Talk PRO"

    const val poloYs02pro = "POLO YS02PRO"

    const val VIDIVE_SW1603_MODEL = "VIDIVE-SW1603"

    const val lunarSpace = "Lunar Space"

    const val eratacticBtc = "ERATACTIC-BTC"

    const val nwf18pro = "NWF18PRO"

    const val R3_PRO_MODEL = "R3 Pro"

    const val f27 = "F27"

    const val gizmoreVogue = "Gizmore Vogue"

    const val ALT_GOAT_PHONE_MODEL = "alt GOAT_ Phone"

    const val f24 = "F24"

    const val haylouWatchR82 = "HAYLOU Watch R8"

    const val hWatch = "H-WATCH"

    const val beatXpTerra = "BeatXP Terra"

    const val W01_MODEL = "W-01"

    const val lunarvista = "LUNARVISTA"

    const val g30 = "G30"

    const val xLevelXWearUltra = "X-Level X-WearUltra"

    const val danxDr20 = "DANX-DR20"

    const val bloodGlucose2 = "blood_glucose2"

    const val SW700_MODEL = "SW-700"

    const val G16_MODEL = "G16"

    const val beatXpVector = "beatXP vector"

    const val MILANO_MODEL = "MILANO"

    const val gForceSmart = "G-FORCE SMART"

    const val jx621d = "JX621D"

    const val F13B_MODEL = "F13B"

    /**
     * HI_WAVE_NAME, MODEL_R5_T, AWEI_WATCH_BLE_NAME, SECTOR_S03_PRO_NAME and QUO_PLUS_NAME are not
     * entries of any list in this class, so an exact contains() check of one of them against these
     * lists returns false.
     */
    // Holds the device-name constants and the lists of known watch and device names.
    const val HI_WAVE_NAME = "HiWave"

    const val MODEL_R5_T = "R5-T"

    /**
     * getSupportedWatchNames uses this constant, so editing it edits that list. a8Plus holds the
     * same letters with a lower-case p and is a separate exact name. getDeviceImageRes gives this
     * spelling f13b_2 and the lower-case one jx621d.
     */
    const val A8_PLUS_NAME = "A8 Plus"

    const val AWEI_WATCH_BLE_NAME = "AWEI Watch"

    /**
     * Used by getSupportedWatchNames. getSortedDeviceNames spells the literal, so a change here
     * reaches only the first list. In getDeviceImageRes this name gets am11 on prototype AM11 and
     * am01j on any other prototype.
     */
    const val AM11_BLE_NAME = "AM11"

    const val SECTOR_S03_PRO_NAME = "SECTOR S-03 PRO"

    /**
     * Referenced by getSupportedWatchNames. getSortedDeviceNames and both image maps spell the
     * literal.
     */
    const val MODEL_X_AGE_BUZZ = "X-AGE BUZZ"

    const val QUO_PLUS_NAME = "QUO Plus"

    /**
     * Referenced by getSupportedWatchNames. getSortedDeviceNames spells the same text as a
     * literal.
     */
    const val JXJS_AM01_NAME = "JXJS-AM01"

    /**
     * Builds a new ArrayList on every call from a fixed literal list, so a caller may add or
     * remove entries without affecting later calls or other callers. Order is the listed order,
     * and repeats are kept: several names appear twice, which leaves contains() unchanged but
     * counts twice in size. Four entries come from constants, so editing AM11_BLE_NAME,
     * JXJS_AM01_NAME, A8_PLUS_NAME or MODEL_X_AGE_BUZZ edits this list as well.
     */
    @JvmStatic
    fun getSupportedWatchNames(): ArrayList<String> {
        // The ArrayList constructor copies the read-only listOf result into a mutable list.
        // Returning listOf directly would hand callers a list that rejects add and remove.
        return ArrayList(
            listOf(
                "AM01J",
                "ProWatch-M18",
                "MetaNebulas",
                "AM01S",
                "KRONOS ULTIMATE",
                "SEEKEN GRAVITY 2",
                "FXS 3s",
                "beatXP Unbound Neo",
                "HK27",
                "HK26",
                "U8",
                "GRC_CLASSIC",
                AM11_BLE_NAME,
                JXJS_AM01_NAME,
                "Abyx-Fit-8",
                "DW01",
                "alt GOAT_ Phone",
                "alt GOAT_ Phone",
                "R9J",
                "F13B",
                "Edyson",
                "smart time",
                "Kronos X4",
                "F6 Pro",
                "IS08",
                "FM U",
                "F3 Plus",
                "JETE-FR11",
                "JETE-FR12",
                "A7",
                "A8",
                "Air8",
                "YH08",
                "HY-J05",
                "YH12",
                "X7",
                "S80 PRO",
                "Shaaimu Evolve",
                "TRXF-001",
                "HK40",
                "Motive 6 Pro",
                "JX683",
                "HearFit REX",
                "S1836",
                "S1835",
                "S1833",
                "WAVEFURYBT",
                "B06",
                "F17",
                "FM U PLUS",
                "GRC_STYLE",
                "GRC-STYLE",
                "KODAK209",
                "AM02J",
                "AM02S",
                "FM SP U",
                "JETE-AM1",
                "GRC_MAXX",
                "Zeb-Mamba",
                "X83",
                "G3",
                "CJ08",
                "RS-9188",
                "R10J",
                "F13",
                "F12Pro",
                "DCW-01",
                "F18Pro",
                "JR-FT6",
                "YF120",
                "PALL S ONE PLUS",
                "FM PRO X",
                "JX696",
                "NWF18PRO",
                "A6",
                "T18_K",
                "AW12",
                "T68",
                "YH15",
                "R13",
                "AW28",
                "IS07",
                "V61",
                "R1301",
                "Motive 6C Pro",
                "Motive 6 GT",
                "AWSR13",
                "Lunar Space",
                "LUNARSPACEBT",
                "Watch5 Pro",
                "KODAK205",
                "T-ROUND2",
                "FLASHGEN2BT",
                "Watch3 Pro",
                "R22",
                "ERA ONE LITE",
                "buzz Watch S2",
                "G3 Pro",
                "FireBoltt 151",
                "AM05",
                "AM07",
                "FireBoltt 094",
                "HK85",
                "JETE-AM2",
                "FM SP ULTRA",
                "AM06",
                "smawatch",
                "beatXP Vega X",
                "DIZO Watch R2",
                "SPUNK PRO",
                "Rizto_R20",
                "SW-2 Ultra",
                "GARETT_V12",
                "Lema",
                "MI 10",
                "SW-WIA102 PRO",
                "SW-GTR9",
                "FXR 3",
                "HK89",
                "AWSAM05",
                "AW32",
                "AWEI H27",
                "DV07",
                "M9030 Pro",
                "AM12",
                "F18",
                "DH PRO",
                "sportaland-X1",
                "SIA-WOOH1",
                "SH23",
                "AM05L",
                "KONKA WB10",
                "V63",
                "BeatXP Vega Neo",
                "Kufone M80",
                "RTER",
                "Salpido SW-66",
                "SW-2U",
                "HOCO Y15",
                "HK87K",
                "DW05",
                "DW07",
                "Black Shark S1 Classic",
                "Black Shark S1",
                "ST AM05",
                "Lunar Peak",
                "SK4Max",
                "XO-J5",
                "Elite 4",
                "R5",
                "HAYLOU WATCH",
                "JX943",
                "AM13",
                "ERA CLASS",
                "AirX",
                "HML Snore Stopper",
                "RNCF11",
                "RNCF10",
                "GOALTAGE-SW03",
                "AM18",
                "CA07",
                "IMS-757",
                "IMS-755",
                "IMS-754",
                "AW51",
                "Motive 9 Pro",
                "KSIX CORE",
                "MAX11",
                "Madvell Talon",
                "FireBoltt 179",
                "LUNAR TIGON",
                "Watch 4",
                "muWATCH1",
                "S3",
                "G30",
                "CH08",
                "Black Shark S1 Lite",
                "AK01",
                "JX946C",
                "T30_K",
                "FC1",
                "JR-FC1",
                "FM SOUL",
                "PB Z3",
                "Kata AM10",
                "Hapipola Curve",
                "KRONOS ELITE",
                "GRC_FENIX",
                "TC002",
                "Motive 9",
                "ERA DAY LINE",
                "IMS-756",
                "DOM 3",
                "BeatXP Unbound Nova",
                "BeatXP Unbound Curv",
                "SWIM 40",
                "FireBoltt 186",
                "FWA10",
                "FireBoltt 187",
                "AW-S006",
                "Skyfit- Elevate",
                "ColorFit Hexa",
                "G-FORCE SMART",
                "Wave Vivid",
                "ELEVATEPRO_",
                "GENESISPRO_",
                "GLORYPRO_",
                "ULTIMAVOGUE_",
                "R23",
                "LUNARCOMET_",
                "LUNARSEEK_",
                "LUNARVELOCITY_",
                "FC2",
                "JR-FC2",
                "R18J",
                "JR-FT5",
                "R16",
                "DV05",
                "FM ONE MAX",
                "RIRO WATCH W2",
                "ZEUS 2 PRO",
                "DV06",
                "DV08",
                "GT9",
                "GT-S1",
                "aigo GTS1",
                "KRONOS EVOLUTION",
                "SPUNK",
                "W-Round",
                "HX08",
                "SW-2 PRO",
                "Thull TW3",
                "Air5",
                "HS2001",
                "M-Watch S",
                "aigo-V2",
                "aigo GTV2",
                "dv06Pro",
                "Gizmore PRIME",
                "KODAK201-2",
                "HX08-S",
                "R21",
                "BeatXP Flux",
                "SW-2P",
                "DSMART R16",
                "Hammer Luxor",
                "GL-3",
                "buzz Watch S1",
                "Zeb-Hydra",
                "UM88",
                A8_PLUS_NAME,
                "HK8Ultra",
                "TT08",
                "ultra k8",
                MODEL_X_AGE_BUZZ,
                "i-Watch Sport",
                "A8 ultra",
                "A8 Ultra",
                "ADYFHK IS8 ultra",
                "S1961A",
                "Thull TW2",
                "myPhone Watch LS",
                "FW56",
                "SW-21V PRO",
                "Thull TW1",
                "AUKEY LS02 PRO",
                "AWSF13B",
                "X-Level X-WearUltra",
                "Motive 5T",
                "BeatExtrem",
                "S80K",
                "F27",
                "A8mini",
                "MAREA 33",
                "mibro ultra 8",
                "THORTON #Klok",
                "D3C",
                "Aerosmart F Pro",
                "Zeb-Force",
                "FWA24",
                "F28",
                "NK36",
                "beatXP Marv Aura",
                "Boult Watch SD",
                "24-7 EVO",
                "MIAMI",
                "Cosmic X",
                "Beat 5",
                "Y1",
                "KODAK203",
                "KODAK204",
                "WGENESISBT",
                "WELEVATEBT",
                "WGLORYBT",
                "R1431",
                "W77 Pro MAX",
                "PBL Luxe 3",
                "P8 ULTRA",
                "IS10",
                "JX695",
                "Motive 5pro",
                "Motive 5 pro",
                "Motive 5 Pro",
                "A80",
                "SOUYIE L1",
                "HUFit5",
                "SEEKEN GRAVITY N",
                "KRONOS OPTIMUM",
                "THORTON #Geni",
                "i-Watch S2",
                "Motive 8 Ultra",
                "JX621",
                "Core Ultra",
                "K98",
                "TOUCHMATE_500",
                "F24",
                "CGWatch Sport",
                "T95 Pro",
                "F6 Plus",
                "A8 Ultra Pro",
                "FM U MAX",
                "F23",
                "RIRO WATCH W1",
                "Infinity",
                "Y96",
                "K99",
                "A8 Plus+",
                "K9",
                "FXS 3",
                "MAREA 32",
                "SW-GIA102 PRO",
                "Tai8promax",
                "beatXP Raze",
                "G7 Talk PRO",
                "S55",
                "F26",
                "Go 2",
                "Rizto R10",
                "SYSKA PROXIMA SW350",
                "ERA DAY",
                "DSMART A8U",
                "RIRO W1Pro",
                "F29 Pro",
                "F30",
                "F23C",
                "RIRO WATCH W1P",
                "GRC_LITE",
                "F12",
                "AM08",
                "HK95",
                "HK90",
                "D4PRO AMOLED",
                "HK4",
                "AM09",
                "AM10A",
                "Rizto R15",
                "OA88",
                "OA89",
                "V8 Pro",
                "S1968",
                "V92",
                "A19",
                "JX621D",
                "T97",
                "ZERO PRO",
                "Motive 8",
                "Motive 7S",
                "Motive 7",
                "YH10",
                "K96",
                "S1912A",
                "S1916",
                "KRONOS PRIME",
                "Watch Ultra",
                "S99",
                "YH11",
                "QOR9 TICKTALK",
                "X-Level X-WearSmart",
                "KODAK210",
                "A10",
                "W68 ULTRA",
                "H9",
                "S2011",
                "S2012",
                "BeatXP Marv Ultra",
                "A8 Plus F5",
                "S35P",
                "Motive 7E",
                "R9 ultra max",
                "Air10",
                "Gizmore Vogue",
                "JX623",
                "Eon+",
                "A8 plus",
                "F25",
                "GF07",
                "GF08",
                "HK39",
                "HK48",
                "JX639C",
                "GF07-01",
                "V62",
                "R1521",
                "LUNARVISTA",
                "GF09",
                "D12C",
                "GF010",
                "F10",
                "Y3",
                "X-AGE ARC",
                "SmartX Mini",
                "BeatXP Terra",
                "S59MAX",
                "S59MAX Watch",
                "LUNARMIRAGE",
                "PRIMIACELESTIAL",
                "IMS-758",
                "HX03",
                "HX04",
                "G5 MAX",
                "R1 MAX",
                "R1522",
                "Roam 4",
                "TM10",
                "alt Woke",
                "v8",
                "GF09-01",
                "Motive 7C",
                "R6pro",
                "MT37",
                "HX05",
                "R20",
                "V61_DR",
                "AW37",
                "AW50",
                "FWA11",
                "Zeb-Winter",
                "K900 Ultra",
                "JETE-FR22",
                "ANUDHA",
                "JETE-MUSE",
                "G9 Signature",
                "W15",
                "v6",
                "buzz Watch PRO",
                "DSMART F3P",
                "HS2002",
                "AMMO",
                "Tempo 4R",
                "BC-1",
                "JX624C",
                "GIZFIT 953",
                "SPETRA Arc",
                "BeFit Watch Ultra 1",
                "BeFit Watch Ultra 2",
                "JETE-AM3",
                "T-fit 400 C",
                "SBT-2",
                "GSW-1020",
                "LEADER",
                "PHANTOM",
                "F24 R5",
                "ERAFIT-BTC",
                "SW01 Ultra",
                "W111",
                "X2",
                "AWSFR19",
                "S5",
                "S2011A",
                "W102",
                "AM05LE",
                "HT12",
                "AWSAM05",
                "JETE-AURA",
                "AWSR13",
                "F24 R5",
                "HX12",
                "ALTSWAT1BLK",
                "AWSF13B",
                "S1",
                "S2",
                "SY05",
                "AWSF25",
                "Active Pro",
                "KUBE V2",
                "Curv",
                "IT Watch WR01",
                "FitRist Icon 2E",
                "OA300",
                "HX09",
                "Pro",
                "MILANO OLED",
                "HX10",
                "S1836A",
                "SY04",
                "DV08",
                "F33",
                "GW60",
                "BeatXP Flare",
                "HX8",
                "OA88S",
                "ERATACTIC-BTC",
                "ERA ARMY EROS",
                "CGWatch Round",
                "CGWatch Classic",
                "RONIN WATCH R-012",
                "BeatXP Marv-Ace",
                "R16",
                "AM19",
                "beatXP Sigma",
                "M9039",
                "Phonemax Watch1",
                "SK29",
                "HOCO Y10 Pro",
                "R7",
                "SK30",
                "TM09",
                "Rizto R19",
                "C70",
                "R1391",
                "KUBE V2",
                "WAVE VAST",
                "GT-S4",
                "HK21",
                "F95",
                "ION",
                "Veryfit V1 Ultra",
                "W16",
                "AM02CE",
                "W37 Pro MAX",
                "FireBoltt FBL08",
                "S14 Ultra MAX",
                "R9",
                "WS001",
                "Gizmore 953",
                "MS01",
                "MS02",
                "S12 Ultra MAX",
                "Black Shark S1 Pro",
                "R1523",
                "NINJA PRO",
                "JX624F",
                "Go",
                "HX 4Pro",
                "RIRO WATCH W2 SE",
                "Fit-S",
                "STORM U",
                "Active 3 Pro",
                "FireBoltt 174",
                "FireBoltt 175",
                "PFB Dare",
                "JOVIAL",
                "MI 10 Pro",
                "W34 Pro MAX",
                "W35 Pro MAX",
                "beatXP nuke",
                "S13 Ultra MAX",
                "RIRO WATCH W1 SE",
                "HX8 Ultra",
                "A7",
                "G7 Talk PRO",
                "Apollo W1",
                "Wave Hype",
                "W17",
                "W113",
                "LCDLC WATCH",
                "W112",
                "R4",
                "GF03Pro",
                "GEKO WATCH S",
                "Kata AM10_Gold",
                "MH 75",
                "QD36",
                "GEKO WATCH R",
                "Boult Watch RI",
                "HK98",
                "KUMI GW6",
                "GF03Pro",
                "JX520C",
                "SSW-004",
                "R3",
                "JETE-FR21",
                "KUMI KU7",
                "SW-03",
                "beatXP vector",
                "HX02 mini",
                "CY500",
                "S2016",
                "R1 pro",
                "R1501",
                "R1",
                "R1502",
                "ROCK 31",
                "F32",
                "F34",
                "SWIM 50",
                "Faster NERV Pro",
                "Sones ISW-12U",
                "twhite one",
                "Air5PRO",
                "GT-V2H",
                "F18Plus",
                "AW46",
                "AW47",
                "watch 10",
                "HAYLOU Watch R8",
                "HAYLOU  Watch R8",
                "QCY Watch GT2",
                "Kata Smartwatch AM10",
                "Ultra Pro Max",
                "R21",
                "A8",
                "Watch Ultra",
                "M5",
                "H-WATCH",
                "Lunar Link",
                "GEN 9SE",
                "FireBoltt",
                "C30",
                "R17",
                "R9max",
                "FUT88",
                "R9 MAX",
                "ULTRA MAX",
                "watch 11",
                "R9 AMOLED",
                "Curve",
                "XO-J9",
                "S5 PRO",
                "SSW001",
                "WATCH 13",
                "DANX-DR50",
                "DANX-DR40",
                "CURVE 9",
                "AM10B",
                "DANX-DR10",
                "HORIZON",
                "HAYLOU Watch S8",
                "PBL Dare",
                "S3 PRO",
                "ALTSWATCALLBK",
                "M6",
                "JX627",
                "RIRO WATCH W3",
                "V6H",
                "aigo v6",
                "Gizmore 966",
                "M3",
                "GK-S30A",
                "Parlent",
                "MOJU J12",
                "Romance",
                "JX521C",
                "aigo v8",
                "V8",
                "Gizmore 934",
                "M8 Pro",
                "M7 Pro",
                "M1",
                "W112 Plus",
                "XO-J8",
                "HK9PRO",
                "G10 Professional",
                "Black Shark GT3 Neo",
                "Black Shark GT3",
                "Black Shark GS3",
                "SmartX03",
                "RIRO WATCH W5",
                "XO-J6",
                "X700",
                "FireBoltt 210",
                "MOJU M8",
                "SSW002",
                "W113 PRO",
                "JX951C",
                "DANX-DR20",
                "DANX-DR30",
                "GEN 9X",
                "SK24",
                "Spark watch",
                "PLAYFIT SW71",
                "ISW-O43"
            )
        )
    }

    /**
     * Returns a new one-element list on each call. A contains() check against it is an exact,
     * case-sensitive test for that single name.
     */
    @JvmStatic
    fun getRn01DeviceNames(): ArrayList<String> {
        return ArrayList(
            listOf(
                "RN01"
            )
        )
    }

    /**
     * Same pattern as getRn01DeviceNames: a fresh single-name list per call, matched exactly.
     */
    @JvmStatic
    fun getZx1662EuDeviceNames(): ArrayList<String> {
        return ArrayList(
            listOf(
                "ZX1662_EU"
            )
        )
    }

    /**
     * arrayListOf builds the mutable list directly, so no extra copy is needed as in
     * getSupportedWatchNames. It holds fifteen names. A name that only starts with one of them,
     * such as one with an added suffix, is not found by contains().
     */
    @JvmStatic
    fun getSmartWatchNames(): ArrayList<String> {
        return arrayListOf(
            "SmartWatch101",
            "SmartWatch",
            "SmartWatch_8007",
            "SmartWatch_New",
            "SmartWatch_pah8007",
            "Amazon",
            "SmartCare",
            "Amazon_A",
            "SmartWatch_A",
            "SMA_Amazon_SCRN",
            "SMA-Amazon",
            "F2Pro_DK_AT803T",
            "SmartWatch_JD9851",
            "R11_Sergio",
            "R11_Sergio_ST"
        )
    }

    /**
     * getSortedDeviceNames refers to this constant, so a change here moves that entry.
     * BLE_NAME_POWER_G1 holds the same value, and getDeviceImageRes maps the name to power_g1.
     */
    const val POWER_G1_MODEL = "POWER G1"

    /**
     * Note: this list has been sorted by string comparison
     */
    @JvmStatic
    fun getSortedDeviceNames(): Collection<String> {
        // sorted() uses natural String order, which compares UTF-16 code units: space sorts before
        // digits, digits before capitals, and capitals before lower-case letters. The two names
        // that start with a digit therefore lead the result, and names starting with a lower-case
        // letter come after all others; A8 Ultra precedes A8 ultra. Repeated literals stay and end
        // up side by side. Both the literal list and the sort are redone on every call;
        // getLegacyModels keeps one copy instead.
        return listOf(
            "Black Shark S3", "SMA-Q3", "Q3", "SMA-R4", "HiWave", "PT1", "TCRD_TBW1",
            "UP! S.Slim", "UP! S. Slim", "Zboank-R4", "R5-T", "R4-T", "M9014", "OT-R4",
            "R4", "d:smart", "TYME ELITE", "Reloj M9014", "SMA-R5", "Redlemon BT",
            "R5", "Zewa AT3", "HONG KONG", "Synjones", "B8",
            "AWS115", "R6", "R8", "ZH02", "R6 Pro", "AMPM-216", "KUMI K17",
            "M9015", "FT1", "LONDRA", "FT1-1", "HX-H08", "OT-RL",
            "TYME JEWL", "SB-305", "SMA-F2", "B2", "Senturon", "HUFit1", "Mixx S1", "W-01", "KUMI KU1S", "G-Stayer",
            "GT WATCH PLUS", "Neo", "SW SPORT", "AT803T", "TX_WA3V1_", "F2R", "SF Lite", "MERCURY_",
            "SPACEFIT_", "bfit", "GT WATCH PLUS", "F2", "OT-F2", "F2C", "R10", "Fitme Spectre",
            "FIT GO R1", "SPORTY 1", "NoiseFit Buzz", "AWSR10", "Seeken Gravity", "EraOne",
            "FXR 2", "The Outdoor Watch", "Outdoor Watch", "Trail Force Watch", "G4", "AFWG0721",
            "M9019G", "F3C", "F3B", "Watch A1", "KUMI KU1", "F3R", "KUMI KU1PRO", "IGNITE-S2", "R7",
            "MK09", "TIME", "M WATCH", "G26", "CB-ORBIT", "SECTOR S-01", "L1",
            "R11", "DUBAI", "LG19T", "LG19", "ACTIVE 1", "HUFit2", "PA89", "R7J", "AFWG0720",
            "F1N", "FW47", "S1 Pro", "GT-M5", "TEMPUS SW70.3", "Urban 8X", "R3H", "OT-R3",
            "Amazon", "PARIGI", "SW203", "AMPM-218", "HiMate", "PT2", "R3", "SMA-F1RT", "N61", "D-Chain",
            "F1", "JR-FT1", "JR-", "F1R", "F1RT", "B1", "MILANO", "GT02", "V1", "TX_WA9V1_", "Kronos X2",
            "CONEKT Race 1i", "Urban 2X", "F3_LE", "F3", "F3D_LE", "LANE", POWER_G1_MODEL, "M3", "L9_LE", "L8_LE",
            "S82_LE", "MTS028_LE", "T80_LE", "P8 Pro_LE", "T88_LE", "T88 Pro_LE", "AFTWS-0521_LE",
            "HW22 Pro_LE", "HS4_LE", "S2_LE", "M9016_LE",
            "SX24 Pro_LE", "GT-03", "GT03", "M4_LE", "MT05A_LE",
            "MS-GPSWATCH_LE", "SW37_LE", "M5_LE",
            "M5S_LE", "Active_LE", "Explor_LE",
            "GT04_LE", "M7_LE", "M-GPS WATCH", "MC-GPSWATCH_LE",
            "M5C-GPS WATCH", "TCRD_TGW1_LE",
            "FW37", "V8_LE", "Michelin_LE",
            "Explore_LE", "HUFit3_LE", "R2_LE",
            "Redlemon BT_LE", "UP! Smart Connect_LE", "GT01_LE", "F13", "F13S",
            "HOCO GA10", "SW07C", "H56", "HW33", "TK78G", "G16", "TGP78",
            "X29", "SD-2", "F6", "T9", "NEW YORK", "Ignite S3", "L2", "AWSF6",
            "ROMA", "BSW015", "NWF6", "F6J",
            "FitShot Zest", "FitShot Ease",
            "Aerosmart F", "AMPM-217",
            "G5 TALK", "UBON SW 81", "Smart Watch",
            "F9", "Call Watch", "ZEST PRO", "FXS 2s", "FXS 2",
            "GIZFIT 910 PRO", "TICK-WSWE", "VIDIVE-SW1603",
            "GIZFT 910 PRO", "VIDVIE-SW1603", "KUBE", "YH03",
            "ENFIT PRO", "YH04", "P270", "AWEI Watch",
            "R9", "PRIMIA_", "Monster ET1",
            "BSW013", "PW13", "M9030", "SPECTRE AMO", "TRXF-002", "TICK-R1A",
            "Spark Watch V1", "GT5", "ManCity", "i-Watch Classic", "CGWatch Classic", "GARETT_V10", "M-Watch C",
            "F7", "RC08", "F7C", "IGNITE PRO", "Zewa SW1", "PA87", "Kronos X1", "OLIKE OW-W2",
            "OLIKE OW-W4", "IK-W55", "MOTIVO", "PW12", "PLUTO SW250", "HK--CSS",
            "SW250", "OMT E-Joy SE", "X-AGE CLICK", "FM PRO S", "eDiary Watch 1",
            "HUFit4", "QUO Plus", "CURREN S1", "SBT-1", "magnus", "AUKEY SW-1",
            "OPTIMA", "F2D", "IML", "ITIME", "Kessaris", "T78", "F3 Pro", "KU1 Pro", "M9016 Pro", "HVT02",
            "AceFit", "Urban 3 pro", "iTIME F3 pro", "infinity", "Urban3 pro", "F5", "NWF5",
            "Y1", "Exk Vip", "V2", "TX_WA10V1_", "Urban 6X",
            "Y3", "86", "ECK0-TECH", "FitShot Curl",
            "R3 Pro",
            "QUID Plus", "CURREN R3 PRO",
            "KRONOS SPORT", "R10 Pro", "Y2",
            "F2 Pro", "KESSARIS", "ALTSWAT1BLK", "CT-S2", "B9", "B9C", "Capri",
            "AMPM-215", "IK-WSBB9", "AT806", "ARMODD Sil3GPS",
            "GRC_LIVE_G", "GRC_LIVE", "FW53", "MC11",
            "LINSAY EX-10L", "LINSAY EX-11L",
            "S1", "R15", "UP! Smart Active", "ZEST FIT",
            "GX-2", "SECTOR S-03 PRO", "KUBE Pro", "F10", "CB-ATLAS", "G3", "MAREA 31",
            "GRC_WAY",
            "HS2000", "F2K", "W9", "Urban 4X", "R11S", "CURREN R2S", "P280", "iTechGladiator2",
            "PW16", "POLAR SW300", "TICK-WSWD", "SW-700", "SW300", "Aerosmart R", "R12",
            "Polartec POLS11", "RIZTO R11", "ST R11", "PB Z5", "HUFit6", "NY58", "F12", "AM01", "AM01J",
            "ProWatch-M18", "MetaNebulas", "AM01S", "HK27", "HK26", "U8", "GRC_CLASSIC", "AM11",
            "JXJS-AM01", "Abyx-Fit-8", "DW01", "alt GOAT_ Phone", "alt GOAT_ Phone",
            "beatXP Unbound Neo", "KRONOS ULTIMATE", "SEEKEN GRAVITY 2", "FXS 3s", "MAREA 32", "SW-GIA102 PRO",
            "Tai8promax", "beatXP Raze", "G7 Talk PRO", "S55", "F26", "Go 2", "Rizto R10", "SYSKA PROXIMA SW350",
            "ERA DAY", "DSMART A8U", "RIRO W1Pro", "F29 Pro", "F30", "F23C", "RIRO WATCH W1P", "GRC_LITE", "AM02J",
            "AM02S", "FM SP U", "JETE-AM1", "GRC_MAXX", "Zeb-Mamba", "X83", "R9J", "F11", "ALTSWAT2BLK", "F13A", "Edyson 3",
            "Edyson3", "SENS5", "ProWatch-B18", "F13B", "Edyson", "smart time", "Kronos X4", "F6 Pro", "IS08",
            "FM U", "F3 Plus", "JETE-FR11", "JETE-FR12", "A8 Plus",
            "HK8Ultra", "TT08",
            "ultra k8", "X-AGE BUZZ", "i-Watch Sport", "A8 ultra",
            "A8 Ultra", "ADYFHK IS8 ultra", "S1961A", "Thull TW2",
             "myPhone Watch LS", "FW56",
            "SW-21V PRO",  "Thull TW1",
            "AUKEY LS02 PRO", "AWSF13B",
            "X-Level X-WearUltra", "Motive 5T", "BeatExtrem", "S80K", "F27",
            "A8mini", "MAREA 33", "mibro ultra 8",
            "THORTON #Klok", "D3C", "Aerosmart F Pro", "Zeb-Force", "FWA24", "F28", "NK36", "beatXP Marv Aura",
            "Boult Watch SD", "24-7 EVO", "MIAMI",  "Cosmic X", "Beat 5", "KODAK203",
            "KODAK204", "WGENESISBT", "WELEVATEBT", "WGLORYBT", "P8 ULTRA", "IS10", "JX695",

            "Motive 5pro", "Motive 5 pro", "Motive 5 Pro", "A80", "SOUYIE L1", "HUFit5", "SEEKEN GRAVITY N",
            "KRONOS OPTIMUM", "THORTON #Geni", "i-Watch S2", "Motive 8 Ultra", "JX621", "Core Ultra", "K98", "F24", "CGWatch Sport",
            "T95 Pro", "F6 Plus", "TOUCHMATE_500", "A7", "A8",  "Air8", "YH08",
            "HY-J05", "YH12", "X7", "S80 PRO", "Shaaimu Evolve", "TRXF-001", "HK40", "Motive 6 Pro", "JX683", "S1836",
            "S1835", "S1833", "WAVEFURYBT", "B06", "HearFit REX", "F17", "FM U PLUS", "GRC_STYLE", "GRC-STYLE", "KODAK209", "Air4", "Air3",
            "iTOUCH Air 4", "JM iTOUCH Air 4", "Air 4", "iTOUCH Sport 4", "iTOUCH Sport 4 SE", "F12Pro", "DCW-01", "F18Pro",
            "JR-FT6", "YF120", "PALL S ONE PLUS", "FM PRO X", "JX696", "NWF18PRO", "A6", "T18_K", "AW12", "T68", "YH15", "R13",
            "AW28", "IS07", "V61", "R1301", "Motive 6C Pro", "Motive 6 GT", "AWSR13", "Lunar Space", "LUNARSPACEBT", "Watch5 Pro",
            "KODAK205", "T-ROUND2", "FLASHGEN2BT", "Watch3 Pro", "R22", "ERA ONE LITE", "buzz Watch S2", "G3 Pro",
            "FireBoltt 151", "AM05", "AM07", "FireBoltt 094", "HK85",  "JETE-AM2", "FM SP ULTRA", "AM06",
            "smawatch", "beatXP Vega X", "DIZO Watch R2", "SPUNK PRO", "Rizto_R20", "SW-2 Ultra", "GARETT_V12", "Lema", "MI 10", "SW-WIA102 PRO",
            "SW-GTR9", "FXR 3", "HK89", "AWSAM05", "AW32", "AWEI H27", "DV07",  "M9030 Pro",
            "AM12", "F18", "DH PRO", "sportaland-X1", "SIA-WOOH1", "SH23", "AM05L", "KONKA WB10",
            "V63", "BeatXP Vega Neo", "Kufone M80",  "RTER",  "Salpido SW-66", "SW-2U", "HOCO Y15",
            "HK87K","DW05", "DW07", "Black Shark S1 Classic", "Black Shark S1", "ST AM05", "Lunar Peak",
            "SK4Max","XO-J5", "Elite 4", "R5", "HAYLOU WATCH",   "JX943",
            "AM13", "ERA CLASS", "AirX", "HML Snore Stopper", "RNCF11", "RNCF10",
            "GOALTAGE-SW03", "AM18", "CA07", "IMS-757", "IMS-755", "IMS-754",
            "DOM 3", "R1431", "W77 Pro MAX", "PBL Luxe 3",
            "AW51", "Motive 9 Pro", "KSIX CORE", "MAX11", "Madvell Talon",
            "FireBoltt 179", "LUNAR TIGON", "Watch 4", "muWATCH1", "S3", "G30", "CH08",
            "Black Shark S1 Lite", "AK01", "JX946C", "T30_K", "FC1", "JR-FC1", "FM SOUL", "PB Z3", "Kata AM10",
            "Hapipola Curve", "KRONOS ELITE", "GRC_FENIX",
            "TC002", "Motive 9", "ERA DAY LINE", "IMS-756", "BeatXP Unbound Nova", "BeatXP Unbound Curv", "SWIM 40",
            "FireBoltt 186", "FWA10", "FireBoltt 187", "AW-S006",
            "Skyfit- Elevate", "ColorFit Hexa", "G-FORCE SMART", "Wave Vivid", "ELEVATEPRO_",
            "GENESISPRO_", "GLORYPRO_", "ULTIMAVOGUE_", "R23", "LUNARCOMET_", "LUNARSEEK_",
            "LUNARVELOCITY_", "FC2", "JR-FC2", "R18J", "JR-FT5", "R16", "DV05", "FM ONE MAX",
            "RIRO WATCH W2", "ZEUS 2 PRO", "DV06", "DV08", "GT9", "GT-S1", "aigo GTS1", "KRONOS EVOLUTION", "SPUNK",
            "W-Round",
            "HX08", "SW-2 PRO", "Thull TW3", "Air5", "HS2001", "M-Watch S", "aigo-V2",
            "aigo GTV2", "dv06Pro", "Gizmore PRIME", "KODAK201-2", "HX08-S", "R21", "BeatXP Flux",
            "SW-2P", "DSMART R16", "Hammer Luxor", "GL-3", "buzz Watch S1", "Zeb-Hydra", "UM88",
            "CJ08", "RS-9188", "R10J", "GreyBand Horizon", "A8 Ultra Pro", "FM U MAX", "F23", "RIRO WATCH W1",
            "Infinity", "Y96", "K99", "A8 Plus+", "K9", "FXS 3", "MAREA 32", "SW-GIA102 PRO", "Tai8promax",
            "beatXP Raze", "G7 Talk PRO", "S55", "F26", "Go 2", "Rizto R10", "SYSKA PROXIMA SW350", "ERA DAY",
            "DSMART A8U", "RIRO W1Pro", "F29 Pro", "F30", "F23C", "RIRO WATCH W1P", "GRC_LITE", "AM08",
            "HK95", "HK90", "D4PRO AMOLED", "HK4",
            "AM09", "AM10A", "Rizto R15",
            "OA88", "OA89", "A19", "V8 Pro", "S1968", "V92", "JX621D", "T97", "ZERO PRO", "Motive 8", "Motive 7S",
            "Motive 7", "YH10", "K96", "S1912A", "S1916", "KRONOS PRIME", "Watch Ultra", "S99", "YH11", "QOR9 TICKTALK", "X-Level X-WearSmart",
            "X-AGE ARC", "SmartX Mini", "KODAK210", "A10", "W68 ULTRA", "H9", "S2011", "S2012", "BeatXP Marv Ultra", "A8 Plus F5",
            "S35P", "Motive 7E", "R9 ultra max", "Air10", "Gizmore Vogue", "JX623","Eon+", "A8 plus", "F25", "GF07", "GF08", "R20", "V61_DR",
            "HK39", "HK48", "JX639C",
            "GF07-01", "V62", "R1521", "LUNARVISTA", "GF09", "D12C", "GF010",
            "BeatXP Terra", "S59MAX", "S59MAX Watch", "LUNARMIRAGE", "PRIMIACELESTIAL", "IMS-758",
            "HX03", "HX04", "G5 MAX", "R1 MAX", "R1522", "Roam 4", "TM10",  "alt Woke", "v8",
            "GF09-01", "Motive 7C", "R6pro", "MT37", "HX05", "AW37",
            "AW50", "FWA11", "Zeb-Winter", "K900 Ultra", "JETE-FR22", "ANUDHA", "JETE-MUSE", "G9 Signature", "W15", "v6",
            "buzz Watch PRO", "DSMART F3P", "HS2002", "CGWatch Round", "AMMO", "Tempo 4R", "BC-1", "JX624C",  "GIZFIT 953", "SPETRA Arc",
            "BeFit Watch Ultra 1", "BeFit Watch Ultra 2", "JETE-AM3", "T-fit 400 C", "SBT-2", "GSW-1020", "LEADER", "PHANTOM", "F24 R5",
            "SBT-X", "ERAFIT-BTC", "SW01 Ultra", "W111", "AWSFR19", "S5", "S2011A", "W102", "AM05LE", "HT12", "AWSAM05", "JETE-AURA",
            "AWSR13", "F24 R5", "HX12", "ALTSWAT1BLK", "AWSF13B", "S1", "S2", "SY05", "AWSF25", "Active Pro", "KUBE V2", "Curv",
            "IT Watch WR01", "FitRist Icon 2E", "OA300", "HX09", "Pro", "MILANO OLED", "HX10", "S1836A", "SY04", "F33", "GW60",
            "BeatXP Flare", "HX8", "OA88S", "ERATACTIC-BTC", "ERA ARMY EROS", "RONIN WATCH R-012", "BeatXP Marv-Ace", "R16", "AM19",
            "beatXP Sigma", "M9039", "Phonemax Watch1", "SK29", "HOCO Y10 Pro", "R7", "SK30", "TM09", "Rizto R19", "C70", "R1391",
            "KUBE V2", "WAVE VAST", "GT-S4", "HK21", "F95", "ION", "Veryfit V1 Ultra", "W16", "AM02CE", "W37 Pro MAX", "FireBoltt FBL08",
            "S14 Ultra MAX", "R9", "WS001", "Gizmore 953", "MS01", "MS02", "S12 Ultra MAX", "Black Shark S1 Pro", "R1523", "NINJA PRO",
            "JX624F", "Go", "HX 4Pro", "RIRO WATCH W2 SE", "Fit-S", "STORM U", "Active 3 Pro", "FireBoltt 174", "FireBoltt 175",
            "PFB Dare", "JOVIAL", "MI 10 Pro", "W34 Pro MAX", "W35 Pro MAX", "beatXP nuke", "S13 Ultra MAX", "RIRO WATCH W1 SE",
            "HX8 Ultra", "A7", "G7 Talk PRO", "Apollo W1", "Wave Hype", "W17", "W113", "LCDLC WATCH", "W112", "R4", "GF03Pro",
            "GEKO WATCH S", "Kata AM10_Gold", "MH 75", "QD36", "GEKO WATCH R", "Boult Watch RI", "HK98", "KUMI GW6", "GF03Pro",
            "JX520C", "SSW-004", "R3", "JETE-FR21", "KUMI KU7", "SW-03", "beatXP vector", "HX02 mini", "CY500", "S2016", "R1 pro", "R1501",
            "R1", "R1502", "ROCK 31", "F32", "F34", "SWIM 50", "Faster NERV Pro", "Rhine 1", "Sones ISW-12U",
            "twhite one", "Air5PRO", "GT-V2H", "F18Plus", "AW46", "AW47", "watch 10", "HAYLOU Watch R8", "HAYLOU  Watch R8", "QCY Watch GT2",
            "Kata Smartwatch AM10", "Ultra Pro Max", "R21", "A8", "Watch Ultra", "M5", "H-WATCH", "Lunar Link", "GEN 9SE", "FireBoltt",
            "C30", "R17", "R9max", "FUT88", "R9 MAX", "ULTRA MAX", "watch 11", "R9 AMOLED", "Curve", "XO-J9", "S5 PRO", "SSW001",
            "WATCH 13", "DANX-DR50", "DANX-DR40", "CURVE 9", "AM10B", "DANX-DR10", "HORIZON", "HAYLOU Watch S8", "PBL Dare", "S3 PRO",
            "ALTSWATCALLBK", "JX627", "HK9PRO", "G10 Professional", "Black Shark GT3 Neo", "Black Shark GT3", "Black Shark GS3", "SmartX03",
            "RIRO WATCH W5", "RIRO WATCH W3", "M6", "V6H", "aigo v6", "Gizmore 966", "M3", "GK-S30A", "Parlent", "MOJU J12", "Romance",
            "JX521C", "aigo v8", "V8", "Gizmore 934", "M8 Pro", "M7 Pro", "M1", "W112 Plus", "XO-J8", "XO-J6", "X700", "FireBoltt 210",
            "MOJU M8", "SSW002", "W113 PRO", "JX951C", "DANX-DR20", "DANX-DR30", "GEN 9X", "SK24", "Spark watch", "PLAYFIT SW71", "ISW-O43"
        ).sorted()
    }

    /**
     * A fixed fifteen-name list, built anew on each call. supportedNames returns the same content.
     */
    @JvmStatic
    fun getRecommendedDeviceNames(): ArrayList<String> {
        return arrayListOf(
            "SMA-Q3", "Q3", "AFWG0720", "F1N", "FW47", "H56", "HW33", "TK78G", "X29", "SD-2", "86",
            "ECK0-TECH", "MC11", "G16", "TGP78"
        )
    }

    /**
     * Referenced by getKnownDeviceNames. getSortedDeviceNames spells it as a literal, so editing
     * this value changes only the first list.
     */
    const val KUMI_KU1_NAME = "KUMI KU1"

    const val HK8_ULTRA_NAME = "HK8Ultra"

    /**
     * getDeviceImageRes groups this name with seven others and splits them by prototype: M6C gives
     * m6, M4C gives m4, and everything else gives m7.
     */
    const val MGpsWatchModel = "M-GPS WATCH"

    const val MC11_NAME = "MC11"

    /**
     * prototypeLevel compares with this constant on prototype R9. That watch gets 0 and every
     * other R9 watch gets 5, so changing this value moves the split.
     */
    const val MONSTER_ET1_NAME = "Monster ET1"

    /**
     * Referenced by getKnownDeviceNames. isNotExcludedPrototype spells the same text as a literal
     * in its SMA-F2R exclusions, so editing only this constant would split the two.
     */
    const val BLE_NAME_OT_F2 = "OT-F2"

    /**
     * On prototype AM01J, prototypeLevel gives 5 only to the watch with this name. Every other
     * AM01J watch gets 0.
     */
    const val PROWATCH_M18_NAME = "ProWatch-M18"

    const val TX_WA3V1_NAME = "TX_WA3V1_"

    /**
     * Referenced by getKnownDeviceNames. The same text is also a prototype code in several
     * prototype switches, and a name branch in both image maps; those switches compare literals,
     * not this constant.
     */
    const val SMA_F2_NAME = "SMA-F2"

    /**
     * Referenced by both getKnownDeviceNames and secondaryDeviceNames, so one edit changes both
     * lists. getSortedDeviceNames spells the literal.
     */
    const val SEEKEN_GRAVITY_NAME = "Seeken Gravity"

    const val R11S_NAME = "R11S"

    /**
     * Referenced by secondaryDeviceNames. getKnownDeviceNames spells the same name as a literal.
     */
    const val SBT_1_NAME = "SBT-1"

    const val YH04_NAME = "YH04"

    /**
     * Both image maps key this name: getDeviceImageRes gives m4 and getPairImageResId m4_pair.
     */
    const val M4LeModel = "M4_LE"

    const val MODEL_TYME_JEWL = "TYME JEWL"

    /**
     * On prototype F3 this name makes isNotExcludedPrototype false. The image maps give it f3 and
     * f3_pair.
     */
    const val BLE_NAME_HW22_PRO_LE = "HW22 Pro_LE"

    /**
     * On prototype F3, prototypeLevel gives this name 0. isClassicPrototype does not list it for
     * F3, so that check returns false for it.
     */
    const val L8_LE_NAME = "L8_LE"

    /**
     * Referenced by getKnownDeviceNames. The SMA-R5 name checks in prototypeLevel,
     * isSifliOrKnownPrototype, isLegacyListedDevice and isNotExcludedPrototype spell it as a
     * literal.
     */
    const val KUMI_K17_NAME = "KUMI K17"

    const val M9015_NAME = "M9015"

    /**
     * getKnownDeviceNames lists it next to a hyphenated variant. Both spellings map to gt_03 in
     * getDeviceImageRes.
     */
    const val GT03_NAME = "GT03"

    /**
     * Referenced by secondaryDeviceNames. getDeviceImageRes gives this name r9_8 and
     * getPairImageResId gives r9_pair.
     */
    const val MODEL_M_WATCH_C = "M-Watch C"

    /**
     * getDeviceImageRes maps this name to l9 and getPairImageResId to m4_pair.
     */
    const val MODEL_S82_LE = "S82_LE"

    /**
     * Returns a new mutable list on each call. Entries mix literals and constants (GT03_NAME,
     * MODEL_TCRD_TBW1, MODEL_UP_S_SLIM_ALT, KUMI_K17_NAME, SMA_F2_NAME, BLE_NAME_OT_F2,
     * KUMI_KU1_NAME and SEEKEN_GRAVITY_NAME). Editing one of those constants edits this list but
     * not getSortedDeviceNames, which spells the same names as literals. One name is listed twice,
     * which leaves contains() unchanged.
     */
    @JvmStatic
    fun getKnownDeviceNames(): ArrayList<String> {
        return arrayListOf(
            "SMA-R4",
            "M9014",
            "OT-R4",
            "R4",
            "d:smart",
            "TYME ELITE",
            "Reloj M9014",
            "GT-03",
            GT03_NAME,
            "HiWave",
            "PT1",
            MODEL_TCRD_TBW1,
            MODEL_UP_S_SLIM_ALT,
            "UP! S. Slim",
            "Zboank-R4",
            "R5-T",
            "R4-T",
            "SMA-R5",
            "R5",
            "R6",
            "R8",
            "Redlemon BT",
            "ZH02",
            "R6 Pro",
            "AMPM-216",
            KUMI_K17_NAME,
            "M9015",
            "FT1",
            "LONDRA",
            "FT1-1",
            "HX-H08",
            "OT-RL",
            "TYME JEWL",
            "SB-305",
            "Zewa AT3",
            "HONG KONG",
            "Synjones",
            "B8",
            "AWS115",
            SMA_F2_NAME,
            "F2",
            "F2C",
            "G-Stayer",
            "B2",
            "Senturon",
            "HUFit1",
            "Mixx S1",
            "W-01",
            "KUMI KU1S",
            BLE_NAME_OT_F2,
            "GT WATCH PLUS",
            "Neo",
            "F3C",
            "F3B",
            "Watch A1",
            KUMI_KU1_NAME,
            "F3R",
            "KUMI KU1PRO",
            "IGNITE-S2",
            "R7",
            "MK09",
            "TIME",
            "M WATCH",
            "G26",
            "CB-ORBIT",
            "SECTOR S-01",
            "L1",
            "R11",
            "DUBAI",
            "LG19T",
            "LG19",
            "ACTIVE 1",
            "R15",
            "UP! Smart Active",
            "ZEST FIT",
            "GX-2",
            "HUFit2",
            "PA89",
            "R7J",
            "SMA-F1RT",
            "F1RT",
            "LANE",
            "F1R",
            "JR-FT1",
            "N61",
            "D-Chain",
            "F1",
            "JR-",
            "B1",
            "F13",
            "F13S",
            "HOCO GA10",
            "SW07C",
            "R10",
            "Fitme Spectre",
            "FIT GO R1",
            "SPORTY 1",
            "NoiseFit Buzz",
            "AWSR10",
            SEEKEN_GRAVITY_NAME,
            "EraOne",
            "FXR 2",
            "The Outdoor Watch",
            "Outdoor Watch",
            "Trail Force Watch",
            "G4",
            "AFWG0721",
            "M9019G",
            "F6",
            "T9",
            "NEW YORK",
            "Ignite S3",
            "L2",
            "AWSF6",
            "ROMA",
            "BSW015",
            "NWF6",
            "F6J",
            "FitShot Zest",
            "FitShot Ease",
            "Aerosmart F",
            "AMPM-217",
            "G5 TALK",
            "UBON SW 81",
            "Smart Watch",
            "F9",
            "Call Watch",
            "ZEST PRO",
            "FXS 2s",
            "FXS 2",
            "GIZFIT 910 PRO",
            "TICK-WSWE",
            "VIDIVE-SW1603",
            "GIZFT 910 PRO",
            "VIDVIE-SW1603",
            "KUBE",
            "YH03",
            "ENFIT PRO",
            "YH04",
            "P270",
            "AWEI Watch",
            "SW SPORT",
            "AT803T",
            "TX_WA3V1_",
            "F2R",
            "SF Lite",
            "MERCURY_",
            "SPACEFIT_",
            "bfit",
            "GT WATCH PLUS",
            "MILANO",
            "GT02",
            "V1",
            "TX_WA9V1_",
            "Kronos X2",
            "CONEKT Race 1i",
            "Urban 2X",
            "R9",
            "PRIMIA_",
            "Monster ET1",
            "BSW013",
            "PW13",
            "M9030",
            "SPECTRE AMO",
            "TRXF-002",
            "TICK-R1A",
            "Spark Watch V1",
            "GT5",
            "ManCity",
            "i-Watch Classic",
            "CGWatch Classic",
            "GARETT_V10",
            "M-Watch C",
            "F7",
            "RC08",
            "F7C",
            "IGNITE PRO",
            "Zewa SW1",
            "PA87",
            "Kronos X1",
            "OLIKE OW-W2",
            "OLIKE OW-W4",
            "IK-W55",
            "MOTIVO",
            "PW12",
            "PLUTO SW250",
            "HK--CSS",
            "SW250",
            "OMT E-Joy SE",
            "X-AGE CLICK",
            "FM PRO S",
            "eDiary Watch 1",
            "HUFit4",
            "QUO Plus",
            "CURREN S1",
            "SBT-1",
            "magnus",
            "AUKEY SW-1",
            "OPTIMA",
            "F2D",
            "IML",
            "ITIME",
            "Kessaris",
            "HW22 Pro_LE",
            "HS4_LE",
            "S2_LE",
            "M9016_LE",
            "SX24 Pro_LE",
            "T78",
            "F3 Pro",
            "KU1 Pro",
            "M9016 Pro",
            "HVT02",
            "AceFit",
            "Urban 3 pro",
            "iTIME F3 pro",
            "infinity",
            "Urban3 pro",
            "F5",
            "NWF5",
            "Y1",
            "Exk Vip",
            "V2",
            "TX_WA10V1_",
            "Urban 6X",
            "Y3",
            "FitShot Curl",
            "R3 Pro",
            "QUID Plus",
            "CURREN R3 PRO",
            "KRONOS SPORT",
            "R10 Pro",
            "Y2",
            "F2 Pro",
            "KESSARIS",
            "ALTSWAT1BLK",
            "CT-S2",
            "B9",
            "B9C",
            "Capri",
            "AMPM-215",
            "IK-WSBB9",
            "AT806",
            "ARMODD Sil3GPS",
            "GRC_LIVE_G",
            "GRC_LIVE",
            "FW53",
            "MC11",
            "LINSAY EX-10L",
            "LINSAY EX-11L",
            "S1 Pro",
            "GT-M5",
            "TEMPUS SW70.3",
            "Urban 8X",
            "S1",
            "SECTOR S-03 PRO",
            "KUBE Pro",
            "F10",
            "CB-ATLAS",
            "G3",
            "MAREA 31",
            "GRC_WAY",
            "HS2000",
            "F2K",
            "W9",
            "Urban 4X",
            "R11S",
            "CURREN R2S",
            "P280",
            "iTechGladiator2",
            "PW16",
            "POLAR SW300",
            "TICK-WSWD",
            "SW-700",
            "SW300",
            "Aerosmart R",
            "R12",
            "Polartec POLS11",
            "RIZTO R11",
            "ST R11",
            "PB Z5",
            "HUFit6",
            "NY58",
            "F12",
            "AM01",
            "F11",
            "ALTSWAT2BLK", "F13A",
            "Edyson 3", "Edyson3",
            "SENS5",
            "ProWatch-B18",
            "Air4",
            "Air3",
            "iTOUCH Air 4",
            "JM iTOUCH Air 4",
            "Air 4",
            "iTOUCH Sport 4",
            "iTOUCH Sport 4 SE",
            "AMPM-218",
            "F3",
            "CJ08",
            "RS-9188",
            "R10J",
            "GreyBand Horizon",
            "CGWatch Round",
            "SBT-X",
            "Rhine 1",
            )
    }

    @JvmStatic
    val secondaryDeviceNames: ArrayList<String>
        get() {
            return arrayListOf(
                "F6",
                "T9",
                "NEW YORK",
                "Ignite S3",
                "L2",
                "AWSF6",
                "ROMA",
                "BSW015",
                "NWF6",
                "F6J",
                "F5",
                "F7",
                "RC08",
                "F7C",
                "IGNITE PRO",
                "Zewa SW1",
                "PA87",
                "Kronos X1",
                "OLIKE OW-W2",
                "OLIKE OW-W4",
                "IK-W55",
                "R10",
                "MOTIVO",
                "Fitme Spectre",
                "FIT GO R1",
                "SPORTY 1",
                "NoiseFit Buzz",
                "AWSR10",
                SEEKEN_GRAVITY_NAME,
                "EraOne",
                "FXR 2",
                "The Outdoor Watch",
                "Outdoor Watch",
                "Trail Force Watch",
                "G4",
                "Exk Vip",
                "Y3",
                "PRIMIA_",
                "T78",
                "F3 Pro",
                "V2",
                "FitShot Curl",
                "R10 Pro",
                "BSW013",
                "R9",
                "M9019G",
                "R3 Pro",
                "QUID Plus",
                "CURREN R3 PRO",
                "KRONOS SPORT",
                "FitShot Zest",
                "FitShot Ease",
                "F2 Pro",
                "CT-S2",
                "B9",
                "B9C",
                "Capri",
                "TX_WA10V1_",
                "MC11",
                "UBON SW 81",
                "F9",
                "Call Watch",
                "ZEST PRO",
                "FXS 2s",
                "FXS 2",
                "GIZFIT 910 PRO",
                "TICK-WSWE",
                "VIDIVE-SW1603",
                "GIZFT 910 PRO",
                "VIDVIE-SW1603",
                "KUBE",
                "YH03",
                "ENFIT PRO",
                "YH04",
                "P270",
                "AWEI Watch",
                "KU1 Pro",
                "LINSAY EX-10L",
                "Smart Watch",
                "LINSAY EX-11L",
                "M9016 Pro",
                "HVT02",
                "S1 Pro",
                "S1",
                "SECTOR S-03 PRO",
                "KUBE Pro",
                "F10",
                "CB-ATLAS",
                "G3",
                "MAREA 31",
                "GRC_WAY",
                "HS2000",
                "AceFit",
                "Urban 3 pro",
                "Urban3 pro",
                "iTIME F3 pro",
                "infinity",
                "F2K",
                "GT-M5",
                "W9",
                "Urban 4X",
                "iTechGladiator2",
                "TEMPUS SW70.3",
                "PW13",
                "PW12",
                "NY58",
                "F12",
                "AM01",
                "PLUTO SW250",
                "HK--CSS",
                "M9030",
                "Urban 6X", "Urban 8X",
                "SPECTRE AMO",
                "NWF5",
                "SW250",
                "PLUTO SW250",
                "OMT E-Joy SE",
                "X-AGE CLICK",
                "FM PRO S",
                "eDiary Watch 1",
                "HUFit4",
                "QUO Plus",
                "CURREN S1",
                SBT_1_NAME,
                "magnus",
                "AUKEY SW-1",
                "F11",
                "ALTSWAT2BLK",
                "TRXF-002",
                "F13A",
                "Edyson 3",
                "Edyson3",
                "SENS5",
                "ProWatch-B18",
                "AMPM-215",
                "TICK-R1A",
                "Spark Watch V1",
                "GT5",
                "ManCity",
                "i-Watch Classic",
                "CGWatch Classic",
                "GARETT_V10",
                MODEL_M_WATCH_C,
                "Aerosmart F",
                "AMPM-217",
                "G5 TALK",
                "IK-WSBB9",
                "AT806",
                "ARMODD Sil3GPS",
                "GRC_LIVE_G",
                "GRC_LIVE",
                "FW53",
                "KESSARIS",
                "ALTSWAT1BLK",
                "Air4",
                "Air3",
                "iTOUCH Air 4",
                "JM iTOUCH Air 4",
                "Air 4",
                "iTOUCH Sport 4",
                "iTOUCH Sport 4 SE",
                "CGWatch Round",
                "SBT-X",
                "Rhine 1",
            )
        }

    /**
     * Eight names, built anew on each read. In getDeviceImageRes seven of them map to r3h and one
     * to r3_ot, and getPairImageResId gives all eight r3h_pair.
     */
    @JvmStatic
    val otherDeviceNames: ArrayList<String>
        get() {
            return arrayListOf(
                "R3H",
                "R3",
                "HiMate",
                "PT2",
                "OT-R3",
                "Amazon",
                "PARIGI",
                "SW203",
            )
        }

    /**
     * Returns false on every call. It reads no cache state, so the answer does not depend on the
     * bound watch.
     */
    fun isFeatureDisabled(): Boolean {
        return false
    }

    /**
     * A constant 1 produced by a getter; no device state is read.
     */
    val minimumLevel: Int
        get() {
            return 1
        }

    // 按原型和蓝牙名返回 0 或 5
    val prototypeLevel: Int
        get() {
            // BleCache is read through a reference typed as its BaseBleCache base; it is the same
            // object. Nothing is stored, so every read of prototypeLevel re-evaluates the whole
            // switch against the cache as it stands.
            val cache: BaseBleCache = BleCache
            // Matches the prototype exactly. Any prototype not named, including an empty one,
            // takes the else branch and yields 5. Prototypes with a split then decide by the exact
            // cached name.
            val level = when (cache.mPrototype) {
                "REALTEK_GTM5", "JX621D" -> 0

                "SMA-R5" -> {
                    // On SMA-R5 the level is 0 only for the thirteen names listed, the same
                    // thirteen that make isLegacyListedDevice true for SMA-R5. For example, name
                    // R8 gives 0 and any other name gives 5. isSifliOrKnownPrototype uses eleven
                    // of these names (without R8 and ZH02), and isNotExcludedPrototype uses nine,
                    // so each list has to be edited separately.
                    if (cache.mBleName != "R6" && cache.mBleName != "R6 Pro" && cache.mBleName != "KUMI K17"
                        && cache.mBleName != "M9015" && cache.mBleName != "FT1"
                        && cache.mBleName != "R8" && cache.mBleName != "ZH02"
                        && cache.mBleName != "FT1-1" && cache.mBleName != "HX-H08"
                        && cache.mBleName != "OT-RL"
                        && cache.mBleName != "TYME JEWL"
                        && cache.mBleName != "SB-305"
                        && cache.mBleName != "AMPM-216"
                    ) {
                        5
                    } else {
                        0
                    }
                }

                "Sport4", "R6_PRO_DK", "SMA-F1N" -> 0

                "SMA-F3C" -> {
                    // On SMA-F3C, two names give 0 and all other names give 5.
                    // isLegacyListedDevice treats every SMA-F3C watch the same way, so it does not
                    // follow this split.
                    if (cache.mBleName != "F3B" && cache.mBleName != "Watch A1") {
                        5
                    } else {
                        0
                    }
                }

                "A8_Ultra_Pro", "A7", "A8" -> 0

                "F3" -> {
                    // Eight names give 0 on prototype F3. isClassicPrototype's F3 list also has
                    // eight names, but a different set: it includes MTS028_LE, T88_LE and T88
                    // Pro_LE and lacks L9_LE, L8_LE and T80_LE. The two checks therefore give
                    // different answers for those six names.
                    if (
                        cache.mBleName != "F3D_LE"
                        && cache.mBleName != "L9_LE"
                        && cache.mBleName != "L8_LE"
                        && cache.mBleName != "T80_LE"
                        && cache.mBleName != "P8 Pro_LE"
                        && cache.mBleName != "AFTWS-0521_LE"
                        && cache.mBleName != "M9016_LE"
                        && cache.mBleName != "SX24 Pro_LE"
                    ) {
                        5
                    } else {
                        0
                    }
                }

                "F7" -> {
                    // On F7, only one name drops the level to 0. isLegacyListedDevice singles out
                    // that same name on F7 together with one more.
                    if (cache.mBleName == "eDiary Watch 1") {
                        0
                    } else { 5 }
                }

                "M3", "M4", "M6", "M7", "R2" -> 0

                "R9" -> {
                    // Compares with MONSTER_ET1_NAME rather than a literal, so changing that
                    // constant's value moves this split.
                    if (cache.mBleName == MONSTER_ET1_NAME) {
                        0
                    } else {
                        5
                    }
                }

                "S4", "F17", "FC1", "FC2", "FT5", "GB1", "K18", "K30", "M4C", "M4S", "M5C", "M6C", "M7C" -> 0

                "M7S" -> {
                    // On M7S, one name gets 0 and all other names get 5.
                    if (cache.mBleName == "MS-GPSWATCH_LE") {
                        0
                    } else { 5 }
                }

                "R16", "R9J" -> 0

                "T78" -> {
                    // The same two names that pick backlight_time_six in backlightTimeArrayRes for
                    // T78 give level 0 here. Other T78 watches get 5.
                    if (cache.mBleName == "AceFit"
                        || cache.mBleName == "F7"
                    ) {
                        0
                    } else {
                        5
                    }
                }

                "V61", "AM05" -> 0

                "AM08" -> if (cache.mBleName == "ColorFit Hexa") {
                    // This split is the reverse of most others: on AM08 the one named watch gets 5
                    // and every other name gets 0.
                    5
                } else { 0 }

                "AM11", "AM22", "AW37", "F13B", "HW01" -> 0

                "AM01J" -> {
                    // Another inverted split: on AM01J only the watch named by PROWATCH_M18_NAME
                    // gets 5.
                    if (cache.mBleName == PROWATCH_M18_NAME
                    ) {
                        5
                    } else { 0
                    }
                }

                "AM02J" -> 0

                "SMA-F1RT" -> {
                    // On SMA-F1RT, one exact name gives 0 and every other name gives 5.
                    if (cache.mBleName == "D-Chain") { 0 } else { 5 }
                }

                "SMA-GTM5", "SMA-ND08" -> 0

                "SMA-SW01" -> {
                    // The name tested here is the one isOptimaDevice checks, so on SMA-SW01 a
                    // level of 0 goes together with isOptimaDevice() returning true.
                    if (cache.mBleName == "OPTIMA") { 0 } else { 5 }
                }

                "SMA-B5CRT", "Match_S1", "A9mini", "F12Pro" -> 0

                else -> 5
            }

            return level
        }

    /**
     * Always 5, the same value prototypeLevel gives any prototype it does not list.
     */
    val fallbackLevel: Int
        get() {
            BleCache.mPrototype
            return 5
        }

    /**
     * Turns a service key into display text. Four exact keys map to fixed string resources. Any
     * other non-empty text is returned unchanged, and only the empty string gets the generic model
     * label. For example, "abc" returns "abc" and "" returns the text of
     * R.string.pay_dail_aigc_modle. getAiServiceName2 returns the first of the four keys for two
     * firmware flags; its other results are not keys and would pass through here as given.
     */
    fun getAiServiceTitle(titleStr: String): String {

        when (titleStr) {
            "openAIService" -> {
                return getResString(R.string.chatgpt)
            }

            "deepseekAIService" -> {
                return getResString(R.string.pay_dail_aigc_deep_seek)
            }

            "baiduAIService" -> {
                return getResString(R.string.wenxinyiyan)
            }

            "sparkAIService" -> {
                return getResString(R.string.ai_model_spark_desk)
            }

            else -> {return if (titleStr.isNotEmpty()) {
                // A key this function does not know is shown as typed, so a new service key needs
                // its own branch to get a translated title.
                titleStr
            } else {
                // Reached only for the empty string; a string of spaces is not empty and is
                // returned unchanged by the branch above.
                getResString(R.string.pay_dail_aigc_modle)
            }

            }
        }
    }

    /**
     * isBc01Prototype is not called when isRn01 is already true, because || stops at the first
     * true operand.
     */
    fun hasSpecialFeatures(): Boolean {  // 任意一个特性
        return isRn01() || isBc01Prototype()
    }

    /**
     * Support flags are compared with exactly 1. A value of 0, 2, a negative number or anything
     * else means no support, and the flag readers that follow use the same rule. The cache is read
     * on each call, so after a reconnect the answer follows the new watch.
     */
    fun supportsNotificationLightScreen(): Boolean {
        return BleCache.mSupportNotificationLightScreenSet == 1
    }

    fun supportsConnectReminder(): Boolean {
        return BleCache.mSupportConnectReminder == 1
    }

    /**
     * Only prototype S2 gets the backlight-never wording; every other prototype, including an
     * empty one, gets the off text. Utils.getApp() supplies the application context, so no
     * Activity is needed for the lookup.
     */
    fun getScreenOffText(): String {
        return if (BleCache.mPrototype == "S2") {
            Utils.getApp().getString(R.string.backlight_never)
        } else {
            Utils.getApp().getString(R.string.off_text)
        }
    }

    /**
     * Exact, case-sensitive name test. The same name makes prototypeLevel 0 on SMA-SW01 and
     * selects the b5c images in getDeviceImageRes.
     */
    fun isOptimaDevice(): Boolean {
        return BleCache.mBleName == "OPTIMA"
    }

    fun supportsRelaxReminder(): Boolean {
        return BleCache.mSupportRelaxReminder == 1
    }

    fun supportsHid(): Boolean {
        return BleCache.mSupportHID == 1
    }

    fun supportsAppStore(): Boolean {
        return BleCache.mSupportAppStore == 1
    }

    // Model name constants and predicates that test the cached BLE name, prototype, platform and firmware flag.
    // Members used here, declared elsewhere in this object:
    //   fun isQrcodeSupported(): Boolean
    //   fun isSpecialBleModel(): Boolean
    //   fun isSupport2DAcceleration(): Boolean
    //   fun getDeviceConfigInfo(): DeviceConfigInfo?
    //   fun isSupportedDevice(info: BleDeviceInfo? = null): Boolean

    const val BLE_NAME_EX_10L = "LINSAY EX-10L"

    /**
     * getDeviceImageRes splits this name by prototype: F2Pro gives f2_pro and any other prototype
     * gives sma_f2.
     */
    const val BLE_NAME_AT803T = "AT803T"

    const val BLE_NAME_SMART_WATCH = "Smart Watch"

    const val BLE_NAME_GT5 = "GT5"

    const val BLE_NAME_MOTIVO = "MOTIVO"

    const val BLE_NAME_AWSR10 = "AWSR10"

    const val BLE_NAME_F2_PRO = "F2 Pro"

    const val BLE_NAME_F1RT = "F1RT"

    const val BLE_NAME_R3_PRO = "CURREN R3 PRO"

    const val BLE_NAME_IGNITE_PRO = "IGNITE PRO"

    /**
     * Same value as POWER_G1_MODEL; either constant compares equal to the same name.
     */
    const val BLE_NAME_POWER_G1 = "POWER G1"

    const val BLE_NAME_NEO = "Neo"

    const val BLE_NAME_SW_SPORT = "SW SPORT"

    const val BLE_NAME_W9 = "W9"

    const val BLE_NAME_G4 = "G4"

    const val BLE_NAME_P280 = "P280"

    const val BLE_NAME_M9030 = "M9030"

    const val BLE_NAME_MT05A_LE = "MT05A_LE"

    const val BLE_NAME_M3 = "M3"

    const val BLE_NAME_AMAZON = "Amazon"

    /**
     * The if/else only restates the comparison: the result is true exactly when the push flag
     * equals 1.
     */
    fun isCyWeeGpsPushSupported(): Boolean {
        if (BleCache.mSupportCyWeeAlgorithmGpsPush == 1) {
            return true
        } else {
            return false
        }
    }

    /**
     * Needs both the exact name and firmware flag S2_V2; either one alone gives false. The same
     * flag on prototype S2 selects backlight_time_five in backlightTimeArrayRes, which tests the
     * flag but not the name.
     */
    fun isS2V2Device(): Boolean {
        if (BleCache.mBleName == "CT-S2" && BleCache.mFirmwareFlag == "S2_V2") {
            return true
        } else {
            return false
        }
    }

    fun isMedicationReminderSupported(): Boolean {
        if (BleCache.mSupportMedicationReminder == 1) {
            return true
        } else {
            return false
        }
    }

    /**
     * The platform test comes first: one platform value makes the answer true whatever the
     * prototype is. Otherwise the name LANE, or any listed prototype, gives true by exact
     * comparison, so R10Pro matches while a spaced or lower-case variant would not. For example,
     * prototype F7 on another platform returns true, and prototype SMA-F7 returns false.
     */
    fun isListedPrototypeDevice(): Boolean {
        if (BleCache.mPlatform == "JL707") {
            return true
        } else {
            if (BleCache.mBleName == "LANE" || BleCache.mPrototype == "R10" || BleCache.mPrototype == "REALTEK_GTM5"
                || BleCache.mPrototype == "SMA-ND08" || BleCache.mPrototype == "R9" || BleCache.mPrototype == "F7"
                || BleCache.mPrototype == "F6" || BleCache.mPrototype == "SMA-ND09" || BleCache.mPrototype == "Y1"
                || BleCache.mPrototype == "F3-LH" || BleCache.mPrototype == "V2" || BleCache.mPrototype == "T78"
                || BleCache.mPrototype == "R3Pro" || BleCache.mPrototype == "R10Pro" || BleCache.mPrototype == "Y2"
                || BleCache.mPrototype == "F2Pro" || BleCache.mPrototype == "B9" || BleCache.mPrototype == "F13J"
                || BleCache.mPrototype == "R11" || BleCache.mPrototype == "V5" || BleCache.mPrototype == "V3"
                || BleCache.mPrototype == "Match_S1" || BleCache.mPrototype == "SMA_FA_86"
                || BleCache.mPrototype == "SMA_S03" || BleCache.mPrototype == "Y3" || BleCache.mPrototype == "W9"
                || BleCache.mPrototype == "R11S" || BleCache.mPrototype == "Explorer" || BleCache.mPrototype == "F12"
                || BleCache.mPrototype == "F2K" || BleCache.mPrototype == "F11" || BleCache.mPrototype == "F13A"
                || BleCache.mPrototype == "F13B" || BleCache.mPrototype == "R9J" || BleCache.mPrototype == "AM01"
                || BleCache.mPrototype == "A7" || BleCache.mPrototype == "A8" || BleCache.mPrototype == "AM01J"
                || BleCache.mPrototype == "F17" || BleCache.mPrototype == "S4" || BleCache.mPrototype == "AM02J"
                || BleCache.mPrototype == "S2" || BleCache.mPrototype == "HW01" || BleCache.mPrototype == "F12Pro"
                || BleCache.mPrototype == "K18" || BleCache.mPrototype == "AM05" || BleCache.mPrototype == "AM22"
                || BleCache.mPrototype == "K30" || BleCache.mPrototype == "FC1" || BleCache.mPrototype == "FC2"
                || BleCache.mPrototype == "FT5" || BleCache.mPrototype == "R16" || BleCache.mPrototype == "A8_Ultra_Pro"
                || BleCache.mPrototype == "Sport4" || BleCache.mPrototype == "JX621D" || BleCache.mPrototype == "AM08"
                || BleCache.mPrototype == "V61" || BleCache.mPrototype == "AM11" || BleCache.mPrototype == "AW37"
                || BleCache.mPrototype == "X3" || BleCache.mPrototype == "X6" || BleCache.mPrototype == "X2"
            ) {
                return true
            } else {
                return false
            }
        }
    }

    //MatchV3
    fun isMatchV3Supported(): Boolean {
        // True only when the stored flag equals 1, like the other support flags.
        return BleCache.mSupportMatchV3 == 1
    }

    /**
     * Prototype AM22 returns true at once. Any other prototype falls back to isSupportedDevice()
     * with no argument, which uses the cached BleDeviceInfo: it is true when that info exists with
     * a non-empty name and platform. An AM22 watch therefore passes even when no device info is
     * cached.
     */
    fun isAm22OrDefaultDevice(): Boolean {
        if (BleCache.mPrototype == "AM22") {
            return true
        } else if (isSupportedDevice()) {
            return true
        } else {
            return false
        }
    }

    /**
     * Unlike the cache-based checks, this reads the BleDeviceInfo passed in, not BleCache. A null
     * argument makes the safe call yield null, which matches no branch and returns false. Four
     * prototype codes return true, X5L among them.
     */
    fun isX2X3X6Device(bleDevice: BleDeviceInfo?): Boolean {
        when (bleDevice?.mPrototype) {
            "X2" -> return true
            "X3" -> return true
            "X5L" -> return true
            "X6" -> return true
            else -> return false
        }
    }

    /**
     * Returns true at once for one platform value, then decides by exact prototype. Two prototypes
     * split by name: SMA-R5 is false for eleven names and true for all others, and SMA-GTM5 is
     * false for only one name. Any prototype not listed, including an empty one, returns false.
     * For example, an SMA-R5 watch named R8 returns true here, although prototypeLevel gives it 0.
     */
    fun isSifliOrKnownPrototype(): Boolean {
        //SIFLI
        if (BleCache.mPlatform == "SIFLI") {
            return true
        }
        when (BleCache.mPrototype) {
            "REALTEK_GTM5" -> return true
            "JX621D" -> return true
            "R10Pro" -> return true
            "Explorer" -> return true
            "SMA-F1" -> return true
            "SMA-F2" -> return true
            "SMA-R4" -> return true
            "SMA-R5" -> {
                // This list lacks R8 and ZH02, which both prototypeLevel and isLegacyListedDevice
                // include for SMA-R5.
                if (BleCache.mBleName == "R6" || BleCache.mBleName == "R6 Pro" || BleCache.mBleName == "KUMI K17" || BleCache.mBleName == "M9015"
                    || BleCache.mBleName == "FT1" || BleCache.mBleName == "FT1-1" || BleCache.mBleName == "HX-H08" || BleCache.mBleName == "OT-RL"
                    || BleCache.mBleName == "TYME JEWL" || BleCache.mBleName == "SB-305"
                    || BleCache.mBleName == "AMPM-216"
                ) {
                    return false
                } else {
                    return true
                }
            }

            "SMA-R7" -> return true
            "SMA-V1" -> return true
            "Sport4" -> return true
            "SMA-10G" -> return true
            "SMA-F13" -> return true
            "SMA-F1N" -> return true
            "SMA-F2D" -> return true
            "SMA-F2R" -> return true
            "SMA-F3C" -> return true
            "SMA-F3R" -> return true
            "SMA_S03" -> return true
            "A8_Ultra_Pro" -> return true
            "A7" -> return true
            "A8" -> return true
            "B9" -> return true
            "F1" -> return true
            "F3" -> return true
            "F5" -> return true
            "F6" -> return true
            "F7" -> return true
            "M3" -> return true
            "M4" -> return true
            "M6" -> return true
            "M7" -> return true
            "R2" -> return true
            "R9" -> return true
            "S4" -> return true
            "V2" -> return true
            "V3" -> return true
            "V5" -> return true
            "W9" -> return true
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
            "M4C" -> return true
            "M4S" -> return true
            "M5C" -> return true
            "M6C" -> return true
            "M7C" -> return true
            "M7S" -> return true
            "R10" -> return true
            "R11" -> return true
            "R16" -> return true
            "R3H" -> return true
            "R3Q" -> return true
            "R9J" -> return true
            "T78" -> return true
            "V61" -> return true
            "AM01" -> return true
            "AM05" -> return true
            "AM08" -> return true
            "AM11" -> return true
            "AM22" -> return true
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
            "R3Pro" -> return true
            "SMA-F1RT" -> return true
            "SMA-GTM5" -> {
                // Only this one name is excluded; every other SMA-GTM5 watch counts.
                if (BleCache.mBleName == "S1 Pro") {
                    return false
                } else {
                    return true
                }
            }

            "SMA-ND08" -> return true
            "SMA-ND09" -> return true
            "SMA-LG19T" -> return true
            "SMA_FA_86" -> return true
            "SMA_MC_11" -> return true
            "F12Pro" -> return true
            else -> return false
        }
    }

    /**
     * An exact prototype switch with no platform test. Five prototypes decide by name: SMA-R4 and
     * SMA-R7 are true only for their listed names, SMA-R5 for its thirteen names, F6 for its
     * eighteen, and F7 is true except for two names. Any prototype not listed, including empty,
     * returns false.
     */
    fun isLegacyListedDevice(): Boolean {
        when (BleCache.mPrototype) {
            "JX621D" -> return true
            "Explorer" -> return true
            "SMA-F1" -> return true
            "SMA-F2" -> return true
            "SMA-R4" -> {
                // Only these four names count on SMA-R4; a watch with that prototype and any other
                // name returns false.
                if (BleCache.mBleName == "Zboank-R4" || BleCache.mBleName == "R5-T" || BleCache.mBleName == "R4-T" || BleCache.mBleName == "TCRD_TBW1") {
                    return true
                } else {
                    return false
                }
            }

            "SMA-R5" -> {
                // The same thirteen names for which prototypeLevel returns 0 on SMA-R5.
                if (BleCache.mBleName == "R6" || BleCache.mBleName == "R6 Pro" || BleCache.mBleName == "KUMI K17" || BleCache.mBleName == "M9015"
                    || BleCache.mBleName == "FT1" || BleCache.mBleName == "R8" || BleCache.mBleName == "ZH02" || BleCache.mBleName == "FT1-1"
                    || BleCache.mBleName == "HX-H08" || BleCache.mBleName == "OT-RL" || BleCache.mBleName == "TYME JEWL" || BleCache.mBleName == "SB-305"
                    || BleCache.mBleName == "AMPM-216"
                ) {
                    return true
                } else {
                    return false
                }
            }

            "SMA-R7" -> {
                // Three names count on SMA-R7; MODEL_TIME holds the value of one of them.
                if (BleCache.mBleName == "MK09" || BleCache.mBleName == "TIME" || BleCache.mBleName == "M WATCH") {
                    return true
                } else {
                    return false
                }
            }

            "SMA-V1" -> return true
            "R6_PRO_DK" -> return true
            "SMA-F13" -> return true
            "SMA-F1N" -> return true
            "SMA-F2D" -> return true
            "SMA-F2R" -> return true
            "SMA-F3C" -> return true
            "SMA-F3R" -> return true
            "A8_Ultra_Pro" -> return true
            "A7" -> return true
            "A8" -> return true
            "B9" -> return true
            "F1" -> return true
            "F3" -> return true
            "F5" -> return true
            "F6" -> {
                // Eighteen names count on F6. The comparison is exact, so a name that extends one
                // of these by a letter or a suffix returns false.
                if (BleCache.mBleName == "T9" || BleCache.mBleName == "ROMA" || BleCache.mBleName == "UBON SW 81" || BleCache.mBleName == "Smart Watch"
                    || BleCache.mBleName == "F9" || BleCache.mBleName == "Call Watch" || BleCache.mBleName == "ZEST PRO" || BleCache.mBleName == "FXS 2"
                    || BleCache.mBleName == "GIZFIT 910 PRO" || BleCache.mBleName == "VIDIVE-SW1603" || BleCache.mBleName == "GIZFT 910 PRO"
                    || BleCache.mBleName == "VIDVIE-SW1603" || BleCache.mBleName == "KUBE" || BleCache.mBleName == "YH03" || BleCache.mBleName == "ENFIT PRO"
                    || BleCache.mBleName == "YH04" || BleCache.mBleName == "P270" || BleCache.mBleName == "AWEI Watch"
                ) {
                    return true
                } else {
                    return false
                }
            }

            "F7" -> {
                // On F7, two names are excluded; prototypeLevel treats only the second of them
                // differently.
                if (BleCache.mBleName == "HK--CSS" || BleCache.mBleName == "eDiary Watch 1") {
                    return false
                } else {
                    return true
                }
            }

            "M3" -> return true
            "M4" -> return true
            "M6" -> return true
            "M7" -> return true
            "R2" -> return true
            "R9" -> return true
            "S2" -> return true
            "V2" -> return true
            "V3" -> return true
            "V5" -> return true
            "W9" -> return true
            "Y1" -> return true
            "Y2" -> return true
            "F12" -> return true
            "F17" -> return true
            "F2K" -> return true
            "F2R" -> return true
            "FC1" -> return true
            "FC2" -> return true
            "FT5" -> return true
            "K18" -> return true
            "K30" -> return true
            "M4C" -> return true
            "M4S" -> return true
            "M5C" -> return true
            "M6C" -> return true
            "M7C" -> return true
            "M7S" -> return true
            "R11" -> return true
            "R16" -> return true
            "R3H" -> return true
            "R3Q" -> return true
            "T78" -> return true
            "V61" -> return true
            "AM01" -> return true
            "AM05" -> return true
            "AM08" -> return true
            "AM11" -> return true
            "AM22" -> return true
            "AW37" -> return true
            "F13A" -> return true
            "F13B" -> return true
            "F13J" -> return true
            "HW01" -> return true
            "NY58" -> return true
            "R11S" -> return true
            "RN01" -> return true
            "AM01J" -> return true
            "AM02J" -> return true
            "F3-LH" -> return true
            "F2Pro" -> return true
            "SMA-F1RT" -> return true
            "SMA-GTM5" -> return true
            "SMA-B5CRT" -> return true
            "Match_S1" -> return true
            "SMA_FA_86" -> return true
            "SMA_MC_11" -> return true
            "F12Pro" -> return true
            else -> {
                return false
            }
        }
    }

    /**
     * Five names are refused outright, even when the watch's QR flag is 1. Every other name defers
     * to isQrcodeSupported, which tests that flag, so an empty or unknown name behaves like any
     * other watch.
     */
    fun isQrcodeAllowedForBleName(): Boolean {
        when (BleCache.mBleName) {
            "THORTON #Geni" -> return false
            "TOUCHMATE_500" -> return false
            "UM88" -> return false
            "Noise Fit Defender" -> return false
            "alt Woke" -> return false
            else -> return isQrcodeSupported()
        }
    }

    /**
     * Returns false for the listed prototypes or prototype-and-name pairs and true for everything
     * else, including an empty or unknown prototype. For example, prototype SMA-V1 named TX_WA9V1_
     * returns false, SMA-V1 with any other name returns true, and GB1 returns false whatever the
     * name. isLegacyWatch combines this result with isSupportedPrototype.
     */
    fun isNotExcludedPrototype(): Boolean {
        when (BleCache.mPrototype) {
            "SMA-F2" -> return false
            "SMA-R5" -> {
                // Nine names are excluded on SMA-R5. FT1, FT1-1, HX-H08 and ZH02, which
                // prototypeLevel lists, are not among them, so they return true here.
                return BleCache.mBleName != "R6" && BleCache.mBleName != "R6 Pro" && BleCache.mBleName != "KUMI K17" && BleCache.mBleName != "M9015"
                        && BleCache.mBleName != "R8" && BleCache.mBleName != "OT-RL" && BleCache.mBleName != "TYME JEWL" && BleCache.mBleName != "SB-305"
                        && BleCache.mBleName != "AMPM-216"
            }

            "SMA-V1" -> {
                // Four names are excluded on SMA-V1. TX_WA9V1_ is compared exactly here, while
                // getPairImageResId also matches it as a prefix.
                return BleCache.mBleName != "TX_WA9V1_" && BleCache.mBleName != "Kronos X2" && BleCache.mBleName != "CONEKT Race 1i" && BleCache.mBleName != "Urban 2X"
            }

            "R6_PRO_DK" -> return false
            "SMA-F2D" -> return false
            "SMA-F2R" -> {
                // Nine names are excluded on SMA-F2R, all compared exactly. A name that only
                // starts with MERCURY_ or SPACEFIT_ is therefore not excluded here, although
                // getPairImageResId groups such names by prefix.
                return BleCache.mBleName != "OT-F2" && BleCache.mBleName != "MERCURY_" && BleCache.mBleName != "GT WATCH PLUS"
                        && BleCache.mBleName != "Redlemon BT" && BleCache.mBleName != "B2" && BleCache.mBleName != "Senturon"
                        && BleCache.mBleName != "KUMI KU1S" && BleCache.mBleName != "SPACEFIT_" && BleCache.mBleName != "SW SPORT"
            }

            "F3" -> {
                // Six names are excluded on F3. This set differs from the F3 lists in
                // prototypeLevel and isClassicPrototype.
                return BleCache.mBleName != "MTS028_LE" && BleCache.mBleName != "T88_LE" && BleCache.mBleName != "T88 Pro_LE"
                        && BleCache.mBleName != "HW22 Pro_LE" && BleCache.mBleName != "HS4_LE" && BleCache.mBleName != "S2_LE"
            }

            "GB1" -> return false
            "R3H" -> return false
            "R3Q" -> return false
            "SMA-GTM5" -> return false
            else -> return true
        }
    }

    fun isRingVibrationSupported(): Boolean {
        if (BleCache.mSupportRingVibrationSet == 1) return true
        else return false
    }

    /**
     * isSupport2DAcceleration is asked first, and the two platform values are tested only when it
     * returns false. supportsPngConversion returns this same result.
     */
    fun isSmartWatchOrSiFliPlatform(): Boolean {
        if (isSupport2DAcceleration() || BleCache.mPlatform == "SIFLI" || BleCache.mPlatform == "JL707") {
            return true
        } else {
            return false
        }
    }

    /**
     * True for every firmware flag except one literal, including an empty flag.
     */
    fun isNotBlackSharkNew105(): Boolean {
        return BleCache.mFirmwareFlag != "BLACK_SHARK_NEW_105"
    }


    /**
     * 获取设备图片资源
     */
    fun getDeviceImageRes(deviceInfo: BleDeviceInfo): Int {
        // Looks up a drawable by the exact Bluetooth name of the BleDeviceInfo passed in. A name
        // that matches no branch, including an empty one, gets sma_q3, the same image as the
        // explicit Q3 branch. Spelling and case matter: infinity gives f3_pro while Infinity gives
        // f13b_2. Some branches refine the choice by the device's prototype, firmware flag or
        // platform, always read from the argument rather than BleCache, so the result depends only
        // on the argument.
        return when (deviceInfo.mBleName) {
            "IK-W55" -> R.drawable.f7
            "HiMate" -> R.drawable.r3h
            "HiWave" -> R.drawable.sma_r4
            "M-Watch C" -> R.drawable.r9_8
            "M-Watch S" -> R.drawable.f13b_35
            "RS-9188" -> R.drawable.s03
            "GARETT_V10" -> R.drawable.r9
            "GARETT_V12" -> R.drawable.am05_33
            "PALL S ONE PLUS" -> R.drawable.f12pro_3
            "JOVIAL" -> R.drawable.dv07
            "JR-FC1" -> R.drawable.fc1
            "JR-FC2" -> R.drawable.fc2_2
            "JR-FT1" -> R.drawable.f1rt
            "JR-FT5" -> R.drawable.ft5
            "JR-FT6" -> R.drawable.f12pro_2
            "JX520C" -> R.drawable.v61_22
            "JX521C" -> R.drawable.v61_22
            "JX621D" -> R.drawable.jx621d
            "JX624C" -> R.drawable.jx624c
            "JX624F" -> R.drawable.jx624f
            "JX639C" -> R.drawable.v61_4
            "JX946C" -> R.drawable.am05_36
            "JX951C" -> R.drawable.r16_6
            "RIRO WATCH W1" -> R.drawable.f13b_15
            "RIRO WATCH W2" -> R.drawable.r16
            "HOCO Y10 Pro" -> R.drawable.dv07
            "Active_LE" -> R.drawable.m5
            "MetaNebulas" -> R.drawable.am01j_2
            "GIZFIT 953" -> R.drawable.gizfit_953
            "ELEVATEPRO_" -> R.drawable.am08_8
            "LEADER" -> R.drawable.f13b_42
            "UP! Smart Active" -> R.drawable.r7
            "ERA ARMY EROS" -> R.drawable.v61_23
            "TCRD_TGW1_LE" -> R.drawable.m7
            "LONDRA" -> R.drawable.sma_r5
            "M5S_LE" -> R.drawable.m5
            "M7 Pro" -> R.drawable.r16_6
            "M8 Pro" -> R.drawable.r16_6
            "M9019G" -> R.drawable.afwg0720_2
            "KUMI GW6" -> R.drawable.dv07
            "KUMI K17" -> R.drawable.r8
            "KUMI KU1" -> R.drawable.f3
            "KUMI KU7" -> R.drawable.it_watch_wr01
            "SW-21V PRO" -> R.drawable.f13b_2
            "MILANO" -> R.drawable.f1rt
            "Ignite S3" -> R.drawable.f6
            "MOTIVO" -> if (deviceInfo.mPrototype == "AM05") R.drawable.am05 else R.drawable.f7
            "beatXP Unbound Neo" -> R.drawable.am01j_5
            "S80 PRO" -> R.drawable.a8_7
            "eDiary Watch 1" -> R.drawable.f7
            "G9 Signature" -> R.drawable.g9_signature
            "BeFit Watch Ultra 1" -> R.drawable.am08
            "BeFit Watch Ultra 2" -> R.drawable.am08
            "Explor_LE" -> R.drawable.m5
            "OPTIMA" -> R.drawable.b5c
            "FM PRO S" -> R.drawable.f7
            "FM PRO X" -> R.drawable.f12pro
            "FM U MAX" -> R.drawable.f13b_8
            "AUKEY SW-1" -> R.drawable.f7c_5
            "PARIGI" -> R.drawable.r3h
            "X-AGE BUZZ" -> R.drawable.f13b_2
            "GSW-1020" -> R.drawable.gsw_1020
            "TEMPUS SW70.3" -> R.drawable.afwg0720
            "R1 MAX" -> R.drawable.v61_6
            "R1 pro" -> R.drawable.v61_22
            "R3 Pro" -> R.drawable.r3_pro
            "GRC-STYLE" -> R.drawable.f17_3
            "R6 Pro" -> if (deviceInfo.mFirmwareFlag == "R8_r6_pro_EBOHR") R.drawable.sma_r6_1 else R.drawable.sma_r6
            "R9 MAX" -> R.drawable.f13b_2
            "HAYLOU Watch R8" -> R.drawable.r16_6
            "HAYLOU Watch S8" -> R.drawable.it_watch_wr01
            "Motive 6 GT" -> R.drawable.k18_8
            "Motive 5pro" -> R.drawable.f13b_22
            "RNCF10" -> R.drawable.am05_27
            "RNCF11" -> R.drawable.am05
            "S1 Pro" -> R.drawable.afwg0720
            "S1836A" -> R.drawable.f13b_2
            "S1912A" -> if (deviceInfo.mPrototype == "A8 ultra") R.drawable.f13b_43 else R.drawable.jx621d
            "S1961A" -> R.drawable.f13b_26
            "S2011A" -> R.drawable.jx621d
            "S3 PRO" -> R.drawable.jx621d
            "S5 PRO" -> R.drawable.it_watch_wr01
            "S59MAX" -> R.drawable.v61_10
            "S82_LE" -> R.drawable.l9
            "smart time" -> R.drawable.f13b_2
            "SB-305" -> R.drawable.sma_r5_3
            "SK4Max" -> R.drawable.am05_31
            "SMA-F2" -> R.drawable.sma_f2
            "SMA-Q3", "FireBoltt FBL08", "Q3", "AW37", "AW50", "WS001", "FireBoltt 174", "FireBoltt 175" -> R.drawable.sma_q3
            "SMA-R4" -> R.drawable.sma_r4
            "SMA-R5" -> if (deviceInfo.mFirmwareFlag == "R5_Ben") R.drawable.sma_r5_2 else R.drawable.sma_r5
            "Roam 4" -> R.drawable.v61_19
            "ST R11" -> R.drawable.r11
            "SSW001" -> R.drawable.it_watch_wr01
            "SSW002" -> R.drawable.r16_6
            "SW-700" -> R.drawable.r11_4
            "T80_LE" -> R.drawable.l9
            "T88_LE" -> R.drawable.t88
            "IT Watch WR01" -> R.drawable.it_watch_wr01
            "Spark Watch V1" -> R.drawable.r9_7
            "iTechGladiator2" -> R.drawable.ep01
            "ManCity" -> R.drawable.r9_6
            "ENFIT PRO" -> R.drawable.t9_2
            "TX_WA3V1_" -> R.drawable.sma_f2
            "TX_WA9V1_" -> R.drawable.v1
            "Core Ultra" -> R.drawable.f13b_17
            "GRC_LIVE_G" -> R.drawable.b9
            "V61_DR" -> R.drawable.v61_3
            "V8 Pro" -> R.drawable.am08
            "ultra k8" -> R.drawable.f13b_2
            "Hapipola Curve" -> R.drawable.am08
            "HAYLOU  Watch R8" -> R.drawable.r16_6
            "PBL Dare" -> R.drawable.jx621d
            "IMS-754" -> R.drawable.am05_34
            "IMS-755" -> R.drawable.am05
            "IMS-756" -> R.drawable.am08
            "IMS-757" -> R.drawable.am05
            "IMS-758" -> R.drawable.v61_6
            "X-Level X-WearSmart" -> R.drawable.jx621d_13
            "X-Level X-WearUltra" -> R.drawable.f13b_2
            "SF Lite" -> R.drawable.sma_f2
            "TICK-WSWD" -> R.drawable.r11
            "TICK-WSWE" -> R.drawable.f6_2
            "KRONOS OPTIMUM" -> R.drawable.f13b_18
            "TRXF-001" -> R.drawable.a8
            "TRXF-002" -> R.drawable.r9_3
            "TICK-R1A" -> R.drawable.r9_4
            "MS-GPSWATCH_LE", "SW37_LE" -> if (deviceInfo.mPrototype == "M4S") R.drawable.m4 else R.drawable.m7
            "SPUNK PRO" -> R.drawable.am05_7
            "Black Shark S1 Lite" -> R.drawable.am05_35
            "Mixx S1" -> R.drawable.sma_f2
            "JM iTOUCH Air 4" -> R.drawable.air4
            "alt GOAT_ Phone" -> R.drawable.am01j_6
            "Watch 4" -> R.drawable.am05
            "Rhine 1" -> R.drawable.b9_rhine_1
            "OMT E-Joy SE" -> R.drawable.f7
            "WELEVATEBT" -> R.drawable.f13b_10
            "THORTON #Geni" -> R.drawable.f13b_2
            "THORTON #Klok" -> R.drawable.f13b_6
            "BeatXP Vega Neo" -> R.drawable.am05_19
            "HX02 mini" -> R.drawable.k18
            "OLIKE OW-W2" -> R.drawable.f7
            "OLIKE OW-W4" -> R.drawable.f7_2
            "T-fit 400 C" -> R.drawable.am08
            "Zeb-Force" -> R.drawable.f13b_56
            "Zeb-Hydra" -> R.drawable.r16_22
            "Zeb-Mamba" -> R.drawable.am02j_4
            "ERAFIT-BTC" -> R.drawable.am11_2
            "SPECTRE AMO" -> R.drawable.r9_2
            "W34 Pro MAX" -> R.drawable.dv07
            "R9 AMOLED" -> R.drawable.it_watch_wr01
            "JETE-AURA" -> R.drawable.k18
            "JETE-FR11" -> R.drawable.f13b_20
            "JETE-FR12" -> R.drawable.f13b_21
            "JETE-FR21" -> R.drawable.f13b_2
            "JETE-FR22" -> R.drawable.f13b_2
            "JETE-MUSE" -> R.drawable.jete_muse
            "mibro ultra 8" -> R.drawable.f13b_6
            "G-Stayer" -> if (deviceInfo.mFirmwareFlag == "Geozon_new") R.drawable.sma_w_f2 else R.drawable.sma_f2
            "Urban3 pro" -> if (deviceInfo.mFirmwareFlag == "Urban3_pro_KSIX") R.drawable.f7_7 else R.drawable.f7_6
            "M-GPS WATCH", "MC-GPSWATCH_LE", "Explore_LE", "FW37", "V8_LE", "Michelin_LE", "M5C-GPS WATCH", "HUFit3_LE" -> {
                // Eight names share one branch and split by prototype: M6C gives m6, M4C gives m4,
                // and any other prototype gives m7.
                when (deviceInfo.mPrototype) {
                    "M6C" -> R.drawable.m6
                    "M4C" -> R.drawable.m4
                    else -> R.drawable.m7
                }
            }
            "LUNARVELOCITY_" -> R.drawable.fc2_3
            "CURREN R3 PRO" -> R.drawable.r3_pro_4
            "Tempo 4R" -> R.drawable.tempo_4r
            "Lunar Space" -> R.drawable.k18_8
            "AUKEY LS02 PRO" -> R.drawable.f13b_2
            "ZEUS 2 PRO" -> R.drawable.r16_3
            "IGNITE-S2" -> R.drawable.f3r
            "ST AM05" -> R.drawable.am05_24
            "BeatXP Marv Ultra" -> R.drawable.jx621d_9
            "A8 Plus F5" -> R.drawable.jx621d
            "Urban 2X" -> R.drawable.v1
            "Urban 4X" -> R.drawable.w9
            "Urban 6X" -> R.drawable.v2_2
            "Urban 8X" -> R.drawable.afwg0720
            "SSW-004" -> R.drawable.jx621d
            "STORM U" -> R.drawable.jx621d_16
            "AWEI Watch" -> R.drawable.lc201
            "Lunar Link" -> R.drawable.fc2_3
            "Lunar Peak" -> R.drawable.am05
            "WGENESISBT" -> R.drawable.f13b_30
            "W112 Plus" -> R.drawable.am01j
            "BeatXP Flux" -> R.drawable.r16_16
            "SW-GTR9" -> R.drawable.am05
            "UBON SW 81" -> R.drawable.f6
            "Monster ET1" -> R.drawable.r9
            "SWIM 40" -> R.drawable.am08
            "SWIM 50" -> R.drawable.it_watch_wr01
            "magnus" -> R.drawable.f7c_4
            "T95 Pro" -> R.drawable.f13b_24
            "FIT GO R1" -> R.drawable.r10_2
            "SPORTY 1" -> R.drawable.r10_2
            "Aerosmart F" -> R.drawable.f6_5
            "Aerosmart R" -> R.drawable.r11
            "W113 PRO" -> R.drawable.r16_6
            "aigo v6" -> R.drawable.v61_22
            "aigo v8" -> R.drawable.v61_22
            "aigo-V2" -> R.drawable.r16_10
            "HAYLOU WATCH" -> R.drawable.am05_25
            "G-FORCE SMART" -> R.drawable.am08
            "LUNARSPACEBT" -> R.drawable.k18_9
            "Thull TW1" -> if (deviceInfo.mPrototype == "R16") R.drawable.r16_10 else R.drawable.f13b_2
            "Thull TW2" -> R.drawable.f13b_15
            "Thull TW3" -> R.drawable.r16_10
            "Apollo W1" -> R.drawable.f13b_2
            "Redlemon BT_LE" -> R.drawable.r2
            "Motive 8 Ultra" -> R.drawable.f13b_58
            "KSIX CORE" -> R.drawable.am05
            "ACTIVE 1" -> R.drawable.r7_active_1
            "Reloj M9014" -> R.drawable.sma_r4
            "CGWatch Round" -> R.drawable.r9
            "CGWatch Sport" -> R.drawable.f13b_2
            "CURREN S1" -> R.drawable.f7c_2
            "F18Plus" -> R.drawable.r16_6
            "S13 Ultra MAX" -> R.drawable.f13b_2
            "F29 Pro" -> R.drawable.f13b_2
            "F3 Plus" -> R.drawable.f13b_53
            "A8 Plus" -> R.drawable.f13b_2
            "Wave Hype" -> R.drawable.f13b_2
            "A8 plus" -> R.drawable.jx621d
            "aigo GTS1" -> R.drawable.r16_12
            "aigo GTV2" -> R.drawable.r16_14
            "ERA DAY" -> R.drawable.f13b_45
            "Black Shark S1" -> R.drawable.am05_22
            "AWEI H27" -> R.drawable.am05
            "F6 Plus" -> R.drawable.f13b_2
            "AMPM-215" -> R.drawable.b9_2
            "AMPM-216" -> R.drawable.sma_r6_2
            "AMPM-217" -> R.drawable.f6_7
            "AMPM-218" -> if (deviceInfo.mPrototype == "R3Pro") R.drawable.r3_pro_2 else R.drawable.r3h
            "GLORYPRO_" -> R.drawable.am08_8
            "HML Snore Stopper" -> R.drawable.am05
            "BeatXP Unbound Curv" -> R.drawable.am08_12
            "BeatXP Unbound Nova" -> R.drawable.am08_11
            "FitShot Curl" -> R.drawable.r3_pro_3
            "FitShot Ease" -> R.drawable.f6
            "FitShot Zest" -> R.drawable.f6
            "KODAK201-2" -> R.drawable.r16_19
            "CURREN R2S" -> R.drawable.r11_5
            "JETE-AM1" -> R.drawable.am01j_7
            "JETE-AM2" -> R.drawable.am05_8
            "JETE-AM3" -> R.drawable.am08
            "smawatch" -> R.drawable.am05
            "A8 Ultra Pro" -> R.drawable.a8_9
            "buzz Watch S1" -> R.drawable.r16_21
            "buzz Watch S2" -> R.drawable.k18_14
            "CGWatch Classic" -> R.drawable.r9
            "HearFit REX" -> R.drawable.a8_12
            "SECTOR S-01" -> R.drawable.sector
            "GRC_FENIX" -> R.drawable.am08
            "SW SPORT", "AT803T" -> if (deviceInfo.mPrototype == "F2Pro") R.drawable.f2_pro else R.drawable.sma_f2
            "GRC_STYLE" -> R.drawable.f17_3
            "RIRO WATCH W1P" -> R.drawable.f13b_15
            "ERA CLASS" -> R.drawable.am05_26
            "beatXP Sigma" -> R.drawable.r24_1
            "KONKA WB10" -> R.drawable.am05_11
            "Cosmic X" -> R.drawable.f13b_2
            "iTOUCH Air 4" -> R.drawable.air4
            "The Outdoor Watch" -> R.drawable.r10
            "PLUTO SW250" -> R.drawable.f7_3
            "Gizmore PRIME" -> R.drawable.r16_15
            "Gizmore Vogue" -> R.drawable.v61_14
            "Smart Watch" -> if (deviceInfo.mPrototype == "F6") R.drawable.lc201 else R.drawable.lc302
            "FLASHGEN2BT" -> R.drawable.k18_10
            "MT05A_LE" -> R.drawable.m4
            "Spark watch" -> R.drawable.r16_6
            "Active Pro" -> R.drawable.jx621d
            "BeatXP Flare" -> R.drawable.fc2_3
            "KRONOS ELITE" -> R.drawable.am08
            "BeatXP Terra" -> R.drawable.v61_9
            "KRONOS PRIME" -> R.drawable.jx621d_6
            "KRONOS SPORT" -> R.drawable.r3_pro
            "T-ROUND2" -> R.drawable.k18_11
            "QUID Plus" -> R.drawable.r3_pro_3
            "ERA DAY LINE" -> R.drawable.am08_10
            "Edyson3" -> R.drawable.f13a
            "Black Shark S1 Classic" -> R.drawable.am05_22_2
            "DIZO Watch R2" -> R.drawable.am05_5
            "TOUCHMATE_500" -> R.drawable.f13b_27
            "QUO Plus" -> R.drawable.f7c
            "ERA ONE LITE" -> R.drawable.k18_12
            "GENESISPRO_" -> R.drawable.am08_8
            "SW-2 PRO" -> R.drawable.r16_10
            "FM U PLUS" -> R.drawable.f17
            "ADYFHK IS8 ultra" -> R.drawable.f13b_15
            "ECK0-TECH" -> R.drawable.fa86
            "Motive 7" -> R.drawable.jx621d_12
            "Motive 8" -> R.drawable.jx621d_2
            "Motive 9" -> R.drawable.motive_9
            "SW-GIA102 PRO" -> R.drawable.f13b_2
            "M9016 Pro" -> R.drawable.hvt01
            "FM SP U" -> R.drawable.am01j_4
            "FM SOUL" -> R.drawable.fc1
            "ULTRA MAX" -> R.drawable.f13b_2
            "M9030 Pro" -> R.drawable.am05_14
            "Abyx-Fit-8" -> R.drawable.am01j
            "SECTOR S-03 PRO" -> R.drawable.s03
            "86" -> R.drawable.fa86
            "A6" -> R.drawable.f13b_38
            "A7" -> R.drawable.f13b_2
            "A8" -> R.drawable.f13b_2
            "B1" -> R.drawable.f1rt
            "B2" -> R.drawable.sma_f2
            "B8" -> R.drawable.b5c
            "B9" -> R.drawable.b9
            "F1" -> R.drawable.f1rt
            "F2" -> if (deviceInfo.mFirmwareFlag == "F2R_SMARTR") R.drawable.sma_f2r else R.drawable.sma_f2
            "F3" -> if (deviceInfo.mPrototype == "T78") R.drawable.f6 else R.drawable.f3
            "F5" -> R.drawable.f7
            "F6" -> R.drawable.f6
            "F7" -> R.drawable.f7
            "F9" -> if (deviceInfo.mFirmwareFlag == "F9_64M_7789V3_P270") R.drawable.f9 else R.drawable.t9
            "G3" -> if (deviceInfo.mPrototype == "F6") R.drawable.g3 else R.drawable.s03
            "G4" -> R.drawable.r10_5
            "H9" -> R.drawable.jx621d
            "Go" -> R.drawable.r16_6
            "K9" -> R.drawable.f13b_2
            "L1" -> R.drawable.r7_l1
            "L2" -> R.drawable.l2
            "M1" -> R.drawable.f13b_2
            "M3" -> R.drawable.m3
            "M5" -> R.drawable.jx621d
            "M6" -> R.drawable.jx621d
            "R1" -> R.drawable.fc2_3
            "R3" -> R.drawable.r3h
            "R4" -> R.drawable.sma_r4
            "R5" -> R.drawable.sma_r5
            "R6" -> R.drawable.sma_r6
            "R7" -> R.drawable.r7
            "R8" -> R.drawable.r8
            "R9" -> if (deviceInfo.mFirmwareFlag == "R9_LFC") R.drawable.r9_5 else R.drawable.r9
            "S1" -> R.drawable.jx621d
            "S2" -> R.drawable.jx621d
            "S3" -> R.drawable.am05
            "S5" -> R.drawable.am08
            "T9" -> R.drawable.f6
            "U8" -> R.drawable.am02j
            "V1" -> R.drawable.v1
            "V2" -> R.drawable.v2
            "V8" -> R.drawable.v61_22
            "W9" -> R.drawable.w9
            "X2" -> R.drawable.v61_22
            "X7" -> R.drawable.a8_6
            "Y1" -> {
                // Y1 depends on two fields. Prototype F13B with flag A8_Ultra_Y1 gives f13b_38,
                // F13B with any other flag gives f13b_39, and any other prototype gives y1.
                if (deviceInfo.mPrototype == "F13B") {
                    if (deviceInfo.mFirmwareFlag == "A8_Ultra_Y1") R.drawable.f13b_38 else R.drawable.f13b_39
                } else {
                    R.drawable.y1
                }
            }
            "Y2" -> R.drawable.y1
            "Y3" -> if (deviceInfo.mPlatform == "JL") R.drawable.y3_2 else R.drawable.y3
            "v6" -> R.drawable.v61_22
            "v8" -> R.drawable.v61_6
            "A10" -> R.drawable.jx621d_10
            "A19" -> R.drawable.am08
            "A80" -> R.drawable.f13b_10
            "B06" -> R.drawable.a8
            "B9C" -> R.drawable.b9
            "C30" -> R.drawable.c30
            "C70" -> R.drawable.c70
            "D3C" -> R.drawable.f13b_50
            "F10" -> {
                // Three outcomes by prototype: F6 gives v61_20, V61 gives f10, and anything else
                // gives s03. getPairImageResId splits F10 only two ways and reads BleCache
                // instead.
                when (deviceInfo.mPrototype) {
                    "F6" -> R.drawable.v61_20
                    "V61" -> R.drawable.f10
                    else -> R.drawable.s03
                }
            }
            "F11" -> R.drawable.f11
            "F12" -> if (deviceInfo.mFirmwareFlag == "SmartWatch_F12") R.drawable.f13b_5 else R.drawable.f12
            "F13" -> R.drawable.f13
            "F17" -> R.drawable.f17
            "F18" -> R.drawable.am05_16
            "F1N" -> R.drawable.f1rt
            "F1R" -> R.drawable.f1rt
            "F23" -> R.drawable.a8_9
            "F24" -> R.drawable.f13b_5
            "F25" -> R.drawable.jete_muse
            "F26" -> R.drawable.f13b_2
            "F27" -> R.drawable.a8_9
            "F28" -> R.drawable.f13b_40
            "F2C" -> R.drawable.sma_f2
            "F2D" -> R.drawable.sma_f2
            "F2K" -> R.drawable.f2k
            "F30" -> R.drawable.f13b_2
            "F32" -> R.drawable.f13b_2
            "F2R" -> R.drawable.sma_f2
            "F33" -> R.drawable.f13b_2
            "F34" -> R.drawable.f13b_2
            "F3B" -> R.drawable.f3
            "F3C" -> R.drawable.f3
            "F3R" -> R.drawable.f3r
            "F6J" -> R.drawable.f6
            "F7C" -> if (deviceInfo.mFirmwareFlag == "F7C_DK_SmartQWatch") R.drawable.lc201 else R.drawable.f7c
            "F95" -> R.drawable.f13b_2
            "FC1" -> R.drawable.fc1
            "FC2" -> R.drawable.fc2
            "G16" -> R.drawable.g16
            "G26" -> R.drawable.r7
            "G30" -> R.drawable.g30
            "FT1" -> R.drawable.r8
            "GT5" -> R.drawable.r9
            "H56" -> R.drawable.h56
            "GT9" -> R.drawable.r16_7
            "HX8" -> R.drawable.f13b_2
            "IML" -> R.drawable.sma_f2
            "ION" -> R.drawable.f13b_2
            "JR-" -> R.drawable.f1rt
            "K96" -> R.drawable.jx621d
            "K98" -> R.drawable.f13b_2
            "K99" -> R.drawable.f13b_15
            "N61" -> R.drawable.f1rt
            "Neo" -> R.drawable.sma_f2
            "PT1" -> R.drawable.sma_r4
            "PT2" -> R.drawable.r3h
            "R10" -> R.drawable.r10
            "R11" -> if (deviceInfo.mPrototype == "R11") R.drawable.r11 else R.drawable.r7
            "R12" -> R.drawable.r11
            "R13" -> R.drawable.k18_13
            "R15" -> R.drawable.r7
            "R16" -> R.drawable.f13b_2
            "R17" -> R.drawable.c30
            "R20" -> R.drawable.v61_5
            "R21" -> R.drawable.r16
            "R22" -> R.drawable.k18_8
            "R23" -> R.drawable.fc1
            "R3H" -> R.drawable.r3h
            "Pro" -> R.drawable.dv07
            "R7J" -> R.drawable.r7
            "R9J" -> R.drawable.r9
            "S55" -> R.drawable.s55
            "S99" -> R.drawable.jx621d
            "T68" -> R.drawable.k18_2
            "T78" -> R.drawable.f6
            "T97" -> R.drawable.jx621d_3
            "V61" -> R.drawable.v61_6
            "V62" -> R.drawable.v61_5
            "V63" -> R.drawable.am05_17
            "V6H" -> R.drawable.v61_22
            "V92" -> R.drawable.am08_2
            "W15" -> R.drawable.v61_22
            "W16" -> R.drawable.am02j
            "W17" -> R.drawable.dv07
            "X29" -> R.drawable.nd08
            "X83" -> R.drawable.am02j_4
            "Y96" -> R.drawable.f13b_19
            "AK01" -> R.drawable.am05
            "AM01" -> R.drawable.v2
            "AM05" -> R.drawable.am05
            "AM06" -> R.drawable.am05_4
            "AM07" -> R.drawable.am05
            "AM08" -> R.drawable.am08
            "AM09" -> R.drawable.am08_3
            "AM11" -> if (deviceInfo.mPrototype == "AM11") R.drawable.am11 else R.drawable.am01j
            "AM12" -> R.drawable.am05
            "AM13" -> R.drawable.am05_30
            "AM18" -> R.drawable.am05
            "AM19" -> R.drawable.it_watch_wr01
            "AMMO" -> R.drawable.am05
            "AW12" -> R.drawable.k18
            "AW28" -> R.drawable.k18_4
            "AW32" -> R.drawable.am05
            "AW46" -> R.drawable.r16_6
            "AW47" -> R.drawable.r16_6
            "AW51" -> R.drawable.am05
            "BC-1" -> R.drawable.r16_10
            "Air3" -> R.drawable.air4
            "Air4" -> R.drawable.air4
            "Air5" -> R.drawable.air5
            "Air8" -> R.drawable.a8_3
            "AirX" -> R.drawable.am05_29
            "CA07" -> R.drawable.am05
            "CH08" -> R.drawable.ch08
            "CJ08" -> R.drawable.s03
            "D12C" -> R.drawable.v61_6
            "DV05" -> R.drawable.r16_2
            "DV06" -> R.drawable.r16_4
            "DV07" -> R.drawable.dv07
            "DV08" -> R.drawable.r16_6
            "DW01" -> R.drawable.am01j
            "DW05" -> R.drawable.am05_20
            "DW07" -> R.drawable.am05_20
            "Curv" -> R.drawable.am08
            "F13A" -> R.drawable.f13a
            "F13B" -> R.drawable.f13b_2
            "F13S" -> R.drawable.f13
            "F23C" -> R.drawable.f13b_2
            "F1RT" -> R.drawable.f1rt
            "FM U" -> R.drawable.f13b
            "Eon+" -> R.drawable.jx621d
            "FW47" -> R.drawable.fw47
            "FW53" -> R.drawable.b9_4
            "FW56" -> R.drawable.f13b_2
            "GF07" -> R.drawable.v61_1
            "GF08" -> R.drawable.v61_2
            "GF09" -> R.drawable.v61_16
            "GL-3" -> R.drawable.gl_3
            "GT02" -> R.drawable.f1rt
            "GT03" -> R.drawable.gt_03
            "GW60" -> R.drawable.k18
            "GX-2" -> R.drawable.r7
            "HK21" -> R.drawable.jx621d
            "HK26" -> R.drawable.am01j_12
            "HK27" -> R.drawable.am01j_9
            "HK39" -> R.drawable.v61_7
            "HK40" -> R.drawable.a8_10
            "HK48" -> R.drawable.v61_7
            "HK85" -> if (deviceInfo.mFirmwareFlag == "AM07_HK89<>HK85") R.drawable.am05_13 else R.drawable.am05_11
            "HK89" -> R.drawable.am05_13
            "HK95" -> if (deviceInfo.mFirmwareFlag == "AC02_HK95_ZFB") R.drawable.sma_q3 else R.drawable.am08_2
            "HK98" -> R.drawable.dv07
            "Go 2" -> R.drawable.f13b_46
            "HT12" -> R.drawable.am05
            "HW33" -> R.drawable.hw33
            "HX03" -> R.drawable.v61_15
            "HX04" -> R.drawable.v61_6
            "HX05" -> R.drawable.v61_22
            "HX08" -> R.drawable.r16_8
            "HX09" -> R.drawable.dv07
            "HX10" -> R.drawable.dv07
            "HX12" -> R.drawable.f13b_2
            "IS07" -> R.drawable.k18_5
            "IS08" -> R.drawable.f13b_3
            "IS10" -> R.drawable.f13b_7
            "KUBE" -> R.drawable.f6_4
            "LANE" -> R.drawable.f1rt_lane
            "LG19" -> R.drawable.lg19t
            "MC11" -> R.drawable.y1
            "Lema" -> R.drawable.am05_10
            "MK09" -> R.drawable.sma_r5
            "MS01" -> R.drawable.ms01
            "MS02" -> R.drawable.jx621d
            "MT37" -> R.drawable.mt37
            "NK36" -> R.drawable.nk36
            "NWF5" -> R.drawable.f5
            "NWF6" -> R.drawable.f6
            "NY58" -> R.drawable.ny58
            "OA88" -> R.drawable.am08_7
            "OA89" -> R.drawable.am08_6
            "P270" -> R.drawable.f6_8
            "P280" -> R.drawable.r11_6
            "PA87" -> R.drawable.f7
            "PA89" -> R.drawable.r7
            "PW12" -> R.drawable.f7
            "PW13" -> R.drawable.r9
            "PW16" -> R.drawable.r11
            "QD36" -> R.drawable.dv07
            "R10J" -> R.drawable.r10j
            "R11S" -> R.drawable.r11
            "R18J" -> R.drawable.fc2_2
            "R4-T" -> R.drawable.sma_r4
            "R5-T" -> R.drawable.sma_r4
            "RC08" -> R.drawable.rc08
            "ROMA" -> R.drawable.t9
            "S35P" -> R.drawable.jx621d_15
            "RTER" -> R.drawable.am05_18
            "S80K" -> R.drawable.f13b_42
            "SD-2" -> R.drawable.nd08
            "SH23" -> R.drawable.am05
            "SK24" -> R.drawable.r16_6
            "SK29" -> R.drawable.dv07
            "SK30" -> R.drawable.v61_22
            "SY04" -> R.drawable.r16_10
            "SY05" -> R.drawable.jx621d
            "TIME" -> R.drawable.r7_m_watch
            "TM09" -> R.drawable.v61_22
            "TM10" -> R.drawable.v61_6
            "TT08" -> R.drawable.f13b_4
            "UM88" -> R.drawable.um88
            "W-01" -> R.drawable.sma_w_f2
            "W102" -> R.drawable.f13b_2
            "W111" -> R.drawable.jx621d
            "W112" -> R.drawable.f13b_2
            "W113" -> R.drawable.dv07
            "X700" -> R.drawable.r16_6
            "YH03" -> R.drawable.f6
            "YH04" -> R.drawable.f6
            "YH08" -> R.drawable.a8_5
            "YH10" -> R.drawable.jx621d_4
            "YH11" -> R.drawable.jx621d_7
            "YH12" -> R.drawable.a8_4
            "YH15" -> R.drawable.k18_3
            "ZH02" -> R.drawable.sma_r5
            "bfit" -> R.drawable.sma_f2
            "muWATCH1" -> R.drawable.am05
            "Elite 4" -> R.drawable.am05_25
            "WAVE VAST" -> R.drawable.jx621d
            "GEKO WATCH R" -> R.drawable.dv07
            "GEKO WATCH S" -> R.drawable.it_watch_wr01
            "HOCO Y15" -> R.drawable.am05_13
            "CONEKT Race 1i" -> R.drawable.v1
            "Aerosmart F Pro" -> R.drawable.f13b_53
            "UP! S.Slim" -> R.drawable.up_smart_watch
            "AM01J" -> R.drawable.am01j
            "AM01S" -> R.drawable.am01j
            "AM02J" -> R.drawable.am02j
            "AM02S" -> R.drawable.v2
            "AM05L" -> R.drawable.am05
            "AM10A" -> R.drawable.am08_4
            "AM10B" -> R.drawable.it_watch_wr01
            "AT806" -> R.drawable.b9
            "AWSF6" -> R.drawable.f6_3
            "Air 4" -> R.drawable.air4
            "Air10" -> R.drawable.v61_13
            "CT-S2" -> R.drawable.s2
            "CY500" -> R.drawable.dv07
            "Capri" -> R.drawable.b9
            "DOM 3" -> R.drawable.am05_25
            "DUBAI" -> R.drawable.r7
            "Curve" -> R.drawable.it_watch_wr01
            "F3_LE" -> R.drawable.f3
            "Active 3 Pro" -> R.drawable.active_3_pro
            "FT1-1" -> R.drawable.r8
            "FUT88" -> R.drawable.f13b_2
            "FWA10" -> R.drawable.am08
            "FWA11" -> R.drawable.am11
            "FWA24" -> R.drawable.f13b_2
            "FXR 2" -> R.drawable.r10
            "FXR 3" -> R.drawable.am05
            "FXS 2" -> R.drawable.t9_3
            "FXS 3" -> R.drawable.f13b_2
            "GF010" -> R.drawable.v61_8
            "Fit-S" -> R.drawable.am11_2
            "GT-03" -> R.drawable.gt_03
            "GT-M5" -> R.drawable.afwg0720
            "GT-S1" -> R.drawable.r16_7
            "GT-S4" -> R.drawable.jx621d
            "HK87K" -> R.drawable.am05_23
            "HVT02" -> R.drawable.f6
            "ITIME" -> R.drawable.sma_f2
            "JX621" -> R.drawable.f13b_12
            "JX623" -> R.drawable.v61_17
            "JX627" -> R.drawable.jx621d
            "JX683" -> R.drawable.a8_11
            "JX695" -> R.drawable.f13b_13
            "JX696" -> R.drawable.f13b_14
            "JX943" -> R.drawable.am05_21
            "L8_LE" -> R.drawable.l9
            "L9_LE" -> R.drawable.l9
            "LG19T" -> R.drawable.lg19t
            "M4_LE" -> R.drawable.m4
            "M5_LE" -> R.drawable.m5
            "M7_LE" -> R.drawable.m7
            "M9014" -> R.drawable.r4_watch
            "M9015" -> R.drawable.r8
            "M9030" -> R.drawable.r9_1
            "M9039" -> R.drawable.dv07
            "MAX11" -> R.drawable.am05_28
            "MH 75" -> R.drawable.it_watch_wr01
            "MI 10" -> R.drawable.am05_12
            "MIAMI" -> R.drawable.f13b_2
            "OA300" -> R.drawable.dv07
            "OA88S" -> R.drawable.f13b_2
            "OT-F2" -> R.drawable.f2_ot
            "OT-R3" -> R.drawable.r3_ot
            "OT-R4" -> R.drawable.r4_ot
            "OT-RL" -> R.drawable.r5_ot
            "PB Z3" -> R.drawable.fc1
            "PB Z5" -> R.drawable.r11
            "R1301" -> R.drawable.k18_6
            "R1391" -> R.drawable.v61_22
            "R1431" -> R.drawable.am05_25
            "R1501" -> R.drawable.fc2_3
            "R1521" -> R.drawable.r1521
            "R1522" -> R.drawable.v61_18
            "R1523" -> R.drawable.v61_22
            "R2_LE" -> R.drawable.r2
            "R6pro" -> R.drawable.v61_6
            "R9max" -> R.drawable.f13b_2
            "S1833" -> R.drawable.a8
            "S1835" -> R.drawable.a8
            "S1836" -> R.drawable.a8
            "S1916" -> R.drawable.jx621d
            "S1968" -> R.drawable.am08_3
            "S2011" -> R.drawable.jx621d
            "S2012" -> R.drawable.jx621d
            "S2016" -> R.drawable.jx621d
            "S2_LE" -> R.drawable.f3
            "SBT-1" -> R.drawable.f7c_3
            "SBT-2" -> R.drawable.am02j
            "SBT-X" -> R.drawable.air4
            "SENS5" -> R.drawable.f13a
            "T18_K" -> R.drawable.t18
            "SPUNK" -> R.drawable.r16_9
            "T30_K" -> R.drawable.am05
            "SW-03" -> R.drawable.it_watch_wr01
            "SW-2P" -> R.drawable.r16_10
            "SW-2U" -> R.drawable.am05
            "SW07C" -> R.drawable.f13
            "SW203" -> R.drawable.r3h
            "SW250" -> R.drawable.f7_3
            "SW300" -> R.drawable.r11_2
            "TC002" -> R.drawable.am08
            "TGP78" -> R.drawable.g16
            "TK78G" -> R.drawable.hw33
            "GOALTAGE-SW03" -> R.drawable.am05_27
            "XO-J5" -> R.drawable.am05_25
            "XO-J6" -> R.drawable.r16_6
            "XO-J8" -> R.drawable.am01j
            "XO-J9" -> R.drawable.it_watch_wr01
            "YF120" -> R.drawable.f12pro
            "AW-S006" -> R.drawable.am08_13
            "PHANTOM" -> R.drawable.f13b_42
            "AWSAM05" -> R.drawable.am05
            "AWSF13B" -> R.drawable.f13b_2
            "AWSFR19" -> R.drawable.v61_22
            "ProWatch-B18" -> R.drawable.f13a_2
            "ProWatch-M18" -> R.drawable.am01j_3
            "G5 TALK" -> R.drawable.f6_9
            "buzz Watch PRO" -> R.drawable.buzz_watch_pro
            "SMA-F1RT" -> R.drawable.f1rt
            "infinity" -> R.drawable.f3_pro
            "LUNAR TIGON" -> R.drawable.am05
            "Zeb-Winter" -> R.drawable.am11_2
            "Motive 6C Pro" -> R.drawable.k18_7
            "Infinity" -> R.drawable.f13b_2
            "MERCURY_" -> R.drawable.sma_f2
            "X-AGE CLICK" -> R.drawable.f7
            "KU1 Pro" -> R.drawable.f6
            "d:smart" -> if (deviceInfo.mPrototype == "SMA-R7") R.drawable.r7j_dsmart else R.drawable.sma_r4
            "KRONOS ULTIMATE" -> R.drawable.am01j_8
            "KUBE V2" -> R.drawable.kube_v2
            "KUMI KU1PRO" -> R.drawable.f3r
            "Exk Vip" -> R.drawable.f3_lh
            "MOJU J12" -> R.drawable.v61_22
            "VIDVIE-SW1603" -> R.drawable.lc201
            "ALTSWAT1BLK" -> R.drawable.f13b_2
            "ALTSWAT2BLK" -> R.drawable.f11
            "beatXP Vega X" -> R.drawable.am05_9
            "IGNITE PRO" -> R.drawable.f7
            "QOR9 TICKTALK" -> R.drawable.jx621d_7
            "PRIMIA_" -> R.drawable.r9
            "TX_WA10V1_" -> R.drawable.v2
            "Kessaris" -> R.drawable.sma_f2
            "Gizmore 934" -> R.drawable.f13b_2
            "Gizmore 953" -> R.drawable.gizfit_953
            "Gizmore 966" -> R.drawable.v61_22
            "S59MAX Watch" -> R.drawable.v61_12
            "W68 ULTRA" -> R.drawable.f13b_15
            "NWF18PRO" -> R.drawable.f13b_34
            "Rizto R10" -> R.drawable.f13b_44
            "Rizto R15" -> R.drawable.am08_5
            "Rizto R19" -> R.drawable.rizto_r19
            "HK8Ultra" -> R.drawable.f13b_6
            "Rizto_R20" -> R.drawable.am05_6
            "Trail Force Watch" -> R.drawable.r10_5
            "Seeken Gravity" -> R.drawable.r10_3
            "watch 10" -> R.drawable.r16_6
            "watch 11" -> R.drawable.it_watch_wr01
            "Outdoor Watch" -> R.drawable.r10
            "KRONOS EVOLUTION" -> R.drawable.r16_11
            "HOCO GA10" -> R.drawable.f13
            "CB-ATLAS" -> R.drawable.s03_2
            "ARMODD Sil3GPS" -> R.drawable.b9_3
            "Watch A1" -> R.drawable.f3
            "CB-ORBIT" -> R.drawable.r7
            "TYME JEWL" -> R.drawable.r8
            "M WATCH" -> R.drawable.r7_m_watch
            "Skyfit- Elevate" -> R.drawable.am08
            "GEN 9SE" -> R.drawable.fc2_3
            "GF03Pro" -> R.drawable.r16_6
            "GF07-01" -> R.drawable.v61_1
            "GF09-01" -> R.drawable.v61_6
            "AFTWS-0521_LE" -> R.drawable.f3
            "Kata Smartwatch AM10" -> R.drawable.kata_smartwatch
            "Air5PRO" -> R.drawable.r16_6
            "Veryfit V1 Ultra" -> R.drawable.f13b_2
            "MTS028_LE" -> R.drawable.mts028
            "G10 Professional" -> R.drawable.jx621d
            "FM SP ULTRA" -> R.drawable.am05_3
            "MI 10 Pro" -> R.drawable.dv07
            "Ultra Pro Max" -> R.drawable.it_watch_wr01
            "UP! Smart Connect_LE" -> R.drawable.r2
            "A8 Plus+" -> R.drawable.f13b_52
            "A8 Ultra" -> R.drawable.f13b_33
            "QCY Watch GT2" -> R.drawable.r16_6
            "GK-S30A" -> R.drawable.v61_22
            "Wave Vivid" -> R.drawable.am08
            "G7 Talk PRO" -> R.drawable.f13b_2
            "A8 ultra" -> R.drawable.f13b_33
            "NoiseFit Buzz" -> R.drawable.r10_n
            "H-WATCH" -> R.drawable.jx621d
            "DSMART A8U" -> R.drawable.f13b_47
            "DSMART F3P" -> R.drawable.smart_f3p
            "DSMART R16" -> R.drawable.r16_17
            "Parlent" -> R.drawable.v61_22
            "Zewa AT3" -> R.drawable.b5c
            "Zewa SW1" -> R.drawable.f7
            "VIDIVE-SW1603" -> R.drawable.lc201
            "K900 Ultra" -> R.drawable.f13b_2
            "HX8 Ultra" -> R.drawable.f13b_2
            "GRC_LITE" -> R.drawable.a8_9
            "GRC_LIVE" -> R.drawable.b9
            "GRC_MAXX" -> R.drawable.am02j_3
            "S12 Ultra MAX" -> R.drawable.f13b_2
            "PRIMIACELESTIAL" -> R.drawable.v61_6
            "KODAK203" -> R.drawable.f13b_36
            "KODAK204" -> R.drawable.f13b_37
            "KODAK205" -> R.drawable.k18_15
            "KODAK209" -> R.drawable.f17_2
            "KODAK210" -> R.drawable.jx621d_11
            "P8 Pro_LE" -> R.drawable.p8
            "GRC_WAY" -> R.drawable.s03_4
            "GIZFT 910 PRO" -> R.drawable.f6
            "FM ONE MAX" -> R.drawable.r16_5
            "MAREA 31" -> R.drawable.g3_2
            "MAREA 32" -> R.drawable.marea_32
            "MAREA 33" -> R.drawable.a8_14
            "Watch Ultra" -> R.drawable.jx621d_8
            "GT01_LE" -> R.drawable.r2_2
            "GT04_LE" -> R.drawable.m5_2
            "SW-WIA102 PRO" -> R.drawable.am05
            "Fitme Spectre" -> R.drawable.r10
            "TCRD_TBW1" -> if (deviceInfo.mFirmwareFlag == "R4_T_TCRD") R.drawable.r4_tcrd else R.drawable.sma_r4
            "GRC_CLASSIC" -> R.drawable.am01j_10
            "W35 Pro MAX" -> R.drawable.dv07
            "KESSARIS" -> R.drawable.f2_pro
            "P8 ULTRA" -> R.drawable.f13b_2
            "BeatXP Marv-Ace" -> R.drawable.f33b_1
            "Sones ISW-12U" -> R.drawable.f13b_57
            "LUNARCOMET_" -> R.drawable.fc2_3
            "i-Watch Classic" -> R.drawable.r9
            "R10 Pro" -> R.drawable.r10_pro
            "Tai8promax" -> R.drawable.f13b_15
            "Madvell Talon" -> R.drawable.am05
            "RIZTO R11" -> R.drawable.r11_7
            "BeatExtrem" -> R.drawable.f13b_32
            "Urban 3 pro" -> R.drawable.f7_4
            "W-Round" -> R.drawable.r16_8
            "beatXP vector" -> R.drawable.r13e_1
            "SOUYIE L1" -> R.drawable.f13b_2
            "WAVEFURYBT" -> R.drawable.a8_13
            "twhite one" -> R.drawable.f13b_2
            "WATCH 13" -> R.drawable.it_watch_wr01
            "Senturon" -> R.drawable.sma_f2
            "Black Shark S1 Pro" -> R.drawable.am05_22_3
            "HW22 Pro_LE" -> R.drawable.f3
            "Faster NERV Pro" -> R.drawable.am02j
            "Motive 5T" -> R.drawable.f13b_58
            "Motive 7C" -> R.drawable.v61_21
            "Motive 7E" -> R.drawable.motive_7e
            "Motive 7S" -> R.drawable.jx621d_2
            "KUMI KU1S" -> R.drawable.sma_f2
            "LUNARMIRAGE" -> R.drawable.v61_6
            "UP! S. Slim" -> R.drawable.up_smart_watch
            "Kata AM10_Gold" -> R.drawable.it_watch_wr01
            "ZERO PRO" -> R.drawable.jx621d_5
            "24-7 EVO" -> R.drawable.f13b_5
            "Boult Watch RI" -> R.drawable.dv07_2
            "Boult Watch SD" -> R.drawable.f13b_54
            "ZEST FIT" -> R.drawable.r7
            "ZEST PRO" -> R.drawable.t9_2
            "beatXP Raze" -> R.drawable.f13b_29
            "beatXP nuke" -> R.drawable.dv07
            "M9016_LE" -> R.drawable.hvt01
            "HONG KONG" -> R.drawable.b5c
            "Motive 5 Pro" -> R.drawable.f13b_22
            "Motive 5 pro" -> R.drawable.f13b_22
            "Motive 6 Pro" -> R.drawable.a8_10
            "iTIME F3 pro" -> R.drawable.f7_5
            "Motive 9 Pro" -> R.drawable.motive_9_pro
            "Shaaimu Evolve" -> R.drawable.a8_5
            "RIRO W1Pro" -> R.drawable.f13b_2
            "myPhone Watch LS" -> R.drawable.f13b_25
            "RIRO WATCH W1 SE" -> R.drawable.f13b_2
            "RIRO WATCH W2 SE" -> R.drawable.fc2_3
            "D-Chain" -> R.drawable.f1rt
            "GT WATCH PLUS" -> R.drawable.sma_f2
            "PFB Dare" -> R.drawable.f13b_2
            "Polartec POLS11" -> R.drawable.r11_3
            "POWER G1" -> R.drawable.power_g1
            "sportaland-X1" -> R.drawable.am05
            "S14 Ultra MAX" -> R.drawable.it_watch_wr01
            "HK--CSS" -> R.drawable.f7
            "Kronos X1" -> R.drawable.f7
            "Kronos X2" -> R.drawable.v1_x2
            "Kronos X4" -> R.drawable.f13b_2
            "FireBoltt" -> R.drawable.k18
            "LUNARSEEK_" -> R.drawable.fc2_3
            "LUNARVISTA" -> R.drawable.v61_11
            "i-Watch S2" -> R.drawable.f13b_10
            "ColorFit Hexa" -> R.drawable.am08_14
            "ERATACTIC-BTC" -> R.drawable.v61_23
            "Phonemax Watch1" -> R.drawable.dv07
            "Kufone M80" -> R.drawable.am05_11
            "SYSKA PROXIMA SW350" -> R.drawable.f13b_48
            "SW-2 Ultra" -> R.drawable.am05
            "i-Watch Sport" -> R.drawable.f13b_2
            "W37 Pro MAX" -> R.drawable.r16_6
            "JXJS-AM01" -> R.drawable.am01j_11
            "Kata AM10" -> R.drawable.fc1
            "NINJA PRO" -> R.drawable.jx621d
            "LINSAY EX-10L" -> R.drawable.v5
            "LINSAY EX-11L" -> R.drawable.v3
            "HORIZON" -> R.drawable.it_watch_wr01
            "SW01 Ultra" -> R.drawable.jx621d
            "SPACEFIT_" -> R.drawable.sma_f2
            "CURVE 9" -> R.drawable.it_watch_wr01
            "Watch3 Pro" -> R.drawable.k18_8
            "Watch5 Pro" -> R.drawable.k18_8
            "Redlemon BT" -> {
                // SMA-F2 and SMA-F2R both give sma_f2, F2R gives f2r, and every other prototype
                // falls to sma_r5.
                when (deviceInfo.mPrototype) {
                    "SMA-F2" -> R.drawable.sma_f2
                    "SMA-F2R" -> R.drawable.sma_f2
                    "F2R" -> R.drawable.f2r
                    else -> R.drawable.sma_r5
                }
            }
            "TYME ELITE" -> R.drawable.tyme_elite
            "AFWG0720" -> R.drawable.afwg0720
            "AFWG0721" -> R.drawable.afwg0720
            "LCDLC WATCH" -> R.drawable.f13b_2
            "FireBoltt 094" -> R.drawable.am05_2
            "FireBoltt 151" -> R.drawable.k18_4
            "FireBoltt 179" -> R.drawable.fireboltt_179
            "FireBoltt 186" -> R.drawable.fireboltt_186
            "FireBoltt 187" -> R.drawable.fireboltt_187
            "FireBoltt 210" -> R.drawable.r16_6
            "RONIN WATCH R-012" -> R.drawable.dv07
            "IK-WSBB9" -> R.drawable.b9
            "Synjones" -> R.drawable.b5c
            "SIA-WOOH1" -> R.drawable.am05
            "A8mini" -> R.drawable.f13b_15
            "AM02CE" -> R.drawable.am02j
            "AM05LE" -> R.drawable.am05
            "ANUDHA" -> R.drawable.am08
            "AWS115" -> R.drawable.b5c
            "AWSF25" -> R.drawable.jx621d
            "AWSR10" -> R.drawable.r10
            "AWSR13" -> R.drawable.k18
            "KUBE Pro" -> R.drawable.s03_3
            "SPETRA Arc" -> R.drawable.am08
            "MOJU M8" -> R.drawable.r16_6
            "AceFit" -> R.drawable.f7_2
            "Amazon" -> R.drawable.r3h
            "alt Woke" -> R.drawable.alt_woke
            "BSW013" -> R.drawable.r9
            "BSW015" -> R.drawable.f6
            "ULTIMAVOGUE_" -> R.drawable.am08_9
            "dv06Pro" -> R.drawable.r16
            "Beat 5" -> R.drawable.f13b_51
            "DCW-01" -> R.drawable.f12pro
            "DH PRO" -> R.drawable.am05_15
            "HX 4Pro" -> R.drawable.r16_6
            "DANX-DR10" -> R.drawable.it_watch_wr01
            "DANX-DR20" -> R.drawable.r16_6
            "DANX-DR30" -> R.drawable.r16_6
            "DANX-DR40" -> R.drawable.it_watch_wr01
            "DANX-DR50" -> R.drawable.it_watch_wr01
            "beatXP Marv Aura" -> R.drawable.f13b_49
            "F12Pro" -> R.drawable.f12pro_4
            "F18Pro" -> R.drawable.f18pro
            "F2 Pro" -> R.drawable.f2_pro
            "SX24 Pro_LE" -> R.drawable.f3
            "F24 R5" -> R.drawable.f13b_2
            "F3 Pro" -> R.drawable.f3_pro
            "F3D_LE" -> R.drawable.f3
            "F6 Pro" -> R.drawable.f13b_2
            "Edyson" -> R.drawable.f13b
            "POLAR SW300" -> R.drawable.r11_2
            "ALTSWATCALLBK" -> R.drawable.jx621d
            "GIZFIT 910 PRO" -> R.drawable.f6
            "G3 Pro" -> R.drawable.k18
            "T88 Pro_LE" -> R.drawable.t88
            "G5 MAX" -> R.drawable.v61_6
            "EraOne" -> R.drawable.r10_4
            "ROCK 31" -> R.drawable.r16_6
            "FXS 2s" -> R.drawable.t9_4
            "FXS 3s" -> R.drawable.am02j
            "Call Watch" -> R.drawable.f6
            "MILANO OLED" -> R.drawable.dv07
            "GEN 9X" -> R.drawable.r16_6
            "R9 ultra max" -> R.drawable.jx621d_14
            "GT-V2H" -> R.drawable.r16_6
            "Hammer Luxor" -> R.drawable.r16_20
            "Salpido SW-66" -> R.drawable.am05_13
            "Edyson 3" -> R.drawable.f13a
            "NEW YORK" -> R.drawable.f6
            "FitRist Icon 2E" -> R.drawable.f13b_2
            "HK9PRO" -> R.drawable.jx621d
            "HS2000" -> R.drawable.s03_4
            "HS2001" -> R.drawable.f13b_2
            "HS2002" -> R.drawable.hs2002
            "HS4_LE" -> R.drawable.f3
            "WGLORYBT" -> R.drawable.f13b_31
            "HUFit1" -> R.drawable.sma_f2
            "HUFit2" -> R.drawable.r7
            "HUFit4" -> R.drawable.f7
            "HUFit5" -> R.drawable.f13b_2
            "HUFit6" -> R.drawable.r11
            "HX-H08" -> R.drawable.r8
            "HX08-S" -> R.drawable.r16_8
            "SEEKEN GRAVITY 2" -> R.drawable.am02j_2
            "SEEKEN GRAVITY N" -> R.drawable.f13b_9
            "HY-J05" -> R.drawable.a8_2
            "Zboank-R4" -> R.drawable.sma_r4

            else -> R.drawable.sma_q3
        }
    }


    // ── Model / firmware string constants ────────────────────────────────────

    const val BLE_NAME_TRAIL_FORCE_WATCH = "Trail Force Watch"

    const val G4 = "G4"

    /**
     * isClassicPrototype excludes this name on M7. getDeviceImageRes places it in the eight-name
     * group that is split by prototype.
     */
    const val BLE_NAME_EXPLORE_LE = "Explore_LE"

    const val HK90 = "HK90"

    const val Y2 = "Y2"

    const val HOCO_GA10 = "HOCO GA10"

    /**
     * Used in prototype switches as a prototype code. As a Bluetooth name, getDeviceImageRes maps
     * it to sma_r5_2 or sma_r5 depending on the firmware flag.
     */
    const val SMA_R5 = "SMA-R5"

    const val MODEL_TGP78 = "TGP78"

    const val ZEB_MAMBA = "Zeb-Mamba"

    const val OUTDOOR_WATCH = "Outdoor Watch"

    const val TK78G = "TK78G"

    const val R2_LE = "R2_LE"

    /**
     * On F3, isNotExcludedPrototype excludes this name while isClassicPrototype counts it.
     */
    const val MTS028_LE = "MTS028_LE"

    const val U8 = "U8"

    const val R15 = "R15"

    const val Y1 = "Y1"

    const val F3 = "F3"

    const val BLE_NAME_HUFIT4 = "HUFit4"

    const val SPARK_WATCH_V1 = "Spark Watch V1"

    const val R9 = "R9"

    const val IML = "IML"

    /**
     * The image maps match this value as a whole name, exactly like any other entry, and give it
     * f1rt and sma_f2_pair.
     */
    const val JR_PREFIX = "JR-"

    const val BLE_NAME_FITSHOT_ZEST = "FitShot Zest"

    const val BLE_NAME_HUFIT6 = "HUFit6"

    const val BLE_NAME_EDIARY_WATCH_1 = "eDiary Watch 1"

    const val BLE_NAME_KRONOS_X1 = "Kronos X1"

    const val OT_R3 = "OT-R3"

    const val M3 = "M3"

    /**
     * getDeviceImageRes places this name in the eight-name group split by prototype.
     * getPairImageResId gives it m7_pair.
     */
    const val FW37 = "FW37"

    // ── Grouped string sets used in multiple checks ───────────────────────────

    private val lazyLegacyModels = lazy { buildLegacyModels() }

    /**
     * lazy runs buildLegacyModels once, on first access, and caches the ArrayList; later calls
     * return that same instance. getSortedDeviceNames, by contrast, builds and sorts a fresh list
     * on every call. The default lazy mode is synchronized, so concurrent first calls still build
     * the list only once.
     */
    fun getLegacyModels(): Collection<String> = lazyLegacyModels.value

    var pairMode = 1

    /**
     * Read through to DeviceStatus on every access; nothing is copied or cached here.
     * isInSpecialSet tests the firmware flag against this set.
     */
    val AURAFIT_MODEL_SET: Set<String>
        get() = DeviceStatus.AURAFIT_MODEL_SET

    /**
     * Forwarded to DeviceStatus on each read. isInSpecialSet tests the cached name against this
     * set.
     */
    val LEGACY_MODEL_SET: Set<String>
        get() = DeviceStatus.LEGACY_MODEL_SET

    /**
     * Non-empty only when the cached name and firmware flag both match the two literals below. Any
     * other watch, or that name with another flag, gets an empty list, and each read builds a new
     * list.
     */
    val firmwareUrls: List<String>
        get() {
            if (BleCache.mBleName == "KUMI KU1S") {
                // A matching name with a different flag returns the empty list here rather than
                // continuing to the final return.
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
     * Three firmware flags count. supportsSimultaneousTranslation turns itself off for them even
     * when its own support flag is 1.
     */
    fun isJl09dFlex(): Boolean =
        when (BleCache.mFirmwareFlag) {
            "JL09D_FLEX", "JL09D_FLEX_AURAFIT", "YZ01_C13_NEW_SDK" -> true
            else -> false
        }

    /**
     * One exact flag; an empty flag or one with different case gives false.
     */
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
     * The || stops when isSupportedPrototype is true. isNotExcludedPrototype is true for every
     * prototype it does not list, so the result is false only when isSupportedPrototype is false
     * and the cache hits one of isNotExcludedPrototype's false cases, such as prototype GB1.
     */
    fun isLegacyWatch(): Boolean = isSupportedPrototype() || isNotExcludedPrototype()

    /**
     * Always false; no cache field is read.
     */
    val isHuFit4Supported: Boolean
        get() = false

    /**
     * This no-argument overload always returns false. It is unrelated to
     * isFeatureEnabled(featureLabel, fileSupport), which decides per feature id.
     */
    fun isFeatureEnabled(): Boolean = false

    /**
     * Two names each require their own firmware flag, and for every other name the flag alone
     * decides against a third literal. So name C80 with flag G6_C80 is true, while any other name
     * with flag G6_C80 is false.
     */
    val isSpecialFirmware3: Boolean
        get() = when (BleCache.mBleName) {
            "itel ISW-O43" -> BleCache.mFirmwareFlag == "itel_ISW_O43"
            "C80" -> BleCache.mFirmwareFlag == "G6_C80"
            else -> BleCache.mFirmwareFlag == "ENIGMA_X400_Radiant"
        }

    /**
     * && binds tighter than ||, so this reads as (flag non-empty and in AURAFIT_MODEL_SET) or
     * (name in LEGACY_MODEL_SET). An empty flag skips the set lookup, but the name test still
     * runs.
     */
    fun isInSpecialSet(): Boolean =
        BleCache.mFirmwareFlag.isNotEmpty() && AURAFIT_MODEL_SET.contains(BleCache.mFirmwareFlag) ||
        BleCache.mBleName in LEGACY_MODEL_SET

    /**
     * Reads the string stored under the fixed key in the user settings store that AppSettings
     * returns, so the result reflects whatever was last saved there.
     */
    fun getOpenAiKey(): String? = AppSettings.getStore().getString("OPENAI_KEY")

    /**
     * The negation of isGt04Le, so it is true for every other name, including an empty one.
     */
    fun isNotGt04Le(): Boolean = !isGt04Le()

    /**
     * Branches are tried in order. An RN01 watch gets 120 even if its name is CA19; otherwise the
     * name CA19 gets 60, and all other watches get 30. isCa19Firmware2 checks the firmware flag,
     * not this name, so the two can disagree.
     */
    val enableDuration: Int
        get() = when {
            isRn01() -> 120
            "CA19" == BleCache.mBleName -> 60
            else -> 30
        }

    @get:JvmName("isConnectionReadyValue")
    val isConnectionReady: Boolean
        get() = BleConnector.isBound() && !AndroidVersionConfig.isSyncing() && DeviceSyncState.currentIndex() >= 0

    /**
     * Name UM88 is forced to 1 before the stored setting is read. Any other watch returns
     * BleCache.getInt for TEMPERATURE_UNIT.
     */
    val temperatureUnit: Int
        get() {
            if (BleCache.mBleName == "UM88") {
                return 1
            }
            return BleCache.getInt(BleKey.TEMPERATURE_UNIT)
        }

    /**
     * Chooses a string-array resource by exact prototype, with some prototypes split further by
     * name or firmware flag. The platform test sits only in the final else, so a listed prototype
     * never gets backlight_time_three whatever its platform. For example, an F6 watch on that
     * platform with a name other than the one tested gets backlight_time_secondary.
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
     * True for a fixed set of prototypes. F3 counts only for its eight listed names, M7 counts for
     * every name except six, and any unlisted prototype returns false.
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
     * Exact match on two prototype codes read from the cache. isB10OrB11 and isBracelet ask
     * DeviceStatus instead.
     */
    fun isB10Series(): Boolean {
        val prototype = BleCache.mPrototype
        return prototype == "B10" || prototype == "B11"
    }

    fun supportsMedicationAlarm(): Boolean = BleCache.mSupportMedicationAlarm == 1

    fun supportsWeChat(): Boolean = BleCache.mSupportWeChat == 1

    fun supportsStudyCards(): Boolean = BleCache.mSupportStudyCards == 1

    fun supportsHrWarnSet(): Boolean = BleCache.mSupportHrWarnSet == 1

    fun supportsCyWeeAlgorithm(): Boolean = BleCache.mSupportCyWeeAlgorithm == 1

    fun supportsChangeClassicBluetoothState(): Boolean = BleCache.mSupportChangeClassicBluetoothState == 1

    fun supportsAMapOfflineMap(): Boolean = BleCache.mSupportAMapOfflineMap == 1

    /**
     * Tests a size with > 0 rather than a flag with == 1. Any positive size, such as 3, means
     * support, and 0 or a negative size means none. myCardCodeSize returns the raw size.
     */
    fun supportsMyCardCode(): Boolean = BleCache.mSupportMyCardCodeSize > 0

    fun supportsActivityRecognition(): Boolean = BleCache.mSupportActivityRecognition == 1

    fun supportsRecordNote(): Boolean = BleCache.mSupportRecordNote == 1

    fun supportsWechatPay(): Boolean = BleCache.mSupportWechatPay == 1

    fun supportsPressureTimingMeasurement(): Boolean = BleCache.mSupportPressureTimingMeasurement == 1

    fun supportsVoiceMaxLength(): Boolean = BleCache.mSupportVoiceMaxLength == 1

    /**
     * Both must hold: the support flag equals 1, and the firmware flag is not one of the three
     * that isJl09dFlex accepts.
     */
    fun supportsSimultaneousTranslation(): Boolean =
        BleCache.mSupportSimultaneousTranslation == 1 && !isJl09dFlex()

    fun supportsQiblaSet(): Boolean = BleCache.mSupportQiblaSet == 1

    fun supportsPowerSaveMode(): Boolean = BleCache.mSupportPowerSaveMode == 1

    /**
     * supportsFallDetection reads the same field with the same test.
     */
    fun supportsFallSet(): Boolean = BleCache.mSupportFallSet == 1

    fun supportsStandbySet(): Boolean = BleCache.mSupportStandbySet == 1

    /**
     * Resolved in a fixed order. One platform value returns 3 before the name is looked at. After
     * that, exact names map to 15, 10, 8 or 30. Any other name gets 15 when isAdvancedDevice() is
     * true, meaning the watch-face-2 flag is 1, and 5 otherwise. Two spellings that differ only in
     * case are listed separately because the match is exact.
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

    /**
     * One of the fifteen recommended names. getDeviceImageRes maps it to fa86; getPairImageResId
     * has no branch for it, so it goes through the prefix fallback.
     */
    const val BLE_NAME_86 = "86"

    const val UBON_SW81_MODEL = "UBON SW 81"

    const val p8Ultra = "P8 ULTRA"

    const val sw37Le = "SW37_LE"

    const val activeLe = "Active_LE"

    @JvmField
    var altConfigFlag = 1

    /**
     * Exposed the same way; setDialStyle writes it.
     */
    @JvmField
    var styleCounter = 1

    /**
     * Opens a dial editor for the cached watch-face type. Each single type maps to one editor, and
     * 10, 16, 19 and 20 share one. Type 99 looks further at the prototype. Any other type,
     * including 0, opens DialCustomize2Activity. Nothing is started only when type 99 meets an
     * unlisted prototype; that case shows a stay-tuned toast instead.
     */
    fun openDialEditor(activity: Activity, extras: Bundle?) {
        when (BleCache.mWatchFaceType) {
            3 -> startDialActivity(activity, extras, DialCustomize3Activity::class.java)
            6 -> startDialActivity(activity, extras, DialCustomize6Activity::class.java)
            7 -> startDialActivity(activity, extras, DialCustomize7Activity::class.java)
            9 -> startDialActivity(activity, extras, DialCustomize9Activity::class.java)
            // Four types share this editor.
            10,16,19,20 -> startDialActivity(activity, extras, DialCustomize10Activity::class.java)
            11 -> startDialActivity(activity, extras, DialCustomize11Activity::class.java)
            12 -> startDialActivity(activity, extras, DialCustomize12Activity::class.java)
            15 -> startDialActivity(activity, extras, DialCustomize15Activity::class.java)
            17 -> startDialActivity(activity, extras, DialCustomize17Activity::class.java)
            18 -> startDialActivity(activity, extras, DialCustomize18Activity::class.java)
            21 -> startDialActivity(activity, extras, DialCustomize21Activity::class.java)
            99 -> {
                // For type 99 the prototype picks the editor. Several branches ask
                // DeviceStatus.isNotS1ProOverseas(): true opens WatchFaceCustomActivity, and false
                // opens a prototype-specific editor. For example, AM08 opens
                // WatchFaceCustomActivity when that check is true and DialCustomize410_502Activity
                // otherwise. One group of prototypes always opens WatchFaceCustomActivity, and an
                // unlisted prototype only shows the toast.
                when (BleCache.mPrototype) {
                    "FC1" -> startDialActivity(activity, extras, DialCustomize18Activity::class.java)
                    "HW01", "FC2", "V61" -> {
                        if (DeviceStatus.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize15Activity::class.java)
                    }
                    "S2", "F2K" -> startDialActivity(activity, extras, DialCustomize128Activity::class.java)
                    "F1", "W9", "F2R", "AW37", "NY58" -> startDialActivity(activity, extras, DialCustomize240Activity::class.java)
                    "B9", "B9C_JL" -> startDialActivity(activity, extras, DialCustomize172_320Activity::class.java)
                    "UB6Pro", "AM08" -> if (DeviceStatus.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize410_502Activity::class.java)
                    "K18" -> if (DeviceStatus.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize320Activity::class.java)
                    "K10" -> startDialActivity(activity, extras, DialCustomize240_283Activity::class.java)
                    "F12","AM01","AM01J","AM02J" -> startDialActivity(activity, extras, DialCustomize368_448Activity::class.java)
                    "F17","V2" -> startDialActivity(activity, extras, DialCustomize360_400Activity::class.java)
                    "F13B","A8","A7", "FT5" -> {
                        if(DeviceStatus.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize240_286Activity::class.java)
                    }
                    "AC05E_S1838B", "SF15GUC", "AM36", "SF12", "R1386", "F36Pro" -> startDialActivity(activity, extras, WatchFaceCustomActivity::class.java)
                    "UB6Mini", "A9mini","C31" -> startDialActivity(activity, extras, DialCustomize390_450Activity::class.java)
                    "F12Pro", "F35", "A8_Ultra_Pro" -> {
                        if(DeviceStatus.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize320_386Activity::class.java)
                    }
                    "AM25" -> startDialActivity(activity, extras, DialCustomize390Activity::class.java)
                    "AM22","AM23Pro","AM05" -> {
                        if(DeviceStatus.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize466Activity::class.java)
                    }
                    "AM11" -> startDialActivity(activity, extras, DialCustomize336_480Activity::class.java)
                    "S4" -> startDialActivity(activity, extras, DialCustomize240_280Activity::class.java)
                    "JX621D", "F36" -> if (DeviceStatus.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize240_296Activity::class.java)
                    "R16" -> if (DeviceStatus.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize412Activity::class.java)
                    "F13A" -> startDialActivity(activity, extras, DialCustomize240_286Activity::class.java)
                    else -> ToastUtils.showLong(R.string.stay_tuned)
                }
            }
            else -> startDialActivity(activity, extras, DialCustomize2Activity::class.java)
        }
    }

    /** Starts the given dial editor, passing the extras along when present. */
    private fun startDialActivity(activity: Activity, extras: Bundle?, cls: Class<out Activity>) {
        // An explicit Intent naming the editor class. putExtras copies the bundle's entries into
        // the intent, and a null bundle simply sends none.
        val intent = Intent(activity, cls)
        if (extras != null) {
            intent.putExtras(extras)
        }
        // Started from the caller's Activity, so the editor joins that Activity's task.
        activity.startActivity(intent)
    }

    /**
     * Returns a fixed 400 on every call; no device state is read.
     */
    fun getDefaultLimit() = 400

    /**
     * Stores value in altConfigFlag without validation; any Int is kept.
     */
    fun setDialType(value: Int){
        altConfigFlag = value
    }

    /**
     * Stores i in styleCounter unchanged.
     */
    fun setDialStyle(i: Int){
        styleCounter = i
    }

    /**
     * Maps firmware flags to AI-service text. Two flags return translated strings, two return a
     * fixed display string, two return a service key that getAiServiceTitle maps to a resource,
     * and all other flags return an empty string. Callers therefore get either a title or a key
     * depending on the flag. isWsqFirmware's two flags fall into different branches here.
     */
    fun getAiServiceName2(): String{
        return when (BleCache.mFirmwareFlag) {
            "AC15D_P8_PRO_NEWMINE" -> Utils.getApp().getString(R.string.doubao)
            "JL13D_AM05Plus_Newmine_NM_IS001" -> Utils.getApp().getString(R.string.pay_dail_aigc_deep_seek)
            "KW17_WSQ_GR", "WSQ_GR_1" -> "ChatGpt"
            "F34_WSQ_GT", "AM05_AURAFIT" -> "openAIService"
            else -> ""
        }
    }

    /**
     * Tests the firmware flag CA19; enableDuration tests the Bluetooth name CA19 instead.
     */
    fun isCa19Firmware2(): Boolean {
        return BleCache.mFirmwareFlag == "CA19"
    }

    /**
     * True when the type is in the fixed set or in the inclusive ranges 7..10 or 96..98. For
     * example, 8 and 97 are true through the ranges, 12 through the set, and 11 and 99 are false.
     * The set is rebuilt on every call.
     */
    fun isSupportedWatchFaceType(type: Int): Boolean {
        return type in setOf(12, 13, 19, 20, 28, 29, 33, 40, 50, 63, 70, 81, 86, 89, 109, 136, 42, 43, 100, 101, 133, 134, 147, 148)
                || type in 7..10
                || type in 96..98
    }

    fun supportsMusicTransfer() = BleCache.mSupportMusicTransfer == 1

    /**
     * getPairImageResId uses this constant as a branch label, so changing its value changes which
     * name gets f3_pair there.
     */
    const val T88_DEVICE_NAME = "T88_LE"

    const val MODEL_RELOJ_M9014 = "Reloj M9014"


    /**
     * Get the appropriate pair image resource ID for a given device name.
     */
    fun getPairImageResId(name: String?): Int {
        // Maps a possibly null name to a pairing image by exact match; null matches no label.
        // Unlike getDeviceImageRes it receives no BleDeviceInfo, and its one refinement, F10,
        // reads the cached prototype of the bound watch. Names with no label go to
        // findMatchingPrefix, with null passed as an empty string. Five prefixes in three groups
        // get their own image, and everything else gets pic_pair_confirm, a different default from
        // getDeviceImageRes's sma_q3.
        return when (name) {
            "IK-W55" -> R.drawable.f6_pair
            "HiMate" -> R.drawable.r3h_pair
            "M-Watch C" -> R.drawable.r9_pair
            "GARETT_V10"  -> R.drawable.r9_pair
            "GARETT_V12"  -> R.drawable.r9_pair
            "PALL S ONE PLUS"  -> R.drawable.f12pro_pair
            "JOVIAL"  -> R.drawable.r9_pair
            "JR-FC1"  -> R.drawable.fc_pair
            "JR-FC2"  -> R.drawable.fc_pair
            "JR-FT1"  -> R.drawable.sma_f2_pair
            "JR-FT5"  -> R.drawable.f6_pair
            "JR-FT6"  -> R.drawable.f12pro_pair
            "JX621D" -> R.drawable.a8_pair
            "JX624C" -> R.drawable.a8_pair
            "JX624F" -> R.drawable.a8_pair
            "JX639C"  -> R.drawable.r9_pair
            "JX946C"  -> R.drawable.r9_pair
            "JX951C"  -> R.drawable.r9_pair
            "RIRO WATCH W1"  -> R.drawable.a8_pair_3
            "HOCO Y10 Pro"  -> R.drawable.r9_pair
            "Active_LE"  -> R.drawable.m7_pair
            "MetaNebulas"  -> R.drawable.v2_pair
            "GIZFIT 953"  -> R.drawable.a8_pair
            "ELEVATEPRO_"  -> R.drawable.a8_pair
            "LEADER" -> R.drawable.a8_pair
            "TCRD_TGW1_LE"  -> R.drawable.m7_pair
            "M5S_LE"  -> R.drawable.m7_pair
            "M7 Pro"  -> R.drawable.r9_pair
            "M8 Pro"  -> R.drawable.r9_pair
            "KUMI GW6"  -> R.drawable.r9_pair
            "KUMI KU1"  -> R.drawable.f3_pair
            "KUMI KU7"  -> R.drawable.a8_pair
            "SW-21V PRO"  -> R.drawable.a8_pair
            "MILANO"  -> R.drawable.sma_f2_pair
            "Ignite S3"  -> R.drawable.f6_pair
            "MOTIVO"  -> R.drawable.f6_pair
            "beatXP Unbound Neo"  -> R.drawable.r9_pair
            "S80 PRO"  -> R.drawable.a8_pair
            "eDiary Watch 1"  -> R.drawable.f6_pair_2
            "G9 Signature"  -> R.drawable.a8_pair
            "BeFit Watch Ultra 1"  -> R.drawable.a8_pair
            "BeFit Watch Ultra 2"  -> R.drawable.a8_pair
            "Explor_LE"  -> R.drawable.m7_pair
            "OPTIMA" -> R.drawable.b5c_long_pair
            "FM PRO S"  -> R.drawable.f6_pair_2
            "FM PRO X"  -> R.drawable.f12pro_pair
            "FM U MAX"  -> R.drawable.f13b_pair
            "AUKEY SW-1" -> R.drawable.f6_pair
            "PARIGI"  -> R.drawable.r3h_pair
            "X-AGE BUZZ"  -> R.drawable.f13b_pair
            "GSW-1020"  -> R.drawable.a8_pair
            "GRC-STYLE" -> R.drawable.f17_pair
            "R6 Pro"  -> R.drawable.r6_pair
            "R9 MAX"  -> R.drawable.a8_pair_3
            "HAYLOU Watch R8"  -> R.drawable.r9_pair
            "HAYLOU Watch S8"  -> R.drawable.a8_pair
            "Motive 5pro"  -> R.drawable.a8_pair
            "RNCF10"  -> R.drawable.r9_pair
            "RNCF11"  -> R.drawable.r9_pair
            "S1836A" -> R.drawable.f13b_pair
            "S1912A" -> R.drawable.a8_pair
            "S1961A" -> R.drawable.a8_pair
            "S2011A" -> R.drawable.a8_pair
            "S3 PRO" -> R.drawable.a8_pair
            "S5 PRO" -> R.drawable.a8_pair
            "S82_LE"  -> R.drawable.m4_pair
            "smart time" -> R.drawable.f13b_pair
            "SK4Max"  -> R.drawable.r9_pair
            "SMA-F2" -> R.drawable.sma_f2_pair
            "SMA-Q3" -> R.drawable.sma_q3_pair
            "SSW001"  -> R.drawable.a8_pair
            "SSW002"  -> R.drawable.r9_pair
            "T80_LE"  -> R.drawable.m4_pair
            // A constant used as a branch label matches by value, just like the literal labels
            // around it.
            T88_DEVICE_NAME -> R.drawable.f3_pair
            "TINI 2"  -> R.drawable.v2_pair
            "IT Watch WR01" -> R.drawable.a8_pair
            "Spark Watch V1"  -> R.drawable.r9_pair
            "ManCity"  -> R.drawable.r9_pair
            "ENFIT PRO"  -> R.drawable.f6_pair
            "Core Ultra"  -> R.drawable.a8_pair
            "GRC_LIVE_G"  -> R.drawable.b9_pair
            "V8 Pro"  -> R.drawable.am08_pair
            "ultra k8" -> R.drawable.f13b_pair
            "Hapipola Curve" -> R.drawable.a8_pair
            "HAYLOU  Watch R8"  -> R.drawable.r9_pair
            "PBL Dare" -> R.drawable.a8_pair
            "IMS-754" -> R.drawable.r9_pair
            "IMS-755" -> R.drawable.r9_pair
            "IMS-756" -> R.drawable.a8_pair
            "IMS-757" -> R.drawable.r9_pair
            "X-Level X-WearSmart" -> R.drawable.a8_pair
            "X-Level X-WearUltra" -> R.drawable.a8_pair
            "SF Lite" -> R.drawable.sma_f2_pair
            "TICK-WSWE" -> R.drawable.f6_pair
            "KRONOS OPTIMUM"  -> R.drawable.a8_pair
            "TRXF-001"  -> R.drawable.a8_pair
            "TRXF-002"  -> R.drawable.r9_pair
            "TICK-R1A"  -> R.drawable.r9_pair
            "MS-GPSWATCH_LE"  -> R.drawable.m7_pair
            "SPUNK PRO"  -> R.drawable.r9_pair
            "Black Shark S1 Lite"  -> R.drawable.r9_pair
            "Mixx S1"  -> R.drawable.sma_f2_pair
            "JM iTOUCH Air 4"  -> R.drawable.s4_pair
            "alt GOAT_ Phone"  -> R.drawable.v2_pair
            "Watch 4"  -> R.drawable.r9_pair
            "Rhine 1" -> R.drawable.b9_pair
            "OMT E-Joy SE"  -> R.drawable.f6_pair_2
            "WELEVATEBT"  -> R.drawable.a8_pair
            "THORTON #Geni"  -> R.drawable.a8_pair
            "THORTON #Klok"  -> R.drawable.a8_pair
            "BeatXP Vega Neo"  -> R.drawable.r9_pair
            "Black Shark GS3" -> R.drawable.r9_pair
            "Black Shark GT3"  -> R.drawable.am08_pair
            "OLIKE OW-W2" -> R.drawable.f6_pair
            "OLIKE OW-W4" -> R.drawable.f6_pair
            "T-fit 400 C" -> R.drawable.a8_pair
            "Zeb-Force" -> R.drawable.f13b_pair
            "ERAFIT-BTC" -> R.drawable.v2_pair
            "SPECTRE AMO" -> R.drawable.r9_pair
            "W34 Pro MAX" -> R.drawable.r9_pair
            "R9 AMOLED"  -> R.drawable.a8_pair
            "JETE-FR11" -> R.drawable.a8_pair
            "JETE-FR12" -> R.drawable.a8_pair
            "JETE-FR21" -> R.drawable.f13b_pair
            "JETE-FR22" -> R.drawable.a8_pair_3
            "JETE-MUSE" -> R.drawable.a8_pair
            "mibro ultra 8"  -> R.drawable.a8_pair
            "G-Stayer" -> R.drawable.sma_f2_pair
            "Urban3 pro" -> R.drawable.f6_pair
            "M-GPS WATCH" -> R.drawable.m7_pair
            "Tempo 4R" -> R.drawable.r9_pair
            "AUKEY LS02 PRO"  -> R.drawable.a8_pair
            "ZEUS 2 PRO"  -> R.drawable.r9_pair
            "IGNITE-S2"  -> R.drawable.f3_pair
            "ST AM05"  -> R.drawable.r9_pair
            "BeatXP Marv Ultra"  -> R.drawable.a8_pair
            "A8 Plus F5"  -> R.drawable.a8_pair
            "Urban 2X"  -> R.drawable.v1_pair
            "Urban 6X"  -> R.drawable.v2_pair
            "SSW-004"  -> R.drawable.a8_pair
            "MC-GPSWATCH_LE"  -> R.drawable.m7_pair
            "STORM U"  -> R.drawable.a8_pair
            "AWEI Watch"  -> R.drawable.f6_pair
            "Lunar Peak"  -> R.drawable.r9_pair
            "WGENESISBT"  -> R.drawable.a8_pair
            "W112 Plus" -> R.drawable.v2_pair
            "SW-GTR9"  -> R.drawable.r9_pair
            "SW37_LE"  -> R.drawable.m7_pair
            "Monster ET1"  -> R.drawable.r9_pair
            "SWIM 40"  -> R.drawable.a8_pair
            "SWIM 50"  -> R.drawable.a8_pair
            "magnus"  -> R.drawable.f6_pair
            "T95 Pro" -> R.drawable.f13b_pair
            "Aerosmart F" -> R.drawable.f6_pair
            "W113 PRO" -> R.drawable.r9_pair
            "aigo-V2"  -> R.drawable.r9_pair
            "HAYLOU WATCH" -> R.drawable.am08_pair
            "G-FORCE SMART"  -> R.drawable.a8_pair
            "Thull TW1"  -> R.drawable.a8_pair
            "Thull TW2"  -> R.drawable.a8_pair
            "Apollo W1" -> R.drawable.a8_pair_3
            "Redlemon BT_LE"  -> R.drawable.m4_pair
            "Motive 8 Ultra"  -> R.drawable.a8_pair
            "KSIX CORE"  -> R.drawable.r9_pair
            "CGWatch Round"  -> R.drawable.r9_pair
            "CGWatch Sport"  -> R.drawable.a8_pair
            "CURREN S1"  -> R.drawable.f6_pair
            "F18Plus"  -> R.drawable.r9_pair
            "S13 Ultra MAX" -> R.drawable.a8_pair_3
            "F29 Pro" -> R.drawable.a8_pair_3
            "F3 Plus"  -> R.drawable.a8_pair
            "A8 Plus"  -> R.drawable.f13b_pair
            "Wave Hype"  -> R.drawable.f13b_pair
            "A8 plus"  -> R.drawable.a8_pair
            "aigo GTS1" -> R.drawable.r9_pair
            "aigo GTV2"  -> R.drawable.r9_pair
            "ERA DAY" -> R.drawable.a8_pair
            "Black Shark S1"  -> R.drawable.r9_pair
            "AWEI H27"  -> R.drawable.r9_pair
            "F6 Plus"  -> R.drawable.a8_pair
            "AMPM-215" -> R.drawable.b9_pair
            "AMPM-217" -> R.drawable.f6_pair
            "AMPM-218" -> R.drawable.r3h_pair
            "GLORYPRO_"  -> R.drawable.a8_pair
            "HML Snore Stopper"  -> R.drawable.r9_pair
            "BeatXP Unbound Curv"  -> R.drawable.a8_pair
            "BeatXP Unbound Nova"  -> R.drawable.am08_pair
            "FitShot Ease" -> R.drawable.f6_pair
            "FitShot Zest" -> R.drawable.f6_pair
            "JETE-AM1"  -> R.drawable.v2_pair
            "JETE-AM2"  -> R.drawable.r9_pair
            "JETE-AM3"  -> R.drawable.a8_pair
            "smawatch"  -> R.drawable.r9_pair
            "A8 Ultra Pro" -> R.drawable.a8_pair_3
            "CGWatch Classic"  -> R.drawable.r9_pair
            "HearFit REX"  -> R.drawable.a8_pair
            "GRC_FENIX" -> R.drawable.am08_pair
            "SW SPORT" -> R.drawable.sma_f2_pair
            "GRC_STYLE"  -> R.drawable.f17_pair
            "RIRO WATCH W1P" -> R.drawable.a8_pair_3
            "ERA CLASS"  -> R.drawable.r9_pair
            "KONKA WB10"  -> R.drawable.r9_pair
            "Cosmic X" -> R.drawable.f13b_pair
            "iTOUCH Air 4" -> R.drawable.s4_pair
            "PLUTO SW250"  -> R.drawable.f6_pair
            "Gizmore Vogue" -> R.drawable.a8_pair
            "Smart Watch" -> R.drawable.pic_pair_confirm_2
            "MT05A_LE" -> R.drawable.m4_pair
            "Spark watch" -> R.drawable.r9_pair
            "Active Pro" -> R.drawable.a8_pair
            "KRONOS ELITE" -> R.drawable.am08_pair
            "BeatXP Terra" -> R.drawable.r9_pair
            "KRONOS PRIME" -> R.drawable.a8_pair
            "ERA DAY LINE" -> R.drawable.a8_pair
            "Edyson3"  -> R.drawable.f6_pair
            "Black Shark S1 Classic" -> R.drawable.r9_pair
            "DIZO Watch R2"  -> R.drawable.r9_pair
            "TOUCHMATE_500"  -> R.drawable.a8_pair
            "QUO Plus"  -> R.drawable.f6_pair
            "GENESISPRO_"  -> R.drawable.a8_pair
            "FM U PLUS"  -> R.drawable.f17_pair
            "ADYFHK IS8 ultra"  -> R.drawable.a8_pair
            "Motive 7"  -> R.drawable.a8_pair
            "Motive 8"  -> R.drawable.a8_pair
            "Motive 9"  -> R.drawable.am08_pair
            "SW-GIA102 PRO"  -> R.drawable.f13b_pair
            "M9016 Pro"  -> R.drawable.f6_pair
            "FM SP U"  -> R.drawable.v2_pair
            "FM SOUL"  -> R.drawable.fc_pair
            "ULTRA MAX"  -> R.drawable.a8_pair_3
            "M9030 Pro"  -> R.drawable.r9_pair
            "Abyx-Fit-8" -> R.drawable.v2_pair
            "SECTOR S-03 PRO" -> R.drawable.f6_pair
            "A6" -> R.drawable.f17_pair
            "A7" -> R.drawable.f13b_pair
            "A8" -> R.drawable.a8_pair
            "B1" -> R.drawable.sma_f2_pair
            "B2" -> R.drawable.sma_f2_pair
            "B8" -> R.drawable.b5c_pair
            "B9" -> R.drawable.b9_pair
            "F1" -> R.drawable.sma_f2_pair
            "F2" -> R.drawable.sma_f2_pair
            "F3" -> R.drawable.f3_pair
            "F5" -> R.drawable.f6_pair
            "F6" -> R.drawable.f6_pair
            "F7" -> R.drawable.f6_pair
            "F9" -> R.drawable.f6_pair
            "G3" -> R.drawable.f6_pair
            "H9" -> R.drawable.a8_pair
            "Go" -> R.drawable.r9_pair
            "K9" -> R.drawable.f13b_pair
            "L2" -> R.drawable.f6_pair
            "M1" -> R.drawable.f3_pair
            "M3" -> R.drawable.power_g1_pair
            "M5" -> R.drawable.a8_pair
            "M6" -> R.drawable.a8_pair
            "Q3" -> R.drawable.sma_q3_pair
            "R3" -> R.drawable.r3h_pair
            "R4" -> R.drawable.a8_pair_3
            "R5" -> R.drawable.r9_pair
            "R6" -> R.drawable.r6_pair
            "R7" -> R.drawable.a8_pair
            "R9" -> R.drawable.r9_pair
            "S1" -> R.drawable.f3_pair
            "S2" -> R.drawable.a8_pair
            "S3" -> R.drawable.r9_pair
            "S5" -> R.drawable.a8_pair
            "T9" -> R.drawable.f6_pair
            "U8" -> R.drawable.v2_pair
            "V1" -> R.drawable.v1_pair
            "V2" -> R.drawable.v2_pair
            "X7" -> R.drawable.a8_pair
            "A10" -> R.drawable.a8_pair
            "A19" -> R.drawable.am08_pair
            "A80" -> R.drawable.a8_pair
            "B06" -> R.drawable.a8_pair
            "B9C"  -> R.drawable.b9_pair
            "C70"  -> R.drawable.r9_pair
            "D3C"  -> R.drawable.a8_pair
            "F10" -> {
                // Reads BleCache.mPrototype, not anything tied to the name argument, so the image
                // follows the connected watch: V61 gives a8_pair and anything else gives f6_pair.
                if (BleCache.mPrototype == "V61") R.drawable.a8_pair else R.drawable.f6_pair
            }
            "F11" -> R.drawable.f3_pair
            "F12" -> R.drawable.v2_pair
            "F13" -> R.drawable.sma_f2_pair
            "F17" -> R.drawable.f17_pair
            "F18" -> R.drawable.r9_pair
            "F1N" -> R.drawable.sma_f2_pair
            "F1R" -> R.drawable.sma_f2_pair
            "F23" -> R.drawable.a8_pair
            "F24"  -> R.drawable.f13b_pair
            "F25" -> R.drawable.a8_pair
            "F26" -> R.drawable.a8_pair_3
            "F27"  -> R.drawable.a8_pair
            "F28"  -> R.drawable.a8_pair
            "F2C" -> R.drawable.sma_f2_pair
            "F2D" -> R.drawable.sma_f2_pair
            "F2K" -> R.drawable.sma_f2_pair
            "F30"  -> R.drawable.a8_pair_3
            "F32"  -> R.drawable.f13b_pair
            "F2R" -> R.drawable.sma_f2_pair
            "F33"  -> R.drawable.f13b_pair
            "F34"  -> R.drawable.a8_pair
            "F3B"  -> R.drawable.f3_pair
            "F3C"  -> R.drawable.f3_pair
            "F3R"  -> R.drawable.f3_pair
            "F6J"  -> R.drawable.f6_pair
            "F7C"  -> R.drawable.f6_pair
            "F95"  -> R.drawable.f13b_pair
            "FC1" -> R.drawable.fc_pair
            "FC2" -> R.drawable.fc_pair
            "G16"  -> R.drawable.sma_f2_pair
            "G30"  -> R.drawable.r9_pair
            "GT5"  -> R.drawable.r9_pair
            "H56"  -> R.drawable.sma_f2_pair
            "HX8"  -> R.drawable.a8_pair_3
            "IML"  -> R.drawable.sma_f2_pair
            "ION"  -> R.drawable.f13b_pair
            "JR-"  -> R.drawable.sma_f2_pair
            "K96"  -> R.drawable.a8_pair
            "K98"  -> R.drawable.a8_pair
            "K99"  -> R.drawable.f13b_pair
            "N61"  -> R.drawable.sma_f2_pair
            "Neo"  -> R.drawable.sma_f2_pair
            "PT2"  -> R.drawable.r3h_pair
            "R16"  -> R.drawable.r9_pair
            "R21"  -> R.drawable.a8_pair
            "R23" -> R.drawable.fc_pair
            "R3H"  -> R.drawable.r3h_pair
            "Pro"  -> R.drawable.r9_pair
            "R9J"  -> R.drawable.r9_pair
            "S55"  -> R.drawable.f13b_pair
            "S99"  -> R.drawable.a8_pair
            "T68" -> R.drawable.pic_pair_confirm_3
            "T78"  -> R.drawable.f6_pair
            "T97"  -> R.drawable.a8_pair
            "V63"  -> R.drawable.r9_pair
            "V92" -> R.drawable.am08_pair
            "W16"  -> R.drawable.v2_pair
            "W17"  -> R.drawable.r9_pair
            "X29"  -> R.drawable.nd08_pair
            "Y96" -> R.drawable.f13b_pair
            "AK01" -> R.drawable.r9_pair
            "AM01" -> R.drawable.v2_pair
            "AM05" -> R.drawable.r9_pair
            "AM06" -> R.drawable.r9_pair
            "AM07"  -> R.drawable.r9_pair
            "AM08" -> R.drawable.am08_pair
            "AM09" -> R.drawable.am08_pair
            "AM11" -> R.drawable.v2_pair
            "AM12" -> R.drawable.r9_pair
            "AM13" -> R.drawable.r9_pair
            "AM18" -> R.drawable.r9_pair
            "AM19" -> R.drawable.a8_pair
            "AMMO" -> R.drawable.r9_pair
            "AW32" -> R.drawable.r9_pair
            "AW46" -> R.drawable.r9_pair
            "AW47" -> R.drawable.r9_pair
            "AW51" -> R.drawable.r9_pair
            "BC-1" -> R.drawable.r9_pair
            "Air3" -> R.drawable.a8_pair
            "Air4" -> R.drawable.s4_pair
            "Air8"  -> R.drawable.a8_pair
            "AirX"  -> R.drawable.r9_pair
            "CA07" -> R.drawable.r9_pair
            "CH08" -> R.drawable.r9_pair
            "DV05" -> R.drawable.r9_pair
            "DV07"  -> R.drawable.r9_pair
            "DV08"  -> R.drawable.r9_pair
            "DW01" -> R.drawable.v2_pair
            "DW05" -> R.drawable.r9_pair
            "DW07" -> R.drawable.r9_pair
            "Curv"  -> R.drawable.a8_pair
            "F13A"  -> R.drawable.f6_pair
            "F13B"  -> R.drawable.f13b_pair
            "F13S"  -> R.drawable.sma_f2_pair
            "F23C" -> R.drawable.a8_pair_3
            "F1RT" -> R.drawable.sma_f2_pair
            "FM U" -> R.drawable.a8_pair
            "Eon+" -> R.drawable.a8_pair
            "FW37"  -> R.drawable.m7_pair
            "FW53"  -> R.drawable.b9_pair
            "FW56"  -> R.drawable.a8_pair
            "GL-3"  -> R.drawable.r9_pair
            "GT02" -> R.drawable.sma_f2_pair
            "HK21" -> R.drawable.a8_pair
            "HK26" -> R.drawable.v2_pair
            "HK27" -> R.drawable.v2_pair
            "HK40" -> R.drawable.a8_pair
            "HK85" -> R.drawable.r9_pair
            "HK89" -> R.drawable.r9_pair
            "HK95" -> R.drawable.am08_pair
            "HK98" -> R.drawable.r9_pair
            "Go 2" -> R.drawable.a8_pair
            "HT12" -> R.drawable.r9_pair
            "HW33" -> R.drawable.sma_f2_pair
            "HX03" -> R.drawable.r9_pair
            "HX04" -> R.drawable.r9_pair
            "HX08" -> R.drawable.r9_pair
            "HX09" -> R.drawable.r9_pair
            "HX10" -> R.drawable.r9_pair
            "HX12" -> R.drawable.a8_pair_3
            "IS08"  -> R.drawable.a8_pair
            "IS10"  -> R.drawable.a8_pair
            "KUBE"  -> R.drawable.f6_pair
            "LANE" -> R.drawable.sma_f2_pair
            "LG19" -> R.drawable.lg19t_pair
            "Lema" -> R.drawable.r9_pair
            "MS01" -> R.drawable.a8_pair
            "MS02" -> R.drawable.a8_pair
            "NK36" -> R.drawable.a8_pair
            "NWF5"  -> R.drawable.f6_pair
            "NWF6"  -> R.drawable.f6_pair
            "NY58" -> R.drawable.sma_f2_pair
            "OA88" -> R.drawable.am08_pair
            "OA89" -> R.drawable.am08_pair
            "P270" -> R.drawable.f6_pair
            "PA87" -> R.drawable.f6_pair
            "PW12" -> R.drawable.f6_pair
            "PW13" -> R.drawable.r9_pair
            "QD36" -> R.drawable.r9_pair
            "R18J" -> R.drawable.fc_pair
            "RC08"  -> R.drawable.f6_pair
            "ROMA"  -> R.drawable.f6_pair
            "S35P" -> R.drawable.a8_pair
            "RTER" -> R.drawable.r9_pair
            "S80K"  -> R.drawable.a8_pair
            "SD-2"  -> R.drawable.nd08_pair
            "SH23" -> R.drawable.r9_pair
            "SK24" -> R.drawable.r9_pair
            "SK29" -> R.drawable.r9_pair
            "SY04"  -> R.drawable.r9_pair
            "SY05"  -> R.drawable.a8_pair
            "TT08"  -> R.drawable.a8_pair
            "UM88" -> R.drawable.um88_pair
            "W-01"  -> R.drawable.sma_f2_pair
            "W102"  -> R.drawable.f13b_pair
            "W111" -> R.drawable.a8_pair
            "W112" -> R.drawable.a8_pair_3
            "W113" -> R.drawable.r9_pair
            "X700" -> R.drawable.r9_pair
            "YH03" -> R.drawable.f6_pair
            "YH04" -> R.drawable.f6_pair
            "YH08"  -> R.drawable.a8_pair
            "YH10" -> R.drawable.a8_pair
            "YH11" -> R.drawable.a8_pair
            "YH12" -> R.drawable.a8_pair
            "YH15" -> R.drawable.pic_pair_confirm_3
            "bfit" -> R.drawable.sma_f2_pair
            "muWATCH1"  -> R.drawable.r9_pair
            "Elite 4" -> R.drawable.r9_pair
            "WAVE VAST"  -> R.drawable.a8_pair
            "GEKO WATCH R"  -> R.drawable.r9_pair
            "GEKO WATCH S"  -> R.drawable.a8_pair
            "HOCO Y15"  -> R.drawable.r9_pair
            "CONEKT Race 1i" -> R.drawable.v1_pair
            "Aerosmart F Pro"  -> R.drawable.f13b_pair
            "AM01J" -> R.drawable.v2_pair
            "AM01S" -> R.drawable.v2_pair
            "AM02J" -> R.drawable.v2_pair
            "AM02S" -> R.drawable.v2_pair
            "AM05L" -> R.drawable.r9_pair
            "AM10A" -> R.drawable.am08_pair
            "AM10B" -> R.drawable.a8_pair
            "AT806" -> R.drawable.b9_pair
            "AWSF6"  -> R.drawable.f6_pair
            "Air 4"  -> R.drawable.s4_pair
            "CT-S2"  -> R.drawable.sma_f2_pair_2
            "CY500"  -> R.drawable.r9_pair
            "Capri"  -> R.drawable.b9_pair
            "DOM 3" -> R.drawable.r9_pair
            "Curve"  -> R.drawable.a8_pair
            "F3_LE"  -> R.drawable.f3_pair
            "Active 3 Pro"  -> R.drawable.a8_pair
            "FUT88"  -> R.drawable.a8_pair_3
            "FWA10"  -> R.drawable.a8_pair
            "FWA11"  -> R.drawable.v2_pair
            "FWA24"  -> R.drawable.f13b_pair
            "FXR 3"  -> R.drawable.r9_pair
            "FXS 3"  -> R.drawable.f13b_pair
            "Fit-S"  -> R.drawable.v2_pair
            "GT-S4" -> R.drawable.a8_pair
            "HK87K" -> R.drawable.r9_pair
            "HVT02" -> R.drawable.f6_pair
            "ITIME"  -> R.drawable.sma_f2_pair
            "JX621" -> R.drawable.a8_pair
            "JX627" -> R.drawable.a8_pair
            "JX683" -> R.drawable.a8_pair
            "JX695" -> R.drawable.a8_pair
            "JX696"  -> R.drawable.f12pro_pair
            "JX943"  -> R.drawable.r9_pair
            "L8_LE" -> R.drawable.m4_pair
            "L9_LE" -> R.drawable.m4_pair
            "LANE3"  -> R.drawable.v2_pair
            "LG19T" -> R.drawable.lg19t_pair
            "M4_LE" -> R.drawable.m4_pair
            "M5_LE" -> R.drawable.m7_pair
            "M7_LE" -> R.drawable.m7_pair
            "M9030" -> R.drawable.r9_pair
            "M9039" -> R.drawable.r9_pair
            "MAX11" -> R.drawable.r9_pair
            "MH 75" -> R.drawable.a8_pair
            "MI 10" -> R.drawable.r9_pair
            "MIAMI" -> R.drawable.f13b_pair
            "OA300" -> R.drawable.r9_pair
            "OA88S" -> R.drawable.a8_pair_3
            "OT-F2" -> R.drawable.sma_f2_pair
            "OT-R3" -> R.drawable.r3h_pair
            "PB Z3" -> R.drawable.fc_pair
            "R1391" -> R.drawable.r9_pair
            "R1431" -> R.drawable.r9_pair
            "R1501" -> R.drawable.r1_fc1
            "R1502" -> R.drawable.r1_fc1
            "R2_LE" -> R.drawable.m4_pair
            "R9max" -> R.drawable.a8_pair_3
            "S1833" -> R.drawable.a8_pair
            "S1835" -> R.drawable.a8_pair
            "S1836" -> R.drawable.a8_pair
            "S1916" -> R.drawable.a8_pair
            "S1968"  -> R.drawable.am08_pair
            "S2011" -> R.drawable.a8_pair
            "S2012" -> R.drawable.a8_pair
            "S2016" -> R.drawable.a8_pair
            "S2_LE" -> R.drawable.f3_pair
            "SBT-1" -> R.drawable.f6_pair
            "SBT-2" -> R.drawable.v2_pair
            "SBT-X" -> R.drawable.s4_pair
            "SENS5" -> R.drawable.f6_pair
            "T18_K" -> R.drawable.fc_pair
            "T30_K" -> R.drawable.r9_pair
            "SW-03" -> R.drawable.a8_pair
            "SW-2P" -> R.drawable.r9_pair
            "SW-2U" -> R.drawable.r9_pair
            "SW07C" -> R.drawable.sma_f2_pair
            "SW203" -> R.drawable.r3h_pair
            "SW250" -> R.drawable.f6_pair
            "TC002" -> R.drawable.a8_pair
            "TGP78" -> R.drawable.sma_f2_pair
            "TK78G" -> R.drawable.sma_f2_pair
            "V8_LE" -> R.drawable.m7_pair
            "GOALTAGE-SW03" -> R.drawable.r9_pair
            "XO-J5" -> R.drawable.r9_pair
            "XO-J6" -> R.drawable.r9_pair
            "XO-J8" -> R.drawable.v2_pair
            "XO-J9" -> R.drawable.a8_pair
            "YF120"  -> R.drawable.f12pro_pair
            "AW-S006"  -> R.drawable.a8_pair
            "PHANTOM"  -> R.drawable.a8_pair
            "AWSAM05" -> R.drawable.r9_pair
            "AWSF13B"  -> R.drawable.a8_pair
            "ProWatch-B18"  -> R.drawable.f6_pair
            "ProWatch-M18"  -> R.drawable.v2_pair
            "G5 TALK"  -> R.drawable.f6_pair
            "buzz Watch PRO" -> R.drawable.r9_pair
            "SMA-F1RT" -> R.drawable.sma_f2_pair
            "infinity" -> R.drawable.f6_pair
            "LUNAR TIGON" -> R.drawable.r9_pair
            "Zeb-Winter" -> R.drawable.v2_pair
            "Motive 6C Pro" -> R.drawable.r9_pair
            "Infinity" -> R.drawable.a8_pair_2
            "X-AGE CLICK" -> R.drawable.f6_pair_2
            "KU1 Pro" -> R.drawable.f6_pair
            "KRONOS ULTIMATE" -> R.drawable.v2_pair
            "KUBE V2"  -> R.drawable.a8_pair
            "KUMI KU1PRO" -> R.drawable.f3_pair
            "VIDVIE-SW1603" -> R.drawable.f6_pair
            "ALTSWAT1BLK" -> R.drawable.f3_pair
            "ALTSWAT2BLK" -> R.drawable.f3_pair
            "beatXP Vega X" -> R.drawable.r9_pair
            "IGNITE PRO" -> R.drawable.f6_pair
            "QOR9 TICKTALK" -> R.drawable.a8_pair
            "TX_WA10V1_" -> R.drawable.v2_pair
            "Kessaris" -> R.drawable.sma_f2_pair
            "Gizmore 934" -> R.drawable.f13b_pair
            "Gizmore 953" -> R.drawable.a8_pair
            "W68 ULTRA" -> R.drawable.a8_pair
            "NWF18PRO"  -> R.drawable.f12pro_pair
            "Rizto R10" -> R.drawable.a8_pair_3
            "Rizto R15" -> R.drawable.am08_pair
            "HK8Ultra"-> R.drawable.f13b_pair
            "Rizto_R20" -> R.drawable.r9_pair
            "Trail Force Watch"  -> R.drawable.r10_tf_pair
            "watch 10" -> R.drawable.r9_pair
            "watch 11" -> R.drawable.a8_pair
            "Michelin_LE" -> R.drawable.m7_pair
            "HOCO GA10" -> R.drawable.sma_f2_pair
            "CB-ATLAS" -> R.drawable.f6_pair
            "ARMODD Sil3GPS" -> R.drawable.b9_pair
            "Watch A1" -> R.drawable.f3_pair
            "X-AGE ARC" -> R.drawable.am08_pair
            "Skyfit- Elevate" -> R.drawable.a8_pair
            "GF03Pro" -> R.drawable.r9_pair
            "AFTWS-0521_LE" -> R.drawable.f3_pair
            "Kata Smartwatch AM10" -> R.drawable.a8_pair
            "Air5PRO" -> R.drawable.r9_pair
            "Veryfit V1 Ultra" -> R.drawable.f13b_pair
            "MTS028_LE" -> R.drawable.mts028_pair
            "G10 Professional" -> R.drawable.a8_pair
            "FM SP ULTRA" -> R.drawable.r9_pair
            "MI 10 Pro" -> R.drawable.r9_pair
            "Ultra Pro Max" -> R.drawable.a8_pair
            "UP! Smart Connect_LE" -> R.drawable.m4_pair
            "A8 Plus+"  -> R.drawable.a8_pair_3
            "A8 Ultra"  -> R.drawable.a8_pair
            "QCY Watch GT2" -> R.drawable.r9_pair
            "Wave Vivid" -> R.drawable.a8_pair
            "G7 Talk PRO"  -> R.drawable.a8_pair
            "A8 ultra"  -> R.drawable.a8_pair
            "H-WATCH" -> R.drawable.a8_pair
            "DSMART A8U" -> R.drawable.a8_pair_3
            "DSMART F3P" -> R.drawable.a8_pair
            "DSMART R16" -> R.drawable.r9_pair
            "Zewa AT3" -> R.drawable.b5c_pair
            "Zewa SW1" -> R.drawable.f6_pair
            "VIDIVE-SW1603" -> R.drawable.f6_pair
            "M5C-GPS WATCH" -> R.drawable.m7_pair
            "K900 Ultra"  -> R.drawable.f13b_pair
            "HX8 Ultra" -> R.drawable.a8_pair_3
            "GRC_LITE" -> R.drawable.a8_pair_3
            "GRC_LIVE" -> R.drawable.b9_pair
            "GRC_MAXX" -> R.drawable.v2_pair
            "S12 Ultra MAX" -> R.drawable.a8_pair_3
            "KODAK203" -> R.drawable.f13b_pair
            "KODAK204" -> R.drawable.f13b_pair
            "KODAK209"  -> R.drawable.f17_pair
            "KODAK210"  -> R.drawable.a8_pair
            "P8 Pro_LE"  -> R.drawable.f3_pair
            "GRC_WAY" -> R.drawable.f6_pair
            "GIZFT 910 PRO" -> R.drawable.f6_pair
            "FM ONE MAX"  -> R.drawable.r9_pair
            "MAREA 31" -> R.drawable.f6_pair
            "MAREA 32" -> R.drawable.f13b_pair
            "MAREA 33" -> R.drawable.a8_pair
            "MAREA 34" -> R.drawable.a8_pair
            "MAREA 39" -> R.drawable.a8_pair
            "Watch Ultra"  -> R.drawable.a8_pair
            "GT01_LE" -> R.drawable.m4_pair
            "GT04_LE" -> R.drawable.m7_pair
            "SW-WIA102 PRO" -> R.drawable.r9_pair
            "iTOUCH Sport 4"  -> R.drawable.pic_pair_confirm
            "GRC_CLASSIC"  -> R.drawable.v2_pair
            "W35 Pro MAX"  -> R.drawable.r9_pair
            "KESSARIS" -> R.drawable.f3_pair
            "P8 ULTRA" -> R.drawable.a8_pair
            "BeatXP Marv-Ace" -> R.drawable.f13b_pair
            "Sones ISW-12U" -> R.drawable.a8_pair
            "i-Watch Classic" -> R.drawable.r9_pair
            "Tai8promax" -> R.drawable.f13b_pair
            "Madvell Talon" -> R.drawable.r9_pair
            "BeatExtrem" -> R.drawable.a8_pair
            "Urban 3 pro" -> R.drawable.f6_pair
            "SOUYIE L1" -> R.drawable.a8_pair
            "WAVEFURYBT" -> R.drawable.a8_pair
            "twhite one" -> R.drawable.a8_pair_3
            "WATCH 13" -> R.drawable.a8_pair
            "Senturon" -> R.drawable.sma_f2_pair
            "Black Shark S1 Pro" -> R.drawable.r9_pair
            "HW22 Pro_LE" -> R.drawable.f3_pair
            "Faster NERV Pro" -> R.drawable.v2_pair
            "Motive 5T" -> R.drawable.a8_pair
            "Motive 7C" -> R.drawable.r9_pair
            "Motive 7E" -> R.drawable.a8_pair
            "Motive 7S" -> R.drawable.a8_pair
            "KUMI KU1S" -> R.drawable.sma_f2_pair
            "Kata AM10_Gold" -> R.drawable.a8_pair
            "ZERO PRO"  -> R.drawable.a8_pair
            "24-7 EVO"  -> R.drawable.a8_pair
            "Boult Watch RI" -> R.drawable.r9_pair
            "Boult Watch SD" -> R.drawable.a8_pair
            "beatXP Raze" -> R.drawable.f13b_pair
            "beatXP nuke" -> R.drawable.r9_pair
            "M9016_LE" -> R.drawable.f3_pair
            "HONG KONG" -> R.drawable.b5c_pair
            "Motive 5 Pro" -> R.drawable.a8_pair
            "Motive 5 pro" -> R.drawable.a8_pair
            "Motive 6 Pro" -> R.drawable.a8_pair
            "iTIME F3 pro" -> R.drawable.f6_pair
            "Motive 9 Pro" -> R.drawable.r9_pair
            "Shaaimu Evolve" -> R.drawable.a8_pair
            "RIRO W1Pro" -> R.drawable.a8_pair_3
            "myPhone Watch LS" -> R.drawable.a8_pair
            "RIRO WATCH W1 SE" -> R.drawable.a8_pair_3
            "D-Chain" -> R.drawable.sma_f2_pair
            "GT WATCH PLUS" -> R.drawable.sma_f2_pair
            "PFB Dare" -> R.drawable.f13b_pair
            "POWER G1" -> R.drawable.power_g1_pair
            "sportaland-X1" -> R.drawable.r9_pair
            "S14 Ultra MAX" -> R.drawable.a8_pair
            "HK--CSS" -> R.drawable.f6_pair
            "Kronos X1" -> R.drawable.f6_pair
            "Kronos X2" -> R.drawable.v1_pair
            "Kronos X4" -> R.drawable.f13b_pair
            "Black Shark GT3 Neo" -> R.drawable.f3_pair
            "i-Watch S2" -> R.drawable.a8_pair
            "ColorFit Hexa" -> R.drawable.a8_pair
            "Phonemax Watch1" -> R.drawable.r9_pair
            "Kufone M80" -> R.drawable.r9_pair
            "SYSKA PROXIMA SW350" -> R.drawable.a8_pair_3
            "SW-2 Ultra" -> R.drawable.r9_pair
            "i-Watch Sport" -> R.drawable.f13b_pair
            "W37 Pro MAX" -> R.drawable.r9_pair
            "JXJS-AM01" -> R.drawable.v2_pair
            "Kata AM10" -> R.drawable.fc_pair
            "NINJA PRO" -> R.drawable.a8_pair
            "LINSAY EX-10L" -> R.drawable.pic_pair_confirm_2
            "LINSAY EX-11L" -> R.drawable.pic_pair_confirm_2
            "HORIZON" -> R.drawable.a8_pair
            "SW01 Ultra" -> R.drawable.a8_pair
            "CURVE 9" -> R.drawable.a8_pair
            "LCDLC WATCH" -> R.drawable.a8_pair_3
            "FireBoltt 094" -> R.drawable.r9_pair
            "FireBoltt 179" -> R.drawable.r9_pair
            "FireBoltt 186" -> R.drawable.a8_pair
            "FireBoltt 187" -> R.drawable.a8_pair
            "FireBoltt 210" -> R.drawable.r9_pair
            "RONIN WATCH R-012" -> R.drawable.r9_pair
            "IK-WSBB9" -> R.drawable.b9_pair
            "Synjones" -> R.drawable.b5c_long_pair
            "SIA-WOOH1" -> R.drawable.r9_pair
            "A8mini" -> R.drawable.a8_pair
            "AM02CE" -> R.drawable.v2_pair
            "AM05LE" -> R.drawable.r9_pair
            "ANUDHA" -> R.drawable.a8_pair
            "AT803T" -> R.drawable.sma_f2_pair
            "AWS115" -> R.drawable.b5c_pair
            "AWSF25" -> R.drawable.a8_pair
            "KUBE Pro" -> R.drawable.f6_pair
            "SPETRA Arc" -> R.drawable.a8_pair
            "MOJU M8" -> R.drawable.r9_pair
            "AceFit" -> R.drawable.f6_pair
            "Amazon" -> R.drawable.r3h_pair
            "BSW013" -> R.drawable.r9_pair
            "BSW015"-> R.drawable.f6_pair
            "ULTIMAVOGUE_" -> R.drawable.a8_pair
            "Beat 5" -> R.drawable.f13b_pair
            "DCW-01" -> R.drawable.f12pro_pair
            "DH PRO" -> R.drawable.r9_pair
            "iTOUCH Sport 4 SE" -> R.drawable.pic_pair_confirm
            "HX 4Pro" -> R.drawable.r9_pair
            "DANX-DR10" -> R.drawable.am08_pair
            "DANX-DR20" -> R.drawable.r9_pair
            "DANX-DR30" -> R.drawable.r9_pair
            "DANX-DR40" -> R.drawable.a8_pair
            "DANX-DR50" -> R.drawable.am08_pair
            "beatXP Marv Aura" -> R.drawable.a8_pair
            "F12Pro" -> R.drawable.f12pro_pair
            "F18Pro" -> R.drawable.f12pro_pair
            "F2 Pro" -> R.drawable.f3_pair
            "SX24 Pro_LE" -> R.drawable.f3_pair
            "F24 R5" -> R.drawable.a8_pair
            "F3 Pro" -> R.drawable.f6_pair
            "F3D_LE" -> R.drawable.f3_pair
            "F6 Pro" -> R.drawable.f13b_pair
            "Edyson"  -> R.drawable.f13b_pair
            "ALTSWATCALLBK" -> R.drawable.a8_pair
            "GIZFIT 910 PRO" -> R.drawable.f6_pair
            "T88 Pro_LE" -> R.drawable.f3_pair
            "ROCK 31" -> R.drawable.r9_pair
            "MILANO OLED"  -> R.drawable.r9_pair
            "GEN 9X" -> R.drawable.r9_pair
            "R9 ultra max" -> R.drawable.a8_pair
            "GT-V2H" -> R.drawable.r9_pair
            "Hammer Luxor" -> R.drawable.r9_pair
            "Salpido SW-66" -> R.drawable.r9_pair
            "Edyson 3" -> R.drawable.f6_pair
            "NEW YORK" -> R.drawable.f6_pair
            "FitRist Icon 2E" -> R.drawable.f13b_pair
            "HK9PRO" -> R.drawable.a8_pair
            "HS2000" -> R.drawable.f6_pair
            "HS2001" -> R.drawable.f13b_pair
            "HS2002" -> R.drawable.a8_pair
            "HS4_LE" -> R.drawable.f3_pair
            "WGLORYBT" -> R.drawable.a8_pair
            "HUFit1" -> R.drawable.sma_f2_pair
            "HUFit4" -> R.drawable.f6_pair_2
            "HUFit5" -> R.drawable.f13b_pair
            "HX08-S" -> R.drawable.r9_pair
            "SEEKEN GRAVITY N" -> R.drawable.a8_pair
            "HY-J05" -> R.drawable.a8_pair
            else -> {
                // No exact match: fall back to the name's known prefix
                when (findMatchingPrefix(name ?: "")) {
                    "TX_WA3V1_", "MERCURY_", "SPACEFIT_" -> R.drawable.sma_f2_pair
                    "TX_WA9V1_" -> R.drawable.v1_pair
                    "PRIMIA_"  -> R.drawable.r9_pair
                    else -> R.drawable.pic_pair_confirm
                }
            }
        }
    }

    /**
     * Same value as UBON_SW81_MODEL; either constant compares equal to the same name.
     */
    const val SW81_MODEL = "UBON SW 81"

    /**
     * The same text as one of the prefixes getPairImageResId checks after findMatchingPrefix. That
     * fallback spells the literal, not this constant.
     */
    const val PREFIX_PRIMIA = "PRIMIA_"

    const val M5_LE_BLE_NAME = "M5_LE"

    /**
     * On prototype F6 this name counts in isLegacyListedDevice. getDeviceImageRes gives it lc201
     * on F6 and lc302 on any other prototype.
     */
    const val SMART_WATCH_MODEL = "Smart Watch"

    const val OT_R3_MODEL = "OT-R3"

    const val UP_SMART_CONNECT_LE_BLE_NAME = "UP! Smart Connect_LE"

    const val F6_PRO_MODEL = "F6 Pro"

    const val SW1603_MODEL = "VIDVIE-SW1603"

    /**
     * On T78 this name gives level 0 in prototypeLevel and backlight_time_six in
     * backlightTimeArrayRes.
     */
    const val ACEFIT_MODEL = "AceFit"

    const val F2R_MODEL = "F2R"

    const val SW250_MODEL = "SW250"

    /**
     * On M7, isClassicPrototype excludes this name. getDeviceImageRes puts it in the
     * prototype-split group.
     */
    const val V8_LE_BLE_NAME = "V8_LE"

    const val MODEL_SPECTRE_AMO = "SPECTRE AMO"

    const val MODEL_TICK_WSWD = "TICK-WSWD"

    const val ACTIVE1_MODEL = "ACTIVE 1"

    const val AMPM217_MODEL = "AMPM-217"

    /**
     * The same text as one of the prefixes in getPairImageResId's fallback, which maps that prefix
     * to sma_f2_pair. isNotExcludedPrototype compares it as a whole name.
     */
    const val PREFIX_SPACEFIT = "SPACEFIT_"

    const val B1_MODEL = "B1"

    const val GLADIATOR2_MODEL = "iTechGladiator2"

    /**
     * Appears as a literal in all four SMA-R5 name checks. getDeviceImageRes splits this name by
     * firmware flag.
     */
    const val R6_PRO_MODEL = "R6 Pro"

    const val FM_U_MODEL = "FM U"

    const val P270_MODEL = "P270"

    const val NERV_PRO_MODEL = "Faster NERV Pro"

    const val S1_MODEL = "S1"

    /**
     * getDeviceImageRes maps this name to v3 and getPairImageResId to pic_pair_confirm_2.
     */
    const val EX_11L_MODEL = "LINSAY EX-11L"

    const val GT_M5_MODEL = "GT-M5"

    const val ENFIT_PRO_MODEL = "ENFIT PRO"

    /**
     * One exact firmware flag; case and spacing must match.
     */
    fun isJlB10W2417(): Boolean {
        return BleCache.mFirmwareFlag == "JL_B10_W2417"
    }

    /**
     * One firmware flag returns false before the support flag is read, so that watch reports no
     * support even when the flag is 1. The same firmware flag picks am05_13 for one name in
     * getDeviceImageRes.
     */
    fun isSupportAlipay(): Boolean {
        if (BleCache.mFirmwareFlag == "AM07_HK89<>HK85") {
            return false
        }
        return BleCache.mSupportAlipay == 1
    }

    /**
     * Vetoes are checked in order, and the first one that applies ends the call. Prototype AM22, a
     * name equal to M3_MODEL, or one of three firmware flags gives false. Only a watch that passes
     * all three reaches hasValidClassicAddress, whose answer is returned. For example, flag
     * AC05W_RC10 returns false without the address being checked.
     */
    fun canConnectClassicBluetooth(): Boolean {
        if (BleCache.mPrototype == "AM22") {
            return false
        }
        if (checkM3Device()) {
            return false
        }
        // listOf builds a new three-element list on each call, and contains compares exactly.
        if (listOf("F24_ION_F5", "AC05W_RC10", "F24_ION_IOPLEE_SW_F5").contains(BleCache.mFirmwareFlag)) {
            return false
        }
        return hasValidClassicAddress()
    }

    fun isSupportGestureWake2(): Boolean {
        return BleCache.mSupportGestureWake2 == 1
    }

    // Feature ids that are always on, depend on file support, or depend on the platform.
    fun isFeatureEnabled(
        featureLabel: Int,
        fileSupport: Boolean,
    ): Boolean {
        // Unknown ids return false. Fixed ids return true or false whatever the watch; 21 depends
        // on isSpecialPlatform2(), and six ids follow fileSupport. For example, 28 gives true with
        // fileSupport true and false with fileSupport false, 14 gives false, 7 gives true, and 500
        // gives false.
        return when (featureLabel) {
            // Many of these numbers also appear in isSupportedWatchFaceType, which keeps its own
            // separate list, so editing one leaves the other as it was.
            7, 8, 9, 10, 12, 13, 16, 17, 18, 19, 20, 22, 23, 33, 37, 40, 49, 50, 51, 53, 61, 63, 65, 66,
            86, 88, 89, 91, 92, 96, 97, 98, 100, 101, 102, 103, 133, 134, 136, 147, 148, 223,
            -> true

            14, 15, 24, 32, 36 -> false
            // Inverted: id 21 is on only when isSpecialPlatform2() is false.
            21 -> !isSpecialPlatform2()
            // These ids follow the caller's fileSupport argument. 28, 29, 81 and 109 are also in
            // isSupportedWatchFaceType's set.
            28, 29, 30, 68, 81, 109 -> fileSupport
            else -> false
        }
    }

    /**
     * Always false; reads nothing.
     */
    fun isUnsupported(): Boolean {
        return false
    }

    /**
     * The name and firmware flag must both match. A different name returns false before the flag
     * is read.
     */
    fun isKu7Meta():Boolean{
        if(BleCache.mBleName == "KUMI KU7 Meta"){
            return BleCache.mFirmwareFlag == "KUMI_KU7_META"
        }
        return false
    }

    /**
     * Two flags count. getAiServiceName2 sends them to different branches: one yields a service
     * key and the other a display string.
     */
    fun isWsqFirmware(): Boolean {
        val firmwareFlag = BleCache.mFirmwareFlag
        return firmwareFlag == "F34_WSQ_GT" || firmwareFlag == "WSQ_GR_1"
    }

    /**
     * Three prototypes are false outright; every other prototype returns the opposite of
     * isFw37OrS2Le().
     */
    fun isSupportedByPrototype(): Boolean {
        when (BleCache.mPrototype) {
            "S2", "F2K", "NY58" -> return false
        }
        return !isFw37OrS2Le()
    }

    /**
     * Reads BleCache directly, whereas supportsSdCardInfo asks DeviceStatus, so the two come from
     * separate sources.
     */
    fun isSupportSDCardInfo(): Boolean {
        return BleCache.mSupportSDCardInfo == 1
    }

    fun isSupportAudioBooks(): Boolean {
        return BleCache.mSupportAudioBooks == 1
    }

    fun isSupportTouchSet(): Boolean {
        return BleCache.mSupportTouchSet == 1
    }

    fun isSupportReadPackageStatus(): Boolean {
        return BleCache.mSupportReadPackageStatus == 1
    }

    fun isSupportQuran(): Boolean {
        return BleCache.mSupportQuran == 1
    }

    /**
     * Reads BleCache directly, while supportsAppSport forwards to DeviceStatus.
     */
    fun isSupportAppSport(): Boolean {
        return BleCache.mSupportAppSport == 1
    }

    /** A watch the app knows: bound, with the identity it reported. */

    fun isSupportedDevice(info: BleDeviceInfo? = null): Boolean {
        // An explicit info argument wins; with none, the cached mDeviceInfo is used. If both are
        // null, the elvis chain returns false before any field is read.
        val deviceInfo = info ?: BleCache.mDeviceInfo ?: return false
        // Both the name and the platform must be non-empty, so a named device with an empty
        // platform gives false. Strings of spaces count as non-empty.
        return deviceInfo.mBleName.isNotEmpty() && deviceInfo.mPlatform.isNotEmpty()
    }

    fun isPowerSaveModeOn(): Boolean = DeviceStatus.isPowerSaveMode()

    fun getConnectionHelpResId(): Int = DeviceStatus.getConnectionHelpResId()

    /** The known model name that [name] starts with (the longest one), or "". */
    fun findMatchingPrefix(name: String): String = DeviceStatus.matchKnownPrefix(name)

    /** The model names the app lists as its own watches. */
    fun getLegacyDeviceNames(): Collection<String> = getSortedDeviceNames()

    @get:JvmName("legacyDeviceNamesValue")
    val legacyDeviceNames: Collection<String>
        get() = getLegacyDeviceNames()

    /**
     * Each read builds the recommended list again; no copy is kept.
     */
    val supportedNames: Collection<String>
        get() = getRecommendedDeviceNames()

    /** The watches the server lists, as last fetched. */
    val onlineDevices: MutableList<com.telnevio.smartv3.model.DeviceOnlineInfo>
        get() = DeviceStatus.onlineDeviceList.toMutableList()

    /** A watch that binds without the confirmation dialog. */
    fun isAutoBindDevice(bleName: String?): Boolean = bleName != null && onlineDevices.any { it.bleName == bleName && it.supportAutoBinding == 1 }

    /**
     * The raw size field; supportsMyCardCode turns it into a Boolean with > 0.
     */
    val myCardCodeSize: Int
        get() = BleCache.mSupportMyCardCodeSize

    fun getReceiptCodeSize(): Int = BleCache.mSupportReceiptCodeSize

    /**
     * Returns the stored contact capacity as given, with no clamping, so a 0 or negative value
     * passes straight through.
     */
    fun getMaxContactSize(): Int = BleCache.mSupportContactSize

    /**
     * Same field and test as supportsFallSet.
     */
    fun supportsFallDetection(): Boolean = BleCache.mSupportFallSet == 1

    fun supportsSyncAgpsInBackground(): Boolean = BleCache.mSupportSyncAGPSInBackground == 1

    fun supportsWhatsApp(): Boolean = BleCache.mSupportWhatsApp == 1

    /**
     * Asks DeviceStatus, unlike isSupportSDCardInfo, which reads BleCache directly.
     */
    fun supportsSdCardInfo(): Boolean = DeviceStatus.supportsSdCardInfo()

    /**
     * Asks DeviceStatus, unlike isSupportAppSport, which reads BleCache directly.
     */
    fun supportsAppSport(): Boolean = DeviceStatus.supportsAppSport()

    /** Pictures for the watch may be sent as PNG (otherwise as BMP). */
    fun supportsPngConversion(): Boolean = isSmartWatchOrSiFliPlatform()

    /**
     * Property form of a support flag; true only for the value 1.
     */
    val isOtaFileSupported: Boolean
        get() = BleCache.mSupportOTAFile == 1

    /**
     * endsWith is case-sensitive and matches any flag ending in RC10, such as AC05W_RC10, which
     * canConnectClassicBluetooth also rejects. An empty flag gives false.
     */
    fun isRc10Firmware(): Boolean = BleCache.mFirmwareFlag.endsWith("RC10")

    /**
     * Exact name comparison; different case or extra spaces give false.
     */
    fun isMaston3(): Boolean = BleCache.mBleName == "Maston 3"

    /**
     * Compares with GT04_LE; isNotGt04Le negates this result.
     */
    fun isGt04Le(): Boolean = BleCache.mBleName == GT04_LE

    /**
     * True when the watch-face-2 flag equals 1. retryCount uses it to choose 15 over 5 for names
     * it does not list.
     */
    fun isAdvancedDevice(): Boolean = BleCache.mSupportWatchface2 == 1

    /**
     * Uses M3_MODEL; canConnectClassicBluetooth rejects a watch for which this is true.
     */
    fun checkM3Device(): Boolean = BleCache.mBleName == M3_MODEL

    /**
     * Returns a new mutable ArrayList copied from the sorted names; lazyLegacyModels keeps the
     * first one built.
     */
    fun buildLegacyModels(): ArrayList<String> = ArrayList(getSortedDeviceNames())

    /**
     * startsWith is case-sensitive on both fields. An empty prototype or flag does not start with
     * the non-empty literal, so empty fields give false. isSupported returns this result.
     */
    fun isHykyDevice(): Boolean = BleCache.mPrototype.startsWith("HYKY") || BleCache.mFirmwareFlag.startsWith("HYKY")

    /**
     * Forwards through isSupportedPrototype3 to DeviceStatus.
     */
    fun isPrototypeSupported3(): Boolean = isSupportedPrototype3()

    /**
     * One exact platform value; the prototype is not read.
     */
    fun isDisabledByDefault(): Boolean = BleCache.mPlatform == "Realtek"

    /**
     * True when any character of the flag is a digit as Char.isDigit sees it, which includes
     * non-ASCII digits. An empty flag has no characters and gives false; S2_V2 gives true.
     */
    fun supportsNumericFlag(): Boolean = BleCache.mFirmwareFlag.any { it.isDigit() }

    /** The text shown for a watch face whose name the server did not send. */
    fun fallbackStringRes(): Int = R.string.dial

    /**
     * Passes the workout number to DeviceStatus unchanged.
     */
    fun getWorkoutName(no: Int): String = DeviceStatus.getWorkoutName(no)

    fun isB10OrB11(): Boolean = DeviceStatus.isB10OrB11()

    /** The object itself, for callers written against an instance. */
    val instance: DeviceCapabilities
        get() = this

    /**
     * Calls a function on DeviceStatus, while isAlwaysSupported below reads a property, a
     * different member.
     */
    fun alwaysSupported(): Boolean = DeviceStatus.alwaysSupported()

    fun isAlwaysSupported(): Boolean = DeviceStatus.isAlwaysSupported

    fun isNotAceFit(): Boolean = DeviceStatus.isNotAceFit

    val isF9Supported: Boolean
        get() = DeviceStatus.isF9Supported

    fun isGoodixPlatformMatch(enabled: Int): Boolean = DeviceStatus.isGoodixPlatformMatch(enabled)

    val platformType: Int
        get() = DeviceStatus.platformType

    /**
     * Forwarded on each call; isSmartWatchOrSiFliPlatform asks it first.
     */
    fun isSupport2DAcceleration(): Boolean = DeviceStatus.isSupport2DAcceleration()

    /** The watch shows QR codes the app sends. */
    fun isQrcodeSupported(): Boolean = BleCache.mSupportQrcode == 1

    /** The Hyky fitness site takes this watch's data (a Hyky watch). */
    fun isSupported(): Boolean = isHykyDevice()

    fun isKumiFirmware(): Boolean = DeviceStatus.isKumiFirmware

    /**
     * The same JVM clash as for isConnectionReady: the property getter would compile to
     * isFw37OrS2Le(), the name of the function below.
     */
    @get:JvmName("isFw37OrS2LeValue")
    val isFw37OrS2Le: Boolean
        get() = DeviceStatus.isFw37OrS2Le

    /**
     * Reads the same DeviceStatus property; isSupportedByPrototype negates it.
     */
    fun isFw37OrS2Le(): Boolean = DeviceStatus.isFw37OrS2Le

    /**
     * Inside the object, isConnectionReady without parentheses names the property, so this returns
     * the property's value and does not call itself.
     */
    fun isConnectionReady(): Boolean = isConnectionReady

    /** Where the sync stands: the index of the watch whose records are read, -1 while no watch is known. */
    private object DeviceSyncState {
        /**
         * Returns only 0 or -1: 0 whenever BleCache holds device info and -1 when it is null. The
         * >= 0 test in isConnectionReady is therefore a null check.
         */
        fun currentIndex(): Int = if (BleCache.mDeviceInfo != null) 0 else -1
    }

    /** The user's settings store (the OpenAI key is kept there). */
    private object AppSettings {
        /**
         * Returns the user store from SpStore on each call; nothing is kept here.
         */
        fun getStore(): SPUtils = SpStore.getUserSp()
    }

    /** A server flag (number or text) is on when it is 1. */
    private object FlagUtils {
        /**
         * Compares the text form with "1". Int 1 and String "1" pass, while 1.0 (whose text is
         * "1.0"), " 1", true and null all fail.
         */
        fun isEnabled(value: Any?): Boolean = value?.toString() == "1"
    }

    /**
     * The same rule as FlagUtils.isEnabled, written as a private extension so a field can be
     * tested as field.isFlagSet().
     */
    private fun Any?.isFlagSet(): Boolean = this?.toString() == "1"

    /** A band rather than a watch (the B10 and B11 bands). */
    fun isBracelet(): Boolean = DeviceStatus.isB10OrB11()

    fun hasValidClassicAddress() = DeviceStatus.hasValidClassicAddress

    fun isBc01Prototype() = DeviceStatus.isBc01Prototype()

    /**
     * Forwarded on each call; hasSpecialFeatures and enableDuration both depend on it.
     */
    fun isRn01() = DeviceStatus.isRn01()

    /**
     * isContactSyncSupported falls back to this when there is no server configuration.
     */
    fun isSpecialBleModel() = DeviceStatus.isSpecialBleModel()

    /**
     * isFeatureEnabled uses its negation for feature 21.
     */
    fun isSpecialPlatform2() = DeviceStatus.isSpecialPlatform2()

    /**
     * isLegacyWatch asks this before isNotExcludedPrototype.
     */
    fun isSupportedPrototype() = DeviceStatus.isSupportedPrototype()

    /**
     * The fallback for supportsGirlCare when the server configuration is missing.
     */
    fun isSupportedPrototype3() = DeviceStatus.isSupportedPrototype3()

    /**
     * The fallback for hasAlarmSupport when the server configuration is missing.
     */
    fun isSupportedPrototype4() = DeviceStatus.isSupportedPrototype4()

    /**
     * isStandardLe requires this to be true.
     */
    fun supportsVoice() = DeviceStatus.supportsVoice()

    // The server's configuration (model.DeviceConfigInfo, model.AppConfigInfo), read by DeviceStatus.

    fun getDeviceConfigInfo() = DeviceStatus.getDeviceConfigInfo()

    /**
     * Forwarded on each call; isSingleMember, aiPrompt and getSupportCreateVersion read fields
     * from its result.
     */
    fun getAppConfigInfo() = DeviceStatus.getAppConfigInfo()

    /**
     * Safe calls turn a missing config or a missing supMember into null, and null == true is
     * false. Only the exact string 0 gives true.
     */
    val isSingleMember: Boolean
        get() = getAppConfigInfo()?.supMember?.equals("0") == true

    /**
     * An empty string when the config or its prompt is missing.
     */
    val aiPrompt: String
        get() = getAppConfigInfo()?.aiPrompt ?: ""

    /**
     * When a server configuration exists, its flag decides even if the prototype would allow the
     * feature; the prototype rule applies only when the config is null. For example, a config
     * whose flag is 0 gives false, while no config and isSupportedPrototype3() true gives true.
     */
    fun supportsGirlCare(): Boolean {
        val info = getDeviceConfigInfo()
        return if (info != null) {
            FlagUtils.isEnabled(info.supportGirlCare)
        } else {
            isSupportedPrototype3()
        }
    }

    /**
     * let runs only for a non-null config and returns from the function inside it, so
     * isSupportedPrototype4() is reached only when there is no config.
     */
    fun hasAlarmSupport(): Boolean {
        getDeviceConfigInfo()?.let {
            return BooleanIntConverter.toBoolean(it.alarmWithTag)
        }
        return isSupportedPrototype4()
    }

    /**
     * Returns "0" both when the config is missing and when supCreate is null; a present value is
     * returned as given.
     */
    fun getSupportCreateVersion(): String {
        getAppConfigInfo()?.let {
            return it.supCreate ?: "0"
        }
        return "0"
    }

    /**
     * With a config, its contact-sync flag alone decides through isFlagSet. isSpecialBleModel is
     * consulted only when there is no config.
     */
    fun isContactSyncSupported(): Boolean {
        getDeviceConfigInfo()?.let {
            return it.supportSyncContact.isFlagSet()
        }
        if (isSpecialBleModel()) {
            return true
        }
        return false
    }

    /**
     * Any null along config, macConfig or aiModelService makes the comparison false. Only the
     * exact first key that getAiServiceTitle recognizes gives true.
     */
    fun hasOpenAiService() = getDeviceConfigInfo()?.macConfig?.aiModelService == "openAIService"

    /**
     * If the watch is not ready, or the config's ad flag equals 1, the answer comes from
     * isAdTestModeEnabled; otherwise ads are shown. The readiness check runs first, so the config
     * is read only for a ready watch. For example, a ready watch with flag 0 or with no config
     * gives true.
     */
    fun shouldShowAds(): Boolean {
        return if (!isConnectionReady() || getDeviceConfigInfo()?.customConfig?.supOtherAds == "1") isAdTestModeEnabled() else true
    }

    /**
     * Exact match on the fourth key that getAiServiceTitle recognizes.
     */
    fun isSparkAiService(): Boolean {
        return getAiModelService() == "sparkAIService"
    }

    fun getAiModelService() = DeviceStatus.getAiModelService()

    fun isAdTestModeEnabled() = DeviceStatus.isAdTestModeEnabled()

    fun isLegacyLeDevice() = DeviceStatus.isLegacyLeDevice()

    /**
     * Needs no AI service and voice support. supportsVoice is not called when isAiServiceSupported
     * is true.
     */
    fun isStandardLe(): Boolean = !isAiServiceSupported() && supportsVoice()

    fun isAiServiceSupported() = DeviceStatus.isAiServiceSupported()
}
