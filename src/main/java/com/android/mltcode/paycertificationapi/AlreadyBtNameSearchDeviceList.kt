/*
 * Data class wrapping a mutable list of strings, empty by default, extending JsonFieldContainer.
 */
package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

data class AlreadyBtNameSearchDeviceList(val list: ArrayList<String> = ArrayList()) :
    JsonFieldContainer()
