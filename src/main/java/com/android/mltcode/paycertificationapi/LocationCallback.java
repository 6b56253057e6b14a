/*
 * Receives either a non-null CustomLocation or a non-null error message.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;

import com.telnevio.smartv3.location.CustomLocation;

public interface LocationCallback {
     void onLocation(@NonNull CustomLocation location);

     void onError(@NonNull String errorMessage);

}
