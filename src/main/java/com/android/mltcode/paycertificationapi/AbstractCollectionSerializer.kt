/*
 * Adapts any Kotlin Collection to the SerializerBase contract by supplying its size and iterator,
 * leaving the Builder type to subclasses.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal abstract class AbstractCollectionSerializer<Element, Collection : kotlin.collections.Collection<Element>, Builder>(
    element: ElementSerializer<Element>
) : SerializerBase<Element, Collection, Builder>(element) {

    override fun Collection.sizeOf(): Int = size  //集合大小

    override fun Collection.iteratorOf():Iterator<Element> = iterator()   //集合迭代

}
