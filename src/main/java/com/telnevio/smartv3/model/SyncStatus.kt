package com.telnevio.smartv3.model

/** Where the sync of a watch face stands: not started, downloading, sending, done or failed. */
enum class SyncStatus {
    NO_SYNC, DOWNLOAD, SYNCING, SYNCED, FAILED
}
