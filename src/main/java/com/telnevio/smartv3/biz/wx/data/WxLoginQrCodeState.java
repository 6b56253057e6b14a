package com.telnevio.smartv3.biz.wx.data;

import kotlin.enums.EnumEntries;
import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntriesKt;

/**
 * The codes are not contiguous: 3 is skipped, and the last four run from 200 to 203. Map a code
 * through getValue, never through the ordinal. Verification: the service asks for a verification
 * code before the login.
 */
public enum WxLoginQrCodeState {
    NotScanned(0),
    Scanning(1),
    Scanned(2),
    ExitScanning(4),
    TimeOut(200),
    Unknown(201),
    Error(202),
    Verification(203);

    /**
     * Built once from values() when the enum class initialises.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    private int value;

    WxLoginQrCodeState(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<WxLoginQrCodeState> getEntries() {
        return ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setValue(int value) {
        this.value = value;
    }
}
