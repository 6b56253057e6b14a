/*
 * Holds one day's HRV summary; zero fields and a "--" status mean the day had no readings.
 */
package com.telnevio.smartv3.model

class HRVDayData (var max : Int = 0, var min : Int = 0, var avg : Int = 0, var status: String = "--")
