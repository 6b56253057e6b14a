package com.android.mltcode.paycertificationapi

import java.lang.ref.WeakReference

/**
 * A subscriber of the event bus, held weakly so that a screen or list item that is never
 * unregistered can still be collected. Two refs are equal when they hold the same object.
 */
class SubscriberRef(subscriber: Any) : WeakReference<Any>(subscriber) {

    private val hash = System.identityHashCode(subscriber)

    override fun hashCode(): Int = hash

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriberRef) return false
        val mine = get()
        return mine != null && mine === other.get()
    }
}
