/*
 * Immutable value holding the text to speak, a model name and a speech type, with value-based
 * equality and copy support. The full constructor rejects null arguments. The mask constructor and
 * copy$default fill omitted arguments from defaults or from an existing instance, then delegate to
 * it. Equals and hashCode cover all three fields, so instances with the same text, model and type
 * are interchangeable as map keys.
 */
package com.telnevio.smartv3.util.tts;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.android.mltcode.paycertificationapi.Nullable2;

import kotlin.enums.EnumEntriesKt;

public final class TTSData {

    @NotNull
    public final String text;

    @NotNull
    public final String model;

    @NotNull
    public final TTSType type;

    public TTSData(@NotNull String text, @NotNull String model, @NotNull TTSType type) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(type, "type");
        this.text = text;
        this.model = model;
        this.type = type;
    }

    /**
     * Mask bit 2 replaces the model with an empty string and bit 4 replaces the type with Server,
     * while text is always passed through; mask 6 with text "hi" yields TTSData(text=hi, model=,
     * type=Server).
     */
    public /* synthetic */ TTSData(String str, String str2, TTSType tTSType, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? TTSType.Server : tTSType);
    }

    /**
     * Each set mask bit keeps that field from the source (bit 1 text, bit 2 model, bit 4 type), so
     * mask 5 keeps text and type and takes only the new model.
     */
    public static /* synthetic */ TTSData copy$default(TTSData tTSData, String str, String str2, TTSType tTSType, int i, Object obj) {
        if ((i & 1) != 0) {
            str = tTSData.text;
        }
        if ((i & 2) != 0) {
            str2 = tTSData.model;
        }
        if ((i & 4) != 0) {
            tTSType = tTSData.type;
        }
        return tTSData.copy(str, str2, tTSType);
    }

    @NotNull
    public final TTSType getType() {
        return this.type;
    }

    @NotNull
    public final String getModel() {
        return this.model;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    @NotNull
    public final String component1() {
        return this.text;
    }

    @NotNull
    public final String component2() {
        return this.model;
    }

    @NotNull
    public final TTSType component3() {
        return this.type;
    }

    @NotNull
    public final TTSData copy(@NotNull String text, @NotNull String model, @NotNull TTSType type) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(type, "type");
        return new TTSData(text, model, type);
    }

    @Override
    @NotNull
    public String toString() {
        return "TTSData(text=" + this.text + ", model=" + this.model + ", type=" + this.type + ")";
    }

    @Override
    public int hashCode() {
        // Folds text, model and type in that order with multiplier 31, matching the three fields
        // equals compares.
        return (((this.text.hashCode() * 31) + this.model.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public boolean equals(@Nullable2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TTSData)) {
            return false;
        }
        TTSData tTSData = (TTSData) obj;
        // The type is compared by reference, which is enough because enum constants are
        // singletons.
        if (!Intrinsics.areEqual(this.text, tTSData.text) || !Intrinsics.areEqual(this.model, tTSData.model) || this.type != tTSData.type) {
            return false;
        }
        return true;
    }

    public enum TTSType {
        Server;

        /**
         * Built once from values(), so getEntries returns the same list on every call.
         */
        private static final EnumEntries<TTSType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<TTSType> getEntries() {
            return $ENTRIES;
        }
    }
}
