/*
 * Holds the running bpm sum and the reading count for one minute bucket.
 */
package com.telnevio.smartv3.model

data class HRMinuteData(var total : Int, var num : Int)
