package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The weather of BleWeatherRealtime3 in 186 bytes: the day (as BleWeather2), a weather code and
 * a temperature for each of the next 24 hours, four tides, and reserved bytes.
 */
data class BleWeather3(
    var mWeather: BleWeather2 = BleWeather2(),
    var mHourCodes: List<HourWeatherCode> = emptyList(),
    var mHourTemperatures: List<HourWeatherValue> = emptyList(),
    var mTides: List<TideWeather> = emptyList(),
) : BleWritable() {

    companion object {
        const val HOURS = 24
        const val TIDES = 4
        const val ITEM_LENGTH = 186
        private const val USED_LENGTH = BleWeather2.ITEM_LENGTH + HOURS * HourWeatherCode.TIDE_ITEM_LENGTH +
            HOURS * HourWeatherValue.TIDE_ITEM_LENGTH + TIDES * TideWeather.TIDE_ITEM_LENGTH
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    override fun encode() {
        super.encode()
        writeObject(mWeather)
        for (i in 0 until HOURS) writeObject(mHourCodes.getOrElse(i) { HourWeatherCode() })
        for (i in 0 until HOURS) writeObject(mHourTemperatures.getOrElse(i) { HourWeatherValue() })
        for (i in 0 until TIDES) writeObject(mTides.getOrElse(i) { TideWeather() })
        writeBytes(ByteArray(ITEM_LENGTH - USED_LENGTH))
    }
}
