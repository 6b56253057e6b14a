package com.telnevio.smartv3.model

data class ExtraPackageDataList(
    var total: Int = 0,
    var data: ArrayList<ExtraPackageData> = arrayListOf(),
) : JsonFieldContainer()
