package com.android.mltcode.paycertificationapi;

/**
 * 服务器地址配置
 */
public final class ServerEndpoints {
    /**
     * 美国服务器
     */
    @AttributeMarker3
    public static final String USA_API_URL = "https://api-usa.service.example/kotlinweb";
    /**
     * 中国服务器
     */
    @AttributeMarker3
    public static final String CHINA_API_URL = "https://api-c.service.example/kotlinweb";

    /**
     * 天气服务器
     */
    @AttributeMarker3
    public static final String WEATHER_API_URL = "https://weather.service.example/kotlinweb";
    /**
     * 阿里云
     */
    @AttributeMarker3
    public static final String ALI_CLOUD_URL = "https://ali-cloud.brand.example/kotlinweb";
    /**
     * 默认服务器
     */
    @AttributeMarker3
    public static final String DEFAULT_API_URL = "https://api.service.example/kotlinweb";
    /**
     * 埃及服务器
     */
    @AttributeMarker3
    public static final String EGYPT_API_URL = "https://api-eg.service.example/kotlinweb";
}
