/*
 * Sends the BGEM requests with AndroidNetworking directly. It still takes the base URL, headers
 * and error codes from NetWorkUtils. analyze posts the analysis as JSON, and getMeasurementById
 * gets the estimate by id. Both use high priority, parse into the same
 * BGEMResponse<BGEMMeasurementData> type and report through one listener adapter to a
 * ResponseHandler.
 */
package com.telnevio.smartv3.biz

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.ResponseHandler
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnevio.smartv3.model.BGEMMeasurementData
import com.telnevio.smartv3.model.BGEMRangeAnalysis
import com.telnevio.smartv3.model.BGEMResponse
import com.telnevio.smartv3.network.Api
import com.telnevio.smartv3.network.BGEMeasurementById
import com.telnevio.smartv3.network.NetWorkUtils

/**
 * The blood-glucose estimate service (BGEM), under the app's server: a measurement's PPG readings
 * are posted for a range analysis, which answers with the measurement's id; the estimate is then
 * fetched by that id.
 */
object BGEMManager {

    /**
     * Built once as an anonymous subclass so the generic argument survives erasure. getAsParsed
     * needs it to produce BGEMResponse<BGEMMeasurementData> rather than a raw type.
     */
    private val type = object : TypeToken<BGEMResponse<BGEMMeasurementData>>() {}

    /**
     * The full URL is what NetWorkUtils.convertBaseUrl returns for Api.BASE_URL and this path,
     * with the path appended after it.
     */
    private fun url(path: String) = NetWorkUtils.convertBaseUrl(Api.BASE_URL, path) + path

    fun analyze(analysis: BGEMRangeAnalysis, callback: ResponseHandler<BGEMResponse<BGEMMeasurementData>>) {
        AndroidNetworking.post(url(BGEMeasurementById.URL))
            .addHeaders(NetWorkUtils.headersMap)
            .addApplicationJsonBody(Gson().toJson(analysis))
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(type, listener(callback))
    }

    fun getMeasurementById(measurementId: String, callback: ResponseHandler<BGEMResponse<BGEMMeasurementData>>) {
        AndroidNetworking.get(url(BGEMeasurementById.getURL(measurementId)))
            .addHeaders(NetWorkUtils.headersMap)
            .setPriority(Priority.HIGH)
            .build()
            .getAsParsed(type, listener(callback))
    }

    private fun listener(callback: ResponseHandler<BGEMResponse<BGEMMeasurementData>>) =
        object : ParsedRequestListener<BGEMResponse<BGEMMeasurementData>> {
            // A null response is passed on unchecked, so handlers must accept null.
            override fun onResponse(response: BGEMResponse<BGEMMeasurementData>?) {
                callback.handleResponse(response)
            }

            // The raw code and body go only to the log. The handler gets NetWorkUtils.errorCode's
            // string instead, so callers never see the ANError itself.
            override fun onError(anError: ANError?) {
                AppLogger.d("BGEM error ${anError?.errorCode} ${anError?.errorBody}")
                callback.handleError(NetWorkUtils.errorCode(anError))
            }
        }
}
