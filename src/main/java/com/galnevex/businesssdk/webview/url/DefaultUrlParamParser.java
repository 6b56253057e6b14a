/*
 * Splits the query part of a URL into name/value pairs and classifies single values with regular
 * expressions plus a blank check. The patterns are compiled once in the constructor and shared by
 * every call. Each is* method returns false on a blank string before matching, and the parse
 * method returns an empty map on a blank URL.
 */
package com.galnevex.businesssdk.webview.url;

import com.android.mltcode.paycertificationapi.StringUtils;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 默认URL参数解析器
 * 实现基本的URL解析和验证功能
 */
public final class DefaultUrlParamParser implements UrlParamParser {
    private final Pattern phonePattern;
    private final Pattern albumIdPattern;
    private final Pattern trackIdPattern;

    public DefaultUrlParamParser() {
        // Matches exactly 11 digits that start with 1 and have 3–9 as the second digit;
        // 13812345678 matches, while 12812345678 and +8613812345678 do not.
        this.phonePattern = Pattern.compile("^1[3-9]\\d{9}$");
        // The album and track patterns are identical, so any non-empty run of ASCII digits such as
        // 007 passes both isAlbumId and isTrackId.
        this.albumIdPattern = Pattern.compile("^\\d+$");
        this.trackIdPattern = Pattern.compile("^\\d+$");
    }

    @Override
    public boolean isAlbumId(@NotNull String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        // Blank input returns false before the regex runs; isSearchKeyword applies only this blank
        // check, so any other text counts as a keyword.
        if (StringUtils.isBlank(param)) {
            return false;
        }
        Matcher matcher = this.albumIdPattern.matcher(param);
        return matcher.matches();
    }

    @Override
    public boolean isPhoneNumber(@NotNull String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        if (StringUtils.isBlank(param)) {
            return false;
        }
        Matcher matcher = this.phonePattern.matcher(param);
        return matcher.matches();
    }

    @Override
    public boolean isSearchKeyword(@NotNull String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        return !StringUtils.isBlank(param);
    }

    @Override
    public boolean isTrackId(@NotNull String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        if (StringUtils.isBlank(param)) {
            return false;
        }
        Matcher matcher = this.trackIdPattern.matcher(param);
        return matcher.matches();
    }

    @Override
    @NotNull
    public Map<String, String> parseUrlParams(@NotNull String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Map<String, String> params = new LinkedHashMap<>();
        if (StringUtils.isBlank(url)) {
            return params;
        }

        // Finds the first '?' and returns an empty map when there is none, so a URL without a
        // query yields no parameters.
        int queryStart = StringUtils.indexOf(url, '?', 0, false, 6, null);
        if (queryStart != -1) {
            String substring = url.substring(queryStart + 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
            String query = substring;
            // Pairs are split on '&' and then on '='. Only pairs with exactly two parts are kept,
            // so in a=1&b&c=x=y only a is stored. Values are stored as they appear, without
            // percent-decoding.
            List<String> pairs = StringUtils.split(query, new String[]{"&"}, false, 0, 6, null);
            for (String pair : pairs) {
                List<String> keyValue = StringUtils.split(pair, new String[]{"="}, false, 0, 6, null);
                if (keyValue.size() == 2) {
                    // A repeated key overwrites the earlier value but keeps its first insertion
                    // position in the LinkedHashMap, so ?a=1&b=2&a=3 iterates as a=3, b=2.
                    params.put(keyValue.get(0), keyValue.get(1));
                }
            }
        }
        return params;
    }
}
