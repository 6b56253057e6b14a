package com.telnevio.smartv3.ui.sport

import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DateFormats
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.GpsUtils
import com.android.mltcode.paycertificationapi.LocationCallback
import com.android.mltcode.paycertificationapi.SpeedSmoother
import com.android.mltcode.paycertificationapi.WorkoutMetrics
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.DistanceUtil
import com.telnevio.smartv3.db.MyDb
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.location.CustomLocation
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleCyWeeAlgorithmGpsData
import java.util.Date

object SportManager {
    private val mStepCountListener = StepCountListener()
    private val mGpsCallback = GpsLocationListener()

    // data
    val locations = arrayListOf<Location>()
    private val speedSmoother = SpeedSmoother()
    /**
     * Throws NullPointerException when no user profile is stored, so every step or calorie update
     * needs one.
     */
    private val userProfile get() = DataSaver.getUserProfile()!!
    private var totalDistance = 0

    private class StepCountListener : StepsManager.StepsCallback {
        override fun onStepChanged(step: Int) {
            sportData.mStep = step

            // In mode 10 the calorie value is not derived from steps.
            if (sportData.mMode != 10) {
                sportData.mCalorie = WorkoutMetrics.estimateCalories(userProfile.gender, userProfile.weight, sportData.mStep);
            }
            // With two or more GPS points, the GPS path sets the distance, so steps no longer
            // overwrite it.
            if (locations.isNotEmpty() && locations.size >= 2) {
                return // Has location, ignore steps-transfer distance
            }

            sportData.mDistance = WorkoutMetrics.estimateEnergyFromRate(userProfile.height, sportData.mStep)
        }
    }

    /**
     * GPS定位监听
     */
    private class GpsLocationListener : LocationCallback {
        override fun onLocation(loc: CustomLocation) {
            val now = Date()
            val location = Location(0, now.time, DateFormats.dateFormat.format(now), sportData.mMode, GpsUtils.toGpsFlag(loc.altitude), loc.longitude.toFloat(), loc.latitude.toFloat(), loc.satellites)
            // The smoother sees every fix, including those dropped below as too short.
            speedSmoother.updateSpeed(loc)

            // No location at start
            if (locations.isEmpty()) {
                location.mActivityMode = 0
                addLocation(location)
            } else {
                // Calculate distance from last position
                val last = locations.last()
                val tmpLastLoc = LatLng(last.mLatitude, last.mLongitude)
                val tmpDistance = DistanceUtil.getDistance(tmpLastLoc, LatLng(loc.latitude, loc.longitude))
                // Ignore short location move (<1M)
                if (tmpDistance < 1) {
                    AppLogger.log("SportManager onLocationChange -> too short tmpDistance=${tmpDistance}");
                    return
                }
                // Each segment is truncated to whole metres, so a 1.9 m move adds 1.
                totalDistance += tmpDistance.toInt()
                when (sportMode) {
                    1 -> {
                        addLocation(location)
                    }

                    2 -> {
                        // Mark the point with mode 3 unless the last one already has it
                        if (locations.last().mActivityMode != 3) {
                            location.mActivityMode = 3
                        }
                        addLocation(location)
                    }

                    3 -> {
                        location.mActivityMode = 2
                        addLocation(location)
                    }
                }
            }

            // 赛为算法
            if (BleConnector.isAvailable() && DeviceCapabilities.isCyWeeGpsPushSupported()) {
                BleConnector.sendObject(
                    BleKey.SAI_WEI_SPORT_LOCATION,
                    BleKeyFlag.UPDATE,
                    BleCyWeeAlgorithmGpsData(
                        loc.longitude.toFloat(),
                        loc.latitude.toFloat(),
                        GpsUtils.toGpsFlag(loc.altitude),
                        loc.direction,
                        loc.speed,
                        loc.radius,
                        loc.accuracy
                    )
                )
            } else if (canSave()) {
                // 保存轨迹点
                MyDb.mDatabase.locationDao().insert(arrayListOf(location))
                uploadLocation(loc)
            }
        }

        override fun onError(message: String) {
            AppLogger.log("SportManager gps error: $message")
        }
    }
}
