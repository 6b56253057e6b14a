package com.telnevio.smartv3.util

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.telnevio.smartv3.R

/** The icon of a weather code: the drawable "icon_weather_<code>", else the plain weather icon. */
fun getWeatherIcon(context: Context, code: Int): Int {
    val id = context.resources.getIdentifier("icon_weather_$code", "drawable", context.packageName)
    return if (id == 0) R.drawable.icon_weather else id
}

/** The name of a weather code: the string "weather_<code>", else "--". */
fun getWeatherName(context: Context, code: Int): String {
    val id = context.resources.getIdentifier("weather_$code", "string", context.packageName)
    return if (id == 0) "--" else context.getString(id)
}

/** The level of a UV index by the WHO scale: low (0-2), moderate (3-5), high (6-7), very high (8-10), extreme. */
fun Int.toUviText(): String = StringUtils.getString(
    when {
        this <= 2 -> R.string.uvi_low
        this <= 5 -> R.string.uvi_moderate
        this <= 7 -> R.string.uvi_high
        this <= 10 -> R.string.uvi_very_high
        else -> R.string.uvi_extreme
    }
)
