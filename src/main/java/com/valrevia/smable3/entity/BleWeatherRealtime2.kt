/*
 * Holds the current weather as a BleTime, a 66-byte city name and one 20-byte BleWeather2, keeping
 * the time in seconds. decode divides BleTime.timeInMillis by 1000, and encode multiplies back
 * before building a local BleTime.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The weather now, for the watch: when it was taken (seconds), the city and the weather.
 */
data class BleWeatherRealtime2(
    var mTime: Int = 0,
    var mCityName: String = "",
    var mWeather: BleWeather2? = null,
) : BleWritable() {

    companion object {
        const val NAME_LENGTH = 66
        const val ITEM_LENGTH = BleTime.ITEM_LENGTH + NAME_LENGTH + BleWeather2.ITEM_LENGTH
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun decode() {
        super.decode()
        val time = BleTime().apply { mBytes = this@BleWeatherRealtime2.readBytes(BleTime.ITEM_LENGTH); decode() }
        mTime = (BleTime.timeInMillis(time) / 1000).toInt()
        mCityName = readString(NAME_LENGTH)
        // The qualified readBytes takes the next 20 bytes of this record's buffer, not the new
        // object's.
        mWeather = BleWeather2().apply { mBytes = this@BleWeatherRealtime2.readBytes(BleWeather2.ITEM_LENGTH); decode() }
    }

    override fun encode() {
        super.encode()
        writeObject(BleTime.ofLocal(mTime * 1000L))
        writeStringWithFix(mCityName, NAME_LENGTH)
        // A null weather goes out as an all-zero day, so the length stays fixed.
        writeObject(mWeather ?: BleWeather2())
    }
}
