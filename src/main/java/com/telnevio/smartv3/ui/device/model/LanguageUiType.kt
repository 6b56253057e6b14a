package com.telnevio.smartv3.ui.device.model

/** The two pages of LanguageUpdateActivity2: the watch's languages, or the server's to add. */
enum class LanguageUiType {
    NORMAL,
    ADD,
}
