package com.tenmeter.smlibrary.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.tenmeter.smlibrary.entity.SMGameInfo
import com.tenmeter.smlibrary.entity.SMGameListParent
import com.tenmeter.smlibrary.entity.SMIconListParent
import com.tenmeter.smlibrary.listener.IGameGSensor
import com.tenmeter.smlibrary.listener.IGameListItemClickListener
import com.tenmeter.smlibrary.listener.IIconCallback
import com.tenmeter.smlibrary.listener.IVipPayClickListener
import com.telnevio.smartv3.ui.device.GameStoreActivity

/**
 * Stand-in of the motion-game SDK's client (no registry serves it). Its vendor's game server is
 * not here: the store holds the games published to it ([publishGame]; none until then), by
 * category. Its store screen is GameStoreActivity; a started game asks for the watch's motion
 * sensor and takes the players' moves.
 */
class SMGameClient private constructor() {

    var token: String? = null
        private set
    var language = ""
        private set
    var userId = ""
        private set
    var gSensor: IGameGSensor? = null
        private set
    var itemClickListener: IGameListItemClickListener? = null
        private set
    var vipPayClickListener: IVipPayClickListener? = null
        private set

    /** The game started last, while it runs. */
    var runningGame: SMGameInfo? = null
        private set

    /** Each player's last move (x, y, z) by player index. */
    val moves = HashMap<Int, IntArray>()

    private val categories = LinkedHashMap<String, MutableList<SMGameInfo>>()

    /** The store offers [game] under [category]. */
    @Synchronized
    fun publishGame(category: String, game: SMGameInfo) {
        categories.getOrPut(category) { ArrayList() }.add(game)
    }

    @Synchronized
    fun getIconLists(callback: IIconCallback) {
        if (token == null) return callback.onError("SMGameClient not initialized")
        callback.onSuccessFul(categories.entries.mapIndexed { i, e -> SMIconListParent(i + 1, e.key, e.value.toList()) })
    }

    fun setLanguage(language: String) {
        this.language = language
    }

    fun setUserInfo(userID: String, userName: String, userHeadImg: String) {
        userId = userID
    }

    fun refreshUserInfo(userID: String, userName: String, userHeadImg: String) = setUserInfo(userID, userName, userHeadImg)

    fun setGameGSensorListener(listener: IGameGSensor) {
        gSensor = listener
    }

    fun setGameListItemClickListener(listener: IGameListItemClickListener) {
        itemClickListener = listener
    }

    fun setIVipPayClickListener(listener: IVipPayClickListener) {
        vipPayClickListener = listener
    }

    /** The game opens and asks for the sensor of its first player. */
    fun startGame(gameInfo: SMGameInfo, activity: Activity) {
        runningGame = gameInfo
        gSensor?.openGSensor(1)
    }

    fun movePlayer(index: Int, x: Int, y: Int, z: Int) {
        if (runningGame != null) moves[index] = intArrayOf(x, y, z)
    }

    /** The store's page of one tag's games. */
    fun startGameListSub(list: SMGameListParent, activity: Activity) {
        activity.startActivity(Intent(activity, GameStoreActivity::class.java)
            .putExtra(GameStoreActivity.EXTRA_TAG, list.tagName)
            .putExtra(GameStoreActivity.EXTRA_GAMES, ArrayList(list.gameList)))
    }

    companion object {
        private val client = SMGameClient()

        @JvmStatic
        fun getInstance() = client

        @JvmStatic
        fun init(context: Context, token: String, tokenIgn: String) {
            client.token = token
        }
    }
}
