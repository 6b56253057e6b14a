package com.github.doyaaaaaken.kotlincsv.util.logger

import com.android.mltcode.paycertificationapi.MessageLogger

/**
 * Logger that discards all messages
 */
object LoggerNop : MessageLogger {
    /**
     * Every message is dropped, so logging calls cost nothing here.
     */
    override fun log(message: String) {}
}
