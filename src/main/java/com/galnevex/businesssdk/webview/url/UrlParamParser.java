package com.galnevex.businesssdk.webview.url;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

/**
 * URL参数解析和处理接口
 * 定义了与URL参数解析相关的行为
 */
public interface UrlParamParser {
    /**
     * 验证是否为专辑ID
     * 
     * @param param 需要校验的字符串
     * @return 如果是专辑ID返回true，否则返回false
     */
    boolean isAlbumId(@NotNull String param);

    /**
     * 验证是否为电话号码
     * 
     * @param param 需要校验的字符串
     * @return 如果是电话号码返回true，否则返回false
     */
    boolean isPhoneNumber(@NotNull String param);

    /**
     * 验证是否为搜索关键词
     * 
     * @param param 需要校验的字符串
     * @return 如果是搜索关键词返回true，否则返回false
     */
    boolean isSearchKeyword(@NotNull String param);

    /**
     * 验证是否为轨道ID
     * 
     * @param param 需要校验的字符串
     * @return 如果是轨道ID返回true，否则返回false
     */
    boolean isTrackId(@NotNull String param);

    /**
     * 解析URL中的参数，返回参数Map
     * 
     * @param url 需要解析的URL字符串
     * @return 参数Map，键为参数名，值为参数值
     */
    @NotNull
    Map<String, String> parseUrlParams(@NotNull String url);
}
