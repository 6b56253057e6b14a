package com.telnevio.smartv3.util

import android.content.Context
import android.telephony.TelephonyManager
import android.text.format.DateFormat

private fun Context.appLocale() = resources.configuration.locales[0]

/** The app shows Chinese (its locale's language is zh). */
fun isChinese(context: Context): Boolean = context.appLocale().language == "zh"

fun isChineseLanguage(context: Context): Boolean = isChinese(context)

/**
 * The phone is in mainland China: by the country of the mobile network (or of the SIM), else by
 * the locale's country.
 */
fun isMainlandChina(context: Context): Boolean {
    val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    val iso = telephony?.networkCountryIso.orEmpty().ifEmpty { telephony?.simCountryIso.orEmpty() }
    return if (iso.isNotEmpty()) iso.equals("cn", ignoreCase = true) else context.appLocale().country == "CN"
}

/** The locale writes dates year first (2024/05/31). */
fun isYearFirstDateFormat(context: Context): Boolean = DateFormat.getDateFormatOrder(context).firstOrNull() == 'y'

/** The locale writes dates day first (31/05/2024). */
fun isDayFirstDateFormat(context: Context): Boolean = DateFormat.getDateFormatOrder(context).firstOrNull() == 'd'
