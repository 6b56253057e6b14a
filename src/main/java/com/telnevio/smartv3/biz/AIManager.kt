package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.codes
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.biz.ai.AIError

/**
 * The AI services' common handling.
 */
object AIManager {

    private const val TAG = "AIManager"

    /**
     * An error the AI service answered with: logged, and its message shown to the user.
     */
    fun handleAIError(error: AIError) {
        AppLogger.log("$TAG handleAIError -> $error")
        if (error.message.isNotEmpty()) ToastUtils.showLong(error.message)
    }

    /** The picture category of a watch-face request of [stId] (0 to 3), else the user's chosen style. */
    fun getStyle(stId: Int): String =
        codes.getOrElse(if (stId in 0..3) stId else SpStore.userSp.getInt("AIGC_STYLE", 0)) { codes[0] }
}
