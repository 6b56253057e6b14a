/*
 * Message naming a service and a characteristic, with an enable flag that defaults to true; its
 * toString still prints the label NotifyMessage.
 */
package com.android.mltcode.paycertificationapi

data class NotifyMessage2(val mService: String, val mCharacteristic: String, val mEnabled: Boolean = true) : MessageBase() {
    override fun toString(): String {
        return "NotifyMessage(" +
                "mService=$mService, " +
                "mCharacteristic=$mCharacteristic, " +
                "mEnabled=$mEnabled)"
    }
}
