/*
 * Holds a verification resource made of a URL, plus an optional vendor key and parameters, in
 * final fields. The forUrl and forVendor factories validate their input before building, and
 * toJson writes all three fields under fixed keys.
 */
package com.android.mltcode.paycertificationapi;

import java.net.URL;

import org.json.JSONObject;

public final class VerificationResource {
    public final URL resourceUrl;
    public final String vendorKey;
    public final String verificationParameters;

    public VerificationResource(String vendorKey, URL resourceUrl, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationResource forUrl(URL url) {
        Validation.checkNotNull(url, "ResourceURL is null");
        // A URL-only resource leaves the vendor key and the parameters null.
        return new VerificationResource(null, url, null);
    }

    public static VerificationResource forVendor(String vendorKey, URL resourceUrl, String verificationParameters) {
        Validation.checkNotEmpty(vendorKey, "VendorKey is null or empty");
        Validation.checkNotNull(resourceUrl, "ResourceURL is null");
        Validation.checkNotEmpty(verificationParameters, "VerificationParameters is null or empty");
        // The constructor itself does no checking, so these validated values are guaranteed only
        // when a factory is used.
        return new VerificationResource(vendorKey, resourceUrl, verificationParameters);
    }

    public String getVendorKey() {
        return this.vendorKey;
    }

    public URL getResourceUrl() {
        return this.resourceUrl;
    }

    public String getVerificationParameters() {
        return this.verificationParameters;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonHelper.putString(json, "vendorKey", this.vendorKey);
        // resourceUrl is dereferenced here, so a resource built directly with a null URL throws in
        // toJson.
        JsonHelper.putString(json, "resourceUrl", this.resourceUrl.toString());
        JsonHelper.putString(json, "verificationParameters", this.verificationParameters);
        return json;
    }
}
