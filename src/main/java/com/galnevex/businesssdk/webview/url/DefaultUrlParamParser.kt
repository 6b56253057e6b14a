/*
 * Splits a URL's query string into a key-value map and classifies values with regular expressions.
 */
package com.galnevex.businesssdk.webview.url

import java.util.regex.Pattern

class DefaultUrlParamParser : UrlParamParser {
    // 手机号正则表达式
    private val phonePattern = Pattern.compile("^1[3-9]\\d{9}$")
    // 专辑ID正则表达式
    private val albumIdPattern = Pattern.compile("^\\d+$")
    // 声音ID正则表达式
    private val trackIdPattern = Pattern.compile("^\\d+$")

    override fun parseUrlParams(url: String): Map<String, String> {
        val params = mutableMapOf<String, String>()
        if (url.isBlank()) return params
        
        val queryStart = url.indexOf('?')
        if (queryStart == -1) return params
        
        val queryString = url.substring(queryStart + 1)
        // Only pairs that split on '=' into exactly two parts are kept, so for ?a=1&b&c=x=y only
        // a=1 is stored. A later duplicate key overwrites the earlier one, values are not
        // URL-decoded, and anything after '#' stays in the last value.
        queryString.split("&").forEach { param ->
            val keyValue = param.split("=")
            if (keyValue.size == 2) {
                params[keyValue[0]] = keyValue[1]
            }
        }
        return params
    }

    override fun isAlbumId(param: String): Boolean {
        // Album and track IDs use the same all-digits pattern, so a value such as 12345 passes
        // both checks.
        return param.isNotBlank() && albumIdPattern.matcher(param).matches()
    }

    override fun isPhoneNumber(param: String): Boolean {
        return param.isNotBlank() && phonePattern.matcher(param).matches()
    }

    override fun isSearchKeyword(param: String): Boolean {
        // 搜索关键词的判断逻辑：不为空
        return param.isNotBlank()
    }

    override fun isTrackId(param: String): Boolean {
        return param.isNotBlank() && trackIdPattern.matcher(param).matches()
    }
}
