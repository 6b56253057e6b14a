/*
 * Renders a type path as a string that starts with '$'. It reads three parallel arrays at the same
 * position for each step: the kind in typeSteps, a name in typeIndexes and a number in
 * typeArguments.
 */
package com.android.mltcode.paycertificationapi;

public final class TypePathFormatter {
    /**
     * Step kinds; their values matter only as the switch labels in toPathString.
     */
    public static final int ARRAY = 1;

    public static final int INNER_TYPE = 3;

    public static final int WILDCARD_BOUND = 4;

    public static final int TYPE_PARAMETER = 5;

    public static final int TYPE_ARGUMENT = 2;

    public static final int METHOD_RETURN = 6;

    public static final int METHOD_PARAMETER = 7;

    public static final int FIELD_TYPE = 8;

    /** Builds a path such as {@code $.name[0]} from the first {@code pathLength} steps. */
    public static String toPathString(final int pathLength,
                                      final int[] typeSteps,
                                      final String[] typeIndexes,
                                      final int[] typeArguments) {
        final StringBuilder pathStr = new StringBuilder();
        pathStr.append('$');
        // Only the first pathLength entries are read. Each array must hold at least that many, or
        // an ArrayIndexOutOfBoundsException is thrown, and a pathLength of zero yields just "$".
        for (int i = 0; i < pathLength; i++) {
            switch (typeSteps[i]) {
                // ARRAY and TYPE_ARGUMENT render the same way, so typeArguments[i] = 0 gives [0]
                // for either kind.
                case ARRAY:
                    pathStr.append('[');
                    pathStr.append(typeArguments[i]);
                    pathStr.append(']');
                    break;
                // A null name still leaves the dot. Steps {INNER_TYPE, ARRAY} with names {null,
                // null} and numbers {0, 2} give $.[2], while the name "x" gives $.x[2].
                case INNER_TYPE:
                case WILDCARD_BOUND:
                case TYPE_PARAMETER:
                    pathStr.append('.');
                    final String typeIndex = typeIndexes[i];
                    if (typeIndex != null) {
                        pathStr.append(typeIndex);
                    }
                    break;
                case TYPE_ARGUMENT:
                    pathStr.append('[');
                    pathStr.append(typeArguments[i]);
                    pathStr.append(']');
                    break;
                // Field, return, parameter and unrecognised kinds append nothing, so they leave
                // the path unchanged.
                case FIELD_TYPE:
                case METHOD_RETURN:
                case METHOD_PARAMETER:
                default:
                    break;
            }
        }
        return pathStr.toString();
    }
}
