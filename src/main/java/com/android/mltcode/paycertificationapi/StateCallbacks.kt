package com.android.mltcode.paycertificationapi

/** The playing side of a translation's audio output. */
interface StateCallbacks {
    fun play()
}
