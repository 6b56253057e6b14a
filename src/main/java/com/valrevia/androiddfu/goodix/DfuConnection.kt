package com.valrevia.androiddfu.goodix

/**
 * The connection to a Goodix watch in update mode, as its observers see it: the states it goes
 * through.
 */
class DfuConnection {
    enum class ConnState {
        DISCONNECTED, CONNECTING, CONNECTED, READY
    }
}
