@file:JvmName("FileTransfer")

package com.telnevio.smartv3.util

/**
 * Which file the watch sends on the next DEVICE_FILE read: set with enableFileTransfer (1 its log
 * file), sent as the read's parameter (fileTransferParam).
 */
private var fileTransferType = 0

fun enableFileTransfer(type: Int) {
    fileTransferType = type
}

fun fileTransferParam(): Int = fileTransferType
