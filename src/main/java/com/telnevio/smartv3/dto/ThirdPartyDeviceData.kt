/*
 * Device record with its nested Batch, where duration and aiServerName have defaults and can be
 * omitted at construction.
 */
package com.telnevio.smartv3.dto

import androidx.annotation.Keep

@Keep
data class ThirdPartyDeviceData(
    val batch: Batch,
    val bleName: String,
    val code: String,
    val createdAt: Any,
    val createdBy: String,
    val duration: Int = 0,
    val flag: String,
    val id: Int,
    val macAdd: String,
    val modelId: Int,
    val status: Int,
    val updateAt: Any,
    val updateBy: String,
    val usageTime:  String,
    val version: Int,
    val aiServerName: String? = ""
)
