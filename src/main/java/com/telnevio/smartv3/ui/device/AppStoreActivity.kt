/*
 * Shows the device's app store as two tabs, an AllAppStoreFragment and a MyAppStoreFragment, and
 * keeps them in step with the connected device over BLE. When the view is set up, it asks the
 * device for its installed-app list and its SD card info. The replies come back through a callback
 * that is registered in init and removed in onDestroy. The device list is merged with the store
 * catalogue into tool and game groups, and each entry is tagged install, installed, update or
 * cannot-update by comparing versions. The same grouped list goes to both fragments, while install
 * progress and status go to the all-apps fragment and storage sizes are kept as display strings.
 */
package com.telnevio.smartv3.ui.device

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.BooleanIntConverter
import com.android.mltcode.paycertificationapi.ColorResolver
import com.android.mltcode.paycertificationapi.DeviceCapabilities
import com.android.mltcode.paycertificationapi.EventTag
import com.brinomex.androidbase.viewpager.BaseFragmentPagerActivity
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.AppStoreDataItem
import com.telnevio.smartv3.model.AppStoreFileManager
import com.telnevio.smartv3.model.AppStoreItemList
import com.telnevio.smartv3.model.AppStoreItemType
import com.telnevio.smartv3.model.changeAppStoreCurrentCategory
import com.telnevio.smartv3.model.getAppStoreIcon
import com.telnevio.smartv3.ui.device.fragment.AllAppStoreFragment
import com.telnevio.smartv3.ui.device.fragment.MyAppStoreFragment
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleCache
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.component.BleHandleCallback
import com.valrevia.smable3.entity.BleAppInfo
import com.valrevia.smable3.entity.BleAppInfoList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleSDCardInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppStoreActivity : BaseFragmentPagerActivity() {

    private val TAG = "AppStoreActivity"

    val table by lazy { findViewById<TabLayout>(R.id.table) }

    /**
     * Assigned only in initFragments. The BLE callback dereferences it, so a reply handled before
     * initFragments runs would throw UninitializedPropertyAccessException.
     */
    lateinit var mAllAppStoreFragment: AllAppStoreFragment

    lateinit var mMyAppStoreFragment: MyAppStoreFragment

    /**
     * Game and tool entries built by checkAppStoreList. They are cleared and refilled on every
     * list reply, and these same list objects are handed to the fragments inside
     * mAppStoreItemList.
     */
    val mAppStoreGameItem = mutableListOf<AppStoreDataItem>()

    val mAppStoreToolItem = mutableListOf<AppStoreDataItem>()

    /**
     * Always rebuilt as exactly two groups, tools then games, and shared with both fragments.
     */
    val mAppStoreItemList = mutableListOf<AppStoreItemList>()

    /**
     * Filled by watchFreeSpaceToText and stays empty until SD card info has been seen.
     */
    var totalDeviceStorage = ""

    var freeSizeDeviceStorage = ""

    /**
     * Delay in milliseconds before the app list is re-read after an app op with status 2.
     */
    private val loadTimeOut = 255

    override fun layoutId(): Int {
        return R.layout.activity_app_store
    }

    /**
     * Registering here lets replies to the reads sent from initView reach mBleHandleCallback; the
     * matching removal is in onDestroy.
     */
    override fun init(savedInstanceState: Bundle?) {
        BleConnector.addHandleCallback(mBleHandleCallback)
    }

    override fun initEvent(): Boolean {
        return true
    }

    override fun initFragments(): List<Fragment> {
        mAllAppStoreFragment = AllAppStoreFragment()
        mMyAppStoreFragment = MyAppStoreFragment()

        return listOf(mAllAppStoreFragment, mMyAppStoreFragment)
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.abh_title_center).text =
            getString(R.string.item_app_store_title)
        table.setBackgroundColor(
            ColorResolver.resolve(
                this,
                R.color.view_page_tablayout_bg
            )
        )
        // Titles must be set before setupWithViewPager so the tabs take their text from the
        // adapter, in the same order as initFragments.
        mFragmentPagerAdapter.setTitles(getTitles() as Array<CharSequence?>)
        table.setupWithViewPager(mViewPager)

        // Both reads are asynchronous; their results arrive in onReadAppInfoList and
        // onReadSDCardInfo.
        getAppStoreList()
        getSDCardInfo()

        // Shows any cached SD card info at once, so the storage text is filled while the fresh
        // read is pending. As in onReadSDCardInfo, a cached total of 0 or less is ignored.
        val sdCardInfo = BleCache.getObject(BleKey.SDCARD_INFO, BleSDCardInfo::class.java)
        sdCardInfo?.apply {
            if (mTotalSize > 0) {
                watchFreeSpaceToText(this)
            }
        }

    }

    private fun getTitles(): Array<String> {
        return arrayOf(
            getString(R.string.app_store_all_fg_title), getString(R.string.app_store_my_fg_title)
        )
    }

    /**
     * Also called after status-2 app ops and after the add_app_store_error event, so each call
     * ends in a fresh checkAppStoreList pass.
     */
    fun getAppStoreList() {
        BleConnector.sendData(BleKey.APP_OP, BleKeyFlag.READ)
    }

    /**
     * Skipped when the device lacks SD card info support; the storage strings then keep whatever
     * the cache gave.
     */
    fun getSDCardInfo() {
        if (DeviceCapabilities.supportsSdCardInfo()) {
            BleConnector.sendData(BleKey.SDCARD_INFO, BleKeyFlag.READ)
        }
    }

    /**
     * Besides logging command replies, it routes list, op-status, transfer-progress and SD card
     * events into this activity and the all-apps fragment.
     */
    private val mBleHandleCallback = object : BleHandleCallback {

        override fun onCommandReply(bleKey: BleKey, bleKeyFlag: BleKeyFlag, successful: Boolean) {
            AppLogger.d("${TAG} onCommandReply $bleKey $bleKeyFlag -> $successful")
        }


        override fun onReadAppInfoList(appInfoList: BleAppInfoList) {
            // The installed-app count is set before merging, so the fragment already has it when
            // updateData arrives.
            mAllAppStoreFragment.mHaveAppNumber = appInfoList.mList.size
            checkAppStoreList(appInfoList)
        }

        override fun onAppOpUpdate(bleAppOp: BleAppOp) {
            AppLogger.d("${TAG} onAppOpUpdate $bleAppOp")
            // Status 1 with a pending download finishes it by showing 100 of 100; otherwise it
            // only changes the current category for that package. Status 2 resets progress and
            // re-reads the list after loadTimeOut. Any other status is only logged.
            if (bleAppOp.mStatus == 1) {
                if (mAllAppStoreFragment.isNeedToDownloadFile) {
                    mAllAppStoreFragment.isNeedToDownloadFile = false
                    mAllAppStoreFragment.syncProgress(100f, 100f)
                } else {
                    changeAppStoreCurrentCategory(bleAppOp.mPackage)
                }
            } else if (bleAppOp.mStatus == 2) {
                mAllAppStoreFragment.syncProgress(0f, 0f)
                // Launched in lifecycleScope, so the delayed read is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    // Reload the app list from the device after a short wait
                    delay(loadTimeOut.toLong())
                    getAppStoreList()
                }
            }
        }

        override fun onStreamProgress(
            flag: Boolean, code: Int, total: Int, progress: Int, bleKey: BleKey
        ) {

            // Any non-zero code is treated as a failed install, giving a toast and a progress
            // reset. With code 0, progress is forwarded only while the fragment's isSync is set,
            // as raw progress and total, for example 512 of 1024.
            if (code != 0) {
                ToastUtils.showLong(R.string.app_stfore_ailed_to_install)
                mAllAppStoreFragment.syncProgress(0f, 0f)
            } else {
                if (mAllAppStoreFragment.isSync) {
                    if (((progress.toFloat() / total.toFloat()) * 100).toInt() < 99 && mAllAppStoreFragment.isNeedToDownloadFile) {
                        mAllAppStoreFragment.syncProgress(progress.toFloat(), total.toFloat())
                    } else {
                        mAllAppStoreFragment.syncProgress(progress.toFloat(), total.toFloat())
                    }
                }
            }
        }

        override fun onReadSDCardInfo(bleSDCardInfo: BleSDCardInfo) {
            // Replies with a total of 0 or less are dropped and the earlier text is kept, whereas
            // pushed updates in onSDCardInfoUpdate are applied unfiltered.
            if (bleSDCardInfo.mTotalSize <= 0) return
            watchFreeSpaceToText(bleSDCardInfo)
        }

        override fun onSDCardInfoUpdate(value: BleSDCardInfo) {
            watchFreeSpaceToText(value)
        }
    }


    /**
     * Fetches the store catalogue asynchronously and rebuilds the lists in its callback. A null
     * catalogue leaves the previous lists and fragments untouched. Each catalogue app is matched
     * to device apps by package name.
     */
    fun checkAppStoreList(list: BleAppInfoList?) {
        if (list == null) return
        AppStoreFileManager.getAppStoreFileList("1") {
            it?.let {

                // Because clearing happens inside the callback rather than before the fetch, the
                // old lists stay shown until new data is ready.
                mAppStoreToolItem.clear()
                mAppStoreGameItem.clear()
                mAppStoreItemList.clear()

                // With an empty catalogue, only the device's own apps are listed: they get local
                // icons, no preview or download path, and version "" so their type falls back to
                // install or installed.
                if (it.isNotEmpty()) {

                    AppLogger.d("${TAG} checkAppStoreList it.isNotEmpty()")
                    it.forEach { appStoreItem ->
                        appStoreItem.appx?.forEach { appxBean ->
                            val appInfo = list.mList.filter { appInfo ->
                                appInfo.mPackage == appxBean.appPackName
                            }
                            // No device app has this package, so a BleAppInfo is built from
                            // catalogue data, with the size multiplied by 1024 and truncated to
                            // Int (12 gives 12288). No item type is passed, so AppStoreDataItem's
                            // default applies.
                            if (appInfo.isEmpty()) {
                                val bleAppInfo = BleAppInfo(
                                    appxBean.appPackName.ifEmpty { "if-empty" },
                                    null,
                                    appxBean.appName,
                                    (appxBean.appSize * 1024).toInt(),
                                    1,
                                    BooleanIntConverter.toInt(appxBean.appGroupId != "app_group:2")
                                )

                                // Only group "app_group:2" counts as a game; any other group id,
                                // including an empty one, goes to tools.
                                when (appxBean.appGroupId) {
                                    "app_group:2" -> {
                                        mAppStoreGameItem.add(
                                            AppStoreDataItem(
                                                0,
                                                bleAppInfo,
                                                0,
                                                appxBean.appPreImg,
                                                getAppStoreBinOnlinePath(appxBean.appPack),
                                                appxBean.appNewFlag
                                            )
                                        )
                                    }

                                    else -> {
                                        mAppStoreToolItem.add(
                                            AppStoreDataItem(
                                                0,
                                                bleAppInfo,
                                                0,
                                                appxBean.appPreImg,
                                                getAppStoreBinOnlinePath(appxBean.appPack),
                                                appxBean.appNewFlag
                                            )
                                        )
                                    }
                                }

                            } else {
                                // Only the first device app with this package is used. Its name is
                                // overwritten with the catalogue name, which changes the object
                                // held in the device list.
                                val bleAppInfo = appInfo.first()
                                bleAppInfo.mName = appxBean.appName

                                // Here an mIsGame of 0 puts the app in the game list and any other
                                // value in tools, using the device's flag rather than the
                                // catalogue group.
                                when (bleAppInfo.mIsGame) {
                                    0 -> {
                                        mAppStoreGameItem.add(
                                            AppStoreDataItem(
                                                0,
                                                bleAppInfo,
                                                0,
                                                appxBean.appPreImg,
                                                getAppStoreBinOnlinePath(appxBean.appPack),
                                                appxBean.appNewFlag,
                                                getAppStoreItemType(bleAppInfo, appxBean.appPackVersion)
                                            )
                                        )
                                    }

                                    else -> {
                                        mAppStoreToolItem.add(
                                            AppStoreDataItem(
                                                0,
                                                bleAppInfo,
                                                0,
                                                appxBean.appPreImg,
                                                getAppStoreBinOnlinePath(appxBean.appPack),
                                                appxBean.appNewFlag,
                                                getAppStoreItemType(bleAppInfo, appxBean.appPackVersion)
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                } else {
                    AppLogger.d("${TAG} checkAppStoreList it.isEmpty()")
                    // Device apps whose mIsGame converts to true go to tools, and all others go to
                    // games.
                    list.mList.forEach { info ->
                        when (BooleanIntConverter.toBoolean(info.mIsGame)) {
                            true -> {
                                mAppStoreToolItem.add(
                                    AppStoreDataItem(
                                        0,
                                        info,
                                        getAppStoreIcon(info.mPackage),
                                        null,
                                        null,
                                        false,
                                        getAppStoreItemType(info,"")
                                    )
                                )
                            }

                            else -> {
                                mAppStoreGameItem.add(
                                    AppStoreDataItem(
                                        0,
                                        info,
                                        getAppStoreIcon(info.mPackage),
                                        null,
                                        null,
                                        false,
                                        getAppStoreItemType(info,"")
                                    )
                                )
                            }
                        }
                    }
                }

                // Tools are always group 0 and games group 1, even when either list is empty.
                mAppStoreItemList.add(
                    AppStoreItemList(getString(R.string.app_store_tool), mAppStoreToolItem)
                )
                mAppStoreItemList.add(
                    AppStoreItemList(getString(R.string.app_store_game), mAppStoreGameItem)
                )
                // Both fragments receive the same list instance, so a later rebuild changes what
                // each of them holds.
                mAllAppStoreFragment.updateData(mAppStoreItemList)
                mMyAppStoreFragment.updateData(mAppStoreItemList)
            }
        }
    }

    /**
     * A null package path becomes an empty string.
     */
    private fun getAppStoreBinOnlinePath(it: String?) = it ?: ""

    /**
     *判断App状态，例如是否是未安装，安装/更新/无法更新
     *
     */
    private fun getAppStoreItemType(bleAppInfo: BleAppInfo?, version: String?): Int {

        // Returns an AppStoreItemType code. Missing data at any step (null, an empty string, or
        // not exactly four dot-separated parts) falls back to getAppStoreInstallType. A part that
        // is not a number makes toLong throw.
        if (bleAppInfo == null || version == null) {
            AppLogger.w(
                "$TAG bleAppInfo.isEmpty ${bleAppInfo == null} , ${version == null}"
            )
            return getAppStoreInstallType(bleAppInfo)
        }

        val localVersion = bleAppInfo.mVersion.orEmpty()
        val localApiVersion = bleAppInfo.mApiVersion

        if (version.isEmpty() || localVersion.isEmpty() || localApiVersion.isEmpty()) {
            AppLogger.w("$TAG version.isEmpty = ${version.isEmpty()}, ${localVersion.isEmpty()} , ${localApiVersion.isEmpty()}")
            return getAppStoreInstallType(bleAppInfo)
        }

        val sVersion = versionToList(version)
        val sLocalVersion = versionToList(localVersion)
        val sLocalApiVersion = versionToList(localApiVersion)

        if (sVersion.size != 4 || sLocalVersion.size != 4 || sLocalApiVersion.size != 4) {
            return getAppStoreInstallType(bleAppInfo)
        }

        val sLong = versionListToLong(sVersion)
        val sLocalLong = versionListToLong(sLocalVersion)
        val sLocalApiLong = versionListToLong(sLocalApiVersion)

        if (sVersion[0] > sLocalApiVersion[0]) {
            // 无法更新
            return AppStoreItemType.NOT_RENEW.type
        }

        return if (sLong > sLocalLong) {
            AppStoreItemType.RENEW.type
        } else {
            getAppStoreInstallType(bleAppInfo)
        }

    }

    private fun getAppStoreInstallType(bleAppInfo: BleAppInfo?): Int {
        // An mHide of 1 counts as not installed and any other value as installed; null info also
        // counts as not installed.
        return bleAppInfo?.run {
            when (mHide) {
                1 -> AppStoreItemType.INSTALL.type
                else -> AppStoreItemType.INSTALLED.type
            }
        } ?: AppStoreItemType.INSTALL.type
    }

    /**
     * 格式化版本号
     *
     * 1.2.0.0 -> [1,2,0,0]
     */
    private fun versionToList(version: String) = version.split("\\.".toRegex()).map {
        it.toLong()
    }

    /**
     * 将版本号转换成long
     */
    private fun versionListToLong(parts: List<Long>) =
        (parts[0] shl 24) + (parts[1] shl 16) + (parts[2] shl 8) + parts[3]

    /**
     * Handler for the tagged "add_app_store_error" event; the payload is ignored and the app list
     * is simply re-read.
     */
    @EventTag(tag = "add_app_store_error")
    fun addAppStoreError(obj: Any) {
        getAppStoreList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback stops replies from reaching the fragments of a destroyed activity.
        BleConnector.removeHandleCallback(mBleHandleCallback)
    }

    override fun onHandleBackPressed() {
        // Leaving is blocked with a toast while BleInitializer reports a sync.
        if (BleInitializer.isSyncing()) {
            ToastUtils.showLong(R.string.syncing)
        } else {
            super.onHandleBackPressed()
        }
    }

    fun onTitleLeftClick(view: View) {
        // The title bar's left button takes the same path, so it is also blocked during a sync.
        onHandleBackPressed()
    }

    fun watchFreeSpaceToText(bleSDCardInfo: BleSDCardInfo?) {
        // Both sizes are multiplied by 1024 before formatting, and null info counts as 0.
        val mFreeSize = (bleSDCardInfo?.mFreeSize ?: 0) * 1024L
        val totalSize = (bleSDCardInfo?.mTotalSize ?: 0) * 1024L
        val sizeUnit = 1024 * 1024 * 1024L
        // The total is rounded up: 512 MiB or less shows as 0.5, up to 1 GiB as 1, and above that
        // up to the next whole GiB. For example, an mTotalSize of 3,000,000 gives 3,072,000,000
        // bytes, which is 2 whole GiB plus a remainder, so 3.
        val size = if (totalSize <= 512 * 1024 * 1024) 0.5
        else if (totalSize <= 1 * sizeUnit) 1.0
        else (if (totalSize % sizeUnit == 0L) totalSize / sizeUnit else totalSize / sizeUnit + 1).toDouble() // 向上取整
        totalDeviceStorage =
            ConvertUtils.byte2FitMemorySize((size * sizeUnit).toLong(), 0) // 转换字节 1Byte = 1/1024 KB
        // Appends the size times 8 with no decimals, so 3 gives "(24Gb)" and 0.5 gives "(4Gb)".
        // String.format uses the default locale.
        totalDeviceStorage += String.format("(%.0fGb)", size * 8)
        freeSizeDeviceStorage =
            ConvertUtils.byte2FitMemorySize(mFreeSize, 0) // 转换字节 1Byte = 1/1024 KB
    }

}
