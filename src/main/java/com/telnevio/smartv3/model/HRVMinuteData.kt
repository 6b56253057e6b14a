/*
 * Holds the running HRV sum and the reading count for one minute bucket.
 */
package com.telnevio.smartv3.model

data class HRVMinuteData(var total : Int, var num : Int)
