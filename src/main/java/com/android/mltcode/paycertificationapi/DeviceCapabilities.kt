package com.android.mltcode.paycertificationapi

// Constant strings that name device models and Bluetooth names, plus a few integer codes.
class DeviceCapabilities {

    /**
     * Every member is a compile-time const, so its value is copied into each place that uses it;
     * changing a value only takes effect where the calling code is recompiled.
     */
    companion object {
        const val OLIKE_OW_W2 = "OLIKE OW-W2"
        const val OT_R4 = "OT-R4"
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
         * The name ends in "2", but the value is "A7"; the same goes for r162 ("R16"), v82 ("V8")
         * and haylouWatchR82 ("HAYLOU Watch R8").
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
        /**
         * "FXS 2" is a prefix of FXS_2S, so startsWith("FXS 2") is also true for "FXS 2s"; a
         * prefix test on this value has to run after the longer one, or "FXS 2s" is taken as "FXS
         * 2".
         */
        const val FXS_2 = "FXS 2"
        const val watch4 = "WATCH4"
        /**
         * At two characters this is one of the shortest values here, so a contains or startsWith
         * test on it matches many longer names; "Go" is case-sensitive unless ignoreCase is set.
         */
        const val go = "Go"
        const val alps3 = "ALPS 3"
        const val yh12 = "YH12"
        const val ims754 = "IMS-754"
        const val KRONOS_SPORT = "KRONOS SPORT"
        const val F11 = "F11"
        const val m3 = "M3"
        const val F18_PRO = "F18Pro"
        const val RIZTO_R11 = "RIZTO R11"
        const val skyfitElevate = "Skyfit- Elevate"
        const val motive5Pro = "Motive 5 Pro"
        const val jrFt6 = "JR-FT6"
        const val ST_R11 = "ST R11"
        const val awsf25 = "AWSF25"
        const val AM02S = "AM02S"
        const val HK27 = "HK27"
        const val HUFIT6 = "HUFit6"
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
        const val GRC_WAY = "GRC_WAY"
        const val blackSharkS1Pro = "Black Shark S1 Pro"
        const val kufoneM80 = "Kufone M80"
        const val watch3Pro = "Watch3 Pro"
        const val s14UltraMax = "S14 Ultra MAX"
        const val SB_305 = "SB-305"
        const val G26 = "G26"
        const val ABYX_FIT_8 = "Abyx-Fit-8"
        const val F1R = "F1R"
        /**
         * An Int, not a String, so it can never be equal to any of the name constants here; the
         * same goes for code2, code5, code1 and code581015.
         */
        const val code5101520 = 5101520
        const val MODEL_PT1 = "PT1"
        const val kw18 = "KW18"
        const val MODEL_FM_SP_U = "FM SP U"
        const val HK4 = "HK4"
        const val MODEL_SPINTSO_S2_PRO = "Spintso S2 Pro"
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
        /**
         * Ends with "_": equals matches only a name that ends with the underscore too, and
         * startsWith matches any name that goes on after it. The same holds for lunarcomet and
         * lunarvelocity.
         */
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
        /**
         * "A8" is a prefix of "A8 plus", "A8 Plus F5", "A8 ultra" and "A8 Ultra".
         */
        const val a8 = "A8"
        const val bleNameS2Le = "S2_LE"
        const val MODEL_OT_RL = "OT-RL"
        const val yh08 = "YH08"
        const val ampm218 = "AMPM-218"
        const val bleNameDw01 = "DW01"
        const val code5 = 5
        const val romance = "Romance"
        /**
         * Lower case and not shaped like a model name, unlike the values around it; the same goes
         * for temperature and blood_glucose2.
         */
        const val pressure = "pressure"
        const val r1502 = "R1502"
        const val URBAN3_PRO_MODEL = "Urban3 pro"
        const val am10b = "AM10B"
        const val bleNameHxH08 = "HX-H08"
        const val bkAiNote = "BK_AI_Note"
        const val fireboltt186 = "FireBoltt 186"
        const val v61Dr = "V61_DR"
        const val vidvie1620 = "VIDVIE-1620"
        const val fut88 = "FUT88"
        /**
         * "R7" is a prefix of "R7J", and "R3" is likewise a prefix of "R3 Pro".
         */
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
        /**
         * "Motive 7" is a prefix of "Motive 7S" and "Motive 7C".
         */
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
        /**
         * "R1" is a prefix of "R1 MAX", "R1 pro", "R13", "R1301", "R1502" and "R1521", so a prefix
         * test on it also matches all of those.
         */
        const val r1 = "R1"
        const val smartrPhy = "SmartR_Phy"
        const val ms01 = "MS01"
        const val amoledActionVoice = "Amoled Action Voice"
        const val bleNameR7j = "R7J"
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
         * Differs from MODEL_UP_S_SLIM only by the missing space after "S.", so each matches a
         * different spelling.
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
        const val GT04_LE = "GT04_LE"
        const val jx621 = "JX621"
        const val g9Signature = "G9 Signature"
        /**
         * Equal to GT_WATCH_PLUS; both hold "GT WATCH PLUS".
         */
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
        const val P8_ULTRA = "P8 ULTRA"
        const val tempo4r = "Tempo 4R"

        const val M6 = "M6"
        const val ACTIVE_LE = "Active_LE"
        const val r18j = "R18J"
        const val hx09 = "HX09"
        const val SW37_LE = "SW37_LE"
        const val sd2 = "SD-2"
        const val s1Pro = "S1 Pro"
        const val a8UltraLower = "A8 ultra"
        const val F7_NAME = "F7"
        /**
         * Differs from a8UltraLower only in the case of "U"; a case-sensitive equals treats them
         * as two names, and equals with ignoreCase = true treats them as one.
         */
        const val a8Ultra = "A8 Ultra"
        const val rc09 = "RC09"
        const val fitShotEaseModel = "FitShot Ease"
        const val MODEL_SX24_PRO_LE = "SX24 Pro_LE"
        const val HS4_LE_NAME = "HS4_LE"
        const val kw16 = "KW16"
        const val classic6 = "CLASSIC 6"
        /**
         * Differs from URBAN3_PRO_MODEL by the space between "Urban" and "3", so no
         * case-insensitive comparison merges the two.
         */
        const val urban3ProAlt = "Urban 3 pro"
        const val air10 = "Air10"
        const val watch10 = "watch 10"
        const val beatXpVegaX = "beatXP Vega X"
        const val lunarvelocity = "LUNARVELOCITY_"
        const val aerosmartFPro = "Aerosmart F Pro"
        const val hx03 = "HX03"
        const val ys01pro = "YS01PRO"
        /**
         * All upper case, while bleNameKessaris is "Kessaris"; they match the same name only when
         * case is ignored.
         */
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
        /**
         * Differs from motive5Pro only in the case of "p"; the two match the same name only when
         * case is ignored.
         */
        const val motive5ProLower = "Motive 5 pro"
        const val riroWatchW3 = "RIRO WATCH W3"
        const val BSW013_MODEL = "BSW013"
        const val PARIGI_BLE_NAME = "PARIGI"
        const val sk4Max = "SK4Max"
        /**
         * Holds "R7", the same value as r7, so the two constants cannot tell devices apart.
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
        /**
         * Contains "_" followed by a space, so it matches only a name spelled with exactly that
         * sequence.
         */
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

    }
}
