@file:JvmName("AppFiles")

package com.android.mltcode.paycertificationapi

import java.io.File

/** [name] in this directory, its parent directories created. */
fun File.getFile(name: String): File = File(this, name).apply { parentFile?.mkdirs() }

/** The day's log file [name] in this directory's log folder. */
fun File.getLogFile(name: String): File = File(this, "log").getFile(name)

/** The directory of [key] (see DialFileHelper), created. */
fun getDir(key: Any?): File = DialFileHelper.getDir(key)
