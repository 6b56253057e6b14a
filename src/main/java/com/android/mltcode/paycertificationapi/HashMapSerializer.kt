/*
 * Supplies HashMap-backed hooks to a map-like serializer: reading size and entries from a map,
 * turning a map into a HashMap builder, and inserting decoded entries by key.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class HashMapSerializer<K, V>(kSerializer: KSerializer<K>, vSerializer: KSerializer<V>) : MapLikeSerializer<K, V, Map<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: SerialDescriptor = MapEntryDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun Map<K, V>.collectionSize(): Int {
        return size
    }

    override fun allocateBuilder(): HashMap<K, V> {
        return HashMap()
    }

    override fun HashMap<K, V>.toResult(): Map<K, V> {
        return this
    }

    override fun HashMap<K, V>.builderSize(): Int {
        // Reports twice the entry count, so 3 entries report 6.
        return size * 2
    }

    override fun Map<K, V>.collectionIterator(): Iterator<Map.Entry<K, V>> {
        return iterator()
    }

    override fun Map<K, V>.toBuilder(): HashMap<K, V> {
        // An existing HashMap is reused as is, and any other map is copied.
        return this as? HashMap<K, V> ?: HashMap(this)
    }

    override fun HashMap<K, V>.checkCapacity(size: Int) {
        // A HashMap grows on its own, nothing to reserve
    }

    override fun HashMap<K, V>.insert(index: Int, key: K, value: V) {
        // The index is ignored, and a repeated key replaces its earlier value.
        this[key] = value
    }
}
