/*
 * Mutable value holder for two int fields, title and subTitle, with value equality, a hash, a
 * readable toString, positional accessors and copy helpers. equals and hashCode both read the
 * current fields, so changing a field through a setter while the object is a hash set member or
 * map key leaves it filed under its old hash.
 */
package com.android.mltcode.paycertificationapi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SingleChoiceItem {
    public int subTitle;
    public int title;

    public SingleChoiceItem(int title, int subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    // Bit 0 of the mask keeps the current title, bit 1 the current subTitle.
    public static SingleChoiceItem copy$default(SingleChoiceItem singleChoiceItem, int title, int subTitle, int mask, Object obj) {
        // A set bit discards the passed argument, e.g. mask 1 with arguments 5 and 9 keeps the
        // source title and takes subTitle 9; mask 3 copies both fields.
        if ((mask & 1) != 0) {
            title = singleChoiceItem.title;
        }
        if ((mask & 2) != 0) {
            subTitle = singleChoiceItem.subTitle;
        }
        // A new object is built even when both values are kept; obj is not used.
        return singleChoiceItem.copy(title, subTitle);
    }

    /**
     * component1 and component2 return title then subTitle, matching the constructor's argument
     * order.
     */
    public final int component1() {
        return this.title;
    }

    public final int component2() {
        return this.subTitle;
    }

    @NonNull
    public final SingleChoiceItem copy(int title, int subTitle) {
        return new SingleChoiceItem(title, subTitle);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference gives true at once; otherwise a null or other type gives false and
        // both fields must match.
        if (this != obj) {
            if (!(obj instanceof SingleChoiceItem)) {
                return false;
            }
            SingleChoiceItem singleChoiceItem = (SingleChoiceItem) obj;
            return this.title == singleChoiceItem.title && this.subTitle == singleChoiceItem.subTitle;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is title * 31 + subTitle, e.g. title 2 and subTitle 3 give 65.
        return Integer.hashCode(this.subTitle) + (Integer.hashCode(this.title) * 31);
    }

    @Override
    @NonNull
    public String toString() {
        // Produces e.g. SingleChoiceItem(title=2, subTitle=3).
        StringBuilder sb = new StringBuilder();
        sb.append("SingleChoiceItem(title=");
        sb.append(this.title);
        sb.append(", subTitle=");
        sb.append(this.subTitle);
        sb.append(')');
        return sb.toString();
    }

    public final int getTitle() {
        return this.title;
    }

    public final void setTitle(int title) {
        this.title = title;
    }

    public final int getSubTitle() {
        return this.subTitle;
    }

    public final void setSubTitle(int subTitle) {
        this.subTitle = subTitle;
    }
}
