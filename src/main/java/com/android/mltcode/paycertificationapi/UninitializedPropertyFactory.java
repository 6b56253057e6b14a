/*
 * Creates an InspectionCompanion.UninitializedPropertyMapException without throwing it, leaving
 * the throw to the caller.
 */
package com.android.mltcode.paycertificationapi;

import android.view.inspector.InspectionCompanion;

public final class UninitializedPropertyFactory {
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
