package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getResString
import com.valrevia.smable3.component.BaseBleCache
import com.valrevia.smable3.component.BleCache

class DeviceCapabilities {

    companion object {
        /**
         * Several of these values also appear as literals in the lists below, for example "YH04",
         * "MC11" and "F7". Changing a constant here does not change those entries.
         */
        const val KUMI_KU1_NAME = "KUMI KU1"
        const val HK8_ULTRA_NAME = "HK8Ultra"
        const val MGpsWatchModel = "M-GPS WATCH"
        const val MC11_NAME = "MC11"
        const val MONSTER_ET1_NAME = "Monster ET1"
        const val BLE_NAME_OT_F2 = "OT-F2"
        const val PROWATCH_M18_NAME = "ProWatch-M18"
        const val TX_WA3V1_NAME = "TX_WA3V1_"
        const val SMA_F2_NAME = "SMA-F2"
        const val SEEKEN_GRAVITY_NAME = "Seeken Gravity"
        const val R11S_NAME = "R11S"
        const val SBT_1_NAME = "SBT-1"
        const val YH04_NAME = "YH04"

        const val M4LeModel = "M4_LE"
        const val MODEL_TYME_JEWL = "TYME JEWL"
        const val BLE_NAME_HW22_PRO_LE = "HW22 Pro_LE"
        const val L8_LE_NAME = "L8_LE"
        const val QUO_PLUS_NAME = "QUO Plus"
        const val KUMI_K17_NAME = "KUMI K17"
        const val bleNameS2Le = "S2_LE"
        const val MODEL_TCRD_TBW1 = "TCRD_TBW1"
        const val MODEL_UP_S_SLIM_ALT = "UP! S.Slim"
        const val bleNameFw37 = "FW37"
        const val F7_NAME = "F7"
        const val HS4_LE_NAME = "HS4_LE"
        const val M9015_NAME = "M9015"
        const val GT03_NAME = "GT03"
        const val MODEL_M_WATCH_C = "M-Watch C"

        const val MODEL_S82_LE = "S82_LE"

        @JvmStatic
        fun getKnownDeviceNames(): ArrayList<String> {
            // A new mutable list is built on every call, so a caller that adds or removes entries
            // does not affect later calls. Close spellings such as "GT-03" and "GT03", or "Edyson
            // 3" and "Edyson3", are kept as separate entries.
            val names: ArrayList<String> = arrayListOf(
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
            return names
        }

        @JvmStatic
        val secondaryDeviceNames: ArrayList<String>
            get() {
                val names: ArrayList<String> = arrayListOf(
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
                return names
            }

        @JvmStatic
        val otherDeviceNames: ArrayList<String>
            get() {
                // None of these eight names appear in getKnownDeviceNames. Each access returns a
                // new list.
                val names: ArrayList<String> = arrayListOf(
                    "R3H",
                    "R3",
                    "HiMate",
                    "PT2",
                    "OT-R3",
                    "Amazon",
                    "PARIGI",
                    "SW203",
                )
                return names
            }
    }

    fun isFeatureDisabled(): Boolean {
        // This is constant false, and no device or cache state is consulted.
        return false
    }

    val minimumLevel: Int
        get() {
            // This is always 1, independent of the connected device.
            return 1
        }

    // 按原型和蓝牙名返回 0 或 5
    val prototypeLevel: Int
        get() {
            val cache: BaseBleCache = BleCache
            // Matches mPrototype exactly and case-sensitively, and any prototype not listed gets
            // 5. Within a prototype the BLE name can override the default. For example, prototype
            // "SMA-R5" with name "R6" gives 0, while "SMA-R5" with name "R5" gives 5.
            val level = when (cache.mPrototype) {
                "REALTEK_GTM5", "JX621D" -> 0

                "SMA-R5" -> {
                    // Only these names drop to 0 under "SMA-R5". The comparison is exact, so a
                    // name with different case or an added suffix still gets 5.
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
                    if (cache.mBleName != "F3B" && cache.mBleName != "Watch A1") {
                        5
                    } else {
                        0
                    }
                }

                "A8_Ultra_Pro", "A7", "A8" -> 0

                "F3" -> {
                    // Every excluded name here ends in "_LE". A name without the suffix, such as
                    // "M9016 Pro", stays at 5 under "F3".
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
                    if (cache.mBleName == "eDiary Watch 1") {
                        0
                    } else { 5 }
                }

                "M3", "M4", "M6", "M7", "R2" -> 0

                "R9" -> {
                    if (cache.mBleName == MONSTER_ET1_NAME) {
                        0
                    } else {
                        5
                    }
                }

                "S4", "F17", "FC1", "FC2", "FT5", "GB1", "K18", "K30", "M4C", "M4S", "M5C", "M6C", "M7C" -> 0

                "M7S" -> {
                    // "MS-GPSWATCH_LE" is not the same string as MGpsWatchModel ("M-GPS WATCH"),
                    // so a device named by that constant gets 5 here.
                    if (cache.mBleName == "MS-GPSWATCH_LE") {
                        0
                    } else { 5 }
                }

                "R16", "R9J" -> 0

                "T78" -> {
                    // "F7" here is a BLE name under prototype "T78". It is separate from the "F7"
                    // prototype branch above.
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
                    // This check is inverted against most branches: under "AM08" only this one
                    // name gets 5, and every other name gets 0.
                    5
                } else { 0 }

                "AM11", "AM22", "AW37", "F13B", "HW01" -> 0

                "AM01J" -> {
                    // This is also inverted: under "AM01J" only PROWATCH_M18_NAME gets 5, and
                    // every other name gets 0.
                    if (cache.mBleName == PROWATCH_M18_NAME
                    ) {
                        5
                    } else { 0
                    }
                }

                "AM02J" -> 0

                "SMA-F1RT" -> {
                    if (cache.mBleName == "D-Chain") { 0 } else { 5 }
                }

                "SMA-GTM5", "SMA-ND08" -> 0

                "SMA-SW01" -> {
                    if (cache.mBleName == "OPTIMA") { 0 } else { 5 }
                }

                "SMA-B5CRT", "Match_S1", "A9mini", "F12Pro" -> 0

                else -> 5
            }

            // The result is always 0 or 5. Nothing in this getter yields minimumLevel's value of
            // 1.
            return level
        }

    val fallbackLevel: Int
        get() {
            // The prototype is read but does not affect the result. This always returns 5, the
            // same value prototypeLevel gives an unlisted prototype.
            BleCache.mPrototype
            return 5
        }

    fun getAiServiceTitle(titleStr: String): String {

        // Keys are matched exactly. An unrecognised key is returned as-is, so "myService" yields
        // "myService". Only an empty key falls back to the pay_dail_aigc_modle string.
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
                titleStr
            } else {
                getResString(R.string.pay_dail_aigc_modle)
            }

            }
        }
    }

    fun hasSpecialFeatures(): Boolean {  // 任意一个特性
        // The || short-circuits, so isBc01Prototype is read only when isRn01 is false.
        return isRn01 || isBc01Prototype
    }


    fun supportsNotificationLightScreen(): Boolean {
        // Only the value 1 counts as supported, and 0 or any other value returns false. The
        // supports* checks below follow the same rule.
        return BleCache.mSupportNotificationLightScreenSet == 1
    }


    fun supportsConnectReminder(): Boolean {
        return BleCache.mSupportConnectReminder == 1
    }

    fun getScreenOffText(): String {
        // Only prototype "S2" gets the backlight_never wording. The test is on mPrototype, not the
        // BLE name, so a device named "S2_LE" gets whichever wording its prototype gives.
        val string: String = if (BleCache.mPrototype == "S2") {
            Utils.getApp().getString(R.string.backlight_never)
        } else {
            Utils.getApp().getString(R.string.off_text)
        }
        return string
    }

    fun isOptimaDevice(): Boolean {
        // This is an exact BLE name match. The same name also makes prototypeLevel return 0 under
        // prototype "SMA-SW01".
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

    fun isSparkAiService(): Boolean {
        // This uses the same "sparkAIService" key that getAiServiceTitle maps to the Spark title.
        return getAiModelService() == "sparkAIService"
    }

}
