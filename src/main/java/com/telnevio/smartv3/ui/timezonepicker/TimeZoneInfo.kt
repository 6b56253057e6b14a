package com.telnevio.smartv3.ui.timezonepicker

import android.content.Context
import java.util.Locale
import java.util.TimeZone

/**
 * A time zone as the picker lists it: its id, its city (the last part of the id, "Europe/London"
 * gives London), its standard offset from GMT in ms and its display name in the phone's language.
 */
class TimeZoneInfo(context: Context, timeZone: TimeZone, country: String?) {
    val timeZoneId: String = timeZone.id
    val country: String = country.orEmpty()
    val cityName: String = timeZone.id.substringAfterLast('/').replace('_', ' ')
    val enCityName: String = cityName
    val rawOffset: Int = timeZone.rawOffset
    val displayName: String =
        timeZone.getDisplayName(false, TimeZone.LONG, context.resources.configuration.locales[0] ?: Locale.getDefault())
}
