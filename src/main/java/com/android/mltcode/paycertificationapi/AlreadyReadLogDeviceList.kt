/*
 * Wraps a mutable string list, empty by default, as a JsonFieldContainer.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

data class AlreadyReadLogDeviceList(val list: ArrayList<String> = arrayListOf()) : JsonFieldContainer()
