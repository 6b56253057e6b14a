/*
 * Transport message requesting an MTU, by default DFUtil.defaultMtu().
 */
package com.android.mltcode.paycertificationapi

data class RequestMtuMessage(

    val mtu: Int = DFUtil.defaultMtu()
) : TransportMessage() {

    override fun toString(): String = "AbhRequestMtuMessage(mMtu=$mtu)"
}
