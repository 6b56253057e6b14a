// Stand-in for Google's Places SDK (not served by the registries here): a place and a suggestion.
package com.google.android.libraries.places.api.model

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import com.google.android.gms.maps.model.LatLng

class Place internal constructor(val id: String, val name: String?, val latLng: LatLng?) {
    enum class Field { ID, NAME, LAT_LNG }
}

/** A suggested place: [placeId] fetches it; the primary text is its name, the full text its address. */
class AutocompletePrediction internal constructor(val placeId: String, private val primary: String, private val full: String) {
    fun getPrimaryText(style: CharacterStyle?): SpannableString = styled(primary, style)

    fun getFullText(style: CharacterStyle?): SpannableString = styled(full, style)

    private fun styled(text: String, style: CharacterStyle?) = SpannableString(text).apply {
        if (style != null) setSpan(style, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
