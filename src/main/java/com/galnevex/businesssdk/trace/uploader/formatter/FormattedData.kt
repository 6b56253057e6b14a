/*
 * Result of EventFormatter.format, pairing the global JSON with the event line.
 */
package com.galnevex.businesssdk.trace.uploader.formatter

data class FormattedData constructor(
    val globalJson: String,
    val eventData: String
) {

}
