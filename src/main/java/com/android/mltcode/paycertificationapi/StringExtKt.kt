/*
 * Lets a string be parsed into a CalendarDate by calling parse() on it.
 */
package com.android.mltcode.paycertificationapi

fun String.parse(): CalendarDate = CalendarDate.parse(this)
