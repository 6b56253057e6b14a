package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/**
 * The job of a long-lived scope (`CoroutineScope(dispatcher + JobFactory.createJob())`): a
 * supervisor, so one failed child does not cancel the scope's other work.
 */
object JobFactory {
    @JvmStatic
    fun createJob(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun create(): CompletableJob = createJob()

    @JvmStatic
    fun IO(): CompletableJob = createJob()
}
