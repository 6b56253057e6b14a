package com.galnevex.businesssdk.service;

import org.jetbrains.annotations.NotNull;

/**
 * 通用动作监听器接口 外部可以实现此接口来监听各种通用动作请求
 */
public interface CommonActionListener {

    /**
     * 专辑详情页请求回调
     * @param albumId 专辑ID
     */
    void onAlbumDetailRequested(@NotNull String albumId);

    /**
     * 播放器请求回调
     * @param playerData 播放数据
     */
    void onPlayerRequested(@NotNull PlayerRequestData playerData);
}
