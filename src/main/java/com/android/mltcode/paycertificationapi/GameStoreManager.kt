/*
 * Connects the app to the game SDK client (SMGameClient) and the BLE connector. init first calls
 * resolveBaseToken, which picks a token by device type and server. It then starts the SDK once,
 * registers listeners that send SDK clicks to app screens, and hooks a BLE callback that passes
 * motion readings to movePlayer. The singleton holds shared mutable state (initialized,
 * currentLocaleKey, gameSessionActive, playerIndex), and release clears it so the next init
 * registers everything again. The remaining methods build member and payment URLs from
 * Api.BASE_URL and open the store, detail, member and pay screens, with member and pay screens
 * gated on login.
 */
package com.android.mltcode.paycertificationapi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.OrderManager
import com.telnevio.smartv3.model.UserMember
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.ui.device.GameCalibrationActivity
import com.telnevio.smartv3.ui.device.GameDetailActivity
import com.telnevio.smartv3.ui.device.GameMemberActivity
import com.telnevio.smartv3.ui.device.GameStoreActivity
import com.telnevio.smartv3.ui.me.GoogleWebViewActivity
import com.telnevio.smartv3.ui.me.WebViewActivity
import com.telnevio.smartv3.util.getString
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleGameControl
import com.tenmeter.smlibrary.entity.SMGameInfo
import com.tenmeter.smlibrary.entity.SMGameListParent
import com.tenmeter.smlibrary.entity.SMIconListParent
import com.tenmeter.smlibrary.utils.KLog
import com.tenmeter.smlibrary.utils.SMGameClient

object GameStoreManager {
    /**
     * One of four fixed tokens; resolveBaseToken returns exactly one of them, chosen by device
     * type and by whether Api.BASE_URL equals a fixed address.
     */
    const val baseTokenPrimary: String =
        "1J5WkVkMFUwMVdjRXRYVkVKaFpERlplRmRZWkU1VFIyaFpWbTE0UzFSR1ZqWlNhe"

    const val baseTokenSecondary: String ="ndWVmRXV2xabFJsbDRWMjVHVm1KSGFHOVVWbWhEWlZaYWNWRnRkRlJOYXpVd1ZrZDBhMkZHU25WUmJHaFdZa1pLV0Zac1dtdFhSMDVHV2taa1RtSkZjRWhXUjNoaFdWW5WFJVcFhXV3hvYjAxc2NFVl"

    const val baseTokenTertiary: String = "pzYkRSV01qVkhWbTFLU0dGSE9WVldiV2hFV2xaYVlXTldSblJrUmxKT1lYcFZkMVpyWkRCaE1rWkhVMjVXVW1KSGFGZFphMXBMVjBaYWMxZHRkRmhTTURWSFYydGFhMVJ0U2taalJXaFhVak5vYUZkV"

    const val baseTokenQuaternary: String = "GVXdNVmRqUlhSWVZrVkthRnBFUmxwbFJtUlpXa1UxVkZJeWFGcFdiVEUwVXpGU1I"
    const val LOG_TAG = "GameStoreManager"
    /**
     * Public and mutable; set true only as the last step of init, and cleared by release or by
     * resolveBaseToken when the chosen token changes.
     */
    var initialized = false
    /**
     * Holds the token from the previous resolveBaseToken call, so the next call can tell whether
     * the token switched.
     */
    private var currentLocaleKey = ""
    /**
     * Set by callers; it gates the reply in GameBleCallback.onSessionStateChange, and release
     * resets it to false.
     */
    private var gameSessionActive = false

    // 当前游戏玩家索引 (传给 movePlayer)
    private var playerIndex = 1

    fun getPlayerIndex(): Int = playerIndex

    /**
     * No range check; any Int is passed unchanged to every later movePlayer call.
     */
    fun setPlayerIndex(index: Int) {
        playerIndex = index
    }

    fun setGameSessionActive(active: Boolean) {
        gameSessionActive = active
    }

    fun isGameSessionActive(): Boolean = gameSessionActive

    // BLE → 游戏SDK 传感器转发
    class GameBleCallback : BleHandleCallback {
        /**
         * Only readings with mState 1 reach the SDK, and all other states are dropped; X, Y and Z
         * are forwarded unchanged with the current playerIndex.
         */
        override fun onGameControlUpdate(gameControl: BleGameControl) {
            if (gameControl.mState == 1) {
                SMGameClient.getInstance()
                    .movePlayer(getPlayerIndex(), gameControl.mX, gameControl.mY, gameControl.mZ)
            }
        }

        /**
         * Sends BleGameControl(2) back only when the device reports a game session and the app has
         * marked the session active; otherwise nothing is sent.
         */
        override fun onSessionStateChange(isGame: Boolean) {
            if (isGame && isGameSessionActive()) {
                BleConnector.sendObject(
                    BleKey.GAME_CONTROL,
                    BleKeyFlag.UPDATE,
                    BleGameControl(2)
                )
            }
        }
    }

    /**
     * One shared instance, so release removes the same object that init added to BleConnector.
     */
    private val gameBleCallback = GameBleCallback()

    /**
     * For example, an RN01 device whose BASE_URL matches the fixed address gets
     * baseTokenSecondary, and on any other URL gets baseTokenTertiary; other devices get
     * baseTokenPrimary or baseTokenQuaternary, each paired with its own fixed label.
     */
    fun resolveBaseToken(): Pair<String, String> {
        val tokenIgn: String
        val token: String

        if (DeviceCapabilities.isRn01()) {
            token = if (Api.BASE_URL == "https://dev.vendor.example/kotlinweb") {
                baseTokenSecondary
            } else {
                baseTokenTertiary
            }
            tokenIgn = "示例—戒指"
        } else {
            token = if (Api.BASE_URL == "https://dev.vendor.example/kotlinweb") {
                baseTokenPrimary
            } else {
                baseTokenQuaternary
            }
            tokenIgn = "示例"
        }
        // If the SDK was started with a different token, clearing the flag lets the next guard in
        // init pass, so the SDK is started again with the new token; the same token leaves the
        // flag untouched.
        if (initialized && currentLocaleKey != token) {
            initialized = false
        }
        // Stored after the comparison, so the check above always compares against the token from
        // the previous call.
        currentLocaleKey = token
        return Pair(token, tokenIgn)
    }

    fun init(context: Application) {
        // Runs before the guard so a token change is noticed even when already initialized.
        val (baseToken, token_ign) = resolveBaseToken()
        AppLogger.log("GameStoreManager init -> $initialized")
        if (initialized) return

        BleConnector.addHandleCallback(gameBleCallback)
        SMGameClient.init(context, baseToken, token_ign)

        // The language is read once from the application's configuration; a later locale change
        // needs an explicit setLanguage call.
        val locale = context.resources.configuration.locale
        setLanguage(locale.language)

        SMGameClient.getInstance().setGameGSensorListener(GameSensorListener())
        SMGameClient.getInstance().setGameListItemClickListener { activity, gameInfo ->
            AppLogger.log("GameStoreManager gameListItemClickListener -> $gameInfo")
            openGameDetail(activity!!, gameInfo!!)
        }
        // Pay clicks from the SDK go through openPayPage, which shows a toast instead of the page
        // for logged-out users.
        SMGameClient.getInstance().setIVipPayClickListener { activity ->
            AppLogger.log("GameStoreManager IVipPayClickListener -> 支付界面")
            openPayPage(activity!!)
        }

        KLog.init(false)
        // Set only after every step above has run, so if a step throws, the flag stays false and
        // the next init tries again.
        initialized = true
    }

    /**
     * Resets only the flags and the BLE callback; the SDK listeners are left in place, and the
     * next init calls SMGameClient.init again.
     */
    fun release() {
        initialized = false
        gameSessionActive = false
        BleConnector.removeHandleCallback(gameBleCallback)
    }

    fun setLanguage(languages: String) = SMGameClient.getInstance().setLanguage(languages)

    /**
     * Fetches the icon lists from the game SDK and hands them to the callback.
     */
    fun fetchIconLists(callBack: ResultCallback<List<SMIconListParent>>) {
        // The caller's callback is wrapped in IconListCallback before it is handed to the SDK.
        SMGameClient.getInstance().getIconLists(IconListCallback(callBack))
    }

    fun setGameUserInfo(userID: String, userName: String, userHeadImg: String) =
        SMGameClient.getInstance().setUserInfo(userID, userName, userHeadImg)

    fun refreshUserInfo(userID: String, userName: String, userHeadImg: String) =
        SMGameClient.getInstance().refreshUserInfo(userID, userName, userHeadImg)

    /**
     * Resets the device game control state and launches the game through the SDK.
     */
    fun startGame(gameInfo: SMGameInfo, activity: Activity) {
        // This device message is sent before the SDK start call, so it goes out first on every
        // launch.
        BleConnector.sendObject(
            BleKey.GAME_CONTROL,
            BleKeyFlag.UPDATE,
            BleGameControl(0)
        )
        SMGameClient.getInstance().startGame(gameInfo, activity)
    }

    /**
     * Opens a sub-category game list page for the given icon list.
     */
    fun openIconList(info: SMIconListParent, activity: Activity) {
        // startGameListSub takes an SMGameListParent, so the icon list's games, name and id are
        // copied into a new one as list, tag name and tag id.
        val gameList = SMGameListParent()
        gameList.gameList = info.gameList
        gameList.tagName = info.iconName
        gameList.tagId = info.iconId
        SMGameClient.getInstance().startGameListSub(gameList, activity)
    }

    fun openGameStore(activity: Activity) {
        // RN01 devices are sent to GameCalibrationActivity instead of the store screen.
        if (DeviceCapabilities.isRn01()) {
            activity.startActivity(Intent(activity, GameCalibrationActivity::class.java))
        } else {
            activity.startActivity(Intent(activity, GameStoreActivity::class.java))
        }
    }

    /**
     * Determines if the game member renewal dialog should be shown:
     * both times are set, the server time is before the latest game member time,
     * and the user is logged in.
     */
    fun shouldShowMemberRenewal(mUserMember: UserMember): Boolean =
        mUserMember.latestGameMemberDateTime > 0
                && mUserMember.serverDateTime > 0
                && mUserMember.serverDateTime < mUserMember.latestGameMemberDateTime
                && AndroidVersionConfig.isLoggedIn()

    /**
     * A new fixed list of five ids is built on every call.
     */
    fun getGameMemberProductIds(): List<Int> {
        return listOf(
            148,
            1014,
            1021,
            151,
            156
        )
    }

    // ==================== URL 构建 ====================

    /** Web 前端基础 URL (BASE_URL 去掉 kotlinweb) */
    fun getWebBaseUrl(): String = Api.BASE_URL.replace("kotlinweb", "")

    /** 导航到会员选择页 (selectMember/selectMemberEn) */
    fun getSelectMemberPath(): String =
        if (AndroidVersionConfig.isEnglish()) "orderMember/#/selectMemberEn"
        else "orderMember/#/selectMember"

    /** 导航到会员详情页 (memberDetail/memberDetailEn) */
    fun getMemberDetailPath(): String =
        if (AndroidVersionConfig.isEnglish()) "orderMember/#/memberDetailEn"
        else "orderMember/#/memberDetail"

    /**
     * 构建完整的会员页 URL（先到选择页）
     *
     * ```
     * {BASE_URL_WITHOUT_KOTLINWEB}{selectMemberPath}?identity={id}&mac={mac}&supCreate={supCreate}&pid=2&orderType=GameMember
     * ```
     */
    fun buildMemberUrl(): String {
        // Colons are removed from the cached BLE address, so a value like 01:02 becomes 0102;
        // identity and supCreate are read fresh on each call.
        val eventUrl = getWebBaseUrl() +
                getSelectMemberPath() +
                "?identity=" + AndroidVersionConfig.getIdentity() +
                "&mac=" + BleCache.mBleAddress.replace(":", "") +
                "&supCreate=" + DeviceCapabilities.getSupportCreateVersion() +
                "&pid=2" +
                "&orderType=GameMember"
        return eventUrl
    }

    /**
     * 构建订单详情 URL
     */
    fun buildOrderUrl(orderNum: String): String =
        OrderManager.buildOrderUrl(
            orderNum,
            OrderManager.getOrderBaseUrl(),
            getMemberDetailPath()
        )

    /**
     * 构建付款结果 URL
     */
    fun buildResultUrl(result: String = "2"): String = (buildMemberUrl() + "&result=$result").trim()

    /**
     * Logged-out users only see a toast, and no screen is opened.
     */
    fun openGameMember(activity: Activity) {
        if (AndroidVersionConfig.isLoggedIn()) {
            val intent = Intent(activity, GameMemberActivity::class.java)
            activity.startActivity(intent)
        } else {
            ToastUtils.showLong(R.string.login_required_tip.getString())
        }
    }

    fun openGameDetail(activity: Activity, gameInfo: SMGameInfo) {
        val bundle = Bundle()
        // Only mArg2 carries data (the game info); mArg0 and mArg3 are put as explicit nulls.
        bundle.putString("mArg0", null)
        bundle.putParcelable("mArg2", gameInfo)
        bundle.putSerializable("mArg3", null)
        val intent = Intent(activity, GameDetailActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    /**
     * Both branches build identical extras (the member URL in mArg0 and 2 in mArg1); only the
     * target web view activity differs, chosen by useGoogleWebView.
     */
    fun openPayPage(activity: Activity) {
        if (AndroidVersionConfig.isLoggedIn()) {
            val checkUrl = buildMemberUrl()
            if (AndroidVersionConfig.useGoogleWebView()) {
                val intent = Intent(activity, GoogleWebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("mArg0", checkUrl)
                bundle.putInt("mArg1", 2)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", null)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            } else {

                val intent = Intent(activity, WebViewActivity::class.java)
                val bundle = Bundle()
                bundle.putString("mArg0", checkUrl)
                bundle.putInt("mArg1", 2)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", null)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
        } else {
            ToastUtils.showLong(R.string.login_required_tip.getString())
        }
    }
}
