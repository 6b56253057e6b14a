package com.telnevio.smartv3.model

/** A picture job the app's server started (/baiduDuer/aigc_create_job). */
data class JobInfo(val jobId: String = "")

/** One picture of a job and how far it has come (100: done). */
data class JobProgress(val progressRate: Int = 0)

/** A job's state (/baiduDuer/aigc_find_job): its pictures, their addresses and the key to fetch them. */
data class JobDetail(
    val jobs: List<JobProgress> = emptyList(),
    val exampleImg: Array<String> = emptyArray(),
    val imageSign: String = "",
)

/** A picture made at once (/ai/generateImg): its address and the key to fetch it. */
data class JobDetailV2(val imageAuthUrl: String = "", val imageSign: String = "")

/** What the picture is for: the size code and the kind of request. */
data class JobV2Extra(val size: String = "", val type: String = "")
