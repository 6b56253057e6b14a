package com.telnevio.smartv3.biz.fitness_site.hyky

import androidx.annotation.Keep

/** The Hyky health site's reply: code 200 on success, its message, and the data. */
@Keep
data class HykyResponse<T>(
    var code: Int = 0,
    var message: String = "",
    var data: T? = null,
)
