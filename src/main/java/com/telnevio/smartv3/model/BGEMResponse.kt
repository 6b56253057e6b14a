package com.telnevio.smartv3.model

/** A reply of the blood-glucose estimate service (BGEM): its code, message and data. */
class BGEMResponse<T> {
    var code: Int = 0
    var message: String? = null
    var data: T? = null
}

/**
 * A measurement of the estimate service: its id and, once analysed, the estimated blood-glucose
 * range in mmol/L (0 while there is none).
 */
class BGEMMeasurementData {
    var measurement_id: String? = null
    var lower_bound: Float = 0f
    var upper_bound: Float = 0f
}
