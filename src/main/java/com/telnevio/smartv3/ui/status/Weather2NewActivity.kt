/*
 * Shows a weather screen built from data cached from a connected device and from stored
 * preferences: the current conditions, the city name, and a seven-day forecast. initView reads the
 * Celsius/Fahrenheit choice into mUnit first, then fills the city, the current conditions and the
 * daily rows in that order. The fill methods share mUnit, which is read through
 * weatherCentigradeToFahrenheit and weatherUnit, and mAppUser, which is read for distance, speed,
 * precipitation and getTemp. Tapping the right title icon flips mUnit, sends the new value to the
 * device inside runIfConnected, and redraws both weather sections.
 */
package com.telnevio.smartv3.ui.status

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.addDays
import com.android.mltcode.paycertificationapi.FileSizeUtils
import com.android.mltcode.paycertificationapi.formatPrecipitation
import com.android.mltcode.paycertificationapi.getDegree
import com.android.mltcode.paycertificationapi.toBoolean
import com.android.mltcode.paycertificationapi.runIfConnected
import com.android.mltcode.paycertificationapi.toDistance
import com.android.mltcode.paycertificationapi.toF
import com.android.mltcode.paycertificationapi.toInt
import com.android.mltcode.paycertificationapi.toSpeed
import com.android.mltcode.paycertificationapi.toTemperatureUnit
import com.brinomex.androidbase.base.BaseActivity
import com.google.gson.Gson
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.model.WeatherRealtime
import com.telnevio.smartv3.util.getWeatherIcon
import com.telnevio.smartv3.util.getWeatherName
import com.telnevio.smartv3.util.toUviText
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.entity.BleWeatherForecast2
import com.valrevia.smable3.entity.BleWeatherRealtime2

class Weather2NewActivity : BaseActivity() {

    /**
     * Parsed from the user preferences once, when the activity is constructed. Gson returns null
     * for a missing or null JSON string, and the elvis operator then falls back to a default
     * AppUser, so this field is never null.
     */
    private var mAppUser: AppUser = Gson().fromJson(SpStore.getUserSp().getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
    /**
     * True means Fahrenheit. It is set from BleCache in initView and flipped by onTitleRightClick,
     * and it drives weatherCentigradeToFahrenheit, weatherUnit and the title icon.
     */
    var mUnit = false

    /**
     * Each view is looked up on first access. No lazy view may be touched before the content view
     * containing these ids is set, because findViewById would return null and the lazy would cache
     * that null.
     */
    val tvTemperatureValue by lazy { findViewById<TextView>(R.id.nowWeather_temp) }
    val tvWeatherName by lazy { findViewById<TextView>(R.id.nowWeather_describe) }
    val tvWeatherTemp by lazy { findViewById<TextView>(R.id.nowWeather_describe_temp) }
    val tv_city_name by lazy { findViewById<TextView>(R.id.nowWeather_city) }
    val tvUviValue by lazy { findViewById<TextView>(R.id.tv_uvi_value) }
    val tvHumidityValue by lazy { findViewById<TextView>(R.id.tv_humidity_value) }
    val tvVisibilityValue by lazy { findViewById<TextView>(R.id.tv_visibility_value) }
    val tvVisibilityUnit by lazy { findViewById<TextView>(R.id.tv_visibility_unit) }
    val tvWindSpeedValue by lazy { findViewById<TextView>(R.id.tv_wind_speed_value) }
    val tvWindSpeedUnit by lazy { findViewById<TextView>(R.id.tv_wind_speed_unit) }
    val tvPrecipitationValue by lazy { findViewById<TextView>(R.id.tv_precipitation_value) }
    val tvPrecipitationUnit by lazy { findViewById<TextView>(R.id.tv_precipitation_unit) }


    /**
     * The forecast rows are numbered 1 to 7. Row 1 is labelled as today, and each later row n
     * shows the cached forecast time plus n−1 days.
     */
    val todayIcon by lazy { findViewById<ImageView>(R.id.today_icon) }
    val ivWeather1 by lazy { findViewById<ImageView>(R.id.weather1_icon) }
    val tvWeatherMinValue1 by lazy { findViewById<TextView>(R.id.weather1_min_temp) }
    val tvWeatherMaxValue1 by lazy { findViewById<TextView>(R.id.weather1_max_temp) }
    val tvWeatherDate1 by lazy { findViewById<TextView>(R.id.weather1_date) }

    val ivWeather2 by lazy { findViewById<ImageView>(R.id.weather2_icon) }
    val tvWeatherMinValue2 by lazy { findViewById<TextView>(R.id.weather2_min_temp) }
    val tvWeatherMaxValue2 by lazy { findViewById<TextView>(R.id.weather2_max_temp) }
    val tvWeatherDate2 by lazy { findViewById<TextView>(R.id.weather2_date) }

    val ivWeather3 by lazy { findViewById<ImageView>(R.id.weather3_icon) }
    val tvWeatherMinValue3 by lazy { findViewById<TextView>(R.id.weather3_min_temp) }
    val tvWeatherMaxValue3 by lazy { findViewById<TextView>(R.id.weather3_max_temp) }
    val tvWeatherDate3 by lazy { findViewById<TextView>(R.id.weather3_date) }

    val ivWeather4 by lazy { findViewById<ImageView>(R.id.weather4_icon) }
    val tvWeatherMinValue4 by lazy { findViewById<TextView>(R.id.weather4_min_temp) }
    val tvWeatherMaxValue4 by lazy { findViewById<TextView>(R.id.weather4_max_temp) }
    val tvWeatherDate4 by lazy { findViewById<TextView>(R.id.weather4_date) }

    val ivWeather5 by lazy { findViewById<ImageView>(R.id.weather5_icon) }
    val tvWeatherMinValue5 by lazy { findViewById<TextView>(R.id.weather5_min_temp) }
    val tvWeatherMaxValue5 by lazy { findViewById<TextView>(R.id.weather5_max_temp) }
    val tvWeatherDate5 by lazy { findViewById<TextView>(R.id.weather5_date) }

    val ivWeather6 by lazy { findViewById<ImageView>(R.id.weather6_icon) }
    val tvWeatherMinValue6 by lazy { findViewById<TextView>(R.id.weather6_min_temp) }
    val tvWeatherMaxValue6 by lazy { findViewById<TextView>(R.id.weather6_max_temp) }
    val tvWeatherDate6 by lazy { findViewById<TextView>(R.id.weather6_date) }

    val ivWeather7 by lazy { findViewById<ImageView>(R.id.weather7_icon) }
    val tvWeatherMinValue7 by lazy { findViewById<TextView>(R.id.weather7_min_temp) }
    val tvWeatherMaxValue7 by lazy { findViewById<TextView>(R.id.weather7_max_temp) }
    val tvWeatherDate7 by lazy { findViewById<TextView>(R.id.weather7_date) }


    val abhTitleCenter by lazy { findViewById<TextView>(R.id.abh_title_center) }
    val abhTitleRight by lazy { findViewById<ImageView>(R.id.abh_title_right) }
    val abhTitleLeft by lazy { findViewById<ImageView>(R.id.abh_title_left) }

    override fun layoutId() = R.layout.activity_weather2_new

    override fun init(savedInstanceState: Bundle?) {

    }

    /**
     * Reads mUnit before the fill methods run, because setRealData and setDayData format their
     * temperatures through it.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        abhTitleRight.visibility = View.VISIBLE
        // The stored unit is an integer from the device cache, converted with toBoolean. The icon
        // on the next line reflects the result: _f when true and _c when false.
        mUnit = BleCache.getInt(BleKey.TEMPERATURE_UNIT).toBoolean()

        abhTitleRight.setImageResource(if (mUnit) R.mipmap.abh_weather_right_icon_f else R.mipmap.abh_weather_right_icon_c)
        setCityData()
        setRealData()
        setDayData()
    }

    /**
     * Fills only the city label. It uses a JSON copy of WeatherRealtime kept in the default
     * preferences under a key made from a fixed prefix plus the class name.
     */
    private fun setCityData() {
        // 城市  WeatherRealtime
        val weatherRealtime: WeatherRealtime? = Gson().fromJson(SpStore.getDefaultSp().getString("RAW_WEATHER_REALTIME_" + WeatherRealtime::class.java.name), WeatherRealtime::class.java)
        // When nothing is stored or the parse yields null, the label is hidden with GONE instead
        // of being left showing stale text.
        if (weatherRealtime!=null){
            tv_city_name.visibility = View.VISIBLE
            tv_city_name.text = weatherRealtime.name
        }else{
            tv_city_name.visibility = View.GONE
        }
    }

    private fun setRealData() {
        // When the device cache has no realtime object, the method returns early and the views
        // keep whatever they showed before. Inside run, a null mWeather throws at the first `!!`.
        val weatherRealTime = BleCache.getObject(BleKey.WEATHER_REALTIME2, BleWeatherRealtime2::class.java) ?: return
        weatherRealTime.run {

            val tempUnit = mAppUser.unit
            // The unit code on the stored user selects the scale for distance and speed below. The
            // temperature text on the next line is replaced at the line that builds the degree
            // string.
            val currentTemperature = if (tempUnit.toTemperatureUnit() == 1) mWeather!!.mCurrentTemperature.toF() else mWeather!!.mCurrentTemperature
            tvTemperatureValue.text = (currentTemperature).toString()
            val curTemp = mWeather!!.mCurrentTemperature

            tvTemperatureValue.text = "${weatherCentigradeToFahrenheit(curTemp).toString()}${getString(R.string.degree)}"

            val todayWeatherIcon = getWeatherIcon(this@Weather2NewActivity, mWeather!!.mWeatherCode)
            val todayWeatherName = getWeatherName(this@Weather2NewActivity, mWeather!!.mWeatherCode)

            todayIcon.setImageResource(todayWeatherIcon)
            tvWeatherName.text = todayWeatherName

            tvHumidityValue.text = mWeather!!.mHumidity.toString()
            // The cached visibility is multiplied by 1000 before conversion, so a cached 10 is
            // passed to toDistance as 10000.
            tvVisibilityValue.text = (mWeather!!.mVisibility * 1000).toDistance(tempUnit).toString()
            // The unit label comes from the same unit code as the value, which keeps the number
            // and its label consistent.
            tvVisibilityUnit.text = getString(FileSizeUtils.distanceUnitRes(tempUnit))
            tvWindSpeedValue.text = mWeather!!.mWindSpeed.toSpeed(tempUnit).toString()

        }
    }

    private fun setDayData() {
        // Returns early when the device has sent no forecast. Each mWeatherN below is
        // force-unwrapped, so any one of the seven being null throws.
        val weatherForecast2 = BleCache.getObject(BleKey.WEATHER_FORECAST2, BleWeatherForecast2::class.java) ?: return
        weatherForecast2.run {
            // The headline range uses row 1's minimum and maximum with the mUnit suffix. With
            // mUnit false and values 12 and 20, it reads "12" + unit + "/20" + unit.
            val tvWeatherTempString =
                weatherCentigradeToFahrenheit(mWeather1!!.mMinTemperature).toString() + weatherUnit() + "/" + weatherCentigradeToFahrenheit(mWeather1!!.mMaxTemperature).toString() + weatherUnit()
            tvWeatherTemp.text = tvWeatherTempString
            tvUviValue.text = mWeather1!!.mUltraVioletIntensity.toUviText()
            tvPrecipitationValue.text = mWeather1!!.mPrecipitation.formatPrecipitation(mAppUser.unit)

            // A unit code of 0 gives "mm", and any other value gives "in".
            tvPrecipitationUnit.text = if (mAppUser.unit == 0) "mm" else "in"

            tvWeatherMinValue1.text = getTemp(mWeather1!!.mMinTemperature)
            tvWeatherMaxValue1.text = getTemp(mWeather1!!.mMaxTemperature)
            ivWeather1.setImageResource(getWeatherIcon(this@Weather2NewActivity, mWeather1!!.mWeatherCode))
            tvWeatherDate1.text = getString(R.string.today)

            tvWeatherMinValue2.text = getTemp(mWeather2!!.mMinTemperature)
            tvWeatherMaxValue2.text = getTemp(mWeather2!!.mMaxTemperature)
            ivWeather2.setImageResource(getWeatherIcon(this@Weather2NewActivity, mWeather2!!.mWeatherCode))
            // mTime is multiplied by the Long 1000L, so the millisecond product is a Long. For
            // example, mTime 86400 becomes 86,400,000 ms, and addDays(1) then moves it one day
            // forward before format.
            tvWeatherDate2.text = (mTime * 1000L).addDays(1).format()

            tvWeatherMinValue3.text = getTemp(mWeather3!!.mMinTemperature)
            tvWeatherMaxValue3.text = getTemp(mWeather3!!.mMaxTemperature)
            ivWeather3.setImageResource(getWeatherIcon(this@Weather2NewActivity, mWeather3!!.mWeatherCode))
            tvWeatherDate3.text = (mTime * 1000L).addDays(2).format()

            tvWeatherMinValue4.text = getTemp(mWeather4!!.mMinTemperature)
            tvWeatherMaxValue4.text = getTemp(mWeather4!!.mMaxTemperature)
            ivWeather4.setImageResource(getWeatherIcon(this@Weather2NewActivity, mWeather4!!.mWeatherCode))
            tvWeatherDate4.text = (mTime * 1000L).addDays(3).format()

            tvWeatherMinValue5.text = getTemp(mWeather5!!.mMinTemperature)
            tvWeatherMaxValue5.text = getTemp(mWeather5!!.mMaxTemperature)
            ivWeather5.setImageResource(getWeatherIcon(this@Weather2NewActivity, mWeather5!!.mWeatherCode))
            tvWeatherDate5.text = (mTime * 1000L).addDays(4).format()

            tvWeatherMinValue6.text = getTemp(mWeather6!!.mMinTemperature)
            tvWeatherMaxValue6.text = getTemp(mWeather6!!.mMaxTemperature)
            ivWeather6.setImageResource(getWeatherIcon(this@Weather2NewActivity, mWeather6!!.mWeatherCode))
            tvWeatherDate6.text = (mTime * 1000L).addDays(5).format()

            tvWeatherMinValue7.text = getTemp(mWeather7!!.mMinTemperature)
            tvWeatherMaxValue7.text = getTemp(mWeather7!!.mMaxTemperature)
            ivWeather7.setImageResource(getWeatherIcon(this@Weather2NewActivity, mWeather7!!.mWeatherCode))
            tvWeatherDate7.text = (mTime * 1000L).addDays(6).format()

        }

    }

    /**
     * Returns the value unchanged when mUnit is false. Otherwise it converts with toF and
     * truncates to Int with toInt.
     */
    private fun weatherCentigradeToFahrenheit(centigrade: Int): Int {
        return when (mUnit) {
            true -> centigrade.toF().toInt()
            else -> centigrade
        }
    }


    /**
     * Picks the suffix string resource from mUnit alone, so it always matches the conversion in
     * weatherCentigradeToFahrenheit.
     */
    private fun weatherUnit(): String {
        return when (mUnit) {
            true -> {
                getString(R.string.fahrenheit)
            }

            else -> {
                getString(R.string.degree_centigrade)
            }
        }
    }

    /**
     * Chooses its scale from mAppUser.unit through toTemperatureUnit, not from mUnit. Because of
     * that, toggling in onTitleRightClick does not change the per-day cells.
     */
    fun getTemp(temperature: Int): String = getDegree(temperature, mAppUser.unit.toTemperatureUnit() == 1)


    /**
     * Left title icon handler: closes the screen.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Right title icon handler, toggling between Celsius and Fahrenheit.
     */
    fun onTitleRightClick(view: View) {
        // The flip happens before and outside runIfConnected, so mUnit changes no matter what
        // runIfConnected does with the block.
        mUnit = !mUnit
        runIfConnected {
            it.sendInt8(BleKey.TEMPERATURE_UNIT, BleKeyFlag.UPDATE, (mUnit).toInt())
            // Both fill methods read mUnit, so they must run after the flip above. The icon on the
            // next line is updated inside the block too, only when the block runs.
            setDayData()
            setRealData()
            abhTitleRight.setImageResource(if (mUnit) R.mipmap.abh_weather_right_icon_f else R.mipmap.abh_weather_right_icon_c)
        }
    }
}
