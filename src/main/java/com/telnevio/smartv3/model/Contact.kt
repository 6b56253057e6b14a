package com.telnevio.smartv3.model

/**
 * 联系人
 */
data class Contact(
    var name: String,
    var phone: String
)
