package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

// The records the factory tools (ui/me/Developer*Activity) keep in the user preferences as JSON,
// each under its class name: the watches a tool has done, so a new scan passes them by.

/** The devices the name search has counted. */
data class BtNameSearchDeviceList(
    val nameList: ArrayList<String> = arrayListOf()
) : JsonFieldContainer()

/** The watches the IMEI/SN tool has written and checked. */
data class ImeiHistory(
    val addresses: ArrayList<String> = arrayListOf()
) : JsonFieldContainer()

/** The IMEI (or SN) the factory server offers a watch (/imei/checkAvailable). */
data class ImeiCheckData(
    var imei: String = ""
) : JsonFieldContainer()

/** The watches the test-info tool has written. */
data class TestInfoSetRecord(
    val addresses: ArrayList<String> = arrayListOf()
) : JsonFieldContainer()

/** The watches the Tuya key tool has done. */
data class TuyaKeyHistory(
    val items: ArrayList<String> = arrayListOf()
) : JsonFieldContainer()
