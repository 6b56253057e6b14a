/*
 * Callback that receives a named event with any number of arguments.
 */
package com.galnevex.businesssdk.fragment;

import androidx.annotation.NonNull;

public interface FragmentEventCallback {
    void onEvent(@NonNull String eventName, @NonNull Object... args);
}
