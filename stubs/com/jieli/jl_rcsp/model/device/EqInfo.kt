// Stand-in for the JieLi RCSP SDK's equaliser setting (jl_rcsp, served by no registry): a preset
// mode, the dynamic-bass switch, one gain per band and the band frequencies (Hz).
package com.jieli.jl_rcsp.model.device

class EqInfo(
    var mode: Int = 0,
    var value: ByteArray = ByteArray(0),
    var freqs: IntArray = IntArray(0),
    var isDynamic: Boolean = false,
) {
    /** The number of bands: one gain each. */
    val count: Int get() = value.size

    fun copy(): EqInfo = EqInfo(mode, value.copyOf(), freqs.copyOf(), isDynamic)

    override fun toString() = "EqInfo(mode=$mode, value=${value.contentToString()}, freqs=${freqs.contentToString()}, isDynamic=$isDynamic)"
}
