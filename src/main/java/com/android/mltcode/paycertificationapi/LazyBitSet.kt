package com.android.mltcode.paycertificationapi

/**
 * Set of marked element indices of [descriptor].
 * Optimized for small descriptors: if number of elements is <= 64, the whole bitset fits into a single `long` field.
 */
@Keep2
internal class LazyBitSet(
    private val descriptor: SerialDescriptor,
    private val readIfAbsent: (SerialDescriptor, Int) -> Boolean
) {
    private var bits = 0L
    private val words: LongArray

    init {
        val size = descriptor.elementsCount
        if (size <= 64) {
            // A 64-bit shift uses only the low six bits of the count, so shl 64 would be shl 0 and
            // mark every slot; 0 is used instead. Indices at or above size start marked, so 10
            // elements give padding bits 10..63.
            bits = if (size == 64) 0L else -1L shl size
            words = EMPTY_BITS
        } else {
            bits = 0L
            words = createWords(size)
        }
    }

    /**
     * Creates a new bitset where bits[size:] are set to 1.
     */
    private fun createWords(size: Int): LongArray {
        // Bits 0..63 live in bits, so words only covers index 64 onward. For example, size 65
        // gives one word for 64..127.
        val words = LongArray((size - 1) ushr 6)
        if (size and ((1 shl 6) - 1) != 0) {
            // shl takes size mod 64, so size 65 marks padding from bit 1 (index 65) up.
            words[words.lastIndex] = -1L shl size
        }
        return words
    }

    /**
     * Marks [idx] as visited.
     */
    fun markBit(idx: Int) {
        if (idx < 64) {
            bits = bits or (1L shl idx)
        } else {
            markHigh(idx)
        }
    }

    private fun markHigh(idx: Int) {
        words[(idx ushr 6) - 1] = words[(idx ushr 6) - 1] or (1L shl (idx and 63))
    }

    /**
     * Returns the next unmarked index for which [readIfAbsent] returns true, marking every index it checks.
     * Returns -1 when no such index is left.
     */
    fun nextUnmarkedIndex(): Int {
        val size = descriptor.elementsCount
        while (bits != -1L) {
            // The lowest zero bit is the smallest unmarked index. It is marked before the check,
            // so it is never offered twice.
            val unmarkedBit = bits.inv().countTrailingZeroBits()
            bits = bits or (1L shl unmarkedBit)
            if (readIfAbsent(descriptor, unmarkedBit)) return unmarkedBit
        }
        // Fast path for small bitsets
        if (size <= 64) return -1

        return nextUnmarkedHighIndex()
    }

    private fun nextUnmarkedHighIndex(): Int {
        for (wordIndex in words.indices) {
            // words[0] holds indices 64..127, so word i starts at (i + 1) * 64.
            val markedIndex = wordIndex + 1
            var word = words[wordIndex]
            while (word != -1L) {
                val unmarkedBit = word.inv().countTrailingZeroBits()
                word = word or (1L shl unmarkedBit)
                val absoluteIndex = (markedIndex * 64) + unmarkedBit
                if (readIfAbsent(descriptor, absoluteIndex)) {
                    words[wordIndex] = word
                    return absoluteIndex
                }
            }
            // Every checked index stays marked even when readIfAbsent refused it, and the scan
            // goes on to the next word.
            words[wordIndex] = word
        }
        return -1
    }

    companion object {
        private val EMPTY_BITS = LongArray(0)
    }
}
