package com.telnevio.smartv3.ui.sport;

import com.android.mltcode.paycertificationapi.I00OOoxI;
import com.android.mltcode.paycertificationapi.u31;

public enum SportDataType {
    TIME,
    DISTANCE,
    CALORIES,
    STEP,
    SPM,
    PACE,
    SPEED,
    ALTITUDE,
    HEARTRATE;

    /**
     * Built once from values() at class load, so getEntries returns the same instance on every
     * call.
     */
    private static final I00OOoxI $ENTRIES = kotlin.enums.oIX0oI.I0Io(values());

    @u31
    public static I00OOoxI<SportDataType> getEntries() {
        return $ENTRIES;
    }
}
