/*
 * Three charge states as singleton objects whose toString gives NORMAL, WARN or ERROR; @Keep keeps
 * them through code shrinking.
 */
package com.telnevio.smartv3.dto

import androidx.annotation.Keep

@Keep
sealed class TransChargeState {
    data object NormalState : TransChargeState() {
        override fun toString(): String = "NORMAL"
    }
    data object WarnState : TransChargeState() {
        override fun toString(): String = "WARN"
    }
    data object ErrorState : TransChargeState() {
        override fun toString(): String = "ERROR"
    }
}
