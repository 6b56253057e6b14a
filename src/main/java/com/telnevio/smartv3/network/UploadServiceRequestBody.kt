/*
 * Holds an identity with a list of DataBody entries for upload.
 */
package com.telnevio.smartv3.network

data class UploadServiceRequestBody(
    var identity: String?,
    var data: List<DataBody>
)
