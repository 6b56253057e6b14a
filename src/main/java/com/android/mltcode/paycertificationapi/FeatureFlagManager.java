/*
 * Tracks enabled Lottie feature flags in a set, refusing to enable a flag when the device SDK is
 * below its minimum and logging the refusal.
 */
package com.android.mltcode.paycertificationapi;

import android.annotation.SuppressLint;
import android.os.Build;

import com.airbnb.lottie.LottieFeatureFlag;

import java.util.HashSet;

public class FeatureFlagManager {
    public final HashSet<LottieFeatureFlag> enabledFlags = new HashSet<>();

    public boolean isEnabled(LottieFeatureFlag featureFlag) {
        return enabledFlags.contains(featureFlag);
    }

    @SuppressLint("DefaultLocale")
    public boolean setEnabled(LottieFeatureFlag featureFlag, boolean enabled) {
        if (enabled) {
            if (Build.VERSION.SDK_INT < featureFlag.minRequiredSdkVersion) {
                Logger4.info(String.format("%s is not supported pre SDK %d", featureFlag.name(),
                    featureFlag.minRequiredSdkVersion));
                return false;
            }
            // Returns the result of add, so enabling a flag that is already enabled returns false.
            return enabledFlags.add(featureFlag);
        }
        // Disabling skips the SDK check and returns false if the flag was not enabled.
        return enabledFlags.remove(featureFlag);
    }
}
