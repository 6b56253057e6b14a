package com.android.mltcode.paycertificationapi

/**
 * When DataWorker last uploaded, kept in the default preferences so the throttle holds across
 * process restarts.
 */
object WorkerTimeStore {
    private const val LAST_WORK_TIME = "last_work_time"

    @JvmStatic
    fun getLastWorkTime(): Long = SpStore.defaultSp.getLong(LAST_WORK_TIME, 0L)

    @JvmStatic
    fun setLastWorkTime(time: Long) {
        SpStore.defaultSp.put(LAST_WORK_TIME, time)
    }
}
