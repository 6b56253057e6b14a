package com.android.mltcode.paycertificationapi

/** The scanner's device filter: the same contract as BleDeviceFilter. */
typealias DeviceFilter = BleDeviceFilter
