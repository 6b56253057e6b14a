/*
 * Each method passes a freshly created Exception and the simple name of a marker class to
 * createStackTraceElement and returns the element it builds.
 */
package com.android.mltcode.paycertificationapi;

public final class CallerLocator {

    @NonNull2
    public final StackTraceElement getPrimaryCallerLocation() {
        return CoroutineStackTraceKt.createStackTraceElement(new Exception(), StepCounterMarker.class.getSimpleName());
    }

    @NonNull2
    public final StackTraceElement getSecondaryCallerLocation() {
        return CoroutineStackTraceKt.createStackTraceElement(new Exception(), HeartRateMarker.class.getSimpleName());
    }
}
