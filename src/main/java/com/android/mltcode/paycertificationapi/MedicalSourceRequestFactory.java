/*
 * Wraps the Health Connect CreateMedicalDataSourceRequest.Builder constructor in a static method.
 * The URI, string and FHIR version are passed straight through.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.CreateMedicalDataSourceRequest;
import android.health.connect.datatypes.FhirVersion;
import android.net.Uri;

public final class MedicalSourceRequestFactory {
    public static CreateMedicalDataSourceRequest.Builder createBuilder(Uri uri, String str, FhirVersion fhirVersion) {
        return new CreateMedicalDataSourceRequest.Builder(uri, str, fhirVersion);
    }
}
