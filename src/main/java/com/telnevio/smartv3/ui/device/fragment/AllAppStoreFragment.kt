package com.telnevio.smartv3.ui.device.fragment

import android.os.Bundle
import android.view.View
import com.android.mltcode.paycertificationapi.BleActionGuard
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.EventTracker
import com.android.mltcode.paycertificationapi.HttpCallback
import com.android.mltcode.paycertificationapi.ProgressPopup
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.angcyo.dsladapter.DslViewHolder
import com.angcyo.dsladapter.dslItem
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.brinomex.androidbase.recycler.BaseDSLRecyclerFragment
import com.telnevio.smartv3.R
import com.telnevio.smartv3.initializer.BleInitializer
import com.telnevio.smartv3.model.AppStoreDataItem
import com.telnevio.smartv3.model.AppStoreItemList
import com.telnevio.smartv3.model.AppStoreItemType
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import java.io.File

/**
 * The app store's first page: every app of the store and of the watch by section (tools, games)
 * with what can be done with it. Installing or updating downloads the app's package and streams it
 * to the watch; AppStoreActivity hands on the watch's progress (syncProgress).
 */
open class AllAppStoreFragment : BaseDSLRecyclerFragment() {

    /** How many apps the watch reported. */
    var mHaveAppNumber = 0

    /** An install was sent: the watch's report that it took the app ends it. */
    var isNeedToDownloadFile = false

    /** A package is on its way to the watch. */
    var isSync = false

    private var mProgressPop: ProgressPopup? = null

    private var mItemLists: List<AppStoreItemList> = emptyList()

    override fun layoutId() = R.layout.fragment_app_store

    override fun recyclerViewId() = R.id.rv

    override fun refreshLayoutId() = 0

    override fun init(savedInstanceState: Bundle?) {}

    override fun onInitBaseLayoutAfter() {
        render()
    }

    /** The store's sections as AppStoreActivity made them from the store and the watch. */
    fun updateData(list: List<AppStoreItemList>) {
        mItemLists = list.map { AppStoreItemList(it.title, it.list.toMutableList()) }
        if (view != null) render()
    }

    /** The apps this page lists of a section. */
    open fun filter(list: List<AppStoreDataItem>): List<AppStoreDataItem> = list

    private fun render() {
        dslAdapter.clearItems()
        renderAdapter {
            mItemLists.forEach { section ->
                val apps = filter(section.list)
                if (apps.isEmpty()) return@forEach
                dslItem(R.layout.item_app_store_title) {
                    itemBindOverride = { holder, _, _, _ -> holder.tv(R.id.tv_title)?.text = section.title }
                }
                apps.forEach { app ->
                    dslItem(R.layout.item_app_store) {
                        itemBindOverride = { holder, _, _, _ -> bindApp(holder, app) }
                    }
                }
            }
        }
    }

    private fun bindApp(holder: DslViewHolder, app: AppStoreDataItem) {
        holder.img(R.id.iv_icon)?.setImageResource(if (app.icon != 0) app.icon else R.drawable.icon_app_store_default)
        holder.tv(R.id.tv_name)?.text = app.bleAppInfo.mName
        holder.tv(R.id.tv_size)?.text = ConvertUtils.byte2FitMemorySize(app.bleAppInfo.mSize.toLong(), 1)
        holder.tv(R.id.tv_state)?.apply {
            setText(
                when (app.type) {
                    AppStoreItemType.INSTALLED.type -> R.string.language_update2__btn_installed
                    AppStoreItemType.RENEW.type -> R.string.language_update2__btn_update
                    AppStoreItemType.NOT_RENEW.type -> R.string.app_store_not_renew
                    else -> R.string.app_store_install_title
                }
            )
            isEnabled = app.type == AppStoreItemType.INSTALL.type || app.type == AppStoreItemType.RENEW.type
            setOnClickListener { install(app) }
        }
    }

    /** Downloads the app's package and sends it to the watch. */
    private fun install(app: AppStoreDataItem) {
        val url = app.binPath
        if (url.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.no_exit_file_doload)
            return
        }
        BleActionGuard.runIfConnected {
            syncData()
            NetWorkUtils.download(url, DialFileHelper.getDownloadDirPath(SdkBootstrap), url.substringAfterLast('/'),
                object : HttpCallback<String> {
                    override fun handleResponse(path: String?) {
                        isNeedToDownloadFile = true
                        if (!BleConnector.sendStream(BleKey.FILE_TRANSFER, File(path.orEmpty()))) syncFailed()
                    }

                    override fun handleError(error: String) {
                        syncFailed()
                    }
                })
        }
    }

    private fun syncData() {
        if (mProgressPop == null) {
            isSync = true
            BleInitializer.setSyncing(true)
            mProgressPop = ProgressPopup(mActivity)
            mProgressPop?.titleRes = R.string.app_store_install_title
            mProgressPop?.progress = 0
            mProgressPop?.cancelOnTouchOutside = false
            mProgressPop?.showOnContent()
        }
    }

    private fun syncFailed() {
        mProgressPop?.dismiss()
        mProgressPop = null
        isSync = false
        isNeedToDownloadFile = false
        BleInitializer.setSyncing(false)
        ToastUtils.showLong(R.string.app_stfore_ailed_to_transmission)
    }

    /**
     * The bar at chunkIndex/totalFragment; equal values end the install (0 of 0: ended without
     * success, as after a failed stream).
     */
    fun syncProgress(chunkIndex: Float, totalFragment: Float) {
        mProgressPop?.progress = if (totalFragment > 0) (chunkIndex / totalFragment * 100).toInt() else 0
        if (totalFragment == chunkIndex) {
            mProgressPop?.dismiss()
            mProgressPop = null
            BleInitializer.setSyncing(false)
            isSync = false
            if (chunkIndex == 0f && totalFragment == 0f) return
            EventTracker.track("add_app_store_success")
        }
    }
}
