/*
 * Builds the fixed-length realtime weather payload that encode writes. The fields go out in this
 * order: the timestamp as a BleTime, the city name, the nested weather object, the tide name, then
 * the weather info name. mLengthToWrite reports ITEM_LENGTH for the record. The equals and
 * hashCode methods cover all five properties.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

data class BleWeatherRealtime3(
    var mTime: Int = 0, // seconds
    var mCityName: String = "",
    var mWeather: BleWeather3? = null,
    var mTideName: String = "",
    var mWeatherInfoName: String = ""
) : BleWritable() {
    companion object {
        const val NAME_LENGTH = 66
        const val RESERVE_LENGTH = 66
        const val TIDE_NAME_LENGTH = 66
        const val WEATHER_NAME=66
        const val ITEM_LENGTH = 390
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        // mTime holds seconds, and multiplying by 1000L turns it into milliseconds using Long
        // arithmetic. For example, 1,700,000,000 s becomes 1,700,000,000,000 ms without the Int
        // overflow that a plain 1000 would cause.
        writeObject(BleTime.ofLocal(mTime * 1000L))
        // Each name is written into a field of its own fixed length constant, so the later fields
        // keep their positions.
        writeStringWithFix(mCityName, NAME_LENGTH)
        writeObject(mWeather)
        writeStringWithFix(mTideName, TIDE_NAME_LENGTH)
        writeStringWithFix(mWeatherInfoName, WEATHER_NAME)


    }

    override fun toString(): String {
        return "BleWeatherRealtime3(mTime =$mTime , mCityName = $mCityName, mTideName = $mTideName , mWeather = $mWeather, mWeatherInfoName = $mWeatherInfoName)"
    }

    override fun hashCode(): Int {
        var result = mTime.hashCode()
        result = 31 * result + mCityName.hashCode()
        result = 31 * result + (mWeather?.hashCode() ?: 0)
        result = 31 * result + mTideName.hashCode()
        result = 31 * result + mWeatherInfoName.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BleWeatherRealtime3) return false

        if (mTime != other.mTime) return false
        if (mCityName != other.mCityName) return false
        if (mWeather != other.mWeather) return false
        if (mTideName != other.mTideName) return false
        if (mWeatherInfoName != other.mWeatherInfoName) return false

        return true
    }


}
