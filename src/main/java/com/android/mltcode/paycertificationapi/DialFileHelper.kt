package com.android.mltcode.paycertificationapi

import java.io.File

/**
 * The app's directories and files by key. A key is a DirType, a File (that directory itself) or,
 * for the functions that name a default, anything else (SdkBootstrap, its instance, a context),
 * which means that default. Directories are created when asked for.
 */
object DialFileHelper {

    private fun dirOf(key: Any?, default: DirType): File = when (key) {
        is DirType -> SdkBootstrap.dir(key)
        is File -> key.apply { mkdirs() }
        else -> SdkBootstrap.dir(default)
    }

    private fun fileIn(dir: File, name: String): File = File(dir, name).apply { parentFile?.mkdirs() }

    // firmware and other packages for the watch
    @JvmStatic fun getFileDir(key: Any? = null): File = dirOf(key, DirType.FIRMWARE)
    @JvmStatic fun getFileDirPath(key: Any? = null): String = getFileDir(key).absolutePath
    @JvmStatic fun getFilePath(key: Any? = null): String = getFileDir(key).absolutePath
    @JvmStatic fun getDirPath(key: Any? = null): String = dirOf(key, DirType.FIRMWARE).absolutePath
    @JvmStatic fun getPath(key: Any? = null): String = dirOf(key, DirType.FIRMWARE).absolutePath
    @JvmStatic fun dirPath(key: Any? = null): String = dirOf(key, DirType.FIRMWARE).absolutePath
    @JvmStatic fun filePath(key: Any? = null): String = dirOf(key, DirType.FIRMWARE).absolutePath
    @JvmStatic fun dirFile(key: Any? = null): File = dirOf(key, DirType.FIRMWARE)
    @JvmStatic fun dir(key: Any? = null): File = dirOf(key, DirType.FIRMWARE)
    @JvmStatic fun getFolder(key: Any? = null): File = dirOf(key, DirType.FIRMWARE)
    @JvmStatic fun getOtaFileDir(key: Any? = null): File = dirOf(key, DirType.FIRMWARE)
    @JvmStatic fun firmwareFile(key: Any? = null): File = dirOf(key, DirType.FIRMWARE)
    @JvmStatic fun getDownloadDir(key: Any? = null): String = dirOf(key, DirType.DOWNLOAD).absolutePath
    @JvmStatic fun getDownloadDirPath(key: Any? = null): String = getDownloadDir(key)

    /** The AGPS file in the directory of [key]. */
    @JvmStatic fun agpsFile(key: Any? = null): File = fileIn(dirOf(key, DirType.AGPS), "agps")

    @JvmStatic fun getDirectory(key: Any? = null): File = dirOf(key, DirType.CROP)
    @JvmStatic fun getDir(key: Any? = null): File = dirOf(key, DirType.TEMP)
    @JvmStatic fun io(key: Any? = null): File = dirOf(key, DirType.DIAL)
    @JvmStatic fun getRriDirectory(key: Any? = null): File = dirOf(key, DirType.DATA)
    @JvmStatic fun getWorkDirectory(key: Any? = null): File = dirOf(key, DirType.DATA)

    /**
     * A file by key: the AGPS file for AGPS_TYPE, a File itself, a bare name in the data directory,
     * else the cropped avatar.
     */
    @JvmStatic fun getFile(key: Any?): File = when (key) {
        DirType.AGPS -> SdkBootstrap.agpsFile
        is File -> key
        is String -> fileIn(SdkBootstrap.dataDir, key)
        else -> fileIn(SdkBootstrap.dir(DirType.CROP), "avatar.jpg")
    }

    /** [name] in the directory of [key] (the data directory by default). */
    @JvmStatic fun getFile(key: Any?, name: String): File = fileIn(dirOf(key, DirType.DATA), name)
    @JvmStatic fun createFile(key: Any?, name: String): File = getFile(key, name).apply { createNewFile() }

    // watch faces
    @JvmStatic fun getDialDir(key: Any? = null): File = dirOf(key, DirType.DIAL)
    @JvmStatic fun getDialFile(key: Any?, name: String): File = fileIn(getDialDir(key), name)
    @JvmStatic fun getDialBgDir(key: Any? = null): File = File(getDialDir(key), "background").apply { mkdirs() }
    @JvmStatic fun getSaveDir(key: Any? = null): File = dirOf(key, DirType.DIAL)
    @JvmStatic fun getPrototypeDir(key: Any? = null): File = dirOf(key, DirType.DIAL)
    @JvmStatic fun getTempDir(key: Any? = null): File = dirOf(key, DirType.TEMP)
    @JvmStatic fun dialFiles(key: Any? = null): File = dirOf(key, DirType.DIAL)
    @JvmStatic fun dialBackups(key: Any? = null): File = dirOf(key, DirType.DIAL_BACKUP)

    // images handed to and taken back from the crop screen
    @JvmStatic fun getTempFile(key: Any? = null): File = fileIn(dirOf(key, DirType.CROP), "crop_input.jpg")
    @JvmStatic fun getCropInputFile(key: Any? = null): File = getTempFile(key)
    @JvmStatic fun inputFile(key: Any? = null): File = getTempFile(key)
    @JvmStatic fun getResultFile(key: Any? = null): File = fileIn(dirOf(key, DirType.CROP), "crop_output.jpg")
    @JvmStatic fun getCropOutputFile(key: Any? = null): File = getResultFile(key)
    @JvmStatic fun outputFile(key: Any? = null): File = getResultFile(key)

    @JvmStatic fun getShareDirectory(key: Any? = null): File = dirOf(key, DirType.SHARE)
}
