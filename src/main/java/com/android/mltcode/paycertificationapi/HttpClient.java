package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.util.Map;

/**
 * HTTP 客户端
 */
public interface HttpClient {

    /**
     * 设置超时时间
     * @param connectTimeout 超时时间
     * @param readTimeout 读取超时时间
     */
    void setTimeouts(long connectTimeout, long readTimeout);
    
    /**
     * 发送 POST 请求
     * @param url 请求 URL
     * @param body 请求体
     * @return HTTP 响应
     * @throws IOException IO 异常
     */
    Response post(String url, String body) throws IOException;
    
    /**
     * 发送 GET 请求
     * @param url 请求 URL
     * @param headers 请求头
     * @return HTTP 响应
     * @throws IOException IO 异常
     */
    Response get(String url, Map<String, String> headers) throws IOException;

    /**
     * 发送 multipart/form-data POST 请求
     * @param url 请求 URL
     * @param fields form data 字段
     * @param files 文件字段（字段名 -> 文件字节数组）
     * @return HTTP 响应
     * @throws IOException IO 异常
     */
    Response postMultipart(String url, Map<String, String> fields,
                           Map<String, byte[]> files) throws IOException;
}
