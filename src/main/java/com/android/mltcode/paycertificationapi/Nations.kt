@file:JvmName("Nations")

package com.android.mltcode.paycertificationapi

import java.util.Locale

// The server region ("ct") of a country, as the region list names it: CN (mainland China), AM (the
// Americas), EU (Europe, the Middle East and Africa), AP (Asia-Pacific, the rest)
private val AMERICAS = ("AG AI AR AW BB BL BM BO BQ BR BS BZ CA CL CO CR CU CW DM DO EC FK GD GF GL GP GT GY HN HT " +
    "JM KN KY LC MF MQ MS MX NI PA PE PM PR PY SR SV SX TC TT US UY VC VE VG VI").split(" ").toSet()
private val EUROPE_MIDDLE_EAST_AFRICA = ("AD AL AT AX BA BE BG BY CH CY CZ DE DK EE ES FI FO FR GB GG GI GR HR HU " +
    "IE IM IS IT JE LI LT LU LV MC MD ME MK MT NL NO PL PT RO RS RU SE SI SJ SK SM UA VA XK " +
    "AE BH IL IQ IR JO KW LB OM PS QA SA SY TR YE " +
    "AO BF BI BJ BW CD CF CG CI CM CV DJ DZ EG EH ER ET GA GH GM GN GQ GW KE KM LR LS LY MA MG ML MR MU MW MZ " +
    "NA NE NG RE RW SC SD SH SL SN SO SS ST SZ TD TG TN TZ UG YT ZA ZM ZW").split(" ").toSet()

private fun regionOf(code: String) = when (code) {
    "CN" -> "CN"
    in AMERICAS -> "AM"
    in EUROPE_MIDDLE_EAST_AFRICA -> "EU"
    else -> "AP"
}

/** The country's name in the user's language, e.g. "Germany" for "DE"; the code itself if unknown. */
fun nationDisplayName(code: String): String =
    Locale("", code).getDisplayCountry(Locale.getDefault()).ifBlank { code }

fun newNation(code: String, ct: String): Nation = Nation(code = code, ct = ct, nameText = nationDisplayName(code))

/** Every country, by name, with its server region: the list shown until the online one has loaded. */
fun defaultNations(): List<Nation> =
    Locale.getISOCountries().map { newNation(it, regionOf(it)) }.sortedBy { it.nameText }

fun defaultContinents(): List<Continent> = listOf(
    Continent("AF", "africa"), Continent("AN", "antarctica"), Continent("AS", "asia"), Continent("EU", "europe"),
    Continent("NA", "north_america"), Continent("OC", "oceania"), Continent("SA", "south_america"),
)
