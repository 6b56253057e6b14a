package com.android.mltcode.paycertificationapi

// No check is performed.
inline fun requireLazy(value: Boolean, lazyMessage: () -> Any): Unit {

}

// No check is performed.
inline fun require(value: Boolean): Unit {
}
