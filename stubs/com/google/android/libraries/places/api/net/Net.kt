// Stand-in for Google's Places SDK (not served by the registries here): the client and its requests.
// Suggestions for a query are the places the phone's geocoder finds for it (nearest to the origin
// first); a suggestion's id fetches that place.
package com.google.android.libraries.places.api.net

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.maps.android.SphericalUtil
import java.util.concurrent.ConcurrentHashMap

class FindAutocompletePredictionsRequest private constructor(val query: String, val origin: LatLng?) {
    class Builder internal constructor() {
        private var query = ""
        private var origin: LatLng? = null

        fun setQuery(query: String?) = apply { this.query = query.orEmpty() }

        fun setOrigin(origin: LatLng?) = apply { this.origin = origin }

        fun build() = FindAutocompletePredictionsRequest(query, origin)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse internal constructor(val autocompletePredictions: List<AutocompletePrediction>)

class FetchPlaceRequest private constructor(val placeId: String, val placeFields: List<Place.Field>) {
    class Builder internal constructor(private val placeId: String, private val fields: List<Place.Field>) {
        fun build() = FetchPlaceRequest(placeId, fields)
    }

    companion object {
        @JvmStatic
        fun builder(placeId: String, placeFields: List<Place.Field>) = Builder(placeId, placeFields)
    }
}

class FetchPlaceResponse internal constructor(val place: Place)

class PlacesClient internal constructor(private val context: Context) {
    private val found = ConcurrentHashMap<String, Address>()

    fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Task<FindAutocompletePredictionsResponse> = Task.call {
        @Suppress("DEPRECATION")
        val addresses = Geocoder(context).getFromLocationName(request.query, MAX_RESULTS).orEmpty()
        val origin = request.origin
        // Here the origin puts the suggestions nearest first, while in the Places SDK the origin
        // only sets each prediction's straight-line distance and leaves the order alone.
        val sorted = if (origin == null) addresses else addresses.sortedBy {
            SphericalUtil.computeDistanceBetween(origin, LatLng(it.latitude, it.longitude))
        }
        FindAutocompletePredictionsResponse(sorted.map { address ->
            val id = "${address.latitude},${address.longitude}"
            found[id] = address
            val line = address.getAddressLine(0) ?: address.featureName ?: request.query
            AutocompletePrediction(id, address.featureName ?: line, line)
        })
    }

    fun fetchPlace(request: FetchPlaceRequest): Task<FetchPlaceResponse> = Task.call {
        val address = found[request.placeId] ?: throw IllegalArgumentException("unknown place ${request.placeId}")
        // The requested placeFields are ignored here and id, name and position are always filled
        // in, while the Places SDK returns only the fields that were asked for.
        FetchPlaceResponse(Place(request.placeId, address.featureName, LatLng(address.latitude, address.longitude)))
    }

    private companion object {
        const val MAX_RESULTS = 5
    }
}
