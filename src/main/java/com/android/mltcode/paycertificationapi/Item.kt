/*
 * Holds a mutable title and content pair of strings as a data class.
 */
package com.android.mltcode.paycertificationapi

data class Item(
    var title: String,
    var content: String
)
