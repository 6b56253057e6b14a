/*
 * Static factory that returns a new, empty Health Connect DataOrigin.Builder on every call.
 */
package com.android.mltcode.paycertificationapi;

import android.health.connect.datatypes.DataOrigin;

public final class DataOriginBuilders
{
    public static DataOrigin.Builder newDataOriginBuilder()
    {
        return new DataOrigin.Builder();
    }
}
