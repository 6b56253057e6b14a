/*
 * Mutable holder pairing time and power strings with an optional GGA record and GSV list.
 */
package com.android.mltcode.paycertificationapi

import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv

data class GpsInfo(
  var time: String = "",
  var power: String = "",
  var gga: BleLocationGga? = null,
  var gsv: MutableList<BleLocationGsv>? = null
)
