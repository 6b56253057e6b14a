/*
 * Logs GPS data from a connected BLE device to a timestamped CSV file and shows it live as a list
 * and a path on a Baidu map. `init` registers the BLE callback and writes the CSV header. Each GGA
 * fix becomes a CSV row and list entry, and its coordinate is converted and added to the path.
 * Each GSV report becomes a row of signal-to-noise values. The last reported battery level fills
 * the power column of every later row, and `onDestroy` unregisters the callback.
 */
package com.telnevio.smartv3.ui.me

import android.graphics.Color
import android.os.Bundle

import androidx.core.content.ContextCompat

import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.BaseViewHolder
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.gpsDir
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.map.TextOptions
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.utils.CoordinateConverter
import com.brinomex.androidbase.list.BaseListActivity
import com.telnevio.smartv3.R
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleLocationGsv

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DeveloperShowRealtimeMapAndLocationActivity : BaseListActivity<String>() {

    /**
     * Stays null if file creation returns null; every write goes through `?.`, so rows are then
     * only shown in the list.
     */
    private var mGpsInfo: File? = null

    private val mMapView by lazy { findViewById<TextureMapView>(R.id.mapView) }
    private val mMap by lazy { mMapView.map }
    private val mLocationInfoList = mutableListOf<String>()
    /**
     * Converted fixes in arrival order; its size is the number drawn on each fix's label.
     */
    private val mLatLngList = mutableListOf<LatLng>()

    val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())

    /**
     * Starts from the last stored value, so rows written before `onReadPower` arrives still carry
     * a battery figure.
     */
    private var mPower = SpStore.getDeveloperSp().getInt("DEVICE_POWER").toString()

    /**
     * 页面布局id
     */
    override fun layoutId() = R.layout.activity_developer_show_realtime_map_and_location

    /**
     * 列表item布局id
     */
    override fun itemLayoutId() = R.layout.list_small_item_1

    /**
     * 初始化成员变量
     */
    override fun init(bundle: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
        mGpsInfo = DialFileHelper.createFile(gpsDir, "GPS_INFO_${format.format(Date())}.csv")
        // The header has 12 columns, and both row types are laid out to match it.
        mGpsInfo?.appendText("Time,Power(%),snr1,snr2,snr3,snr4,snr5,snr6,snr7,snr8,mLatitude,mLongitude\n")
    }

    /**
     * 初始化列表items
     */
    override fun initItem(holder: BaseViewHolder, item: String, position: Int) {
        holder.setText(android.R.id.text1, "${position + 1}. $item")
    }

    /**
     * 初始化列表数据
     */
    override fun initList(): MutableList<String> {
        // Returns the backing list itself, so callback appends followed by `notifyDataSetChanged`
        // show up in the list.
        return mLocationInfoList
    }

    /**
     * The callback is removed before the map view is destroyed, so no late fix can draw onto a
     * destroyed map.
     */
    override fun onDestroy() {
        BleConnector.removeHandleCallback(mBleHandleCallback)
        mMapView.onDestroy()
        super.onDestroy()
    }

    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onReceiveLocationGga(locationGga: BleLocationGga) {
            // Nine commas after power leave the eight snr columns empty, putting latitude and
            // longitude in the last two columns.
            var info = format.format(Date()) + "," + mPower + ",,,,,,,,," + "${locationGga.mLatitude}" + "," + "${locationGga.mLongitude}" + "\n"
            mLocationInfoList.add(info)
            mGpsInfo?.appendText(info)
            mListAdapter.notifyDataSetChanged()

            // Raw GPS coordinates are converted before they are used on the map.
            val latlng = COORDINATE_CONVERTER.coord(LatLng(locationGga.mLatitude.toDouble(), locationGga.mLongitude.toDouble())).convert()
            mLatLngList.add(latlng)
            // The first fix only centres the map and zooms to 20, since a line needs two points.
            if (mLatLngList.size == 1) {
                mMap.setMapStatus(MapStatusUpdateFactory.newLatLng(mLatLngList.first()))
                mMap.setMapStatus(MapStatusUpdateFactory.zoomTo(20f))
            } else {
                // Each later fix adds one segment from the previous point, so the path grows one
                // overlay per fix.
                mMap.addOverlay(
                    PolylineOptions()
                        .width(16)
                        .color(ContextCompat.getColor(mContext, R.color.colorAccent))
                        .points(mLatLngList.takeLast(2))
                )
            }

            mMap.addOverlay(
                TextOptions()
                    .text("${mLatLngList.size}")
                    .bgColor(0xFF000000.toInt()).fontSize(32)
                    .fontColor(Color.WHITE).position(mLatLngList.last())
            )
        }

        override fun onReceiveLocationGsv(locationGsv: List<BleLocationGsv>) {
            // For example, 10 satellites write only indices 0–7, while 3 satellites end the row at
            // index 2.
            var gsv = format.format(Date()) + "," + mPower
            // At most 8 satellites are written per row
            for ((index, bleLocationGsv) in locationGsv.withIndex()) {
                gsv += "," + bleLocationGsv.mSnr
                // The row ends after the last satellite or the eighth, whichever comes first.
                if (index == locationGsv.size - 1 || index == 7) {
                    gsv += " \n"
                    break
                }
            }
            // An empty report still writes a row with just time and power.
            if (locationGsv.isEmpty()) gsv += "\n"
            mGpsInfo?.appendText(gsv)
            mLocationInfoList.add(gsv)
            mListAdapter.notifyDataSetChanged()
        }

        override fun onReadPower(value: Int) {
            // Persisted so a later session starts with this value.
            SpStore.getDeveloperSp().put("DEVICE_POWER", value)
            mPower = value.toString()
        }
    }

    companion object {
        private val COORDINATE_CONVERTER =
            CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
    }
}
