/*
 * Wraps a flow in a ChannelFlowOperator that passes items straight through, letting kotlinx fuse
 * context, buffer capacity and overflow settings onto it.
 */
package com.android.mltcode.paycertificationapi

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

class FlowCollectOperator<T>(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3, // 可选通道容量
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T,T>(flow,context,capacity,onBufferOverflow) {
    /**
     * Used when collection needs no channel; upstream items are emitted unchanged to the
     * collector.
     */
    public override suspend fun flowCollect(collector: FlowCollector<T>) {
        flow.collect(collector)
    }


    /**
     * With channel operators removed, only the upstream flow remains.
     */
    public override fun dropChannelOperators(): Flow<T> {
        return flow
    }

    /**
     * Fusion builds a new operator over the same upstream with the merged settings instead of
     * changing this one.
     */
    public override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<T> {
        return FlowCollectOperator(flow,context,capacity,onBufferOverflow)
    }

}
