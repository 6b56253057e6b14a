/*
 * Lists the VIP benefit kinds, each with a fixed integer code from 257 to 260 returned by getType.
 * getEntries returns a list built once when the class loads.
 */
package com.telnevio.smartv3.model;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

import kotlin.enums.oIX0oI;

public enum VipBenefitType {
    AI(257),
    AIGC(258),
    DIAL(259),
    BUY_VIP(260);

    private static final EnumEntries $ENTRIES = oIX0oI.I0Io(values());
    private final int type;

    VipBenefitType(int i) {
        this.type = i;
    }

    @NotNull
    public static EnumEntries<VipBenefitType> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
