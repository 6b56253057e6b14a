/*
 * Helpers that build sets from nullable values, varargs or builder lambdas, and that shrink or
 * default existing sets. The mutable, linked and hash variants presize their backing set with
 * mapCapacity of the element count before copying in. Both builders follow the same order:
 * createSet, run the caller's lambda on that set, then return finishBuild of it.
 */
package com.android.mltcode.paycertificationapi

@SinceKotlin("1.4")
public fun <T> setOfNullable(element: T?): Set<T> =
    if (element != null) setOf(element) else emptySet()

public fun <T> Set<T>.simplifySet(): Set<T> =
    when (size) {
        0 -> emptySet()
        // A one-element set is rebuilt with setOf. Larger sets are returned as the same object, so
        // a mutable receiver stays mutable.
        1 -> setOf(iterator().next())
        else -> this
    }

/**
 * The qualified call is needed because an unqualified emptySet() here would resolve to this
 * same-package function and recurse forever.
 */
public fun <T> emptySet(): Set<T> = kotlin.collections.emptySet()

public fun <T> setOfElements(vararg elements: T): Set<T> = elements.toSet()

public inline fun <T> setOrEmpty(set: Set<T>?): Set<T> = set ?: emptySet()

public inline fun <T> setOfNoElements(): Set<T> = emptySet()

public fun <T> mutableSetOfElements(vararg elements: T): MutableSet<T> =
    elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

public fun <T> linkedSetOfElements(vararg elements: T): LinkedHashSet<T> =
    elements.toCollection(LinkedHashSet(mapCapacity(elements.size)))

public fun <T> hashSetOfElements(vararg elements: T): HashSet<T> =
    elements.toCollection(HashSet(mapCapacity(elements.size)))

@SinceKotlin("1.1")
public inline fun <T> hashSetOfElements(): HashSet<T> = HashSet()

@SinceKotlin("1.1")
public inline fun <T> linkedSetOfElements(): LinkedHashSet<T> = LinkedHashSet()

@SinceKotlin("1.1")
public inline fun <T> newMutableSet(): MutableSet<T> = LinkedHashSet()

/** Collects the non-null elements into an insertion-ordered set. */
@SinceKotlin("1.4")
public fun <T : Any> toLinkedSet(vararg elements: T?): Set<T> =
    elements.filterNotNullTo(LinkedHashSet<T>())

@SinceKotlin("1.6")
public inline fun <E> buildSet(builderAction: MutableSet<E>.() -> Unit): Set<E> {
    // The lambda must run before finishBuild, so every element it adds is in the set that gets
    // returned.
    val set = createSet<E>()
    set.builderAction()
    return finishBuild(set)
}

@SinceKotlin("1.6")
public inline fun <E> buildSetWithCapacity(capacity: Int, builderAction: MutableSet<E>.() -> Unit): Set<E> {
    val set = createSet<E>(capacity)
    set.builderAction()
    return finishBuild(set)
}
