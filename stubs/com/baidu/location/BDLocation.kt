// Stand-in for Baidu's location SDK (not served by any registry): one location fix.
package com.baidu.location

class BDLocation {
    var latitude = 0.0
    var longitude = 0.0
    var altitude = 0.0
    var radius = 0f
    var speed = 0f
    var direction = 0f
    var time: String? = null
    var timeStamp = 0L
    var locType = TypeNone
    var locTypeDescription: String? = null
    var coorType: String? = null
    var address = Address()
    var gpsAccuracyStatus = GPS_ACCURACY_UNKNOWN
    var gpsCheckStatus = 0

    companion object {
        /**
         * Baidu's SDK codes GPS fixes as 61 and network fixes as 161; this stub numbers these
         * types 1 to 4.
         */
        const val TypeNone = 0
        const val TypeGpsLocation = 1
        const val TypeNetWorkLocation = 2
        const val TypeCacheLocation = 3
        const val TypeOffLineLocation = 4
        const val GPS_ACCURACY_UNKNOWN = 0
        const val GPS_ACCURACY_GOOD = 1
        const val GPS_ACCURACY_MID = 2
        const val GPS_ACCURACY_BAD = 3
    }
}
