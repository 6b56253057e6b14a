/*
 * Lets the user pick a country, maps that country's region code to one of four backend base URLs
 * stored in user preferences, and then starts login. On start, continent and nation lists are read
 * as JSON from developer preferences, or taken from the defaults when missing or empty, and bound
 * to a RecyclerView. A network fetch then overwrites both the stored and the in-memory lists.
 * Selection is kept as isChecked on Nation objects shared by the full list and the displayed,
 * possibly filtered list, plus curSelectedItem. A location fix can also pick the nation: it is
 * reverse-geocoded off the main thread, with a locale fallback, and passed to setDataNationList.
 */
package com.telnevio.smartv3.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.mltcode.paycertificationapi.AndroidVersionConfig
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.Continent
import com.android.mltcode.paycertificationapi.EventTag
import com.android.mltcode.paycertificationapi.LoadPopup
import com.android.mltcode.paycertificationapi.LocationCallback
import com.android.mltcode.paycertificationapi.LocationClient
import com.android.mltcode.paycertificationapi.LocationClients
import com.android.mltcode.paycertificationapi.MessagePopup
import com.android.mltcode.paycertificationapi.Nation
import com.android.mltcode.paycertificationapi.PermissionHelper2
import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.defaultContinents
import com.android.mltcode.paycertificationapi.defaultNations
import com.android.mltcode.paycertificationapi.newNation
import com.android.mltcode.paycertificationapi.nationDisplayName
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import com.brinomex.androidbase.adapter.recyclerview.CommonAdapter
import com.brinomex.androidbase.adapter.recyclerview.base.ViewHolder
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnevio.smartv3.R
import com.telnevio.smartv3.location.CustomLocation
import com.telnevio.smartv3.ui.me.DeveloperServerActivity
import com.telnevio.smartv3.util.isLocationEnabled
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

/**
 * 选择区域
 * */
class NationServerSelectActivity : BaseActivity() {

    /**
     * Used as the prefix of this screen's log messages.
     */
    val TAG: String = "NationServerSelectActivity"

    private val rootView by lazy { findViewById<View>(R.id.root_view) }

    private val selectServerButton by lazy { findViewById<View>(R.id.server_select_img_button) }

    private val selectServerText by lazy { findViewById<View>(R.id.server_select_tv) }

    private val mSelectNation by lazy {
        findViewById<View>(R.id.search_nation)
    }

    private val mChooseNationText by lazy {
        findViewById<TextView>(R.id.choose_nation_search_text)
    }
    private val mNationSearchText by lazy {
        findViewById<EditText>(R.id.nation_search_text)
    }

    private val mNationSearchIcon by lazy {
        findViewById<ImageView>(R.id.nation_search_icon)
    }

    private val mRecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rv)
    }

    private val mNextStep by lazy {
        findViewById<Button>(R.id.btn_nextStep)

    }


    /**
     * The full, unfiltered nation list that search filters from; it holds the same Nation objects
     * as mNationList, so a check mark set through one list shows in the other.
     */
    private val originalNationList = mutableListOf<Nation>()

    private var mLocationServerPopup: MessagePopup? = null
    private var mTestServerRemindPop: MessagePopup? = null
    private var mLoadingPopup: LoadPopup? = null

    var mAdapter: CommonAdapter<Nation>? = null

    /**
     * The list handed to the adapter; after setRecyclerView it is only cleared and refilled in
     * place, never reassigned.
     */
    var mNationList = mutableListOf<Nation>()

    var mContinentsList = mutableListOf<Continent>()

    /**
     * Makes sure only the first location callback of a request is handled; it is reset when
     * geocoding finishes or the client reports an error.
     */
    var isGetLocationCode = false

    /**
     * The chosen nation; Next reads its ct, and refreshed lists re-mark the nation with the same
     * code.
     */
    private var curSelectedItem: Nation? = null

    /**
     * Created on the first location request and reused afterwards.
     */
    private var mLocationClient: LocationClient? = null

    override fun init(savedInstanceState: Bundle?) {

    }

    override fun initEvent(): Boolean {
        return true
    }

    /**
     * The cached lists must be loaded before setRecyclerView so the adapter gets filled data;
     * location starts here only when services are on and permission is already held, otherwise
     * only after a tap on the search-nation view.
     */
    override fun initView() {
        setBarView()
        mNextStep.isEnabled =  false
        // 1. 先读取 SP 中已存的数据
        val sp = SpStore.developerSp
        // Any exception while reading or parsing the stored JSON array gives an empty list, and an
        // empty list is then replaced by the defaults.
        val cachedContinents: List<Continent> =
            try {
                JsonParser.parseString(sp.getString(Continent::class.java.name + "_list"))
                    .asJsonArray.map { Gson().fromJson(it, Continent::class.java) }
            } catch (e: Exception) {
                emptyList()
            }
        mContinentsList = cachedContinents.ifEmpty { defaultContinents() }.toMutableList()

        val cachedNations: List<Nation> =
            try {
                JsonParser.parseString(sp.getString(Nation::class.java.name + "_list"))
                    .asJsonArray.map { Gson().fromJson(it, Nation::class.java) }
            } catch (e: Exception) {
                emptyList()
            }

        mNationList = cachedNations.ifEmpty { defaultNations() }.toMutableList()
        // Both lists now refer to the same Nation instances.
        originalNationList.addAll(mNationList)
        setRecyclerView()

        // 2. 发起网络请求拉取最新数据，更新 SP 和列表
        getNetworkNationData()

        // 3. UI 事件监听
        onSetListener()

        if (isLocationEnabled() && PermissionHelper2.isLocationGranted(this)){
            gotoStartLocation()
        }

    }

    override fun layoutId() = R.layout.activity_nation_server_select

    //更改 NextStep Button 状态
    private fun changeViewStatus() {
        // Next is enabled only if some item in the displayed list is checked, so a search that
        // hides the selected nation disables it even though curSelectedItem is still set.
        var isOk = false
        for (itemSelectedStatus in mNationList) {
            if (isOk || itemSelectedStatus.isChecked) {
                isOk = true
            }
        }
        mNextStep.isEnabled =  isOk
    }
    /**
     * 站点选取
     */
    fun moreSetting(view: View) {

        // The popup is built once and shown again on later taps.
        if (mTestServerRemindPop == null) {
            mTestServerRemindPop = MessagePopup(this).apply {
                setContentRes(R.string.test_function_remind)
                gravity = Gravity.START
                setPositiveButton(R.string.cancel)
                setNegativeButton(R.string.open_test_function) {
                    startActivity(Intent(this@NationServerSelectActivity, DeveloperServerActivity::class.java))
                    true
                }
            }
        }
        mTestServerRemindPop?.showAtBottom(rootView)
    }

    fun dismissLoading() {
        mLoadingPopup?.dismiss()
    }

    override fun onDestroy() {
        stopLocationClient()
        dismissLoading()
        super.onDestroy()
    }


    /**
     * Closes this screen when the ALREADY_LOGIN event arrives, unless it is already finishing.
     */
    @EventTag(tag = "ALREADY_LOGIN")
    fun onEmailLoginDone(data: Any) {
        if (!isFinishing) {
            finish()
        }
    }

    private fun locationServerRemind() {
        if (mLocationServerPopup == null) {
            mLocationServerPopup = MessagePopup(this).apply {
                setTitleRes(R.string.location_permissions)
                setContentRes(R.string.location_server_notification)
                setPositiveButton(R.string.cancel)
                setNegativeButton(R.string.settings) {
                    startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 2)
                    true
                }
            }
        }
        mLocationServerPopup?.showOnContent()
    }


    /**
     * On success, continents and countries are parsed, written to preferences and swapped into the
     * lists; on error it only logs, and the cached or default list stays on screen.
     */
    private fun getNetworkNationData() {
        AndroidNetworking.get("https://api-oss.backend-host.example/var-www/countrys/countries.min.json")
            .setTag("https://api-oss.backend-host.example/var-www/countrys/countries.min.json")
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(object : JSONObjectRequestListener {
                override fun onResponse(jsonObject: JSONObject?) {
                    jsonObject ?: return
                    val data = jsonObject.optJSONObject("data")
                    val continentsArray = data?.optJSONArray("continents")
                    val continentList = mutableListOf<Continent>().apply {
                        // A missing array gives zero iterations, so the !! on the next line only
                        // runs on a non-null array.
                        for (i in 0 until (continentsArray?.length() ?: 0)) {
                            val item = continentsArray!!.getJSONObject(i)
                            add(Continent(
                                code     = item.optString("code", ""),
                                i18nKey  = item.optString("i18nKey", "")
                            ))
                        }
                    }
                    // 1. 存入 SP
                    SpStore.developerSp.put(
                        Continent::class.java.name + "_list",
                        Gson().toJson(continentList.toList())
                    )

                    // 2. 更新内存列表
                    val networkList = mutableListOf<Nation>()

                    val nationsArray = data?.optJSONArray("countries")

                    if (nationsArray != null) {
                        for (i in 0 until nationsArray.length()) {
                            val item = nationsArray.getJSONObject(i)
                            val nation = newNation(
                                code     = item.optString("code", ""),
                                ct   = item.optString("ct", "")
                            )
                            // New objects replace the old ones, so the check mark is carried over
                            // by matching code.
                            if (curSelectedItem?.code == nation.code) {
                                nation.isChecked = true
                            }
                            networkList.add(nation)
                        }
                    }
                    // 1. 存入 SP
                    SpStore.developerSp.put(
                        Nation::class.java.name + "_list",
                        Gson().toJson(networkList.toList())
                    )

                    // 2. 更新内存列表
                    if (networkList.isEmpty()) return
                    // After this refill, mNationList holds the full list whatever text is in the
                    // search box, until that text next changes.
                    mNationList.clear()
                    mNationList.addAll(networkList)
                    originalNationList.clear()
                    originalNationList.addAll(networkList)
                    notifyDataSetChanged()
                }

                override fun onError(anError: ANError?) {
                    AppLogger.log("NationServerSelectActivity error  " + anError)
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onSetListener() {
        mNationSearchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit re-runs the filter, so the icon click on the next listener only repeats
            // the same search.
            override fun afterTextChanged(editable: Editable?) {
                searchContent(editable.toString())
            }
        })

        mNationSearchIcon.setOnClickListener {
            searchContent(mNationSearchText.text.toString())
        }

        // The server-select button stays hidden until the server text is long-pressed.
        selectServerButton.visibility = View.GONE
        selectServerText.setOnLongClickListener{
            selectServerButton.visibility = View.VISIBLE
            true
        }

        // Without a selection, a toast is shown and nothing is routed.
        mNextStep.setOnClickListener {
            if (curSelectedItem != null) {
                routeByCountry(curSelectedItem!!.ct)
            } else  {
                ToastUtils.showLong(getString(R.string.data_nation_server_select))
            }
        }

        mSelectNation.setOnClickListener {
            gotoStartLocation()
        }

    }

    /**
     * For example, "CN" leads to onChinaMainland; null or any unlisted code falls through to the
     * Asia Pacific server.
     */
    private fun routeByCountry(ct: String?) {
        AppLogger.log(TAG + " routeByCountry ct = " + ct)
        when (ct) {
            "EU" -> onEuroAmerica()
            "AP" -> onAsiaPacific()
            "CN" -> onChinaMainland()
            "AM" -> onSiliconValleyServerLl()
            else -> onAsiaPacific()
        }
    }

    /**
     * With location services off, the settings prompt is shown and no permission is asked;
     * otherwise the client starts only once permission is granted.
     */
    private fun gotoStartLocation() {
        if (!isLocationEnabled()) {
            locationServerRemind()
            return
        }
        PermissionHelper2.ensureLocationPermission(
            context = this
        ) { granted ->
            if (granted) startLocationClient()
            else ToastUtils.showLong("No location permissions")
        }
    }


    /**
     * An empty query restores the full list and re-marks the item whose code matches the
     * selection; otherwise items whose nameText contains the query, ignoring case, are kept, so
     * "ger" keeps any name containing "Ger".
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun searchContent(queryText: String?) {
        if (queryText.isNullOrEmpty()) {
            mNationList.clear()
            for (mNaItem in originalNationList) {
                if (curSelectedItem?.code.equals(mNaItem.code, ignoreCase = true)) {
                    mNaItem.isChecked = true
                }
            }
            mNationList.addAll(originalNationList)
            notifyDataSetChanged()
        } else {
            val filteredList = originalNationList.filter { item ->
                item.nameText.contains(queryText, ignoreCase = true)
            }
            mNationList.clear()
            mNationList.addAll(filteredList)
            notifyDataSetChanged()
        }
    }

    /**
     * @Description => 选中状态
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun notifyDataSetChanged() {
        // Every list change goes through here, so the Next button state is recomputed with each
        // adapter refresh.
        mAdapter?.notifyDataSetChanged()
        changeViewStatus()
    }

    /**
     * @Description => 选中状态
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun setDataNationList(code: String?) {
        // Clears every check in the full list, then checks the displayed item whose code matches,
        // ignoring case; with no match nothing is checked, the index stays 0 and curSelectedItem
        // keeps its earlier value.
        var nationSelectIndex = 0
        originalNationList.forEach { it.isChecked = false }
        for ((index, item) in mNationList.withIndex()) {
            item.isChecked = false
            if (code.equals(item.code, ignoreCase = true)) {
                item.isChecked = true
                curSelectedItem = item
                nationSelectIndex = index
            }
        }
        curSelectedItem?.let {
            // The label shows the display name of the chosen code.
            mChooseNationText.text = nationDisplayName(curSelectedItem!!.code)
        }
        notifyDataSetChanged()
        val layManager = mRecyclerView.layoutManager
        // Any other layout manager is treated as if the first visible row were 0.
        val firstCompletelyPos = when (layManager) {
            is LinearLayoutManager -> layManager.findFirstVisibleItemPosition()
            else -> 0
        }
        when {
            // The index is a position in mNationList while the bounds use originalNationList's
            // size; outside the last five rows the scroll goes four rows past the target in the
            // direction of travel. Example: with 200 nations, index 50 and first visible row 0,
            // the target is 54, so row 50 ends up inside the view rather than at its edge; with
            // first visible row 80, the target is 46.
            nationSelectIndex < originalNationList.size - 5 -> {
                val centerOffset = 4
                var targetPos = when {
                    firstCompletelyPos > nationSelectIndex ->
                        max(0, nationSelectIndex - centerOffset)
                    firstCompletelyPos < nationSelectIndex ->
                        min(originalNationList.size - 1, nationSelectIndex + centerOffset)
                    else -> nationSelectIndex
                }
                mRecyclerView.smoothScrollToPosition(targetPos)
            }
            else -> {
                mRecyclerView.smoothScrollToPosition(nationSelectIndex)
            }
        }
    }


    /**
     * Records that a server was chosen before handing off to login.
     */
    private fun toStartLogin() {
        SpStore.userSp.put("IS_SELECT_LOGIN", true)
        AndroidVersionConfig.startLogin(this@NationServerSelectActivity)
    }

    private fun setRecyclerView() {
        //通过设置LayoutManager,设置RecyclerView的布局
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        // Each bind sets the display name, shows or hides the check icon (INVISIBLE keeps its
        // space so rows do not shift), and attaches a click listener for that row's item.
        mAdapter = object : CommonAdapter<Nation>(
            this,
            R.layout.layout_item_nation_text,
            mNationList
        ) {
            override fun convert(
                holder: ViewHolder?,
                item: Nation,
                position: Int
            ) {
                if (holder != null) {
                    val nationContent = holder.getView<TextView?>(R.id.item_content)
                    nationContent?.text = nationDisplayName(item.code)
                }
                val nationSelectedIcon = holder?.getView<View?>(R.id.check_selected_icon)
                nationSelectedIcon?.visibility = if (item.isChecked) View.VISIBLE else View.INVISIBLE
                holder?.itemView?.setOnClickListener{
                    upDataNationList(item)
                }
            }
        }
        mRecyclerView.adapter = mAdapter
    }

    //RecyclerView 适配器点击回调更新数据
    @SuppressLint("NotifyDataSetChanged")
    private fun upDataNationList(item: Nation) {
        for (itemList in originalNationList) {
            itemList.isChecked = false
            if (item.code == itemList.code) {
                curSelectedItem = item
                itemList.isChecked = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Each of the four region handlers writes a base URL and a server display name to user
     * preferences and then starts login; they differ only in those two values.
     */
    fun onAsiaPacific() {
        SpStore.userSp.put("API_BASE_URL", "https://api.backend-host.example/kotlinweb")
        SpStore.userSp.put("SERVER_NAME", getString(R.string.asia_pacific))
        toStartLogin()
    }

    fun onSiliconValleyServerLl() {
        SpStore.userSp.put("API_BASE_URL", "https://api-usa.backend-host.example/kotlinweb")
        SpStore.userSp.put("SERVER_NAME",  getString(R.string.silicon_valley_of_america_name))
        toStartLogin()
    }

    fun onChinaMainland() {
        SpStore.userSp.put("API_BASE_URL", "https://api-c.backend-host.example/kotlinweb")
        SpStore.userSp.put("SERVER_NAME",  getString(R.string.china_mainland))
        toStartLogin()
    }

    fun onEuroAmerica() {
        SpStore.userSp.put("API_BASE_URL", "https://api-eg.backend-host.example/kotlinweb")
        SpStore.userSp.put("SERVER_NAME", getString(R.string.europe_and_america))
        toStartLogin()
    }


    /**
     * @Description => 顶部状态栏
     */
    fun setBarView() {
        transparentStatusBar()
    }

    /**
     * A loading popup stays up until the fix is geocoded or the client reports an error.
     */
    private fun startLocationClient() {
        showLoading()
        // 1. 获取定位数据
        if (mLocationClient == null) {
            mLocationClient = LocationClients.create(object : LocationCallback {
                override fun onLocation(l: CustomLocation) {
                    // Later fixes are ignored while the flag is set, and the client is stopped
                    // right away, so each request yields at most one geocode.
                    if (!isGetLocationCode) {
                        isGetLocationCode = true
                        stopLocationClient()
                        AppLogger.log("$TAG, onLocationChange $l")

                        // 后台线程做反编码，IO 线程池，不阻塞主线程
                        lifecycleScope.launch {
                            // Geocoding runs on the IO dispatcher inside lifecycleScope, so it is
                            // tied to this activity's lifetime. An exception or an empty address
                            // list gives null, and waiting is capped at 8000 ms. A timeout or a
                            // null result falls back to the country of the configured locale.
                            val iso2 = withContext(Dispatchers.IO) {
                                val lookup = lifecycleScope.async(Dispatchers.IO) {
                                    try {
                                        // 直接拿 ISO2
                                        val addrs = Geocoder(mContext)
                                            .getFromLocation(l.latitude, l.longitude, 1)
                                        addrs?.firstOrNull()?.countryCode
                                    } catch (e: Exception) {
                                        AppLogger.log("$TAG, Geocoder exception: ${e.message}, fallback to locale")
                                        null
                                    }
                                }
                                withTimeoutOrNull(8000L) {
                                    lookup.await()
                                } ?: run {
                                    AppLogger.log("$TAG, Geocoder timeout or failed, fallback to locale")
                                    resources.configuration.locale.country
                                }
                            }
                            AppLogger.log("$TAG, iso2 = $iso2")

                            // This runs back on the launching coroutine's context after
                            // withContext returns, so the list and scroll updates are made from
                            // there.
                            setDataNationList(iso2)
                            isGetLocationCode = false

                            dismissLoading()
                        }
                    }
                }

                // Resetting the flag lets the next request handle its first fix.
                override fun onError(message: String) {
                    isGetLocationCode = false
                    AppLogger.log("$TAG, Location error: $message")
                    dismissLoading()
                }
            })
        }
        mLocationClient?.start(0, false)
    }

    /**
     * Each call creates a new popup that cannot be closed by tapping outside it; custom text is
     * set only when a non-empty message is given.
     */
    private fun showLoading(message: String = "") {
        mLoadingPopup = LoadPopup(this)
        if (!TextUtils.isEmpty(message)) {
            mLoadingPopup!!.contentText = message
        }
        mLoadingPopup!!.cancelOnTouchOutside = false
        mLoadingPopup?.showOnContent()
    }

    /**
     * Called on the first handled fix and again in onDestroy.
     */
    private fun stopLocationClient() {
        mLocationClient?.stop()
    }
}
