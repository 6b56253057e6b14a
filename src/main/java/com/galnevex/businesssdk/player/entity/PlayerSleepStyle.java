/*
 * Lists the player's sleep-timer choices and converts between their int codes, minute counts and
 * episode counts. Each choice carries a code equal to its position, from 0 to 9. The static
 * methods on the enum forward to one shared Companion instance, so Java and Kotlin callers run the
 * same logic. Time styles are the four fixed minute counts plus CUSTOM_MINS, and episode styles
 * are the four episode counts. NONE belongs to neither group.
 */
package com.galnevex.businesssdk.player.entity;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 播放器定时关闭模式
 */
public enum PlayerSleepStyle {

    /**
     * 15分钟[0]
     */
    FIFTEEN_MINS(0),

    /**
     * 30分钟[1]
     */
    THIRTY_MINS(1),

    /**
     * 60分钟[2]
     */
    SIXTY_MINS(2),

    /**
     * 90分钟[3]
     */
    NINETY_MINS(3),

    /**
     * 自定义分钟[4]
     */
    CUSTOM_MINS(4),

    /**
     * 播放完本集[5]
     */
    ONE_EPISODE(5),

    /**
     * 播放完2集[6]
     */
    TWO_EPISODE(6),

    /**
     * 播放完3集[7]
     */
    THREE_EPISODE(7),

    /**
     * 播放完5集[8]
     */
    FIVE_EPISODE(8),

    /**
     * 无计划[9]
     */
    NONE(9);


    /**
     * Single shared helper holder; every static method on the enum delegates to it.
     */
    public static final Companion COMPANION = new Companion(null);

    /**
     * 枚举对应的值
     */
    private final int value;

    PlayerSleepStyle(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    // static forms of the Companion's helpers, as Kotlin callers name them
    @NotNull
    public static PlayerSleepStyle fromValue(int value) {
        return COMPANION.fromValue(value);
    }

    public static int getEpisodes(@NotNull PlayerSleepStyle style) {
        return COMPANION.getEpisodes(style);
    }

    public static int getMinutes(@NotNull PlayerSleepStyle style) {
        return COMPANION.getMinutes(style);
    }

    public static boolean isEpisodeStyle(@NotNull PlayerSleepStyle style) {
        return COMPANION.isEpisodeStyle(style);
    }

    public static boolean isTimeStyle(@NotNull PlayerSleepStyle style) {
        return COMPANION.isTimeStyle(style);
    }


    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * 根据定时关闭style数字获取对应PlayerSleepStyle，找不到时返回NONE
         */
        @NotNull
        public final PlayerSleepStyle fromValue(int value) {
            // Linear scan that matches on the stored code rather than the ordinal. For example, 7
            // yields THREE_EPISODE, while 42 or -1 matches nothing and falls through to NONE.
            PlayerSleepStyle[] values = PlayerSleepStyle.values();
            PlayerSleepStyle playerSleepStyle = null;
            int length = values.length;
            for (int i = 0; i < length; i++) {
                PlayerSleepStyle playerSleepStyleItem = values[i];
                if (playerSleepStyleItem.getValue() == value) {
                    playerSleepStyle = playerSleepStyleItem;
                    break;
                }
            }
            PlayerSleepStyle result = playerSleepStyle;
            return result == null ? PlayerSleepStyle.NONE : result;
        }

        /**
         * 如果是集数定时关闭获取集数
         */
        public final int getEpisodes(@NotNull PlayerSleepStyle style) {
            // Episode styles map to their count, and every other style gives 0. So THREE_EPISODE
            // gives 3, while SIXTY_MINS, CUSTOM_MINS and NONE all give 0 and cannot be told apart
            // by this value.
            switch (style) {
                case ONE_EPISODE:
                    return 1;
                case TWO_EPISODE:
                    return 2;
                case THREE_EPISODE:
                    return 3;
                case FIVE_EPISODE:
                    return 5;
                default:
                    return 0;
            }
        }

        /**
         * 如果是时间定时关闭获取时间（分钟）
         */
        public final int getMinutes(@NotNull PlayerSleepStyle style) {
            // Fixed time styles map to minutes. CUSTOM_MINS returns 0 here even though isTimeStyle
            // accepts it, so its length cannot be derived from the style alone.
            switch (style) {
                case FIFTEEN_MINS:
                    return 15;
                case THIRTY_MINS:
                    return 30;
                case SIXTY_MINS:
                    return 60;
                case NINETY_MINS:
                    return 90;
                default:
                    return 0;
            }
        }

        public final boolean isEpisodeStyle(@NotNull PlayerSleepStyle style) {
            // Builds a fresh four-element list on each call and checks membership by equality.
            // ONE_EPISODE through FIVE_EPISODE match, while NONE and the time styles do not.
            List asList = ArraysKt.asList(new PlayerSleepStyle[]{ONE_EPISODE, TWO_EPISODE,
                    THREE_EPISODE, FIVE_EPISODE});
            return asList.contains(style);
        }

        public final boolean isTimeStyle(@NotNull PlayerSleepStyle style) {
            // Same membership check over five time styles; CUSTOM_MINS counts as a time style
            // here, unlike in getMinutes.
            List asList = ArraysKt.asList(new PlayerSleepStyle[]{FIFTEEN_MINS, THIRTY_MINS,
                    SIXTY_MINS, NINETY_MINS, CUSTOM_MINS});
            return asList.contains(style);
        }
    }
}
