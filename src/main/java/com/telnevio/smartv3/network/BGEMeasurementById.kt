/*
 * Builds a measurement path, so "7" gives "/glicemia/measurement/7".
 */
package com.telnevio.smartv3.network

object BGEMeasurementById {
    const val URL = "/glicemia/measurement"

    fun getURL(measurementId: String): String {
        return "${URL}/${measurementId}"
    }
}
