package com.galnevex.businesssdk.login

/** How the user signed in. */
enum class LoginType {
    NONE,
    MOBILE,
    THIRD_PARTY,
    TICKET
}
