package com.android.mltcode.paycertificationapi

/**
 * Appends the specified string [value] strings to this [StringBuilder].
 *
 * The characters of the [value] strings are appended in order, one by one.
 * Note, that the `null` in the passed array of strings are still appended.
 */
public fun StringBuilder.append(vararg value: String?): StringBuilder {
    for (item in value) {
        // Member functions win over extensions, so this calls StringBuilder's own append, not this
        // vararg function; null is written as "null".
        append(item)
    }
    return this
}

/**
 * Appends the specified string [value] objects to this [StringBuilder].
 *
 * The characters of the [value] objects converted into strings are appended in order, one by one.
 * Note, that the `null`s in the passed array are still appended.
 */
public fun StringBuilder.append(vararg value: Any?): StringBuilder {
    // Each item resolves to the member append(Any?), which writes its string form and never
    // recurses.
    for (item in value) {
        append(item)
    }
    return this
}

/**
 * Appends a line separator `\n` after the [value] to this [StringBuilder].
 */
@SinceKotlin("1.4")
@kotlin.internal.InlineOnly
public inline fun StringBuilder.appendLine(value: Any?): StringBuilder {
    append(value)
    // The separator is always '\n', never the platform's line separator.
    appendLine()
    return this
}

/**
 * Builds a new string by populating a [StringBuilder] using the given [builderAction]
 * and then converting it to string.
 */
@kotlin.internal.InlineOnly
public inline fun buildString(builderAction: StringBuilder.() -> Unit): String {
    // Uses the default initial capacity; the builder grows as needed.
    return StringBuilder().apply(builderAction).toString()
}

/**
 * Builds a new string by populating a [StringBuilder] with the specified [capacity] using the given [builderAction]
 * and then converting it to string.
 */
@SinceKotlin("1.1")
@kotlin.internal.InlineOnly
public inline fun buildString(capacity: Int, builderAction: StringBuilder.() -> Unit): String {
    // capacity only sizes the initial buffer; appending more text still works.
    return StringBuilder(capacity).apply(builderAction).toString()
}

/**
 * Appends the specified [sequence] followed by the line separator `\n` to this [StringBuilder].
 */
@SinceKotlin("1.4")
@kotlin.internal.InlineOnly
public inline fun StringBuilder.appendLine(sequence: CharSequence?): StringBuilder {
    append(sequence)
    appendLine()
    return this
}

/**
 * Appends the string representation of the specified [boolean][value] followed by the line separator `\n` to this [StringBuilder].
 */
@SinceKotlin("1.4")
@kotlin.internal.InlineOnly
public inline fun StringBuilder.appendLine(value: Boolean): StringBuilder {
    // Written as the text "true" or "false".
    append(value)
    appendLine()
    return this
}

/**
 * Appends the specified [value] characters followed by the line separator `\n` to this [StringBuilder].
 */
@SinceKotlin("1.4")
@kotlin.internal.InlineOnly
public inline fun StringBuilder.appendLine(value: CharArray): StringBuilder {
    // The characters are appended, not the array's own string form.
    append(value)
    appendLine()
    return this
}

/**
 * Appends the string representation of the specified object to this [StringBuilder].
 *
 * The overall effect is exactly as if the object were converted to a string by the
 * [String.valueOf] function, and the result of that is appended to this builder.
 */
@kotlin.internal.InlineOnly
@Deprecated(
    level = DeprecationLevel.WARNING,
    message = "Use append(value: Any?) instead",
    replaceWith = ReplaceWith("append(value = obj)")
)
/**
 * The member append(Any?) is chosen over this extension, so the call does not recurse.
 */
public inline fun StringBuilder.append(obj: Any?): StringBuilder {
    append(obj)
    return this
}

/**
 * Appends the specified [value] string followed by the line separator `\n` to this [StringBuilder].
 */
@SinceKotlin("1.4")
@kotlin.internal.InlineOnly
public inline fun StringBuilder.appendLine(value: String?): StringBuilder {
    append(value)
    appendLine()
    return this
}

/**
 * Always throws [NotImplementedError].
 */
@Deprecated("Use appendRange instead.", ReplaceWith("this.appendRange(str, offset, offset + len)"), level = DeprecationLevel.ERROR)
@kotlin.internal.InlineOnly
public inline fun StringBuilder.appendRange(str: CharArray, offset: Int, len: Int): StringBuilder = throw NotImplementedError()

/**
 * Appends the string representation of the specified character [value] followed by the line separator `\n` to this [StringBuilder].
 */
@SinceKotlin("1.4")
@kotlin.internal.InlineOnly
public inline fun StringBuilder.appendLine(value: Char): StringBuilder {
    // The character itself is appended, not its numeric code.
    append(value)
    appendLine()
    return this
}

/**
 * Appends a line separator `\n` to this [StringBuilder].
 */
@SinceKotlin("1.4")
@kotlin.internal.InlineOnly
public inline fun StringBuilder.appendLine(): StringBuilder = append('\n')
