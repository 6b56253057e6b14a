/*
 * Holds one weight reading with its id, zoned time and optional source app.
 */
package com.android.mltcode.paycertificationapi

import androidx.health.connect.client.units.Mass
import java.time.ZonedDateTime

data class WeightData(val weight: Mass,val id:String, val time: ZonedDateTime, val sourceAppInfo : HealthConnectAppInfo?)
