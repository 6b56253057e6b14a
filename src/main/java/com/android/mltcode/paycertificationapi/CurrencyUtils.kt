package com.android.mltcode.paycertificationapi

/** The currency prices are shown in: US dollars outside mainland China, else yuan. */
object CurrencyUtils {
    @JvmStatic
    fun getSymbol(): String = if (AndroidVersionConfig.usesDollar()) "$" else "¥"
}
