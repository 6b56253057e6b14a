/*
 * Wraps a list of strings in a value object on top of JsonFieldContainer, with equals, hashCode
 * and toString all derived from that one list. The constructor stores the given list as is,
 * without copying it. Changes made through getList or component1 therefore show in every holder of
 * the same list and change equality and hash results.
 */
package com.android.mltcode.paycertificationapi;

import com.telnevio.smartv3.model.JsonFieldContainer;

import java.util.ArrayList;

public final class AlreadyTestInfoSetDeviceList extends JsonFieldContainer {

    @NotNull
    public final ArrayList<String> list;

    // Bit 0 of the mask selects an empty list instead of the given one.
    public AlreadyTestInfoSetDeviceList(ArrayList arrayList, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new ArrayList() : arrayList);
    }

    /**
     * With mask 1 the copy reuses this.list; with mask 0 it uses the passed list, which must then
     * be non-null or copy fails its null check.
     */
    public static AlreadyTestInfoSetDeviceList copy$default(AlreadyTestInfoSetDeviceList alreadyTestInfoSetDeviceList, ArrayList arrayList, int i, Object obj) {
        if ((i & 1) != 0) {
            arrayList = alreadyTestInfoSetDeviceList.list;
        }
        return alreadyTestInfoSetDeviceList.copy(arrayList);
    }

    @NotNull
    public final AlreadyTestInfoSetDeviceList copy(@NotNull ArrayList<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        return new AlreadyTestInfoSetDeviceList(list);
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AlreadyTestInfoSetDeviceList)) {
            return false;
        }
        AlreadyTestInfoSetDeviceList alreadyTestInfoSetDeviceList = (AlreadyTestInfoSetDeviceList) obj;
        if (Intrinsics.areEqual(this.list, alreadyTestInfoSetDeviceList.list)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.list.hashCode();
    }

    @NotNull
    public final ArrayList<String> component1() {
        return this.list;
    }

    @NotNull
    public final ArrayList<String> getList() {
        return this.list;
    }

    public AlreadyTestInfoSetDeviceList(@NotNull ArrayList<String> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    @Override
    @NotNull
    public String toString() {
        return "AlreadyTestInfoSetDeviceList(list=" + this.list + ")";
    }

    /**
     * Passes mask 1 so the masked constructor builds a fresh empty list, and the null list
     * argument is never used.
     */
    public AlreadyTestInfoSetDeviceList() {
        this(null, 1, null);
    }
}
