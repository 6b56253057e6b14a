/*
 * States of a send: idle, in progress, or finished with success or a failure message.
 */
package com.android.mltcode.paycertificationapi

sealed class SendState {
    data object Idle       : SendState()
    data object Sending    : SendState()
    sealed class Finished : SendState() {
        data object Success                     : Finished()
        data class  Failed(val msg: String)     : Finished()
    }
}
