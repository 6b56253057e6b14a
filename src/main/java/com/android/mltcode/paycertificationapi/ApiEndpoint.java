/*
 * Picks the backend host name that matches the configured base URL from Api, and derives the API
 * root URL from that same base URL.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.network.Api;

public final class ApiEndpoint {

    @NotNull
    public static final ApiEndpoint INSTANCE = new ApiEndpoint();

    @NotNull
    public final String getHostName() {
        String base_url = Api.INSTANCE.getBASE_URL();
        if (StringSearch.containsDefault(base_url, "api-c.service.example", false,2,null)){
            return "api-c.service.example";
        } else if (StringSearch.containsDefault(base_url, "api.service.example", false,2,null)){
            return "api.service.example";
        } else if (StringSearch.containsDefault(base_url, "api-eg.service.example", false,2,null)){
            return "api-eg.service.example";
        } else if (StringSearch.containsDefault(base_url, "cloud.partner.example", false,2,null)){
            return "cloud.partner.example";
        } else if (StringSearch.containsDefault(base_url, "api-usa.service.example", false,2,null)){
            return "api-usa.service.example";
        } else if (StringSearch.containsDefault(base_url, "dev.service.example", false, 2, null)){
            return "dev.service.example";
        } else if (StringSearch.containsDefault(base_url, "test.vendor.example", false, 2, null)){
            return "test.vendor.example";
        } else {
            return "dev.service.example";
        }
    }

    @NotNull
    public final String getApiRoot() {
        String base_url = Api.INSTANCE.getBASE_URL();
        return StringReplace.replaceDefault(base_url, "/kotlinweb", "", false, 4, null);
    }

}
