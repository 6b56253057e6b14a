package com.android.mltcode.paycertificationapi

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.brinomex.androidbase.io.Location
import okhttp3.logging.HttpLoggingInterceptor
import com.telnevio.androidnetworklib.NetworkManager
import java.io.File

/**
 * The app's base set up at start (AppInitializer): the Application, the request library and the
 * directories the app keeps its files in. The directory keys (FIRMWARE_DIR ...) are DirType values;
 * DialFileHelper turns a key into its directory.
 */
class SdkBootstrap private constructor(val app: Application) {

    /** A content URI for [file] that other apps may read. */
    fun getFileUri(file: File): Uri = toUri(file)

    companion object {
        @JvmField val FIRMWARE_DIR = DirType.FIRMWARE
        @JvmField val FILE_DIR = DirType.FIRMWARE
        @JvmField val DIR_FIRMWARE = DirType.FIRMWARE
        @JvmField val OTA_DIR = DirType.FIRMWARE
        @JvmField val AGPS_TYPE = DirType.AGPS
        @JvmField val DATA_DIR = DirType.DATA
        @JvmField val PPG_DIR = DirType.PPG
        @JvmField val AUDIO_DIR = DirType.AUDIO
        /** The directory of speech audio fetched from the server. */
        @JvmField val DIR_TYPE = DirType.AUDIO
        @JvmField val RECORDING_DIR = DirType.RECORDING
        @JvmField val QRCODE_DIR = DirType.QRCODE
        @JvmField val qrcodeDir = DirType.QRCODE
        @JvmField val PICTURE_DIR = DirType.PICTURE
        @JvmField val MAP_DIR = DirType.MAP

        private var bootstrap: SdkBootstrap? = null

        @JvmStatic
        val instance: SdkBootstrap
            get() = bootstrap ?: SdkBootstrap(Utils.getApp()).also { bootstrap = it }

        @JvmStatic
        val context: Context get() = instance.app

        @JvmStatic
        fun initialize(app: Application) {
            if (bootstrap?.app !== app) bootstrap = SdkBootstrap(app)
            NetworkManager.initialize(app, false, HttpLoggingInterceptor.Level.NONE)
        }

        /** Where the app keeps its files: its external files directory, else its internal one. */
        @JvmStatic
        val rootDir: File get() = context.getExternalFilesDir(null) ?: context.filesDir

        /** [path] under the root of [location] (created): internal files, else the external ones. */
        @JvmStatic
        fun rootDir(location: Location, path: File): File {
            val root = if (location == Location.INTERNAL) context.filesDir else rootDir
            return File(root, path.path).apply { mkdirs() }
        }

        /** The file [name] in [dir] under the root of [location]. */
        @JvmStatic
        fun fileIn(location: Location, dir: File, name: String): File = File(rootDir(location, dir), name)

        @JvmStatic
        fun dir(type: DirType): File = File(rootDir, type.dirName).apply { mkdirs() }

        @JvmStatic
        val firmwareDir: File get() = dir(DirType.FIRMWARE)

        @JvmStatic
        val dataDir: File get() = dir(DirType.DATA)

        @JvmStatic
        val cacheDir: File get() = context.cacheDir

        /** The AGPS file downloaded for the watch. */
        @JvmStatic
        val agpsFile: File get() = File(dir(DirType.AGPS), "agps")

        @JvmStatic
        val developerSp: SPUtils get() = SpStore.developerSp

        /** A content URI for [file] (through the app's file provider) that other apps may read. */
        @JvmStatic
        fun toUri(file: File): Uri =
            FileProvider.getUriForFile(context, context.packageName + ".imagepicker.provider", file)

        @JvmStatic
        fun getUriForFile(file: File): Uri = toUri(file)

        @JvmStatic
        fun fileToUri(file: File): Uri = toUri(file)
    }
}
