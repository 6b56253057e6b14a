/*
 * Serializes lists through AbstractCollectionSerializer by building into an ArrayList and
 * returning that same builder as the List result; an incoming ArrayList is reused as the builder
 * rather than copied.
 */
package com.android.mltcode.paycertificationapi

import kotlin.PublishedApi

@Serializable
@PublishedApi
internal class ListSerializer<E>(element: KSerializer<E>) :
    AbstractCollectionSerializer<E, List<E>, ArrayList<E>>(element) {
    override val descriptor: SerialDescriptor = ListDescriptor(element.descriptor)

    override fun ArrayList<E>.insert(index: Int, element: E) {
        add(index, element)
    }

    override fun ArrayList<E>.ensureCapacity(index: Int) {
        // The member ArrayList.ensureCapacity takes precedence over this extension, so this call
        // does not recurse.
        ensureCapacity(index)
    }

    override fun ArrayList<E>.collectionSize(): Int = size

    override fun List<E>.toBuilder(): ArrayList<E> {
        return if (this is ArrayList) this else ArrayList(this)
    }

    override fun ArrayList<E>.toResult(): List<E> = this

    override fun builder(): ArrayList<E> {
        return ArrayList()
    }
}
