/*
 * Immutable result of an album permission check, with companion factories for the authorized,
 * denied and error outcomes.
 */
package com.galnevex.businesssdk.service

// 专辑权限检查结果
data class AuthResult(
    val hasPermission: Boolean,
    val albumId: Long,
    val message: String
) {
    companion object {
        fun authorized(albumId: Long, message: String = "有权限访问"): AuthResult {
            return AuthResult(true, albumId, message)
        }
        
        fun denied(albumId: Long, message: String = "无权限访问"): AuthResult {
            return AuthResult(false, albumId, message)
        }
        
        /**
         * Like denied, this sets hasPermission to false, so only the message tells the two apart.
         */
        fun error(albumId: Long, message: String): AuthResult {
            return AuthResult(false, albumId, message)
        }
    }
}
