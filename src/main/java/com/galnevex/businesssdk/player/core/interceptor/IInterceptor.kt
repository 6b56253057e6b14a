package com.galnevex.businesssdk.player.core.interceptor

import com.galnevex.businesssdk.player.entity.Playable

/** Runs before a track plays: it fetches what the track needs (its URL) or stops it. */
interface IInterceptor {
    fun process(playable: Playable, callback: InterceptorCallback)
}

interface InterceptorCallback {
    /** The track may play, as updated. */
    fun onContinue(playable: Playable)

    /** The track may not play, for [code]. */
    fun onInterrupt(code: Int)

    /** The track's URL is being fetched. */
    fun onProcessIng()
}

object ErrorCode {
    /** Not signed in, or no right to the track. */
    const val AUTH_ERROR = 501
}

/** Keeps a record of what was played and how long. */
interface PlayRecordable {
    fun onRecordStart(playable: Playable, fromPlayAction: Boolean)

    /** [total]: seconds played in all, [second]: the position reached. */
    fun onRecordSave(total: Int, second: Int, fromFragmentOnPause: Boolean)
}
