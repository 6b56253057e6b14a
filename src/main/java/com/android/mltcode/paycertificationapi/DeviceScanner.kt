package com.android.mltcode.paycertificationapi

/** What ScanFilterFactory.createFilter hands out: a configured AbsBleScanner. */
typealias DeviceScanner = AbsBleScanner
