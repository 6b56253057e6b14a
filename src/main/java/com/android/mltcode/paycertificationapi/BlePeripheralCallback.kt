/*
 * Callback contract for a BLE connection: changed characteristics and nonce checks must be
 * implemented, while notify and MTU events default to no-ops.
 */
package com.android.mltcode.paycertificationapi

interface BlePeripheralCallback {


    fun onCharacteristicChanged(bleDevice:BleConnection, message: WriteMessage)
    fun verifyPacket(bleDevice: BleConnection, waitingRespLastNonce:ByteArray, respNonceBytes:ByteArray):Int
    fun onNotify(blePeripheral: BleConnection, value: ByteArray) {}
    fun onMtuChanged(blePeripheral:BleConnection, mtu: Int) {}

}
