/*
 * Answers feature, screen-style and assistant-name questions about the connected watch by reading
 * identity and capability fields from BleCache: prototype, BLE name, firmware flag and integer
 * support flags. Most checks compare those strings with fixed values or test whether a flag equals
 * 1. A few consult device or app config objects first and fall back to other checks when the
 * object is null. No method keeps its own state, so each result reflects what BleCache holds at
 * call time and can change once another device's values are cached.
 */
package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.util.getStringByRes
import com.telnevio.smartv3.util.isWenxinInstalled
import com.valrevia.smable3.component.BleCache

class DeviceCapabilities {
    companion object {
        /**
         * As const vals these strings are inlined into the code that uses them, so a changed value
         * only takes effect where that code is recompiled; any equality check against them is
         * exact, including case and spacing.
         */
        const val SW81_MODEL = "UBON SW 81"

        const val PREFIX_PRIMIA = "PRIMIA_"

        const val M5_LE_BLE_NAME = "M5_LE"

        const val SMART_WATCH_MODEL = "Smart Watch"

        const val OT_R3_MODEL = "OT-R3"

        const val M3_MODEL = "M3"

        const val URBAN3_PRO_MODEL = "Urban3 pro"

        const val G_STAYER_MODEL = "G-Stayer"

        const val AMAZON_MODEL = "Amazon"

        const val UP_SMART_CONNECT_LE_BLE_NAME = "UP! Smart Connect_LE"

        const val F6_PRO_MODEL = "F6 Pro"

        const val SW1603_MODEL = "VIDVIE-SW1603"

        const val ACEFIT_MODEL = "AceFit"

        const val F2R_MODEL = "F2R"

        const val SW250_MODEL = "SW250"

        const val MODEL_M_WATCH_C = "M-Watch C"

        const val V8_LE_BLE_NAME = "V8_LE"

        const val MODEL_SPECTRE_AMO = "SPECTRE AMO"

        const val MODEL_TICK_WSWD = "TICK-WSWD"

        const val ACTIVE1_MODEL = "ACTIVE 1"

        const val AMPM217_MODEL = "AMPM-217"

        const val PREFIX_SPACEFIT = "SPACEFIT_"

        const val B1_MODEL = "B1"

        const val GLADIATOR2_MODEL = "iTechGladiator2"

        const val R6_PRO_MODEL = "R6 Pro"

        const val FM_U_MODEL = "FM U"

        const val P270_MODEL = "P270"

        const val NERV_PRO_MODEL = "Faster NERV Pro"

        const val S1_MODEL = "S1"

        const val EX_11L_MODEL = "LINSAY EX-11L"

        const val GT_M5_MODEL = "GT-M5"

        const val ENFIT_PRO_MODEL = "ENFIT PRO"

        @JvmField
        val CONFIG_FLAGS: Int

        /**
         * Being Lazy, the list is built on the first access to value and the same ArrayList
         * instance is returned after that, so changes a caller makes to it are seen by every later
         * caller of getNameList.
         */
        @JvmField
        val NAME_LIST: Lazy<ArrayList<String>>
    }

    fun isJlB10W2417(): Boolean {
        return BleCache.mFirmwareFlag == "JL_B10_W2417"
    }

    fun isSupportAlipay(): Boolean {
        // This firmware is denied even when mSupportAlipay is 1, so the flag is never consulted
        // for it.
        if (BleCache.mFirmwareFlag == "AM07_HK89<>HK85") {
            return false
        }
        // Only exactly 1 counts as support; 0 or any other value gives false.
        return BleCache.mSupportAlipay == 1
    }

    /**
     * Each exclusion returns false before the address check runs; for example firmware
     * "AC05W_RC10" gives false whatever hasValidClassicAddress would report.
     */
    fun canConnectClassicBluetooth(): Boolean {
        if (BleCache.mPrototype == "AM22") {
            return false
        }
        if (checkM3Device()) {
            return false
        }
        if (listOf("F24_ION_F5", "AC05W_RC10", "F24_ION_IOPLEE_SW_F5").contains(BleCache.mFirmwareFlag)) {
            return false
        }
        return hasValidClassicAddress()
    }

    fun hasAlarmSupport(): Boolean {
        // When config info exists, its alarmWithTag value alone decides the answer;
        // isSupportedPrototype4 runs only when getDeviceConfigInfo returns null.
        getDeviceConfigInfo()?.let {
            return BooleanIntConverter.toBoolean(it.alarmWithTag)
        }
        return isSupportedPrototype4()
    }

    fun isSupportGestureWake2(): Boolean {
        return BleCache.mSupportGestureWake2 == 1
    }

    // Feature ids that are always on, depend on file support, or depend on the platform.
    fun isFeatureEnabled(
        featureLabel: Int,
        fileSupport: Boolean,
    ): Boolean {
        // Worked cases: (28, true) gives true and (28, false) gives false; 21 ignores fileSupport
        // and depends only on isSpecialPlatform2; an unlisted id such as 11 falls to else and
        // gives false, the same result as the explicit false branch.
        return when (featureLabel) {
            7, 8, 9, 10, 12, 13, 16, 17, 18, 19, 20, 22, 23, 33, 37, 40, 49, 50, 51, 53, 61, 63, 65, 66,
            86, 88, 89, 91, 92, 96, 97, 98, 100, 101, 102, 103, 133, 134, 136, 147, 148, 223,
            -> true

            14, 15, 24, 32, 36 -> false
            21 -> !isSpecialPlatform2()
            28, 29, 30, 68, 81, 109 -> fileSupport
            else -> false
        }
    }

    fun isUnsupported(): Boolean {
        return false
    }

    fun getSupportCreateVersion(): String {
        getAppConfigInfo()?.let {
            // "0" comes back both when there is no app config and when supCreate is null, so
            // callers cannot tell those cases apart.
            return it.supCreate ?: "0"
        }
        return "0"
    }

    fun isKu7Meta():Boolean{
        // Both the BLE name and the firmware flag must match; a matching name with any other
        // firmware flag gives false.
        if(BleCache.mBleName == "KUMI KU7 Meta"){
            return BleCache.mFirmwareFlag == "KUMI_KU7_META"
        }
        return false
    }

    fun getConfigFlags(): Int {
        return CONFIG_FLAGS
    }

    fun isWsqFirmware(): Boolean {
        val firmwareFlag = BleCache.mFirmwareFlag
        return firmwareFlag == "F34_WSQ_GT" || firmwareFlag == "WSQ_GR_1"
    }

    val screenStyle: String
        get() {
            // Dispatch is by prototype first and then by BLE name. Any branch that does not return
            // falls out of the when to the final "default"; for example prototype "SMA-R5" with
            // name "R7" gives "default".
            when (BleCache.mPrototype) {
                "AM08" -> when (BleCache.mBleName) {
                    "Kata Smartwatch AM10" -> return "kata"
                    "IT Watch WR01" -> return "it avtive wr01"
                    "KW16" -> return "KW16"
                    "HAYLOU Watch S8" -> return "HAYLOU"
                    "LANE3" -> return "RTER"
                }

                "SMA-R5" -> when (BleCache.mBleName) {
                    "R6", "R8", "SB-305"-> return "half_screen"
                    "AMPM-216" -> return "AMPM"
                }

                "R16" -> when (BleCache.mBleName) {
                    "aigo GTV2", "UM88" -> return "GTV2"
                }

                "SMA-F13" -> if (BleCache.mBleName == "F13S")
                {
                    return "F13S"
                }

                "F13B" -> {
                    when (BleCache.mBleName) {
                        "Motive 8 Ultra" -> return "2d"
                        "Boult Watch SD" -> return "JX683"
                    }
                    if (isSupport2DAcceleration()) {
                        return "2d"
                    }
                }

                "AM01J" -> {
                    if (BleCache.mBleName == "KRONOS ULTIMATE")
                    {
                        return "2d"
                    }
                    if (isSupport2DAcceleration()) {
                        return "2d"
                    }
                }

                "AM02J" -> {
                    if (BleCache.mBleName == "SEEKEN GRAVITY 2")
                    {
                        return "2d"
                    }
                    if (isSupport2DAcceleration()) {
                        return "2d"
                    }
                }

                "JX621D" -> if (BleCache.mBleName == "Sveston Nitro")
                {
                    return "Sveston_Nitro"
                }

                "F12Pro" -> return if (isSupport2DAcceleration()) {
                    "default"
                } else {
                    "n2d"
                }

                "A8"-> {
                    if (BleCache.mBleName == "HK40"){
                        return "HK40"
                    }
                    if(isSupport2DAcceleration()){
                        return "2d"
                    }
                }

                "A8_Ultra_Pro"-> if(BleCache.mBleName == "FXS 3"){
                    return "FTWX"
                }

                "K18"->
                    when(BleCache.mBleName){
                        "AW28","FireBoltt 151"-> {
                            return "notched_screen"
                        }
                        else-> if(isSupport2DAcceleration()){
                            return "2d"
                        }
                    }

                "FC1"-> if(isSupport2DAcceleration()){
                    return "2d"
                }

                "FC2"-> if(isSupport2DAcceleration()){
                    return "2d"
                }

                "V61"-> {
                    // Names are exact strings, so "POLOYS04PRO" (no space) maps to
                    // "default_2_peng" while "POLO YS04PRO" maps to "default_1".
                    when(BleCache.mBleName){
                        "GT4 mini","POLO YS01PRO","POLO YS02PRO","POLOYS04PRO","YS01PRO","YS04PRO","YS05PRO","YS09PRO","H03","GT5","GT10PRO","Watch4 mini","Watch4pro","GT4MAXpro","GT4MAX"->{
                            return "default_2_peng"
                        }
                        "ORCHID","POLO YS04PRO","POLO YS10","Z02 Pro","S02"->{
                            return "default_1"
                        }
                        "aigo v8"->{
                            return "aigo v8"
                        }
                    }
                }

                "AM05","AM22"-> {
                    // AM05 and AM22 share one name table; a name not listed here, even on these
                    // prototypes, ends at "default".
                    when(BleCache.mBleName){
                        "FireBoltt 094"-> {
                            // For this name the 2D result is inverted as in the F12Pro branch:
                            // "default" with acceleration support, "FireBoltt" without it.
                            return  if(isSupport2DAcceleration()){
                                "default"
                            } else{
                                "FireBoltt"
                            }
                        }
                        "RTER"->{
                            return "RTER"
                        }
                        "KW17"->{
                            return "KW17"
                        }

                        "KW18"->{
                            return "KW18"
                        }

                        "HAYLOU WATCH"->{
                            return "HAYLOU"
                        }

                        "Black Shark GS3"->{
                            return "GS3"
                        }
                        "IT Watch WR02"->{
                            return "IT_WATCH_WR02"
                        }
                        "HAYLOU  Watch R8","HAYLOU Watch R8"->{
                            return "HAYLOU"
                        }
                    }
                }
            }
            // Reached for any prototype not listed above and for any listed prototype whose inner
            // checks did not return.
            return "default"
        }

    fun isSupportedByPrototype(): Boolean {
        // These prototypes are rejected before isFw37OrS2Le is called; for every other prototype
        // the result is the negation of that check.
        when (BleCache.mPrototype) {
            "S2", "F2K", "NY58" -> return false
        }
        return !isFw37OrS2Le()
    }

    fun isSupportSDCardInfo(): Boolean {
        return BleCache.mSupportSDCardInfo == 1
    }

    fun getNameList(): ArrayList<String> {
        return NAME_LIST.value
    }

    fun isForeignLanguageWithoutAiService(): Boolean {
        // The language comes from the app's current configuration locale, so it follows the phone
        // setting when this is called.
        val language = Utils.getApp().resources.configuration.locale.language
        // True only when the AI service is unsupported and the language is neither "zh" nor "en";
        // for example "fr" without AI gives true, while "en" always gives false.
        return !isAiServiceSupported() && language != "zh" && language != "en"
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

    fun getAiAssistantName(): String {
        // All three fields must match for this override; "Air10" on any other prototype or
        // firmware goes on to the firmware table below.
        if (BleCache.mPrototype == "JX621D" &&
            BleCache.mBleName == "Air10" &&
            BleCache.mFirmwareFlag == "JX621D_Air10"
        ) {
            return Utils.getApp().getString(R.string.chatgpt)
        }
        // The firmware flag picks a fixed assistant label from app resources; flags not listed
        // fall through to the else branch.
        return when (BleCache.mFirmwareFlag) {
            "AC15D_P8_PRO_NEWMINE" -> Utils.getApp().getString(R.string.doubao)
            "AC05W_HK75K" -> Utils.getApp().getString(R.string.wenxinyiyan)

            // These firmwares pick the assistant depending on the phone.
            "SF04_RIRO", "AM10B_RIRO", "AM07_RIRO", "AM10B_RIRO_V1" ->
                if (isWenxinInstalled(Utils.getApp())) {
                    Utils.getApp().getString(R.string.wenxinyiyan)
                } else {
                    Utils.getApp().getString(R.string.chatgpt)
                }

            "AM35_SHSY_2", "K10_FTXK10", "AM18P_AM28_AURAFIT", "G6_NEW_Ultimate_OB06", "Smart_AW38B_1",
            "AM05_AURAFIT_NEW", "A10C_2_AURAFIT_IW11PRO", "MWC_MW01_HW", "MWC_MW01", "A10MINI_F36_AURAFIT_V0",
            "AM05_AURAFIT", "AM18P_AM39_AURAFIT_V0", "AM18P_AM28_AURAFIT_KO", "AM18P_AM28_AURAFIT_V2",
            "FitPro_OB39", "AURAFIT_AM10B", "SF04_FTXG12", "R13E_Sveston2", "A9MINI_AM28_A10_PROMAX",
            "Y66_V1_NEW", "JL13_AM18_AM18_V1", "A9MINI_AM28_FTXA10Pro_V1",
            -> Utils.getApp().getString(R.string.chatgpt)

            else ->
                if (isKumiFirmware()) {
                    getStringByRes(R.string.pay_dail_aigc_deep_seek)
                } else {
                    Utils.getApp().getString(R.string.voice_assistant)
                }
        }
    }

    fun isSupportAppSport(): Boolean {
        // As with the other support flags, only the value 1 enables this feature.
        return BleCache.mSupportAppSport == 1
    }
}
