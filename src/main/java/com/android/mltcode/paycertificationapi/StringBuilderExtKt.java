/*
 * Static helpers that take a StringBuilder as their first argument and mirror Kotlin's
 * StringBuilder extensions. Each append helper writes into the given builder and returns that same
 * builder so calls can be chained. buildString creates its own builder, lets a callback fill it
 * and returns the resulting string. appendRange is marked deprecated at error level and only
 * throws.
 */
package com.android.mltcode.paycertificationapi;

import kotlin.DeprecationLevel;
import kotlin.NotImplementedError;

public class StringBuilderExtKt extends StringBuilderBase {

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static final StringBuilder appendLine(StringBuilder builder) {
        // "<this>" is the label used for the builder argument in these checks.
        Intrinsics.checkNotNullParameter(builder, "<this>");
        builder.append('\n');
        return builder;
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static final StringBuilder appendLine(StringBuilder builder, boolean value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // StringBuilder.append(boolean) writes "true" or "false" before the newline.
        builder.append(value);
        builder.append('\n');
        return builder;
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static final  StringBuilder appendLine(StringBuilder builder, Object value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // A null value is written as "null" by StringBuilder.append(Object).
        builder.append(value);
        builder.append('\n');
        return builder;
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static final  StringBuilder appendLine(StringBuilder builder, String value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        builder.append(value);
        builder.append('\n');
        return builder;
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static final StringBuilder appendLine(StringBuilder builder, CharSequence value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        builder.append(value);
        builder.append('\n');
        return builder;
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static final  StringBuilder appendLine(StringBuilder builder, char[] value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        // Of the appendLine overloads, only this one also checks its value argument.
        Intrinsics.checkNotNullParameter(value, "value");
        builder.append(value);
        builder.append('\n');
        return builder;
    }

    @NotNull
    public static final StringBuilder appendAll(@NotNull StringBuilder builder, @NotNull Object... value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        for (Object element : value) {
            builder.append(element);
        }
        return builder;
    }

    @NotNull
    public static final StringBuilder appendAll(@NotNull StringBuilder builder, @NotNull String... value) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(value, "value");
        for (String element : value) {
            builder.append(element);
        }
        return builder;
    }


    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static final  StringBuilder appendLine(StringBuilder builder, char character) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        builder.append(character);
        builder.append('\n');
        return builder;
    }

    @Deprecated(
            message = "Use append(value: Any?) instead",
            replaceWith = @ReplaceWith(
                    expression = "append(value = obj)",
                    imports = {}
            ),
            level = DeprecationLevel.WARNING
    )
    @InlineOnly
    public static final StringBuilder append2(StringBuilder builder, Object obj) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        builder.append(obj);
        return builder;
    }


    @InlineOnly
    public static final String buildString(Consumer2<? super StringBuilder, Unit> builderAction) {
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        StringBuilder builder = new StringBuilder();
        builderAction.invoke(builder);
        return builder.toString();
    }

    @InlineOnly
    @SinceKotlin(
            version = "1.1"
    )
    public static final String buildString(int capacity, Consumer2<? super StringBuilder, Unit> builderAction) {
        Intrinsics.checkNotNullParameter(builderAction, "builderAction");
        StringBuilder builder = new StringBuilder(capacity);
        builderAction.invoke(builder);
        return builder.toString();
    }


    @Deprecated(
            message = "Use appendRange instead.",
            replaceWith = @ReplaceWith(
                    expression = "this.appendRange(str, offset, offset + len)",
                    imports = {}
            ),
            level = DeprecationLevel.ERROR
    )
    @InlineOnly
    public static final StringBuilder appendRange(StringBuilder builder, char[] str, int offset, int len) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(str, "str");
        throw new NotImplementedError();
    }

}
