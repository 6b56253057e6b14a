package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.format.DateFormat
import android.view.View
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.telnevio.smartv3.BaseApp
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.ui.login.EmailLoginActivity
import com.telnevio.smartv3.ui.login.StartActivity
import com.telnevio.smartv3.util.DateTimeFormat
import com.telnevio.smartv3.util.isChinese
import com.telnevio.smartv3.util.isDayFirstDateFormat
import com.telnevio.smartv3.util.isMainlandChina
import com.telnevio.smartv3.util.isYearFirstDateFormat

/**
 * The settings of this build of the app (flavor co_fit_v2): which tabs, logins and features it
 * offers, and the app-wide state they depend on (the signed-in user, the time and date format).
 * What depends on the connected watch is answered by DeviceStatus and DeviceCapabilities.
 */
open class AndroidVersionConfig {

    /** The v2 flavor shows incoming-call ring and vibration under the combined settings title. */
    open val isNewIncomingCallUi: Boolean = true

    /** The 12/24-hour choice of the phone's settings. */
    class TimeConfig {
        fun is24Hour(): Boolean = DateFormat.is24HourFormat(app)
    }

    companion object {
        @JvmStatic
        val instance = AndroidVersionConfig()

        @JvmStatic
        val timeConfig = TimeConfig()

        /** AI voice modes are copied from the watch's record packets (VoiceManagerV2). */
        @JvmField
        var configFlag = true

        private var configured: Application? = null

        /** The app as configure gave it; utilcode's app before that (a test without the app's start). */
        private val app: Application
            get() = configured ?: Utils.getApp()

        /** AGPS file sync to the watch, as posted (sticky) on "AGPS_SYNC_STATE". */
        @Volatile
        private var agpsSyncing = false

        @JvmStatic
        fun configure(app: Application) {
            configured = app
            if (!EventBusProvider.getDefault().isRegistered(SyncStateListener)) {
                EventBusProvider.getDefault().register(SyncStateListener)
            }
        }

        private object SyncStateListener {
            @EventTag(tag = "AGPS_SYNC_STATE")
            fun onAgpsSyncState(syncing: Any) {
                agpsSyncing = syncing == true
            }
        }

        // --- time and date format

        @JvmStatic
        fun is24HourFormat(): Boolean = timeConfig.is24Hour()

        @JvmStatic
        fun is24Hour(): Boolean = timeConfig.is24Hour()

        @JvmStatic
        fun timeFormat(): Boolean = timeConfig.is24Hour()

        @JvmStatic
        fun getTimeFormat(): Boolean = timeConfig.is24Hour()

        @JvmStatic
        fun hourFormat(): Boolean = timeConfig.is24Hour()

        /** The order of day, month and year in the user's locale. */
        @JvmStatic
        fun getDateTimeFormat(): DateTimeFormat = when {
            isYearFirstDateFormat(app) -> DateTimeFormat.yyyyMMdd
            isDayFirstDateFormat(app) -> DateTimeFormat.ddMMyyyy
            else -> DateTimeFormat.MMddyyyy
        }

        // --- the user

        private fun storedUser(): AppUser? = try {
            Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }

        @JvmStatic
        fun getIdentity(): String = storedUser()?.identity.orEmpty()

        @JvmStatic
        fun isLoggedIn(): Boolean = storedUser()?.isLogin() == true

        /** Expiry (ms) of the user's membership, as stored after the member query; 0 if none. */
        @JvmStatic
        fun getUserMemberLatest(): Long = SpStore.userSp.getLong("USER_MEMBER_DATA_TIME", 0L)

        @JvmStatic
        fun isUserMember(): Boolean = getUserMemberLatest() > System.currentTimeMillis()

        @JvmStatic
        fun isEnglish(): Boolean = !isChinese(app)

        // --- state

        @JvmStatic
        fun isSyncing(): Boolean = agpsSyncing

        /** Charts fill empty days with test rows in builds other than release. */
        @JvmStatic
        fun isTestMode(): Boolean = BuildConfigValues.BUILD_TYPE != "release"

        // --- this build's tabs and features

        @JvmStatic
        fun isSportTabEnabled(): Boolean = true

        @JvmStatic
        fun isAiTabEnabled(): Boolean = true

        @JvmStatic
        fun isV2Style(): Boolean = true

        @JvmStatic
        fun isAiEnabled(): Boolean = true

        @JvmStatic
        fun isAiReportSupported(): Boolean = true

        @JvmStatic
        fun isReportEnabled(): Boolean = true

        /** The AI entry under the health charts. */
        @JvmStatic
        fun isLayoutVisible(): Boolean = true

        /** The deprecated shock settings item stays hidden in this build. */
        @JvmStatic
        fun getAiAssistantName(): Boolean = false

        /** The stock market item may show: this build syncs stocks (StockInitializer). */
        @JvmStatic
        fun isUnsupported(): Boolean = true

        @JvmStatic
        fun isSupported(): Boolean = true

        @JvmStatic
        fun isVersionSupported(): Boolean = true

        /** The watch's firmware flag answers it (DeviceStatus.isNotS1ProOverseas). */
        @JvmStatic
        fun isNotS1ProOverseas(): Boolean = DeviceStatus.isNotS1ProOverseas()

        @JvmStatic
        fun isSupportedPlatform(): Boolean = false

        @JvmStatic
        fun skipClassicConnect(): Boolean = false

        @JvmStatic
        fun supportsNfc(): Boolean = false

        @JvmStatic
        fun supportsWeight(): Boolean = false

        @JvmStatic
        fun supportsBloodPressure(): Boolean = true

        @JvmStatic
        fun supportsQrCodeBind(): Boolean = true

        @JvmStatic
        fun useNewDeviceList(): Boolean = true

        /** Scans list every named device, not only the known models. */
        @JvmStatic
        fun isShowAllDevices(): Boolean = false

        @JvmStatic
        fun isNameAllowed(name: String): Boolean = false

        @JvmStatic
        fun shouldPromptBeforeConnect(bleName: String?): Boolean = false

        @JvmStatic
        fun connectPromptMessageRes(): Int = R.string.confirm

        @JvmStatic
        fun onConnectPromptConfirmed(activity: Activity) {}

        @JvmStatic
        fun shouldRefreshDeviceInfo(): Boolean = true

        @JvmStatic
        fun needBackgroundLocation(): Boolean = false

        @JvmStatic
        fun needsBackgroundLocation(): Boolean = needBackgroundLocation()

        @JvmStatic
        fun isLocationFunctionEnabled(): Boolean = true

        @JvmStatic
        fun shouldUseFastInterval(): Boolean = false

        @JvmStatic
        fun useScrollableTabs(): Boolean = false

        @JvmStatic
        fun shouldShowAds(): Boolean = false

        @JvmStatic
        fun usesDollar(): Boolean = !isMainlandChina(app)

        @JvmStatic
        fun useGoogleWebView(): Boolean = !isMainlandChina(app)

        @JvmStatic
        fun isOpenSourceEnabled(): Boolean = true

        /** The ICP filing number is shown in mainland China only. */
        @JvmStatic
        fun isIcpEnabled(): Boolean = isMainlandChina(app)

        /** Seconds before another verification code may be requested, in ms. */
        @JvmStatic
        fun getVerificationCodeInterval(): Long = 60_000L

        @JvmStatic
        fun minHeightCm(): Int = 108

        // --- the first-run flow

        /** The login chooser. */
        @JvmStatic
        fun startLogin(activity: Activity) {
            activity.startActivity(Intent(activity, StartActivity::class.java))
        }

        /** The main screen: DeviceStatus opens the charging case its own home. */
        @JvmStatic
        fun startMain(activity: Activity) {
            DeviceStatus.startMainActivity(activity)
        }

        /** E-mail login (its screen posts ALREADY_LOGIN once signed in). */
        @JvmStatic
        fun startEmailLogin(context: Context) {
            context.startActivity(Intent(context, EmailLoginActivity::class.java))
        }

        /** The main screen is open (a login that ends while it lives only refreshes it). */
        @JvmStatic
        fun isMainActive(): Boolean = (app as? BaseApp)?.lifecycleCallbacks?.isAlive(MAIN_ACTIVITY) == true

        private const val MAIN_ACTIVITY = "com.telnevio.smartv3.ui.main.MainActivity"

        /**
         * The sign-ins offered: WeChat, QQ and Weibo in mainland China, Facebook and Google elsewhere;
         * Twitter's has no sign-in behind it.
         */
        @JvmStatic
        fun initLoginViews(weChat: View, qq: View, weibo: View, facebook: View, twitter: View, google: View) {
            val china = isMainlandChina(app)
            listOf(weChat, qq, weibo).forEach { it.isVisible = china }
            listOf(facebook, google).forEach { it.isVisible = !china }
            twitter.isVisible = false
        }

        // --- pages and system screens

        private fun openPage(context: Context, page: String) {
            val url = Api.BASE_URL.replace("kotlinweb", "") + page
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        @JvmStatic
        fun openPrivacyPolicy(context: Context) = openPage(context, "agreement/privacy.html")

        @JvmStatic
        fun openPartyPersonal(context: Context) = openPage(context, "agreement/personal_info.html")

        @JvmStatic
        fun openThirdPartyPersonal(context: Context) = openPage(context, "agreement/third_party_info.html")

        @JvmStatic
        fun openBindHelp(context: Context) = openPage(context, "help/bind.html")

        /** Asks for drawing over other apps, on the system's settings page for this app. */
        @JvmStatic
        fun requestOverlay(activity: Activity) {
            if (!Settings.canDrawOverlays(activity)) {
                activity.startActivity(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
                )
            }
        }
    }
}
