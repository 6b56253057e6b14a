package com.android.mltcode.paycertificationapi

import com.telnevio.smartv3.model.JsonFieldContainer

// The records the factory tools (ui/me/Developer*Activity) keep in the user preferences as JSON,
// each under its class name: the watches a tool has done, so a new scan passes them by.

/** The devices the name search has counted. */
data class BtNameSearchDeviceList(
    val nameList: ArrayList<String> = arrayListOf()
) : JsonFieldContainer()
