package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleDeviceInfo

// Model name constants and predicates that test the cached BLE name, prototype, platform and firmware flag.
// Members used here, declared elsewhere in this object:
//   fun isQrcodeSupported(): Boolean
//   fun isSpecialBleModel(): Boolean
//   fun isSupport2DAcceleration(): Boolean
//   fun getDeviceConfigInfo(): DeviceConfigInfo?
//   fun isSupportedDevice(info: BleDeviceInfo? = null): Boolean
object DeviceCapabilities {
    const val BLE_NAME_EX_10L = "LINSAY EX-10L"
    const val BLE_NAME_AT803T = "AT803T"
    const val BLE_NAME_SMART_WATCH = "Smart Watch"
    const val BLE_NAME_GT5 = "GT5"
    const val BLE_NAME_MOTIVO = "MOTIVO"
    const val BLE_NAME_AWSR10 = "AWSR10"
    const val BLE_NAME_F2_PRO = "F2 Pro"
    const val BLE_NAME_F1RT = "F1RT"
    const val BLE_NAME_R3_PRO = "CURREN R3 PRO"
    const val BLE_NAME_IGNITE_PRO = "IGNITE PRO"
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
     * Only the cached value 1 means supported. A 0 or any other value returns false.
     */
    fun isCyWeeGpsPushSupported(): Boolean {
        if (BleCache.mSupportCyWeeAlgorithmGpsPush == 1) {
            return true
        } else {
            return false
        }
    }

    /**
     * Both the name and the firmware flag must match exactly. A "CT-S2" with any other firmware
     * flag is not treated as S2_V2.
     */
    fun isS2V2Device(): Boolean {
        if (BleCache.mBleName == "CT-S2" && BleCache.mFirmwareFlag == "S2_V2") {
            return true
        } else {
            return false
        }
    }

    /**
     * When device config info is present, its contact-sync flag alone decides the result, even if
     * that flag is unset. isSpecialBleModel() is consulted only when getDeviceConfigInfo() returns
     * null.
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

    fun isMedicationReminderSupported(): Boolean {
        // As with the other mSupport flags here, only 1 enables the feature.
        if (BleCache.mSupportMedicationReminder == 1) {
            return true
        } else {
            return false
        }
    }


    fun isListedPrototypeDevice(): Boolean {
        // Any device on the JL707 platform qualifies, whatever its prototype or name.
        if (BleCache.mPlatform == "JL707") {
            return true
        } else {
            // "LANE" is compared against the BLE name, and every other entry against the
            // prototype. All comparisons are exact and case-sensitive, so entries such as "F12Pro"
            // and "R3Pro" match only that exact spelling.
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
        // Only 1 enables MatchV3. Any other cached value returns false.
        return BleCache.mSupportMatchV3 == 1
    }

    fun isAm22OrDefaultDevice(): Boolean {
        // AM22 returns true without consulting isSupportedDevice(). Every other device defers to
        // isSupportedDevice() with its default null argument.
        if (BleCache.mPrototype == "AM22") {
            return true
        } else if (isSupportedDevice()) {
            return true
        } else {
            return false
        }
    }

    fun isX2X3X6Device(bleDevice: BleDeviceInfo?): Boolean {
        // This reads the prototype from the given device, not from BleCache. A null device or null
        // prototype falls to else and returns false. X5L is accepted as well as X2, X3 and X6.
        when (bleDevice?.mPrototype) {
            "X2" -> return true
            "X3" -> return true
            "X5L" -> return true
            "X6" -> return true
            else -> return false
        }
    }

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
                // For SMA-R5, the listed names are the exclusions, and any other name on this
                // prototype counts. isLegacyListedDevice uses the opposite sense for SMA-R5. So
                // most SMA-R5 names satisfy exactly one of the two checks, while "R8" and "ZH02"
                // appear only in the legacy list and satisfy both.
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
                // On SMA-GTM5, only the BLE name "S1 Pro" is excluded.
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


    fun isLegacyListedDevice(): Boolean {
        // No platform check happens here. The result depends on the prototype alone, narrowed by
        // BLE name for SMA-R4, SMA-R5, SMA-R7, F6 and F7.
        when (BleCache.mPrototype) {
            "JX621D" -> return true
            "Explorer" -> return true
            "SMA-F1" -> return true
            "SMA-F2" -> return true
            "SMA-R4" -> {
                // SMA-R4 qualifies only for these exact BLE names. Every other SMA-R4 returns
                // false.
                if (BleCache.mBleName == "Zboank-R4" || BleCache.mBleName == "R5-T" || BleCache.mBleName == "R4-T" || BleCache.mBleName == "TCRD_TBW1") {
                    return true
                } else {
                    return false
                }
            }

            "SMA-R5" -> {
                // Here SMA-R5 qualifies only for the listed names, which is the inverse of its
                // handling in isSifliOrKnownPrototype.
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
                // SMA-R7 qualifies only for these three BLE names.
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
                // F6 qualifies only for these names. Matching is exact, so each spelling variant
                // of a name needs its own entry.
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
                // F7 is an exclusion list: every name qualifies except these two.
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


    fun isQrcodeAllowedForBleName(): Boolean {
        // These BLE names are refused before isQrcodeSupported() is asked. Every other name defers
        // entirely to that check.
        when (BleCache.mBleName) {
            "THORTON #Geni" -> return false
            "TOUCHMATE_500" -> return false
            "UM88" -> return false
            "Noise Fit Defender" -> return false
            "alt Woke" -> return false
            else -> return isQrcodeSupported()
        }
    }

    fun isNotExcludedPrototype(): Boolean {
        // Unlisted prototypes return true. A listed prototype returns false either outright, or
        // only when the BLE name is one of the names given for it.
        when (BleCache.mPrototype) {
            "SMA-F2" -> return false
            "SMA-R5" -> {
                // Unlike the SMA-R5 list in isSifliOrKnownPrototype, this list includes "R8" and
                // omits the FT1 and HX-H08 names. So the two checks do not exclude the same SMA-R5
                // devices.
                return BleCache.mBleName != "R6" && BleCache.mBleName != "R6 Pro" && BleCache.mBleName != "KUMI K17" && BleCache.mBleName != "M9015"
                        && BleCache.mBleName != "R8" && BleCache.mBleName != "OT-RL" && BleCache.mBleName != "TYME JEWL" && BleCache.mBleName != "SB-305"
                        && BleCache.mBleName != "AMPM-216"
            }

            "SMA-V1" -> {
                return BleCache.mBleName != "TX_WA9V1_" && BleCache.mBleName != "Kronos X2" && BleCache.mBleName != "CONEKT Race 1i" && BleCache.mBleName != "Urban 2X"
            }

            "R6_PRO_DK" -> return false
            "SMA-F2D" -> return false
            "SMA-F2R" -> {
                // Names such as "MERCURY_" and "SPACEFIT_" include the trailing underscore. A
                // device advertising the name without it is not excluded.
                return BleCache.mBleName != "OT-F2" && BleCache.mBleName != "MERCURY_" && BleCache.mBleName != "GT WATCH PLUS"
                        && BleCache.mBleName != "Redlemon BT" && BleCache.mBleName != "B2" && BleCache.mBleName != "Senturon"
                        && BleCache.mBleName != "KUMI KU1S" && BleCache.mBleName != "SPACEFIT_" && BleCache.mBleName != "SW SPORT"
            }

            "F3" -> {
                // The "_LE" suffix is part of each name. Plain "T88" or "S2" on an F3 prototype
                // still returns true.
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
        // Only 1 enables ring vibration setting. Any other cached value returns false.
        if (BleCache.mSupportRingVibrationSet == 1) return true
        else return false
    }

    fun isSmartWatchOrSiFliPlatform(): Boolean {
        // isSupport2DAcceleration() is evaluated first. The platform comparisons run only when it
        // returns false.
        if (isSupport2DAcceleration() || BleCache.mPlatform == "SIFLI" || BleCache.mPlatform == "JL707") {
            return true
        } else {
            return false
        }
    }

    fun isNotBlackSharkNew105(): Boolean {
        // This is true for every firmware flag except this exact, case-sensitive string.
        return BleCache.mFirmwareFlag != "BLACK_SHARK_NEW_105"
    }

}
