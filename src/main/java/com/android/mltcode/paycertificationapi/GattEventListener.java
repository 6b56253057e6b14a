/*
 * Callback contract for Bluetooth LE GATT events, with one method each for connection changes,
 * device discovery, RSSI readings, service discovery, characteristic reads and changes, and
 * received values.
 */
package com.android.mltcode.paycertificationapi;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public interface GattEventListener {
    void onCharacteristicChanged(BluetoothGattCharacteristic bluetoothGattCharacteristic);

    void onCharacteristicRead(BluetoothGattCharacteristic bluetoothGattCharacteristic);

    void onConnected();

    void onConnectionLost();

    void onDeviceFound(String str);

    void onDisconnected();

    void onRemoteRssi(int rssi);

    void onServicesDiscovered(BluetoothGatt bluetoothGatt);

    void onValueReceived(String str, int i);
}
