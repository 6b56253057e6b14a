/*
 * Answers questions about the connected watch by reading BleCache fields (BLE name, custom name,
 * address, prototype, platform, firmware flag, support flags and data keys). It compares them with
 * fixed strings or checks whether a support flag equals 1. A few checks also parse JSON from
 * SpStore: the saved AppUser for the gender checks and a DeviceConfigInfo for NFC. No BleCache
 * value is copied here, so each call reflects whatever the cache holds at that moment, and results
 * can change after a reconnect. The writable state is configFlag and displayStyle, which are
 * shared process-wide through this object.
 */
package com.android.mltcode.paycertificationapi

import android.content.Context
import android.text.TextUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.DeviceConfigInfo
import com.telnevio.smartv3.model.QrcodeTypeInfo
import com.telnevio.smartv3.util.getResString
import com.telnevio.smartv3.util.toAddressSuffix
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleCache

// Model name constants, BLE name checks and feature-support queries for the connected device.
object DeviceStatus {
    const val GT04_LE = "GT04_LE"
    const val UP_SMART_CONNECT_LE = "UP! Smart Connect_LE"
    const val EXPLORE_LE = "Explore_LE"
    const val MODEL_SMA_F1RT = "SMA-F1RT"

    const val MGpsWatchModel = "M-GPS WATCH"
    const val ACTIVE_LE = "Active_LE"
    const val TICK_WSWE = "TICK-WSWE"

    const val bleNameGtWatchPlus = "GT WATCH PLUS"
    const val G_STAYER_MODEL = "G-Stayer"

    const val MODEL_TYME_JEWL = "TYME JEWL"
    const val M3_MODEL = "M3"
    const val URBAN3_PRO_MODEL = "Urban3 pro"
    const val CURREN_R2S_BLE_NAME = "CURREN R2S"
    const val MODEL_SW203 = "SW203"

    @JvmField
    var configFlag: Int = 1

    /**
     * Also writable directly as a field, so setDisplayStyle is not the only way to change it; no
     * range is checked on either path.
     */
    @JvmField
    var displayStyle: Int = 0

    /**
     * Recomputed from BleCache.mPrototype on every read, so it follows the currently cached device
     * rather than a value fixed at startup.
     */
    val IS_M100_PROTOTYPE: Boolean
        get() = BleCache.mPrototype == "M100"

    @JvmField
    val CONFIG_CODE: Int

    /**
     * Filled by getZx1662EuDeviceNames on first access and then kept for the life of the process;
     * every caller of getCachedNameList receives the same ArrayList instance, so a change made by
     * one caller is seen by all.
     */
    @JvmField
    val cachedNameList: Lazy<ArrayList<String>> = lazy { getZx1662EuDeviceNames() }

    /**
     * Plain membership test against a fixed set of codes written as chained equality, so adding a
     * code means adding another clause; for example 28 returns true and 30 returns false.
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
    const val bleNameFw37 = "FW37"
    const val bleNameHufit2 = "HUFit2"

    const val MODEL_M5S_LE = "M5S_LE"
    const val bleNameF2 = "F2"
    const val bleNameV1 = "V1"
    const val bleNameV2 = "V2"
    const val bleNameDw01 = "DW01"
    const val bleNameHxH08 = "HX-H08"
    const val bleNameIgniteS3 = "Ignite S3"
    const val bleNameS2Le = "S2_LE"
    const val AMAZON_MODEL = "Amazon"
    const val bleNameHw33 = "HW33"
    const val ampm218 = "AMPM-218"
    const val bleNameF3r = "F3R"
    const val bleNameFxs3s = "FXS 3s"
    const val MODEL_R3 = "R3"
    const val bleNameTt08 = "TT08"
    const val H56 = "H56"

    const val b8 = "B8"
    const val bleNameKessaris = "Kessaris"
    const val bleNameY3 = "Y3"
    const val bleNamePw12 = "PW12"

    const val AT806 = "AT806"
    const val bsw015 = "BSW015"
    const val MODEL_R4_T = "R4-T"
    const val bleNameGt02 = "GT02"
    const val am01s = "AM01S"
    const val am01j = "AM01J"
    const val am02ce = "AM02CE"
    const val bleNameFt11 = "FT1-1"
    const val bleNameR7j = "R7J"
    const val PRO_WATCH_B18 = "ProWatch-B18"
    const val bleNameF13b = "F13B"

    const val SENS5 = "SENS5"
    const val BLE_NAME_NY58 = "NY58"
    const val bleNameSynjones = "Synjones"
    const val bleNameMetaNebulas = "MetaNebulas"
    const val bleNameInfinity = "infinity"
    const val BLE_NAME_F6_PRO = "F6 Pro"
    const val OLIKE_OW_W4_BLE_NAME = "OLIKE OW-W4"

    fun getCachedNameList(): ArrayList<String> = cachedNameList.value

    /**
     * Exact, case-sensitive match; only these two names return true.
     */
    fun isKnownSpecialName(name: String) = name == "W952" || name == "OE5"

    /**
     * Reads the saved AppUser JSON on every call, and if nothing is stored Gson yields null, so a
     * default AppUser is used. Only gender 1 can return true, and then only for the listed BLE
     * names, most of which also need a matching firmware flag; Swiss International passes on the
     * name alone. For example a C80 with flag G6_C80_V2 returns true, while a C80 with any
     * unlisted flag returns false.
     */
    fun isSpecialMaleDevice(): Boolean {
        val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()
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

    /**
     * Parses the stored user the same way, so a missing record falls back to a default AppUser,
     * whose gender then decides the result.
     */
    fun isGenderZero(): Boolean {
        val user = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java)
            ?: AppUser()
        return user.gender == 0
    }

    // Type 1 gives the payment-code apps, type 2 the social apps; any other type gives an empty list.
    fun getQrcodeTypeList(context: Context, type: Int): List<QrcodeTypeInfo> {
        // The second QrcodeTypeInfo argument stays the same for an app across both lists (2 and 3
        // appear in each), so that value alone does not tell type 1 from type 2.
        val list = ArrayList<QrcodeTypeInfo>()
        if (type != 1) {
            if (type != 2) {
                return list
            }
            list.add(QrcodeTypeInfo(type, 2, R.drawable.icon_app_wechat, context.getString(R.string.wechat)))
            list.add(QrcodeTypeInfo(type, 3, R.drawable.icon_app_qq, context.getString(R.string.qq)))
            list.add(QrcodeTypeInfo(type, 4, R.drawable.icon_app_skype, "Skype"))
            list.add(QrcodeTypeInfo(type, 5, R.drawable.icon_app_facebook, "Facebook"))
            list.add(QrcodeTypeInfo(type, 6, R.drawable.icon_app_twitter, "X"))
            list.add(QrcodeTypeInfo(type, 7, R.drawable.icon_app_whatapp, "Whatsapp"))
            list.add(QrcodeTypeInfo(type, 8, R.drawable.icon_app_line, "Line"))
            list.add(QrcodeTypeInfo(type, 9, R.drawable.icon_app_ins, "Instagram"))
            return list
        }
        // When isPaypalOnly holds, type 1 yields a single entry and the four-entry list below is
        // never built.
        if (isPaypalOnly()) {
            list.add(QrcodeTypeInfo(type, 11, R.drawable.icon_app_paypal, "Paypal"))
            return list
        }
        list.add(QrcodeTypeInfo(type, 2, R.drawable.icon_app_wechat, context.getString(R.string.wechat)))
        list.add(QrcodeTypeInfo(type, 3, R.drawable.icon_app_qq, context.getString(R.string.qq)))
        // Unlike the neighbouring labels, this one goes through getResString rather than
        // context.getString.
        list.add(QrcodeTypeInfo(type, 10, R.drawable.icon_app_alipay, getResString(R.string.alipay_set)))
        list.add(QrcodeTypeInfo(type, 11, R.drawable.icon_app_paypal, "Paypal"))
        return list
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

    /**
     * Returns a string resource id, not text: not_connected when either check holds, otherwise the
     * FAQ prompt.
     */
    fun getConnectionHelpResId(): Int = when {
        checkBleDevice() || hasSpecialFeatures() -> R.string.not_connected
        else -> R.string.goto_faq_solutions
    }

    fun setDisplayStyle(style: Int) {
        displayStyle = style
    }

    fun getDisplayStyle(): Int = displayStyle

    fun isConfigFlagEnabled(): Boolean = configFlag == 1

    fun getConfigCode(): Int = CONFIG_CODE

    /**
     * For the five listed firmware flags, the raw BLE name plus the address suffix is shown and
     * any custom name is ignored. SENS5 gets a fixed string. Every other firmware shows the custom
     * name when it is non-empty, else the BLE name, passed through normalizeBleName.
     * TextUtils.isEmpty also treats null as empty, so a null custom name falls back to the BLE
     * name.
     */
    fun getDisplayName(): String {
        return when (BleCache.mFirmwareFlag) {
            "FT5Plus_ASCEND",
            "AM24_Radiant",
            "S1833D_WAVECALL2_XXXX",
            "ENIGMA_X400_Radiant",
            "R1382_ENIGMA" ->
                BleCache.mBleName.plus(BleCache.mBleAddress.toAddressSuffix())

            "SENS5" ->
                "SENS5"

            else -> normalizeBleName(
                if (!TextUtils.isEmpty(BleCache.mBleCustomName)) BleCache.mBleCustomName else BleCache.mBleName
            )
        }
    }

    /**
     * Only the SENS5 firmware flag gets the fixed English title; all others read the localized
     * health_care string through the application context.
     */
    fun getHealthCareTitle(): String {
        val title = when (BleCache.mFirmwareFlag) {
            "SENS5" -> "Woman Health Tracker"
            else -> Utils.getApp().getString(R.string.health_care)
        }
        return title
    }

    fun supportsWatchFace(): Boolean {
        return BleCache.mSupportWatchFaceId == 1
    }

    fun supportsEcg(): Boolean {
        // ECG support comes from the device's reported data keys rather than from a dedicated
        // support flag.
        return BleCache.mDataKeys.contains(BleKey.ECG.mKey)
    }

    /**
     * Order matters: the baidu checks run first, so a device matching them returns true even if it
     * is blocked or is the excluded VIDVIE_1619 build. After that, any device not caught by the
     * false cases is supported.
     */
    fun isAiServiceSupported(): Boolean {
        if (getAiModelService() == "baiduAIService" || usesBaiduAiService())
            return true
        // Because && binds tighter than ||, this reads as isAiServiceBlocked() or (openAIService
        // without supportsNumericFlag); either one returns false.
        if (isAiServiceBlocked() || getAiModelService() == "openAIService" && !supportsNumericFlag())
            return false
        if (BleCache.mBleName == "VIDVIE_1619" && BleCache.mFirmwareFlag == "AC02K_AM07_W113_BW115C") return false
        return true
    }
    fun supportsSosSet() = BleCache.mSupportSOSSet2 == 1
    fun supportsTimerStandby() = BleCache.mSupportTimerStandbySet == 1
    fun supportsNewsfeed() = BleCache.mSupportNewsfeed == 1
    fun supportsHydrationReminder() = BleCache.mSupportHydrationReminder == 1

    fun isExploreDevice(): Boolean {
        return isYm03Firmware()
    }
    /**
     * The two listed flags return true directly; every other flag defers to isSpecialFirmware.
     */
    fun isSpecialFirmware4(): Boolean {
        return when (BleCache.mFirmwareFlag) {
            "SF04_CGWatch",
            "G6_NEW_CF2",
            -> true
            else ->
                isSpecialFirmware()
        }
    }
    /**
     * Returns null when no config has been saved, since Gson yields null for a null or empty
     * string; supportsNfc handles that with safe calls.
     */
    fun getDeviceConfigInfo(): DeviceConfigInfo? {
        return Gson().fromJson(
            SpStore.getDeveloperSp().getString(DeviceConfigInfo::class.java.name),
            DeviceConfigInfo::class.java
        )
    }
    fun supportsGpsFirmwareFile(): Boolean {
        return BleCache.mSupportGPSFirmwareFile == 1
    }
    /**
     * True only when the BLE name is none of the six listed and mHideDigitalPower is 0; any
     * nonzero value there excludes the device whatever its name.
     */
    fun isNotExcludedDevice(): Boolean {
        return BleCache.mBleName != "AFWG0720" &&
                BleCache.mBleName != "FW47" &&
                BleCache.mBleName != "S1 Pro" &&
                BleCache.mBleName != "GT-M5" &&
                BleCache.mBleName != "TEMPUS SW70.3" &&
                BleCache.mBleName != "Urban 8X" &&
                BleCache.mHideDigitalPower == 0
    }

    /**
     * Any of the three platform strings or isJlB10Firmware makes this true; isFeatureSupported
     * uses it to switch codes 21, 25, 26 and 47.
     */
    fun isSpecialPlatform2() = BleCache.mPlatform == "SIFLI" || BleCache.mPlatform == "JL707" ||
            isJlB10Firmware() || BleCache.mPlatform == "JL707Lite"
    fun supportsRestoreFactory(): Boolean {
        return BleCache.mSupportRestoreFactory == 1
    }

    fun supportsNfc(): Boolean {
        // A missing config, or a missing supportNFC inside it, gives false.
        return getDeviceConfigInfo()?.supportNFC?.isEnabled() ?: false
    }

    fun isNotSw200tFirmware(): Boolean {
        return BleCache.mFirmwareFlag != "AC15K_P8_Astrum_SW200T"
    }

    fun hasSpecialSupport() = isRn01() || isBc01Prototype() || IS_M100_PROTOTYPE || isB10OrB11()

    /**
     * Only S1_PRO_OVERSEAS returns false; the explicitly listed flags return true, just as the
     * else branch does.
     */
    fun isNotS1ProOverseas(): Boolean {
        return when (BleCache.mFirmwareFlag) {
            "BS_S1_PRO_LOCKFACE", "BLACK_SHARK_S1_PRO", "S1_PRO_OVERSEAS_V2", "BS_S3_PRO", "BLACK_SHARK_GT3" -> true
            "S1_PRO_OVERSEAS" -> false
            else -> true
        }
    }

    /**
     * Returns an Int rather than a Boolean: 0 for the IT Exceed Pro WR03 name and 1 for every
     * other name.
     */
    fun getWr03Flag(): Int {
        return if (BleCache.mBleName != "IT Exceed Pro WR03") 1 else 0
    }

    fun getLaneModelFlag(): Int {
        return if (BleCache.mBleName != "LANE") 1 else 0
    }

    fun isNotF3OrR2(): Boolean {
        val mPrototype = BleCache.mPrototype
        return mPrototype != "F3" && mPrototype != "R2"
    }

    /**
     * LINSAY EX-10L and EX-11L always get 100. Other devices use the reported mSupportContactSize,
     * with 0 replaced by 20; for example, a size of 50 gives 50 and a size of 0 gives 20.
     */
    fun getMaxContactCount(): Int {
        val bleName = BleCache.mBleName
        if (bleName != "LINSAY EX-10L" && bleName != "LINSAY EX-11L") {
            val contactSize = BleCache.mSupportContactSize
            return if (contactSize == 0) 20 else contactSize
        }
        return 100
    }

    fun isWsqFirmware(): Boolean {
        val mFirmwareFlag = BleCache.mFirmwareFlag
        return mFirmwareFlag == "F34_WSQ_GT" || mFirmwareFlag == "WSQ_GR_1"
    }

    /**
     * Returns 2 for the single KU8 PLUS firmware and -1 for everything else.
     */
    fun getSpecialFirmwareCode(): Int {
        if (BleCache.mFirmwareFlag == "AM10A_KUMI_KU8_PLUS") {
            return 2
        }
        return -1
    }

    /**
     * The KU7 L02A firmware is refused even when its support flag is 1.
     */
    fun supportsWatchPassword(): Boolean {
        if (BleCache.mFirmwareFlag == "AM10A_KUMI_KU7_L02A") {
            return false
        }
        return BleCache.mSupportSetWatchPassword == 1
    }

    /**
     * Codes in the first group are always supported. 21, 25 and 26 are supported only when
     * isSpecialPlatform2 is false, and 47 only when it is true, so for any one device those two
     * groups give opposite answers. Any unlisted code, for example 22, returns false.
     */
    fun isFeatureSupported(value: Int): Boolean {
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

    /**
     * Most prototypes here return true by name alone. R3Q also needs one of the listed firmware
     * and BLE name pairs, or a BLE name of SW203 or AMPM-218 under any firmware. For example, an
     * R3Q named R3 with firmware SmartWatch passes, but the same name with firmware E_LAND fails.
     */
    fun isSupportedPrototype4(): Boolean {
        val mPrototype = BleCache.mPrototype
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
}
