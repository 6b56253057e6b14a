package com.android.mltcode.paycertificationapi

import java.io.File

/** The app's directories by key (see DialFileHelper). */
object FileDirs {
    @JvmField val dialDir = DirType.DIAL

    @JvmStatic fun getDir(key: Any?): File = DialFileHelper.getFileDir(key)
}
