/*
 * Creates a Health Connect ReadMedicalResourcesPageRequest builder from a page token and returns
 * it unbuilt, so callers can still set options.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.ReadMedicalResourcesPageRequest;

public final class MedicalPageRequestFactory {
    public static ReadMedicalResourcesPageRequest.Builder newPageRequestBuilder(String str) {
        return new ReadMedicalResourcesPageRequest.Builder(str);
    }
}
