/*
 * Returns a copy of the header array with two extra trailing entries: the name User-agent and its
 * value.
 */
package com.android.mltcode.paycertificationapi;

import java.util.Arrays;

public final class UserAgentHelper {


    public static final String USER_AGENT =  "sls-android-sdk/" + "2.6.12";

    public static String[] appendUserAgent(String[] headers, String... userAgentChannel) {
        // The input array is not modified, and a null headers array throws NullPointerException
        // from Arrays.copyOf.
        String[] newHeaders = Arrays.copyOf(headers, headers.length + 2);
        newHeaders[headers.length] = "User-agent";
        // With no channels the value is the bare SDK string. Otherwise each channel is appended
        // after a semicolon, so channels a and b give USER_AGENT followed by ;a;b.
        if(null == userAgentChannel || 0 == userAgentChannel.length){
            newHeaders[headers.length + 1] = USER_AGENT;
            return newHeaders;
        }
        StringBuilder userAgent = new StringBuilder(USER_AGENT);
        for(String channel: userAgentChannel){
            userAgent.append(";").append(channel);
        }
        newHeaders[headers.length + 1] = userAgent.substring(0, userAgent.length());
        return newHeaders;
    }
}
