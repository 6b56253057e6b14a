package com.android.mltcode.paycertificationapi

import com.blankj.utilcode.util.Utils
import java.io.File

/** Files the app keeps in its own storage. */
object AppStorage {
    /** The picture shown beside the user's own chat messages (absent until one is set). */
    @JvmStatic
    fun getSendPictureFile(): File = File(Utils.getApp().filesDir, "send_picture.png")
}
