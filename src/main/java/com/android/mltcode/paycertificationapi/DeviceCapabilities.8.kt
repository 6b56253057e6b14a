/*
 * Opens the right watch-face editor screen for the connected watch and answers small capability
 * questions from values cached in BleCache and the device configuration. The screen is picked
 * first by the numeric watch-face type and, for type 99 only, by the prototype string. The chosen
 * class is handed to startDialActivity, which builds and launches the Intent. The other methods
 * read cached firmware flags or config fields and return icons, names or flags. The two setters
 * write into companion fields that every instance shares.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.smartv3.R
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
import com.telnevio.smartv3.util.useDefaultVoiceIcon
import com.valrevia.smable3.component.BleCache

/**
 * Holds no per-instance state: its only mutable values are the companion's static fields, so
 * separate instances read and write the same data.
 */
class DeviceCapabilities {
    /**
     * Picks an editor by exact match on the cached watch-face type; any type not listed falls to
     * DialCustomize2Activity. Example: type 16 opens DialCustomize10Activity, and type 5 opens
     * DialCustomize2Activity.
     */
    fun openDialEditor(activity: Activity, extras: Bundle?) {
        when (BleCache.mWatchFaceType) {
            3 -> startDialActivity(activity, extras, DialCustomize3Activity::class.java)
            6 -> startDialActivity(activity, extras, DialCustomize6Activity::class.java)
            7 -> startDialActivity(activity, extras, DialCustomize7Activity::class.java)
            9 -> startDialActivity(activity, extras, DialCustomize9Activity::class.java)
            // Four type codes share one editor, so a change to DialCustomize10Activity affects all
            // of them.
            10,16,19,20 -> startDialActivity(activity, extras, DialCustomize10Activity::class.java)
            11 -> startDialActivity(activity, extras, DialCustomize11Activity::class.java)
            12 -> startDialActivity(activity, extras, DialCustomize12Activity::class.java)
            15 -> startDialActivity(activity, extras, DialCustomize15Activity::class.java)
            17 -> startDialActivity(activity, extras, DialCustomize17Activity::class.java)
            18 -> startDialActivity(activity, extras, DialCustomize18Activity::class.java)
            21 -> startDialActivity(activity, extras, DialCustomize21Activity::class.java)
            // Type 99 is split further by prototype string, compared by exact, case-sensitive
            // equality. A prototype that matches none of these labels, "k18" for example, shows
            // the stay_tuned toast and starts no screen.
            99 -> {
                when (BleCache.mPrototype) {
                    "FC1" -> startDialActivity(activity, extras, DialCustomize18Activity::class.java)
                    "HW01", "FC2", "V61" -> {
                        // The branches with this check open WatchFaceCustomActivity when
                        // AndroidVersionConfig.isNotS1ProOverseas() returns true, and a
                        // size-specific editor otherwise. Example: "K18" gives
                        // WatchFaceCustomActivity when the check is true and
                        // DialCustomize320Activity when it is false.
                        if (AndroidVersionConfig.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize15Activity::class.java)
                    }
                    "S2", "F2K" -> startDialActivity(activity, extras, DialCustomize128Activity::class.java)
                    "F1", "W9", "F2R", "AW37", "NY58" -> startDialActivity(activity, extras, DialCustomize240Activity::class.java)
                    "B9", "B9C_JL" -> startDialActivity(activity, extras, DialCustomize172_320Activity::class.java)
                    "UB6Pro", "AM08" -> if (AndroidVersionConfig.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize410_502Activity::class.java)
                    "K18" -> if (AndroidVersionConfig.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize320Activity::class.java)
                    "K10" -> startDialActivity(activity, extras, DialCustomize240_283Activity::class.java)
                    "F12","AM01","AM01J","AM02J" -> startDialActivity(activity, extras, DialCustomize368_448Activity::class.java)
                    "F17","V2" -> startDialActivity(activity, extras, DialCustomize360_400Activity::class.java)
                    "F13B","A8","A7", "FT5" -> {
                        // "F13A" is matched separately further down and always gets
                        // DialCustomize240_286Activity without this check, so only these four
                        // labels can reach WatchFaceCustomActivity here.
                        if(AndroidVersionConfig.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize240_286Activity::class.java)
                    }
                    "AC05E_S1838B", "SF15GUC", "AM36", "SF12", "R1386", "F36Pro" -> startDialActivity(activity, extras, WatchFaceCustomActivity::class.java)
                    "UB6Mini", "A9mini","C31" -> startDialActivity(activity, extras, DialCustomize390_450Activity::class.java)
                    "F12Pro", "F35", "A8_Ultra_Pro" -> {
                        if(AndroidVersionConfig.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize320_386Activity::class.java)
                    }
                    "AM25" -> startDialActivity(activity, extras, DialCustomize390Activity::class.java)
                    "AM22","AM23Pro","AM05" -> {
                        // The same screen pairs appear for several label groups, so adding a label
                        // to an existing group changes its routing without a new branch.
                        if(AndroidVersionConfig.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize466Activity::class.java)
                    }
                    "AM11" -> startDialActivity(activity, extras, DialCustomize336_480Activity::class.java)
                    "S4" -> startDialActivity(activity, extras, DialCustomize240_280Activity::class.java)
                    "JX621D", "F36" -> if (AndroidVersionConfig.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize240_296Activity::class.java)
                    "R16" -> if (AndroidVersionConfig.isNotS1ProOverseas()) startDialActivity(activity, extras, WatchFaceCustomActivity::class.java) else startDialActivity(activity, extras, DialCustomize412Activity::class.java)
                    "F13A" -> startDialActivity(activity, extras, DialCustomize240_286Activity::class.java)
                    else -> ToastUtils.showLong(R.string.stay_tuned)
                }
            }
            else -> startDialActivity(activity, extras, DialCustomize2Activity::class.java)
        }
    }

    /** Starts the given dial editor, passing the extras along when present. */
    private fun startDialActivity(activity: Activity, extras: Bundle?, cls: Class<out Activity>) {
        // Uses an explicit component built from the calling activity, so the screen opens in that
        // activity's task.
        val intent = Intent(activity, cls)
        // A null bundle is skipped, and the editor then starts with no extras at all.
        if (extras != null) {
            intent.putExtras(extras)
        }
        activity.startActivity(intent)
    }

    /**
     * The safe calls turn a missing config or macConfig into null, and null never equals the
     * literal, so the result is false.
     */
    fun hasOpenAiService() = getDeviceConfigInfo()?.macConfig?.aiModelService == "openAIService"
    /**
     * A fixed value that depends on no state.
     */
    fun getDefaultLimit() = 400
    fun shouldShowAds(): Boolean {
        // When the connection is not ready, or the device config sets supOtherAds to "1", the
        // answer comes from isAdTestModeEnabled(); otherwise it is true. Example: connected with
        // supOtherAds "0" gives true without checking test mode. A missing config counts as not
        // "1".
        return if (!isConnectionReady() || getDeviceConfigInfo()?.customConfig?.supOtherAds == "1") isAdTestModeEnabled() else true
    }
    fun getVoiceIconRes(): Int {
        // The icon is chosen by exact match on the cached firmware flag; unlisted flags fall back
        // to isKumiFirmware(), which picks between two icons.
        return when (BleCache.mFirmwareFlag) {
            "SF04_RIRO", "AM10B_RIRO_V1" -> {
                // For these two flags, the useDefaultVoiceIcon setting read through the
                // application context decides between the plain icon and the gpt icon.
                if(useDefaultVoiceIcon(Utils.getApp())) R.drawable.icon_voice else R.drawable.icon_voice_gpt
            }
            "JL05_G13", "AM35_ANATEL_V4" -> R.drawable.icon_voice_gpt_3
            "G6_NEW_Ultimate_OB06", "FitPro_OB39", "G6_NEW_AURA_V3", "AURAFIT_AM10B", "A10TMini_ULTRA_AURA", "Y66_V1_NEW" -> R.drawable.icon_voice_gpt_2
            "AC15D_P8_PRO_NEWMINE" -> R.drawable.icon_voice_doubao
            else -> if (isKumiFirmware()) R.drawable.icon_voice_ds else R.drawable.icon_voice
        }
    }

    fun setDialType(value: Int){
        // Writes the shared companion field with no range check, so every instance and Java caller
        // sees the new value at once.
        altConfigFlag = value
    }

    fun setDialStyle(i: Int){
        // Like setDialType, this stores into a shared static field with no validation.
        styleCounter = i
    }

    fun getAiServiceName2(): String{
        // Two flags return localized resource text and the others return fixed literals. Unknown
        // flags return an empty string, so callers can test isEmpty() to find that no name
        // applies.
        return when (BleCache.mFirmwareFlag) {
            "AC15D_P8_PRO_NEWMINE" -> Utils.getApp().getString(R.string.doubao)
            "JL13D_AM05Plus_Newmine_NM_IS001" -> Utils.getApp().getString(R.string.pay_dail_aigc_deep_seek)
            "KW17_WSQ_GR", "WSQ_GR_1" -> "ChatGpt"
            "F34_WSQ_GT", "AM05_AURAFIT" -> "openAIService"
            else -> ""
        }
    }

    fun isCa19Firmware2(): Boolean {
        // True only for the exact flag "CA19"; any other spelling or a suffix gives false.
        return BleCache.mFirmwareFlag == "CA19"
    }
    fun isSupportedWatchFaceType(type: Int): Boolean {
        // A type counts when it is in the explicit set or in one of the two inclusive ranges.
        // Example: 9 is true through 7..10, 97 through 96..98, 42 through the set, and 11 is
        // false. The set is rebuilt on every call.
        return type in setOf(12, 13, 19, 20, 28, 29, 33, 40, 50, 63, 70, 81, 86, 89, 109, 136, 42, 43, 100, 101, 133, 134, 147, 148)
                || type in 7..10
                || type in 96..98
    }

    /**
     * Only the cached value 1 means support; 0 or any other number gives false.
     */
    fun supportsMusicTransfer() = BleCache.mSupportMusicTransfer == 1

    /**
     * The string constants are compile-time values. The two vars are mutable statics, set by
     * setDialType and setDialStyle, and both start at 1.
     */
    companion object {
        const val BLE_NAME_86 = "86"
        const val UBON_SW81_MODEL = "UBON SW 81"
        const val MODEL_TGP78 = "TGP78"
        const val AMAZON_MODEL = "Amazon"
        const val p8Ultra = "P8 ULTRA"
        const val sw37Le = "SW37_LE"
        const val activeLe = "Active_LE"
        const val sd2 = "SD-2"
        const val s1Pro = "S1 Pro"
        const val a8UltraLower = "A8 ultra"
        const val a8Ultra = "A8 Ultra"
        const val fitShotEaseModel = "FitShot Ease"
        const val MODEL_SX24_PRO_LE = "SX24 Pro_LE"
        const val urban3ProAlt = "Urban 3 pro"
        const val kessarisModel ="KESSARIS"
        @JvmField
        var altConfigFlag = 1
        @JvmField
        var styleCounter = 1
    }

}
