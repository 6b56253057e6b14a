package com.telnevio.smartv3.initializer

import android.app.Application
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.Initializer
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWeatherForecast2
import com.valrevia.smable3.entity.BleWeatherRealtime2

/** Keeps the watch's weather: when a watch connects it gets the last weather the app sent. */
object WeatherInitializer : Initializer {

    override fun initialize(app: Application) {
        BleConnector.addHandleCallback(object : BleHandleCallback {
            override fun onSessionStateChange(connected: Boolean) {
                if (connected) syncWeather()
            }
        })
    }

    fun syncWeather() {
        BleCache.getObject(BleKey.WEATHER_REALTIME2, BleWeatherRealtime2::class.java)?.let {
            AppLogger.log("Weather -> sync realtime")
            BleConnector.sendObject(BleKey.WEATHER_REALTIME2, BleKeyFlag.UPDATE, it)
        }
        BleCache.getObject(BleKey.WEATHER_FORECAST2, BleWeatherForecast2::class.java)?.let {
            BleConnector.sendObject(BleKey.WEATHER_FORECAST2, BleKeyFlag.UPDATE, it)
        }
    }
}
