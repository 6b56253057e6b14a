/*
 * Lets the user search for a place by name and returns the chosen coordinates to the calling
 * activity. Typed text is debounced for 350 ms, then sent either to Google Places autocomplete or,
 * in mainland China mode, posted as an EventTracker event whose JSON reply arrives in
 * onSearchGeography. Both paths fill the shared mList, which is the adapter's backing list.
 * Tapping a row sets RESULT_OK with MAP_POINT_LAT and MAP_POINT_LON extras and finishes. On the
 * Google path a sequence counter drops replies that belong to queries the user has already
 * replaced.
 */
package com.telnevio.smartv3.ui.device

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.SpStore
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.SearchDistrict
import com.telnevio.smartv3.util.currentLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class SearchMapsActivity : BaseActivity() {
    private val searchView: EditText by lazy { findViewById(R.id.search_view) }
    private val mRecyclerView: RecyclerView by lazy { findViewById(R.id.rv) }
    var mListAdapter: CommonAdapter<SearchDistrict>? = null
    val mList: MutableList<SearchDistrict> = ArrayList()

    /**
     * Read once, when the activity is constructed, with true as the default. It picks the search
     * backend for every query and decides whether init creates a Places client.
     */
    var isInChinaMainland = SpStore.defaultSp.getBoolean("LOCATION_WHERE", true)
    private var placesClient: PlacesClient? = null
    private var searchJob: Job? = null
    /**
     * Raised by one for each Google search. Callbacks compare the value they captured with it, so
     * only the newest query may touch mList.
     */
    private var googleSearchSeq = 0

    /**
     * Runs an autocomplete request biased toward the current location, then one fetchPlace per
     * prediction to get LAT_LNG. Each successful fetch adds one row, so rows appear in completion
     * order rather than prediction order. Predictions without a latLng add nothing. When
     * placesClient is null the whole call does nothing.
     */
    fun requestGooglePoiSearch(queryString: String) {
        // For example, typing "ca" and then "caf" gives seq 1 and then 2, and any late reply for 1
        // fails the check.
        val seq = ++googleSearchSeq
        val latlon = currentLocation()

        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(queryString)
            .setOrigin(LatLng(latlon.latitude, latlon.longitude))
            .build()

        placesClient?.findAutocompletePredictions(request)?.addOnSuccessListener { response ->
            if (seq != googleSearchSeq) return@addOnSuccessListener
            val predictions: List<AutocompletePrediction> = response.autocompletePredictions


            // The list is cleared only when new predictions arrive, so the old rows stay visible
            // while the request is in flight.
            mList.clear()

            for (prediction in predictions) {
                // 使用 fetchPlace 获取具体地点信息
                val placeFields = listOf(Place.Field.LAT_LNG)
                val placeRequest = FetchPlaceRequest.builder(prediction.placeId, placeFields).build()

                placesClient?.fetchPlace(placeRequest)
                    ?.addOnSuccessListener { response ->
                        if (seq != googleSearchSeq) return@addOnSuccessListener
                        val place = response.place
                        val latLng = place.latLng
                        latLng?.let {
                            mList.add(
                                SearchDistrict(
                                    prediction.getPrimaryText(StyleSpan(Typeface.NORMAL)).toString(),
                                    prediction.getFullText(StyleSpan(Typeface.NORMAL)).toString(),
                                    it.latitude, it.longitude
                                )
                            )
                            mListAdapter?.notifyDataSetChanged()
                        }
                    }
                    ?.addOnFailureListener { exception ->
                        LogUtils.e(
                            "SearchMapsActivity",
                            "获取地点信息失败: ${exception.message}"
                        )
                    }
            }
        }?.addOnFailureListener { exception ->
            LogUtils.e(
                "SearchMapsActivity",
                "exception : $exception "
            )
            // The list is refreshed here but not cleared, so the previous rows remain.
            mListAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * The Places SDK is set up only outside mainland mode. The isInitialized guard avoids
     * initializing it a second time when the activity is opened again.
     */
    override fun init(savedInstanceState: Bundle?) {
        if (!isInChinaMainland) {
            // 初始化 Places SDK
            if (!Places.isInitialized()) {
                Places.initialize(applicationContext, getString(R.string.google_map_common_key))
            }
            placesClient = Places.createClient(this)
        }
    }

    override fun initEvent() = true

    override fun initView() {
        searchView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each keystroke cancels the pending job, so a search starts only after the text
                // has stayed unchanged for 350 ms. This path also searches when the text is empty.
                searchJob?.cancel()
                searchJob = lifecycleScope.launch(CoroutineDispatchers.unconfinedDispatcher) {
                    delay(350)
                    // Moves to the main scope because both backends change mList and the adapter.
                    withContext(CoroutineDispatchers.getMainScope()) {
                        if (isInChinaMainland)
                            requestPoiSearch(s.toString())
                        else
                            requestGooglePoiSearch(s.toString())
                    }

                }
            }
        })

        findViewById<View>(R.id.search_tv).setOnClickListener {
            // The search button clears the list at once, skips the debounce, and searches only
            // when the text is not empty.
            mList.clear()
            mListAdapter?.notifyDataSetChanged()
            val key = searchView.text
            if (key.isNotEmpty()) {
                if (isInChinaMainland)
                    requestPoiSearch(key.toString())
                else
                    requestGooglePoiSearch(key.toString())
            }
        }

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mListAdapter =
            object : CommonAdapter<SearchDistrict>(this, R.layout.item_search_map_district, mList) {
                override fun convert(
                    holder: ViewHolder,
                    item: SearchDistrict,
                    position: Int
                ) {
                    holder.setText(R.id.off_line_map_title, item.name)
                    holder.setText(R.id.off_line_map_dis, item.district)
                    // Returns the coordinates of this row to the caller and closes the activity.
                    holder.itemView.setOnClickListener {
                        val intent = Intent()
                        intent.putExtra("MAP_POINT_LAT", item.latitude)
                        intent.putExtra("MAP_POINT_LON", item.longitude)
                        setResult(RESULT_OK, intent)
                        finish()
                    }
                }
            }
        mRecyclerView.adapter = mListAdapter
    }

    override fun layoutId() = R.layout.activity_search_map

    /**
     * Replaces the whole of mList with the rows parsed from the JSON list delivered under this
     * tag.
     */
    @EventTag(tag = "SEARCH_BD_GEOGRAPHY_RESULT")
    fun onSearchGeography(listJson: String) {
        mList.clear()
        val list = GsonUtils.fromJson<List<SearchDistrict>>(
            listJson,
            object : TypeToken<List<SearchDistrict>>() {}.type
        )
        mList.addAll(list)
        mListAdapter?.notifyDataSetChanged()
    }

    /**
     * Finishes without calling setResult, so the caller receives the default canceled result.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onTitleLeftClick(v: View) {
        finish()
    }

    /**
     * Declared open so a subclass can replace the mainland backend. The default only posts the key
     * under SEARCH_BD_GEOGRAPHY. Rows are filled only when a SEARCH_BD_GEOGRAPHY_RESULT event
     * reaches onSearchGeography.
     */
    open fun requestPoiSearch(key: String) {
        EventTracker.post("SEARCH_BD_GEOGRAPHY", key)
    }
}
