package com.telnevio.smartv3.ui.contactpicker

/** Which contacts the picker lists: all, only those with an e-mail address, or with a phone number. */
enum class LimitColumn {
    NONE, EMAIL, PHONE
}
