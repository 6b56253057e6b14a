package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin

object CoroutineCheckUtil {
    /** Ends [job] and waits until it has really finished (its loops check isActive). */
    suspend fun awaitJob(job: Job) {
        job.cancelAndJoin()
    }
}

/** Waits until the job has finished by itself. */
suspend fun Job.awaitCompletion() = join()
