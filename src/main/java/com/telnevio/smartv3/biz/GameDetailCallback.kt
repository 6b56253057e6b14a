/*
 * Caches a user game-detail result and signals it. A response is serialized to JSON into the user
 * store, an event is posted, and the caller gets true. An error only logs and reports false.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.model.UserAloneGameDetail

class GameDetailCallback(private val callback: (Boolean) -> Unit) :
    ResultCallback<UserAloneGameDetail> {
    override fun handleError(error: String) {
        AppLogger.log("OrderManager getGameDetail handleError -> $error")
        callback(false)
    }

    override fun handleResponse(response: UserAloneGameDetail?) {
        AppLogger.log("OrderManager getGameDetail handleResponse ${response?.gid}")
        // The key is "USER_GAME_DETAIL_" plus the model's class name. Storing happens before the
        // event, so anything that reads this key in response to the event finds the new value.
        SpStore.userSp.put("USER_GAME_DETAIL_" + UserAloneGameDetail::class.java.name, Gson().toJson(response), false)
        EventTracker.post("USER_GAME_DETAIL")
        callback(true)
    }
}
