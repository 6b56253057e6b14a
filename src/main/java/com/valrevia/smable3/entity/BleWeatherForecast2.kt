/*
 * Holds a time in seconds, a city name and seven days of BleWeather2, laid out as a BleTime, a
 * 66-byte name and seven 20-byte day records. decode fills all seven days, so none is null after
 * it. encode writes an all-zero day for any null one, so the record always keeps ITEM_LENGTH
 * bytes.
 */
package com.valrevia.smable3.entity

import com.brinomex.baseble.data.BleWritable

/**
 * The forecast of the next seven days, for the watch.
 */
data class BleWeatherForecast2(
    var mTime: Int = 0,
    var mCityName: String = "",
    var mWeather1: BleWeather2? = null,
    var mWeather2: BleWeather2? = null,
    var mWeather3: BleWeather2? = null,
    var mWeather4: BleWeather2? = null,
    var mWeather5: BleWeather2? = null,
    var mWeather6: BleWeather2? = null,
    var mWeather7: BleWeather2? = null,
) : BleWritable() {

    companion object {
        const val NAME_LENGTH = 66
        const val DAYS = 7
        const val ITEM_LENGTH = BleTime.ITEM_LENGTH + NAME_LENGTH + DAYS * BleWeather2.ITEM_LENGTH
    }

    override val mLengthToWrite: Int
        get() = ITEM_LENGTH

    private fun readWeather() = BleWeather2().apply {
        // The qualifier makes the bytes come from the forecast's buffer; an unqualified readBytes
        // would resolve to the new BleWeather2's own.
        mBytes = this@BleWeatherForecast2.readBytes(BleWeather2.ITEM_LENGTH)
        decode()
    }

    override fun decode() {
        super.decode()
        val time = BleTime().apply { mBytes = this@BleWeatherForecast2.readBytes(BleTime.ITEM_LENGTH); decode() }
        mTime = (BleTime.timeInMillis(time) / 1000).toInt()
        mCityName = readString(NAME_LENGTH)
        mWeather1 = readWeather()
        mWeather2 = readWeather()
        mWeather3 = readWeather()
        mWeather4 = readWeather()
        mWeather5 = readWeather()
        mWeather6 = readWeather()
        mWeather7 = readWeather()
    }

    override fun encode() {
        super.encode()
        // Multiplying by 1000L works in Long, so a seconds value such as 1_700_000_000 does not
        // overflow Int before it reaches BleTime.
        writeObject(BleTime.ofLocal(mTime * 1000L))
        writeStringWithFix(mCityName, NAME_LENGTH)
        listOf(mWeather1, mWeather2, mWeather3, mWeather4, mWeather5, mWeather6, mWeather7).forEach {
            writeObject(it ?: BleWeather2())
        }
    }
}
