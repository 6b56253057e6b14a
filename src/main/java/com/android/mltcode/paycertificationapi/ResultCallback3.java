/*
 * Callback interface whose single method receives a ContentType result.
 */
package com.android.mltcode.paycertificationapi;

public interface ResultCallback3 {
    void onResult(ContentType info);
}
