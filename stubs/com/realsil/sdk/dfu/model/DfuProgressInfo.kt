package com.realsil.sdk.dfu.model

/** Stand-in for Realtek's DFU library: progress of the image in transfer, in percent and bytes. */
class DfuProgressInfo(val progress: Int, val bytesSent: Int, val imageSize: Int)
