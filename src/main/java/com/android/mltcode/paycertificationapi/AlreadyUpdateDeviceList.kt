/*
 * Wraps a mutable string list, empty by default, in a JsonFieldContainer data class.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

import java.util.ArrayList

data class AlreadyUpdateDeviceList(val list: ArrayList<String> = ArrayList()) : JsonFieldContainer()
