package com.android.mltcode.paycertificationapi

/**
 * A file to transfer, given by a [url] or a [uri], with a [title].
 */
data class TransferFile(
	val url: String?,
	val uri: String?,
	val title: String,
)
