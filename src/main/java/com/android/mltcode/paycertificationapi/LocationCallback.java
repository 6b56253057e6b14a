package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.location.CustomLocation;

/**
 * Receives either a location or an error message, both non-null.
 */
public interface LocationCallback {
     void onLocation(@NonNull2 CustomLocation location);

     void onError(@NonNull2 String errorMessage);

}
