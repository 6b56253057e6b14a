/*
 * Mutable record of a user PIN, BLE name, current and previous MAC address, a flag and a state,
 * with Kotlin data-class style equality, hashing, copy, toString and positional componentN
 * accessors. The main constructor, copy and every string setter reject a null string through
 * Intrinsics checks. The no-argument constructor goes through the mask constructor, which
 * substitutes a default for each selected argument, and copy$default works the same way against an
 * existing instance, so callers can change only some fields.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.model.JsonFieldContainer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MacOtaToolsData extends JsonFieldContainer {
    /**
     * Set to 1 when the mask constructor runs with bit 16 set.
     */
    public int flag;
    /**
     * Set to 2 when the mask constructor runs with bit 32 set.
     */
    public int state;
    @NotNull
    public String userPin;
    @NotNull
    public String bleName;
    @NotNull
    public String macAddress;
    @NotNull
    public String macAddressOld;

    public MacOtaToolsData() {
        // Mask 63 sets bits 1 through 32, so every argument takes its default: four empty strings,
        // flag 1 and state 2; the nulls passed here are never used.
        this(null, null, null, null, 0, 0, 63, null);
    }

    // Bits of mask select the default for the matching argument.
    public MacOtaToolsData(String userPin, String bleName, String macAddress, String macAddressOld, int flag, int state, int mask, DefaultConstructorMarker marker) {
        // For mask 3, userPin and bleName become empty strings while the other four come from the
        // arguments; a string whose bit is clear must be non-null or the main constructor's check
        // throws.
        this((mask & 1) != 0 ? "" : userPin, (mask & 2) != 0 ? "" : bleName, (mask & 4) != 0 ? "" : macAddress, (mask & 8) != 0 ? "" : macAddressOld, (mask & 16) != 0 ? 1 : flag, (mask & 32) != 0 ? 2 : state);
    }

    // Bits of mask select the current value of data for the matching argument.
    public static MacOtaToolsData copy$default(MacOtaToolsData data, String userPin, String bleName, String macAddress, String macAddressOld, int flag, int state, int mask, Object marker) {
        // For mask 48, flag and state are kept from data while the four strings come from the
        // arguments, which copy then null-checks.
        return data.copy((mask & 1) != 0 ? data.userPin : userPin, (mask & 2) != 0 ? data.bleName : bleName, (mask & 4) != 0 ? data.macAddress : macAddress, (mask & 8) != 0 ? data.macAddressOld : macAddressOld, (mask & 16) != 0 ? data.flag : flag, (mask & 32) != 0 ? data.state : state);
    }

    @NotNull
    public final String getMacAddress() {
        return this.macAddress;
    }

    public final void setState(int state) {
        this.state = state;
    }

    /**
     * The four string setters reject null, while the flag and state setters accept any int.
     */
    public final void setMacAddressOld(@NotNull String macAddressOld) {
        Intrinsics.checkNotNullParameter(macAddressOld, "<set-?>");
        this.macAddressOld = macAddressOld;
    }

    @NotNull
    public final String getUserPin() {
        return this.userPin;
    }

    public final void setMacAddress(@NotNull String macAddress) {
        Intrinsics.checkNotNullParameter(macAddress, "<set-?>");
        this.macAddress = macAddress;
    }

    /**
     * component1 to component6 return the fields in constructor order, which is what positional
     * destructuring relies on.
     */
    @NotNull
    public final String component1() {
        return this.userPin;
    }

    @NotNull
    public final String component2() {
        return this.bleName;
    }

    @NotNull
    public final String component3() {
        return this.macAddress;
    }

    @NotNull
    public final String component4() {
        return this.macAddressOld;
    }

    public final int component5() {
        return this.flag;
    }

    public final int component6() {
        return this.state;
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MacOtaToolsData)) {
            return false;
        }
        // Compares all six fields; areEqual compares the strings by equals and treats two nulls as
        // equal.
        MacOtaToolsData macOtaToolsData = (MacOtaToolsData) obj;
        if (!Intrinsics.areEqual(this.userPin, macOtaToolsData.userPin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bleName, macOtaToolsData.bleName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.macAddress, macOtaToolsData.macAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.macAddressOld, macOtaToolsData.macAddressOld)) {
            return false;
        }
        return this.flag == macOtaToolsData.flag && this.state == macOtaToolsData.state;
    }

    @NotNull
    public final String getBleName() {
        return this.bleName;
    }

    public final int getFlag() {
        return this.flag;
    }

    public final int getState() {
        return this.state;
    }

    @Override
    public int hashCode() {
        // Combines the six fields in constructor order with multiplier 31, the same fields equals
        // compares, so equal objects hash alike; a string field left null through direct
        // assignment throws here.
        return (((((((((this.userPin.hashCode() * 31) + this.bleName.hashCode()) * 31) + this.macAddress.hashCode()) * 31) + this.macAddressOld.hashCode()) * 31) + Integer.hashCode(this.flag)) * 31) + Integer.hashCode(this.state);
    }

    @NotNull
    public final MacOtaToolsData copy(@NotNull String userPin, @NotNull String bleName, @NotNull String macAddress, @NotNull String macAddressOld, int flag, int state) {
        Intrinsics.checkNotNullParameter(userPin, "userPin");
        Intrinsics.checkNotNullParameter(bleName, "bleName");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(macAddressOld, "macAddressOld");
        // Builds a new instance and leaves this one unchanged.
        return new MacOtaToolsData(userPin, bleName, macAddress, macAddressOld, flag, state);
    }

    @NotNull
    public final String getMacAddressOld() {
        return this.macAddressOld;
    }

    public final void setBleName(@NotNull String bleName) {
        Intrinsics.checkNotNullParameter(bleName, "<set-?>");
        this.bleName = bleName;
    }

    public final void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every field by name, e.g. MacOtaToolsData(userPin=, bleName=, macAddress=,
        // macAddressOld=, flag=1, state=2) for a default instance.
        return "MacOtaToolsData(userPin=" + this.userPin + ", bleName=" + this.bleName + ", macAddress=" + this.macAddress + ", macAddressOld=" + this.macAddressOld + ", flag=" + this.flag + ", state=" + this.state + ")";
    }

    public final void setUserPin(@NotNull String userPin) {
        Intrinsics.checkNotNullParameter(userPin, "<set-?>");
        this.userPin = userPin;
    }

    /**
     * The only constructor that assigns fields; the others reach it through this(...) or copy.
     */
    public MacOtaToolsData(@NotNull String userPin, @NotNull String bleName, @NotNull String macAddress, @NotNull String macAddressOld, int flag, int state) {
        Intrinsics.checkNotNullParameter(userPin, "userPin");
        Intrinsics.checkNotNullParameter(bleName, "bleName");
        Intrinsics.checkNotNullParameter(macAddress, "macAddress");
        Intrinsics.checkNotNullParameter(macAddressOld, "macAddressOld");
        this.userPin = userPin;
        this.bleName = bleName;
        this.macAddress = macAddress;
        this.macAddressOld = macAddressOld;
        this.flag = flag;
        this.state = state;
    }
}
