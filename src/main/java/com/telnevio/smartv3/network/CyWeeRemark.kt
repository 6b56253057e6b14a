/*
 * Holds a uuid and type, which default to an empty string and 0.
 */
package com.telnevio.smartv3.network

data class CyWeeRemark(
    var uuid: String = "",
    var type: Int = 0
)
