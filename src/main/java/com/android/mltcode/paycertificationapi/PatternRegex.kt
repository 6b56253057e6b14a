/*
 * Extension that wraps a java.util.regex.Pattern in a Kotlin Regex.
 */
package com.android.mltcode.paycertificationapi

import java.util.regex.Pattern

public fun Pattern.toRegex(): Regex = Regex(this)
