/*
 * Lets the user frame a square area of a map, name it, and download an offline map package for
 * that area. It uses the Baidu map when the stored LOCATION_WHERE flag is true and the Google map
 * otherwise. Once the map is ready, startLocation checks location services and permission, takes
 * one fix, centres the camera and installs a camera-idle listener. Each idle runs
 * checkZoomRestrictions, which measures the mask's top edge in metres and uses onCalculateZoom to
 * re-frame until that width falls in a target band. Naming the area turns the mask corners into
 * bounds for generateOffLineFile, and downloadMap fetches and unpacks the resulting package.
 */
package com.telnevio.smartv3.ui.device

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.CoordinateTransform
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.EditPopup
import com.android.mltcode.paycertificationapi.GeoCalculator
import com.android.mltcode.paycertificationapi.LocationCallback
import com.android.mltcode.paycertificationapi.LocationClient
import com.android.mltcode.paycertificationapi.LocationClients
import com.android.mltcode.paycertificationapi.MathHelper
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.NameInputFilter
import com.android.mltcode.paycertificationapi.PermissionHelper2
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.UnitConverter
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.utils.DistanceUtil
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ZipUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.SphericalUtil
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.model.AppUser
import com.telnevio.smartv3.network.NetWorkUtils
import com.telnevio.smartv3.util.generateOffLineFile
import com.telnevio.smartv3.util.isLocationEnabled
import com.telnevio.smartv3.view.CustomGoogleMapView
import com.telnevio.smartv3.view.MaskView
import com.telnevio.smartv3.view.ProgressButton
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownLoadMapsActivity : BaseActivity() {
    /**
     * Prefix for the log lines written by downloadMap.
     */
    val TAG = "DownLoadMapsActivity"
    /**
     * Assigned only inside the getMapAsync callback in onCreate. Any Google-branch code that runs
     * before that callback throws UninitializedPropertyAccessException.
     */
    lateinit var mGoogleMap: GoogleMap
    /**
     * Set only on the Baidu path in onCreate and stays null otherwise. Most Baidu-branch code
     * returns or does nothing when it is null, but the naming validator dereferences it with !!.
     */
    var mBaiDuMap: BaiduMap? = null
    private val mRootView by lazy { findViewById<View>(R.id.abh_root_view) }
    /**
     * Holds everything an area produces: the downloaded "<name>.zip", the unpacked "<name>" folder
     * and the "<name>.jpg" snapshot. Its listing is also used to reject a name that is already
     * taken.
     */
    private val mMapDir = DialFileHelper.getFileDir(SdkBootstrap.MAP_DIR)
    private val mProgressButton by lazy { findViewById<ProgressButton>(R.id.btn_bottom) }
    private val mGMapView by lazy { findViewById<CustomGoogleMapView>(R.id.gMapView) }
    private val mBMapView by lazy { findViewById<TextureMapView>(R.id.bMapView) }
    /**
     * Read once when the activity is constructed, with true as the default. For the whole lifetime
     * of the screen it decides which map SDK every method below talks to.
     */
    private val isInChinaMainland = SpStore.defaultSp.getBoolean("LOCATION_WHERE", true)
    private val mMaskView by lazy { findViewById<MaskView>(R.id.abh_maskView) }
    private val mTipTitle by lazy { findViewById<TextView>(R.id.download_maps_tip_title) }
    private val searchView by lazy { findViewById<View>(R.id.abh_search_map_et) }
    /**
     * Parsed from the JSON stored in userSp under AppUser's class name, falling back to a default
     * AppUser when nothing is parsed. A unit of 0 selects kilometre labels and tips; any other
     * value selects miles.
     */
    private val userProfile = Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java) ?: AppUser()
    /**
     * Drawable used for the location marker on both maps.
     */
    var mStartIcon = R.drawable.icon_sport_map_rate_start
    /**
     * Screen rectangle of the mask's hollow square, filled in by setMaskView. Every projection
     * lookup reads it, so it must be set before the first camera check or naming attempt.
     */
    lateinit var mMaskCoordinates: MaskView.Coordinates
    private var curZoom = 11.043798F
    /**
     * Width band that onCalculateZoom is steering toward, given as one of the companion constants.
     * It starts at MAP_DEF_DIS so that the first fix is framed at about 25 km, and it drops to
     * MAP_NOT_PROCESSED once the band is reached or the attempts run out.
     */
    var targetDistanceType = MAP_DEF_DIS
    /**
     * Zoom used by the instant moveCamera to the first Google fix, before setComputeOffset
     * animates to the computed bounds.
     */
    var googleCurZoom = 10.6019125F
    /**
     * Centre that setComputeOffset frames around, set by the location fix or by a search result.
     * Every correction re-centres here, not on wherever the user has panned.
     */
    lateinit var curLatLng: LatLng
    /**
     * Centre of the mask in the map's coordinates, written by the naming validator and passed to
     * generateOffLineFile. Together with curLongitude it also serves as the fallback when a search
     * result lacks a point.
     */
    var curLatitude: Double = 0.0
    var curLongitude: Double = 0.0
    /**
     * Axis-aligned box around the four mask corners, written by the naming validator just before
     * generateOffLineFile reads it.
     */
    var maxLongitude = 0.0
    var minLongitude = 0.0
    var maxLatitude = 0.0
    var minLatitude = 0.0
    var isMapPauseResume = false
    /**
     * True from the start of generateOffLineFile until it fails, the download fails or unzipping
     * ends. While true, onBottomClick refuses to open the naming popup again.
     */
    var isInProgress = false
    /**
     * Allowed range in metres for the mask's top-edge width; checkZoomRestrictions re-frames when
     * the width falls outside 5 km to 50 km.
     */
    private val minDistance = 5000.0
    private val maxDistance = 50000.0
    private var mLocationClient: LocationClient? = null
    private var mLocationServerPopup: MessagePopup? = null
    private var mTitlePopup: EditPopup? = null
    /**
     * Number of consecutive re-framing attempts made by onCalculateZoom, capped at 10 before it
     * gives up. While it is non-zero, checkZoomRestrictions neither updates the distance label nor
     * starts a new correction.
     */
    var isNeedCalculateNumber = 0
    override fun layoutId() = R.layout.activity_download_map

    override fun init(bundle: Bundle?) {}

    /**
     * Shows one map view and hides the other. The Baidu map is configured right away, while the
     * Google map is configured in its async callback, so startLocation runs only after the chosen
     * map exists. The lint suppression relies on startLocation checking the permission before any
     * location call.
     */
    @SuppressLint("MissingPermission")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (isInChinaMainland) {
            mBMapView?.isVisible = true
            mGMapView.isGone = true
            mBMapView.showZoomControls(false)
            mBMapView.showScaleControl(false)
            val map = mBMapView.map
            map.setCompassEnable(false)
            mBaiDuMap = map
            setMapColorScheme()
            startLocation()
        } else {
            mBMapView?.isGone = true
            mGMapView.isVisible = true
            // The Google MapView must receive the activity's lifecycle calls, starting here with
            // the saved state.
            mGMapView.onCreate(bundle)
            mGMapView.getMapAsync {
                mGoogleMap = it
                val uiSettings = mGoogleMap.uiSettings
                uiSettings.isZoomControlsEnabled = false
                uiSettings.isScrollGesturesEnabled = true
                uiSettings.isZoomGesturesEnabled = true
                uiSettings.isTiltGesturesEnabled = false
                setMapColorScheme()
                startLocation()
            }
        }
        // Unit 0 shows the kilometre tip text; any other unit shows the alternative text.
        mTipTitle.text = if (userProfile.unit == 0) getString(R.string.maps_off_tip1) else getString(R.string.maps_off_tip3)
    }

    /**
     * Sets up the mask first, because every later projection reads mMaskCoordinates.
     */
    override fun initView() {
        setMaskView()
        mProgressButton.setButtonText(getString(R.string.off_line_map_download))
        searchView.setOnClickListener {
            // The search screen gets mArg0 to mArg3 as null, -1, null and null, and is started
            // with request code 0. Its chosen point comes back in onActivityResult under
            // MAP_POINT_LAT and MAP_POINT_LON.
            val bundle =Bundle().apply {
                putString("mArg0", null)
                putInt("mArg1", -1)
                putParcelable("mArg2", null)
                putSerializable("mArg3", null)
            }
            val intent = Intent(this@DownLoadMapsActivity, SearchMapsActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 0)
        }
    }

    /**
     * Request code 2 is the system location-settings screen opened by locationServerRemind: on
     * return, location is retried only if it has been switched on. Any other request with
     * RESULT_OK and data is a search result. That result resets the framing state, clears the old
     * marker, and after short delays drops a marker at the chosen point and re-frames around it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            if (isLocationEnabled()) {
                startLocation()
            }
            return
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Resetting the target to the default band and the counter to zero makes the following
            // onCalculateZoom call frame the new point at about 25 km, as it does for the first
            // fix.
            targetDistanceType = MAP_DEF_DIS
            isNeedCalculateNumber = 0
            val latLng = LatLng(data.getDoubleExtra("MAP_POINT_LAT", curLatitude), data.getDoubleExtra("MAP_POINT_LON", curLongitude))
            curLatLng = LatLng(latLng.latitude, latLng.longitude)
            if (isInChinaMainland) {
                mBaiDuMap?.clear()
            } else {
                mGoogleMap.clear()
            }
            lifecycleScope.launch {
                // Clearing and re-framing are given a short pause before measuring. On Google
                // there is an extra onCalculateZoom pass and a 50 ms wait before the marker is
                // placed.
                delay(100)
                if (!isInChinaMainland) {
                    targetDistanceType = MAP_DEF_DIS
                    onCalculateZoom()
                    delay(50)
                }
                showMarkerOptions(CustomLocation(latLng.latitude, latLng.longitude))
                onCalculateZoom()
            }
        }
    }

    /**
     * The hollow square's width is the screen width minus 300 px, so a 1080 px screen gives 780
     * px. The !! requires MaskView to expose its coordinates as soon as setSquareHollow returns.
     */
    private fun setMaskView() {
        val screenWidth = ScreenUtils.getScreenWidth()
        mMaskView.setSquareHollow(screenWidth - 300, 150)
        mMaskCoordinates = mMaskView.coordinates!!
    }

    /**
     * onResume, onPause and onDestroy are forwarded only to the map view chosen by
     * isInChinaMainland, because only that view is in use.
     */
    override fun onResume() {
        super.onResume()
        if (isInChinaMainland) {
            mBMapView?.onResume()
        } else {
            mGMapView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isInChinaMainland) {
            mBMapView?.onPause()
        } else {
            mGMapView.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location client is stopped before the map is torn down, so a late fix does not touch
        // a destroyed map.
        stopLocationClient()
        if (isInChinaMainland) {
            mBMapView?.onDestroy()
        } else {
            mGMapView.onDestroy()
        }
    }

    /**
     * 检测缩放级别是否符合要求
     */
    fun checkZoomRestrictions() {
        // Called when the camera goes idle. onCalculateZoom runs first and, because lifecycleScope
        // launches on the main-immediate dispatcher and its block never suspends, it finishes
        // before the width below is measured. The width is the distance between the mask's
        // top-left and top-right corners. It is shown as a label and, if it falls outside 5 to 50
        // km, the target band is switched to max or min and a correction is started.
        onCalculateZoom()
        if (isInChinaMainland) {
            val map = mBaiDuMap ?: return
            val topLeft = map.projection.fromScreenLocation(Point(mMaskCoordinates.left.toInt(), mMaskCoordinates.top.toInt()))
            val topRight = map.projection.fromScreenLocation(Point(mMaskCoordinates.right.toInt(), mMaskCoordinates.top.toInt()))
            var distance = calculateDistance(topLeft, topRight)
            // Widths just under 50 km are snapped to 50 km. For example, 49500 m would otherwise
            // print as 49KM, and after snapping it also does not count as over maxDistance.
            if (distance > 49000 && distance <= 50000) {
                distance = 50000f
            }
            val distanceText = if (userProfile.unit == 0) distance.div(1000).toInt().toString() + "KM" else UnitConverter.kilometersToMiles(distance.div(1000)).toInt().toString() + "mi"
            if (isNeedCalculateNumber == 0) {
                mMaskView.setDirectionsText(distanceText)
            }
            // These checks act only when no correction is running: a counter of 0 means
            // onCalculateZoom has just reached its band, given up, or had nothing to do.
            if (isNeedCalculateNumber == 0 && distance > maxDistance) {
                targetDistanceType = MAP_MAX_DIS
                onCalculateZoom()
                return
            } else if (isNeedCalculateNumber == 0 && distance < minDistance) {
                targetDistanceType = MAP_MIN_DIS
                onCalculateZoom()
            }
        } else {
            // Same measurement and decision as the Baidu branch, but using Google's projection and
            // spherical distance.
            val topLeft = mGoogleMap.projection.fromScreenLocation(Point(mMaskCoordinates.left.toInt(), mMaskCoordinates.top.toInt()))
            val topRight = mGoogleMap.projection.fromScreenLocation(Point(mMaskCoordinates.right.toInt(), mMaskCoordinates.top.toInt()))
            var distance = calculateDistanceGoogle(topLeft, topRight)
            if (distance > 49000 && distance <= 50000) {
                distance = 50000f
            }
            val distanceText = if (userProfile.unit == 0) distance.div(1000).toInt().toString() + "KM" else UnitConverter.kilometersToMiles(distance.div(1000)).toInt().toString() + "mi"
            if (isNeedCalculateNumber == 0) {
                mMaskView.setDirectionsText(distanceText)
            }
            if (isNeedCalculateNumber == 0 && distance > maxDistance) {
                targetDistanceType = MAP_MAX_DIS
                onCalculateZoom()
                return
            } else if (isNeedCalculateNumber == 0 && distance < minDistance) {
                targetDistanceType = MAP_MIN_DIS
                onCalculateZoom()
            }
        }
    }

    /**
     * 这个方法在百度地图中获取地图上两点间的距离
     *
     * @return 返回结果单位为米
     */
    private fun calculateDistance(latLng1: com.baidu.mapapi.model.LatLng, latLng2: com.baidu.mapapi.model.LatLng): Float {
        return DistanceUtil.getDistance(latLng1, latLng2).toFloat()
    }

    /**
     * 计算地图上两点间的距离
     * @param point1 LatLng
     * @param point2 LatLng
     * @return Float
     */
    fun calculateDistanceGoogle(point1: LatLng, point2: LatLng): Float {
        // Great-circle distance in metres between the two points, using the Maps utility library.
        return SphericalUtil.computeDistanceBetween(point1, point2).toFloat()
    }

    /**
     * Measures the mask's top-edge width and compares it with the band chosen by
     * targetDistanceType: 5–6 km, 25–26 km or 49–50 km. If the width is inside the band, or 10
     * attempts have been made, the state is reset to MAP_NOT_PROCESSED and 0. Otherwise the
     * counter is incremented and setComputeOffset is asked for a new framing. The next camera idle
     * calls this again through checkZoomRestrictions, so the loop runs for at most 10 animations.
     */
    private fun onCalculateZoom() {
        lifecycleScope.launch {
            if (isInChinaMainland) {//是否在中国大陆
                val map = mBaiDuMap ?: return@launch
                val topLeft = map.projection.fromScreenLocation(Point(mMaskCoordinates.left.toInt(), mMaskCoordinates.top.toInt()))
                val topRight = map.projection.fromScreenLocation(Point(mMaskCoordinates.right.toInt(), mMaskCoordinates.top.toInt()))
                val distance = calculateDistance(topLeft, topRight)
                when (targetDistanceType) {
                    MAP_MIN_DIS -> {
                        if ((distance <= 6000 && distance >= 5000) || isNeedCalculateNumber >= 10) {
                            targetDistanceType = MAP_NOT_PROCESSED
                            isNeedCalculateNumber = 0
                        } else {
                            // 5000 - 2225 = 2775 m from the centre, so bounds about 5.5 km across,
                            // with a 0.03° southward offset.
                            isNeedCalculateNumber++
                            setComputeOffset((5000 - 2225).toDouble())
                        }
                    }
                    MAP_DEF_DIS -> {
                        if ((distance <= 26000 && distance >= 25000) || isNeedCalculateNumber >= 10) {
                            targetDistanceType = MAP_NOT_PROCESSED
                            isNeedCalculateNumber = 0
                        } else {
                            // 25000 - 12225 = 12775 m, the same framing used for the first
                            // location fix, with a 0.15° offset.
                            isNeedCalculateNumber++
                            setComputeOffset((25000 - 12225).toDouble())
                        }
                    }
                    MAP_MAX_DIS -> {
                        if ((distance <= 50000 && distance >= 49000) || isNeedCalculateNumber >= 10) {
                            targetDistanceType = MAP_NOT_PROCESSED
                            isNeedCalculateNumber = 0
                        } else {
                            // 25000 m from the centre gives bounds about 50 km across, with a
                            // 0.25° offset.
                            isNeedCalculateNumber++
                            setComputeOffset((50000 - 25000).toDouble())
                        }
                    }
                    else -> {
                        targetDistanceType = MAP_NOT_PROCESSED
                        isNeedCalculateNumber = 0
                    }
                }
            } else {//是否在国外
                // Gestures are disabled only while this block runs. animateCamera returns at once,
                // so they are enabled again before the animation plays.
                mGoogleMap.uiSettings.isScrollGesturesEnabled = false
                mGoogleMap.uiSettings.isZoomGesturesEnabled = false
                val topLeft = mGoogleMap.projection.fromScreenLocation(Point(mMaskCoordinates.left.toInt(), mMaskCoordinates.top.toInt()))
                val topRight = mGoogleMap.projection.fromScreenLocation(Point(mMaskCoordinates.right.toInt(), mMaskCoordinates.top.toInt()))
                val distanceGoogle = calculateDistanceGoogle(topLeft, topRight)
                when (targetDistanceType) {
                    MAP_MIN_DIS -> {
                        if ((distanceGoogle <= 6000 && distanceGoogle >= 5000) || isNeedCalculateNumber >= 10) {
                            targetDistanceType = MAP_NOT_PROCESSED
                            isNeedCalculateNumber = 0
                        } else {
                            isNeedCalculateNumber++
                            setComputeOffset((5000 - 2225).toDouble())
                        }
                    }
                    MAP_DEF_DIS -> {
                        if ((distanceGoogle <= 26000 && distanceGoogle >= 25000) || isNeedCalculateNumber >= 10) {
                            targetDistanceType = MAP_NOT_PROCESSED
                            isNeedCalculateNumber = 0
                        } else {
                            isNeedCalculateNumber++
                            setComputeOffset((25000 - 12225).toDouble())
                        }
                    }
                    MAP_MAX_DIS -> {
                        if ((distanceGoogle <= 50000 && distanceGoogle >= 49000) || isNeedCalculateNumber >= 10) {
                            targetDistanceType = MAP_NOT_PROCESSED
                            isNeedCalculateNumber = 0
                        } else {
                            isNeedCalculateNumber++
                            setComputeOffset((50000 - 25000).toDouble())
                        }
                    }
                    else -> {
                        targetDistanceType = MAP_NOT_PROCESSED
                        isNeedCalculateNumber = 0
                    }
                }
                mGoogleMap.uiSettings.isScrollGesturesEnabled = true
                mGoogleMap.uiSettings.isZoomGesturesEnabled = true
            }
        }
    }

    /**
     * Opens the naming popup unless a generation or download is already running, in which case it
     * shows a toast instead.
     */
    fun onBottomClick(view: View) {
        if (!isInProgress) {
            showTitlePopup()
        } else {
            ToastUtils.showLong(getString(R.string.is_it_in_progress_tip))
        }
    }

    fun addOffLineMap() {
    }

    /**
     * 计算左下角 左上角，和中间位置距离当前位置大约的经纬度,并把中心点设置到屏幕中央
     */
    private fun setComputeOffset(distance: Double) {
        // Frames the map so that points at the given distance from a centre around curLatLng are
        // in view, then animates there on whichever map is active. The southward shift grows with
        // the distance: 2775 m gives 0.03°, 12775 m gives 0.15°, and 25000 m gives 0.25°.
        val latOffset = if (distance <= 3000) {
            0.03
        } else if (distance <= 13000) {
            0.15
        } else {
            0.25
        }
        // The four points lie distance metres from the shifted centre at bearings 270, 0, 180 and
        // 90, so the bounds are about 2 × distance across. For 12775 m that is roughly 25.5 km,
        // centred 0.15° (about 16.7 km) south of curLatLng.
        val west = GeoCalculator.destinationPoint(curLatLng.latitude - latOffset, curLatLng.longitude, distance, 270.0)
        val north = GeoCalculator.destinationPoint(curLatLng.latitude - latOffset, curLatLng.longitude, distance, 0.0)
        val south = GeoCalculator.destinationPoint(curLatLng.latitude - latOffset, curLatLng.longitude, distance, 180.0)
        val east = GeoCalculator.destinationPoint(curLatLng.latitude - latOffset, curLatLng.longitude, distance, 90.0)
        if (isInChinaMainland) {
            val builder = LatLngBounds.Builder()
            builder.include(com.baidu.mapapi.model.LatLng(north.first, north.second))
                .include(com.baidu.mapapi.model.LatLng(south.first, south.second))
                .include(com.baidu.mapapi.model.LatLng(east.first, east.second))
                .include(com.baidu.mapapi.model.LatLng(west.first, west.second))
            // The bounds are padded by 150 px, matching the mask inset used in setMaskView.
            val update = MapStatusUpdateFactory.newLatLngBounds(builder.build(), 150, 0, 150, 0)
            mBaiDuMap?.animateMapStatus(update)
        } else {
            val builder = com.google.android.gms.maps.model.LatLngBounds.Builder()
            builder.include(LatLng(north.first, north.second))
                .include(LatLng(south.first, south.second))
                .include(LatLng(east.first, east.second))
                .include(LatLng(west.first, west.second))
            // Google applies the 150 px padding on every side of the bounds.
            val update = CameraUpdateFactory.newLatLngBounds(builder.build(), 150)
            mGoogleMap.animateCamera(update)
        }
    }

    /**
     * Applies only to the Google map. A stored theme of 0, 1 or 2 (2 when unset) is passed on as
     * 2, 1 or 0; any other value leaves the scheme untouched, and the Baidu map is never restyled.
     */
    private fun setMapColorScheme() {
        val currentTheme = SpStore.defaultSp.getInt("SELECT_THEME", 2)
        if (!isInChinaMainland) {
            if (currentTheme == 0) {
                mGoogleMap.setMapColorScheme(2)
            } else if (currentTheme == 1) {
                mGoogleMap.setMapColorScheme(1)
            } else if (currentTheme == 2) {
                mGoogleMap.setMapColorScheme(0)
            }
        }
    }

    /**
     * Downloads "<name>.zip" into mMapDir while driving the button's progress bar. On success the
     * archive is unpacked and the activity finishes; on either failure path isInProgress is
     * cleared so that the user can try again.
     */
    private fun downloadMap(url: String, name: String) {
        mProgressButton.setProgress(0.0f)
        NetWorkUtils.download(url, mMapDir.absolutePath, "$name.zip",
            object : HttpProgressCallback<String>() {
                override fun handleProgress(progress: Int) {
                    // Converts the callback's integer percent to the button's 0–1 fraction, so 45
                    // becomes 0.45.
                    mProgressButton.setProgress(progress / 100.toFloat())
                }

                override fun handleError(error: String) {
                    AppLogger.e("$TAG  download handleError error: $error")
                    isInProgress = false
                    mProgressButton.setButtonText(getString(R.string.generate_failed))
                }

                override fun handleResponse(result: String) {
                    AppLogger.d("$TAG download -> handleResponse")
                    lifecycleScope.launch {
                        try {
                            withContext(CoroutineDispatchers.unconfinedDispatcher) {
                                // The zip is saved as "<name>.zip" in mMapDir, unpacked into the
                                // folder "<name>" (an existing folder is reused), then deleted.
                                // A failure here is logged and shown on the button.
                                val mapDir = File(mMapDir, name)
                                FileUtils.createOrExistsDir(mapDir)
                                val zipFile = File(mMapDir, "$name.zip")
                                ZipUtils.unzipFile(zipFile, mapDir)
                                FileUtils.delete(zipFile)
                            }
                            // Marks completion on the button, then closes the screen.
                            isInProgress = false
                            mProgressButton.setButtonText(getString(R.string.coach_plan_complete))
                            finish()
                        } catch (e: Exception) {
                            AppLogger.e("$TAG  download handleError e: ${e.message}")
                            isInProgress = false
                            mProgressButton.setButtonText(getString(R.string.generate_failed))
                        }
                    }
                }
            })
    }

    /**
     * Creates a location client and handles only the first fix. That fix sets curLatLng, frames
     * about 25 km around it, registers the camera-idle listener that drives checkZoomRestrictions,
     * places the marker and stops the client. Because the listener is added after the first
     * framing starts, width correction begins with the first idle that follows.
     */
    private fun onLocationClient() {
        lifecycleScope.launch {
            mLocationClient = LocationClients.create(object : LocationCallback {
                override fun onLocation(location: CustomLocation) {
                    val locCoordinates = LatLng(location.latitude, location.longitude)
                    curLatLng = LatLng(locCoordinates.latitude, locCoordinates.longitude)
                    if (isInChinaMainland) {//百度
                        setComputeOffset(12775.0)
                        mBaiDuMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                            override fun onMapStatusChangeStart(mapStatus: MapStatus?) {}
                            override fun onMapStatusChangeStart(mapStatus: MapStatus?, i: Int) {}
                            override fun onMapStatusChange(mapStatus: MapStatus?) {}
                            override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                                checkZoomRestrictions()
                            }
                        })
                    } else {//谷歌
                        try {
                            // The camera first jumps to the fix at googleCurZoom, so the later
                            // bounds animation starts near the target. Any exception during the
                            // jump, the framing or the listener setup is only printed.
                            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(curLatLng.latitude, curLatLng.longitude), googleCurZoom))
                            setComputeOffset(12775.0)
                            mGoogleMap.setOnCameraIdleListener { checkZoomRestrictions() }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    showMarkerOptions(location)
                    stopLocationClient()
                }

                override fun onError(message: String) {
                }
            })
            mLocationClient?.start(R.string.show_map_and_phone_get_location_desc, false)
        }
    }

    /**
     * Continues to the location client only if the permission is granted. A denial leaves the map
     * unlocated and without the idle listener.
     */
    private fun requestLocationPermission() {
        PermissionHelper2.requestLocationWithExplanation(this) { granted ->
            if (granted) {
                onLocationClient()
            }
        }
    }

    /**
     * Adds a marker and never removes the previous one. onActivityResult clears the map before
     * calling this, so only the newest point stays visible.
     */
    public fun showMarkerOptions(location: CustomLocation) {
        if (isInChinaMainland) {
            mBaiDuMap?.apply {
                val option = com.baidu.mapapi.map.MarkerOptions()
                    .position(com.baidu.mapapi.model.LatLng(location.latitude, location.longitude))
                    .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(mStartIcon))
                    .draggable(false)
                    .flat(true)
                    .zIndex(9)
                // Centres the Baidu icon on the point rather than anchoring it at the bottom.
                option.anchor(0.5f, 0.5f)
                addOverlay(option)
            }
        } else {
            mGoogleMap.addMarker(com.google.android.gms.maps.model.MarkerOptions()
                .position(LatLng(location.latitude, location.longitude))
                .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(mStartIcon)))
        }
    }

    /**
     * The popup is built once and reused. Its validator rejects empty names with a toast and
     * rejects names that match an existing entry in mMapDir. A new name makes it read the mask's
     * four corners and centre from the active map's projection, convert them when
     * CoordinateTransform says so, and store the bounding box and centre. It then saves a JPEG
     * snapshot named after the text, starts generateOffLineFile and dismisses the popup.
     */
    private fun showTitlePopup() {
        if (mTitlePopup == null) {
            mTitlePopup = EditPopup(this).apply {
                titleRes = R.string.map_naming
                oEdit.setTextColor(ContextCompat.getColor(mContext, R.color.line_color))
                oEdit.filters = arrayOf(NameInputFilter())
                validator = setValidator@{ text ->
                    if (!TextUtils.isEmpty(text)) {
                        // Only exact name matches count, such as the "<name>" folder left by an
                        // earlier successful download.
                        val existing = mMapDir.listFiles()?.firstOrNull { it.name == text }
                        if (existing != null) {
                            ToastUtils.showLong(getString(R.string.file_exist))
                            return@setValidator true
                        }
                        if (isInChinaMainland) {
                            val map = mBaiDuMap
                            var topLeft = map!!.projection
                                .fromScreenLocation(Point(mMaskCoordinates.left.toInt(), mMaskCoordinates.top.toInt()))
                            var bottomLeft = map.projection
                                .fromScreenLocation(Point(mMaskCoordinates.left.toInt(), mMaskCoordinates.bottom.toInt()))
                            var topRight = map.projection
                                .fromScreenLocation(Point(mMaskCoordinates.right.toInt(), mMaskCoordinates.top.toInt()))
                            var bottomRight = map.projection
                                .fromScreenLocation(Point(mMaskCoordinates.right.toInt(), mMaskCoordinates.bottom.toInt()))
                            var mCurLatLng = map.projection
                                .fromScreenLocation(Point(mMaskCoordinates.centerX.toInt(), mMaskCoordinates.centerY.toInt()))
                            // Conversion depends only on the centre point, and when it applies,
                            // all five points are converted together so the box and its centre
                            // stay consistent.
                            if (CoordinateTransform.needsConversion(mCurLatLng.latitude, mCurLatLng.longitude)) {
                                val topLeftConverted = CoordinateTransform.convertFromBaidu(topLeft.latitude, topLeft.longitude)
                                val bottomLeftConverted = CoordinateTransform.convertFromBaidu(bottomLeft.latitude, bottomLeft.longitude)
                                val topRightConverted = CoordinateTransform.convertFromBaidu(topRight.latitude, topRight.longitude)
                                val bottomRightConverted = CoordinateTransform.convertFromBaidu(bottomRight.latitude, bottomRight.longitude)
                                val centerConverted = CoordinateTransform.convertFromBaidu(mCurLatLng.latitude, mCurLatLng.longitude)
                                topLeft = com.baidu.mapapi.model.LatLng(topLeftConverted.first, topLeftConverted.second)
                                bottomLeft = com.baidu.mapapi.model.LatLng(bottomLeftConverted.first, bottomLeftConverted.second)
                                topRight = com.baidu.mapapi.model.LatLng(topRightConverted.first, topRightConverted.second)
                                bottomRight = com.baidu.mapapi.model.LatLng(bottomRightConverted.first, bottomRightConverted.second)
                                mCurLatLng = com.baidu.mapapi.model.LatLng(centerConverted.first, centerConverted.second)
                            }
                            // Taking the min and max over all four corners gives an axis-aligned
                            // box that encloses the mask even if its corners do not line up with
                            // lines of latitude and longitude.
                            maxLongitude = MathHelper.max(topLeft.longitude, bottomLeft.longitude, topRight.longitude, bottomRight.longitude)
                            minLongitude = MathHelper.min(topLeft.longitude, bottomLeft.longitude, topRight.longitude, bottomRight.longitude)
                            maxLatitude = MathHelper.max(topLeft.latitude, bottomLeft.latitude, topRight.latitude, bottomRight.latitude)
                            minLatitude = MathHelper.min(topLeft.latitude, bottomLeft.latitude, topRight.latitude, bottomRight.latitude)
                            curLongitude = mCurLatLng.longitude
                            curLatitude = mCurLatLng.latitude
                            // The snapshot is taken asynchronously and written when the map
                            // delivers the bitmap; a null bitmap saves nothing.
                            mBaiDuMap?.snapshot {
                                if (it != null) {
                                    ImageUtils.save(it, File(mMapDir, "$text.jpg"), Bitmap.CompressFormat.JPEG)
                                }
                            }
                        } else {
                            var topLeft = mGoogleMap.projection.fromScreenLocation(Point(mMaskCoordinates.left.toInt(), mMaskCoordinates.top.toInt()))
                            var bottomLeft = mGoogleMap.projection.fromScreenLocation(Point(mMaskCoordinates.left.toInt(), mMaskCoordinates.bottom.toInt()))
                            var topRight = mGoogleMap.projection.fromScreenLocation(Point(mMaskCoordinates.right.toInt(), mMaskCoordinates.top.toInt()))
                            var bottomRight = mGoogleMap.projection.fromScreenLocation(Point(mMaskCoordinates.right.toInt(), mMaskCoordinates.bottom.toInt()))
                            var mCurLatLng = mGoogleMap.projection.fromScreenLocation(Point(mMaskCoordinates.centerX.toInt(), mMaskCoordinates.centerY.toInt()))
                            if (CoordinateTransform.needsConversion(mCurLatLng.latitude, mCurLatLng.longitude)) {
                                val topLeftConverted = CoordinateTransform.convertFromGoogle(topLeft.latitude, topLeft.longitude)
                                val bottomLeftConverted = CoordinateTransform.convertFromGoogle(bottomLeft.latitude, bottomLeft.longitude)
                                val topRightConverted = CoordinateTransform.convertFromGoogle(topRight.latitude, topRight.longitude)
                                val bottomRightConverted = CoordinateTransform.convertFromGoogle(bottomRight.latitude, bottomRight.longitude)
                                val centerConverted = CoordinateTransform.convertFromGoogle(mCurLatLng.latitude, mCurLatLng.longitude)
                                topLeft = LatLng(topLeftConverted.first, topLeftConverted.second)
                                bottomLeft = LatLng(bottomLeftConverted.first, bottomLeftConverted.second)
                                topRight = LatLng(topRightConverted.first, topRightConverted.second)
                                bottomRight = LatLng(bottomRightConverted.first, bottomRightConverted.second)
                                mCurLatLng = LatLng(centerConverted.first, centerConverted.second)
                            }
                            maxLongitude = MathHelper.max(topLeft.longitude, bottomLeft.longitude, topRight.longitude, bottomRight.longitude)
                            minLongitude = MathHelper.min(topLeft.longitude, bottomLeft.longitude, topRight.longitude, bottomRight.longitude)
                            maxLatitude = MathHelper.max(topLeft.latitude, bottomLeft.latitude, topRight.latitude, bottomRight.latitude)
                            minLatitude = MathHelper.min(topLeft.latitude, bottomLeft.latitude, topRight.latitude, bottomRight.latitude)
                            curLongitude = mCurLatLng.longitude
                            curLatitude = mCurLatLng.latitude
                            mGoogleMap.snapshot {
                                if (it != null) {
                                    ImageUtils.save(it, File(mMapDir, "$text.jpg"), Bitmap.CompressFormat.JPEG)
                                }
                            }
                        }
                        // Set before generateOffLineFile so that the bottom button is blocked
                        // while the file is generated. The callback starts the download only if it
                        // returns a non-empty URL, and otherwise clears the flag.
                        isInProgress = true
                        generateOffLineFile(minLongitude, minLatitude, maxLongitude, maxLatitude, curLongitude, curLatitude, this@DownLoadMapsActivity, mRootView) {
                            if (it != null && it.downloadUrl.isNotEmpty()) {
                                downloadMap(it.downloadUrl, text)
                            } else {
                                isInProgress = false
                            }
                        }
                        mTitlePopup?.dismiss()
                        return@setValidator true
                    }
                    ToastUtils.showLong(R.string.create_tip_title)
                    return@setValidator false
                }
            }
        }
        mTitlePopup?.showOnContent()
    }

    /**
     * Gives other code access to the offline-map directory.
     */
    fun getMMapDir(): File {
        return mMapDir
    }

    /**
     * Checks in order: location services must be on (otherwise show the settings prompt), then the
     * permission (otherwise request it). Only after both does it start the location client.
     */
    private fun startLocation() {
        if (!isLocationEnabled()) {
            locationServerRemind()
            return
        }
        if (!PermissionUtils.isGranted(PermissionConstants.LOCATION)) {
            requestLocationPermission()
            return
        }
        onLocationClient()
    }

    /**
     * Built once and reused. The settings button opens the system location settings with request
     * code 2, which onActivityResult uses to retry location.
     */
    private fun locationServerRemind() {
        if (mLocationServerPopup == null) {
            mLocationServerPopup = MessagePopup(this).apply {
                setTitleRes(R.string.location_server_notification)
                setPositiveButton(R.string.cancel)
                setNegativeButton(R.string.settings) {
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2)
                    true
                }
            }
        }
        mLocationServerPopup?.showOnContent()
    }

    fun onTitleRightClick(view: View) {
        addOffLineMap()
    }

    /**
     * Closes the screen without generating anything.
     */
    fun onTitleLeftClick(view: View) {
        finish()
    }

    /**
     * Does nothing when no client has been created yet.
     */
    private fun stopLocationClient() {
        mLocationClient?.stop()
    }

    /**
     * Target bands for targetDistanceType. The values serve only as distinct tags and are not
     * ordered by size.
     */
    companion object {
        /** 地图未处理  */
        const val MAP_NOT_PROCESSED = 0

        /** 地图显示默认距离  */
        const val MAP_DEF_DIS = 2

        /** 地图显示最小距离  */
        const val MAP_MIN_DIS = 1

        /** 地图显示最大距离  */
        const val MAP_MAX_DIS = 3
    }
}
