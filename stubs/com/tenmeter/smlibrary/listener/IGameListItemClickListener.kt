package com.tenmeter.smlibrary.listener

import android.app.Activity
import com.tenmeter.smlibrary.entity.SMGameInfo

/** Stand-in of the motion-game SDK (no registry serves it): a game tapped in the SDK's store. */
fun interface IGameListItemClickListener {
    fun onItemClick(activity: Activity?, gameInfo: SMGameInfo?)
}
