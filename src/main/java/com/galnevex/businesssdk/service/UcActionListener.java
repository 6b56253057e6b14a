package com.galnevex.businesssdk.service;

import org.jetbrains.annotations.NotNull;
import com.galnevex.businesssdk.login.ExternalLoginError;

/**
 * UC动作监听器接口
 * 用于接收UC页面的各种动作回调
 */
public interface UcActionListener {

    /**
     * 当UC页面请求播放器时回调
     * @param playerData 播放器请求数据，包含专辑、音轨和断点秒数信息
     */
    void onUcPlayerRequested(@NotNull PlayerRequestData playerData);

    /**
     * 当UC页面请求支付时回调
     * @param albumId 专辑ID
     */
    void onUcPayRequested(@NotNull String albumId);

    /**
     * 当UC登录成功时回调
     */
    void onLoginSuccess();

    /**
     * 当UC登录失败时回调
     * @param errorCode 登录错误
     */
    void onLoginFailed(@NotNull ExternalLoginError errorCode);
}
