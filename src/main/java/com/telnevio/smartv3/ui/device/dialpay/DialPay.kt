package com.telnevio.smartv3.ui.device.dialpay

import com.android.mltcode.paycertificationapi.DialFlags
import com.valrevia.smable3.component.BleConnector

/** A face can be bought and sent now: the watch is there and has room for it. */
fun isDialPayReady(): Boolean = BleConnector.isAvailable() && !DialFlags.isStorageLow()
