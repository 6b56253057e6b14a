package com.telnevio.smartv3.model

/** A place found by the map search: its name, the full address line, and where it lies. */
data class SearchDistrict(
    var name: String = "",
    var district: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0
)
