package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CoroutineScope

/** The audio output's end of a sentence: its local copy closed, the file path given. */
interface EventCallbacks {
    suspend fun getText(scope: CoroutineScope): String?
}
