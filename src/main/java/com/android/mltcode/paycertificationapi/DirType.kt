package com.android.mltcode.paycertificationapi

/** The app's own directories, each a sub-directory of SdkBootstrap.rootDir named [dirName]. */
enum class DirType(val dirName: String) {
    /** Downloaded firmware, UI, language, font and dial packages for the watch. */
    FIRMWARE("firmware"),
    AGPS("agps"),
    /** Records kept by the app itself (sleep, sensor and RRI CSV files, logs). */
    DATA("data"),
    PPG("ppg"),
    AUDIO("audio"),
    RECORDING("recording"),
    QRCODE("qrcode"),
    PICTURE("picture"),
    MAP("map"),
    DIAL("dial"),
    DIAL_BACKUP("dial_backup"),
    CROP("crop"),
    SHARE("share"),
    DOWNLOAD("download"),
    TEMP("temp"),
}
