/*
 * An abstract context element that also implements coroutine Delay, and whose subclasses must
 * supply createSharedDispatcher.
 */
package com.android.mltcode.paycertificationapi

import kotlinx.coroutines.Delay

abstract class DelayedDispatcher : ContextElement(), Delay {

    abstract fun createSharedDispatcher(): DelayedDispatcher
}
