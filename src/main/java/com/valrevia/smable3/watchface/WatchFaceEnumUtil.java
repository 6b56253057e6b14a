/*
 * Collects the numeric codes a watch face description uses: element kinds, pixel color formats,
 * alignment, animation modes, tap targets, digit flags and chip platforms, each as an enum
 * wrapping the byte or int it stands for. The singleton's two methods translate between these
 * tables. getColorFormat turns a small color-format number into an ImageType byte, and
 * getDigitFlag turns a hand element's ElementType byte into the DigitFlag for the time component
 * it shows. Every enum builds its ENTRIES list once from values(), so getEntries hands back one
 * shared list. Values are codes rather than ordinals, and several tables have gaps.
 */
package com.valrevia.smable3.watchface;

import androidx.annotation.NonNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class WatchFaceEnumUtil {

    @NonNull
    public static final WatchFaceEnumUtil INSTANCE = new WatchFaceEnumUtil();

    private WatchFaceEnumUtil() {
    }

    /**
     * ARGB8888 : IMAGE_COLOR_FORMAT = 0;
     * RGB888 : IMAGE_COLOR_FORMAT = 4;
     * ARGB8565 : IMAGE_COLOR_FORMAT = 1;
     * RGB565 : IMAGE_COLOR_FORMAT = 5;
     */
    public int getColorFormat(int imageColorFormat) {
        // This input numbering (0, 1, 4, 5) differs from ImageFormatType's 0 to 3. For example, 4
        // selects RGB888 here, while RGB888 is 1 in ImageFormatType. Input 5 gives RGB565, whose
        // code 0x12 is returned widened to the int 18.
        switch (imageColorFormat) {
            case 0:
                return ImageType.LV_COLOR_FORMAT_ARGB8888.getValue();
            case 1:
                return ImageType.LV_COLOR_FORMAT_ARGB8565.getValue();
            case 4:
                return ImageType.LV_COLOR_FORMAT_RGB888.getValue();
            case 5:
                return ImageType.LV_COLOR_FORMAT_RGB565.getValue();
        }
        // Any other input, such as 2, 3 or -1, falls back to ARGB8888 (0x10, or 16) rather than
        // signalling an error.
        return ImageType.LV_COLOR_FORMAT_ARGB8888.getValue();
    }

    /**
     * Picks the time component a hand shows by comparing the element byte against the two pointer
     * codes in turn.
     */
    public byte getDigitFlag(byte elementType) {
        if (elementType == ElementType.POINTER_H.getValue()) {
            return DigitFlag.TIME_DIGIT_FLAG_HOUR.getValue();
        } else if (elementType == ElementType.POINTER_M.getValue()) {
            return DigitFlag.TIME_DIGIT_FLAG_MIN.getValue();
        }
        // Everything else lands here, including POINTER_S (0x04) but also non-hand elements such
        // as IMAGE (0x01), which likewise get the seconds flag 0x04.
        return DigitFlag.TIME_DIGIT_FLAG_SEC.getValue();
    }

    /**
     * Values equal the ordinals 0 to 3; the comments give bits per channel, for example 8 5 6 5
     * for alpha, red, green and blue.
     */
    public enum ImageFormatType {
        FORMAT_ARGB8888(0), // ARGB字节格式 (8 8 8 8)
        FORMAT_RGB888(1),   // RGB字节格式 (8 8 8)
        FORMAT_ARGB8565(2), // ARGB字节格式 (8 5 6 5)
        FORMAT_RGB565(3);   // RGB字节格式 (5 6 5)

        private static final EnumEntries<ImageFormatType> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int value;

        ImageFormatType(int value) {
            this.value = value;
        }

        @NonNull
        public static EnumEntries<ImageFormatType> getEntries() {
            return ENTRIES;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Names encode horizontal then vertical position: L, M or R for left, middle or right, then T,
     * B or M for top, bottom or middle. DEFAULT (0) and MM (9) both mean centred on both axes, so
     * two values describe the same placement.
     */
    public enum AlignType {
        LV_ALIGN_DEFAULT(0),    // 默认（中间中间）

        LV_ALIGN_LT(1),         // 左、上
        LV_ALIGN_MT(2),         // 中间、上
        LV_ALIGN_RT(3),         // 右、上
        LV_ALIGN_LB(4),         // 左、下
        LV_ALIGN_MB(5),         // 中间、下
        LV_ALIGN_RB(6),         // 右、下

        LV_ALIGN_LM(7),         // 左、中间
        LV_ALIGN_RM(8),         // 右、中间

        LV_ALIGN_MM(9);         // 中间、中间

        private static final EnumEntries<AlignType> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int value;

        AlignType(int value) {
            this.value = value;
        }

        @NonNull
        public static EnumEntries<AlignType> getEntries() {
            return ENTRIES;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * SINGLE_LOOP loops one frame, LOOP cycles several frames, MANUAL_CLICK_LOOP cycles according
     * to key type, and SINGLE shows one still image; values equal ordinals.
     */
    public enum AnimationPlayMode {
        FRAME_DATA_MODE_SINGLE_LOOP(0),     // 单张帧循环播放
        FRAME_DATA_MODE_LOOP(1),            // 多张帧循环播放
        FRAME_DATA_MODE_MANUAL_CLICK_LOOP(2),  // 根据键值类型循环播放
        FRAME_DATA_MODE_SINGLE(3);           // 单张图片

        private static final EnumEntries<AnimationPlayMode> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int value;

        AnimationPlayMode(int value) {
            this.value = value;
        }

        @NonNull
        public static EnumEntries<AnimationPlayMode> getEntries() {
            return ENTRIES;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Each constant's byte identifies an element kind in the face data. Codes 0x1F and 0x22 have
     * no constant, so a search of getEntries() for them finds nothing. MAX (0x26) sits one past
     * the last real code, 0x25.
     */
    public enum ElementType {
        PREVIEW((byte) 0x00),           // 预览
        IMAGE((byte) 0x01),             // 图片
        POINTER_H((byte) 0x02),         // 指针时
        POINTER_M((byte) 0x03),         // 指针分
        POINTER_S((byte) 0x04),         // 指针秒
        DATE_DIGIT((byte) 0x05),        // 日期数字
        TIME_DIGIT((byte) 0x06),        // 时间数字

        AMPM((byte) 0x07),
        HOUR_TENS((byte) 0x08),
        HOUR_ONES((byte) 0x09),
        MINUTES_TENS((byte) 0x0A),
        MINUTES_ONES((byte) 0x0B),
        MONTH_TEXT((byte) 0x0C),
        WEEKDAY_TEXT((byte) 0x0D),
        STEP_DIGIT((byte) 0x0E),
        CALORIE_DIGIT((byte) 0x0F),
        DISTANCE_DIGIT((byte) 0x10),
        HR_DIGITAL((byte) 0x11),

        POWER_IMAGE((byte) 0x12),
        BT((byte) 0x13),
        FRAMES((byte) 0x14),

        REALTIME_WEATHER((byte) 0x15),      // 实时天气
        REALTIME_TEMPERATURE((byte) 0x16),  // 实时温度
        WEATHER_FORECAST((byte) 0x17),      // 天气预测

        STEP_PROGRESS_IMAGE((byte) 0x18),  // 步数进度图
        CALORIE_PROGRESS_IMAGE((byte) 0x19),  // 卡路里进度图
        DISTANCE_PROGRESS_IMAGE((byte) 0x1A),  // 距离进度图
        HR_LEVEL((byte) 0x1B),
        STEP_PROGRESS_DIGIT((byte) 0x1C),
        CALORIE_PROGRESS_DIGIT((byte) 0x1D),
        DISTANCE_PROGRESS_DIGIT((byte) 0x1E),

        POWER_DIGIT((byte) 0x20),
        ANIM((byte) 0x21),
        QUDAI_BUTTERFLY((byte) 0x23),
        QUDAI_POND_KOI((byte) 0x24),
        QUDAI_FALLING_FLOWER((byte) 0x25),
        MAX((byte) 0x26);

        private static final EnumEntries<ElementType> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final byte value;

        ElementType(byte value) {
            this.value = value;
        }

        @NonNull
        public static EnumEntries<ElementType> getEntries() {
            return ENTRIES;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * Codes are not in declaration order: RGB888 (0x0F) to XRGB8888 (0x11) and A1 (0x0B) to A4
     * (0x0D) are listed after larger values, and 0x03 to 0x05 are unused. Ordinal order therefore
     * does not follow code order, so compare by getValue().
     */
    public enum ImageType {
        LV_COLOR_FORMAT_UNKNOWN((byte) 0x00),
        LV_COLOR_FORMAT_RAW((byte) 0x01),
        LV_COLOR_FORMAT_RAW_ALPHA((byte) 0x02),
        LV_COLOR_FORMAT_L8((byte) 0x06),
        LV_COLOR_FORMAT_I1((byte) 0x07),
        LV_COLOR_FORMAT_I2((byte) 0x08),
        LV_COLOR_FORMAT_I4((byte) 0x09),
        LV_COLOR_FORMAT_I8((byte) 0x0A),
        LV_COLOR_FORMAT_A8((byte) 0x0E),

        LV_COLOR_FORMAT_RGB565((byte) 0x12),
        LV_COLOR_FORMAT_ARGB8565((byte) 0x13),
        LV_COLOR_FORMAT_RGB565A8((byte) 0x14),

        LV_COLOR_FORMAT_RGB888((byte) 0x0F),
        LV_COLOR_FORMAT_ARGB8888((byte) 0x10),
        LV_COLOR_FORMAT_XRGB8888((byte) 0x11),

        LV_COLOR_FORMAT_A1((byte) 0x0B),
        LV_COLOR_FORMAT_A2((byte) 0x0C),
        LV_COLOR_FORMAT_A4((byte) 0x0D);

        private static final EnumEntries<ImageType> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final byte value;

        ImageType(byte value) {
            this.value = value;
        }

        @NonNull
        public static EnumEntries<ImageType> getEntries() {
            return ENTRIES;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * Codes run without gaps from NONE (0x00) to SOS (0x10), so each value equals its ordinal.
     */
    public enum ClickType {
        NONE((byte) 0x00),
        ACTIVITY((byte) 0x01),
        HR((byte) 0x02),
        ALARM((byte) 0x03),
        MUSIC((byte) 0x04),
        MESSAGE((byte) 0x05),
        PHONE((byte) 0x06),
        SPORT((byte) 0x07),
        STRESS((byte) 0x08),
        SLEEP((byte) 0x09),
        WEATHER((byte) 0x0A),
        SPO2((byte) 0x0B),
        BREATHE_TRAINING((byte) 0x0C),
        STOPWATCH((byte) 0x0D),
        TIMER((byte) 0x0E),
        FIND_PHONE((byte) 0x0F),
        SOS((byte) 0x10);

        private static final EnumEntries<ClickType> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final byte value;

        ClickType(byte value) {
            this.value = value;
        }

        @NonNull
        public static EnumEntries<ClickType> getEntries() {
            return ENTRIES;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * The flags are distinct powers of two, so they can be ORed into one byte: year plus day gives
     * 0x05.
     */
    public enum DateDigitFlag {
        DATE_DIGIT_FLAG_YEAR((byte) 0x01),      // 年
        DATE_DIGIT_FLAG_MONTH((byte) 0x02),     // 月
        DATE_DIGIT_FLAG_DAY((byte) 0x04);       // 日

        private static final EnumEntries<DateDigitFlag> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final byte value;

        DateDigitFlag(byte value) {
            this.value = value;
        }

        @NonNull
        public static EnumEntries<DateDigitFlag> getEntries() {
            return ENTRIES;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * Same bit layout as DateDigitFlag; getDigitFlag returns one of these, and hour combined with
     * minute would be 0x03.
     */
    public enum DigitFlag {
        TIME_DIGIT_FLAG_HOUR((byte) 0x01),
        TIME_DIGIT_FLAG_MIN((byte) 0x02),
        TIME_DIGIT_FLAG_SEC((byte) 0x04);

        private static final EnumEntries<DigitFlag> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final byte value;

        DigitFlag(byte value) {
            this.value = value;
        }

        @NonNull
        public static EnumEntries<DigitFlag> getEntries() {
            return ENTRIES;
        }

        public byte getValue() {
            return value;
        }
    }

    /**
     * Values 0 to 4 equal the ordinals, with NONE as 0.
     */
    public enum McuPlatform {
        NONE(0),
        JL701N(1),
        JL707N(2),
        SIMULATOR(3),
        SIFLI(4);

        private static final EnumEntries<McuPlatform> ENTRIES = EnumEntriesKt.enumEntries(values());
        private final int value;

        McuPlatform(int value) {
            this.value = value;
        }

        @NonNull
        public static EnumEntries<McuPlatform> getEntries() {
            return ENTRIES;
        }

        public int getValue() {
            return value;
        }
    }

}
