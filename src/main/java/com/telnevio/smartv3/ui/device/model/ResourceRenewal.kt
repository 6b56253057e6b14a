/*
 * Serves ResourceRenewalActivity a two-level list: the groups of the store's resource files, or
 * the files of one group. getData fetches the store list and posts one level into renewalLiveData.
 * The title comes from the cached list by the same index. downloadFile saves a chosen file's
 * package into the download folder and streams it to the watch.
 */
package com.telnevio.smartv3.ui.device.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.android.mltcode.paycertificationapi.HttpCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppFileDetail
import com.telnevio.smartv3.model.AppStoreFileManager
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.component.BleConnector
import java.io.File

/**
 * The resource files of the watch (the store's files of type RESOURCE_TYPE) for
 * ResourceRenewalActivity: id -1 lists their groups, an id >= 0 the files of that group. A file
 * chosen for renewal is downloaded and streamed to the watch.
 */
class ResourceRenewal : ViewModel() {

    val renewalLiveData = MutableLiveData<List<AppFileDetail>>()

    /**
     * An index outside the cached list gives an empty title rather than an error.
     */
    fun getTitleString(resourceId: Int): String =
        if (resourceId == -1) Utils.getApp().getString(R.string.resource_renewal_title)
        else AppStoreFileManager.getCachedList(RESOURCE_TYPE).getOrNull(resourceId)?.appGroupId.orEmpty()

    /**
     * Both levels use one row layout, whatever the id.
     */
    fun getLayoutId(resourceId: Int): Int = R.layout.item_resource_renewal

    fun getData(resourceId: Int) {
        // When the store returns null, nothing is posted and observers keep the previous list.
        AppStoreFileManager.getAppStoreFileList(RESOURCE_TYPE) { groups ->
            val list = groups ?: return@getAppStoreFileList
            // At group level, each row is an AppFileDetail with only appGroupId set. An id past
            // the end posts an empty list.
            renewalLiveData.postValue(
                if (resourceId == -1) list.map { AppFileDetail(appGroupId = it.appGroupId) }
                else list.getOrNull(resourceId)?.appx.orEmpty()
            )
        }
    }

    fun downloadFile(resourceId: Int, detail: AppFileDetail) {
        val dir = DialFileHelper.getDownloadDirPath(SdkBootstrap)
        // The file keeps the last path segment of the package URL, so ".../res/font.bin" is saved
        // as font.bin.
        val fileName = detail.appPack.orEmpty().substringAfterLast('/')
        NetWorkUtils.download(detail.appPack, dir, fileName, object : HttpCallback<String> {
            override fun handleResponse(path: String?) {
                AppLogger.log("ResourceRenewal $resourceId -> ${detail.appName} downloaded")
                BleConnector.sendStream(BleKey.FILE_TRANSFER, File(path.orEmpty()))
            }

            override fun handleError(error: String) {
                AppLogger.log("ResourceRenewal $resourceId -> $error")
                // A failed download only logs and shows a toast; nothing is streamed.
                ToastUtils.showLong(R.string.no_exit_file_doload)
            }
        })
    }

    companion object {
        const val RESOURCE_TYPE = "2"
    }
}
