package com.android.mltcode.paycertificationapi

/**
 * What the GATT link tells the connector above it: the link came up or went down, the MTU
 * exchange finished (the link is ready for commands), and characteristic traffic.
 */
interface BleGattListener {
    fun onConnectionStateChange(state: Boolean)

    fun onMtuChanged()

    fun onCharacteristicChanged(value: ByteArray)

    fun onCharacteristicWrite(characteristicUuid: String, value: ByteArray)

    fun onCharacteristicRead(characteristicUuid: String, value: ByteArray, text: String)
}
