@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.android.mltcode.paycertificationapi

/**
 * Returns a set containing all elements of the original set without the first occurrence of the given [element].
 *
 * [概述] 返回不包含原集合中第一次出现的给定[元素]的所有元素的集合。
 */
@kotlin.internal.InlineOnly
public inline fun <T> Set<T>.minusElementInline(element: T): Set<T> = minusElement(element)

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] sequence.
 *
 * [概述] 返回一个包含原始集的所有元素的集合，除了在给定的[elements]序列中包含的元素。
 */
public operator fun <T> Set<T>.minus(elements: Sequence<T>): Set<T> = minusSequence(elements)

/**
 * Returns a new set containing all elements of the original set except the first occurrence of the given [element].
 *
 * [概述] 返回一个新集合，其中包含原始集的所有元素，但第一次出现的给定[元素]除外。
 */
public fun <T> Set<T>.minusElement(element: T): Set<T> {
    // A set holds each element at most once, so the flag only stops comparing after the match. The
    // copy keeps the receiver's iteration order.
    var removed = false
    return this.filterTo(LinkedHashSet<T>(mapCapacity(size))) { if (!removed && it == element) { removed = true; false } else true }
}

/**
 * Returns a set containing all elements of the original set and the given [element].
 *
 * [概述] 返回一个包含原始集合的所有元素和给定[元素]的集合。
 */
@kotlin.internal.InlineOnly
public inline fun <T> Set<T>.plusElementInline(element: T): Set<T> = plus(element)

/**
 * Creates a new read-only set by adding an element to this set.
 *
 * [概述] 通过将元素添加到该集合来创建一个新的只读集合。
 *
 * @param [element] 需要添加到新集合中的元素
 */
public operator fun <T> Set<T>.plus(element: T): Set<T> {
    // The capacity counts one extra slot for the new element. If the element is already present,
    // add leaves the set unchanged and keeps its position.
    val result = LinkedHashSet<T>(mapCapacity(this.size + 1))
    result.addAll(this)
    result.add(element)
    return result
}

/**
 * Returns a set containing all elements of the original set and then all elements of the given [elements] collection.
 *
 * [概述] 返回一个包含原始集合的所有元素和作为参数传递的集合的所有元素。
 *
 * @param [elements] the collection to be added to the new set.需要添加到新集合中的元素集合
 */
public operator fun <T> Set<T>.plus(elements: Iterable<T>): Set<T> = plusIterable(elements)

/**
 * Returns a set containing all elements of the original set and then all elements of the given [elements] sequence.
 *
 * [概述] 返回一个包含原始集合的所有元素和作为参数传递的序列的所有元素。
 *
 * @param [elements] the sequence to be added to the new set.需要添加到新集合中的元素序列
 */
public operator fun <T> Set<T>.plus(elements: Sequence<T>): Set<T> = plusSequence(elements)

/**
 * Returns a set containing all elements of the original set and then all elements of the given [elements] array.
 *
 * [概述] 返回一个包含原始集合的所有元素和作为参数传递的数组的所有元素。
 *
 * @param [elements] the array to be added to the new set.需要添加到新集合中的元素数组
 */
public operator fun <T> Set<T>.plus(elements: Array<out T>): Set<T> = plusArray(elements)

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] collection.
 *
 * [概述] 返回一个包含原始集合中除给定[元素]集合中包含的元素之外的所有元素的集合。
 */
public operator fun <T> Set<T>.minus(elements: Iterable<T>): Set<T> = minusIterable(elements)

/**
 * Returns a set containing all elements of the original set except the elements contained in the given [elements] array.
 *
 * [概述] 返回一个包含原始集合中除给定[元素]数组中包含的元素之外的所有元素的集合。
 */
public operator fun <T> Set<T>.minus(elements: Array<out T>): Set<T> = minusArray(elements)

private fun <T> Set<T>.plusArray(elements: Array<out T>): Set<T> {
    // The capacity counts every array entry, even those that turn out to be duplicates. Original
    // elements come first, then new ones in array order.
    val result = LinkedHashSet<T>(mapCapacity(this.size + elements.size))
    result.addAll(this)
    result.addAll(elements)
    return result
}

private fun <T> Set<T>.plusIterable(elements: Iterable<T>): Set<T> {
    // 已知元素数量时按总数分配容量，否则按原集合的两倍
    val result = LinkedHashSet<T>(mapCapacity(elements.collectionSizeOrNull()?.let { this.size + it } ?: this.size * 2))
    // The receiver's elements go in first, so they keep their order and the new elements follow.
    result.addAll(this)
    result.addAll(elements)
    return result
}


private fun <T> Set<T>.plusSequence(elements: Sequence<T>): Set<T> {
    // A sequence's length is unknown without consuming it, so the capacity guesses double the
    // receiver's size. addAll iterates the sequence exactly once.
    val result = LinkedHashSet<T>(mapCapacity(this.size * 2))
    result.addAll(this)
    result.addAll(elements)
    return result
}

private fun <T> Set<T>.minusIterable(elements: Iterable<T>): Set<T> {
    val other = elements.convertToListIfNotCollection()
    // With nothing to remove, the result still comes from toSet rather than the receiver itself.
    if (other.isEmpty())
        return this.toSet()

    // A Set argument gives direct contains lookups. mutableSetOf builds a LinkedHashSet, so the
    // receiver's order is kept.
    if (other is Set) {
        val result = mutableSetOf<T>()
        for (element in this) {
            if (!other.contains(element)) {
                result.add(element)
            }
        }
        return result
    }

    // For other collections, copy the receiver first so it is never modified, then remove the
    // matches.
    val result = LinkedHashSet<T>(this)
    result.removeAll(other)
    return result
}

private fun <T> Set<T>.minusArray(elements: Array<out T>): Set<T> {
    // Copy first so the receiver is left untouched. Duplicate array entries just remove the same
    // element again.
    val convertThis = LinkedHashSet<T>(this)
    convertThis.removeAll(elements)
    return convertThis
}

private fun <T> Set<T>.minusSequence(elements: Sequence<T>): Set<T> {
    // The sequence is consumed once by removeAll. Its elements are compared against the copy, not
    // the receiver.
    val result = LinkedHashSet<T>(this)
    result.removeAll(elements)
    return result

}
