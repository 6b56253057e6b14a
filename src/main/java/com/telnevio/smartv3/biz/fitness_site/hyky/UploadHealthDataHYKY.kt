/*
 * Models the JSON body for reporting one health reading to the endpoint path in URL. Each reading
 * class passes its fixed type code to HealthBase, which also holds recordTime. A reading is placed
 * in BodyData.healthData next to the account and device identifiers. Numeric fields default to -1
 * and strings to empty until set.
 */
package com.telnevio.smartv3.biz.fitness_site.hyky

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
object UploadHealthDataHYKY {

    /**
     * Path only, with no scheme or host.
     */
    const val URL = "/ac-health-data/thirdPlatform/userDevice/general/dataReport/healthData"

    /**
     * 健康类型：1=血压，3=心率，4=体温，5=体重，6=血氧，8=计步，11=位置
     */
    enum class HealthIndex(val value : String){
        /**
         * With Gson, SerializedName writes the code string, such as "1", instead of the constant
         * name; value holds the same code.
         */
        @SerializedName("1") BLOOD_PRESSURE("1"),
        @SerializedName("3") HEART_RATE("3"),
        @SerializedName("4") TEMPERATURE("4"),
        @SerializedName("5") WEIGHT("5"),
        @SerializedName("6") BLOOD_OXYGEN("6"),
        @SerializedName("8") STEP_COUNT("8"),
        @SerializedName("11") LOCATION("11"),
    }

    open class HealthBase(
        healthType: HealthIndex
    ) {
        var healthIndex: HealthIndex = healthType
        /**
         * Declared outside the constructor, so data class equals, hashCode and toString ignore
         * both base fields.
         */
        var recordTime: String = ""
    }

    data class BloodPressure(
        var bloodPressureLow: Int = -1, // 血压低压
        var bloodPressureHigh: Int = -1 // 血压高压
    ) : HealthBase(HealthIndex.BLOOD_PRESSURE)

    data class HeartRate(
        var heartRate: Int = -1
    ) : HealthBase(HealthIndex.HEART_RATE)

    data class Weight(
        var weight: Double = -1.0
    ) : HealthBase(HealthIndex.WEIGHT)

    /**
     * healthData is typed Any, so any reading class fits, and Gson serializes it by its runtime
     * type, inherited base fields included.
     */
    data class BodyData(
        var phone: String = "", // 账号
        var deviceType: Int = 592044, // 设备类型
        var deviceId : String = "", // 设备ID
        var cmei: String = "", // cmei
        var sn: String = "", // sn
        var mac: String = "", // mac 地址
        var healthData: Any, // 健康数据 参照 健康类型
    )

    data class BloodOxygen(
        var bloodOxygen: Int = -1
    ) : HealthBase(HealthIndex.BLOOD_OXYGEN)

    data class StepCount(
        var step: Int = -1
    ) : HealthBase(HealthIndex.STEP_COUNT)

    data class Temperature(
        var temperature: Double = -1.0
    ) : HealthBase(HealthIndex.TEMPERATURE)

    data class Location(
        var location: String = ""
    ) : HealthBase(HealthIndex.LOCATION)
}
