/*
 * A message holding one MTU value, which defaults to BufferSizes.chooseBufferSize() when none is
 * given.
 */
package com.android.mltcode.paycertificationapi

data class RequestMtuMessage2(private val mtu: Int = BufferSizes.chooseBufferSize()) : MessageBase() {
    fun getMtuValue(): Int { return mtu }

    override fun toString(): String {
        return "RequestMtuMessage(mMtu=$mtu)"
    }
}
