/*
 * Listener with a timeout hook that receives the failed message, and a retry hook.
 */
package com.valrevia.smable3.component;

import com.android.mltcode.paycertificationapi.MessageBase;
import androidx.annotation.NonNull;

public interface BleMessengerCallback {
    void onTimeout(@NonNull MessageBase message);

    void onRetry();
}
