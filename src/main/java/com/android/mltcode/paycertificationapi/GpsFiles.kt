@file:JvmName("GpsFiles")

package com.android.mltcode.paycertificationapi

import java.io.File

// The GPS chip's files (its firmware and the AGPS file) are downloaded to and sent from one folder,
// the firmware folder; the key is as for DialFileHelper (a File is that folder itself).

fun gpsFirmwareDir(key: Any?): File = DialFileHelper.getFileDir(key as? File ?: DirType.FIRMWARE)

fun downloadDir(key: Any?): String = gpsFirmwareDir(key).absolutePath

fun agpsFile(key: Any?): File = File(gpsFirmwareDir(key), "agps")
