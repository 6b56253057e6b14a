/*
 * Holds a continent code and its i18n key, both defaulting empty.
 */
package com.android.mltcode.paycertificationapi

data class Continent(
    val code: String = "",
    val i18nKey: String = "",
) {
    override fun toString(): String = "Continents(code=$code, i18nKey=$i18nKey)"
}
