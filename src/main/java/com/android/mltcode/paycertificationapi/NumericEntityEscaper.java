package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.Writer;

@Deprecated
public class NumericEntityEscaper extends CodePointTranslator {

    public final int below;
    public final int above;
    public final boolean between;

    /**
     * Constructs an {@code NumericEntityEscaper} for the specified range.  This is
     * the underlying method for the other constructors/builders.  The {@code below}
     * and {@code above} boundaries are inclusive when {@code between} is
     * {@code true} and exclusive when it is {@code false}.
     *
     * @param below int value representing the lowest Unicode character for which
     *              Entity Escaping should start
     * @param above int value representing the highest Unicode character for which
     *              Entity Escaping should continue
     * @param between whether to escape between the boundaries or outside them
     */
    public NumericEntityEscaper(final int below, final int above, final boolean between) {
        this.below = below;
        this.above = above;
        this.between = between;
    }

    /**
     * Constructs an {@code NumericEntityEscaper} for all characters.
     *
     */
    public NumericEntityEscaper() {
        // Bounds 0 and Integer.MAX_VALUE with between set, so every non-negative code point is
        // escaped.
        this(0, Integer.MAX_VALUE, true);
    }

    /**
     * Constructs an {@code NumericEntityEscaper} below the specified value (exclusive).
     *
     * @param codePoint
     *            below which to escape
     * @return the newly created {@code NumericEntityEscaper} instance
     */
    public static NumericEntityEscaper belowMin(final int codePoint) {
        return outsideRange(codePoint, Integer.MAX_VALUE);
    }

    /**
     * Constructs an {@code NumericEntityEscaper} above the specified value (exclusive).
     *
     * @param codePoint
     *            above which to escape
     * @return the newly created {@code NumericEntityEscaper} instance
     */
    public static NumericEntityEscaper aboveMax(final int codePoint) {
        return outsideRange(0, codePoint);
    }

    /**
     * Constructs an {@code NumericEntityEscaper} outside of the specified values (exclusive).
     *
     * @param below
     *            below which to escape
     * @param above
     *            above which to escape
     * @return the newly created {@code NumericEntityEscaper} instance
     */
    public static NumericEntityEscaper outsideRange(final int below, final int above) {
        return new NumericEntityEscaper(below, above, false);
    }

    /**
     * Constructs an {@code NumericEntityEscaper} between the specified values (inclusive).
     *
     * @param below
     *            above which to escape
     * @param above
     *            below which to escape
     * @return the newly created {@code NumericEntityEscaper} instance
     */
    public static NumericEntityEscaper inRange(final int below, final int above) {
        return new NumericEntityEscaper(below, above, true);
    }

    @Override
    public boolean writeCodePoint(final int codePoint, final Writer writer) throws IOException {
        // With between true, code points from below to above inclusive are escaped. Otherwise only
        // those strictly outside the range are. For example, outsideRange(32, 126) writes 233 as
        // "&#233;" and leaves 65 untouched. Returning false means nothing was written here.
        if (between && codePoint >= below && codePoint <= above
            || !between && (codePoint < below || codePoint > above)) {
            writer.write("&#");
            // Radix 10 gives decimal form, so 8364 becomes "&#8364;".
            writer.write(Integer.toString(codePoint, 10));
            writer.write(';');
            return true;
        }
        return false;
    }
}
