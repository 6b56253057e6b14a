/*
 * Holds a serial descriptor's element data, which a DescriptorBuilder supplies at construction.
 * The data sits in parallel arrays indexed by element position, plus a map from name to index.
 * Lookups by index read those arrays directly, so an index outside their size throws. Equality and
 * toString walk the elementsCount positions. The hash is computed once, on first use, from the
 * descriptor and its type parameter descriptors.
 */
package com.android.mltcode.paycertificationapi

internal class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: DescriptorBuilder
) : SerialDescriptor, DescriptorExtension {

    override val annotations: List<Annotation>

    private val elementNameSet: Set<String> = builder.names().toHashSet()
    private val elementNameArray: Array<out String> = builder.names().toTypedArray()
    private val elementDescriptors: Array<out SerialDescriptor> = builder.descriptors().asArray()
    private val elementAnnotations: Array<out List<Annotation>> = builder.elementAnnotations().toTypedArray()
    private val elementOptional: BooleanArray = builder.optionals().toBooleanArray()

    /**
     * If two elements share a name, the later index wins, because toMap keeps the last pair for
     * each key.
     */
    private val elementIndices: Map<String, Int> = elementNameArray.withIndex().map { it.value to it.index }.toMap()
    private val typeParameterDescriptors: Array<out SerialDescriptor> = typeParameters.asArray()
    /**
     * The lazy delegate runs computeHashCodeFor on the first hashCode call and reuses that result
     * afterwards.
     */
    private val hashCodeLazy: Lazy<Int> = lazy { computeHashCodeFor(this) }

    init {
        this.annotations = builder.annotations()
    }

    override val elementNames: Set<String>
        get() = elementNameSet

    // -3 marks an unknown element name
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3

    override fun getElementName(index: Int): String = elementNameArray[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    private fun describeElement(index: Int): CharSequence = "${getElementName(index)}: ${getElementDescriptor(index).serialName }"
    private fun getHashCode(): Int = hashCodeLazy.value

    private fun computeHashCodeFor(sd: SerialDescriptorImpl): Int =
        HashCodeUtils.hash(sd, sd.typeParameterDescriptors)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptorImpl) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        // Elements are compared only by their descriptors' serial name and kind. Element names,
        // annotations and optionality are not compared, so two descriptors that differ only in an
        // element name are equal.
        for (index in 0 until elementsCount) {
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName) return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = getHashCode()

    /**
     * For serialName Point with elements x and y whose descriptors are named kotlin.Int, this
     * gives Point(x: kotlin.Int, y: kotlin.Int).
     */
    override fun toString(): String = (0 until elementsCount).joinToString(", ", "$serialName(", ")") {
        describeElement(it)
    }

}
