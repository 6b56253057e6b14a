package com.telnevio.smartv3.util

import java.util.Locale

/**
 * A locale's display name as a language list shows it: the first letter upper case and a region
 * joined with a hyphen, e.g. "français (Canada)" -> "Français-Canada".
 */
fun String.formatDisplayName(): String =
    replace(Regex("\\s*\\((.*)\\)$"), "-$1")
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
