/*
 * Adds command, raw-byte and data writes on top of VTDeviceToy. Commands go to the control service
 * and characteristic from ToyBleConstants, and payloads go to the data pair.
 */
package com.android.mltcode.paycertificationapi;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quanolin.vtble.VTDeviceToy;

public class VTToyDevice extends VTDeviceToy {
    public VTToyDevice(Context context) {
        super(context);
    }
    public VTToyDevice(BluetoothDevice device, Context context) {
        super(device, context);
    }
    /**
     * send command to ble.
     *
     * @param command Order. 驱动指令（直接发送驱动指令）
     * @return result.
     */
    public boolean sendCommand(int command) {
        // Builds a two-byte frame: a fixed leading 1, then the command's low byte. For example,
        // command 0x1A5 sends {1, 0xA5}.
        byte[] values = new byte[2];
        values[0] = 1;
        values[1] = (byte) command;
        return xII(ToyBleConstants.CONTROL_SERVICE, ToyBleConstants.CONTROL_CHARACTERISTIC, values,
                false);
    }
    public boolean sendByte(byte command) {
        // Passes the same byte as both arguments of the base xOoOIoI.
        return super.xOoOIoI(command, command);
    }
    public void disconnect() {
        // Uses the same control service and characteristic pair that sendCommand writes to.
        X0IIOO(ToyBleConstants.CONTROL_SERVICE, ToyBleConstants.CONTROL_CHARACTERISTIC);
    }
    /**
     * 写通道 发送数据给设备
     *
     * @param values values
     * @return 是否成功
     */
    public boolean sendData(byte[] values) {
        // Sends values unchanged, with the same false flag that sendCommand passes.
        return xII(ToyBleConstants.DATA_SERVICE, ToyBleConstants.DATA_CHARACTERISTIC, values, false);
    }
}
