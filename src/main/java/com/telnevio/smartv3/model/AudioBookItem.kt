package com.telnevio.smartv3.model

/** An audio book sent to the watch's storage; the transfer screen shows its name. */
data class AudioBookItem(var name: String = "")
