package com.realsil.sdk.dfu.model

/** Stand-in for Realtek's DFU library: bytes sent and the time taken. */
class Throughput(val bytes: Int, val millis: Long)
