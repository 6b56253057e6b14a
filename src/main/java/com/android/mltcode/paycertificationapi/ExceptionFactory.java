/*
 * Builds a new UninitializedPropertyMapException from Android's view inspector API on each call
 * and returns it without throwing it.
 */
package com.android.mltcode.paycertificationapi;

import android.view.inspector.InspectionCompanion;

public final class ExceptionFactory {
    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
