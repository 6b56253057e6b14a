/*
 * Returns a new Health Connect Metadata.Builder on each call, with nothing preset.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.Metadata;

/** Creates Health Connect metadata builders. */
public final class MetadataBuilderFactory {
    public static Metadata.Builder newMetadataBuilder() {
        return new Metadata.Builder();
    }
}
