/*
 * Data class holding one enabled flag that defaults to true, extending ValueHolder.
 */
package com.android.mltcode.paycertificationapi

data class AbhNotifyMessage(val mEnabled: Boolean = true) : ValueHolder()
