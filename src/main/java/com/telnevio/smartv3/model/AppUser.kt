package com.telnevio.smartv3.model

/**
 * The signed-in user as the server returns it; stored as JSON in the user preferences under this
 * class's name. identity is the server's key for the account and is empty while nobody is signed in.
 */
data class AppUser(
    var id: Int = 0,
    var identity: String = "",
    var projectId: Int = 0,
    var nickname: String = "",
    var phone: String = "",
    var noAreaCodePhone: String = "",
    var email: String = "",
    var avatar: String = "",
    var birthday: String = "",
    var gender: Int = 0,//0 男 1 女
    var unit: Int = 0,//0 公制 1 英制
    var height: Float = 0f,//cm
    var weight: Float = 0f,//kg
    var settings: String = "",
    var thirdPlatform: ThirdPlatform? = null,
    var passwordStatus: Boolean = false,
    /** the user's data address the server gives at sign-in; the third-party voice assistant needs it */
    var dbUrl: String? = null,
) {
    fun isLogin(): Boolean = identity.isNotEmpty()
}
