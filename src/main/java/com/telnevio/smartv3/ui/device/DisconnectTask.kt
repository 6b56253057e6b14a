/*
 * Timer task that closes the BLE connection through BleConnector when a Timer runs it.
 */
package com.telnevio.smartv3.ui.device

import com.valrevia.smable3.component.BleConnector
import java.util.TimerTask

class DisconnectTask: TimerTask() {
    override fun run() {
        BleConnector.closeConnection(true)
    }
}
