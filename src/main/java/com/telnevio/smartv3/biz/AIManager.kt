package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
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
}
