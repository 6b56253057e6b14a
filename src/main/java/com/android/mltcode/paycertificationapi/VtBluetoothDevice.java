/*
 * Subclass of VTDevice that adds no behaviour; it forwards both constructor forms, with or without
 * a BluetoothDevice, to the superclass.
 */
package com.android.mltcode.paycertificationapi;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quanolin.vtble.VTDevice;

public class VtBluetoothDevice extends VTDevice {
    public VtBluetoothDevice(BluetoothDevice btDevice, Context context) {
        super(btDevice, context);
    }

    public VtBluetoothDevice(Context context) {
        super(context);
    }
}
