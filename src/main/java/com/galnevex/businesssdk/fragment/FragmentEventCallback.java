package com.galnevex.businesssdk.fragment;

import com.android.mltcode.paycertificationapi.NonNull2;

public interface FragmentEventCallback {
    /**
     * Called with no extra arguments, args is an empty array.
     */
    void onEvent(@NonNull2 String eventName, @NonNull2 Object... args);
}
