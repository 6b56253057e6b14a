/*
 * Filters Baidu location callbacks and turns the accepted ones into CustomLocation objects for a
 * subclass. onReceiveLocation drops callbacks when location permission is missing and fills in a
 * timestamp through resolveTimeStamp. It then uses the shared lastFixTime and lastLocType to
 * decide whether to forward the fix: the first fix and any fix of the same type as the last
 * forwarded one pass, while a type change passes only after more than minInterval milliseconds.
 * Forwarded GPS, network, cache or offline fixes are saved to user preferences, tracked and handed
 * to onLocation; other forwarded types go to onLocationError.
 */
package com.telnevio.smartv3.location

import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.SpStore
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils

/**
 * 百度定位处理
 */
abstract class BaiduLocationHandler: BDAbstractLocationListener() {
    /**
     * A value of -1 means no fix has been forwarded yet; it changes only when a fix is forwarded.
     */
    var lastFixTime = -1L
    /**
     * Milliseconds a fix of a changed location type must wait after the last forwarded fix. It is
     * lowered to 1500 once the location function flag is on, and nothing in this class raises it
     * again.
     */
    var minInterval = 5000L
    var lastLocType = BDLocation.TypeNetWorkLocation

    abstract fun onLocationError(error: String)

    abstract fun onLocation(location: CustomLocation)

    /**
     * Prefers the SDK's own timestamp, then parses the time string, and falls back to the current
     * clock when the string is blank or parsing fails.
     */
    fun resolveTimeStamp(location: BDLocation): Long {
        if (location.timeStamp > 0) return location.timeStamp

        if (location.time.isNullOrBlank()) {
            return System.currentTimeMillis()
        }
        return try {
            DateFormats.getDateTimeFormat().parse(location.time)!!.time
        } catch (e: Exception) {
            //convert failed
            System.currentTimeMillis()
        }
    }

    /**
     * GPS maps to NORMAL and network to NET; cache, offline and error codes all become OTHER.
     */
    fun toLocationType(locType: Int): CustomLocation.TYPE {
        return when (locType) {
            BDLocation.TypeGpsLocation -> CustomLocation.TYPE.NORMAL
            BDLocation.TypeNetWorkLocation -> CustomLocation.TYPE.NET
            else -> CustomLocation.TYPE.OTHER
        }
    }

    override fun onReceiveLocation(location: BDLocation) {
        if (!PermissionUtils.isGranted(PermissionConstants.LOCATION)) return
        val radius = location.radius
        val coorType = location.coorType
        val locType = location.locType
        val locTypeDescription = location.locTypeDescription
        // Written back into the location so the interval check, the log line and CustomLocation
        // all use the same resolved time.
        location.timeStamp = resolveTimeStamp(location)
        val address = location.address.address
        if (address != null) {
            LogUtils.d("onReceiveLocation -> address:$address")
        }

        // 结合业务层的判断条件判断该定位回调是否发送给业务层
        var isSendLocation = false
        if (-1L == lastFixTime) {
            lastFixTime = location.timeStamp
            lastLocType = locType
            isSendLocation = true
        } else {
            // 定位类型与上次相同直接发送，类型变化时间隔大于 minInterval 才发送
            isSendLocation = if (lastLocType == locType) {
                lastFixTime = location.timeStamp
                lastLocType = locType
                true
            } else if (location.timeStamp - lastFixTime > minInterval) {
                lastFixTime = location.timeStamp
                lastLocType = locType
                true
            } else {
                false
            }
        }

        val builder = StringBuilder()
        try {
            if (AndroidVersionConfig.isLocationFunctionEnabled()) {
                SpStore.getDefaultSp().put("LOCATION_FUNCTION_STATUS_GOING", true, true)
                // Takes effect from the next callback, because isSendLocation has already been
                // decided for this one.
                minInterval = 1500L
            }

            builder.append("onReceiveLocation -> ")
            builder.append("latitude=").append(location.latitude) //纬度
            builder.append(", longitude=").append(location.longitude) // 经度
            builder.append(", altitude=").append(location.altitude) // 海拔
            builder.append(", speed=").append(location.speed) // 速度信息
            builder.append(", radius=").append(radius)         // 定位半径
            builder.append(", coorType=").append(coorType) // 坐标类型
            builder.append(", locType=").append(locType) // 定位类型
            builder.append(", locTypeDescription=").append(locTypeDescription)
            builder.append(", GPS=").append(location.gpsAccuracyStatus)
            builder.append(", gpsCheckStatus=").append(location.gpsCheckStatus)
            builder.append(", isAppForeground=").append(AppUtils.isAppForeground())
            builder.append(", timeStamp = ").append(location.timeStamp)
            builder.append(", isSendLocation=").append(isSendLocation)
            AppLogger.log(builder.toString())
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        if (isSendLocation) {
            // A forwarded fix of any other type has still updated lastFixTime and lastLocType
            // above.
            if (BDLocation.TypeGpsLocation == locType || BDLocation.TypeNetWorkLocation == locType || BDLocation.TypeCacheLocation == locType || BDLocation.TypeOffLineLocation == locType) {
                SpStore.getUserSp().put("APP_LAST_LOCATION_INFO", location.longitude.toString() + "," + location.latitude + "," + location.altitude)
                EventTracker.track("APP_LAST_LOCATION_INFO")
                // sourceType is fixed at 1, radius is passed as both radius and accuracy, and
                // satellites keeps its default of 0.
                onLocation(CustomLocation(location.latitude, location.longitude, location.altitude, location.speed, 1, location.timeStamp, toLocationType(locType), location.direction, location.radius, location.radius))
            } else {
                onLocationError("error=" + location.locType + ", description=" + location.locTypeDescription)
            }
        }
    }
}
