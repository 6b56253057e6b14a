/*
 * Static wrappers over Kotlin's collection functions, callable from Java.
 */
package com.android.mltcode.paycertificationapi

/** Array and list helpers. */
object ArrayUtils {
    @JvmStatic fun <T> toList(array: Array<out T>): List<T> = array.toList()
    /**
     * asList wraps the array itself, so later writes to the array show through it; toList copies.
     */
    @JvmStatic fun <T> asList(array: Array<out T>): List<T> = array.asList()
    /**
     * A null list gives an empty list; a negative count makes take throw.
     */
    @JvmStatic fun <T> take(list: Iterable<T>?, count: Int): List<T> = list?.take(count).orEmpty()
    /**
     * A null array or an index out of range gives null, not an exception.
     */
    @JvmStatic fun <T> getOrNull(array: Array<out T>?, index: Int): T? = array?.getOrNull(index)
    @JvmStatic fun <T> getAt(array: Array<out T>?, index: Int): T? = getOrNull(array, index)
}
