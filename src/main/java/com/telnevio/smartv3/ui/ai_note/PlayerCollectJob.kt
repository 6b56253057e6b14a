/*
 * execute is an empty suspend function that returns at once.
 */
package com.telnevio.smartv3.ui.ai_note

/**
 * 播放器状态收集任务
 */
internal object PlayerCollectJob {

    suspend fun execute() {
    }
}
