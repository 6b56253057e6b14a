package com.android.mltcode.paycertificationapi

/** The date formats (DateFormats) under the name some files use. */
typealias DateFormatter2 = DateFormats
