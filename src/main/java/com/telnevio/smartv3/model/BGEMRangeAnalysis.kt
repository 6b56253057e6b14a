package com.telnevio.smartv3.model

/**
 * A blood-glucose measurement as the estimate service (BGEM) takes it for a range analysis: when it
 * started and ended ("yyyyMMddHHmmss"), whether the user is fasting, the bit depth of the PPG
 * samples and the samples of each packet.
 */
class BGEMRangeAnalysis {
    var start: String = ""
    var end: String = ""
    var fasting: Boolean = false
    var nBit: Int = 16
    var ppgData: Array<BGEMPpg> = arrayOf()
}

/** The PPG samples of one packet of the watch and its time ("HH:mm:ss"). */
class BGEMPpg(val ppg: Array<Int>, val time: String)
