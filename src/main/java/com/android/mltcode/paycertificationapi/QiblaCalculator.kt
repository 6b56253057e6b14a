/*
 * Computes the qibla angle once, at construction, from the given coordinates through
 * QiblaMath.direction, and exposes a KAABA coordinate constant.
 */
package com.android.mltcode.paycertificationapi

class QiblaCalculator(coordinates: LatLng2) {

    companion object {
        @JvmField
        val KAABA = LatLng2(21.4225241, 39.8261818)
    }

    val qiblaAngle = QiblaMath.direction(coordinates)
}
