/*
 * Mutable holder of span layout values for one item; every field except spanCount, which defaults
 * to 1, starts at -1 until assigned.
 */
package com.android.mltcode.paycertificationapi

data class SpanParams(
    var spanCount: Int = 1,
    var itemPosition: Int = -1,
    var indexInGroup: Int = -1,
    var spanGroupIndex: Int = -1,
    var spanIndex: Int = -1,
    var spanSize: Int = -1
) {
    override fun toString(): String {
        return "SpanParams(spanCount=$spanCount, itemPosition=$itemPosition, indexInGroup=$indexInGroup, spanGroupIndex=$spanGroupIndex, spanIndex=$spanIndex, spanSize=$spanSize)"
    }
}
