/*
 * Three cycle-phase codes written in hex (menstruation 0x00, ovulation 0x01 and safety 0x02), held
 * on a singleton.
 */
package com.valrevia.smable3.entity;

import androidx.annotation.NonNull;

public final class MenstrualPeriodType {
    @NonNull
    public static final MenstrualPeriodType INSTANCE = new MenstrualPeriodType();

    public static final int MENSTRUATION = 0x00;
    public static final int OVULATION = 0x01;
    public static final int SAFETY = 0x02;

    private MenstrualPeriodType() {
    }
}
