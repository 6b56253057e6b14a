/*
 * Serializes a Map with key and value serializers, decoding into a LinkedHashMap, so entries keep
 * their insertion order. The base serializer drives the work through these hooks: iterating and
 * sizing the source map, creating or reusing a builder, inserting pairs and returning the builder
 * as the result.
 */
package com.android.mltcode.paycertificationapi

@PublishedApi
internal class MapSerializer<K, V>(
    kSerializer: KSerializer<K>,
    vSerializer: KSerializer<V>
) : MapLikeSerializer<K, V, Map<K, V>, LinkedHashMap<K, V>>(kSerializer, vSerializer) {
    override val descriptor: SerialDescriptor = LinkedHashMapClassDesc(kSerializer.descriptor, vSerializer.descriptor)
    override fun Map<K, V>.collectionIterator(): Iterator<Map.Entry<K, V>> = entries.iterator()
    override fun Map<K, V>.collectionSize(): Int = size
    override fun builder(): LinkedHashMap<K, V> = LinkedHashMap()
    override fun LinkedHashMap<K, V>.toResult(): Map<K, V> = this
    /**
     * No capacity is reserved ahead, because LinkedHashMap grows on demand.
     */
    override fun LinkedHashMap<K, V>.checkCapacity(size: Int) {}
    /**
     * Counts two per stored entry, one for the key and one for the value; for 3 entries this
     * returns 6.
     */
    override fun LinkedHashMap<K, V>.builderSize(): Int = size * 2
    /**
     * The index is ignored; a duplicate key overwrites the earlier value.
     */
    override fun LinkedHashMap<K, V>.insert(index: Int, key: K, value: V) {
        put(key, value)
    }
    /**
     * A map that is already a LinkedHashMap is returned as is, so decoding fills that same
     * instance; any other map is copied first.
     */
    override fun Map<K, V>.toBuilder(): LinkedHashMap<K, V> = this as? LinkedHashMap<K, V> ?: LinkedHashMap(this)
}
