package com.galnevex.businesssdk.login;

import androidx.annotation.NonNull;

/**
 * 外部登录监听器
 * 用于处理外部系统的登录相关事件
 */
public interface ExternalLoginListener {
    /**
     * 登录成功回调
     * @param userInfo 登录成功后的用户信息
     */
    void onLoginSuccess(@NonNull LoginStatus userInfo);

    /**
     * 登录失败回调
     * @param errorMessage 错误信息
     * @param errorCode 错误码
     */
    void onLoginFailed(@NonNull String errorMessage, @NonNull ExternalLoginError errorCode);

    /**
     * 登出回调
     */
    void onLogout();
}
