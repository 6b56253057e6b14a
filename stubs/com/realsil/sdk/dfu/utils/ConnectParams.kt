package com.realsil.sdk.dfu.utils

/** Stand-in for Realtek's DFU library: which watch to connect to, and how often to retry. */
class ConnectParams private constructor(val address: String?, val reconnectTimes: Int) {

    class Builder {
        private var address: String? = null
        private var reconnectTimes = 0

        fun address(address: String?) = apply { this.address = address }
        fun reconnectTimes(times: Int) = apply { reconnectTimes = times }
        fun build() = ConnectParams(address, reconnectTimes)
    }
}
