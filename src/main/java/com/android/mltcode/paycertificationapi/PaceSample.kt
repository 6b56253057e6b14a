/*
 * Immutable holder pairing a number string and a float rate with a pace label.
 */
package com.android.mltcode.paycertificationapi

class PaceSample {
    val number: String
    val rate: Float
    val paceLabel: String

    constructor(number: String, rate: Float, pace: String) {
        this.number = number
        this.rate = rate
        this.paceLabel = pace
    }
}
