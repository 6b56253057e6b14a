package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.R
import com.valrevia.smable3.entity.BleDeviceInfo

// Maps a device's Bluetooth name, and in some cases its prototype, firmware flag or platform,
// to the image resource shown for it.
class DeviceCapabilities {

    /**
     * The value is the same text as the "KUMI K17" key in getDeviceImageRes, which gives r8. That
     * branch is written as its own literal, so changing one string does not change the other. If
     * they diverge, a device reporting this name would get the sma_q3 fallback instead of r8.
     */
    companion object {

        // 設備藍牙名稱
        const val KUMI_K17_NAME = "KUMI K17"
    }

    /**
     * 获取设备图片资源
     */
    fun getDeviceImageRes(deviceInfo: BleDeviceInfo): Int {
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
                // All eight names in this group share one prototype lookup: "M6C" gives m6, "M4C"
                // gives m4, and anything else, including an empty or null prototype, gives m7. The
                // prototype strings differ from the ones checked for "MS-GPSWATCH_LE" and
                // "SW37_LE", which test "M4S". For example, an "M-GPS WATCH" reporting prototype
                // "M4S" gets m7 here, while "SW37_LE" with the same prototype gets m4.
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
                // "Y1" is the only name here checked on two nested fields. The prototype is tested
                // first, and the firmware flag is read only when the prototype is exactly "F13B".
                // A prototype of "F6" with flag "A8_Ultra_Y1" therefore still gives y1, not
                // f13b_38.
                if (deviceInfo.mPrototype == "F13B") {
                    // Within the F13B prototype the flag must equal "A8_Ultra_Y1" exactly to get
                    // f13b_38. Any other flag, including a null one, gives f13b_39. So a Y1 ends
                    // up with one of three images depending on its prototype and flag.
                    if (deviceInfo.mFirmwareFlag == "A8_Ultra_Y1") R.drawable.f13b_38 else R.drawable.f13b_39
                } else {
                    // Every Y1 whose prototype is not "F13B" lands here whatever its firmware
                    // flag. y1 is also the image for the "Y2" and "MC11" names, so editing this
                    // drawable affects those too.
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
                // For "F10" the image named f10 is chosen only when the prototype is "V61". The
                // "F6" prototype gives v61_20, and every other prototype, null included, gives
                // s03. The drawable names here do not follow the prototype names, so each case has
                // to be checked against the mapping rather than inferred.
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
                // This applies only to the exact name "Redlemon BT". "Redlemon BT_LE" is a
                // separate key that always gives r2 and never reaches this prototype check.
                // "SMA-F2" and "SMA-F2R" both map to sma_f2, while the plain "F2R" prototype has
                // its own f2r image. Any other prototype falls back to sma_r5, so a new prototype
                // under this name needs its own entry to avoid that image.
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
}
