package com.telnevio.smartv3.network

import com.telnevio.smartv3.model.JobV2Extra

/** Form of /baiduDuer/aigc_create_job: a picture of [query] in [style]; [type] how many. */
fun aigcCreateJobBody(query: String, style: String, type: Int): Map<String, String> = mapOf(
    "query" to query,
    "style" to style,
    "type" to type.toString(),
)

/** Body of /ai/generateImg: a picture of [query] of [category]. */
fun aigcCreateJobBodyV2(query: String, category: String, extra: JobV2Extra): Map<String, Any> = mapOf(
    "query" to query,
    "category" to category,
    "extra" to extra,
)

/** Form of /baiduDuer/aigc_find_job. */
fun aigcFindJobBody(jobId: String): Map<String, String> = mapOf("jobId" to jobId)
