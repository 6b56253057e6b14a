/*
 * Holds the auth-status endpoint path, its two parameter key names, and the reply type that
 * decides authorization.
 */
package com.telnevio.smartv3.network

object GetAuthStatusHYKY {

    /*授权状态判断*/
    const val URL = "/kangyang/auth/get"
    const val PROJECTID = "projectId"
    const val PHONE = "phone"

    data class ResStatus(
        var authType: String = "0",
    ) {
        /** 只有值为1时才可正常使用*/
        fun isAuth(): Boolean {
            // The literal on the left keeps this from throwing; the default "0" or any other value
            // reads as not authorized.
            return "1" == authType
        }
    }
}
