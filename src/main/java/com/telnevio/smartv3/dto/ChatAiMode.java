/*
 * Lists the chat AI services, each pairing a service name with an integer flag, and resolves a
 * flag back to its mode. Every companion lookup reads one flag-to-mode map, kept in a Lazy field
 * whose value comes from buildFlagToEnumMap run over the enum's entries. getModeByFlag and
 * getModelNameForFlag return null for an unknown flag, and hasFlag reports whether a flag is
 * known.
 */
package com.telnevio.smartv3.dto;

import com.android.mltcode.paycertificationapi.CollectionUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import com.android.mltcode.paycertificationapi.IterablesKt;
import kotlin.Lazy;
import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.SourceDebugExtension;

import java.util.LinkedHashMap;
import java.util.Map;

@SourceDebugExtension({"SMAP\nChatAiMode.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ChatAiMode.kt\ncom/sma/smartv3/dto/ChatAiMode\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,23:1\n1202#2,2:24\n1230#2,4:26\n*S KotlinDebug\n*F\n+ 1 ChatAiMode.kt\ncom/sma/smartv3/dto/ChatAiMode\n*L\n13#1:24,2\n13#1:26,4\n*E\n"})
public enum ChatAiMode {
    // The flags are 1, 2, 3, 4 and 7, so flags 5 and 6 resolve to nothing. The constructor takes
    // the service name first and the flag second.
    BAI_DU("baiduAIService", 1),
    SPARK_CHAIN("sparkAIService", 2),
    OPEN_AI("openAIService", 3),
    DEEP_SEEK("deepseekAIService", 4),
    QIAN_WEN("qwenAIService", 7);
    
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final Lazy<Map<Integer, ChatAiMode>> flagToEnumMapDelegate = kotlin.oxoX.oIX0oI(() -> buildFlagToEnumMap());
    private static final EnumEntries<ChatAiMode> entries = kotlin.enums.oIX0oI.I0Io(values());
    private final int modelFlag;
    @NotNull
    private final String modelName;

    public static final class Companion {
        public Companion() {
        }

        /**
         * getValue on the Lazy returns the map built by buildFlagToEnumMap, and each lookup below
         * goes through this method.
         */
        public final Map<Integer, ChatAiMode> flagToEnumMap() {
            return (Map) ChatAiMode.flagToEnumMapDelegate.getValue();
        }

        @Nullable
        public final ChatAiMode getModeByFlag(int flag) {
            // For example, flag 4 gives DEEP_SEEK and flag 5 gives null.
            return flagToEnumMap().get(Integer.valueOf(flag));
        }

        public final boolean hasFlag(int flag) {
            return flagToEnumMap().containsKey(Integer.valueOf(flag));
        }

        @Nullable
        public final String getModelNameForFlag(@Nullable Integer flag) {
            // A null flag goes straight to the map, and since no null key is stored, the result is
            // null, as for any unknown flag.
            ChatAiMode mode = flagToEnumMap().get(flag);
            if (mode != null) {
                return mode.modelName;
            }
            return null;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Maps each mode's flag to the mode, keeping declaration order.
    private static final Map<Integer, ChatAiMode> buildFlagToEnumMap() {
        Iterable<ChatAiMode> modes = getEntries();
        // The capacity only sizes the table, and the contents come from the loop. If two modes
        // shared a flag, the later one would replace the earlier one.
        Map<Integer, ChatAiMode> map = new LinkedHashMap<>(CollectionUtils.coerceAtLeast(MapsKt.mapCapacity(IterablesKt.collectionSizeOrDefault(modes, 10)), 16));
        for (ChatAiMode mode : modes) {
            map.put(Integer.valueOf(mode.modelFlag), mode);
        }
        return map;
    }

    ChatAiMode(String modelName, int modelFlag) {
        this.modelName = modelName;
        this.modelFlag = modelFlag;
    }

    @NotNull
    public final String getModelName() {
        return this.modelName;
    }

    public final int getModelFlag() {
        return this.modelFlag;
    }

    @NotNull
    public static EnumEntries<ChatAiMode> getEntries() {
        return entries;
    }
}
