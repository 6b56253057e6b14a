package com.telnevio.smartv3.view.bubbleview;

/**
 * Which side of the bubble the arrow points out of, and where along it. The values match the
 * BubbleLayout arrowDirection attribute.
 */
public enum ArrowDirection {
    LEFT(0), RIGHT(1), TOP(2), BOTTOM(3),
    LEFT_CENTER(4), RIGHT_CENTER(5), TOP_CENTER(6), BOTTOM_CENTER(7),
    TOP_RIGHT(8), BOTTOM_RIGHT(9);

    private final int value;

    ArrowDirection(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The direction with this value; LEFT for an unknown one. */
    public static ArrowDirection fromInt(int value) {
        for (ArrowDirection d : values()) {
            if (d.value == value) {
                return d;
            }
        }
        return LEFT;
    }
}
