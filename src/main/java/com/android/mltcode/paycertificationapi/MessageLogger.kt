package com.android.mltcode.paycertificationapi

/** Receives the CSV reader's and writer's log messages. */
interface MessageLogger {
    fun log(message: String)
}
