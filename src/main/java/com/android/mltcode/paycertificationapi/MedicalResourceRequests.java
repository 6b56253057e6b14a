/*
 * Wraps the Health Connect UpsertMedicalResourceRequest builder constructor, passing the data
 * source id, the FHIR version and the resource data unchanged.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.UpsertMedicalResourceRequest;
import android.health.connect.datatypes.FhirVersion;

public final class MedicalResourceRequests {
    public static UpsertMedicalResourceRequest.Builder newUpsertBuilder(String dataSourceId, FhirVersion fhirVersion, String data) {
        return new UpsertMedicalResourceRequest.Builder(dataSourceId, fhirVersion, data);
    }
}
