/*
 * Mutable holder for weather, realtime, forecast and location strings, all empty by default.
 */
package com.android.mltcode.paycertificationapi

data class WeatherStatus(
    var mWeather: String = "",
    var mRealtime: String = "",
    var mForecast: String = "",
    var mLocation: String = ""
)
