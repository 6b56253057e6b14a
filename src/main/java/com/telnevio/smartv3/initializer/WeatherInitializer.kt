package com.telnevio.smartv3.initializer

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DeviceStatus
import com.android.mltcode.paycertificationapi.Initializer
import com.android.mltcode.paycertificationapi.LiveEventKeys
import com.android.mltcode.paycertificationapi.ReceiverRegistrar
import com.android.mltcode.paycertificationapi.ResultCallback
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.WeatherStatus
import com.android.mltcode.paycertificationapi.postEvent
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.androidnetworklib.model.Response
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.model.WeatherRealtime
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.network.NewApiWeatherCallback
import com.telnevio.smartv3.network.NewApiWeatherGetV2Listener
import com.telnevio.smartv3.util.currentLocation
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleWeatherForecast2
import com.valrevia.smable3.entity.BleWeatherRealtime2

/**
 * Keeps the watch's weather: on the minute tick, and when a watch connects, the weather at the
 * phone's place is asked from the app's server once the last is WEATHER_REALTIME_INTERVAL old (the
 * seven days too once those are WEATHER_FORECAST_INTERVAL old or another place's), sent to the
 * watch and shown; a watch that connects first gets the last weather the app sent.
 */
object WeatherInitializer : Initializer {

    /** GET, query latitude, longitude and forecast (1: the seven days too); the reply's data is a WeatherStatus. */
    const val WEATHER_URL = "/weather/v2"

    /** Keys of the default preferences, as PreferenceKeys names them: when the weather was last asked, and the minutes between two asks. */
    const val WEATHER_SYNC_TIME = "WEATHER_SYNC_TIME"
    const val WEATHER_REALTIME_INTERVAL = "WEATHER_REALTIME_INTERVAL"
    const val WEATHER_FORECAST_INTERVAL = "WEATHER_FORECAST_INTERVAL"

    /** Minutes between two asks when no interval is stored. */
    private const val REALTIME_INTERVAL_MINUTES = 60
    private const val FORECAST_INTERVAL_MINUTES = 360

    override fun initialize(app: Application) {
        BleConnector.addHandleCallback(object : BleHandleCallback {
            override fun onSessionStateChange(connected: Boolean) {
                if (connected) {
                    syncWeather()
                    fetchWeather()
                }
            }
        })
        ReceiverRegistrar.registerReceiver(app, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = fetchWeather()
        }, IntentFilter(Intent.ACTION_TIME_TICK), Context.RECEIVER_EXPORTED)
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

    private fun intervalMs(key: String, defaultMinutes: Int) = SpStore.defaultSp.getInt(key, defaultMinutes) * 60_000L

    /** Asks for the weather at the phone's last known place when it is due (a place is needed). */
    fun fetchWeather() {
        if (!BleConnector.isAvailable() || !DeviceStatus.supportsWeather2) return
        val now = System.currentTimeMillis()
        if (now - SpStore.defaultSp.getLong(WEATHER_SYNC_TIME) < intervalMs(WEATHER_REALTIME_INTERVAL, REALTIME_INTERVAL_MINUTES)) return
        val location = currentLocation()
        if (location.latitude == 0.0 && location.longitude == 0.0) return
        val forecast = BleCache.getObject(BleKey.WEATHER_FORECAST2, BleWeatherForecast2::class.java)
        val withForecast = forecast == null ||
            now - forecast.mTime * 1000L >= intervalMs(WEATHER_FORECAST_INTERVAL, FORECAST_INTERVAL_MINUTES)
        // kept at the ask, so a server that does not answer is asked again only at the next interval
        SpStore.defaultSp.put(WEATHER_SYNC_TIME, now)
        ask(location, withForecast)
    }

    /** Asks the app's server for the weather at [location], the seven days too when [withForecast]. */
    private fun ask(location: CustomLocation, withForecast: Boolean) {
        val url = NetWorkUtils.convertBaseUrl(Api.BASE_URL, WEATHER_URL) + WEATHER_URL
        val params = mapOf(
            Api.LATITUDE to location.latitude.toString(),
            Api.LONGITUDE to location.longitude.toString(),
            "forecast" to (if (withForecast) "1" else "0"),
        )
        NetWorkUtils.printParam(url, params)
        @Suppress("UNCHECKED_CAST")
        AndroidNetworking.get(url)
            .addHeaders(NetWorkUtils.headersMap)
            .addQueryParameter(params)
            .setTag(url)
            .setPriority(Priority.LOW)
            .build()
            .getAsParsed(object : TypeToken<Response<Any>>() {},
                NewApiWeatherGetV2Listener(NewApiWeatherCallback(null, WeatherReceived(location, withForecast), null) as ResultCallback<Any>))
    }

    /**
     * The server's WeatherStatus: the place's name (mLocation), and the weather now (mRealtime) and
     * the seven days (mForecast, empty when not asked) as JSON in the watch's own fields. A place
     * other than the kept seven days' asks for its seven days at once.
     */
    private class WeatherReceived(private val location: CustomLocation, private val withForecast: Boolean) : ResultCallback<Any> {
        override fun handleResponse(data: Any?) {
            val gson = Gson()
            val status = gson.fromJson(gson.toJson(data), WeatherStatus::class.java) ?: return
            AppLogger.log("Weather -> ${status.mLocation}")
            val realtime = gson.fromJson(status.mRealtime, BleWeatherRealtime2::class.java)?.also {
                BleConnector.sendObject(BleKey.WEATHER_REALTIME2, BleKeyFlag.UPDATE, it)
            }
            gson.fromJson(status.mForecast, BleWeatherForecast2::class.java)?.let {
                BleConnector.sendObject(BleKey.WEATHER_FORECAST2, BleKeyFlag.UPDATE, it)
            }
            if (!withForecast && realtime != null &&
                BleCache.getObject(BleKey.WEATHER_FORECAST2, BleWeatherForecast2::class.java)?.mCityName != realtime.mCityName
            ) ask(location, true)
            SpStore.defaultSp.put(
                "RAW_WEATHER_REALTIME_" + WeatherRealtime::class.java.name,
                gson.toJson(WeatherRealtime(status.mLocation)),
            )
            postEvent(LiveEventKeys.WEATHER_REALTIME_CHANGE)
        }

        override fun handleError(error: String) {
            AppLogger.log("Weather -> $error")
        }
    }
}
