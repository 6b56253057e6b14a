/*
 * Single-method callback interface through which a ResultPayload is handed to its implementer.
 */
package com.android.mltcode.paycertificationapi;

public interface Callback {
    void onResult(ResultPayload result);
}
