package com.telnevio.smartv3.model

/** What the store can do with an app on the watch. */
enum class AppStoreItemType(val type: Int) {
    /** not on the watch: install */
    INSTALL(0),
    /** on the watch and current */
    INSTALLED(1),
    /** a newer version can be installed */
    RENEW(2),
    /** a newer version needs a newer watch (its API version) */
    NOT_RENEW(3),
}
