package com.android.mltcode.paycertificationapi

import java.io.File

/**
 * The app's folders relative to the root of a Location (SdkBootstrap.rootDir): the export root,
 * under which files to share go, and the internal root, all the app's own files.
 */
class PathConfig(private val export: String, private val internal: String) {

    fun exportRoot(): File = File(export)

    fun internalRoot(): File = File(internal)

    companion object {
        @JvmField
        val DEFAULT = PathConfig("", "")
    }
}
