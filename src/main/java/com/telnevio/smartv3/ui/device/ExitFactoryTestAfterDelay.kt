/*
 * Logs, waits two seconds without blocking a thread, then sends the factory-test EXIT command over
 * BLE, answering the device's ENTER report.
 */
package com.telnevio.smartv3.ui.device

import com.android.mltcode.paycertificationapi.AppLogger
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.FactoryTestType
import kotlinx.coroutines.delay

internal suspend fun exitFactoryTestAfterDelay(touchRepairActivity: TouchRepairActivity) {
    AppLogger.log("${touchRepairActivity.TAG} GlobalScope.launch FactoryTestType.EXIT")
    // The EXIT command goes out 2000 ms after the log line.
    delay(2000L)
    BleConnector.sendInt8(BleKey.FACTORY_TEST, BleKeyFlag.UPDATE, FactoryTestType.EXIT.type)
}
