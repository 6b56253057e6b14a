@file:Suppress("SpellCheckingInspection")

package com.android.mltcode.paycertificationapi

class DeviceCapabilities {
    companion object {
        /**
         * Unlike the other constants, this one is referenced inside getSortedDeviceNames().
         * Changing its value therefore also changes the sorted list, including where the name
         * lands in it.
         */
        const val POWER_G1_MODEL = "POWER G1"

        /**
         * The list spells this name as a literal and also holds a separate "UP! S.Slim" without
         * the space after the dot. Changing this constant leaves the list untouched, so the two
         * can drift apart.
         */
        const val MODEL_UP_S_SLIM = "UP! S. Slim"
        /**
         * "PT1" is written as a literal in getSortedDeviceNames(), not through this constant, so a
         * change here does not reach that list.
         */
        const val MODEL_PT1 = "PT1"
        /**
         * The list holds "M3" as a literal twice rather than referring to this constant, so a
         * change here does not reach that list.
         */
        const val M3_MODEL = "M3"

        /**
         * Note: this list has been sorted by string comparison
         */
        @JvmStatic
        fun getSortedDeviceNames(): Collection<String> {
            // The literal order below does not matter, because sorted() at the end puts the result
            // in natural String order. That order compares UTF-16 code units and is
            // case-sensitive: digits sort before upper case, and upper case before lower case. So
            // "86" comes before "AM01", which comes before "aigo v6" ('8' is 0x38, 'A' is 0x41,
            // 'a' is 0x61). The sort is stable and drops nothing, so a name written twice, such as
            // "GT WATCH PLUS" or "alt GOAT_ Phone", appears twice, side by side, in the result.
            // Names that differ only in case or spacing are separate entries, such as "A8 Plus"
            // and "A8 plus", or "UP! S.Slim" and "UP! S. Slim". An equality lookup therefore finds
            // only the exact spelling. Each call builds and sorts the whole list again, and the
            // Collection return type exposes no mutators.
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

        @JvmStatic
        fun getRecommendedDeviceNames(): ArrayList<String> {
            // These entries keep their written order, since nothing sorts them. Every name here
            // also appears in getSortedDeviceNames(), so this list is a subset of that one; adding
            // a name here without adding it there breaks that rule. Each call returns a new
            // ArrayList, so a caller that adds or removes entries changes only its own copy.
            return arrayListOf(
                "SMA-Q3", "Q3", "AFWG0720", "F1N", "FW47", "H56", "HW33", "TK78G", "X29", "SD-2", "86",
                "ECK0-TECH", "MC11", "G16", "TGP78"
            )
        }
    }
}
