/*
 * Pairs a title with a size, both stored as plain strings.
 */
package com.android.mltcode.paycertificationapi

data class ResourceRenewalData(
  var title: String,
  var size: String
)
