/*
 * Reads the languages installed on the watch over BLE and the language packages offered by the
 * server, then builds two lists that link each entry to its counterpart in the other source. When
 * the bottom button is pressed, the chosen packages are handled one at a time: each is downloaded
 * to the download directory and then streamed to the watch. The popup LiveData shows progress
 * during this work, and afterwards the lists are reloaded and a toast reports the counts.
 * Callbacks registered with BleConnector turn one-off BLE replies into suspending calls. Each
 * callback removes itself when its work is done.
 */
package com.telnevio.smartv3.ui.device.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.CoroutineDispatchers
import com.android.mltcode.paycertificationapi.DeviceLanguagesListItem
import com.android.mltcode.paycertificationapi.DialFileHelper
import com.android.mltcode.paycertificationapi.LanguageSelectItem
import com.android.mltcode.paycertificationapi.ProgressPopup2
import com.android.mltcode.paycertificationapi.SdkBootstrap
import com.android.mltcode.paycertificationapi.ServiceLanguagesListItem
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.telnevio.androidnetworklib.method.HttpProgressCallback
import com.telnevio.smartv3.R
import com.telnevio.smartv3.biz.DeviceInfoChecker
import com.telnevio.smartv3.model.ExtraPackageData
import com.telnevio.smartv3.network.NetWorkUtils
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.component.BleConnector
import com.valrevia.smable3.entity.BleDeviceLanguages2
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.CancellableContinuation
import com.valrevia.smable3.component.BleHandleCallback

class LanguageUpdateViewModel : ViewModel() {
    private val TAG = "LanguageUpdateViewModel"
    /**
     * Holds the screen mode, NORMAL or ADD, which bottomClick uses to decide which list to act on.
     */
    var uiType = MutableLiveData<LanguageUiType>()
    /**
     * Starts hidden with zero progress; the same state object is mutated and then posted again at
     * every step.
     */
    var popup =
        MutableLiveData(ProgressPopup2.ProgressState(false, "", "", "", "", 0))
    val mDevLanguageData = mutableListOf<DeviceLanguagesListItem>()
    val mServiceLanguageData = mutableListOf<ServiceLanguagesListItem>()
    /**
     * Holds the device's language capacity, taken from the mSize field of the BLE reply; ADD mode
     * checks the selection against it.
     */
    var mLanguagesMaxCount: Int = 0

    private suspend fun getServerLanguageList() =
        suspendCoroutine<Array<ExtraPackageData>?> { coroutine ->
            DeviceInfoChecker.getLanguagePackage(ExtraPackageDataCallback(coroutine))
        }


    fun refreshData(type: LanguageUiType = LanguageUiType.NORMAL) {
        // The scope's main dispatcher runs code after each suspension on the main thread, so the
        // lists are changed where the UI reads them. LiveData updates here use postValue.
        viewModelScope.launch {
            // The BLE read comes first and the server request second, so both results are
            // available before either list is rebuilt.
            val bleLanguageData = getBleDevicesLanguageData()
            val serviceLanguageData = getServerLanguageList();

            // A BLE read that times out yields an empty BleDeviceLanguages2, so the lists are
            // rebuilt from that empty reply rather than left unchanged.
            mLanguagesMaxCount = bleLanguageData.mSize
            mDevLanguageData.clear()
            mDevLanguageData.addAll(bleLanguageData.mList.map {
                DeviceLanguagesListItem(
                    it,
                    serviceLanguageData?.find { item -> item.type == it.mCode }
                )
            })
            mServiceLanguageData.clear()
            mServiceLanguageData.addAll(
                serviceLanguageData?.map { extraItem ->
                    ServiceLanguagesListItem(
                        bleLanguageData.mList.find { item -> item.mCode == extraItem.type },
                        extraItem
                    )
                } ?: listOf<ServiceLanguagesListItem>()
            )
            // The mode is posted only after both lists are filled, so observers always see
            // complete lists.
            uiType.postValue(type)
        }
    }

    fun removeDeviceLanguagesByIndex(position: Int) {
        // removeAt throws IndexOutOfBoundsException for a position outside the list, and the
        // language!! below throws if the item has no language.
        val deviceLanguagesListItem = mDevLanguageData.removeAt(position)
        BleConnector.sendInt8(
            BleKey.LANGUAGE_FILE,
            BleKeyFlag.DELETE,
            deviceLanguagesListItem.language!!.mCode
        )
        // Clears the matching service item's link so the service list no longer points at the
        // deleted device language.
        mServiceLanguageData.find {
            it.extraData?.type == deviceLanguagesListItem.language!!.mCode
        }?.language = null
    }

    fun bottomClick() {
        when (uiType.value) {
            LanguageUiType.NORMAL -> {
                // In NORMAL mode, only device languages that have a newer version and a matching
                // server package are sent.
                updateLanguage(mDevLanguageData.filter { it.hasNewerVersion() && it.extraData != null })
            }

            LanguageUiType.ADD -> {
                // Languages already on the device plus the ones picked must fit the device's capacity
                if (mServiceLanguageData.count { it.state==1 || it.state==2 || it.hasBleItem() } > mLanguagesMaxCount) {
                    ToastUtils.showLong(R.string.language_update2__tip_language_quantity_overflow)
                } else
                    updateLanguage(mServiceLanguageData.filter { it.state == 1 })
            }

            else -> {}
        }
    }

    fun updateLanguage(listItem: List<LanguageSelectItem>) {
        // An empty selection does nothing: no popup, no refresh, no toast.
        if (listItem.isEmpty()) return;
        // The unconfined dispatcher resumes the coroutine on whatever thread resumes it (the
        // network or BLE callback thread), so all LiveData changes here go through postValue.
        viewModelScope.launch(CoroutineDispatchers.getUnconfinedDispatcher()) {
            popup.value?.let {
                it.isShow = true
                it.tipText = Utils.getApp().getString(R.string.tera_box_music_downloading)
                popup.postValue(it)
            }
            listItem.forEachIndexed { index, device ->
                popup.value?.let {
                    it.totalProgressText = (index + 1).toString() + "/" + listItem.size
                    it.nameText = device.titleSub
                    popup.postValue(it)
                }
                // The transfer runs only if the download succeeded. Its Boolean result is ignored,
                // and success is read later from each item's selected flag.
                if (getLanguageBinData(device))
                    binFileToDevice(device)
            }
            popup.value?.let {
                it.isShow = false
                popup.postValue(it)
            }
            uiType.value?.let {
                // Reloads both lists in the current mode so they reflect the new versions on the
                // watch.
                refreshData(it)
            }
            // PackageHandleCallback sets the selected flag when a stream completes, so any item
            // without the flag counts as an error here.
            val successCount = listItem.count { it.selected }
            val errorCount = listItem.count { !it.selected }
            if (successCount == listItem.size)
                ToastUtils.showLong(
                    Utils.getApp().getString(
                        R.string.language_update2__action_update_end_tip1,
                        successCount.toString()
                    )
                )
            else
                ToastUtils.showLong(
                    Utils.getApp().getString(
                        R.string.language_update2__action_update_end_tip2,
                        errorCount.toString(),
                        successCount.toString()
                    )
                )
        }
    }

    /**
     * Resumes with true once the file is saved and with false on a download error. handleResponse
     * also switches the popup to the transfer text and resets the progress to 0, so the BLE phase
     * starts from an empty bar.
     */
    private suspend fun getLanguageBinData(deviceLanguages: LanguageSelectItem): Boolean =
        suspendCoroutine { coroutine ->
            NetWorkUtils.download(
                deviceLanguages.extraData!!.fileUrl,
                DialFileHelper.getDownloadDirPath(SdkBootstrap),
                deviceLanguages.extraData!!.fileName,
                object : HttpProgressCallback<String>() {
                    override fun handleResponse(result: String?) {
                        LogUtils.d("upgrade")
                        popup.value?.let {
                            it.tipText =
                                Utils.getApp().getString(R.string.language_update2__pop_title_transferring)
                            it.progress = 0
                            popup.postValue(it)
                        }

                        coroutine.resume(true)
                    }

                    override fun handleError(error: String) {
                        coroutine.resume(false)
                    }

                    override fun handleProgress(progress: Int) {
                        Log.d(TAG, "handleProgress: Progress = $progress")
                        popup.value?.let {
                            it.progress = progress
                            popup.postValue(it)
                        }

                    }

                })
        }

    /**
     * The callback is registered before the read is sent, so a fast reply cannot arrive while
     * nothing is listening for it.
     */
    private suspend fun getBleDevicesLanguageData() =
        suspendCancellableCoroutine<BleDeviceLanguages2> { coroutine ->
            var callback = LanguageHandleCallback(coroutine)
            BleConnector.addHandleCallback(callback);
            BleConnector.sendData(
                BleKey.DEVICE_LANGUAGES2,
                BleKeyFlag.READ
            );
            // On cancellation the registered callback is handed to RemoveLanguageHandleCallbackOnError.
            coroutine.invokeOnCancellation(RemoveLanguageHandleCallbackOnError(callback))
        }

    /**
     * Streams the file saved by getLanguageBinData, found by the same fileName in the download
     * directory. Its result comes from PackageHandleCallback.
     */
    private suspend fun binFileToDevice(deviceLanguages: LanguageSelectItem): Boolean =
        suspendCancellableCoroutine<Boolean> { coroutine ->
            var callback = PackageHandleCallback(this, deviceLanguages, coroutine)
            BleConnector.addHandleCallback(callback)
            BleConnector.sendStream(
                BleKey.LANGUAGE_FILE,
                File(
                    DialFileHelper.getDownloadDir(SdkBootstrap),
                    deviceLanguages.extraData!!.fileName
                )
            )
            coroutine.invokeOnCancellation(RemovePackageHandleCallbackOnError(callback))
        }


    /** Takes the watch's reply to the language read (DEVICE_LANGUAGES2) once; a read that times out gives an empty list. */
    class LanguageHandleCallback(
        private val continuation: CancellableContinuation<BleDeviceLanguages2>
    ) : BleHandleCallback {
        override fun onReadDeviceLanguages2(bleDeviceLanguages2: BleDeviceLanguages2) {
            done(bleDeviceLanguages2)
        }

        /**
         * Timeouts for other keys are ignored so they cannot end this read.
         */
        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            if (bleKey == BleKey.DEVICE_LANGUAGES2) done(BleDeviceLanguages2())
        }

        private fun done(languages: BleDeviceLanguages2) {
            // Removes itself before resuming, so later BLE events no longer reach this one-off
            // callback.
            BleConnector.removeHandleCallback(this)
            // The isActive check prevents resuming a continuation that has been cancelled or
            // already resumed, since resuming twice throws.
            if (continuation.isActive) continuation.resume(languages)
        }
    }

    /**
     * Follows the stream of one language pack (LANGUAGE_FILE) to the watch: the popup shows its
     * progress; once the last packet is taken the item counts as updated (selected) and the
     * transfer gives true, a failed packet gives false.
     */
    class PackageHandleCallback(
        private val viewModel: LanguageUpdateViewModel,
        private val item: LanguageSelectItem,
        private val continuation: CancellableContinuation<Boolean>
    ) : BleHandleCallback {
        override fun onStreamProgress(status: Boolean, errorCode: Int, total: Int, completed: Int, bleKey: BleKey) {
            // Progress from any other stream is ignored.
            if (bleKey != BleKey.LANGUAGE_FILE) return
            if (!status) {
                done(false)
                return
            }
            viewModel.popup.value?.let {
                // For example, 50 of 200 gives 25. A total of 0 shows 100 so that division by zero
                // never happens, and the check below then treats the stream as complete.
                it.progress = if (total > 0) completed * 100 / total else 100
                viewModel.popup.postValue(it)
            }
            // Completion is reached when completed is at least total, which marks the item as
            // updated for the success count in updateLanguage.
            if (completed >= total) {
                item.selected = true
                done(true)
            }
        }

        override fun onCommandSendTimeout(bleKey: BleKey, bleKeyFlag: BleKeyFlag) {
            // A timeout on the file key fails the transfer without setting selected, so the item
            // counts as an error.
            if (bleKey == BleKey.LANGUAGE_FILE) done(false)
        }

        private fun done(success: Boolean) {
            BleConnector.removeHandleCallback(this)
            // Guards against a timeout or failure that arrives after completion and would
            // otherwise resume the continuation a second time.
            if (continuation.isActive) continuation.resume(success)
        }
    }
}
