/*
 * Static wrappers over Kotlin's text functions for Java callers; only the two checks accept null.
 */
package com.android.mltcode.paycertificationapi

/** Text helpers. */
object StringUtils {
    /**
     * Null, empty or whitespace-only text is blank; isEmpty counts only null and "".
     */
    @JvmStatic fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
    @JvmStatic fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()
    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean =
        text.contains(other, ignoreCase)
    @JvmStatic fun trim(text: CharSequence): CharSequence = text.trim()
}
