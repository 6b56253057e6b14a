/*
 * Passes game-sensor events from the game library on to the BLE device as GAME_CONTROL updates.
 * Opening the sensor marks the game session active, stores the player index and sends control
 * value 5. Closing the sensor sends 6. Closing the game clears the session flag and sends 4.
 * Virtual-key events are only logged.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleGameControl
import com.tenmeter.smlibrary.listener.IGameGSensor

class GameSensorListener : IGameGSensor {
    override fun openGSensor(state: Int) {
        GameLogger.log("GameStoreManager openGSensor -> $state")
        GameStoreManager.setGameSessionActive(true)
        // The state argument is stored as the player index, not read as an on/off flag.
        GameStoreManager.setPlayerIndex(state)
        BleConnector.sendObject(
            BleKey.GAME_CONTROL, BleKeyFlag.UPDATE,
            BleGameControl(5)
        )
    }

    /**
     * Unlike closeGame, this leaves the session flag as it is.
     */
    override fun closeGSensor(state: Int) {
        GameLogger.log("GameStoreManager closeGSensor -> $state")
        BleConnector.sendObject(
            BleKey.GAME_CONTROL, BleKeyFlag.UPDATE,
            BleGameControl(6)
        )
    }

    override fun closeGame() {
        GameLogger.log("GameStoreManager closeGame")
        GameStoreManager.setGameSessionActive(false)
        BleConnector.sendObject(
            BleKey.GAME_CONTROL, BleKeyFlag.UPDATE,
            BleGameControl(4)
        )
    }

    override fun jsVirtualKeys(value: Int) {
        GameLogger.log("GameStoreManager jsVirtualKeys -> $value")
    }
}
