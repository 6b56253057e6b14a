package com.tenmeter.smlibrary.listener

/** Stand-in of the motion-game SDK (no registry serves it): a game asks for the watch's motion sensor. */
interface IGameGSensor {
    fun openGSensor(state: Int)
    fun closeGSensor(state: Int)
    fun closeGame()
    fun jsVirtualKeys(value: Int)
}
