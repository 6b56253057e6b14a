package com.galnevex.businesssdk.utils

import com.galnevex.businesssdk.BusinessSDK
import java.io.File

/** Small text files of the module, kept in its own folder of the app's files. */
object FileUtil {
    private const val DIR_NAME = "business_sdk"

    @JvmStatic
    fun getBaseAppDir(): File = File(BusinessSDK.getContext().filesDir, DIR_NAME).apply { mkdirs() }

    /** The file's text, or "" when it cannot be read. */
    @JvmStatic
    fun readFile(file: File): String = try {
        if (file.exists()) file.readText() else ""
    } catch (e: Exception) {
        Logger.e("FileUtil", "read failed: ${file.name}", e)
        ""
    }

    @JvmStatic
    fun writeFile(file: File, text: String): Boolean = try {
        file.parentFile?.mkdirs()
        file.writeText(text)
        true
    } catch (e: Exception) {
        Logger.e("FileUtil", "write failed: ${file.name}", e)
        false
    }

    @JvmStatic
    fun deleteFile(file: File): Boolean = !file.exists() || file.delete()
}
