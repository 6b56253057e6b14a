/*
 * A TimerTask that closes the BLE connection through BleConnector, passing true, whenever a Timer
 * runs it.
 */
package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.component.BleConnector
import java.util.TimerTask

class CloseConnectionTask : TimerTask() {
    override fun run() {
        BleConnector.closeConnection(true)
    }
}
