package com.galnevex.businesssdk.network

/**
 * Network settings of the module. The platform's API is reached at [baseUrl], which the system
 * property "businesssdk.api.baseUrl" sets; without it the requests go to this machine.
 */
object NetworkConfig {
    const val BASE_URL_PROPERTY = "businesssdk.api.baseUrl"
    private const val LOCAL_BASE_URL = "http://127.0.0.1:8686/"

    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?.let { if (it.endsWith("/")) it else "$it/" } ?: LOCAL_BASE_URL

    /** The module's H5 page: the system property "businesssdk.h5.url", or the page served beside the API. */
    val h5Url: String
        get() = System.getProperty(H5_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: (baseUrl + "h5/index.html")

    const val H5_URL_PROPERTY = "businesssdk.h5.url"

    enum class LogLevel { NONE, BASIC, HEADERS, BODY }

    object Request {
        @Volatile var isLogEnabled: Boolean = false
        @Volatile var logLevel: LogLevel = LogLevel.BASIC
    }
}
