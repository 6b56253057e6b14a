/*
 * Holds one segment of a buffered channel's slot storage in a single atomic array that interleaves
 * an element cell and a state cell per slot. Element writes use lazySet, while state changes use
 * plain set, getAndSet or compare-and-set. The cancellation handler first resolves the raw index
 * to a slot and a sender or receiver side. It then loops over the slot state, clears the element,
 * notifies the channel for receivers and passes a sender's element to the channel's
 * undelivered-element handler.
 */
package com.android.mltcode.paycertificationapi

import java.util.concurrent.atomic.AtomicReferenceArray

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.BufferedChannelKt
import kotlinx.coroutines.internal.OnUndeliveredElementKt

internal class ChannelSegment<E>(
    id: Long, prev: ChannelSegment<E>?, @JvmField val channel: BufferedChannel<E>?, pointers: Int,
) : SelectInstance<ChannelSegment<E>>(id, prev, pointers) {

    override val numberOfSlots: Int
        get() = BufferedChannelKt.SEGMENT_SIZE

    /**
     * Slot i keeps its element at 2*i and its state at 2*i+1; slot 3 uses cells 6 and 7.
     */
    private val data = AtomicReferenceArray<Any?>(2 * BufferedChannelKt.SEGMENT_SIZE)

    public fun getElement(index: Int): E = data[index * 2] as E

    fun setElement(index: Int, element: E) {
        // lazySet is an ordered write without a full volatile fence, so other threads may see the
        // element a little later than a volatile set would publish it.
        setElementLazy(index, element)
    }

    fun setElementLazy(index: Int, element: Any?) {
        data.lazySet(index * 2, element)
    }

    /**
     * Succeeds only if the state cell still holds from by reference, and returns false otherwise.
     */
    fun casState(index: Int, from: Any?, to: Any?) = data.compareAndSet(index * 2 + 1, from, to)

    public fun getState(index: Int): Any? = data[index * 2 + 1]

    fun setState(index: Int, value: Any?) {
        data[index * 2 + 1] = value
    }

    fun getAndSetState(index: Int, value: Any?): Any? = data.getAndSet(index * 2 + 1, value)

    fun cleanElement(index: Int) {
        setElementLazy(index, null)
    }

    /**
     * Returns the element read before the cell is cleared.
     */
    public fun retrieveElement(index: Int): E = getElement(index).also { cleanElement(index) }

    /**
     * Throws if this segment was built with a null channel.
     */
    fun requireChannel(): BufferedChannel<E> = channel!!

    fun onSlotRemoved(index: Int, isReceiver: Boolean) {
        if (isReceiver) {
            // Only receivers notify the channel, with the global cell index; segment 2, slot 5
            // gives 2*SEGMENT_SIZE+5.
            requireChannel().xOOxIO(id * BufferedChannelKt.SEGMENT_SIZE + index)
        }
        onSlotCleaned()
    }

    // Cancels the request in the given slot; indices shifted by the segment size refer to senders.
    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        val isSenderSegment = index >= BufferedChannelKt.SEGMENT_SIZE
        // A raw index of SEGMENT_SIZE+3 is treated as a sender cancellation of slot 3.
        val slot = if (isSenderSegment) index - BufferedChannelKt.SEGMENT_SIZE else index
        // The element is read before the loop, so it is still available to the undelivered handler
        // after cleanElement clears the cell.
        val element = getElement(slot)
        // retry until the slot state has been handled
        while (true) {
            val state = getState(slot)
            when {
                // A waiting request occupies the slot: mark it interrupted.
                state is SelectClause || state is WaiterEvent<*> -> {
                    val newState = if (isSenderSegment) BufferedChannelKt.xoIox() else BufferedChannelKt.xxIXOIIO()
                    // A failed compare-and-set means another thread changed the state, and the
                    // loop reads it again.
                    if (casState(slot, state, newState)) {
                        cleanElement(slot)
                        onSlotRemoved(slot, !isSenderSegment)
                        if (isSenderSegment)
                            // The undelivered-element handler runs only for sender cancellations,
                            // and only when the channel defines one.
                            requireChannel().onUndeliveredElement?.let {
                                OnUndeliveredElementKt.callUndeliveredElement(
                                    it,
                                    element,
                                    context
                                )
                            }
                        return
                    }
                }
                // The slot already holds one of the two markers that the waiter branch installs.
                // The element is cleared and undelivered for senders, but onSlotRemoved is not
                // called again here.
                state === BufferedChannelKt.xoIox() || state === BufferedChannelKt.xxIXOIIO() -> {
                    cleanElement(slot)
                    if (isSenderSegment)
                        requireChannel().onUndeliveredElement?.let {
                            OnUndeliveredElementKt.callUndeliveredElement(
                                it,
                                element,
                                context
                            )
                        }
                    return
                }
                state === BufferedChannelKt.x0xO0oo() || state === BufferedChannelKt.Oo() -> {
                    // The slot is still being resumed; spin until its state changes.
                    continue
                }
                // In these states nothing is left to clean up for this cancellation.
                state === BufferedChannelKt.XO() || state === BufferedChannelKt.XO || state === BufferedChannelKt.O0xOxO() -> {
                    return
                }
                else -> error("unexpected state: $state")
            }
        }
    }
}
