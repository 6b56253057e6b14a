/*
 * Mutable summary of readings: max, min, integer average and status text.
 */
package com.telnevio.smartv3.model

class BloodOxyGenDayData(var max: Int = 0, var min: Int = 0, var avg: Int = 0, var status: String = "--")
